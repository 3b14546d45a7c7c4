/*
 * Wraps an HttpURLConnection so that closing it, for example in try-with-resources, disconnects
 * it. It also turns a failed response into a readable error message.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import com.airbnb.lottie.utils.Logger;

public final class HttpConnection implements Closeable {
    public final HttpURLConnection connection;

    public HttpConnection(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.connection.disconnect();
    }

    /**
     * Returns null for any 2xx status. For example, a 404 with the body "not found" gives "Unable
     * to fetch " plus the URL, then ". Failed with 404", a newline, "not found" and a final
     * newline.
     */
    public final String readErrorBody() {
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // If reading the status code throws, the code falls through and builds a message
            // anyway, asking for the code a second time.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException unused) {
        }
        try {
            StringBuilder sb = new StringBuilder("Unable to fetch ");
            sb.append(httpURLConnection.getURL());
            sb.append(". Failed with ");
            sb.append(httpURLConnection.getResponseCode());
            sb.append("\n");
            // A failed request may have no error body; the message then ends here.
            if (httpURLConnection.getErrorStream() == null) {
                return sb.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
            StringBuilder sb2 = new StringBuilder();
            try {
                // Each line of the error body is re-joined with '\n', so the message always ends
                // with a newline.
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb2.append(readLine);
                    sb2.append('\n');
                }
            } finally {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
            sb.append(sb2.toString());
            return sb.toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }
}
