package fr.galnetra.galnetra.base.VIP.GalneTraControllers;

import fr.galnetra.galnetra.base.Observable.ObservableListener;

/**
 * Lets GalneTraRouter hand the controller the listener whose flag follows the screen lifecycle.
 */
public interface GalneTraObservable {

    void setObservableListener(ObservableListener listener);

}
