/*
 * Wraps an error built either from an HTTP code and a server message or from a known code, and
 * maps it to an ERR_CODES entry. The entry's French text, returned by getFormattedErrorMessage, is
 * what users see. The message-based constructor finds the entry by matching the server text
 * against the enum constant names.
 */
package fr.galnetra.galnetra.utils;

public class ErrorUtils {

    private int mHttpCode;
    private String mMessage;
    private ERR_CODES mError;

    /**
     * The server message is compared with each constant's name exactly and case-sensitively; for
     * example, the message BAD_CREDENTIALS selects BAD_CREDENTIALS, and any other text, including
     * null, keeps UNKNOWN_ERROR.
     */
    public ErrorUtils(int httpCode, String message) {
        mError = ERR_CODES.UNKNOWN_ERROR;
        for (ERR_CODES error : ERR_CODES.values()) {
            if (error.toString().equals(message)) {
                mError = error;
            }
        }
        this.mHttpCode = httpCode;
        this.mMessage = message;
    }
    /**
     * With this constructor the HTTP code stays 0 and the raw message stays null.
     */
    public ErrorUtils(ERR_CODES error) {
        mError = error;
    }

    public int getHttpCode() {
        return mHttpCode;
    }
    /**
     * Returns the user-facing text of the mapped code, not the raw server message.
     */
    public String getFormattedErrorMessage() {
        return mError.getMessage();
    }
    public String getMessage() {
        return mMessage;
    }
    public ERR_CODES getError() { return mError; }

    public enum ERR_CODES {
        UNKNOWN_ERROR("Erreur: échec de la requête à cause d'une erreur inconnue."),
        NEED_IDENTIFICATION("Erreur: vous n'avez pas accès à la ressource demandée."),
        BAD_CREDENTIALS("Erreur: email ou mot de passe incorrect."),
        EMPTY_EMAIL("Erreur: le champ \"email\" ne peut pas être vide."),
        EMPTY_PASSWORD("Erreur: le champ \"mot de passe\" ne peut pas être vide."),
        EMPTY_FIELDS("Erreur: les champs \"mot de passe\" et \"email\" ne peuvent pas être vides."),
        INVALID_LEGALCASE_ID("Erreur: impossible de récupérer les données liées à cette vente."),
        INVALID_CHATROOM_ID("Erreur: impossible de récupérer les données liées à cette conversation."),
        EMPTY_COMMENT("Erreur: le champ \"Question / remarque / problème\" ne peut être vide.");
        private String message = "";

        ERR_CODES(String message) {
            this.message = message;
        }

        public String getMessage() { return message; }
    }
}
