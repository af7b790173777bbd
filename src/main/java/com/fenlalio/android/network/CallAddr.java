/*
 * Runs one form POST on a background thread and hands the reply text to a listener on the main
 * thread. doInBackground builds the body, sends it and reads the whole reply as UTF-8. It turns
 * any exception into a null result. onPostExecute passes that result with the stored service type,
 * so one listener can tell the replies of several calls apart.
 */
package com.fenlalio.android.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenlalio.android.listeners.OnWebServiceResult;
import com.fenlalio.android.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts its parameters, form-encoded, to its url off the main thread. The reply body, or null when
 * the call fails, goes to the listener together with the call's SERVICE_TYPE.
 */
public class CallAddr extends AsyncTask<Void, Void, String> {

    private String url;
    private HashMap<String, String> parameters;
    private CommonUtils.SERVICE_TYPE serviceType;
    private OnWebServiceResult listener;

    public CallAddr(Context context, String url, HashMap<String, String> parameters,
                    CommonUtils.SERVICE_TYPE serviceType, OnWebServiceResult listener) {
        this.url = url;
        this.parameters = parameters;
        this.serviceType = serviceType;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Each pair becomes key=value, joined by '&' and URL-encoded as UTF-8, so {a="x y"}
            // gives a=x+y. HashMap gives no fixed pair order. A null map or value throws here and
            // ends as a null result.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // getInputStream throws for an HTTP error status, so such calls also reach the catch
            // and yield null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                reply.write(buffer, 0, read);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            Log.d("ok", "" + e);
            return null;
        } finally {
            // connection stays null if building the body or the URL failed, so only an opened
            // connection is disconnected.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread; a null result means the call failed.
        listener.getResult(result, serviceType);
    }
}
