/*
 * Declares two repository calls for a case: posting a report answer whose outcome reaches a
 * callback, and sending a visitor report that returns nothing.
 */
package fr.galnetra.galnetra.postVisitPropertyReport.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.PropertyReport;

public interface PostVisitPropertyReportRepository {

    void postReportAnswer(Integer legalCaseId, PropertyReport answer, RepositoryCallback<Void> repositoryCallback);

    void sendVisitorReport(Integer legalCaseId, Integer visitorId, String notifyEmail);
}
