/*
 * Derives a display name and an icon resource for a ChannelInterlocutor from its channel type.
 * GENERAL channels get a fixed label and icon, INTERLOCUTOR_TYPE channels draw on the interlocutor
 * type, and ORGANIZATION channels draw on the attached organization. getChannelName returns an
 * empty string for a null channel, a null channel id or an unhandled type, while getChannelImg
 * returns null when no branch applies.
 */
package fr.galnetra.galnetra.utils;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.Organization;

/**
 * Returns information about a certain channel.
 */
public class ChannelUtils {

    /**
     * The channel id only gates whether a name is produced; the name itself comes from the channel
     * type.
     */
    public static String getChannelName(ChannelInterlocutor channel) {
        if (channel != null && channel.getChannelId() != null) {

            ChannelInterlocutor.Type channelType = channel.getChannelTypeId();

            // channelType must be non-null, since a switch on a null enum throws
            // NullPointerException.
            switch (channelType) {
                case GENERAL:
                    return "Général";
                // The label comes from InterlocutorUtils with the second argument false; when an
                // organization is attached, it becomes the label followed by a dash and the
                // organization name.
                case INTERLOCUTOR_TYPE:
                    // If an organization is associated with the interlocutor, add its name to the channel name.
                    if (channel.getOrganization() != null) {
                        return InterlocutorUtils.getReadableInterlocutorType(channel.getInterlocutorTypeId(), false) + " - " + channel.getOrganization().getName();
                    } else {
                        return InterlocutorUtils.getReadableInterlocutorType(channel.getInterlocutorTypeId(), false);
                    }
                case ORGANIZATION:
                    // This branch needs a non-null organization, whose type selects the label from
                    // Organization.organizationNames; without an organization name the type label
                    // stands alone.
                    String typeLabel = Organization.organizationNames.get(channel.getOrganization().getType());
                    String organizationName = channel.getOrganization().getName();
                    return organizationName != null ? typeLabel + " - " + organizationName : typeLabel;
                // Types not handled above fall through to the empty string.
                default:
                    break;
            }
        }

        return "";
    }

    /**
     * Unlike getChannelName, this needs a non-null channel with a non-null channel type, since the
     * first test calls equals on the type. An INTERLOCUTOR_TYPE channel with no interlocutor type
     * skips the switch and, not being ORGANIZATION, returns null.
     */
    public static Integer getChannelImg(ChannelInterlocutor channel){
        if (channel.getChannelTypeId().equals(ChannelInterlocutor.Type.GENERAL)) {
            return R.drawable.ic_messagerie_generale;
        } else if (channel.getChannelTypeId().equals(ChannelInterlocutor.Type.INTERLOCUTOR_TYPE) && channel.getInterlocutorTypeId() != null) {

            // Same type-to-icon mapping as DiscussionUtils.getInterlocutorImg. Change both
            // together.
            switch (channel.getInterlocutorTypeId()){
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
                // Interlocutor types not listed get the generic unknown_man icon.
                default:
                    return R.drawable.unknown_man;
            }
        } else if (channel.getChannelTypeId().equals(ChannelInterlocutor.Type.ORGANIZATION)) {
            return R.drawable.ic_societe;
        }
        return null;
    }
}
