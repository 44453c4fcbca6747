/*
 * Builds service URLs from StringCipher.encrypt results, the product id, the app's channel and
 * whether the test environment is active. Every constant is computed once at class initialization,
 * while the builder methods compute their strings on each call. The app and device builders first
 * compose an inner URL, then URL-encode it whole before appending it to an outer string, so the
 * inner URL travels as one encoded component.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.app.StringCipher;
import com.obraren.tool.utils.EnvironmentUtils;

import java.net.URLEncoder;

public class UrlBuilder {

    /**
     * Every constant below comes from StringCipher.encrypt and is fixed once class initialization
     * runs; only the public ones are reachable from other classes.
     */
    public static final String STRING_CONSTANT_01 = StringCipher.encrypt("");

    private static final String STRING_CONSTANT_02 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_03 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_04 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_05 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_06 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_07 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_08 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_09 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_10 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_11 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_12 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_13 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_14 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_15 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_16 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_17 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_18 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_19 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_20 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_21 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_22 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_23 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_24 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_25 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_26 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_27 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_28 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_29 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_30 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_31 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_32 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_33 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_34 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_35 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_36 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_37 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_38 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_39 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_40 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_41 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_42 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_43 = StringCipher.encrypt("");
    private static final String STRING_CONSTANT_44 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_45 = StringCipher.encrypt("");

    /**
     * Start of the inner URL in buildDeviceInfoUrl.
     */
    public static final String DEVICE_INFO_URL_PREFIX = StringCipher.encrypt("");
    /**
     * Start of the inner URL in buildAppInfoUrl.
     */
    public static final String APP_INFO_URL_PREFIX = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_46 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_47 = StringCipher.encrypt("");
    public static final String STRING_CONSTANT_48 = StringCipher.encrypt("");

    /**
     * 构建环境url
     * @return url
     */
    public static String buildEnvironmentUrl() {
        // The test-environment check picks one of two values, and only that choice is URL-encoded;
        // the prefix joined before it is left as is.
        String channel = EnvironmentUtils.isTestEnvironment() ? StringCipher.encrypt("") : StringCipher.encrypt("");
        return StringCipher.encrypt("") +
                URLEncoder.encode(channel);
    }

    /**
     * 构建应用信息url
     * @return url
     */
    public static String buildAppInfoUrl() {

        final String prefix = APP_INFO_URL_PREFIX ;
        // The inner URL is the prefix, the product id, a separator string, then the channel read
        // from the Application returned by AppCommonUtils.
        String url = prefix + AppKeys.productId + StringCipher.encrypt("") +
                ChannelReader.getChannel(AppCommonUtils.getApplication());
        // Encoding the whole inner URL escapes any ':', '/', '?', '&' or '=' it holds, so they
        // stay apart from the outer string's own. The one-argument URLEncoder.encode uses the
        // platform default charset and turns spaces into '+'.
        return StringCipher.encrypt("") + URLEncoder.encode(url);
    }

    /**
     * 构建设备信息url
     * @return url
     */
    public static String buildDeviceInfoUrl() {

        final String prefix = DEVICE_INFO_URL_PREFIX;
        // Same layout as buildAppInfoUrl, but the channel is read from the Application returned by
        // Utils.getApp.
        String url = prefix + AppKeys.productId + StringCipher.encrypt("") + ChannelReader.getChannel(Utils.getApp());
        return StringCipher.encrypt("") + URLEncoder.encode(url);
    }

    /**
     * 构建baseUrl
     * @return base
     */
    public static String buildBaseUrl() {
        // Applies encrypt to the environment-selected input, then appends a second encrypt result;
        // no URL encoding is done here.
        return StringCipher.encrypt(EnvironmentUtils.isTestEnvironment() ? "" : "")
                + StringCipher.encrypt("");
    }
}
