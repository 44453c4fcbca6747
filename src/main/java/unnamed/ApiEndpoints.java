/*
 * Groups relative request paths as string constants. Interface fields are implicitly public static
 * final, so callers read them without an instance.
 */
package unnamed;

public class ApiEndpoints {

    public interface TabEndpoints {
        String tabUrl = "tool-appbase-service/api/tab";
        String userProtocolSwitchUrl = "currency-service-api/api/common/userProtocolConfig/switch";
    }

    public interface ChannelEndpoints {
        String uploadActivityUrl = "tool-common-service/api/activityChannel/uploadActivity";
        String reviewFakeTabStatusUrl = "tool-appbase-service/api/common/newReviewFakeTabStatus";
    }
}
