package fr.galnetra.galnetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import fr.galnetra.galnetra.authentication.AuthenticationActivityView;
import fr.galnetra.galnetra.legalcases.LegalCasesActivityView;
import fr.galnetra.galnetra.legalcases.models.LegalCaseViewModel;
import fr.galnetra.galnetra.base.services.SocketService;
import fr.galnetra.galnetra.mainActivity.MainActivityView;
import fr.galnetra.galnetra.utils.FirebaseUtils;
import io.socket.client.Socket;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Starts the app under Robolectric against the backend stand-in of stubs/backend: one server per
 * class loader (the app reads its URLs once), reset before each test, and the app's singletons
 * dropped after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String PRO = "claire.martin@exemple.fr";
    protected static final String PRO_PASSWORD = "notaire123";
    protected static final String BUYER = "paul.durand@exemple.fr";
    protected static final String BUYER_PASSWORD = "acheteur123";
    protected static final String SELLER = "julie.bernard@exemple.fr";
    protected static final String SELLER_PASSWORD = "vendeur123";
    protected static final String LYON = "Maison 12 rue des Lilas, Lyon";

    protected static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            // On a device Retrofit calls back on the main thread; it picks that from java.vm.name,
            // while OkHttp keeps the JVM platform the socket's TLS set-up needs.
            okhttp3.internal.platform.Platform.get();
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            new retrofit2.Retrofit.Builder();
            System.setProperty("java.vm.name", vm);
            server = BackendServer.start(0, 0, null);
            System.setProperty("galnetra.apiUrl", server.getApiUrl());
            System.setProperty("galnetra.websocketUrl", server.getWebsocketUrl());
        } else {
            server.reset();
        }
    }

    @After
    public void dropSingletons() throws Exception {
        SocketService.getInstance().disconnect();
        for (String name : new String[]{"AppService", "UserService", "LegalCaseService", "ChannelService",
                "NotificationService", "SignatureService", "ActionService", "SocketService"}) {
            clearInstance(Class.forName("fr.galnetra.galnetra.base.services." + name));
        }
        clearInstance(FirebaseUtils.class);
    }

    private static void clearInstance(Class<?> clazz) throws Exception {
        Field field = clazz.getDeclaredField("mInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (network and socket answers come there). */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timeout: " + what);
    }

    /** Types the credentials on the login screen that the launcher opened, and taps "connect". */
    protected static AuthenticationActivityView typeLogin(ActivityController<MainActivityView> main, String email, String password) {
        ShadowActivity.IntentForResult auth = shadowOf(main.get()).peekNextStartedActivityForResult();
        assertEquals(AuthenticationActivityView.class.getName(), auth.intent.getComponent().getClassName());
        AuthenticationActivityView view = Robolectric.buildActivity(AuthenticationActivityView.class, auth.intent).setup().get();
        ((EditText) view.findViewById(R.id.authEmail)).setText(email);
        ((EditText) view.findViewById(R.id.authPassword)).setText(password);
        view.findViewById(R.id.authButton).performClick();
        return view;
    }

    /** Hands a started screen's result back to the main screen, as the system does on return. */
    protected static void returnTo(ActivityController<MainActivityView> main, Activity finished) {
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        main.restart();
        shadowOf(main.get()).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        main.resume();
    }

    /** The launcher, logged in through its login screen, once the current case's title shows. */
    protected static ActivityController<MainActivityView> startLoggedIn(String email, String password, String caseTitle) throws Exception {
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class).setup();
        main.pause().stop();
        AuthenticationActivityView auth = typeLogin(main, email, password);
        waitFor("login", auth::isFinishing);
        returnTo(main, auth);
        TextView title = main.get().findViewById(R.id.menubarTitle);
        waitFor("case title", () -> title.getText().toString().equals(caseTitle));
        return main;
    }

    /** The pro user, who has no current case at start, logged in with a case picked in "Mes dossiers". */
    protected static ActivityController<MainActivityView> startPro(String caseTitle) throws Exception {
        return pickCase(startLoggedIn(PRO, PRO_PASSWORD, "Sélectionner un dossier"), caseTitle);
    }

    protected static ActivityController<MainActivityView> pickCase(ActivityController<MainActivityView> main, String caseTitle) throws Exception {
        TextView title = main.get().findViewById(R.id.menubarTitle);
        title.performClick();
        main.pause().stop();
        LegalCasesActivityView cases = Robolectric.buildActivity(LegalCasesActivityView.class,
                shadowOf(main.get()).peekNextStartedActivityForResult().intent).setup().get();
        ListView list = cases.findViewById(R.id.listLegalCases);
        int[] position = {-1};
        waitFor("case in list", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                if (((LegalCaseViewModel) list.getAdapter().getItem(i)).getName().equals(caseTitle)) position[0] = i;
            return position[0] >= 0;
        });
        list.performItemClick(null, position[0], 0);
        returnTo(main, cases);
        waitFor("case title", () -> title.getText().toString().equals(caseTitle));
        return main;
    }

    /** The pro user logged in with that case picked and the given tab open. */
    protected static ActivityController<MainActivityView> openCase(String title, int tab) throws Exception {
        ActivityController<MainActivityView> main = startPro(title);
        ((AHBottomNavigation) main.get().findViewById(R.id.bottom_navigation)).setCurrentItem(tab);
        return main;
    }

    /** Waits until every namespace's socket is connected, so no live event is missed. */
    @SuppressWarnings("unchecked")
    protected static void waitForSockets() throws Exception {
        Field field = SocketService.class.getDeclaredField("mSockets");
        field.setAccessible(true);
        Map<String, Socket> sockets = (Map<String, Socket>) field.get(SocketService.getInstance());
        waitFor("sockets", () -> !sockets.isEmpty() && sockets.values().stream().allMatch(s -> s != null && s.connected()));
    }

    /** Another user acting on the backend over plain HTTP (method "GET", "POST" or "PUT"). */
    protected static String asUser(String email, String password, String method, String path, String json) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String cookie;
        try (Response login = http.newCall(new Request.Builder().url(server.getApiUrl() + "oauth/login")
                .post(new FormBody.Builder().add("email", email).add("password", password).build()).build()).execute()) {
            cookie = login.header("Set-Cookie");
        }
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        try (Response response = http.newCall(new Request.Builder().url(server.getApiUrl() + path)
                .header("Cookie", cookie).method(method, body).build()).execute()) {
            return response.body().string();
        }
    }

    /** The requests that reached the backend, one "METHOD path body" each. */
    protected static boolean received(String startOfRequest) {
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.startsWith(startOfRequest));
        }
    }
}
