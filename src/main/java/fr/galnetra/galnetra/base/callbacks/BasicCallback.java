/*
 * Success and failure both carry a value of the same type T.
 */
package fr.galnetra.galnetra.base.callbacks;

public interface BasicCallback<T> {

    void onSuccess(T result);
    void onFailure(T failure);

}
