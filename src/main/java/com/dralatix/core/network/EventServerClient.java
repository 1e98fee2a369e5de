/*
 * Sends blocking POST requests to the event server and returns its answer; post() wraps send() by
 * encoding a JSON body as UTF-8 and parsing the reply. A failed connection, a timeout, a refusing
 * status and an unparsable answer all surface as an IOException. Callers handle one exception type
 * and must not call these on Android's main thread.
 */
package com.dralatix.core.network;

import android.content.Context;

import com.dralatix.application.QMApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts to the event server, whose base URL is the "eventServerUrl" setting. A refusal (any
 * status but 2xx) or an unreachable server is an IOException.
 */
public final class EventServerClient {

    private EventServerClient() {
    }

    /** Posts a JSON body to the path and returns the server's JSON answer. */
    public static JSONObject post(Context context, String path, JSONObject body) throws IOException {
        String answer = send(context, path, body.toString().getBytes("UTF-8"), "application/json");
        try {
            // An empty answer is read as an empty object, so a reply with no body still gives {}.
            return new JSONObject(answer.isEmpty() ? "{}" : answer);
        } catch (JSONException e) {
            throw new IOException("Not JSON: " + answer, e);
        }
    }

    /** Posts raw bytes to the path and returns the server's answer as text. */
    public static String send(Context context, String path, byte[] body, String contentType) throws IOException {
        // Base URL and path are joined as plain text, so the slash between them must come from one
        // of them.
        HttpURLConnection connection = (HttpURLConnection) new URL(QMApplication.getEventServerUrl(context) + path).openConnection();
        try {
            // Waits at most 5 s to connect and 10 s for data on a read before throwing a timeout.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            // Any status outside 200 to 299 throws before the body is read.
            if (status < 200 || status > 299) {
                throw new IOException("Event server refused " + path + ": " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the reply in 4096-byte chunks until the end of the stream, then decodes
                // it as UTF-8.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                return answer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
