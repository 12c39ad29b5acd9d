/*
 * Presenter side of the wiring; GalneTraRouter.configure passes the controller to setOutput.
 */
package fr.galnetra.galnetra.base.VIP;

public interface GalneTraPresenter<T> {

    void setOutput(T output);

}
