/*
 * Callbacks through which PostVisitInteractor reports each outcome, from loaded visitors and send
 * confirmations to errors. PostVisitPresenter implements it and turns each call into a display
 * call on its own output.
 */
package fr.galnetra.galnetra.postVisit.interactor;

import fr.galnetra.galnetra.base.models.PostVisitVisitor;

import java.util.List;

public interface PostVisitInteractorOutput
{

    void presentPostVisitDisabled();

    void presentNoVisitor();

    void presentVisitors(List<PostVisitVisitor> visitors);

    void presentError(String error);

    void presentNoSellerWarning(Integer visitorId);

    void presentCanSendReport();

    void presentCanNotSendReport();

    void presentVisitorReportSent();

    void presentVisitorInvitationSuccess(PostVisitVisitor visitor);

    void presentVisitorInvitationSent();

    void presentVisitorRemoved(Integer visitorId);
}
