/*
 * Callbacks through which the interactor reports a send's success or error.
 */
package fr.galnetra.galnetra.feedback.interactor;

import fr.galnetra.galnetra.utils.ErrorUtils;

public interface FeedbackInteractorOutput {

    void presentFeedbackResponse();
    void presentFeedbackError(ErrorUtils error);

}
