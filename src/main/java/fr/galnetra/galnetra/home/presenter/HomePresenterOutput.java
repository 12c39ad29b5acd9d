/*
 * View-side contract that HomePresenter drives with display-ready values: preformatted date,
 * channel and sender strings, a nullable progression, step text, and paired show and reset or hide
 * calls for each home section.
 */
package fr.galnetra.galnetra.home.presenter;

// View protocol

public interface HomePresenterOutput {

    void displayResetPostVisitView();

    void displayPostVisit();

    void displaySignature();

    void displayResetSignature();

    void displayLastMsg(String sentDate, String channelName, String interlocutorName);

    void displayNoMsg();

    void displayLastAction(String lastActionDate, String lastAction);

    void displayNoActionMsg();

    void displayLegalCase();

    void displayProgression(Integer progression);

    void displayCurrentContractStep(String currentStep);

    void hideCurrentContractStep();

    void displayBuyerInvitationSuccess();

    void displayBuyerInvitationFailed(String errorMessage);

}
