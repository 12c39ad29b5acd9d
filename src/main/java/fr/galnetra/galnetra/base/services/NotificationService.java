/*
 * Tracks new-message notifications per legal case and per channel in one observable map, shared by
 * a lazily created instance. The map is loaded from GalneTraAPI and extended by socket events. The
 * outer key is the legal case id and the inner key is the channel id, so each channel holds at
 * most one notification: the one put last. resetNotificationByChannelId marks a channel as seen
 * both on the server and in the held map.
 */
package fr.galnetra.galnetra.base.services;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.galnetra.galnetra.base.Observable.ObservableRessource;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

import io.socket.emitter.Emitter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService {

    private static NotificationService mInstance = null;

    private ObservableRessource<HashMap<Integer, HashMap<Integer, Notification>>> _notifications =
            new ObservableRessource(new HashMap<Integer, HashMap<Integer, Notification>>());

    public static NotificationService getInstance(){
        if(mInstance == null) mInstance = new NotificationService();
        return mInstance;
    }

    /**
     * With refresh the map is cleared at once and rebuilt when the response arrives. Without
     * refresh the held map is returned unchanged.
     */
    public ObservableRessource<HashMap<Integer, HashMap<Integer, Notification>>> requestNotifications(boolean refresh) {
        GalneTraAPI api = new GalneTraAPI();

        if (refresh) {
            clear();

            api.getNotifications(new ApiCallback<List<Notification>>() {
                @Override
                public void onSuccess(List<Notification> notifications) {

                    if(notifications == null) return;

                    HashMap<Integer, HashMap<Integer, Notification>> map = new HashMap<>();

                    // Only NEW_MESSAGE notifications with both a case id and a channel id are
                    // kept. For several notifications on the same case and channel, the later one
                    // in the list wins; for example, three for case 4, channel 7 keep the third.
                    for(Notification notification : notifications)
                        if(Notification.Type.NEW_MESSAGE.equals(notification.getType()) &&
                           notification.getLegalCaseId() != null &&
                           notification.getNewMessageNotification() != null &&
                           notification.getNewMessageNotification().getChannelId() != null) {
                            if(map.get(notification.getLegalCaseId()) == null) map.put(notification.getLegalCaseId(), new HashMap<Integer, Notification>());
                            map.get(notification.getLegalCaseId()).put(notification.getNewMessageNotification().getChannelId(), notification);
                        }

                    _notifications.update(map);
                }

                // A failure leaves the empty map that clear() published.
                @Override
                public void onFailure(ApiError error) {
                }
            });
        }

        return _notifications;
    }

    /**
     * updateSeen is sent even when no notification is held for the channel. A held notification
     * gets a seen time of now and a message count of zero, and is sent back through
     * updateNotification. The map is then published again whether or not it changed.
     */
    public void resetNotificationByChannelId(Integer legalCaseId, Integer channelId) {
        HashMap<Integer, HashMap<Integer, Notification>> notifications = _notifications.getObject();
        GalneTraAPI api = new GalneTraAPI();

        // Mark as seen through the API
        api.updateSeen(legalCaseId, channelId);
        if(notifications != null) {
            HashMap<Integer, Notification> notificationsHashMap = notifications.get(legalCaseId);

            if(notificationsHashMap != null) {
                Notification notification = notificationsHashMap.get(channelId);

                if(notification != null) {
                    notification.setSeenTime(new Timestamp(System.currentTimeMillis()));
                    notification.getNewMessageNotification().setMessagesCount(0);
                    api.updateNotification(notification);
                }
            }
        }

        // Update notifications ressource
        _notifications.update(notifications);
    }

    public void subscribeToWebSocket() {
        SocketService.getInstance().on("notifications", "newNotification", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The type is read from the raw JSON before mapping, so other types are skipped
                // without building a Notification. A missing type field throws JSONException,
                // which is caught below.
                JSONObject jsonResponse = (JSONObject) args[0];

                try {
                    String type = jsonResponse.getString("type");

                    if(type.equals("NEW_MESSAGE")) {

                        ObjectMapper objectMapper = new ObjectMapper();
                        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                        Notification notification = objectMapper.readValue(jsonResponse.toString(), Notification.class);

                        Integer legalCaseId = notification.getLegalCaseId();
                        HashMap<Integer, HashMap<Integer, Notification>> notifications = _notifications.getObject();


                        if(notification.getNewMessageNotification() != null &&
                           notification.getNewMessageNotification().getChannelId() != null) {
                            Integer channelId = notification.getNewMessageNotification().getChannelId();

                            // The held map is changed in place and then published again. A case
                            // not yet present gets its inner map created here, and an existing
                            // notification for the same channel is replaced.
                            if(notifications.get(legalCaseId) == null) notifications.put(legalCaseId, new HashMap<Integer, Notification>());
                            notifications.get(legalCaseId).put(channelId, notification);

                            _notifications.update(notifications);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Publishes a new empty map into the same resource, so observers stay attached.
     */
    public void clear() {
        _notifications.update(new HashMap<Integer, HashMap<Integer, Notification>>());
    }
}
