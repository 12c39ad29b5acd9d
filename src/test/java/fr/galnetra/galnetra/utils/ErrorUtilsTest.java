/*
 * Checks that ErrorUtils maps a server code it knows to that code and its French message, and maps
 * a code it does not know, here NO_SELLER with status 400, to UNKNOWN_ERROR and the generic
 * message.
 */
package fr.galnetra.galnetra.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorUtilsTest {

    @Test
    public void knownServerCodeGivesItsFrenchText() {
        ErrorUtils error = new ErrorUtils(404, "INVALID_LEGALCASE_ID");
        assertEquals(ErrorUtils.ERR_CODES.INVALID_LEGALCASE_ID, error.getError());
        assertEquals("Erreur: impossible de récupérer les données liées à cette vente.", error.getFormattedErrorMessage());
    }

    @Test
    public void unknownServerCodeGivesUnknownError() {
        ErrorUtils error = new ErrorUtils(400, "NO_SELLER");
        assertEquals(ErrorUtils.ERR_CODES.UNKNOWN_ERROR, error.getError());
        assertEquals("Erreur: échec de la requête à cause d'une erreur inconnue.", error.getFormattedErrorMessage());
    }
}
