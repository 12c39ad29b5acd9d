/*
 * Mutable record for a reservation contract. It links to its case by Integer id and holds Integer
 * ids for the writer and the seller signatory, along with a progression value. It also records how
 * and where the contract is signed, the signature id and time, the string ids of the contract and
 * annexes files, and two validation flags. Every field is a boxed or reference type with no
 * initializer, and no setter checks its input, so null means not yet set.
 */
package fr.galnetra.galnetra.base.models.DataBase;

import fr.galnetra.galnetra.base.models.SignaturePlace;
import fr.galnetra.galnetra.base.models.SignatureType;

import java.sql.Timestamp;

public class DataBaseReservationContract {
    private Integer id;
    private Integer legalCaseId;
    private Timestamp creationTime;
    /**
     * writer and sellerSignatory are bare Integer ids, not objects, so resolving them is left to
     * the code that reads this record.
     */
    private Integer writer;
    private Integer sellerSignatory;
    /**
     * Double with no range check in the setter; any value, including null, NaN or a negative
     * number, is stored as given.
     */
    private Double progression;
    private SignatureType signatureType;
    private SignaturePlace signaturePlace;
    /**
     * Only an Integer; nothing here ties signatureId, signatureType, signaturePlace and
     * signatureTime together, so each may be set independently of the others.
     */
    private Integer signatureId;
    private Timestamp signatureTime;
    private String annexesFileId;
    private String contractFileId;
    /**
     * Both flags are Boolean, so a missing value is null rather than false and must be checked
     * before unboxing.
     */
    private Boolean paperValidation;
    private Boolean askValidation;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public void setLegalCaseId(Integer legalCaseId) {
        this.legalCaseId = legalCaseId;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public Integer getWriter() {
        return writer;
    }

    public void setWriter(Integer writer) {
        this.writer = writer;
    }

    public Double getProgression() {
        return progression;
    }

    public void setProgression(Double progression) {
        this.progression = progression;
    }

    public SignatureType getSignatureType() {
        return signatureType;
    }

    public void setSignatureType(SignatureType signatureType) {
        this.signatureType = signatureType;
    }

    public SignaturePlace getSignaturePlace() {
        return signaturePlace;
    }

    public void setSignaturePlace(SignaturePlace signaturePlace) {
        this.signaturePlace = signaturePlace;
    }

    public Timestamp getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(Timestamp signatureTime) {
        this.signatureTime = signatureTime;
    }

    public String getAnnexesFileId() {
        return annexesFileId;
    }

    public void setAnnexesFileId(String annexesFileId) {
        this.annexesFileId = annexesFileId;
    }

    public Integer getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public void setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public Boolean getPaperValidation() {
        return paperValidation;
    }

    public void setPaperValidation(Boolean paperValidation) {
        this.paperValidation = paperValidation;
    }

    public Boolean getAskValidation() {
        return askValidation;
    }

    public void setAskValidation(Boolean askValidation) {
        this.askValidation = askValidation;
    }

    public Integer getSellerSignatory() {
        return sellerSignatory;
    }

    public void setSellerSignatory(Integer sellerSignatory) {
        this.sellerSignatory = sellerSignatory;
    }
}
