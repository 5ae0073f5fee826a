package com.tordeno.android.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One JSON request to the club's backend, run off the main thread. execute takes the path under
 * the base URL, "true" to send the member's credentials, the method ("get", "post", "put",
 * "delete") and an optional JSON body. onPostExecute gets the response body, or "" with didError
 * set when the request failed or the server answered with an error status.
 */
public class WebRequest extends AsyncTask<String, Void, String> {
    private static final String TAG = "WebRequest";

    private final Context context;
    private final String baseUrl;
    protected boolean didError = false;

    public WebRequest(Context context, String baseUrl) {
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl + params[0]).openConnection();
            connection.setRequestMethod(params.length > 2 ? params[2].toUpperCase() : "GET");
            connection.setRequestProperty("Accept", "application/json");
            if (params.length > 1 && Boolean.parseBoolean(params[1])) {
                for (Map.Entry<String, String> header : Common.authHeaders(context).entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (params.length > 3 && params[3] != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params[3].getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                didError = true;
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e(TAG, "Request failed: " + e);
            didError = true;
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
