package fr.galnetra.galnetra.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class AuthenticationTest extends AppTestCase {

    @Test
    public void logInWithEmailAndPasswordOpensTheUsersCase() throws Exception {
        startLoggedIn(BUYER, BUYER_PASSWORD, "Maison 12 rue des Lilas, Lyon");
        assertTrue(received("POST /oauth/login email=paul.durand%40exemple.fr&password=acheteur123"));
    }

    @Test
    public void wrongPasswordShowsBadCredentials() throws Exception {
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class).setup();
        AuthenticationActivityView auth = typeLogin(main, BUYER, "faux");
        TextView error = auth.findViewById(R.id.authError);
        waitFor("error", () -> error.getText().length() > 0);
        assertEquals("Erreur: email ou mot de passe incorrect.", error.getText().toString());
    }
}
