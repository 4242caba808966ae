/*
 * Starts MainActivity the way a launcher would, and MainActivityTest reuses launch for its own
 * checks. setup runs create, start and resume, so the WebView has already loaded its page. The
 * start test only prints that URL and asserts nothing.
 */
package nl.obnoren.app;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher intent and prints the page that its WebView opened. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static ActivityController<MainActivity> launch() {
        var app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher filter, so it carries that filter's action
        // and category.
        var launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    @Test
    public void start() {
        System.out.println("MainActivity opened " + shadowOf(launch().get().getBridge().getWebView()).getLastLoadedUrl());
    }
}
