package fr.galnetra.galnetra.postVisitPropertyReport.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.PropertyReport;

public interface PostVisitPropertyReportRepository {

    void postReportAnswer(Integer propertyId, PropertyReport answer, RepositoryCallback<Void> repositoryCallback);

    /**
     * Takes no callback, so the caller never learns whether the notification succeeded.
     */
    void sendVisitorReport(Integer propertyId, Integer visitorId, String notifyEmail);
}
