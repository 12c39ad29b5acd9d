/*
 * Checks the signature tab of the main screen. Signatory 2 signs through the link before the case
 * opens. The list must then show Julie as signed, Paul's row must expand to his details, and
 * Paul's sign button must start the web screen on his own signing link. A case with no signature
 * must show the unavailable layout instead.
 */
package fr.galnetra.galnetra.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.mainActivity.MainActivityView;
import fr.galnetra.galnetra.webview.WebviewActivityView;

public class SignatureTest extends AppTestCase {

    /**
     * Scans only the rows the RecyclerView has laid out as children and matches the name text
     * exactly. It returns null when no child matches, so it can serve as the condition the test
     * polls until the list is bound.
     */
    private static View row(MainActivityView main, String name) {
        RecyclerView list = main.findViewById(R.id.signatoriesRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.signatoryListItemName)).getText().toString().equals(name))
                return list.getChildAt(i);
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Signatory 1 (Paul) or 2 (Julie) of signature 1 signs through the link. */
    private static void sign(int signatoryId) throws Exception {
        asUser(BUYER, BUYER_PASSWORD, "GET", "signatures/1/signatories/" + signatoryId + "/sign", null);
    }

    @Test
    public void signatoriesShowTheirStateAndSignOpensTheSignatoryLink() throws Exception {
        // Julie signs first, so her row already carries a signature time when the tab loads.
        sign(2);
        MainActivityView main = openCase(LYON, Tab.View.SIGNATURE.value).get();
        // Paul's row appearing is taken as the sign that the list is bound, and Julie's row is
        // then read without a wait of its own.
        waitFor("signatories", () -> row(main, "Paul Durand") != null);
        View julie = row(main, "Julie Bernard");
        // A signatory who has signed shows no sign button and a non-empty signature time.
        assertEquals(View.GONE, julie.findViewById(R.id.signatoryListItemSignButton).getVisibility());
        assertTrue(text(julie, R.id.signatoryListItemSignatureTime).length() > 0);

        View paul = row(main, "Paul Durand");
        // Tapping the row header expands the details, where the mail and signature place are read.
        paul.findViewById(R.id.signatoryListItemLinearLayout).performClick();
        assertEquals(View.VISIBLE, paul.findViewById(R.id.signatoryExpandableLayout).getVisibility());
        assertEquals("paul.durand@exemple.fr", text(paul, R.id.signatoryListItemMail));
        assertEquals("Sur place", text(paul, R.id.signatoryListItemSignaturePlace));

        paul.findViewById(R.id.signatoryListItemSignButton).performClick();
        // The sign button is expected to start the web screen with Paul's link, signatory 1 of
        // signature 1, in the url extra.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivityView.class.getName(), web.getComponent().getClassName());
        assertEquals(server.getApiUrl() + "signatures/1/signatories/1/sign", web.getStringExtra("url"));
    }

    @Test
    public void caseWithoutSignatureShowsNoSignature() throws Exception {
        // This Bordeaux case is expected to have no signature.
        MainActivityView main = openCase("Appartement 3 cours Victor Hugo, Bordeaux", Tab.View.SIGNATURE.value).get();
        waitFor("no signature", () -> main.findViewById(R.id.signatureUnavailableLinearLayout).getVisibility() == View.VISIBLE);
    }
}
