/*
 * Adapts an HttpURLConnection to the HttpResponse interface by forwarding each call to the wrapped
 * connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnection 返回实现
 */
public class HttpUrlConnectionResponse implements HttpResponse {

    private HttpURLConnection con;

    public HttpUrlConnectionResponse(HttpURLConnection con) {
        this.con = con;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // HttpURLConnection throws here for HTTP error status codes, so error bodies must be read
        // through getErrorStream.
        return con.getInputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        return con.getResponseCode();
    }

    @Override
    public Map<String, List<String>> getHeaders() throws IOException {
        return con.getHeaderFields();
    }

    @Override
    public InputStream getErrorStream() throws IOException {
        return con.getErrorStream();
    }

}
