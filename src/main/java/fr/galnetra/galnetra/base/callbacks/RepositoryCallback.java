/*
 * Same shape as ApiCallback; AuthenticationRepository reports the found User through it.
 */
package fr.galnetra.galnetra.base.callbacks;

import fr.galnetra.galnetra.utils.ApiError;

public interface RepositoryCallback<T> {

    void onSuccess(T result);
    void onFailure(ApiError error);

}
