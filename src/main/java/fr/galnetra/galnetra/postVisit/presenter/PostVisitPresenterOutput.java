/*
 * Display operations the view implements for the post-visit screen. PostVisitPresenter calls them
 * with view models already built, with a Question when the seller's email is needed, and with the
 * removed visitor's id so the matching row can be dropped.
 */
package fr.galnetra.galnetra.postVisit.presenter;

import fr.galnetra.galnetra.base.models.Question;
import fr.galnetra.galnetra.postVisit.models.PostVisitVisitorViewModel;

import java.util.List;

public interface PostVisitPresenterOutput
{
    void displayNewVisitor(PostVisitVisitorViewModel visitor);

    void displayNoVisitor();

    void displayVisitors(List<PostVisitVisitorViewModel> visitors);

    void displayPostVisitDisabled();

    void displayReportSent();

    void displayError(String error);

    void displayNoSellerWarning(Integer visitorId, Question emailQuestion);

    void displayCanSendReport();

    void displayCanNotSendReport();

    void displayVisitorInvitationSent();

    void displayVisitorRemoved(Integer visitorId);
}
