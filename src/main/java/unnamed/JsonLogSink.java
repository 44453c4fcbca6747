/*
 * Receives log messages paired with JSON data, and offers a separate flush call.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonLogSink {

    void write(String msg, JSONObject data);

    void flush();
}
