/*
 * Turns HomeInteractorOutput calls into display calls on HomePresenterOutput, formatting dates,
 * channel names and sender names as strings. Most methods forward one to one.
 * presentCurrentContractStep, presentLastAction and presentLastMsg apply null checks and pick
 * between a show call and a hide or no-data call. setOutput must run before any present method.
 */
package fr.galnetra.galnetra.home.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.Interlocutor;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.home.interactor.HomeInteractorOutput;
import fr.galnetra.galnetra.utils.ChannelUtils;
import fr.galnetra.galnetra.utils.DateFormat;

import java.util.HashMap;

public class HomePresenter implements HomeInteractorOutput, GalneTraPresenter<HomePresenterOutput> {

    private HomePresenterOutput output;

    @Override
    public void setOutput(HomePresenterOutput output) {
        this.output = output;
    }

    @Override
    public void presentResume() {
        output.displayLegalCase();
    }


    @Override
    public void presentProgression(Integer progression) {

        output.displayProgression(progression);
    }

    @Override
    public void presentCurrentContractStep(LegalCase lc) {

        // The case and its step must both be non-null; otherwise the step section is hidden.
        if (lc!=null && lc.getCurrentStep() != null)
            output.displayCurrentContractStep(lc.getCurrentStep());
        else
            output.hideCurrentContractStep();
    }

    @Override
    public void presentLastAction(Action action) {

        // If the action, its creation time or its general label is null, displayNoActionMsg is
        // used instead.
        if (action!= null && action.getCreationTime() != null && action.getTypeGeneralLabel()!=null) {

            // The formatted date gets the prefix "le ", e.g. a date string D becomes "le D".
            String lastActionDate = "le " + DateFormat.getNumberDate(action.getCreationTime());

            String lastAction;

            // An exact, case-sensitive match on "Interlocuteurs" or "Rendez-vous" shows the
            // specific description; any other label is shown as it is.
            if (action.getTypeGeneralLabel().equals("Interlocuteurs") || action.getTypeGeneralLabel().equals("Rendez-vous"))
                lastAction = action.getTypeSpecificDescription();
            else
                lastAction = action.getTypeGeneralLabel();

            output.displayLastAction(lastActionDate, lastAction);
        }else
            output.displayNoActionMsg();
    }

    @Override
    public void presentLastMsg(ChannelInterlocutor channelInterlocutor, HashMap<Integer, Interlocutor> interlocutorsMap) {

        if (channelInterlocutor!= null && channelInterlocutor.getLastMessage() != null) {

            // Unlike the action's time, the message's creation time is passed to the formatter
            // without a null check.
            String sentDate = "le " + DateFormat.getNumberDate(channelInterlocutor.getLastMessage().getCreationTime());
            // The channel name is wrapped in brackets, e.g. X becomes "[X]".
            String channelName = "[" + ChannelUtils.getChannelName(channelInterlocutor) + "]" ;
            // The map is dereferenced without a check; the interactor calls this only with a
            // non-null map. The lookup runs before the sender id check, and its result is used
            // only for a non-null id.
            Interlocutor interlocutor = interlocutorsMap.get(channelInterlocutor.getLastMessage().getSenderInterlocutorId());
            String interlocutorName;

            // A null sender id is labelled GalneTra. An id with no interlocutor, or an
            // interlocutor with no user, is shown as a deleted interlocutor.
            if (channelInterlocutor.getLastMessage().getSenderInterlocutorId() != null)
                interlocutorName = interlocutor != null && interlocutor.getUser() != null ?
                        interlocutor.getUser().getFullName() : "Interlocuteur supprim\u00e9";
            else
                interlocutorName = "GalneTra";

            output.displayLastMsg(sentDate, channelName, interlocutorName);

        }else
            output.displayNoMsg();
    }

    @Override
    public void presentNoMsg() {
        output.displayNoMsg();
    }

    @Override
    public void presentPostVisit() {
        output.displayPostVisit();
    }

    @Override
    public void resetPostVisitView() {
        output.displayResetPostVisitView();
    }

    @Override
    public void presentSignature() {
        output.displaySignature();
    }

    @Override
    public void resetSignature() {
        output.displayResetSignature();
    }


    @Override
    public void presentBuyerInvitationSuccess() {
        output.displayBuyerInvitationSuccess();
    }

    @Override
    public void presentBuyerInvitationFailed(String errorMessage) {
        output.displayBuyerInvitationFailed(errorMessage);
    }
}
