/*
 * Drives login for the authentication screen: it validates credentials, asks a repository to
 * authenticate, and reports each outcome to its output. init must run before either public method,
 * since it creates the repository and preferences store, and setOutput must be called before any
 * result is reported. checkSavedLogins reads the stored email and password and, when both are
 * non-empty, feeds them into requestAuthentication, the same path a manual login takes. On success
 * the credentials are stored and, for a verified user, that user becomes the connected one and
 * notifications are requested.
 */
package fr.galnetra.galnetra.authentication.interactor;

import android.util.Pair;

import fr.galnetra.galnetra.authentication.AuthenticationViewOutput;
import fr.galnetra.galnetra.authentication.repository.AuthenticationDataRepository;
import fr.galnetra.galnetra.authentication.repository.AuthenticationRepository;
import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.BasicCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.NotificationService;
import fr.galnetra.galnetra.base.services.UserService;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.ErrorUtils;
import fr.galnetra.galnetra.utils.PreferencesUtils;

public class AuthenticationInteractor extends ObservableListener implements AuthenticationViewOutput, GalneTraInteractor<AuthenticationInteractorOutput> {

    // <editor-fold name="Properties">
    private AuthenticationRepository mRepository;
    private AuthenticationInteractorOutput output;
    private PreferencesUtils mPreferences;

    // </editor-fold>

    // <editor-fold name="Configurable implementation">

    @Override
    public void init() {
        mRepository = new AuthenticationDataRepository();
        mPreferences = new PreferencesUtils();
    }

    @Override
    public void setOutput(AuthenticationInteractorOutput output) {
        this.output = output;
    }

    // </editor-fold>

    // <editor-fold name="AuthenticationViewOutput implementation">

    /**
     * Vérifie si des informaions de connexion sont en cache.
     * Si oui, dérouler une requete d'authentification.
     */
    @Override
    public void checkSavedLogins() {
        getSavedLogins(new BasicCallback<Pair<String, String>>() {
            @Override
            public void onSuccess(Pair<String, String> data) {
                requestAuthentication(data.first, data.second);
            }

            @Override
            public void onFailure(Pair<String, String> data) {
                // With no saved logins, an error carrying null is reported instead of starting a
                // request.
                output.presentAuthenticationError(null);
            }
        });
    }

    @Override
    public void requestAuthentication(String email, String password) {
        // Checks go from both-empty to single fields, so an empty email and password yield
        // EMPTY_FIELDS rather than EMPTY_EMAIL. Only exact empty strings count, so a null or
        // whitespace-only value passes through to the repository.
        if ("".equals(email) && "".equals(password)) {
            this.output.presentAuthenticationError(new ErrorUtils(ErrorUtils.ERR_CODES.EMPTY_FIELDS));
        } else if ("".equals(email)) {
            this.output.presentAuthenticationError(new ErrorUtils(ErrorUtils.ERR_CODES.EMPTY_EMAIL));
        } else if ("".equals(password)) {
            this.output.presentAuthenticationError(new ErrorUtils(ErrorUtils.ERR_CODES.EMPTY_PASSWORD));
        } else {
            this.mRepository.doAuthentication(email, password, new RepositoryCallback<User>() {
                /**
                 * Callback appelée suite à la requete.
                 * Elle ne traite que les erreurs d'identifiants et compagnie.
                 * @param data : le user courant au succes de la requete.
                 */
                @Override
                public void onSuccess(User data) {
                    // A null user from a successful call is reported as an authentication failure,
                    // separate from the API error path in onFailure.
                    if (data != null) {
                        // Credentials are saved before the verification check, so an unverified
                        // user's logins are also cached and retried whenever checkSavedLogins runs
                        // again.
                        mPreferences.setUser(email, password);
                        if (!data.getVerified()) {
                            output.presentNeedVerification();
                        } else {
                            // The connected user is set before the presenter is told, and the
                            // logged flag and notification request follow.
                            UserService.getInstance().setConnectedUser(data);
                            output.presentAuthenticationResponse();
                            AppService.getInstance().setIsLogged(true);
                            NotificationService.getInstance().requestNotifications(true);
                        }
                    } else {
                        output.presentAuthenticationFailure();
                    }

                }

                @Override
                public void onFailure(ApiError error) {
                    // API errors keep their code and message in the error passed on.
                    output.presentAuthenticationError(new ErrorUtils(error.getCode(), error.getMessage()));
                }
            });
        }
    }

    // </editor-fold>

    // <editor-fold name="Utilities">

    /**
     * Récupère les infos de connexion en cache.
     * Si elles y sont, elles sont retournées via la callback.
     * Elle ne sont pas récupérées sinon.
     * @param callback : callback appelée une fois que les infos sont ou non récupérées
     */
    private void getSavedLogins(BasicCallback<Pair<String, String>> callback) {
        String email = this.mPreferences.getEmail();
        String password = this.mPreferences.getPassword();

        // Both values must be non-empty; one stored without the other counts as no saved logins.
        if (!"".equals(email) && !"".equals(password)) {
            Pair<String, String> loginsPass = new Pair<>(email, password);
            callback.onSuccess(loginsPass);
        } else {
            callback.onFailure(null);
        }
    }

    // </editor-fold>
}
