/*
 * Notification as received from the server, holding its type, its legal case id, a new-message
 * payload and the time it was seen. Only seenTime has a setter, so callers can mark a notification
 * seen locally.
 */
package fr.galnetra.galnetra.base.models;

import java.sql.Timestamp;

/**
 * A notification of the connected user. NEW_MESSAGE ones carry the unread messages of one channel.
 */
public class Notification {

    public enum Type {
        NEW_MESSAGE
    }

    private Integer id;
    private Type type;
    private Integer legalCaseId;
    /**
     * Payload of a NEW_MESSAGE notification; ChannelsPresenter reads its messages count to decide
     * whether a channel row shows as unread.
     */
    private NewMessageNotification newMessageNotification;
    private Timestamp seenTime;

    public Integer getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public NewMessageNotification getNewMessageNotification() {
        return newMessageNotification;
    }

    public Timestamp getSeenTime() {
        return seenTime;
    }

    public void setSeenTime(Timestamp seenTime) {
        this.seenTime = seenTime;
    }
}
