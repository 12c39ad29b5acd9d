/*
 * Pairs a legalCaseId with a list of ChannelInterlocutor records; both start null until set.
 */
package fr.galnetra.galnetra.base.models;

import java.util.List;

public class ChannelsUpdate {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private Integer legalCaseId;
    private List<ChannelInterlocutor> channels;

    // MARK: -
    // MARK: GETTERS

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public void setLegalCaseId(Integer legalCaseId) {
        this.legalCaseId = legalCaseId;
    }

    public List<ChannelInterlocutor> getChannels() {
        return channels;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getChannels.
     */
    public void setChannels(List<ChannelInterlocutor> channels) {
        this.channels = channels;
    }
}
