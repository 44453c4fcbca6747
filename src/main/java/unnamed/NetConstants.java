/*
 * Shared network constants: a log tag, the authorization header name, and negative error codes for
 * failure kinds.
 */
package unnamed;

public interface NetConstants {
    String netTag = "NetRequest_OkHttp";

    interface Header {
        String authorizationHeader = "Authorization";
    }

    interface ErrorCode {

        int errorNoNetwork = -11110001;
        int errorTimeout = -11110002;
        int errorParse = -11110003;
        int errorServer = -11110004;
        int errorCancel = -11110005;
    }
}
