/*
 * Tests how ChannelService handles socket events, with the buyer logged in and case 1's channels
 * loaded. Setup logs in, requests the channels, joins the socket namespaces, subscribes the
 * service, and waits until all three namespaces report a connection. Messages are posted as the
 * notary through asUser, so they reach the buyer only as live events. A counter on
 * "newNotification" lets a test wait for events that should leave the channel state unchanged.
 */
package fr.galnetra.galnetra.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.ChannelMessage;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;
import io.socket.client.Socket;

public class ChannelServiceTest extends AppTestCase {

    private final ChannelService service = ChannelService.getInstance();
    /**
     * Counts "newNotification" events. This gives a test a signal that case 2 events have arrived
     * even though no channel changes.
     */
    private final AtomicInteger notified = new AtomicInteger();

    /** The buyer, logged in, holds case 1's channels (101, 102) and listens to the sockets. */
    @Before
    public void logInAsTheBuyer() throws Exception {
        AppService.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda
        // reads. A failed login never sets it.
        boolean[] done = {false};
        new GalneTraAPI().authentication(BUYER, BUYER_PASSWORD, new ApiCallback<User>() {
            public void onSuccess(User user) { done[0] = true; }

            public void onFailure(ApiError error) { }
        });
        waitFor("login", () -> done[0]);
        service.requestChannels(1, true);
        // Channel 102 appearing is the sign that case 1's channel list has arrived.
        waitFor("channels", () -> service.getChannelById(102) != null);
        SocketService.getInstance().joinNsp();
        AtomicInteger connected = new AtomicInteger();
        // Counts connect events across the three namespaces. Setup waits for all three before any
        // test posts, so no message is sent before the sockets listen.
        for (String nsp : new String[]{"messages", "channels", "notifications"})
            SocketService.getInstance().on(nsp, Socket.EVENT_CONNECT, args -> connected.incrementAndGet());
        service.subscribeToWebSocket();
        SocketService.getInstance().on("notifications", "newNotification", args -> notified.incrementAndGet());
        waitFor("sockets", () -> connected.get() == 3);
    }

    private static void postAsNotary(int caseId, int channelId, String content) throws Exception {
        // The JSON body is built by string concatenation, so the content must not contain quotes
        // or backslashes.
        asUser(PRO, PRO_PASSWORD, "POST", "legal-cases/" + caseId + "/channels/" + channelId + "/messages", "{\"content\":\"" + content + "\"}");
    }

    private static String lastContent(ChannelInterlocutor channel) {
        List<ChannelMessage> messages = channel.getMessages();
        // Returns null when no message list is loaded. A non-null list must hold at least one
        // message.
        return messages == null ? null : messages.get(messages.size() - 1).getContent();
    }

    @Test
    public void newMessageGoesToItsChannelAndToTheOpenConversationOnly() throws Exception {
        service.setCurrentChannelInterlocutor(service.getChannelById(102));
        // Waits until the open conversation has its channel data before any message is posted.
        waitFor("conversation", () -> service.getCurrentChannelInterlocutor().getObject() != null);
        postAsNotary(1, 101, "Rendez-vous à 10h");
        // A message on channel 101 moves it to last channel, while channel 102 stays the open
        // conversation.
        waitFor("last channel", () -> service.getLastChannel().getObject().getChannelId() == 101);
        assertEquals("Rendez-vous à 10h", service.getLastChannel().getObject().getLastMessage().getContent());
        postAsNotary(1, 102, "Signature jeudi");
        waitFor("open conversation", () -> "Signature jeudi".equals(lastContent(service.getCurrentChannelInterlocutor().getObject())));
        ChannelInterlocutor open = service.getCurrentChannelInterlocutor().getObject();
        assertEquals(Integer.valueOf(102), open.getChannelId());
        // This count also checks that the message posted to channel 101 was not appended to the
        // open conversation.
        assertEquals(2, open.getMessages().size());
    }

    @Test
    public void channelsUpdateReplacesTheListOfTheCurrentCaseOnly() throws Exception {
        postAsNotary(2, 201, "Réservation signée");
        // Case 2's message reaches the buyer as a notification. Waiting for it gives case 2's
        // events time to arrive before the checks below.
        waitFor("case 2 events", () -> notified.get() == 1);
        // Channel 201 belongs to case 2, so it must not be added. Channel 101 still being present
        // shows that case 1's list was not replaced.
        assertNull(service.getChannelById(201));
        assertNotNull(service.getChannelById(101));
        postAsNotary(1, 102, "Signature jeudi");
        // The update carries the channel's whole history; message/create alone adds one message to a list loaded without any.
        waitFor("case 1 update", () -> service.getChannelById(102).getMessages() != null && service.getChannelById(102).getMessages().size() == 2);
        assertEquals("Signature jeudi", lastContent(service.getChannelById(102)));
    }
}
