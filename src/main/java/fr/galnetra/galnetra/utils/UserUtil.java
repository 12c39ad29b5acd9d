/*
 * Maps a user type to a French display label and to a drawable resource id through two independent
 * switches over User.Type. A null type gives an empty label but a null image. An unlisted type
 * gives an empty label but a placeholder image.
 */
package fr.galnetra.galnetra.utils;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.User;

public class UserUtil {


    public static String getReadableUserType(User.Type userType) {
        if (userType != null) {
            switch (userType) {
                case AGENCY: {
                    return "Agent Immobillier";
                }
                case NOTARY: {
                    return "Notaire";
                }
                case PERSONAL: {
                    return "Particulier";
                }
                case COLLABORATOR: {
                    return "Collaborateur";
                }
                case JURIST: {
                    return "Juriste";
                }
                // Both jurist types share one label.
                case DEVELOPER_JURIST: {
                    return "Juriste";
                }
                case REPRESENTATIVE: {
                    return "Mandataire Immobilier";
                }
                case DEVELOPER_PROGRAM:{
                    return "Responsable programme";
                }
                case SALES_ADMINISTRATOR:{
                    return "Administrateur des ventes";
                }
                // Unlisted types return the same empty string as a null type.
                default: {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * JURIST and DEVELOPER_JURIST have no case here, so they fall to the placeholder image.
     * Callers must still handle null, which is returned for a null type.
     */
    public static Integer getUserImg(User.Type userType) {
        if (userType != null) {
            switch (userType) {
                // AGENCY, COLLABORATOR and REPRESENTATIVE all share one image.
                case AGENCY: {
                    return R.drawable.ic_agency_f;
                }
                case COLLABORATOR: {
                    return R.drawable.ic_agency_f;
                }
                case PERSONAL: {
                    return R.drawable.ic_buyer_m;
                }
                case NOTARY: {
                    return R.drawable.ic_notary_m;
                }
                case REPRESENTATIVE: {
                    return R.drawable.ic_agency_f;
                }
                case SALES_ADMINISTRATOR:{
                    return R.drawable.ic_agency_m;
                }
                case DEVELOPER_PROGRAM: {
                    return R.drawable.ic_agency_m;
                }
                default: {
                    return R.drawable.unknown_man;
                }
            }
        }
        return null;
    }

}
