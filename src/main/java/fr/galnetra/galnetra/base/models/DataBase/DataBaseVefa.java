/*
 * Record shaped like DataBaseSaleAct: case id, creation time, a main file id with its upload time,
 * the registered letter and proof file ids, and a signature time, all plain nullable fields behind
 * getters and setters.
 */
package fr.galnetra.galnetra.base.models.DataBase;

import java.sql.Timestamp;

public class DataBaseVefa {
    private Integer id;
    /**
     * As in DataBaseSaleAct, the accessors are getLegalCaseid and setLegalCaseid, with a
     * lower-case d.
     */
    private Integer legalCaseid;
    private Timestamp creationTime;
    private String vefaFileId;
    private String registeredLetterProofFileId;
    private String registeredLetterFileId;
    /**
     * Set on its own; setVefaFileId does not stamp it, so a caller that stores a file must also
     * set this time if it is to be recorded.
     */
    private Timestamp vefaFileUploadTime;
    private Timestamp signatureTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLegalCaseid() {
        return legalCaseid;
    }

    public void setLegalCaseid(Integer legalCaseid) {
        this.legalCaseid = legalCaseid;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public String getVefaFileId() {
        return vefaFileId;
    }

    public void setVefaFileId(String vefaFileId) {
        this.vefaFileId = vefaFileId;
    }

    public String getRegisteredLetterProofFileId() {
        return registeredLetterProofFileId;
    }

    public void setRegisteredLetterProofFileId(String registeredLetterProofFileId) {
        this.registeredLetterProofFileId = registeredLetterProofFileId;
    }

    public Timestamp getVefaFileUploadTime() {
        return vefaFileUploadTime;
    }

    public void setVefaFileUploadTime(Timestamp vefaFileUploadTime) {
        this.vefaFileUploadTime = vefaFileUploadTime;
    }

    public Timestamp getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(Timestamp signatureTime) {
        this.signatureTime = signatureTime;
    }

    public String getRegisteredLetterFileId() {
        return registeredLetterFileId;
    }

    public void setRegisteredLetterFileId(String registeredLetterFileId) {
        this.registeredLetterFileId = registeredLetterFileId;
    }
}
