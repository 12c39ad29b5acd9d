/*
 * Adapts the network login call to the repository callback. doAuthentication hands the credentials
 * to a new GalneTraAPI client, then relays whichever of onSuccess or onFailure the API invokes,
 * passing on the same User or ApiError object.
 */
package fr.galnetra.galnetra.authentication.repository;

import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

/**
 * Logs in with the email and password and forwards the User or the error unchanged.
 */
public class AuthenticationDataRepository implements AuthenticationRepository {

    @Override
    public void doAuthentication(String email, final String password, final RepositoryCallback<User> callback) {
        // Nothing is cached between calls: each login builds its own API client.
        new GalneTraAPI().authentication(email, password, new ApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                callback.onSuccess(user);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }
}
