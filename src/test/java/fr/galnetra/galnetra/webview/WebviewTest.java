/*
 * Starts the web screen with a url and a window title in its intent. It checks that the title is
 * shown, that the WebView was asked to load exactly that url, and that the back button finishes
 * the screen.
 */
package fr.galnetra.galnetra.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;

public class WebviewTest extends AppTestCase {

    @Test
    public void showsTitleAndPageAndBackCloses() {
        String url = server.getApiUrl() + "signatures/1/signatories/1/sign";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivityView.class)
                .putExtra("url", url).putExtra("windowTitle", "Espace signature");
        WebviewActivityView view = Robolectric.buildActivity(WebviewActivityView.class, intent).setup().get();

        assertEquals("Espace signature", ((TextView) view.findViewById(R.id.webviewWindowTitle)).getText().toString());
        // Robolectric's shadow WebView records the last url passed to loadUrl, so no page has to
        // be fetched for this check.
        assertEquals(url, shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl());
        view.findViewById(R.id.webviewBackButton).performClick();
        assertTrue(view.isFinishing());
    }
}
