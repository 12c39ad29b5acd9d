/*
 * Forwards the feedback interactor's results to the view: success becomes a user notification and
 * a failure becomes its formatted message text. The view must be set through setOutput before
 * either result arrives.
 */
package fr.galnetra.galnetra.feedback.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.feedback.interactor.FeedbackInteractorOutput;
import fr.galnetra.galnetra.utils.ErrorUtils;

/**
 * Presents results returned by the feedback interactor.
 */
public class FeedbackPresenter implements FeedbackInteractorOutput, GalneTraPresenter<FeedbackPresenterOutput> {

    private FeedbackPresenterOutput output;

    @Override
    public void setOutput(FeedbackPresenterOutput output) {
        this.output = output;
    }

    @Override
    public void presentFeedbackResponse() {
        output.notifyUser();
    }

    @Override
    public void presentFeedbackError(ErrorUtils error) {
        // Only the formatted message string reaches the view, so the view never sees the error
        // object itself.
        output.displayFeedbackError(error.getFormattedErrorMessage());
    }
}
