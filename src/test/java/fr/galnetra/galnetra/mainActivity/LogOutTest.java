/*
 * Covers logging out and logging back in on the main screen. Logging out must remove the stored
 * session cookies and e-mail, unregister the device token on the backend, and reset the title.
 * After the same buyer logs in again, a message posted live by another user must appear exactly
 * once in an open conversation. That would fail if a second live listener were left behind by the
 * earlier session. openConversation is public and static so that other tests can reuse it.
 */
package fr.galnetra.galnetra.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.authentication.AuthenticationActivityView;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.channels.model.ChannelsViewModel;
import fr.galnetra.galnetra.discussion.DiscussionActivityView;

public class LogOutTest extends AppTestCase {

    /** The conversation of that channel, opened from the Messages tab, once its messages show. */
    public static DiscussionActivityView openConversation(ActivityController<MainActivityView> main, int channelId) throws Exception {
        ((AHBottomNavigation) main.get().findViewById(R.id.bottom_navigation)).setCurrentItem(Tab.View.CHANNELS.value);
        // The list is read only after the Messages tab is selected; the wait below covers channels
        // that load asynchronously.
        ListView channels = main.get().findViewById(R.id.channelsList);
        waitFor("channels", () -> channels.getCount() > 0);
        // Every row whose channel id matches is tapped; the conversation opened is the next
        // activity the main screen started.
        for (int i = 0; i < channels.getCount(); i++)
            if (((ChannelsViewModel) channels.getItemAtPosition(i)).getChannelId() == channelId) channels.performItemClick(null, i, i);
        DiscussionActivityView conversation = Robolectric.buildActivity(DiscussionActivityView.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        RecyclerView messages = conversation.findViewById(R.id.discussionMessagesList);
        waitFor("messages", () -> messages.getChildCount() > 0);
        return conversation;
    }

    /**
     * Counts only rows currently attached to the RecyclerView whose text matches, so a duplicated
     * message shows up as a count of 2.
     */
    private static int shown(DiscussionActivityView conversation, String text) {
        RecyclerView messages = conversation.findViewById(R.id.discussionMessagesList);
        int count = 0;
        for (int i = 0; i < messages.getChildCount(); i++)
            if (((TextView) messages.getChildAt(i).findViewById(R.id.discussionItemText)).getText().toString().equals(text)) count++;
        return count;
    }

    @Test
    public void logOutClearsTheSessionAndANewLoginGetsEachLiveMessageOnce() throws Exception {
        ActivityController<MainActivityView> main = startLoggedIn(BUYER, BUYER_PASSWORD, "Maison 12 rue des Lilas, Lyon");
        // The token is read before logging out because the unregister request carries it in its
        // path.
        String token = FirebaseInstanceId.getInstance().getToken();
        waitFor("device token", () -> received("POST /users/2/mobile-token"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main.get());
        assertTrue(prefs.contains("PREF_COOKIES"));

        main.get().findViewById(R.id.mainActDisconnectBtn).performClick();
        // Logging out is treated as done once the main screen has started the login screen for a
        // result.
        waitFor("login screen", () -> shadowOf(main.get()).peekNextStartedActivityForResult() != null);
        // The device token is deleted under user 2, the same id it was registered under after the
        // first login.
        assertTrue(received("DELETE /users/2/mobile-token/" + token));
        assertFalse(prefs.contains("PREF_COOKIES"));
        assertFalse(prefs.contains("user_email"));
        assertEquals("Sélectionner un dossier", ((TextView) main.get().findViewById(R.id.menubarTitle)).getText().toString());

        // As with any covering activity, the main screen is paused and stopped before the login
        // screen takes over.
        main.pause().stop();
        AuthenticationActivityView auth = typeLogin(main, BUYER, BUYER_PASSWORD);
        // The login screen finishing is the sign that the credentials were accepted.
        waitFor("login", auth::isFinishing);
        returnTo(main, auth);
        TextView title = main.get().findViewById(R.id.menubarTitle);
        waitFor("case title", () -> title.getText().toString().equals("Maison 12 rue des Lilas, Lyon"));

        // Channel 101 of case 1 is opened first, so its messages arrive through the live path and
        // not through the initial load.
        DiscussionActivityView conversation = openConversation(main, 101);
        asUser(PRO, PRO_PASSWORD, "POST", "legal-cases/1/channels/101/messages", "{\"content\":\"Visite samedi\"}");
        // A later message elsewhere: once it is listed, every copy of the first one has arrived.
        asUser(PRO, PRO_PASSWORD, "POST", "legal-cases/1/channels/102/messages", "{\"content\":\"A 10h\"}");
        // The channel list still reflects live updates, which is how the later message in channel
        // 102 is detected.
        ListView channels = main.get().findViewById(R.id.channelsList);
        waitFor("later message", () -> {
            for (int i = 0; i < channels.getCount(); i++)
                if ("A 10h".equals(((ChannelsViewModel) channels.getItemAtPosition(i)).getLastMsg())) return true;
            return false;
        });
        // Exactly one bubble with the text: zero would mean the live update was lost, and two
        // would mean the earlier session's listener is still running.
        assertEquals(1, shown(conversation, "Visite samedi"));
    }
}
