/*
 * Maps an interlocutor type to three display attributes: a name colour, a French label in singular
 * or plural form, and a drawable resource id. Each method is a separate switch over
 * Interlocutor.Type, so a new type needs an entry in all three. The methods differ on null and
 * unlisted types: the colour method returns a fallback colour, the label method returns a null
 * plural, and the image method returns a null image.
 */
package fr.galnetra.galnetra.utils;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Interlocutor;

public class InterlocutorUtils {


    /**
     * Returns an opaque ARGB colour int, with the alpha byte set to 0xFF. The type is null-checked
     * before the switch because switching on a null enum throws NullPointerException.
     */
    public static Integer getUsernameColor(Interlocutor.Type interlocutorType) {
        if (interlocutorType != null) {
            switch (interlocutorType) {
                // Stacked cases fall through to one return, so these six types share a colour. The
                // next three blocks group the remaining listed types the same way.
                case REPRESENTATIVE:
                case NEGOCIATOR:
                case SALES_ADMINISTRATOR:
                case AGENCY:
                case JURIST:
                case MARKETER: {
                    return 0xFF2BB8B8;
                }
                case BUYER:
                case TAKER: {
                    return 0xFF6EB454;
                }
                case NOTARY:
                case DEVELOPER_NOTARY:
                case BUYER_NOTARY:
                case SELLER_NOTARY:
                case DEVELOPER_PROGRAM: {
                    return 0xFFF8D030;
                }
                case LESSOR:
                case SELLER: {
                    return 0xFFE84C3C;
                }
                // Unlisted types get the same fallback colour as a null type below.
                default: {
                    return 0xFF001000;
                }
            }
        }
        return 0xFF001000;
    }

    /**
     * Unlike the other two methods, this one does not check for null. A null type throws
     * NullPointerException at the switch, and a null isSingular throws when the Boolean is unboxed
     * in each case that reads it.
     */
    public static String getReadableInterlocutorType(Interlocutor.Type type, Boolean isSingular) {
        switch (type) {
            case REPRESENTATIVE: {
                return isSingular ? "Intermédiaire immobilier" : "Intermédiaires immobiliers";
            }
            case NEGOCIATOR: {
                return isSingular ? "Négociateur" : "Négociateurs";
            }
            case SALES_ADMINISTRATOR: {
                return isSingular ? "Administrateur des Ventes" : "Administrateurs des Ventes";
            }
            case AGENCY: {
                return isSingular ? "Agent Immobilier" : "Agents Immobiliers";
            }
            case JURIST: {
                return isSingular ? "Juriste" : "Juristes";
            }
            case BUYER: {
                return isSingular ? "Acquéreur" : "Acquéreurs";
            }
            case TAKER: {
                return isSingular ? "Preneur" : "Preneurs";
            }
            case NOTARY: {
                return isSingular ? "Notaire" : "Notaires";
            }
            case DEVELOPER_NOTARY: {
                return isSingular ? "Notaire Promoteur" : "Notaires Promoteurs";
            }
            case BUYER_NOTARY: {
                return isSingular ? "Notaire Acquéreur" : "Notaires Acquéreurs";
            }
            case SELLER_NOTARY: {
                return isSingular ? "Notaire Vendeur" : "Notaires Vendeurs";
            }
            case SELLER: {
                return isSingular ? "Vendeur" : "Vendeurs";
            }
            case LESSOR: {
                return isSingular ? "Bailleur" : "Bailleurs";
            }
            case MARKETER: {
                return isSingular ? "Commercialisateur" : "Commercialisateurs";
            }
            // The same label is returned for singular and plural, since isSingular is not
            // consulted here.
            case DEVELOPER_PROGRAM:{
                return "Équipe Programme";
            }
            // An unlisted type yields a deleted-interlocutor label in the singular but null in the
            // plural, so plural callers must handle null.
            default: {
                return isSingular ? "Interlocuteur supprimé" : null;
            }
        }
    }


    /**
     * Returns a drawable resource id, and several types share one image. For example, NOTARY,
     * SELLER_NOTARY and DEVELOPER_NOTARY all give ic_notary_m.
     */
    public static Integer getInterlocutorImg(Interlocutor.Type interlocutorType) {
        if (interlocutorType != null) {
            switch (interlocutorType) {
                case REPRESENTATIVE: {
                    return R.drawable.ic_agency_f;
                }
                case NEGOCIATOR: {
                    return R.drawable.ic_agency_m;
                }
                case AGENCY: {
                    return R.drawable.ic_agency_f;
                }
                case SALES_ADMINISTRATOR: {
                    return R.drawable.ic_agency_m;
                }
                case JURIST: {
                    return R.drawable.ic_jurist_f;
                }
                case BUYER: {
                    return R.drawable.ic_buyer_f;
                }
                case BUYER_NOTARY: {
                    return R.drawable.ic_notary_f;
                }
                case SELLER_NOTARY: {
                    return R.drawable.ic_notary_m;
                }
                case NOTARY: {
                    return R.drawable.ic_notary_m;
                }
                case DEVELOPER_NOTARY: {
                    return R.drawable.ic_notary_m;
                }
                case TAKER: {
                    return R.drawable.ic_buyer_f;
                }
                case LESSOR: {
                    return R.drawable.ic_seller_m;
                }
                case SELLER: {
                    return R.drawable.ic_seller_m;
                }
                case MARKETER: {
                    return R.drawable.ic_seller_m;
                }
                case DEVELOPER_PROGRAM:{
                    return R.drawable.ic_agency_m;
                }
                // Unlisted types get a generic placeholder image, whereas a null type skips the
                // switch and returns null.
                default: {
                    return R.drawable.unknown_man;
                }
            }
        }
        return null;
    }

}
