/*
 * Holds one post-visit property report: the visitor id, the answer scores and the time it was
 * created.
 */
package fr.galnetra.galnetra.base.models;

import fr.galnetra.galnetra.utils.StringUtils;

import java.sql.Timestamp;

public class PropertyReport {

    private Integer postVisitVisitorId;
    private PropertyReportAnswer answer;
    private Timestamp creationTime;

    public Integer getPostVisitVisitorId() {
        return postVisitVisitorId;
    }

    public void setPostVisitVisitorId(Integer postVisitVisitorId) {
        this.postVisitVisitorId = postVisitVisitorId;
    }

    /**
     * Returns the answer converted by StringUtils.objectToString, not the PropertyReportAnswer
     * itself, so this getter's type differs from the setter's.
     */
    public String getAnswer() {
        return StringUtils.objectToString(answer);
    }

    public void setAnswer(PropertyReportAnswer answer) {
        this.answer = answer;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }
}
