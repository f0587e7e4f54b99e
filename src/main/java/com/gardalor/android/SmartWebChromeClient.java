package com.gardalor.android;

import android.util.Log;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Cordova chrome client that tells the listener when a page's title reports a failed load, a
 * failure that the web view client doesn't see.
 */
class SmartWebChromeClient extends SystemWebChromeClient {
    private static final String TAG = "SmartWebChromeClient";
    private WebViewErrorListener errorListener;

    SmartWebChromeClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Log.i(TAG, "title===///===" + title);
        if (title.contains("404") || title.contains("500") || title.contains("Error")) {
            errorListener.onWebViewError();
        }
    }

    void setErrorListener(WebViewErrorListener webViewErrorListener){
        this.errorListener = webViewErrorListener;
    }
}
