/*
 * Checks how MainActivity drives the WebView it inherits from BridgeActivity. Every test starts
 * the activity through Robolectric, then reads the WebView's shadow to see what was loaded or
 * navigated. The launch test goes through Start.launch, so the manifest's launcher filter is used.
 * The back test fills the shadow's history before pressing back. The app-link test keeps one
 * running instance and feeds it further intents.
 */
package nl.obnoren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsWebViewWithWebApp() {
        MainActivity main = Start.launch().get();
        assertTrue(main.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        // The stub BridgeActivity loads this address in onCreate, so a plain launch must leave it
        // unchanged.
        assertEquals("https://localhost/", shadowOf(main.getBridge().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInWebViewThenFinishes() {
        MainActivity main = Start.launch().get();
        WebView webView = main.getBridge().getWebView();
        shadowOf(webView).pushEntryToHistory("https://localhost/");
        shadowOf(webView).pushEntryToHistory("https://localhost/werven");
        // After one back press the WebView steps to the first history entry and the activity stays
        // open, because the back press was used up in the WebView.
        pressBack(main);
        assertEquals("https://localhost/", webView.getUrl());
        assertFalse(main.isFinishing());
        // With no history left to go back to, back now finishes the activity.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void appLinkToOwnHostLoadsInWebView() {
        var running = Robolectric.buildActivity(MainActivity.class, view("https://app.werfportaal.example/w")).setup();
        var webView = shadowOf(running.get().getBridge().getWebView());
        assertEquals("https://app.werfportaal.example/w", webView.getLastLoadedUrl());
        // Adding BROWSABLE to the activity's own intent and resolving with MATCH_DEFAULT_ONLY
        // checks that the manifest filter routes such web links to MainActivity.
        var target = running.get().getPackageManager().resolveActivity(running.get().getIntent()
                .addCategory(Intent.CATEGORY_BROWSABLE), PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertEquals(MainActivity.class.getName(), target.name);
        // With singleTask, a later link reaches the running instance through onNewIntent, which
        // running.newIntent simulates.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.launchMode);
        // The host differs only in case, and the URL is loaded exactly as given, so the last
        // loaded URL keeps its capitals.
        running.newIntent(view("https://APP.Werfportaal.example/"));
        // An http scheme, a foreign host, a VIEW with no data and a SEND action must each be
        // ignored, so the last loaded URL stays the upper-case one.
        for (Intent other : new Intent[] {view("http://app.werfportaal.example/"), view("https://elders.example/"),
                new Intent(Intent.ACTION_VIEW), view("https://app.werfportaal.example/").setAction(Intent.ACTION_SEND)}) {
            running.newIntent(other);
            assertEquals("https://APP.Werfportaal.example/", webView.getLastLoadedUrl());
        }
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static void pressBack(MainActivity main) {
        // Android starts tracking back on key down and acts on key up, so both events are needed.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
