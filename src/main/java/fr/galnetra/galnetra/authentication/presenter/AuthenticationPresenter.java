/*
 * Turns authentication outcomes from the interactor into calls on the screen. Success becomes
 * updateView, and every other outcome becomes a message passed to displayAuthenticationError.
 */
package fr.galnetra.galnetra.authentication.presenter;

import android.content.res.Resources;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.authentication.interactor.AuthenticationInteractorOutput;
import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.utils.ErrorUtils;

/**
 * setOutput must run before any present method, because output is used without a null check.
 */
public class AuthenticationPresenter implements AuthenticationInteractorOutput, GalneTraPresenter<AuthenticationPresenterOutput> {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private AuthenticationPresenterOutput output;

    // MARK: -
    // MARK: GalneTraPresenter METHODS

    @Override
    public void setOutput(AuthenticationPresenterOutput output) {
        this.output = output;
    }

    // AuthenticationInteractorOutput METHODS

    @Override
    public void presentAuthenticationResponse() {
        output.updateView();
    }

    @Override
    public void presentAuthenticationError(ErrorUtils error) {
        // A null error shows an empty string instead of throwing.
        output.displayAuthenticationError(error != null ? error.getFormattedErrorMessage() : "");
    }

    @Override
    public void presentNeedVerification() {
        // Both fixed messages come from string resources of the application context that
        // AppService holds.
        Resources resources = AppService.getInstance().getApplicationContext().getResources();
        output.displayAuthenticationError(resources.getString(R.string.authenticationNeedVerification));
    }

    @Override
    public void presentAuthenticationFailure() {
        Resources resources = AppService.getInstance().getApplicationContext().getResources();
        output.displayAuthenticationError(resources.getString(R.string.loadingError));
    }
}
