/*
 * Callbacks SmartWebViewClient fires on page errors and its delayed recheck.
 */
package com.gardalor.android;

public interface WebViewErrorListener {
    void onWebViewError();
    void shouldRecheck();
}
