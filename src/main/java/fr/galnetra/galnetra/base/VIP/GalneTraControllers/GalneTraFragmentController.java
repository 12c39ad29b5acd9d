package fr.galnetra.galnetra.base.VIP.GalneTraControllers;

import android.support.v4.app.Fragment;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraController;

/**
 * Fragment base where listening stops in onDestroyView, so updates keep arriving while the
 * fragment is paused or stopped with its view alive.
 */
public abstract class GalneTraFragmentController extends Fragment implements GalneTraController, GalneTraObservable {

    // MARK: -
    // MARK: PUBLIC VARIABLES

    public ObservableListener observableListener;

    // MARK: -
    // MARK: INIT & DEINIT

    /* Be sure to call super.onResume() at top*/
    @Override
    public void onResume() {
        super.onResume();
        // onResume can run several times per view, and each time sets the same flag again.
        if (observableListener != null) observableListener.startListening();
        onAppear();
    }

    /* Be sure to call super() at top of subclasses*/
    @Override
    public void onDestroyView() {
        // onDisappear runs while the view still exists and before listening stops.
        onDisappear();
        if (observableListener != null) observableListener.stopListening();
        // The next view gets a new listener from GalneTraRouter.configure, so this one is done.
        if (observableListener != null) observableListener.release();
        super.onDestroyView();
    }

    // MARK: -
    // MARK: OVERRIDE

    public abstract void onAppear();
    public abstract void onDisappear();

    // MARK: -
    // MARK: GalneTraObservable METHODS

    @Override
    public void setObservableListener(ObservableListener listener) {
        observableListener = listener;
    }
}
