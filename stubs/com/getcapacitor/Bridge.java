// Stand-in for Capacitor's Bridge: holds the WebView that BridgeActivity shows.
package com.getcapacitor;

import android.webkit.WebView;

public class Bridge {
    private final WebView webView;

    /**
     * Capacitor builds its Bridge through a Builder with config and plugins, but this stub
     * constructor only takes the WebView.
     */
    Bridge(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
