/*
 * Bridge object whose public methods the page's JavaScript can call: it shows toasts, colors the
 * status bar, keeps the screen on or lets it sleep, opens the app's system settings, and drives
 * the tuner Engine. Bridge calls arrive on a WebView background thread, so window changes go
 * through runOnUiThread and script calls back into the page go through webView.post. startTuner
 * asks MainActivity for microphone permission first. Once permission is granted, it starts Engine
 * with a callback that passes each result to the named JavaScript function; if permission is
 * denied, that function gets an error object instead.
 */
package com.gardalor.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.gardalor.android.tuner.ChordResult;
import com.gardalor.android.tuner.Engine;
import com.gardalor.android.tuner.TunerCallback;

class Gap {
    /**
     * The methods cast this to Activity, and startTuner casts it to MainActivity, so it must be
     * that activity or those calls throw ClassCastException.
     */
    private Context context;

    Gap(Context c) {
        context = c;
    }

    @JavascriptInterface
    public void setNowPlayingInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setStatusColor(String colorValue) {

        final Activity activity = (Activity) context;
        // The color is parsed on the bridge thread before anything is posted, so an unparsable
        // string throws here and leaves the window unchanged.
        final int color = Color.parseColor(colorValue);
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Window window = activity.getWindow();
                // The translucent-status flag is cleared and system-bar drawing is enabled because
                // setStatusBarColor has no visible effect without them.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        };
        activity.runOnUiThread(run);
    }

    @JavascriptInterface
    public void startTuner(final String callback) {
        Log.d("Gap", "===///===START TUNER, callback: " + callback);
        final MainActivity activity = (MainActivity) context;
        final WebView webView = activity.getWebView();
        // The granted runnable may run at once if permission is already held, or later from
        // MainActivity.onRequestPermissionsResult.
        activity.requestPermissionToStartTuner(new Runnable() {
            @Override
            public void run() {
                Log.d("Gap", "===///=== engine start callback");
                Engine.start(new TunerCallback() {
                    @Override
                    public void run(ChordResult result) {
                        // Engine results may come from any thread, and loadUrl must run on the
                        // WebView's thread, hence the post.
                        webView.post(new Runnable(){
                            @Override
                            public void run() {
                                // For a callback named onPitch and a result with frequency 440.0
                                // and note A4, this builds
                                // "javascript:onPitch({frequency:440.0,...,note:'A4'});". Only
                                // note is quoted; the other values are written as bare numbers.
                                String javascriptUrl = "javascript:" + callback +
                                        "({frequency:" + result.frequency +
                                        ",keyFrequency:" + result.keyFrequency +
                                        ",key:" + result.key +
                                        ",offset:" + result.offset +
                                        ",note:'" + result.note + "'});";
                                webView.loadUrl(javascriptUrl);
                            }
                        });

                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                // On denial the same page function receives {error:true}, so it gets either result
                // objects or this error object.
                webView.post(new Runnable(){
                    @Override
                    public void run() {
                        String javascriptUrl = "javascript:" + callback +
                                "({error:true});";
                        webView.loadUrl(javascriptUrl);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void setTunerScale(String scale) {
        // The scale string is passed to Engine unchanged.
        Engine.setScale(scale);
    }

    @JavascriptInterface
    public void stopTuner() {
        Engine.stop();
    }

    @JavascriptInterface
    public void gotoPermissionSettings() {
        // The intent opens this package's system details screen, where its permissions can be
        // changed.
        Intent intent = new Intent();
        final Activity activity = (Activity) context;
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void keepAwake(){
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag keeps the screen on only while this window is visible.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
	Toast.makeText(context, "屏幕会保持常亮", Toast.LENGTH_LONG).show();
    }
    @JavascriptInterface
    public void keepAwake(String show){
	// Only the exact strings "false" and "0" allow sleep. Any other value, including "" or "true",
	// keeps the screen on, and null throws NullPointerException.
	if (show.equals("false") || show.equals("0")){
		allowSleep();
	}else{
		keepAwake();
	}
    }
    @JavascriptInterface
    public void allowSleep(){
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the flag that keepAwake sets.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
}
