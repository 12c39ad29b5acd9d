/*
 * Links a signatory, by signatoryId, to what it acts for. type names the kind of link, and
 * legalCaseContract carries the contract interlocutor when that kind applies. Accessors are plain
 * and unchecked.
 */
package fr.galnetra.galnetra.base.models;

public class ElectronicSignatureSignatoryAssociation {

    private Integer id;
    private Integer signatoryId;
    private Type type;
    private SignatoryLegalCaseContractAssociation legalCaseContract;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSignatoryId() {
        return signatoryId;
    }

    public void setSignatoryId(Integer signatoryId) {
        this.signatoryId = signatoryId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public SignatoryLegalCaseContractAssociation getLegalCaseContract() {
        return legalCaseContract;
    }

    public void setLegalCaseContract(SignatoryLegalCaseContractAssociation legalCaseContract) {
        this.legalCaseContract = legalCaseContract;
    }

    /**
     * Has only three constants and no ORGANIZATION_DOCUMENT. It is also a separate enum from
     * ElectronicSignatureAssociation.Type, so values cannot be passed between the two.
     */
    public enum Type {
        LEGAL_CASE_FORM_DOCUMENT,
        USER,
        LEGAL_CASE_CONTRACT,
    }

}
