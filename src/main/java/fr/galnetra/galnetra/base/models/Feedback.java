/*
 * Carries one feedback submission: free text, its object line, an optional legal case id and an
 * attached file id, all as nullable fields with plain accessors.
 */
package fr.galnetra.galnetra.base.models;

public class Feedback {

    private String feedback;
    private String object;
    private Integer legalCaseId;
    /**
     * A String id, matching the String id type of FileInformation rather than an Integer.
     */
    private String attachedFileId;

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public void setLegalCaseId(Integer legalCaseId) {
        this.legalCaseId = legalCaseId;
    }

    public String getAttachedFileId() {
        return attachedFileId;
    }

    public void setAttachedFileId(String attachedFileId) {
        this.attachedFileId = attachedFileId;
    }

}
