/*
 * Tests against the test backend that the session cookie from a login is stored in the default
 * shared preferences under "PREF_COOKIES" and sent with later API calls. Asynchronous API calls
 * are made blocking by call: it hands a Result callback to the request and polls until either
 * callback fires. A failed call leaves the value null, and the tests read that null as the backend
 * not recognising the session. Before each test, the application context is set on AppService so
 * the network layer can reach preferences.
 */
package fr.galnetra.galnetra.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.PreferencesUtils;

public class CookieInterceptorsTest extends AppTestCase {

    /**
     * Holds the outcome of one API call. Failure only sets done, so value stays null.
     */
    private static class Result<T> implements ApiCallback<T> {
        T value;
        boolean done;

        public void onSuccess(T value) { this.value = value; done = true; }

        public void onFailure(ApiError error) { done = true; }
    }

    /**
     * Blocks through the AppTestCase polling wait until either callback has run. It returns null
     * both on failure and on a successful null value.
     */
    private static <T> T call(Consumer<Result<T>> request) throws InterruptedException {
        Result<T> result = new Result<>();
        request.accept(result);
        waitFor("answer", () -> result.done);
        return result.value;
    }

    /**
     * Copies the stored set, so a snapshot taken earlier is not affected by later logins. It
     * returns an empty set when nothing was ever saved.
     */
    private static Set<String> savedCookies() {
        return new HashSet<>(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getStringSet("PREF_COOKIES", new HashSet<>()));
    }

    /** The user's unread notifications, or null when the backend does not know the session. */
    private static List<Notification> notifications() throws InterruptedException {
        return call(r -> new GalneTraAPI().getNotifications(r));
    }

    private static void logIn(String email, String password) throws InterruptedException {
        // The explicit type argument is needed because the lambda alone does not fix T. The
        // returned user is discarded, since only the cookie side effect matters.
        CookieInterceptorsTest.<User>call(r -> new GalneTraAPI().authentication(email, password, r));
    }

    @Before
    public void appContext() {
        AppService.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginCookieIsSavedAndSentBack() throws Exception {
        // With no cookie saved yet, the request fails and yields null.
        assertNull(notifications());
        logIn(BUYER, BUYER_PASSWORD);
        Set<String> cookies = savedCookies();
        assertEquals(1, cookies.size());
        // Exactly one cookie is kept, and it is the "sid" session cookie.
        assertTrue(cookies.iterator().next().startsWith("sid="));
        assertEquals(1, notifications().size());
    }

    @Test
    public void newLoginReplacesTheCookieAndDeletePrefDropsIt() throws Exception {
        logIn(BUYER, BUYER_PASSWORD);
        Set<String> first = savedCookies();
        logIn(PRO, PRO_PASSWORD);
        Set<String> second = savedCookies();
        // The second login replaces the stored cookie rather than adding to it, so the set still
        // holds one entry, and that entry differs from the first.
        assertEquals(1, second.size());
        assertNotEquals(first, second);
        // The notification now belongs to legal case 1, which shows that the second account's
        // cookie is the one sent.
        assertEquals(Integer.valueOf(1), notifications().get(0).getLegalCaseId());
        // Clearing preferences removes the cookie, so the next request is unauthenticated again
        // and returns null.
        new PreferencesUtils().deletePref();
        assertTrue(savedCookies().isEmpty());
        assertNull(notifications());
    }
}
