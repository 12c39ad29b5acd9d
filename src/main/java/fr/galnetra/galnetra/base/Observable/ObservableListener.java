package fr.galnetra.galnetra.base.Observable;

/**
 * Flag that an ObservableRessource checks before it delivers an update. A new listener starts out
 * not listening.
 */
public abstract class ObservableListener {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private Boolean isListening;
    private Boolean isReleased;

    // MARK: -
    // MARK: INIT & DEINIT

    public ObservableListener() {
        isListening = false;
        isReleased = false;
    }

    // MARK: -
    // MARK: METHODS

    public void startListening() {
        isListening = true;
    }

    public void stopListening() {
        isListening = false;
    }

    /**
     * For a listener whose screen is destroyed: the ressources drop it at their next listen call.
     */
    public void release() {
        isReleased = true;
    }

    // MARK: -
    // MARK: GETTERS

    public Boolean isListening() {
        return isListening;
    }

    public Boolean isReleased() {
        return isReleased;
    }
}
