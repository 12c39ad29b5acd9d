/*
 * Feeds push messages straight to the messaging service's onMessageReceived and checks what it
 * posts to the system NotificationManager. It then replays a tap on the posted notification by
 * taking the intent saved in its content PendingIntent. That intent either starts a fresh main
 * screen or goes as a new intent to a running one, which must land on the notified case, switch to
 * the Messages tab and open that conversation. The cases covered are a message in the conversation
 * already open, a newer message replacing an older one, a tap while another case is shown, and a
 * case picked after such a start.
 */
package fr.galnetra.galnetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.discussion.DiscussionActivityView;
import fr.galnetra.galnetra.mainActivity.LogOutTest;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class FirebaseMessagingUtilsTest extends AppTestCase {

    private static final String NANTES = "Appartement neuf, Nantes";

    /**
     * Built once per test instance, so each test reads the notifications posted through this
     * service's own system NotificationManager.
     */
    private final FirebaseMessagingUtils service = Robolectric.buildService(FirebaseMessagingUtils.class).create().get();

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Only legalCaseId and channelId go in the data, as strings, and the notification title is
     * always the sender Claire Martin.
     */
    private void receive(String legalCaseId, String channelId, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("legalCaseId", legalCaseId);
        data.put("channelId", channelId);
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Claire Martin", body)));
    }

    /** The main screen the system starts when the posted notification is tapped, once it shows its case. */
    private ActivityController<MainActivityView> tap(Notification notification) throws Exception {
        // The saved intent is what the system would deliver on a tap, and setup brings the new
        // screen up to resumed before its title is polled.
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup();
        TextView title = main.get().findViewById(R.id.menubarTitle);
        waitFor("notified case", () -> title.getText().toString().equals(NANTES));
        return main;
    }

    /** The buyer, logged in and away, back on the main screen through a notification for Nantes. */
    private ActivityController<MainActivityView> startFromANotification() throws Exception {
        // The Lyon screen is paused and stopped, so the app is in the background when the message
        // for case 2, channel 201 arrives.
        startLoggedIn(BUYER, BUYER_PASSWORD, LYON).pause().stop();
        receive("2", "201", "Le contrat est prêt.");
        // Exactly the one notification just posted is expected, so the first entry is the one to
        // tap.
        return tap(notifications().getAllNotifications().get(0));
    }

    /** The main screen is on Messages and has opened the conversation whose unread reset this is. */
    private static void assertConversationOpened(ActivityController<MainActivityView> main, String seen) throws Exception {
        assertEquals(Tab.View.CHANNELS.value, ((AHBottomNavigation) main.get().findViewById(R.id.bottom_navigation)).getCurrentItem());
        // Waits until the request marking the tapped channel seen, written as method then path,
        // has been received.
        waitFor("channel opened", () -> received(seen));
        // The conversation must open as the discussion screen, started from the main screen.
        assertEquals(DiscussionActivityView.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageOfAnotherChannelIsNotifiedAndOpensItsCaseOnMessages() throws Exception {
        ActivityController<MainActivityView> first = startLoggedIn(BUYER, BUYER_PASSWORD, "Maison 12 rue des Lilas, Lyon");
        // Channel 101 of the Lyon case 1 is open, so a message in it must post nothing.
        LogOutTest.openConversation(first, 101);
        receive("1", "101", "Vu, merci.");
        assertTrue(notifications().getAllNotifications().isEmpty());

        // the newest message replaces the notification, and its tap opens the newest's channel
        receive("1", "102", "Quand aura lieu la signature ?");
        receive("2", "201", "Le contrat est prêt.");
        // Two messages in a row leave the newest, case 2 channel 201, as the first notification,
        // with sender as title and body as text.
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Claire Martin", shadowOf(notification).getContentTitle());
        assertEquals("Le contrat est prêt.", shadowOf(notification).getContentText());

        // Tapping it must mark channel 201 of case 2 seen, not the earlier channel 102.
        assertConversationOpened(tap(notification), "PUT /legal-cases/2/channels/201/messages/seen");
    }

    @Test
    public void tapWhileTheMainScreenShowsAnotherCaseOpensTheTappedConversation() throws Exception {
        ActivityController<MainActivityView> main = startFromANotification();
        assertConversationOpened(main, "PUT /legal-cases/2/channels/201/messages/seen");

        receive("1", "102", "Quand aura lieu la signature ?");
        // Replays the tap on the running screen through newIntent, between pause and resume, while
        // it still shows Nantes.
        main.pause().newIntent(shadowOf(notifications().getAllNotifications().get(0).contentIntent).getSavedIntent()).resume();
        TextView title = main.get().findViewById(R.id.menubarTitle);
        waitFor("tapped case", () -> title.getText().toString().equals(LYON));
        assertConversationOpened(main, "PUT /legal-cases/1/channels/102/messages/seen");
    }

    @Test
    public void casePickedAfterAStartFromANotificationStays() throws Exception {
        ActivityController<MainActivityView> main = startFromANotification();
        // After a start from a notification, picking Lyon by hand must still bring the title to
        // Lyon.
        pickCase(main, LYON);
        TextView title = main.get().findViewById(R.id.menubarTitle);
        waitFor("picked case", () -> title.getText().toString().equals(LYON));
    }
}
