/*
 * Extends Cordova's system WebView client to log navigation, report page-load and HTTP failures to
 * AnalyticsSender, and notify a WebViewErrorListener. The listener lives in one field set through
 * setErrorListener, and every path that calls it assumes that setter ran first. On the first page
 * start of an instance, one recheck is scheduled three seconds later. Failures reach the listener
 * only when the failing URL path ends in a slash.
 */
package com.gardalor.android;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

class SmartWebViewClient extends SystemWebViewClient {
    private static final String TAG = "SmartWebViewClient";
    private WebViewErrorListener errorListener;

    /**
     * Keeps the recheck timer to one firing per client instance, not one per page start or
     * redirect.
     */
    private boolean rechecked = false;

    SmartWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(TAG, "=================//===///===="+url);
        // The base class decides whether the load is overridden, and that result is returned
        // unchanged.
        boolean handled = super.shouldOverrideUrlLoading(view, url);
        Debug.stopMethodTracing();
        return handled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.i("tag","========================== onPageStarted==///");
        if(rechecked==false){
            rechecked=true;
            // The Handler binds to the looper of the thread running onPageStarted, so the recheck
            // runs on that same thread after the 3000 ms delay.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Log.i("tag","==========================定时器");
                    errorListener.shouldRecheck();
                }
            };
            handler.postDelayed(runnable, 3000);

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        int statusCode = error.getErrorCode();
        String path = request.getUrl().getEncodedPath();

        // For error code -2 on path /app/ this gives "-2: /app/, " followed by the WebView's
        // description.
        String message = String.format("%d: %s, %s", statusCode, path , error.getDescription().toString());

        Log.w(TAG, "SmartWebViewClient.onReceivedError2=============///===============: " + message);
        AnalyticsSender.post("error.webview.onreceived", message);
        Log.d(TAG, "path---======///===="+path);
        // Only a path ending in a slash, such as "/app/", reaches the listener; a failed
        // sub-resource such as "/app/main.js" is only logged and posted.
        if(path != null && path.endsWith("/")){
            errorListener.onWebViewError();
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
        super.onReceivedHttpError(view, request, errorResponse);

        int statusCode = errorResponse.getStatusCode();
        String path = request.getUrl().getEncodedPath();
        String reason = errorResponse.getReasonPhrase();
        String message = String.format("%d: path: %s %s", statusCode, path, reason);
        // On API 21 and later the message is replaced by status and reason alone, so the path does
        // not reach the log or analytics.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            message = errorResponse.getStatusCode() + ": " + errorResponse.getReasonPhrase();
        }

        Log.w(TAG, "SmartWebViewClient.onReceivedHttpError=============///===============: " + message);
        AnalyticsSender.post("error.webview.onreceivedhttp", message);
        if(path != null && path.endsWith("/")){
            errorListener.onWebViewError();
        }
    }

    void setErrorListener(WebViewErrorListener webViewErrorListener){
        this.errorListener = webViewErrorListener;
    }
}
