/*
 * UI tests of the conversation screen. openGeneralConversation logs the buyer in on Lyon, opens
 * the Messages tab, waits for the sockets, and taps the first channel. It then builds
 * DiscussionActivityView from the intent the main screen started and waits for its three messages.
 * Rows are read from the RecyclerView after scrolling to them and idling the main looper, because
 * only bound view holders can be inspected. The tests cover showing, sending and receiving
 * messages, clearing the current channel on leaving, releasing the old screen after recreation,
 * and showing a server error as a toast.
 */
package fr.galnetra.galnetra.discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.time.Duration;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.services.ChannelService;
import fr.galnetra.galnetra.channels.ChannelsTest;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class DiscussionTest extends AppTestCase {

    private static View row(RecyclerView list, int position) {
        // Scrolls, then idles the main looper so layout binds a holder for that position. Without
        // this, findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static boolean own(RecyclerView list, int position) {
        LinearLayout bubble = row(list, position).findViewById(R.id.discussionItemBubble);
        // The mask keeps only the horizontal bits, so, for example, END combined with
        // CENTER_VERTICAL still compares equal to END. Own messages align to END.
        return (bubble.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END;
    }

    /** The buyer's "Général" conversation on Lyon, opened from the Messages tab, once its 3 messages show. */
    private static ActivityController<DiscussionActivityView> openGeneralConversation() throws Exception {
        ActivityController<MainActivityView> main = startLoggedIn(BUYER, BUYER_PASSWORD, LYON);
        ListView channels = ChannelsTest.openMessagesTab(main.get());
        waitForSockets();
        // No row view is passed, and position 0 is the "Général" channel.
        channels.performItemClick(null, 0, 0);
        // The main screen is paused and stopped, as it would be when another activity covers it.
        main.pause().stop();
        ActivityController<DiscussionActivityView> discussion = Robolectric.buildActivity(DiscussionActivityView.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        RecyclerView list = discussion.get().findViewById(R.id.discussionMessagesList);
        waitFor("messages", () -> list.getAdapter().getItemCount() == 3);
        return discussion;
    }

    private static void send(DiscussionActivityView discussion, String text) {
        ((EditText) discussion.findViewById(R.id.discussionMessageInput)).setText(text);
        discussion.findViewById(R.id.discussionSendButton).performClick();
    }

    @Test
    public void conversationShowsMessagesSendsReceivesLiveAndResetsTheChannelOnLeaving() throws Exception {
        ActivityController<DiscussionActivityView> discussion = openGeneralConversation();
        RecyclerView list = discussion.get().findViewById(R.id.discussionMessagesList);
        assertEquals("Général", ((TextView) discussion.get().findViewById(R.id.discussionTitle)).getText().toString());
        assertEquals("Bienvenue sur votre dossier.", text(list, 0, R.id.discussionItemText));
        assertEquals("Claire Martin, Notaire", text(list, 1, R.id.discussionItemAuthor));
        assertEquals("Merci, je reste disponible.", text(list, 2, R.id.discussionItemText));
        assertEquals("Julie Bernard, Vendeur", text(list, 2, R.id.discussionItemAuthor));

        send(discussion.get(), "Très bien, merci.");
        // The count reaches 4 once the sent message shows in the list.
        waitFor("echo", () -> list.getAdapter().getItemCount() == 4);
        // The "{" after the path confirms that a JSON body was posted to channel 101.
        assertTrue(received("POST /legal-cases/1/channels/101/messages {"));
        assertEquals("Très bien, merci.", text(list, 3, R.id.discussionItemText));
        assertTrue(own(list, 3));
        // Own messages hide the author line.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.discussionItemAuthor).getVisibility());

        asUser(SELLER, SELLER_PASSWORD, "POST", "legal-cases/1/channels/101/messages", "{\"content\":\"Parfait.\"}");
        waitFor("live message", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("Parfait.", text(list, 4, R.id.discussionItemText));
        assertEquals(false, own(list, 4));
        // Messages from other users show their author.
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.discussionItemAuthor).getVisibility());

        discussion.get().findViewById(R.id.discussionBackButton).performClick();
        discussion.pause();
        // Once the screen is paused after going back, no channel remains current.
        assertNull(ChannelService.getInstance().getCurrentChannelInterlocutor().getObject());
    }

    @Test
    public void aTurnedConversationLetsItsOldScreenGo() throws Exception {
        ActivityController<DiscussionActivityView> discussion = openGeneralConversation();
        // The weak reference does not keep the old screen alive itself.
        WeakReference<DiscussionActivityView> old = new WeakReference<>(discussion.get());
        discussion.recreate();
        // A single gc call is not guaranteed to collect the old screen, so the loop tries up to 20
        // times with 50 ms pauses, about one second in all.
        for (int i = 0; i < 20 && old.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        // A non-null value here means something still holds the old screen after recreation.
        assertNull(old.get());
    }

    @Test
    public void aMessageTheServerRefusesShowsItsError() throws Exception {
        ActivityController<DiscussionActivityView> discussion = openGeneralConversation();
        server.reset(); // the backend restarts and forgets the session
        send(discussion.get(), "Très bien, merci.");
        // The toast shows the backend's error code as text.
        waitFor("error", () -> "NEED_IDENTIFICATION".equals(ShadowToast.getTextOfLatestToast()));
    }
}
