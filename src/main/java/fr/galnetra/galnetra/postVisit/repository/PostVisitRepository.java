/*
 * Declares the post-visit operations a caller can start for a legal case: inviting a visitor,
 * sending a visitor's report, listing visitors and removing one. Each method takes the case id
 * first.
 */
package fr.galnetra.galnetra.postVisit.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.BuyerInvitation;
import fr.galnetra.galnetra.base.models.PostVisitVisitor;

import java.util.List;

/**
 * Asynchronous post-visit operations for one legal case; each result arrives through the callback,
 * never as a return value.
 */
public interface PostVisitRepository {

    /**
     * This overload takes a full invitation and yields the created visitor, while the one below
     * re-invites a known visitor by id and yields nothing.
     */
    void sendVisitorInvitation(Integer legalCaseId, BuyerInvitation invitation,
                               RepositoryCallback<PostVisitVisitor> callback);

    void sendVisitorInvitation(Integer legalCaseId, Integer visitorId, RepositoryCallback<Void> callback);

    void sendVisitorReport(Integer legalCaseId, Integer visitorId, String email,
                           RepositoryCallback<Void> callback);

    void requestVisitors(Integer legalCaseId, RepositoryCallback<List<PostVisitVisitor>> callback);

    void removeVisitor(Integer legalCaseId, Integer visitorId, RepositoryCallback<Void> callback);

}
