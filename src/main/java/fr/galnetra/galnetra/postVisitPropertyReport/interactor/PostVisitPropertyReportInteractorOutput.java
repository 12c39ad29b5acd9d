/*
 * Results the interactor hands to presentation: an error text, or a send outcome with a visitor
 * id.
 */
package fr.galnetra.galnetra.postVisitPropertyReport.interactor;

public interface PostVisitPropertyReportInteractorOutput {

    void presentError(String message);

    void presentActivityResult(String message, Integer visitorId);

}
