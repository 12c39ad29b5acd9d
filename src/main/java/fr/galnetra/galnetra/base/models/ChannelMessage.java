/*
 * Holds one channel message as boxed fields with getters and setters. With no declared
 * constructor, Jackson builds it through the implicit no-argument constructor and the public
 * setters, as it must whenever a ChannelInterlocutor is parsed.
 */
package fr.galnetra.galnetra.base.models;

import java.sql.Timestamp;

@SuppressWarnings("WeakerAccess")
public class ChannelMessage {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private Integer id;
    /**
     * Two sender identifiers are kept side by side; nothing here derives one from the other or
     * checks that they agree.
     */
    private Integer senderChannelInterlocutorId;
    /**
     * The getter and setter share the same mutable Timestamp without copying it.
     */
    private Timestamp creationTime;
    private String content;
    private Integer senderInterlocutorId;
    /**
     * channelId, legalCaseId and receiverUserId may each be null; no setter validates its
     * argument.
     */
    private Integer channelId;
    private Integer legalCaseId;
    private Integer receiverUserId;

    // MARK: -
    // MARK: GETTERS

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSenderChannelInterlocutorId() {
        return senderChannelInterlocutorId;
    }

    public void setSenderChannelInterlocutorId(Integer senderChannelInterlocutorId) {
        this.senderChannelInterlocutorId = senderChannelInterlocutorId;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * content is returned as stored, with no trimming and no null check.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getSenderInterlocutorId() {
        return senderInterlocutorId;
    }

    public void setSenderInterlocutorId(Integer senderInterlocutorId) {
        this.senderInterlocutorId = senderInterlocutorId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public void setLegalCaseId(Integer legalCaseId) {
        this.legalCaseId = legalCaseId;
    }

    public Integer getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(Integer receiverUserId) {
        this.receiverUserId = receiverUserId;
    }
}
