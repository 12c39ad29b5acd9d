/*
 * Summarizes new messages on one channel for one interlocutor: how many arrived, who sent the last
 * one and its content. It also carries its own id and a separate notificationId. All fields are
 * plain nullable values with getters and setters.
 */
package fr.galnetra.galnetra.base.models;

public class NewMessageNotification {

    private Integer channelId;
    /**
     * An Integer wrapper, so it can be null. No check keeps it non-negative.
     */
    private Integer messagesCount;
    private String lastMessageSender;
    private String lastMessageContent;
    /**
     * id and notificationId are distinct fields, and setting one leaves the other untouched.
     */
    private Integer id;
    private Integer interlocutorId;
    private Integer notificationId;

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getMessagesCount() {
        return messagesCount;
    }

    public void setMessagesCount(Integer messagesCount) {
        this.messagesCount = messagesCount;
    }

    public String getLastMessageSender() {
        return lastMessageSender;
    }

    public void setLastMessageSender(String lastMessageSender) {
        this.lastMessageSender = lastMessageSender;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInterlocutorId() {
        return interlocutorId;
    }

    public void setInterlocutorId(Integer interlocutorId) {
        this.interlocutorId = interlocutorId;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

}
