/*
 * The controller implements this, and GalneTraRouter.configure passes the interactor to setOutput.
 */
package fr.galnetra.galnetra.base.VIP;

public interface GalneTraView<T> {

    void setOutput(T output);

}
