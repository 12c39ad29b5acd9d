/*
 * Requests the channel screen sends onward: load channels, select a channel, clear its unread
 * count.
 */
package fr.galnetra.galnetra.channels;

public interface ChannelsViewOutput {
    void requestChannels();
    void setCurrentChannelInterlocutor(Integer channelId);
    void resetChannelNotifCounter(Integer channelId);
}
