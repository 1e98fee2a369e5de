/*
 * Stand-in for the event's back-end server, which is not served here. A small HTTP server on
 * 127.0.0.1 (a free port) that stores what the app posts, per path, and answers from what it
 * stored: POST /any/path stores the body and answers {"success":true}; POST /photos?attendeeId=<id>
 * keeps the image bytes as that attendee's photo (in place of an earlier one) and answers
 * {"url":"http://127.0.0.1:<port>/photos/<n>"}; POST /photos/remove with {"attendeeId":"<id>"}
 * removes that attendee's photo; GET /photos/<n> serves the bytes of a kept photo, else 404;
 * GET /any/path answers a JSON array of the bodies stored there. setRefusing(true) makes it
 * answer 500 to everything.
 */
package com.dralatix.eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventServer {

    private static final String PHOTOS = "/photos";
    private static final String REMOVE = "/photos/remove";

    private final Map<String, List<String>> received = new HashMap<>();
    private final List<byte[]> photos = new ArrayList<>();
    /** The number of each attendee's photo in photos. */
    private final Map<String, Integer> photoOf = new HashMap<>();
    private volatile boolean refusing;
    private HttpServer server;
    private int port;

    /** Starts on 127.0.0.1 at a free port and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        return port;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The bodies posted to the path, oldest first (for /photos: the URL each photo got). */
    public synchronized List<String> getReceived(String path) {
        List<String> bodies = received.get(path);
        return bodies == null ? new ArrayList<String>() : new ArrayList<>(bodies);
    }

    /** While true, every request is answered with 500. */
    public void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (refusing) {
            answer(exchange, 500, "text/plain", "refused".getBytes("UTF-8"));
        } else if ("POST".equals(exchange.getRequestMethod()) && PHOTOS.equals(path)) {
            String attendeeId = attendeeId(exchange.getRequestURI().getRawQuery());
            String url;
            synchronized (this) {
                removePhoto(attendeeId);
                photos.add(body);
                photoOf.put(attendeeId, photos.size() - 1);
                url = "http://127.0.0.1:" + port + PHOTOS + "/" + (photos.size() - 1);
                store(path, url);
            }
            answerJson(exchange, "{\"url\":" + JSONObject.quote(url) + "}");
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String text = new String(body, "UTF-8");
            synchronized (this) {
                store(path, text);
                if (REMOVE.equals(path)) {
                    try {
                        removePhoto(new JSONObject(text).getString("attendeeId"));
                    } catch (JSONException e) {
                        answer(exchange, 400, "text/plain", "no attendeeId".getBytes("UTF-8"));
                        return;
                    }
                }
            }
            answerJson(exchange, "{\"success\":true}");
        } else if (path.matches(PHOTOS + "/\\d+")) {
            byte[] photo = null;
            synchronized (this) {
                int n = Integer.parseInt(path.substring(PHOTOS.length() + 1));
                if (n < photos.size()) {
                    photo = photos.get(n);
                }
            }
            if (photo == null) {
                answer(exchange, 404, "text/plain", "no such photo".getBytes("UTF-8"));
            } else {
                answer(exchange, 200, "image/jpeg", photo);
            }
        } else {
            StringBuilder array = new StringBuilder("[");
            for (String stored : getReceived(path)) {
                String s = stored.trim();
                array.append(array.length() > 1 ? "," : "")
                        .append(s.startsWith("{") || s.startsWith("[") ? s : JSONObject.quote(stored));
            }
            answerJson(exchange, array.append("]").toString());
        }
    }

    /** Drops the attendee's photo, if any: its URL then answers 404. */
    private void removePhoto(String attendeeId) {
        Integer n = photoOf.remove(attendeeId);
        if (n != null) {
            photos.set(n, null);
        }
    }

    /** The attendeeId parameter of an upload's query ("" without one). */
    private static String attendeeId(String query) throws IOException {
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith("attendeeId=")) {
                return URLDecoder.decode(pair.substring("attendeeId=".length()), "UTF-8");
            }
        }
        return "";
    }

    private void store(String path, String body) {
        List<String> bodies = received.get(path);
        if (bodies == null) {
            bodies = new ArrayList<>();
            received.put(path, bodies);
        }
        bodies.add(body);
    }

    private static void answerJson(HttpExchange exchange, String json) throws IOException {
        answer(exchange, 200, "application/json", json.getBytes("UTF-8"));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
