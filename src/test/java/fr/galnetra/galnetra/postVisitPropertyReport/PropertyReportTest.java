/*
 * Fills in a visitor's property report from the visitors tab and checks how it is sent. The report
 * screen is started for a result and built from that intent. Sending with one rating unset opens
 * the incomplete popin; with all five set, the ratings go out as a JSON string and the screen
 * finishes. Once back, the visitor's row shows as filled.
 */
package fr.galnetra.galnetra.postVisitPropertyReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.mainActivity.MainActivityView;
import fr.galnetra.galnetra.postVisit.PostVisitTest;

public class PropertyReportTest extends AppTestCase {

    /**
     * The order of the ids matches the order of keys in the sent answer, so index i set to i + 1
     * gives quality 1, position 2, environment 3, state 4 and priceQuality 5.
     */
    private static final int[] RATINGS = {R.id.postVisitPropertyReportVisitorQualityRatingBar,
            R.id.postVisitPropertyReportVisitorPositionRatingBar, R.id.postVisitPropertyReportVisitorEnvironmentRatingBar,
            R.id.postVisitPropertyReportVisitorStateRatingBar, R.id.postVisitPropertyReportVisitorPriceQualityRatingBar};

    @Test
    public void fiveRatingsAreSentAndTheVisitorShowsFilled() throws Exception {
        ActivityController<MainActivityView> main = openCase(LYON, Tab.View.POST_VISIT.value);
        // The complete button on visitor 2's row starts the report screen for a result.
        PostVisitTest.waitForRow(main.get(), "Marc Petit").findViewById(R.id.visitorListItemCompleteButton).performClick();
        main.pause().stop();
        PostVisitPropertyReportActivityView report = Robolectric.buildActivity(PostVisitPropertyReportActivityView.class,
                shadowOf(main.get()).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("Marc Petit", ((TextView) report.findViewById(R.id.postVisitPropertyReportVisitorName)).getText().toString());

        // Only the first four bars are set, leaving the fifth at its default, which the send
        // button must reject.
        for (int i = 0; i < 4; i++) ((RatingBar) report.findViewById(RATINGS[i])).setRating(i + 1);
        report.findViewById(R.id.postVisitPropertyReportSendButton).performClick();
        assertEquals("Compte-rendu incomplet", PostVisitTest.popinTitle());

        ((RatingBar) report.findViewById(RATINGS[4])).setRating(5);
        report.findViewById(R.id.postVisitPropertyReportSendButton).performClick();
        waitFor("report sent", report::isFinishing);
        // The answer field is itself a JSON string, hence the escaped quotes, and the ratings are
        // sent as floats, 1.0 to 5.0, for visitor 2.
        assertTrue(received("POST /legal-cases/1/post-visit/visitors/property-reports {\"postVisitVisitorId\":2,\"answer\":\"{\\\"quality\\\":1.0,"
                + "\\\"position\\\":2.0,\\\"environment\\\":3.0,\\\"state\\\":4.0,\\\"priceQuality\\\":5.0}\"}"));
        returnTo(main, report);
        View marc = PostVisitTest.waitForRow(main.get(), "Marc Petit");
        // The filled marker may appear only after the list reloads, so visibility is waited for
        // instead of asserted at once.
        waitFor("filled", () -> marc.findViewById(R.id.visitorListItemCompletedLayout).getVisibility() == View.VISIBLE);
    }
}
