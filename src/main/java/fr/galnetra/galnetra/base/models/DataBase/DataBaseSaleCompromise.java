/*
 * Stores, for a sale compromise, the case id, file ids for the various document bundles,
 * notification time and files, signature data, validation and billing flags, and a post-visit form
 * section. It only keeps what setters receive, with no defaults, validation or derived values.
 * Each of its twenty-five fields is null until assigned, and callers decide which combinations
 * make sense.
 */
package fr.galnetra.galnetra.base.models.DataBase;

import fr.galnetra.galnetra.base.models.SignaturePlace;
import fr.galnetra.galnetra.base.models.SignatureType;

import java.sql.Timestamp;

public class DataBaseSaleCompromise {
    private Integer id;
    private Integer legalCaseId;
    private Timestamp creationTime;
    /**
     * Every *FileId field is a String handled only as an opaque value; nothing here checks that it
     * refers to a stored file, and documentsFileId, documentsListFileId and documentsMergedFileId
     * are set separately with no code keeping them consistent.
     */
    private String documentsFileId;
    private String documentsListFileId;
    /**
     * progression and postVisitFormProgression are two separate Double fields with no range
     * enforced; updating one never touches the other.
     */
    private Double progression;
    /**
     * Field and accessors spell it compromisFileId, without a final e, so getters and setters must
     * use that exact name.
     */
    private String compromisFileId;
    private String contractProjectFileId;
    private String documentsMergedFileId;
    /**
     * Mirrors the signature fields of DataBaseReservationContract (id, type, place, time,
     * sellerSignatory) with the same types, yet no shared type or code keeps the two classes in
     * step.
     */
    private Integer signatureId;
    private SignatureType signatureType;
    private SignaturePlace signaturePlace;
    /**
     * The notification time and the two notification file ids are three independent fields;
     * setting the time neither requires nor fills the file ids.
     */
    private Timestamp electronicNotificationTime;
    private String electronicNotificationListFileId;
    private String electronicNotificationDocumentsFileId;
    private Timestamp signatureTime;
    private String annexesFileId;
    /**
     * paperValidation, askValidation, postVisitEnabled, oldBilling and credited are boxed
     * Booleans, so reading one as a primitive boolean when it was never set throws
     * NullPointerException.
     */
    private Boolean paperValidation;
    private Boolean askValidation;
    /**
     * postVisitEnabled is only a stored flag; setPostVisitFormProgression does not check it, so a
     * progression can be stored while the flag is false or null.
     */
    private Boolean postVisitEnabled;
    private Double postVisitFormProgression;
    private Boolean oldBilling;
    private Boolean credited;
    /**
     * Another String file id, kept apart from the electronic notification fields; none of their
     * setters clears or changes the others.
     */
    private String byHandDeliveryFileId;
    private Integer sellerSignatory;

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

    public String getDocumentsFileId() {
        return documentsFileId;
    }

    public void setDocumentsFileId(String documentsFileId) {
        this.documentsFileId = documentsFileId;
    }

    public String getDocumentsListFileId() {
        return documentsListFileId;
    }

    public void setDocumentsListFileId(String documentsListFileId) {
        this.documentsListFileId = documentsListFileId;
    }

    public Double getProgression() {
        return progression;
    }

    public void setProgression(Double progression) {
        this.progression = progression;
    }

    public String getCompromisFileId() {
        return compromisFileId;
    }

    public void setCompromisFileId(String compromisFileId) {
        this.compromisFileId = compromisFileId;
    }

    public Integer getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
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

    public String getContractProjectFileId() {
        return contractProjectFileId;
    }

    public void setContractProjectFileId(String contractProjectFileId) {
        this.contractProjectFileId = contractProjectFileId;
    }

    public String getDocumentsMergedFileId() {
        return documentsMergedFileId;
    }

    public void setDocumentsMergedFileId(String documentsMergedFileId) {
        this.documentsMergedFileId = documentsMergedFileId;
    }

    public Timestamp getElectronicNotificationTime() {
        return electronicNotificationTime;
    }

    public void setElectronicNotificationTime(Timestamp electronicNotificationTime) {
        this.electronicNotificationTime = electronicNotificationTime;
    }

    public String getElectronicNotificationListFileId() {
        return electronicNotificationListFileId;
    }

    public void setElectronicNotificationListFileId(String electronicNotificationListFileId) {
        this.electronicNotificationListFileId = electronicNotificationListFileId;
    }

    public String getElectronicNotificationDocumentsFileId() {
        return electronicNotificationDocumentsFileId;
    }

    public void setElectronicNotificationDocumentsFileId(String electronicNotificationDocumentsFileId) {
        this.electronicNotificationDocumentsFileId = electronicNotificationDocumentsFileId;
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

    public Boolean getOldBilling() {
        return oldBilling;
    }

    public void setOldBilling(Boolean oldBilling) {
        this.oldBilling = oldBilling;
    }

    public Boolean getCredited() {
        return credited;
    }

    public void setCredited(Boolean credited) {
        this.credited = credited;
    }

    public String getByHandDeliveryFileId() {
        return byHandDeliveryFileId;
    }

    public void setByHandDeliveryFileId(String byHandDeliveryFileId) {
        this.byHandDeliveryFileId = byHandDeliveryFileId;
    }

    public Integer getSellerSignatory() {
        return sellerSignatory;
    }

    public void setSellerSignatory(Integer sellerSignatory) {
        this.sellerSignatory = sellerSignatory;
    }

    /**
     * Returns the boxed value as stored; callers doing arithmetic with it must handle null first,
     * since unboxing null throws.
     */
    public Double getPostVisitFormProgression() {
        return postVisitFormProgression;
    }

    public void setPostVisitFormProgression(Double postVisitFormProgression) {
        this.postVisitFormProgression = postVisitFormProgression;
    }

    public Boolean getPostVisitEnabled() {
        return postVisitEnabled;
    }

    public void setPostVisitEnabled(Boolean postVisitEnabled) {
        this.postVisitEnabled = postVisitEnabled;
    }
}
