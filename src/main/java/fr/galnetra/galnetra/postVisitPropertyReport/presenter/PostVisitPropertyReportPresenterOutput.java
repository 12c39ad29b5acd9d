package fr.galnetra.galnetra.postVisitPropertyReport.presenter;

public interface PostVisitPropertyReportPresenterOutput {

    void displayError(String error);

    /**
     * Receives the error message and visitor id exactly as the presenter forwarded them.
     */
    void displayActivityResult(String errorMessage, Integer visitorId);
}
