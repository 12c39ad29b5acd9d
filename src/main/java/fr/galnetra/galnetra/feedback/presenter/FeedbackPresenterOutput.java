package fr.galnetra.galnetra.feedback.presenter;

import fr.galnetra.galnetra.base.view.View;

/**
 * Communicates results from the presenter to the feedback view.
 */
public interface FeedbackPresenterOutput extends View {
    /**
     * Called by the presenter when sending feedback succeeds.
     */
    void notifyUser();
    void displayFeedbackError(String error);
}
