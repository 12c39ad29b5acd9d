/*
 * Carries three optional values, each null until its setter runs, with no logic beyond get and
 * set.
 */
package fr.galnetra.galnetra.base.models;

public class AppLinkParam {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private Integer legalCaseId;
    private Integer signatureId;
    /**
     * A Boolean with three states; unboxing a null from getVisitors into a boolean throws
     * NullPointerException.
     */
    private Boolean visitors;

    // MARK: -
    // MARK: GETTERS

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public void setLegalCaseId(Integer legalCaseId) {
        this.legalCaseId = legalCaseId;
    }

    public Integer getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
    }

    public Boolean getVisitors() {
        return visitors;
    }

    public void setVisitors(Boolean visitors) {
        this.visitors = visitors;
    }
}
