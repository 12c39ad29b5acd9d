/*
 * UI test of the pro user's home tab on the Lyon case. It checks the current contract step text,
 * the progress split, the last activity and the last message with their dates and channel. It then
 * checks that the post-visit and signature tiles move the pager to their tabs. Switching to a
 * Bordeaux case with no actions checks that the last activity is reset.
 */
package fr.galnetra.galnetra.home;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class HomeTest extends AppTestCase {

    @Test
    public void homeShowsStepProgressLastActivityAndMessageAndItsTilesOpenTheirTabs() throws Exception {
        ActivityController<MainActivityView> controller = startPro("Maison 12 rue des Lilas, Lyon");
        MainActivityView main = controller.get();
        TextView lastActivity = main.findViewById(R.id.lastActivityContent);
        TextView lastMessage = main.findViewById(R.id.lastMessageContent);
        // Both fields load asynchronously, so the test waits for each of them before reading the
        // rest of the home tab.
        waitFor("home", () -> lastActivity.getText().toString().equals("Contrat") && lastMessage.getText().toString().equals("Paul Durand"));
        assertEquals("La signature électronique est en cours, réunissez les signataires et faites un pas de plus dans votre aventure !",
                ((TextView) main.findViewById(R.id.currentContractStep)).getText().toString());
        assertEquals("80%", ((TextView) main.findViewById(R.id.progressAchieved)).getText().toString());
        // The two percentages are complementary: 80% done leaves 20% to do.
        assertEquals("20%", ((TextView) main.findViewById(R.id.progressToAchieve)).getText().toString());
        // Dates are shown as "le" followed by day/month/year.
        assertEquals("le 04/03/2024", ((TextView) main.findViewById(R.id.lastActivityDate)).getText().toString());
        assertEquals("[Acquéreurs]", ((TextView) main.findViewById(R.id.lastMessageChannel)).getText().toString());
        assertEquals("le 03/03/2024", ((TextView) main.findViewById(R.id.lastMessageDate)).getText().toString());

        ViewPager pager = main.findViewById(R.id.pager);
        View postVisit = main.findViewById(R.id.postVisitLinearLayout);
        View signature = main.findViewById(R.id.signatureLinearLayout);
        assertEquals(View.VISIBLE, postVisit.getVisibility());
        postVisit.performClick();
        // Tapping the post-visit tile moves the pager to the POST_VISIT tab index.
        assertEquals(Tab.View.POST_VISIT.value, pager.getCurrentItem());
        assertEquals(View.VISIBLE, signature.getVisibility());
        signature.performClick();
        assertEquals(Tab.View.SIGNATURE.value, pager.getCurrentItem());

        // a case without actions shows no last activity, not the previous case's
        pickCase(controller, "Appartement 3 cours Victor Hugo, Bordeaux");
        // The text is awaited rather than asserted, because switching cases reloads the home data
        // asynchronously.
        waitFor("no activity", () -> ((TextView) main.findViewById(R.id.lastActivityContent)).getText().toString().equals("Aucune activité"));
    }
}
