/*
 * UI test of the help flow. The drawer's "Aide" item opens FeedbackActivityView with a screenshot
 * of the main screen. Sending with empty text shows an error toast and uploads nothing. Sending
 * with text uploads the screenshot, posts the feedback for the current case, closes the screen and
 * thanks the user.
 */
package fr.galnetra.galnetra.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class FeedbackTest extends AppTestCase {

    @Test
    public void helpSendsTheScreenshotAndTextForTheCaseAndRefusesAnEmptyText() throws Exception {
        MainActivityView main = startLoggedIn(BUYER, BUYER_PASSWORD, "Maison 12 rue des Lilas, Lyon").get();
        ListView drawer = main.findViewById(R.id.drawerList);
        // Row 1 of the drawer is the help item.
        View help = drawer.getAdapter().getView(1, null, drawer);
        assertEquals("Aide", ((TextView) help.findViewById(R.id.title)).getText().toString());
        drawer.performItemClick(help, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivityView.class.getName(), intent.getComponent().getClassName());
        // The screenshot travels as a non-empty byte array extra.
        assertTrue(intent.getByteArrayExtra("screenshot").length > 0);

        FeedbackActivityView feedback = Robolectric.buildActivity(FeedbackActivityView.class, intent).setup().get();
        feedback.findViewById(R.id.feedbackSendButton).performClick();
        assertEquals("Erreur: le champ \"Question / remarque / problème\" ne peut être vide.", ShadowToast.getTextOfLatestToast());
        // The empty-text check runs before any upload, so no file is posted.
        assertFalse(received("POST /files"));

        ((EditText) feedback.findViewById(R.id.feedbackText)).setText("Le bouton Signer ne répond pas.");
        feedback.findViewById(R.id.feedbackSendButton).performClick();
        // The screen finishing is the sign that the feedback was accepted.
        waitFor("sent", feedback::isFinishing);
        assertEquals("Merci, votre message a bien été envoyé.", ShadowToast.getTextOfLatestToast());
        // The backend refuses an attachedFileId it did not hand out, so success means the upload's id was sent.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /files ") && r.contains("PNG")));
        // The body starts with the typed text, and it must also carry case 1 and a string
        // attachedFileId.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /feedbacks {\"feedback\":\"Le bouton Signer ne répond pas.")
                && r.contains("\"legalCaseId\":1") && r.contains("\"attachedFileId\":\"")));
    }
}
