package fr.galnetra.galnetra.postVisit.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.BuyerInvitation;
import fr.galnetra.galnetra.base.models.PostVisitVisitor;

import java.util.List;

/**
 * Asynchronous post-visit operations for one estate; each result arrives through the callback,
 * never as a return value.
 */
public interface PostVisitRepository {

    /**
     * Invites from buyer details and returns the visitor model; the other overload invites a
     * visitor already known by id.
     */
    void sendVisitorInvitation(Integer estateId, BuyerInvitation invitation,
                               RepositoryCallback<PostVisitVisitor> callback);

    void sendVisitorInvitation(Integer estateId, Integer visitorId, RepositoryCallback<Void> callback);

    void sendVisitorReport(Integer estateId, Integer visitorId, String message,
                           RepositoryCallback<Void> callback);

    void requestVisitors(Integer estateId, RepositoryCallback<List<PostVisitVisitor>> callback);

    void removeVisitor(Integer estateId, Integer visitorId, RepositoryCallback<Void> callback);

}
