package fr.galnetra.galnetra.authentication;

public interface AuthenticationViewOutput {

    /**
     * Sollicite l'interactor via ses logins en cache si cela est possible
     */
    void checkSavedLogins();

    /**
     * Appelle une requete d'authentification du repository.
     * @param email email
     * @param password mot de passe
     */
    void requestAuthentication(String email, String password);
}
