/*
 * Receives the results of requestActions: the actions with the legal case they belong to, or a
 * failure.
 */
package fr.galnetra.galnetra.action.interactor;

import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;

import java.util.List;

public interface ActionInteractorOutput {
    void presentActions(List<Action> actions, LegalCase lc);

    void presentFailure();
}
