/*
 * Describes one stored file by its id, name, size, checksum, content type, page count and upload
 * time. It also records the legal case and interlocutor type the file belongs to, and whether it
 * is static or publicly accessible. ElectronicSignatureFile uses it for each of its three file
 * slots. All fields are nullable wrappers with plain getters and setters.
 */
package fr.galnetra.galnetra.base.models;

import java.sql.Timestamp;

public class FileInformation {
    /**
     * The identifier is a String, unlike the Integer ids of most other models here.
     */
    private String id;
    private String name;
    /**
     * Despite the Id suffix, this field holds the Interlocutor.Type enum constant itself, not a
     * number.
     */
    private Interlocutor.Type interlocutorTypeId;
    private Integer legalCaseId;
    private Long size;
    private String groupedTitle;
    private String checksum;
    private String contentType;
    private Integer pages;
    /**
     * staticFile and publicAccess are Boolean wrappers: null means unset, and unboxing a null
     * throws NullPointerException.
     */
    private Boolean staticFile;
    /**
     * Stored as a single String. Any structure inside it is left to callers.
     */
    private String questions;
    private Timestamp uploadTime;
    private Boolean publicAccess;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Interlocutor.Type getInterlocutorTypeId() {
        return interlocutorTypeId;
    }

    public void setInterlocutorTypeId(Interlocutor.Type interlocutorTypeId) {
        this.interlocutorTypeId = interlocutorTypeId;
    }

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public void setLegalCaseId(Integer legalCaseId) {
        this.legalCaseId = legalCaseId;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getGroupedTitle() {
        return groupedTitle;
    }

    public void setGroupedTitle(String groupedTitle) {
        this.groupedTitle = groupedTitle;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public Boolean getStaticFile() {
        return staticFile;
    }

    public void setStaticFile(Boolean staticFile) {
        this.staticFile = staticFile;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public Timestamp getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Timestamp uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Boolean getPublicAccess() {
        return publicAccess;
    }

    public void setPublicAccess(Boolean publicAccess) {
        this.publicAccess = publicAccess;
    }

}
