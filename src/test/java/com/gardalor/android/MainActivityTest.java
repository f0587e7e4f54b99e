package com.gardalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Debug;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;


import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SITE = "https://www.appsite.example/";
    private static final String ERROR_PAGE = "file:///android_asset/www/error.html";

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String lastLoaded(MainActivity activity) {
        return shadowOf(activity.getWebView()).getLastLoadedUrl();
    }

    private static Gap gap(MainActivity activity) {
        return (Gap) shadowOf(activity.getWebView()).getJavascriptInterface("gap");
    }

    @Test
    public void startsOnTheSiteWithVersionedUserAgentAndBridge() throws Exception {
        MainActivity activity = start();
        WebView webView = activity.getWebView();
        int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;

        assertEquals(SITE, lastLoaded(activity));
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" AppVersionCode/" + versionCode));
        assertNotNull(gap(activity));
    }

    @Test
    public void startsOnTheDisconnectedPageWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals("file:///android_asset/www/disconnected.html", lastLoaded(start()));
    }

    @Test
    public void incomingLinkRoutesThePathIntoThePage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appsite.example/tuner/a%20b'"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        assertEquals("javascript:eval(\"$.route('/tuner/a\\\\u0020b\\\\u0027')\")", lastLoaded(controller.get()));

        // On a local page the path is opened as a location instead
        controller.get().onWebViewError();
        // Coming back to the app doesn't route the same link again
        controller.pause().resume();
        assertEquals(ERROR_PAGE, lastLoaded(controller.get()));
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "tuner"))).resume();
        assertEquals("javascript:eval(\"location.href='/tuner'\")", lastLoaded(controller.get()));
    }

    // A WebView whose first page isn't committed yet, as on a device right after the app starts
    @Implements(WebView.class)
    public static class ShadowUncommittedWebView extends ShadowWebView {
        @Implementation
        protected String getUrl() {
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowUncommittedWebView.class)
    public void linkArrivingBeforeThePageLoadsIsOpenedAsALocation() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "tuner"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("javascript:eval(\"location.href='/tuner'\")", lastLoaded(activity));
    }

    @Test
    public void linksStayOnTheSiteAndOtherSitesAreRefused() {
        MainActivity activity = start();
        WebView webView = activity.getWebView();
        SmartWebViewClient client = (SmartWebViewClient) shadowOf(webView).getWebViewClient();

        Debug.startMethodTracing();
        assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "tuner"));
        Debug.startMethodTracing();
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
    }

    private static WebResourceResponse notFound() {
        return new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null);
    }

    @Test
    public void failedLoadsOfDirectoryPathsShowTheErrorPage() {
        MainActivity activity = start();
        WebView webView = activity.getWebView();
        SmartWebViewClient client = (SmartWebViewClient) shadowOf(webView).getWebViewClient();

        client.onReceivedError(webView, request(SITE + "app.js"), error());
        client.onReceivedHttpError(webView, request(SITE + "logo.png"), notFound());
        assertEquals(SITE, lastLoaded(activity));

        client.onReceivedError(webView, request(SITE + "tuner/"), error());
        assertEquals(ERROR_PAGE, lastLoaded(activity));

        webView.loadUrl(SITE);
        client.onReceivedHttpError(webView, request(SITE + "tuner/"), notFound());
        assertEquals(ERROR_PAGE, lastLoaded(activity));
    }

    @Test
    public void errorTitleShowsTheErrorPage() {
        MainActivity activity = start();
        WebView webView = activity.getWebView();
        SmartWebChromeClient chromeClient = (SmartWebChromeClient) shadowOf(webView).getWebChromeClient();

        chromeClient.onReceivedTitle(webView, "Gardalor");
        assertEquals(SITE, lastLoaded(activity));

        chromeClient.onReceivedTitle(webView, "404 Not Found");
        assertEquals(ERROR_PAGE, lastLoaded(activity));
    }

    @Test
    public void recheckAfterTheFirstPageStartShowsTheErrorPageOffTheSite() {
        MainActivity onSite = start();
        WebView webView = onSite.getWebView();
        SmartWebViewClient client = (SmartWebViewClient) shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, SITE, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SITE, lastLoaded(onSite));

        // A later page start schedules no second recheck
        webView.loadUrl("about:blank");
        client.onPageStarted(webView, "about:blank", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("about:blank", lastLoaded(onSite));

        MainActivity offSite = start();
        webView = offSite.getWebView();
        webView.loadUrl("about:blank");
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "about:blank", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("about:blank", lastLoaded(offSite));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ERROR_PAGE, lastLoaded(offSite));
    }

    @Test
    public void deniedMicrophoneTellsTheUserAndThePage() {
        MainActivity activity = start();
        gap(activity).startTuner("cb");
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(activity.REQUEST_PERMISSION_CODE_RECORD_AUDIO,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法获取麦克风权限", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:cb({error:true});", lastLoaded(activity));
    }

    @Test
    public void rationaleComesBeforeTheRequestAndSettingsOpenTheAppDetails() {
        MainActivity activity = start();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        gap(activity).startTuner("cb");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("调音器需要调用麦克风", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        gap(activity).gotoPermissionSettings();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.gardalor.android"), settings.getData());
    }

    @Test
    public void bridgeSetsTheScreen() {
        MainActivity activity = start();
        Gap gap = gap(activity);

        gap.setStatusColor("#336699");
        assertEquals(Color.parseColor("#336699"), activity.getWindow().getStatusBarColor());

        for (String sleep : new String[]{"false", "0", null}) {
            gap.keepAwake();
            assertEquals("屏幕会保持常亮", ShadowToast.getTextOfLatestToast());
            assertTrue(keepsScreenOn(activity));
            if (sleep == null) {
                gap.allowSleep();
            } else {
                gap.keepAwake(sleep);
            }
            assertFalse(keepsScreenOn(activity));
        }
        gap.keepAwake("1");
        assertTrue(keepsScreenOn(activity));

        gap.setNowPlayingInfo("Song - Artist");
        assertEquals("Song - Artist", ShadowToast.getTextOfLatestToast());
    }

    private static boolean keepsScreenOn(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
