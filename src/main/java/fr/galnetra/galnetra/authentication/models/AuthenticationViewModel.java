package fr.galnetra.galnetra.authentication.models;

/**
 * Holds the single message a screen shows after an authentication step. It is set only through the
 * constructor and never changes.
 */
public class AuthenticationViewModel {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private String mMessage;

    // MARK: -
    // MARK: INIT & DEINIT

    public AuthenticationViewModel(String message) {
        mMessage = message;
    }

    // MARK: -
    // MARK: GETTERS

    public String getMessage() {
        return mMessage;
    }
}
