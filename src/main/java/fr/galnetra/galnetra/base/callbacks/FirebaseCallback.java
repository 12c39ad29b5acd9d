/*
 * Signals completion through onceDone, passing no result and no error.
 */
package fr.galnetra.galnetra.base.callbacks;

public interface FirebaseCallback {

    void onceDone();

}
