/*
 * Drives the login screen end to end against the backend. It covers typed and saved credentials, a
 * wrong password, an empty password and an unverified account. Error texts are read from the
 * authError view after the backend answers. The empty-field check is read at once, with no wait.
 */
package fr.galnetra.galnetra.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.mainActivity.MainActivityView;
import fr.galnetra.galnetra.utils.PreferencesUtils;

public class AuthenticationTest extends AppTestCase {

    @Test
    public void logInWithEmailAndPasswordOpensTheUsersCase() throws Exception {
        startLoggedIn(BUYER, BUYER_PASSWORD, "Maison 12 rue des Lilas, Lyon");
        // The login is sent as a URL-encoded form, so the "@" in the email appears as %40 in the
        // recorded request.
        assertTrue(received("POST /oauth/login email=paul.durand%40exemple.fr&password=acheteur123"));
    }

    @Test
    public void savedLoginLogsInAtStartWithoutTyping() throws Exception {
        // Singletons are dropped after every test, so the fresh AppService gets the application
        // context before PreferencesUtils stores the buyer's login.
        AppService.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        new PreferencesUtils().setUser(BUYER, BUYER_PASSWORD);
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class).setup();
        // The main screen is paused and stopped as if covered by the login screen; returnTo later
        // restarts it.
        main.pause().stop();
        // The login screen is built from the intent the main screen started, and nothing is typed,
        // so only the saved login can finish it.
        AuthenticationActivityView auth = Robolectric.buildActivity(AuthenticationActivityView.class,
                shadowOf(main.get()).peekNextStartedActivityForResult().intent).setup().get();
        waitFor("login", auth::isFinishing);
        returnTo(main, auth);
        TextView title = main.get().findViewById(R.id.menubarTitle);
        waitFor("case title", () -> title.getText().toString().equals("Maison 12 rue des Lilas, Lyon"));
    }

    @Test
    public void wrongPasswordShowsBadCredentials() throws Exception {
        // The main screen is not paused here, since the test never returns to it.
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class).setup();
        AuthenticationActivityView auth = typeLogin(main, BUYER, "faux");
        TextView error = auth.findViewById(R.id.authError);
        // The error only appears after the backend rejects the login, so the test waits for any
        // text before comparing it.
        waitFor("error", () -> error.getText().length() > 0);
        assertEquals("Erreur: email ou mot de passe incorrect.", error.getText().toString());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutAsking() throws Exception {
        AuthenticationActivityView auth = typeLogin(Robolectric.buildActivity(MainActivityView.class).setup(), BUYER, "");
        // The message is read right after the tap, and no login request reaches the backend.
        assertEquals("Erreur: le champ \"mot de passe\" ne peut pas être vide.", ((TextView) auth.findViewById(R.id.authError)).getText().toString());
        assertFalse(received("POST /oauth/login"));
    }

    @Test
    public void unverifiedAccountIsAskedToVerify() throws Exception {
        AuthenticationActivityView auth = typeLogin(Robolectric.buildActivity(MainActivityView.class).setup(), "nouveau@exemple.fr", "nouveau123");
        TextView error = auth.findViewById(R.id.authError);
        waitFor("error", () -> error.getText().length() > 0);
        // The expected text comes from the app's string resource rather than a literal.
        assertEquals(auth.getString(R.string.authenticationNeedVerification), error.getText().toString());
        // The login screen stays open, so the user can verify the account and try again.
        assertFalse(auth.isFinishing());
    }
}
