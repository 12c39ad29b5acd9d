package fr.galnetra.galnetra.authentication.interactor;

import fr.galnetra.galnetra.utils.ErrorUtils;

public interface AuthenticationInteractorOutput {

    /**
     * Informe le Presenter d'une erreur.
     * @param error : l'erreur à afficher
     */
    void presentAuthenticationError(ErrorUtils error);

    /**
     * Informe le Presenter que l'authentification s'est bien passée.
     */
    void presentAuthenticationResponse();

    /**
     * Informe le Presenter que le user existe mais n'a pas encore vérifié son mail.
     */
    void presentNeedVerification();

    /**
     * Informe le Presenter que l'authentification ne s'est pas bien passée.
     */
    void presentAuthenticationFailure();
}
