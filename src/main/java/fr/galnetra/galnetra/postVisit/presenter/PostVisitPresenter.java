/*
 * Turns the interactor's domain results into view models and display calls on a
 * PostVisitPresenterOutput, which setOutput must supply before any present call. Visitors become
 * PostVisitVisitorViewModel objects holding id, full name and email, plus a fill date when a
 * property report exists. The other present methods forward directly to the matching display
 * method.
 */
package fr.galnetra.galnetra.postVisit.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.models.PostVisitVisitor;
import fr.galnetra.galnetra.base.models.Question;
import fr.galnetra.galnetra.postVisit.interactor.PostVisitInteractorOutput;
import fr.galnetra.galnetra.postVisit.models.PostVisitVisitorViewModel;
import fr.galnetra.galnetra.utils.DateFormat;

import java.util.ArrayList;
import java.util.List;

public class PostVisitPresenter implements PostVisitInteractorOutput, GalneTraPresenter<PostVisitPresenterOutput>
{

    private PostVisitPresenterOutput output;

    @Override
    public void setOutput(PostVisitPresenterOutput output)
    {
        this.output = output;
    }

    @Override
    public void presentPostVisitDisabled()
    {
        output.displayPostVisitDisabled();
    }

    @Override
    public void presentVisitorInvitationSuccess(PostVisitVisitor visitor)
    {
        PostVisitVisitorViewModel buyerViewModel = new PostVisitVisitorViewModel();
        buyerViewModel.setId(visitor.getId());
        // The name is the first name, a space, then the last name. By Java string concatenation, a
        // null part appears as the text "null".
        buyerViewModel.setName(visitor.getFirstname() + " " + visitor.getLastname());
        buyerViewModel.setEmail(visitor.getEmail());

        output.displayNewVisitor(buyerViewModel);
    }

    @Override
    public void presentNoVisitor()
    {
        output.displayNoVisitor();
    }

    @Override
    public void presentVisitors(List<PostVisitVisitor> visitors)
    {
        // Empty input is checked here too, although the interactor already routes empty lists to
        // presentNoVisitor, so either path ends in displayNoVisitor.
        if (visitors.isEmpty())
        {
            output.displayNoVisitor();
        } else
        {
            PostVisitVisitorViewModel buyerViewModel;
            // One view model per visitor, in the same order as the input list.
            List<PostVisitVisitorViewModel> visitorsViewModels = new ArrayList<>();
            for (PostVisitVisitor visitor : visitors)
            {
                buyerViewModel = new PostVisitVisitorViewModel();
                buyerViewModel.setId(visitor.getId());
                buyerViewModel.setName(visitor.getFirstname() + " " + visitor.getLastname());
                buyerViewModel.setEmail(visitor.getEmail());
                // The fill date is the report's creation time formatted by DateFormat.getDate.
                // setFillDate is never called for visitors without a report.
                if (visitor.getPropertyReport() != null)
                {
                    buyerViewModel.setFillDate(DateFormat.getDate(visitor.getPropertyReport().getCreationTime()));
                }

                visitorsViewModels.add(buyerViewModel);
            }
            output.displayVisitors(visitorsViewModels);
        }
    }

    @Override
    public void presentVisitorRemoved(Integer visitorId)
    {
        output.displayVisitorRemoved(visitorId);
    }

    @Override
    public void presentNoSellerWarning(Integer visitorId)
    {
        // Builds a Question titled for the seller's email address and passes visitorId along with
        // it, tying the question to the visitor whose report was requested.
        Question question = new Question();
        question.setTitle("Adresse mail du vendeur");
        output.displayNoSellerWarning(visitorId, question);
    }

    @Override
    public void presentCanSendReport()
    {
        output.displayCanSendReport();
    }

    @Override
    public void presentCanNotSendReport()
    {
        output.displayCanNotSendReport();
    }

    @Override
    public void presentVisitorReportSent()
    {
        output.displayReportSent();
    }

    @Override
    public void presentVisitorInvitationSent()
    {
        output.displayVisitorInvitationSent();
    }

    @Override
    public void presentError(String error)
    {
        output.displayError(error);
    }
}
