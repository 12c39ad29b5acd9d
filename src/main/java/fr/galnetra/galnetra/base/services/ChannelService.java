/*
 * Keeps the channels of the selected legal case and their messages, filled from GalneTraAPI and
 * kept current by socket events. requestChannels loads the list and memoizes the case id.
 * getChannelMessages later sends that id with each messages request, so channels must be requested
 * before messages. Three observable resources are shared through one lazily created instance: the
 * channel list, the channel with the newest last message, and the channel open in the
 * conversation. The socket handlers change channel objects inside the held list in place and then
 * publish them again.
 */
package fr.galnetra.galnetra.base.services;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.galnetra.galnetra.base.Observable.ObservableRessource;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.ChannelMessage;
import fr.galnetra.galnetra.base.models.ChannelsUpdate;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ChannelService {

    /**
     * Requests, socket events and clear all publish into this same resource object, so references
     * that observers took earlier stay live.
     */
    private ObservableRessource<List<ChannelInterlocutor>> _channels =
            new ObservableRessource(new ArrayList<ChannelInterlocutor>());

    private ObservableRessource<ChannelInterlocutor> _lastChannelUpdated =
            new ObservableRessource<ChannelInterlocutor>(null);

    /**
     * Set only after the channel's messages have loaded, so observers receive it with its messages
     * already attached.
     */
    private ObservableRessource<ChannelInterlocutor> _currentChannelInterlocutor =
            new ObservableRessource<ChannelInterlocutor>(null);

    // Memoized current legal case id
    private Integer _currentLegalCaseId = null;

    private static ChannelService mInstance = null;

    public static ChannelService getInstance() {
        if (mInstance == null) mInstance = new ChannelService();
        return mInstance;
    }

    /**
     * A request goes out only when refresh is set or the id differs from the memoized one; a null
     * id without refresh sends none. clear() runs before a request, so observers see an empty list
     * before the reload; without one the held channels stay.
     */
    public ObservableRessource<List<ChannelInterlocutor>> requestChannels(Integer legalCaseId, boolean refresh) {
        GalneTraAPI api = new GalneTraAPI();

        if (refresh || (legalCaseId != null && !legalCaseId.equals(_currentLegalCaseId))) {
            clear();
            _currentLegalCaseId = legalCaseId;

            api.getChannels(legalCaseId, new ApiCallback<List<ChannelInterlocutor>>() {
                @Override
                public void onSuccess(List<ChannelInterlocutor> result) {
                    // A null result leaves the list cleared by clear() above, and the last-updated
                    // channel stays null.
                    if (result != null) {
                        _channels.update(result);
                        computeLastChannelUpdated(result);
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    // On failure the list is published empty; the last-updated channel stays null
                    // from the earlier clear().
                    _channels.update(new ArrayList<ChannelInterlocutor>());
                }
            });
        }

        return _channels;
    }

    /**
     * Picks the channel whose last message was created latest and publishes it. The first channel
     * with any last message seeds the choice. A later channel replaces it only when both creation
     * times are set and the later one is strictly newer, so on a tie the earlier channel wins.
     * Example: times 10:00, 09:00 and 11:00 give the third channel. An empty list, or a list with
     * no last message anywhere, publishes null.
     */
    private void computeLastChannelUpdated(List<ChannelInterlocutor> list) {
        ChannelInterlocutor last = null;

        if (!list.isEmpty()) {
            for (ChannelInterlocutor c : list) {
                if (last == null && c.getLastMessage() != null)
                    last = c;
                if (last != null
                        && last.getLastMessage() != null
                        && last.getLastMessage().getCreationTime() != null
                        && c.getLastMessage() != null
                        && c.getLastMessage().getCreationTime() != null
                        && last.getLastMessage().getCreationTime().before(c.getLastMessage().getCreationTime()))
                    last = c;
            }
        }

        _lastChannelUpdated.update(last);
    }

    public ObservableRessource<ChannelInterlocutor> getLastChannel() {
        return _lastChannelUpdated;
    }

    public ObservableRessource<ChannelInterlocutor> getCurrentChannelInterlocutor() {
        return _currentChannelInterlocutor;
    }

    /**
     * With a channel, nothing is published until its messages arrive, and on failure the previous
     * current channel stays. A null clears the current channel at once.
     */
    public void setCurrentChannelInterlocutor(final ChannelInterlocutor currentChannelInterlocutor) {
        if (currentChannelInterlocutor != null) {
            getChannelMessages(currentChannelInterlocutor, new RepositoryCallback<List<ChannelMessage>>() {
                @Override
                public void onSuccess(List<ChannelMessage> result) {
                    currentChannelInterlocutor.setMessages(result);
                    _currentChannelInterlocutor.update(currentChannelInterlocutor);
                }

                @Override
                public void onFailure(ApiError error) {
                }
            });
        } else {
            _currentChannelInterlocutor.update(null);
        }
    }

    /**
     * Linear search over the held list, where the first matching channel id wins. Returns null
     * when nothing matches or the list is empty.
     */
    public ChannelInterlocutor getChannelById(Integer channelId) {
        // Get channels contained in observable ressource
        List<ChannelInterlocutor> channelInterlocutors = _channels.getObject();

        // Return null if list is null or empty
        if (channelInterlocutors == null || channelInterlocutors.isEmpty())
            return null;

        // Return matching channel interlocutor
        for (ChannelInterlocutor channelInterlocutor : channelInterlocutors)
            if (channelInterlocutor.getChannelId().equals(channelId))
                return channelInterlocutor;

        return null;
    }

    /**
     * Registers two socket handlers. message/create appends the new message to its channel, and
     * the channels update replaces the whole list.
     */
    public void subscribeToWebSocket() {
        SocketService.getInstance().on("messages", "message/create", args -> {
            JSONObject message = (JSONObject) args[0];

            try {
                // Create a new object mapper
                ObjectMapper mapper = new ObjectMapper();
                // Unknown JSON fields are ignored so that extra server fields do not make parsing
                // fail.
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // Get message from mapper
                ChannelMessage newMessage = mapper.readValue(message.toString(), ChannelMessage.class);

                // Update ressource if a channel matches the message
                if (newMessage != null) {
                    // Messages whose channel is not in the held list are dropped.
                    ChannelInterlocutor channelInterlocutor = getChannelById(newMessage.getChannelId());

                    if (channelInterlocutor != null) {
                        // Add last message
                        channelInterlocutor.setLastMessage(newMessage);

                        // Add message
                        if (channelInterlocutor.getMessages() == null)
                            channelInterlocutor.setMessages(new ArrayList<ChannelMessage>());

                        // A channel whose messages never loaded starts a new list here that holds
                        // only socket messages. The list, last-updated and current-channel
                        // resources are then published in that order; the current channel is
                        // published only when the open conversation is this one.
                        channelInterlocutor.getMessages().add(newMessage);

                        // Update channels list
                        _channels.update();

                        // Update last channel updated
                        _lastChannelUpdated.update(channelInterlocutor);

                        // Update current interlocutor if is same interlocutor
                        if (_currentChannelInterlocutor.getObject() != null && _currentChannelInterlocutor.getObject().getChannelId().equals(channelInterlocutor.getChannelId()))
                            _currentChannelInterlocutor.update(channelInterlocutor);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        SocketService.getInstance().on("channels", "update", args -> {
            JSONObject channelsUpdated = (JSONObject) args[0];

            try {
                // Create a new object mapper
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // Get channels update from mapper
                ChannelsUpdate newUpdate = mapper.readValue(channelsUpdated.toString(), ChannelsUpdate.class);

                // Updates for any case other than the memoized one are ignored. The last-updated
                // channel is not recomputed for a replaced list.
                if (newUpdate != null && newUpdate.getLegalCaseId().equals(_currentLegalCaseId) && newUpdate.getChannels() != null) {
                    // Update channels list
                    _channels.update(newUpdate.getChannels());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends the case id memoized by the last requestChannels call together with the channel id.
     * The server's list is reversed before it reaches the callback, and a null or empty result is
     * passed on unchanged.
     */
    public void getChannelMessages(ChannelInterlocutor channelInterlocutor, final RepositoryCallback<List<ChannelMessage>> callback) {
        GalneTraAPI api = new GalneTraAPI();

        api.getMessages(_currentLegalCaseId, channelInterlocutor.getChannelId(), new ApiCallback<List<ChannelMessage>>() {
            @Override
            public void onSuccess(List<ChannelMessage> result) {
                // Reverse messages order
                if (result != null && !result.isEmpty())
                    Collections.reverse(result);

                callback.onSuccess(result);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Publishes empty values into the existing resources instead of replacing them, so observers
     * stay attached. The memoized case id is kept.
     */
    public void clear() {
        _channels.update(new ArrayList<ChannelInterlocutor>());
        _currentChannelInterlocutor.update(null);
        _lastChannelUpdated.update(null);
    }
}
