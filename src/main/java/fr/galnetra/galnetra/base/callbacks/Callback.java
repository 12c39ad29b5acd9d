/*
 * ObservableRessource calls onCall with its current object on listen and on update.
 */
package fr.galnetra.galnetra.base.callbacks;

public interface Callback<T> {

    void onCall(T t);

}
