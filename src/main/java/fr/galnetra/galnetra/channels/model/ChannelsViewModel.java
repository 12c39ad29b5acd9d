/*
 * Display values for one row of the channel list, built by ChannelsPresenter from a
 * ChannelInterlocutor and its notification. The constructor fixes every field except the unread
 * flag, which setNotifIcon can change after construction.
 */
package fr.galnetra.galnetra.channels.model;

/**
 * Row data for one channel, every text ready to show ("" when there is none).
 */
public class ChannelsViewModel {

    private Integer mChannelId;
    private String mChannelName;
    /**
     * Time of the last message, already formatted by DateFormat.getDate, or "" when the channel
     * has no dated last message.
     */
    private String mFormattedUpdate;
    /**
     * Image resource chosen by ChannelUtils.getChannelImg for the channel.
     */
    private Integer mChannelImg;
    private String mLastInterlocutor;
    private String mLastMsg;
    /**
     * True when the case notification for this channel counts more than zero unread messages.
     */
    private boolean mNotifIcon;

    public ChannelsViewModel(Integer channelId, String channelName, String formattedUpdate, Integer channelImg,
                             String lastInterlocutor, String lastMsg, boolean notifIcon) {
        this.mChannelId = channelId;
        this.mChannelName = channelName;
        this.mFormattedUpdate = formattedUpdate;
        this.mChannelImg = channelImg;
        this.mLastInterlocutor = lastInterlocutor;
        this.mLastMsg = lastMsg;
        this.mNotifIcon = notifIcon;
    }

    public Integer getChannelId() {
        return mChannelId;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public String getFormattedUpdate() {
        return mFormattedUpdate;
    }

    public Integer getChannelImg() {
        return mChannelImg;
    }

    public String getLastInterlocutor() {
        return mLastInterlocutor;
    }

    public String getLastMsg() {
        return mLastMsg;
    }

    public boolean getNotifIcon() {
        return mNotifIcon;
    }

    public void setNotifIcon(boolean notifIcon) {
        this.mNotifIcon = notifIcon;
    }
}
