/*
 * Takes the report screen's send request, attaches it to the current legal case and posts it
 * through the property-report repository. Every outcome reaches the output as
 * presentActivityResult, either an error text with a null visitor id or a null text with the
 * visitor id. init must run before sendReport because it creates the repository.
 */
package fr.galnetra.galnetra.postVisitPropertyReport.interactor;

import android.content.res.Resources;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.PropertyReport;
import fr.galnetra.galnetra.base.models.PropertyReportAnswer;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.postVisitPropertyReport.PostVisitPropertyReportViewOutput;
import fr.galnetra.galnetra.postVisitPropertyReport.repository.PostVisitPropertyReportRepositoryImpl;
import fr.galnetra.galnetra.utils.ApiError;

public class PostVisitPropertyReportInteractor extends ObservableListener
        implements PostVisitPropertyReportViewOutput,
        GalneTraInteractor<PostVisitPropertyReportInteractorOutput> {

    private PostVisitPropertyReportInteractorOutput output;

    private PostVisitPropertyReportRepositoryImpl mRepository;


    public void init() {
        this.mRepository = new PostVisitPropertyReportRepositoryImpl();
    }

    public void setOutput(PostVisitPropertyReportInteractorOutput output) {
        this.output = output;
    }

    @Override
    public void sendReport(final Integer visitorId, String email, PropertyReportAnswer answer) {
        // Resources come from the context the activity stored in AppService in onCreate.
        final Resources res = AppService.getInstance().getApplicationContext().getResources();
        LegalCase legalCase = LegalCaseService.getInstance().getCurrentLegalCase().getObject();

        // Without a current legal case nothing is posted, and the screen gets the loading-error
        // text.
        if (legalCase == null) {
            output.presentActivityResult(res.getString(R.string.loadingError), null);
            return;
        }

        PropertyReport report = new PropertyReport();
        // The email argument is not used, so the report carries only the visitor id and the
        // answer.
        report.setPostVisitVisitorId(visitorId);
        report.setAnswer(answer);
        mRepository.postReportAnswer(legalCase.getId(), report, new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Echoes the visitorId captured from the call so the activity can return it in its
                // result.
                output.presentActivityResult(null, visitorId);
            }

            @Override
            public void onFailure(ApiError error) {
                output.presentActivityResult(res.getString(R.string.loadingError), null);
            }
        });
    }
}
