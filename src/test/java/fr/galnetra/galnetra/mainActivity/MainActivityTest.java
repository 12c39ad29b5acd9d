/*
 * Exercises the main screen after login and when opened from a link. A buyer sees their own drawer
 * details and three bottom tabs, and the case is loaded. The device token is registered for them.
 * Back presses first return to the home tab, then ask for a second press before finishing. A
 * professional sees five tabs. Each resume triggers one update check without a dialog. A link sent
 * before login is kept until login, then selects the case and tab that its JSON parameters name.
 */
package fr.galnetra.galnetra.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.authentication.AuthenticationActivityView;
import fr.galnetra.galnetra.base.models.Tab;

public class MainActivityTest extends AppTestCase {

    /**
     * Reads a TextView's current text by id, for comparing with expected strings.
     */
    private static String text(ActivityController<MainActivityView> main, int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    private static AHBottomNavigation bottomBar(ActivityController<MainActivityView> main) {
        return main.get().findViewById(R.id.bottom_navigation);
    }

    @Test
    public void personalUserGetsDrawerThreeTabsCaseTitleAndRegisteredDevice() throws Exception {
        ActivityController<MainActivityView> main = startLoggedIn(BUYER, BUYER_PASSWORD, "Maison 12 rue des Lilas, Lyon");
        assertTrue(received("GET /legal-cases/1 "));
        assertEquals("Paul Durand", text(main, R.id.username));
        assertEquals("Particulier", text(main, R.id.userInfo));
        // Compares the resource id the drawer icon was created from, which tells which icon is
        // shown without comparing bitmaps.
        assertEquals(R.drawable.ic_buyer_m, shadowOf(((ImageView) main.get().findViewById(R.id.userIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(3, bottomBar(main).getItemsCount());
        // The registration body carries the token Firebase reports for this device, sent under
        // user 2.
        waitFor("device token", () -> received("POST /users/2/mobile-token {\"token\":\"" + FirebaseInstanceId.getInstance().getToken() + "\"}"));

        bottomBar(main).setCurrentItem(Tab.View.CHANNELS.value);
        ViewPager pager = main.get().findViewById(R.id.pager);
        assertEquals(Tab.View.CHANNELS.value, pager.getCurrentItem());
        // From a non-home tab, back moves both the bottom bar and the pager to the home tab
        // instead of leaving.
        main.get().onBackPressed();
        assertEquals(Tab.View.HOME.value, bottomBar(main).getCurrentItem());
        assertEquals(Tab.View.HOME.value, pager.getCurrentItem());
        // On the home tab the first back press only shows the toast; the second one finishes the
        // activity.
        main.get().onBackPressed();
        assertEquals("Appuyez de nouveau pour quitter", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void aCaseTheServerRefusesShowsItsError() throws Exception {
        ActivityController<MainActivityView> main = startLoggedIn(BUYER, BUYER_PASSWORD, LYON);
        server.reset(); // the backend restarts and forgets the session
        // A resume reloads the current case, and the session the backend forgot makes that request
        // fail with the code shown in the toast.
        main.pause().resume();
        waitFor("error", () -> "NEED_IDENTIFICATION".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void proUserGetsFiveTabsAndOrganizationInDrawer() throws Exception {
        // A professional has no case chosen at login, so the title shows the placeholder.
        ActivityController<MainActivityView> main = startLoggedIn(PRO, PRO_PASSWORD, "Sélectionner un dossier");
        assertEquals("Claire Martin", text(main, R.id.username));
        assertEquals("Étude Martin", text(main, R.id.userInfo));
        assertEquals(5, bottomBar(main).getItemsCount());
    }

    @Test
    public void eachAppearanceChecksForAnUpdateWithoutDialog() throws Exception {
        ActivityController<MainActivityView> main = startLoggedIn(BUYER, BUYER_PASSWORD, "Maison 12 rue des Lilas, Lyon");
        // The count is taken after startup so that only the check caused by this resume is
        // measured: one more log line, and no alert dialog.
        int checks = ShadowLog.getLogsForTag("AppUpdater").size();
        main.pause().resume();
        assertEquals(checks + 1, ShadowLog.getLogsForTag("AppUpdater").size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static Intent appLink(String json) {
        // A browser opening a link adds its application id as an extra.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("galnetra://app?params=" + Uri.encode(json)))
                .putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.browser");
    }

    @Test
    public void appLinksOpenTheSignatureOrVisitorsTabOfTheirCase() throws Exception {
        // The link starts the main screen before anyone is logged in, so its parameters have to
        // outlive the login round trip.
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class,
                appLink("{\"legalCaseId\":1,\"signatureId\":1}")).setup();
        main.pause().stop();
        AuthenticationActivityView auth = typeLogin(main, PRO, PRO_PASSWORD);
        waitFor("login", auth::isFinishing);
        returnTo(main, auth);
        waitFor("signature case", () -> text(main, R.id.menubarTitle).equals("Maison 12 rue des Lilas, Lyon"));
        // The signature tab must be selected in both the bottom bar and the pager, which are
        // checked separately.
        assertEquals(Tab.View.SIGNATURE.value, bottomBar(main).getCurrentItem());
        assertEquals(Tab.View.SIGNATURE.value, ((ViewPager) main.get().findViewById(R.id.pager)).getCurrentItem());

        main.pause().stop();
        // A second link on a fresh main screen, with the session now open, goes straight to case 4
        // and its visitors tab.
        ActivityController<MainActivityView> visitors = Robolectric.buildActivity(MainActivityView.class,
                appLink("{\"legalCaseId\":4,\"visitors\":true}")).setup();
        waitFor("visitors case", () -> text(visitors, R.id.menubarTitle).equals("Appartement 3 cours Victor Hugo, Bordeaux"));
        assertEquals(Tab.View.POST_VISIT.value, bottomBar(visitors).getCurrentItem());
    }
}
