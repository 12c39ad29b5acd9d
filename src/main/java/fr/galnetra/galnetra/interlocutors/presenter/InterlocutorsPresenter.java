/*
 * Presenter of the interlocutors screen: it takes interactor results through
 * InterlocutorsInteractorOutput and keeps the view output that setOutput stores.
 */
package fr.galnetra.galnetra.interlocutors.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.interlocutors.interactor.InterlocutorsInteractorOutput;

public class InterlocutorsPresenter implements InterlocutorsInteractorOutput, GalneTraPresenter<InterlocutorsPresenterOutput> {

    private InterlocutorsPresenterOutput output;

    @Override
    public void setOutput(InterlocutorsPresenterOutput output) {
        this.output = output;
    }

}
