package nl.obnoren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsWebViewWithWebApp() {
        MainActivity main = Start.launch().get();
        assertTrue(main.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("https://localhost/", shadowOf(main.getBridge().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInWebViewThenFinishes() {
        MainActivity main = Start.launch().get();
        WebView webView = main.getBridge().getWebView();
        shadowOf(webView).pushEntryToHistory("https://localhost/");
        shadowOf(webView).pushEntryToHistory("https://localhost/werven");
        pressBack(main);
        assertEquals("https://localhost/", webView.getUrl());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
