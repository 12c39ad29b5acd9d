/*
 * Tests NotificationService's unread counts, kept per legal case and per channel, for the
 * logged-in notary. Setup logs in and loads the notifications, then waits until case 1, channel
 * 102 holds one unread message. Counts are read back through the service's map, which goes from
 * case id to a map from channel id to notification. One test checks that live socket messages
 * update the counts. The other resets channels and checks the requests the backend receives.
 */
package fr.galnetra.galnetra.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;
import io.socket.client.Socket;

public class NotificationServiceTest extends AppTestCase {

    private final NotificationService service = NotificationService.getInstance();

    @Before
    public void logInAsTheNotary() throws Exception {
        AppService.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        boolean[] done = {false};
        new GalneTraAPI().authentication(PRO, PRO_PASSWORD, new ApiCallback<User>() {
            public void onSuccess(User user) { done[0] = true; }

            public void onFailure(ApiError error) { }
        });
        waitFor("login", () -> done[0]);
        service.requestNotifications(true);
        waitFor("notifications", () -> unread(1, 102) == 1);
    }

    /** Unread messages held for that case and channel, -1 when none is held. */
    private int unread(int caseId, int channelId) {
        // Walks case id, then channel id, then the message count. For example, after setup, (1,
        // 102) gives 1, and a channel with no notification gives -1.
        HashMap<Integer, Notification> byChannel = service.requestNotifications(false).getObject().get(caseId);
        Notification n = byChannel == null ? null : byChannel.get(channelId);
        return n == null ? -1 : n.getNewMessageNotification().getMessagesCount();
    }

    @Test
    public void liveNotificationsReplaceTheChannelsCount() throws Exception {
        SocketService.getInstance().joinNsp();
        boolean[] connected = {false};
        // The connect listener is registered before subscribing, and the wait below holds the
        // posts back until the socket is connected.
        SocketService.getInstance().on("notifications", Socket.EVENT_CONNECT, args -> connected[0] = true);
        service.subscribeToWebSocket();
        waitFor("socket", () -> connected[0]);
        asUser(BUYER, BUYER_PASSWORD, "POST", "legal-cases/1/channels/102/messages", "{\"content\":\"Et la date ?\"}");
        // A second message from the buyer raises channel 102's count from 1 to 2.
        waitFor("second unread message", () -> unread(1, 102) == 2);
        asUser(BUYER, BUYER_PASSWORD, "POST", "legal-cases/1/channels/101/messages", "{\"content\":\"Bonjour\"}");
        // A message on channel 101 creates its own entry, and channel 102 keeps its count of 2.
        waitFor("other channel", () -> unread(1, 101) == 1);
        assertEquals(2, unread(1, 102));
    }

    @Test
    public void resetZeroesTheChannelAndTellsTheBackend() throws Exception {
        service.resetNotificationByChannelId(1, 101);
        service.resetNotificationByChannelId(1, 102);
        // The count drops to 0 at once, without waiting for the backend's answer.
        assertEquals(0, unread(1, 102));
        // The trailing space ends the path, so only notification 1 matches and, for example,
        // "/notifications/10" would not.
        waitFor("seen", () -> received("PUT /legal-cases/1/channels/102/messages/seen") && received("PUT /notifications/1 "));
        assertTrue(received("PUT /legal-cases/1/channels/101/messages/seen"));
        // Afterwards the backend lists no notifications for the notary.
        assertEquals("[]", asUser(PRO, PRO_PASSWORD, "GET", "notifications", null));
    }
}
