/*
 * Checks that the signature tab of a professional's case updates live when signatories sign
 * through the backend's signing link. The test waits for both signatory rows and for the live
 * connection, then has the buyer sign. The first row must then lose its sign button and show
 * today's date, while the second row keeps its button. After the seller signs too, the completed
 * layout must appear.
 */
package fr.galnetra.galnetra.signature;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class SignatureLiveTest extends AppTestCase {

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so the helper
        // returns null instead of throwing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    @Test
    public void signingThroughTheBackendsLinkUpdatesTheSignatureTabLive() throws Exception {
        MainActivityView main = startPro(LYON).get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(Tab.View.SIGNATURE.value);
        RecyclerView list = main.findViewById(R.id.signatoriesRecyclerView);
        // All three conditions are needed: the adapter exists, both rows are bound, and the first
        // signatory's sign button is still visible before anyone signs.
        waitFor("signatories", () -> list.getAdapter() != null && row(list, 1, R.id.signatoryListItemSignButton) != null
                && row(list, 0, R.id.signatoryListItemSignButton).getVisibility() == View.VISIBLE);
        // The sockets must be ready before the backend change happens, otherwise the live update
        // could be missed.
        waitForSockets();

        // What the signature provider's page does when the buyer signs: no session needed.
        asUser(BUYER, BUYER_PASSWORD, "GET", "signatures/1/signatories/1/sign", null);
        // The expected time is today's date in the dd/MM/yyyy form that the row displays.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        waitFor("signatory update", () -> row(list, 0, R.id.signatoryListItemSignButton) != null
                && row(list, 0, R.id.signatoryListItemSignButton).getVisibility() == View.GONE
                && ((TextView) row(list, 0, R.id.signatoryListItemSignatureTime)).getText().toString().equals(today));
        // Only the signatory who signed changes; the second keeps its sign button.
        assertEquals(View.VISIBLE, row(list, 1, R.id.signatoryListItemSignButton).getVisibility());

        asUser(SELLER, SELLER_PASSWORD, "GET", "signatures/1/signatories/2/sign", null);
        View completed = main.findViewById(R.id.signatureSignatureCompleteLayout);
        waitFor("signature update", () -> completed.getVisibility() == View.VISIBLE);
    }
}
