package fr.galnetra.galnetra.base.Observable;

/**
 * Flag that an ObservableRessource checks before it delivers an update. A new listener starts out
 * not listening.
 */
public abstract class ObservableListener {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private Boolean isListening;

    // MARK: -
    // MARK: INIT & DEINIT

    public ObservableListener() {
        isListening = false;
    }

    // MARK: -
    // MARK: METHODS

    public void startListening() {
        isListening = true;
    }

    public void stopListening() {
        isListening = false;
    }

    // MARK: -
    // MARK: GETTERS

    public Boolean isListening() {
        return isListening;
    }
}
