/*
 * Wraps an HttpURLConnection so a failed HTTP request can be turned into a readable message and
 * the connection closed afterwards. getErrorMessage() returns null for a 2xx status; otherwise it
 * combines the URL, the status code and the text that readErrorStream() pulls from the error
 * stream. close() disconnects, so the class fits a try-with-resources block.
 */
package app.network;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ErrorResponse implements Closeable {
    public final HttpURLConnection connection;

    public ErrorResponse(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /**
     * Reads the error body line by line, ending each line with '\n', so "a\r\nb" becomes "a\nb\n";
     * a null error stream makes the reader constructor throw NullPointerException, which
     * getErrorMessage() catches.
     */
    public static String readErrorStream(HttpURLConnection httpURLConnection) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
        StringBuilder builder = new StringBuilder();
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                builder.append('\n');
            }
        } finally {
            try {
                // A failure while closing is ignored so the text already read is still returned.
                reader.close();
            } catch (Exception ignored) {
            }
        }
        return builder.toString();
    }

    public final String getErrorMessage() {
        boolean successful;
        HttpURLConnection httpURLConnection = this.connection;
        try {
            int responseCode = httpURLConnection.getResponseCode();
            // Integer division keeps codes 200 to 299 as success, e.g. 204 succeeds while 304 and
            // 404 fail.
            if (responseCode / 100 == 2) {
                successful = true;
            } else {
                successful = false;
            }
        } catch (IOException e) {
            // An unreadable response code counts as a failed request.
            successful = false;
        } catch (NullPointerException e) {
            Logger.warning("get error failed ", e);
            // The exception message is returned in place of an HTTP error text.
            return e.getMessage();
        }
        if (successful) {
            return null;
        }
        try {
            // E.g. a 404 yields "Unable to fetch <url>. Failed with 404" followed by a newline and
            // the body text.
            return "Unable to fetch " + httpURLConnection.getURL() + ". Failed with " + httpURLConnection.getResponseCode() + "\n" + readErrorStream(httpURLConnection);
        } catch (IOException | NullPointerException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
