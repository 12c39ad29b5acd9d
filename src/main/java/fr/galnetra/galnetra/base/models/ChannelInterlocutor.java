/*
 * Holds one interlocutor's place in a channel. Jackson builds it through the annotated
 * constructor, where each parameter takes the JSON property of the same name, and the nested
 * ChannelMessage and Organization values come from the same parse. After construction, every field
 * can be replaced through its setter. newMsg is the only field the constructor leaves to its
 * initializer.
 */
package fr.galnetra.galnetra.base.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Silences the IDE inspection that proposes narrowing the access of these public members.
 */
@SuppressWarnings("WeakerAccess")
public class ChannelInterlocutor {

    // MARK: -
    // MARK: ENUM Type

    public enum Type {
        /**
         * By default Jackson maps these by constant name, so a channelTypeId value that matches
         * none of the three fails deserialization, and a missing one arrives as null.
         */
        INTERLOCUTOR_TYPE,
        ORGANIZATION,
        GENERAL
    }

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private Integer id;
    private Integer channelId;
    private Integer interlocutorId;
    private Integer organizationId;
    private Type channelTypeId;
    /**
     * Inside this class the simple name Type means the nested enum above, so the interlocutor type
     * has to be written with its full package name.
     */
    private fr.galnetra.galnetra.base.models.Interlocutor.Type interlocutorTypeId;
    private fr.galnetra.galnetra.base.models.Interlocutor.Type[] interlocutorsTypes;
    /**
     * lastMessage and messages are set independently; nothing keeps lastMessage equal to the last
     * entry of messages.
     */
    private ChannelMessage lastMessage;
    private Organization organization;
    /**
     * The list and the array are kept by reference without a copy, so later changes by the caller
     * show through the getters.
     */
    private List<ChannelMessage> messages;

    /**
     * It is not a constructor parameter, so after parsing it stays false unless setNewMsg changes
     * it; the Boolean setter also accepts null.
     */
    private Boolean newMsg = false;

    // MARK: -
    // MARK: INIT & DEINIT

    @JsonCreator
    public ChannelInterlocutor(@JsonProperty("id") Integer id,
                               @JsonProperty("channelId") Integer channelId,
                               @JsonProperty("interlocutorId") Integer interlocutorId,
                               @JsonProperty("organizationId") Integer organizationId,
                               @JsonProperty("channelTypeId") Type channelTypeId,
                               @JsonProperty("interlocutorTypeId") fr.galnetra.galnetra.base.models.Interlocutor.Type interlocutorTypeId,
                               @JsonProperty("interlocutorsTypes") fr.galnetra.galnetra.base.models.Interlocutor.Type[] interlocutorsTypes,
                               @JsonProperty("lastMessage") ChannelMessage lastMessage,
                               @JsonProperty("organization") Organization organization,
                               @JsonProperty("messages") List<ChannelMessage> messages) {
        // JSON properties that are absent arrive as null, so any of these fields can be null after
        // parsing.
        this.id = id;
        this.channelId = channelId;
        this.interlocutorId = interlocutorId;
        this.organizationId = organizationId;
        this.channelTypeId = channelTypeId;
        this.interlocutorTypeId = interlocutorTypeId;
        this.interlocutorsTypes = interlocutorsTypes;
        this.lastMessage = lastMessage;
        this.organization = organization;
        this.messages = messages;
    }

    // MARK: -
    // MARK: GETTERS

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getInterlocutorId() {
        return interlocutorId;
    }

    public void setInterlocutorId(Integer interlocutorId) {
        this.interlocutorId = interlocutorId;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Returns the nested enum above, not Interlocutor.Type, despite the Id suffix.
     */
    public Type getChannelTypeId() {
        return channelTypeId;
    }

    public void setChannelTypeId(Type channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public fr.galnetra.galnetra.base.models.Interlocutor.Type getInterlocutorTypeId() {
        return interlocutorTypeId;
    }

    public void setInterlocutorTypeId(fr.galnetra.galnetra.base.models.Interlocutor.Type interlocutorTypeId) {
        this.interlocutorTypeId = interlocutorTypeId;
    }

    public fr.galnetra.galnetra.base.models.Interlocutor.Type[] getInterlocutorsTypes() {
        return interlocutorsTypes;
    }

    public void setInterlocutorsTypes(fr.galnetra.galnetra.base.models.Interlocutor.Type[] interlocutorsTypes) {
        this.interlocutorsTypes = interlocutorsTypes;
    }

    public ChannelMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ChannelMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public List<ChannelMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChannelMessage> messages) {
        this.messages = messages;
    }

    public Boolean getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(Boolean newMsg) {
        this.newMsg = newMsg;
    }
}
