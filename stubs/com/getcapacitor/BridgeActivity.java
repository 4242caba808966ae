// Stand-in for Capacitor's BridgeActivity: shows the Bridge's WebView with the web app.
package com.getcapacitor;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

public class BridgeActivity extends ComponentActivity {
    private Bridge bridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Capacitor's BridgeActivity builds its Bridge with plugins and reads its start URL from
        // the app config. This stub makes a bare WebView and loads a fixed address.
        WebView webView = new WebView(this);
        setContentView(webView);
        bridge = new Bridge(webView);
        webView.loadUrl("https://localhost/");
    }

    public Bridge getBridge() {
        return bridge;
    }
}
