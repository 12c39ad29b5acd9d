/*
 * Holds one electronic signature record: its identifiers, times, document details, a linked
 * association and the lists of files and signatories. The class has only getters and setters, so
 * every field starts null and stays exactly as given. No method computes a state from the times or
 * checks the lists.
 */
package fr.galnetra.galnetra.base.models;

import java.sql.Timestamp;
import java.util.List;

public class ElectronicSignature {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private Integer id;
    /**
     * providerId is the only identifier kept as a String rather than an Integer.
     */
    private String providerId;
    private Integer creatorUserId;
    private Integer paymentId;
    /**
     * The three times are independent; nothing here orders them or keeps signatureTime and
     * cancelationTime from both being set.
     */
    private Timestamp creationTime;
    private Timestamp signatureTime;
    private Timestamp cancelationTime;
    private String documentName;
    private String documentType;
    private String documentTypeLabel;
    /**
     * association is a single nested ElectronicSignatureAssociation, replaced whole by its setter.
     */
    private ElectronicSignatureAssociation association;
    /**
     * Unboxing a null canDownloadFiles into a boolean throws NullPointerException, so callers
     * should treat null apart from false.
     */
    private Boolean canDownloadFiles;

    /**
     * Both lists are stored by reference and may be null rather than empty when never set.
     */
    private List<ElectronicSignatureFile> files;
    private List<ElectronicSignatureSignatory> signatories;

    // MARK: -
    // MARK: GETTERS

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<ElectronicSignatureSignatory> getSignatories() {
        return signatories;
    }

    public void setSignatories(List<ElectronicSignatureSignatory> signatories) {
        this.signatories = signatories;
    }

    public Integer getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(Integer creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentTypeLabel() {
        return documentTypeLabel;
    }

    public void setDocumentTypeLabel(String documentTypeLabel) {
        this.documentTypeLabel = documentTypeLabel;
    }

    /**
     * Returns the stored list itself, so edits through it change this record.
     */
    public List<ElectronicSignatureFile> getFiles() {
        return files;
    }

    public void setFiles(List<ElectronicSignatureFile> files) {
        this.files = files;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    /**
     * Timestamps are shared, not copied, between the caller and this record.
     */
    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public Timestamp getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(Timestamp signatureTime) {
        this.signatureTime = signatureTime;
    }

    public Timestamp getCancelationTime() {
        return cancelationTime;
    }

    public void setCancelationTime(Timestamp cancelationTime) {
        this.cancelationTime = cancelationTime;
    }

    public ElectronicSignatureAssociation getAssociation() {
        return association;
    }

    public void setAssociation(ElectronicSignatureAssociation association) {
        this.association = association;
    }

    public Boolean getCanDownloadFiles() {
        return canDownloadFiles;
    }

    public void setCanDownloadFiles(Boolean canDownloadFiles) {
        this.canDownloadFiles = canDownloadFiles;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
