/*
 * Fetches the actions of the current legal case and passes them to its output. requestActions
 * first waits for the current legal case from LegalCaseService. It then asks ActionService for
 * that case's actions and forwards them together with the case, or reports failure when no case is
 * current. Both waits register this object as the listener.
 */
package fr.galnetra.galnetra.action.interactor;

import fr.galnetra.galnetra.action.ActionViewOutput;
import fr.galnetra.galnetra.action.repository.ActionRepositoryImpl;
import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.Callback;
import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.services.ActionService;
import fr.galnetra.galnetra.base.services.LegalCaseService;

import java.util.List;

public class ActionInteractor extends ObservableListener implements GalneTraInteractor<ActionInteractorOutput>, ActionViewOutput {

    /**
     * Must be set before either callback fires, since both call it without a null check.
     */
    private ActionInteractorOutput output;
    private ActionRepositoryImpl mRepository;

    @Override
    public void init() {
        mRepository = new ActionRepositoryImpl();
    }

    @Override
    public void setOutput(ActionInteractorOutput output) {
        this.output = output;
    }

    @Override
    public void requestActions() {
        LegalCaseService.getInstance()
                .getCurrentLegalCase()
                .listen(this, (Callback<LegalCase>) lc -> {
                    // A null current case ends the request with presentFailure, and no actions are
                    // fetched.
                    if (lc != null) {
                        ActionService.getInstance()
                                .requestActions(lc.getId(), true)
                                .listen(this, (Callback<List<Action>>) actions -> {
                                    output.presentActions(actions, lc);
                                });
                    } else {
                        output.presentFailure();
                    }
                });
    }
}
