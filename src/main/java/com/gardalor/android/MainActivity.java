/*
 * Hosts the Cordova web app. onCreate configures the WebView with a user-agent suffix and
 * error-reporting clients, loads the launch URL or a bundled offline page, and exposes the Gap
 * bridge to the page as "gap". Tuner microphone permission goes through
 * requestPermissionToStartTuner, which stores granted and denied callbacks in fields that the
 * dialog buttons or onRequestPermissionsResult later run. Deep-link paths from the launching
 * intent are passed into the page in onResume. The WebViewErrorListener callbacks swap in a
 * bundled error page.
 */
package com.gardalor.android;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebViewEngine;

public class MainActivity extends CordovaActivity implements WebViewErrorListener {
    /**
     * onRequestPermissionsResult matches on this code to find the tuner request.
     */
    final int REQUEST_PERMISSION_CODE_RECORD_AUDIO = 10;
    /**
     * These fields hold the callbacks of the most recent request. A new request overwrites both,
     * so only the latest caller is notified.
     */
    Runnable requestRecordAudioPermissionGrantedCallback;
    Runnable requestRecordAudioPermissionDeniedCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init creates appView; setWebView, setGap and getWebView all read appView's engine, so
        // they must run after this.
        super.init();
        setStrictMode();
        Intent intent = getIntent();
        intent.putExtra("loadUrlTimeoutValue", 70000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on for every build on API 19 and above.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        setWebView();
        // The check only asks whether an active network exists, not whether the site can be
        // reached.
        if (isNetworkAvailable()) {
            loadUrl(launchUrl);
        } else {
            loadUrl("file:///android_asset/www/disconnected.html");
            AnalyticsSender.post("error.network");
        }

        setGap();
    }

    public void requestPermissionToStartTuner(Runnable grantedCallback, Runnable deniedCallback){
        // There are three paths. If permission is already held, grantedCallback runs
        // synchronously. If a rationale is due, a dialog is shown first. Otherwise the system
        // prompt is requested directly.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                requestRecordAudioPermissionGrantedCallback = grantedCallback;
                requestRecordAudioPermissionDeniedCallback = deniedCallback;
                // OK leads to the system prompt, with the result coming back through
                // onRequestPermissionsResult. Cancel runs the denied callback directly, with no
                // toast or analytics event.
                new AlertDialog.Builder(this)
                        .setMessage("调音器需要调用麦克风")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Prompt the user once explanation has been shown
                                requestPermissions(
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        REQUEST_PERMISSION_CODE_RECORD_AUDIO);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestRecordAudioPermissionDeniedCallback.run();
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                requestRecordAudioPermissionGrantedCallback = grantedCallback;
                requestRecordAudioPermissionDeniedCallback = deniedCallback;

                // The answer arrives asynchronously in onRequestPermissionsResult with the same
                // request code.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_PERMISSION_CODE_RECORD_AUDIO);
            }
        }else{
            grantedCallback.run();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE_RECORD_AUDIO: {
                // An empty grantResults array, which is delivered when the prompt is interrupted,
                // is treated the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestRecordAudioPermissionGrantedCallback.run();
                    AnalyticsSender.post("tuner.permission.granted");
                } else {
                    Toast.makeText(this, "无法获取麦克风权限", Toast.LENGTH_LONG).show();
                    requestRecordAudioPermissionDeniedCallback.run();
                    AnalyticsSender.post("tuner.permission.denied");
                }
                // Any other request code falls out of the switch and is ignored.
                return;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume's getIntent see the new deep link when this
        // activity instance is reused.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "====///====ON RESUME");
        Intent intent = getIntent();
        Uri data = intent.getData();

        if (data != null) {
            String path = data.getPath();
            if (path != null) {
                Log.d(TAG, "====///====intent data=" + data.getPath());
                route(path);
            }
            // Clearing the data stops a later resume from routing the same link again.
            intent.setData(null);
        }

    }

    public WebView getWebView() {
        return (WebView) appView.getEngine().getView();
    }

    private void initWindow() {
    }

    private void setCache() {

        WebView web = (WebView) appView.getEngine().getView();
        WebSettings webSetting = web.getSettings();

        webSetting.setAppCacheEnabled(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

    }

    private void setWebView() {
        WebView web = (WebView) appView.getEngine().getView();
        WebSettings settings = web.getSettings();

        // The version code is appended to the default agent. For example, versionCode 12 gives
        // "<default agent> AppVersionCode/12". If the package lookup fails, the agent is left
        // unchanged.
        String ua = settings.getUserAgentString();
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ua = ua.concat(" AppVersionCode/" + pinfo.versionCode);
            Log.i(TAG, ua);
        } catch (PackageManager.NameNotFoundException e) {
            // Nothing to do
        }
        settings.setUserAgentString(ua);

        // Both clients report to this activity through WebViewErrorListener, which triggers
        // onWebViewError or shouldRecheck.
        SmartWebViewClient client = new SmartWebViewClient((SystemWebViewEngine) appView.getEngine());
        client.setErrorListener(this);
        web.setWebViewClient(client);
        SmartWebChromeClient webChromeClient = new SmartWebChromeClient((SystemWebViewEngine) appView.getEngine());
        webChromeClient.setErrorListener(this);
        web.setWebChromeClient(webChromeClient);

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connect = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connect.getActiveNetworkInfo();
        // A non-null NetworkInfo counts as available whether or not it reports a connected state.
        if (ni != null) {
            return true;
        }
        return false;
    }

    private void setStrictMode() {
        // permitAll lifts every thread-policy check on this thread, including the one on network
        // access, which allows the blocking analytics post in onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    private String getUrl(){
        WebView webview = (WebView) appView.getEngine().getView();
        return webview.getUrl();
    }
    private void setGap() {
        Gap gap = new Gap(this);
        WebView webview = getWebView();
        // The page reaches the bridge methods as window.gap.
        webview.addJavascriptInterface(gap, "gap");
    }

    // Writes every character except plain path characters as a \\uXXXX escape,
    // so the path stays inside the nested string literals of the script
    private static String escapeForScript(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                    || ch == '/' || ch == '.' || ch == '-' || ch == '_') {
                escaped.append(ch);
            } else {
                escaped.append("\\\\u").append(String.format("%04x", (int) ch));
            }
        }
        return escaped.toString();
    }

    private void route(String path) {
        String url = getUrl();
        Log.d(TAG, "===///===url when resume===" + url);
        String safePath = escapeForScript(path);
        // A null or non-https current URL, such as a bundled file page, gets a full navigation
        // through location.href. An https page is routed in place through $.route. For example,
        // path "/tuner" becomes javascript:eval("$.route('/tuner')").
        if (url == null || !url.startsWith("https")) {
            String javascriptUrl = "javascript:eval(\"location.href='" + safePath + "'\")";

            WebView webview = getWebView();
            webview.loadUrl(javascriptUrl);

        } else {

            String javascriptUrl = "javascript:eval(\"$.route('" + safePath + "')\")";

            WebView webview = getWebView();
            webview.loadUrl(javascriptUrl);

        }
    }

    @Override
    public void onWebViewError() {
        // Any error reported by either WebView client replaces the page with the bundled error
        // page.
        loadUrl("file:///android_asset/www/error.html");
    }

    @Override
    public void shouldRecheck(){
        String url = getUrl();
        Log.i("url",url);
        // Only pages whose URL starts with the app site's prefix are kept. Any other page,
        // including bundled file pages, is replaced with the error page.
        if (!url.startsWith("https://www.appsite.example")) {
            loadUrl("file:///android_asset/www/error.html");
        }
    }
}
