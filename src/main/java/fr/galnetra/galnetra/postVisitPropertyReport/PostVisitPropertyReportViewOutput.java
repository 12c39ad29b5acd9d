/*
 * Single action the report screen sends onward: submit a rated answer for a visitor.
 */
package fr.galnetra.galnetra.postVisitPropertyReport;

import fr.galnetra.galnetra.base.models.PropertyReportAnswer;

public interface PostVisitPropertyReportViewOutput {

    void sendReport(Integer visitorId, String email, PropertyReportAnswer answer);

}
