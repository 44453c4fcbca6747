/*
 * parse trims the reply, then reads code from JSON when the reply starts with a brace, and
 * otherwise from the first line whose key before '=' is code.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reply of the infoc server: a JSON object or "key=value" lines carrying "code"; code 1 means
 * accepted. parse returns null when the reply carries no code.
 */
public final class ServerResult {
    public int code;

    public static ServerResult parse(String reply) {
        if (reply == null) {
            return null;
        }
        String text = reply.trim();
        try {
            ServerResult result = new ServerResult();
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                if (!json.has("code")) {
                    return null;
                }
                result.code = json.getInt("code");
                return result;
            }
            // For "a=2\ncode = 1" the first line is skipped and code becomes 1; a line starting
            // with '=' is ignored, because eq must be above 0.
            for (String line : text.split("\r?\n")) {
                int eq = line.indexOf('=');
                if (eq > 0 && line.substring(0, eq).trim().equals("code")) {
                    result.code = Integer.parseInt(line.substring(eq + 1).trim());
                    return result;
                }
            }
        } catch (Exception e) {
            // Bad JSON or a code that is not a number is logged and gives null, the same as a
            // reply with no code.
            InfocLogger.logError(e);
        }
        return null;
    }
}
