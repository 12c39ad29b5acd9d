/*
 * Holds one action record as boxed fields with paired getters and setters and no other logic. The
 * class has only the implicit no-argument constructor, so every field starts null until a setter
 * runs. Callers must check each value before unboxing or using it.
 */
package fr.galnetra.galnetra.base.models;

import fr.galnetra.galnetra.base.models.Contract.Contract;

import java.sql.Timestamp;

/**
 * Silences the IDE inspection that proposes narrowing the access of these public members.
 */
@SuppressWarnings("WeakerAccess")
public class Action {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private Integer id;
    /**
     * userId and receiverUserId are independent fields; nothing here links or compares them.
     */
    private Integer userId;
    private Integer legalCaseId;
    private Integer interlocutorId;
    /**
     * The getter and setter pass the same mutable Timestamp reference without a copy, so changing
     * it outside also changes this Action.
     */
    private Timestamp creationTime;
    /**
     * Each type field and its label or description are stored separately. A setter updates only
     * its own field, so keeping a pair consistent is the caller's job.
     */
    private String typeGeneral;
    private String typeGeneralLabel;
    private String typeMail;
    private String typeMailDescription;
    private String typeSpecific;
    private String typeSpecificDescription;
    private Integer receiverUserId;
    private Contract.Type contractType;

    // MARK: -
    // MARK: GETTERS

    public Integer getId() {
        return id;
    }

    /**
     * Setters accept null and do no validation, so setting null is the same as leaving the field
     * unset.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public void setLegalCaseId(Integer legalCaseId) {
        this.legalCaseId = legalCaseId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getInterlocutorId() {
        return interlocutorId;
    }

    public void setInterlocutorId(Integer interlocutorId) {
        this.interlocutorId = interlocutorId;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public String getTypeGeneral() {
        return typeGeneral;
    }

    public void setTypeGeneral(String typeGeneral) {
        this.typeGeneral = typeGeneral;
    }

    public String getTypeGeneralLabel() {
        return typeGeneralLabel;
    }

    public void setTypeGeneralLabel(String typeGeneralLabel) {
        this.typeGeneralLabel = typeGeneralLabel;
    }

    public String getTypeMail() {
        return typeMail;
    }

    public void setTypeMail(String typeMail) {
        this.typeMail = typeMail;
    }

    public String getTypeMailDescription() {
        return typeMailDescription;
    }

    public void setTypeMailDescription(String typeMailDescription) {
        this.typeMailDescription = typeMailDescription;
    }

    public String getTypeSpecific() {
        return typeSpecific;
    }

    public void setTypeSpecific(String typeSpecific) {
        this.typeSpecific = typeSpecific;
    }

    public String getTypeSpecificDescription() {
        return typeSpecificDescription;
    }

    public void setTypeSpecificDescription(String typeSpecificDescription) {
        this.typeSpecificDescription = typeSpecificDescription;
    }

    public Integer getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(Integer receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public Contract.Type getContractType() {
        return contractType;
    }

    public void setContractType(Contract.Type contractType) {
        this.contractType = contractType;
    }

}
