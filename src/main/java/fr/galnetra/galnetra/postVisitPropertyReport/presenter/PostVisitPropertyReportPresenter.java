/*
 * Passes interactor results on to the view unchanged: setOutput stores the receiver, and
 * presentError and presentActivityResult forward their arguments as they are.
 */
package fr.galnetra.galnetra.postVisitPropertyReport.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.postVisitPropertyReport.interactor.PostVisitPropertyReportInteractorOutput;

public class PostVisitPropertyReportPresenter implements PostVisitPropertyReportInteractorOutput,
        GalneTraPresenter<PostVisitPropertyReportPresenterOutput> {

    /**
     * Stays null until setOutput runs, and both present methods use it without a check, so
     * setOutput must come first.
     */
    private PostVisitPropertyReportPresenterOutput output;

    @Override
    public void setOutput(PostVisitPropertyReportPresenterOutput output) {
        this.output = output;
    }

    @Override
    public void presentError(String error) {
        output.displayError(error);
    }

    @Override
    public void presentActivityResult(String errorMessage, Integer visitorId) {
        output.displayActivityResult(errorMessage, visitorId);
    }
}
