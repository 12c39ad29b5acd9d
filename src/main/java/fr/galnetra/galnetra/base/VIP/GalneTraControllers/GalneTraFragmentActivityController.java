package fr.galnetra.galnetra.base.VIP.GalneTraControllers;

import android.support.v4.app.FragmentActivity;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraController;

/**
 * FragmentActivity base like GalneTraActivityController, except that listening stops in onStop, so
 * updates keep arriving while the activity is paused but still visible.
 */
public abstract class GalneTraFragmentActivityController extends FragmentActivity implements GalneTraController, GalneTraObservable {

    // MARK: -
    // MARK: PUBLIC VARIABLES

    public ObservableListener observableListener;

    // MARK: -
    // MARK: INIT & DEINIT

    /* Be sure to call super.onResume() at top*/
    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts before onAppear, so updates from onAppear reach this screen.
        if (observableListener != null) observableListener.startListening();
        onAppear();
    }

    /* Be sure to call super() at top of subclasses*/
    @Override
    protected void onStop() {
        // onDisappear runs before listening stops.
        onDisappear();
        if (observableListener != null) observableListener.stopListening();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (observableListener != null) observableListener.release();
        super.onDestroy();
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
