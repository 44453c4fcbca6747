/*
 * Abstraction over an HTTP reply exposing status code, header map and separate error and body
 * streams; every accessor may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * HTTP 回应接口
 */
public interface HttpResponse {
    int getResponseCode() throws IOException;
    Map<String, List<String>> getHeaders() throws IOException;

    InputStream getErrorStream() throws IOException;
    InputStream getInputStream() throws IOException;
}
