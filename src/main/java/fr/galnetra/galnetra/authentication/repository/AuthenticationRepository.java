package fr.galnetra.galnetra.authentication.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.User;

/**
 * Data source that exchanges an email and a password for a User.
 */
public interface AuthenticationRepository {

    void doAuthentication(String email, final String password, final RepositoryCallback<User> callback);

}
