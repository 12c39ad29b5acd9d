/*
 * Contract through which the home interactor hands domain results to its presenter: the legal
 * case, its step and progression, the pro-only post-visit and signature sections, the last message
 * and action, and buyer invitation outcomes.
 */
package fr.galnetra.galnetra.home.interactor;

import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.Interlocutor;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;

import java.util.HashMap;

public interface HomeInteractorOutput {

    void presentCurrentContractStep(LegalCase legalCase);

    void presentProgression(Integer progression);

    void resetPostVisitView();

    void presentPostVisit();

    void resetSignature();

    void presentSignature();

    void presentLastMsg(ChannelInterlocutor channelInterlocutor, HashMap<Integer, Interlocutor> interlocutorsMap);

    void presentLastAction(Action action);

    void presentNoMsg();

    void presentResume();

    void presentBuyerInvitationSuccess();

    void presentBuyerInvitationFailed(String message);
}
