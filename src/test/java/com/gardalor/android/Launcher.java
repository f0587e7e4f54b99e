package com.gardalor.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs MainActivity under Robolectric through its lifecycle, with the incoming link
 * given as -Dlink, and prints what the WebView loaded. The plain test command doesn't run it:
 * mvn -q test -Dtest=Launcher [-Dlink=https://www.appsite.example/tuner]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create().start();
        WebView webView = controller.get().getWebView();
        System.out.println("Loaded page: " + shadowOf(webView).getLastLoadedUrl());

        controller.postCreate(null).resume().visible();
        if (!link.isEmpty()) {
            System.out.println("Routed link: " + shadowOf(webView).getLastLoadedUrl());
        }
    }
}
