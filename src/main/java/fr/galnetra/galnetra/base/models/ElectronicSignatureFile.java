/*
 * Describes one document within an electronic signature, tied to it by signatureId. Three
 * FileInformation slots hold the original upload, the file prepared for signing and the signed
 * result. All fields are nullable wrappers with plain accessors, so a slot stays null until a
 * caller fills it.
 */
package fr.galnetra.galnetra.base.models;

public class ElectronicSignatureFile {

    private Integer id;
    private Integer signatureId;
    private FileInformation originalFile;
    private FileInformation toSignFile;
    private FileInformation signedFile;
    /**
     * A Boolean wrapper, so it may be null as well as true or false. Readers must handle the unset
     * case before unboxing.
     */
    private Boolean signatureFieldsIncluded;
    /**
     * Position of this file among the signature's files. No range or uniqueness is checked here.
     */
    private Integer order;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
    }

    public FileInformation getOriginalFile() {
        return originalFile;
    }

    public void setOriginalFile(FileInformation originalFile) {
        this.originalFile = originalFile;
    }

    public FileInformation getToSignFile() {
        return toSignFile;
    }

    public void setToSignFile(FileInformation toSignFile) {
        this.toSignFile = toSignFile;
    }

    public FileInformation getSignedFile() {
        return signedFile;
    }

    public void setSignedFile(FileInformation signedFile) {
        this.signedFile = signedFile;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Boolean getSignatureFieldsIncluded() {
        return signatureFieldsIncluded;
    }

    public void setSignatureFieldsIncluded(Boolean signatureFieldsIncluded) {
        this.signatureFieldsIncluded = signatureFieldsIncluded;
    }
}
