package fr.galnetra.galnetra.authentication.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.User;

/**
 * Data source that exchanges a Firebase ID token and a mail for a User.
 */
public interface AuthenticationRepository {

    void doAuthentication(String firebaseIdToken, final String mail, final RepositoryCallback<User> callback);

}
