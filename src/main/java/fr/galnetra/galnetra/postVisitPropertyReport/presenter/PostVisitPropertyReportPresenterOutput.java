package fr.galnetra.galnetra.postVisitPropertyReport.presenter;

public interface PostVisitPropertyReportPresenterOutput {

    void displayError(String error);

    /**
     * Receives the url and request code exactly as the presenter forwarded them.
     */
    void displayActivityResult(String url, Integer requestCode);
}
