/*
 * Receives either a T through onSuccess or an ApiError through onFailure.
 */
package fr.galnetra.galnetra.base.callbacks;

import fr.galnetra.galnetra.utils.ApiError;

public interface ApiCallback<T> {

    void onSuccess(T result);
    void onFailure(ApiError error);

}
