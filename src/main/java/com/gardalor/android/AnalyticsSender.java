/*
 * Sends analytics events as a multipart form POST with a fixed "from" field plus action, label and
 * value fields. The shorter post overloads fill any missing label or value with an empty string,
 * and every overload passes to send. send blocks the calling thread until the HTTP call returns.
 */
package com.gardalor.android;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AnalyticsSender {

    public static void post(String action){
        send(action,"","");
    }
    public static void post(String action,String label){
        send(action,label,"");
    }
    public static void post(String action,String label,String value) {

        send(action,label,value);
    }

    /**
     * A new client is built for every event. Any IOException is printed and swallowed, so callers
     * never see a failure and get no result back.
     */
    private static void send(String action,String label,String value){
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("from", "android");
        bodyBuilder.addFormDataPart("action", action);
        bodyBuilder.addFormDataPart("label", label);
        bodyBuilder.addFormDataPart("value", value);
        MultipartBody body = bodyBuilder.build();
        //建立请求
        Request request = new Request.Builder()
                .url("https://www.appsite.example/ga")
                .post(body)
                .build();
        //发送请求
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
            }
            // Closing the response releases its connection; the body is never read.
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
