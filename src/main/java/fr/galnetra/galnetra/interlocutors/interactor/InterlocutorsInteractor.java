/*
 * Interactor of the interlocutors screen. It takes view requests through InterlocutorsViewOutput,
 * stores its presenter-facing output in setOutput, and builds its repository in init.
 */
package fr.galnetra.galnetra.interlocutors.interactor;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.interlocutors.InterlocutorsViewOutput;
import fr.galnetra.galnetra.interlocutors.repository.InterlocutorsRepositoryImpl;

public class InterlocutorsInteractor extends ObservableListener implements InterlocutorsViewOutput, GalneTraInteractor<InterlocutorsInteractorOutput> {

    private InterlocutorsInteractorOutput output;
    private InterlocutorsRepositoryImpl mRepository;

    public InterlocutorsInteractor() {

    }

    @Override
    public void init() {
        // The repository is created here rather than in the constructor, so it stays null until
        // init is called.
        mRepository = new InterlocutorsRepositoryImpl();
    }

    @Override
    public void setOutput(InterlocutorsInteractorOutput output) {
        this.output = output;
    }


}
