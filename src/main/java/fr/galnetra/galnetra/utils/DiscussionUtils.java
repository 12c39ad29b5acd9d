/*
 * Maps an interlocutor type to the drawable used as its avatar. A null type gets the app's own
 * galnetra image, and non-null types follow the same mapping as ChannelUtils.getChannelImg.
 */
package fr.galnetra.galnetra.utils;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Interlocutor;

/**
 * Utils used for the interlocutor imageView
 */
public class DiscussionUtils {
    /**
     * Returns an ID of the resource corresponding to the interlocutor type
     * @param type the interlocutor type
     * @return the ID of the resource
     */
    public static Integer getInterlocutorImg(Interlocutor.Type type){
        // Null is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (type == null) {
            return R.drawable.galnetra;
        } else {
            // Several types share an icon; among the notary types only BUYER_NOTARY gets
            // ic_notary_f, while DEVELOPER_NOTARY, NOTARY and SELLER_NOTARY get ic_notary_m.
            switch (type) {
                case TAKER:
                case BUYER:
                    return R.drawable.ic_buyer_f;
                case LESSOR:
                case MARKETER:
                case SELLER:
                    return R.drawable.ic_seller_m;
                case DEVELOPER_NOTARY:
                case NOTARY:
                    return R.drawable.ic_notary_m;
                case DEVELOPER_PROGRAM:
                case SALES_ADMINISTRATOR:
                    return R.drawable.ic_agency_m;
                case REPRESENTATIVE:
                case AGENCY:
                    return R.drawable.ic_agency_f;
                case SELLER_NOTARY:
                    return R.drawable.ic_notary_m;
                case BUYER_NOTARY:
                    return R.drawable.ic_notary_f;
                case NEGOCIATOR:
                    return R.drawable.ic_agency_m;
                case JURIST:
                    return R.drawable.ic_jurist_f;
                // Any type not listed above gets unknown_man.
                default:
                    return R.drawable.unknown_man;
            }
        }
    }
}
