/*
 * Record for a sale act: an id, the case id and a creation time, plus string ids for the act
 * project, the final act file, the registered letter and its proof. It also holds timestamps for
 * the act upload and the signature. The accessors only read and write fields, so any of them can
 * be null.
 */
package fr.galnetra.galnetra.base.models.DataBase;

import java.sql.Timestamp;

public class DataBaseSaleAct {
    private Integer id;
    /**
     * Lower-case d here, so the accessors are getLegalCaseid and setLegalCaseid, unlike
     * getLegalCaseId on the reservation and compromise records; code mapping the case id has to
     * use this exact name.
     */
    private Integer legalCaseid;
    private Timestamp creationTime;
    private String saleActProjectFileId;
    private String saleActFileId;
    private String registeredLetterProofFileId;
    private String registeredLetterFileId;
    /**
     * Kept apart from signatureTime; setSaleActFileId does not stamp it, and no code orders the
     * two timestamps.
     */
    private Timestamp saleActFileUploadTime;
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

    public String getSaleActProjectFileId() {
        return saleActProjectFileId;
    }

    public void setSaleActProjectFileId(String saleActProjectFileId) {
        this.saleActProjectFileId = saleActProjectFileId;
    }

    public String getSaleActFileId() {
        return saleActFileId;
    }

    public void setSaleActFileId(String saleActFileId) {
        this.saleActFileId = saleActFileId;
    }

    public String getRegisteredLetterProofFileId() {
        return registeredLetterProofFileId;
    }

    public void setRegisteredLetterProofFileId(String registeredLetterProofFileId) {
        this.registeredLetterProofFileId = registeredLetterProofFileId;
    }

    public Timestamp getSaleActFileUploadTime() {
        return saleActFileUploadTime;
    }

    public void setSaleActFileUploadTime(Timestamp saleActFileUploadTime) {
        this.saleActFileUploadTime = saleActFileUploadTime;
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
