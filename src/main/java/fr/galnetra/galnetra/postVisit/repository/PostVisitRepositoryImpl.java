/*
 * Implements the post-visit repository by forwarding each request to one GalneTraAPI method and
 * relaying that call's outcome unchanged to the repository callback. No state is kept between
 * calls, so the methods can run in any order. The only work beyond forwarding is in
 * sendVisitorReport, which builds the request body from plain ids.
 */
package fr.galnetra.galnetra.postVisit.repository;

import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.BuyerInvitation;
import fr.galnetra.galnetra.base.models.PostVisitVisitor;
import fr.galnetra.galnetra.base.models.PropertyReportNotification;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

import java.util.List;

/**
 * Each call builds a fresh GalneTraAPI and passes success or failure straight to the repository
 * callback, with nothing cached or transformed.
 */
public class PostVisitRepositoryImpl implements PostVisitRepository {

    /**
     * Creates the invitation through the buyer-invitation endpoint, and the visitor returned by
     * the API is handed on as is.
     */
    public void sendVisitorInvitation(Integer legalCaseId, BuyerInvitation invitation,
                                      RepositoryCallback<PostVisitVisitor> callback) {
        GalneTraAPI api = new GalneTraAPI();
        api.sendBuyerInvitation(legalCaseId, invitation, new ApiCallback<PostVisitVisitor>() {
            @Override
            public void onSuccess(PostVisitVisitor model) {
                callback.onSuccess(model);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Fetches the case's visitors, and on success the very list instance received from the API
     * callback is passed on.
     */
    public void requestVisitors(Integer legalCaseId, RepositoryCallback<List<PostVisitVisitor>> callback) {
        GalneTraAPI api = new GalneTraAPI();
        api.getPostVisitVisitors(legalCaseId, new ApiCallback<List<PostVisitVisitor>>() {
            @Override
            public void onSuccess(List<PostVisitVisitor> list) {
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);

            }
        });
    }

    public void sendVisitorReport(Integer legalCaseId, Integer visitorId, String email,
                                  RepositoryCallback<Void> callback) {
        GalneTraAPI api = new GalneTraAPI();
        // Only the id is set on this otherwise empty visitor, which serves as a reference inside
        // the notification; for example, visitorId 7 with an email yields a report whose visitor
        // carries id 7 and nothing else.
        PostVisitVisitor visitor = new PostVisitVisitor();
        visitor.setId(visitorId);
        PropertyReportNotification report = new PropertyReportNotification();
        report.setVisitor(visitor);
        report.setEmail(email);
        api.sendVisitorReport(legalCaseId, report, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(aVoid);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Re-sends an invitation to an already known visitor by id, through a different API method
     * than the overload taking a BuyerInvitation.
     */
    public void sendVisitorInvitation(Integer legalCaseId, Integer visitorId,
                                      RepositoryCallback<Void> callback) {
        GalneTraAPI api = new GalneTraAPI();
        api.sendVisitorInvitation(legalCaseId, visitorId, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(aVoid);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Removal maps to the API's disableVisitor, so a success here means the API call to disable
     * the visitor succeeded.
     */
    public void removeVisitor(Integer legalCaseId, Integer visitorId, RepositoryCallback<Void> callback) {
        GalneTraAPI api = new GalneTraAPI();
        api.disableVisitor(legalCaseId, visitorId, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(aVoid);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);

            }
        });

    }
}
