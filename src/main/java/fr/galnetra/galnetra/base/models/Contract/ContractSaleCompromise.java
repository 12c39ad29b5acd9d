/*
 * Sale-compromise model copied field by field from a DataBaseSaleCompromise by its only
 * constructor, then edited through setters. It carries two separate progress values, one for the
 * compromise and one for the post-visit form, next to a post-visit switch, validation flags, a
 * file id and ids. Every field is a boxed type or String, so each getter can return null when the
 * source held null.
 */
package fr.galnetra.galnetra.base.models.Contract;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseSaleCompromise;

public class ContractSaleCompromise extends Contract {

    private Integer id;
    private Double progression;
    /**
     * The constructor replaces this default with the source value.
     */
    private Boolean paperValidation = false;
    private String compromisFileId;
    /**
     * As with paperValidation, the constructor overwrites this false default, so the field may end
     * up null.
     */
    private Boolean askValidation = false;
    /**
     * Has no default; the constructor keeps whatever the source returns, null included.
     */
    private Boolean postVisitEnabled;
    private Integer signatureId;

    /**
     * Kept apart from progression; the constructor copies each from its own source getter, so the
     * two values never mix.
     */
    private Double postVisitFormProgression;

    /**
     * Copies every field from the compromise. A null compromise throws NullPointerException.
     */
    public ContractSaleCompromise(DataBaseSaleCompromise compromise) {
        this.id = compromise.getId();
        this.progression = compromise.getProgression();
        this.paperValidation = compromise.getPaperValidation();
        this.askValidation = compromise.getAskValidation();
        this.compromisFileId = compromise.getCompromisFileId();
        this.postVisitFormProgression = compromise.getPostVisitFormProgression();
        this.postVisitEnabled = compromise.getPostVisitEnabled();
        this.signatureId = compromise.getSignatureId();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getProgression() {
        return progression;
    }

    public void setProgression(Double progression) {
        this.progression = progression;
    }

    public Boolean getPaperValidation() {
        return paperValidation;
    }

    public void setPaperValidation(Boolean paperValidation) {
        this.paperValidation = paperValidation;
    }

    public String getCompromisFileId() {
        return compromisFileId;
    }

    public void setCompromisFileId(String compromisFileId) {
        this.compromisFileId = compromisFileId;
    }

    public Boolean getAskValidation() {
        return askValidation;
    }

    public void setAskValidation(Boolean askValidation) {
        this.askValidation = askValidation;
    }

    public Double getPostVisitFormProgression() {
        return postVisitFormProgression;
    }

    public void setPostVisitFormProgression(Double postVisitFormProgression) {
        this.postVisitFormProgression = postVisitFormProgression;
    }

    /**
     * Unboxing this into a boolean test throws NullPointerException when the source held null.
     */
    public Boolean getPostVisitEnabled() {
        return postVisitEnabled;
    }

    public void setPostVisitEnabled(Boolean postVisitEnabled) {
        this.postVisitEnabled = postVisitEnabled;
    }

    public Integer getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
    }
}
