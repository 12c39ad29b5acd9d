package fr.galnetra.galnetra.base.VIP.GalneTraControllers;

import android.support.v7.app.AppCompatActivity;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraController;

/**
 * Activity base that ties listener state to onResume and onPause. observableListener stays null
 * until GalneTraRouter.configure has run, and each use checks for that.
 */
public abstract class GalneTraActivityController extends AppCompatActivity implements GalneTraController, GalneTraObservable {

    // MARK: -
    // MARK: PUBLIC VARIABLES

    public ObservableListener observableListener;

    // MARK: -
    // MARK: INIT & DEINIT

    /* Be sure to call super.onResume() at top*/
    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts before onAppear, so updates triggered in onAppear are delivered.
        if (observableListener != null) observableListener.startListening();
        onAppear();
    }

    /* Be sure to call super() at top of subclasses*/
    @Override
    protected void onPause() {
        // onDisappear still runs while listening, and updates stop only after it.
        onDisappear();
        if (observableListener != null) observableListener.stopListening();
        super.onPause();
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
