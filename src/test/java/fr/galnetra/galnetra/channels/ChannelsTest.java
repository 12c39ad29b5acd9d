/*
 * UI tests of the Messages tab of the main screen, for the buyer on the Lyon case. Channel rows
 * show the channel type, the last message with its author, and an unread dot. Tapping a row clears
 * the dot, tells the backend the messages were seen, and opens the conversation. Live messages
 * from another user update the row and the tab badge. Rows are read by asking the adapter for a
 * new view each time, so they reflect the adapter's current data. openMessagesTab is public so
 * other tests can reuse it.
 */
package fr.galnetra.galnetra.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.discussion.DiscussionActivityView;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class ChannelsTest extends AppTestCase {

    /** The buyer's main screen on the Messages tab, once its channels are listed. */
    public static ListView openMessagesTab(MainActivityView main) throws Exception {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(Tab.View.CHANNELS.value);
        // The list is looked up after switching tabs, and the wait below covers loading the
        // channels.
        ListView list = main.findViewById(R.id.channelsList);
        // The buyer's Lyon case has two channels, so a count of 2 means the list is loaded.
        waitFor("channels", () -> list.getAdapter().getCount() == 2);
        return list;
    }

    private static String text(ListView list, int row, int id) {
        // Passing null as the recycled view makes the adapter build a new row from its current
        // data.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static boolean unread(ListView list, int row) {
        // A row counts as unread when its notification icon is visible.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.chatroomListNotifIcon).getVisibility() == View.VISIBLE;
    }

    @Test
    public void messagesTabListsChannelsWithUnreadDotAndTapResetsItAndOpensTheConversation() throws Exception {
        // The message is posted before the screen starts, so the unread dot must come from the
        // initial load rather than from a socket event.
        asUser(SELLER, SELLER_PASSWORD, "POST", "legal-cases/1/channels/101/messages", "{\"content\":\"Le diagnostic est arrivé.\"}");
        MainActivityView main = startLoggedIn(BUYER, BUYER_PASSWORD, LYON).get();
        ListView list = openMessagesTab(main);
        waitFor("unread dot", () -> unread(list, 0));
        assertEquals("Général", text(list, 0, R.id.chatroomListConversationType));
        assertEquals("Julie Bernard: Le diagnostic est arrivé.", text(list, 0, R.id.chatroomListLastMsg));
        assertEquals("Acquéreurs", text(list, 1, R.id.chatroomListConversationType));
        assertEquals("Paul Durand: Quand aura lieu la signature ?", text(list, 1, R.id.chatroomListLastMsg));
        assertEquals(false, unread(list, 1));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The dot is cleared as soon as the row is tapped, before the backend answers.
        assertEquals(false, unread(list, 0));
        assertEquals(DiscussionActivityView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The trailing space ends the path, so only channel 101 of case 1 matches.
        waitFor("seen", () -> received("PUT /legal-cases/1/channels/101/messages/seen ") && received("PUT /notifications/"));
    }

    @Test
    public void anotherUsersMessageUpdatesTheListAndTheUnreadBadgeLive() throws Exception {
        MainActivityView main = startLoggedIn(BUYER, BUYER_PASSWORD, LYON).get();
        ListView list = openMessagesTab(main);
        TextView badge = ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).getViewAtPosition(Tab.View.CHANNELS.value)
                .findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification);
        // The badge shows no text while nothing is unread.
        assertTrue(badge.getText().toString().isEmpty());
        // The sockets must be connected before posting, so the message arrives as a live event.
        waitForSockets();

        asUser(SELLER, SELLER_PASSWORD, "POST", "legal-cases/1/channels/101/messages", "{\"content\":\"Le diagnostic est arrivé.\"}");
        waitFor("live update", () -> text(list, 0, R.id.chatroomListLastMsg).equals("Julie Bernard: Le diagnostic est arrivé.")
                && unread(list, 0) && badge.getText().toString().equals("1"));
        asUser(SELLER, SELLER_PASSWORD, "POST", "legal-cases/1/channels/101/messages", "{\"content\":\"Et le plan.\"}");
        // The badge counts messages, not channels: a second message in the same channel raises it
        // to 2.
        waitFor("second message", () -> badge.getText().toString().equals("2"));
    }
}
