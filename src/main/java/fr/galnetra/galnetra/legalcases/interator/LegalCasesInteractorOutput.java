/*
 * Callbacks the interactor uses to pass loaded cases, notification maps, errors and the chosen
 * case's name on to the presenter; notification maps are keyed first by case id, then by an inner
 * integer key.
 */
package fr.galnetra.galnetra.legalcases.interator;

import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.models.User;

import java.util.HashMap;
import java.util.List;

public interface LegalCasesInteractorOutput {
    void presentNotifications(HashMap<Integer, HashMap<Integer, Notification>> notificationsListByLegalCase);

    void presentLegalCases(List<LegalCase> legalCases,
                           HashMap<Integer, HashMap<Integer, Notification>> notifications,
                           User.Type userType);

    void presentLegalCasesError(String error);

    void closeActivity(String lcName);
}
