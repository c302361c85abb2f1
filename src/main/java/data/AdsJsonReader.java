/*
 * Fetches a web address and parses the whole body as one JSON object, returning null on any
 * failure so callers need only a null check.
 */
package data;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Reads a JSON object from a web address. Called off the main thread.
 */
public final class AdsJsonReader {

    /**
     * An HTTP GET of url, its body parsed as a JSON object. Null when the request or the parse
     * fails.
     */
    public JSONObject getJsonFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both limits are 15 seconds; a stalled connect or read throws and so ends in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream; each chunk of up to 8192 bytes is appended in
                // order.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // A body that is a JSON array or not JSON at all makes the constructor throw, which is
            // caught below.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the return as well; connection is still null when the address could not
            // even be opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
