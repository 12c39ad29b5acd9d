package fr.galnetra.galnetra.postVisitPropertyReport.repository;

import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.PostVisitVisitor;
import fr.galnetra.galnetra.base.models.PropertyReport;
import fr.galnetra.galnetra.base.models.PropertyReportNotification;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

public class PostVisitPropertyReportRepositoryImpl implements PostVisitPropertyReportRepository {

    /**
     * This method sends a post API call and executes the repositoryCallback onSuccess or onFailure whether a success or a failure happens
     * @param legalCaseId
     * @param answer
     * @param repositoryCallback
     */
    @Override
    public void postReportAnswer(Integer legalCaseId, PropertyReport answer, RepositoryCallback<Void> repositoryCallback) {
        // Each call builds a new GalneTraAPI. Success and failure both pass straight through to
        // repositoryCallback, so it must not be null.
        new GalneTraAPI().postPostVisitReportAnswer(legalCaseId, answer, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void item) {
                repositoryCallback.onSuccess(item);
            }

            @Override
            public void onFailure(ApiError apiError) {
                repositoryCallback.onFailure(apiError);
            }
        });
    }

    @Override
    public void sendVisitorReport(Integer legalCaseId, Integer visitorId, String email) {
        GalneTraAPI galneTraAPI = new GalneTraAPI();

        PostVisitVisitor visitor = new PostVisitVisitor();
        visitor.setId(visitorId);

        PropertyReportNotification propertyReportNotification = new PropertyReportNotification();
        propertyReportNotification.setVisitor(visitor);
        propertyReportNotification.setEmail(email);

        // The result of the notification is ignored
        galneTraAPI.sendVisitorReport(legalCaseId, propertyReportNotification, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void item) {
            }

            @Override
            public void onFailure(ApiError apiError) {
            }
        });
    }
}
