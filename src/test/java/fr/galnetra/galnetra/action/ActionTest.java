/*
 * Runs the app against the backend, logs in as the pro user on the Lyon case and opens the
 * Activity tab. The test then checks merged rows, tap-to-expand, pull-to-refresh and the empty
 * state after switching to another case. Steps run in order on the same screen.
 */
package fr.galnetra.galnetra.action;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class ActionTest extends AppTestCase {

    /**
     * Reads a text view in a bound row. findViewHolderForAdapterPosition returns null for a row
     * not yet laid out, so callers wait for the row first.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Visibility of a row's expandable part: View.GONE when collapsed, View.VISIBLE when open.
     */
    private static int expanded(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.expandable_layout).getVisibility();
    }

    @Test
    public void activityTabMergesActionsExpandsRowsRefreshesAndShowsEmptyState() throws Exception {
        ActivityController<MainActivityView> main = startPro("Maison 12 rue des Lilas, Lyon");
        ((AHBottomNavigation) main.get().findViewById(R.id.bottom_navigation)).setCurrentItem(Tab.View.ACTIVITY.value);
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        // Three rows are expected, and row 1 must be bound before the helpers can read it.
        waitFor("actions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        // Actions 1 and 2: same interlocutor, type and day.
        assertEquals("Edition du formulaire", text(list, 0, R.id.actionListItemTitle));
        assertEquals("Claire Martin", text(list, 0, R.id.actionListItemInterlocutor));
        assertEquals("01/03/2024", text(list, 0, R.id.actionListItemDate));
        assertEquals("Description du bien complétée\n\nPrix de vente renseigné", text(list, 0, R.id.actionListItemContent));
        assertEquals("Envoi de documents", text(list, 1, R.id.actionListItemTitle));
        assertEquals("Paul Durand", text(list, 1, R.id.actionListItemInterlocutor));

        // Tapping row 1 opens only that row. Row 0 stays collapsed.
        assertEquals(View.GONE, expanded(list, 1));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.actionListItemMainLL).performClick();
        assertEquals(View.VISIBLE, expanded(list, 1));
        assertEquals(View.GONE, expanded(list, 0));

        SwipeRefreshLayout swipe = main.get().findViewById(R.id.actionsSwipeRefresh);
        // The refresh listener is a private field, read by reflection so onRefresh can be called
        // as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The request log is cleared first, so received matches only the refresh's own request.
        server.requests.clear();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("refresh", () -> received("GET /legal-cases/1/actions"));

        // After switching, the Bordeaux case shows the empty state and hides the list. The view is
        // looked up again each time, since it may not exist before the tab redraws.
        pickCase(main, "Appartement 3 cours Victor Hugo, Bordeaux");
        waitFor("empty state", () -> main.get().findViewById(R.id.noActionRL) != null
                && main.get().findViewById(R.id.noActionRL).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.get().findViewById(R.id.recycler_view).getVisibility());
    }
}
