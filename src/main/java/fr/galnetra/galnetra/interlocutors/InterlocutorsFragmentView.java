/*
 * Android fragment serving as the interlocutors screen's view. It inflates the
 * interlocutors_fragment layout, then hands itself and the interactor and presenter classes to
 * GalneTraRouter.configure. Its view output arrives through setOutput instead of being built here.
 * The appear, disappear and progress hooks have empty bodies.
 */
package fr.galnetra.galnetra.interlocutors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraFragmentController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.interlocutors.interactor.InterlocutorsInteractor;
import fr.galnetra.galnetra.interlocutors.presenter.InterlocutorsPresenter;
import fr.galnetra.galnetra.interlocutors.presenter.InterlocutorsPresenterOutput;

/**
 * A placeholder fragment containing a simple view.
 */
public class InterlocutorsFragmentView extends GalneTraFragmentController implements InterlocutorsPresenterOutput, GalneTraView<InterlocutorsViewOutput> {

    private InterlocutorsViewOutput output;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public InterlocutorsFragmentView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // False leaves attaching the view to the fragment framework, while the container still
        // supplies layout parameters.
        return inflater.inflate(R.layout.interlocutors_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the layout exists, and again each time the fragment's view is recreated.
        GalneTraRouter.configure(this, InterlocutorsInteractor.class, InterlocutorsPresenter.class);

    }

    @Override
    public void setOutput(InterlocutorsViewOutput output) {
        this.output=output;
    }

    @Override
    public void onAppear() {

    }

    @Override
    public void onDisappear() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
