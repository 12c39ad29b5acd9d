/*
 * Pairs an email address with the PostVisitVisitor it concerns, as two plain nullable fields with
 * getters and setters.
 */
package fr.galnetra.galnetra.base.models;

public class PropertyReportNotification {

    private String email;
    private PostVisitVisitor visitor;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public PostVisitVisitor getVisitor() {
        return visitor;
    }

    public void setVisitor(PostVisitVisitor visitor) {
        this.visitor = visitor;
    }
}
