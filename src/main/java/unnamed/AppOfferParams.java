/*
 * Mutable holder for an app offer's type, url, name and content, with getters and setters for
 * each. toJson writes only content and offer type, under keys from StringCipher.encrypt; url and
 * name stay out of the JSON.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.web.appOffer.constant.AppOfferType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用推荐参数
 *
 */
public class AppOfferParams {

    /**
     * Starts with a value from StringCipher.encrypt until setOfferType replaces it.
     */
    private String offerType = StringCipher.encrypt("");
    private String url;
    private String name;
    private String content;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOfferType(@AppOfferType String offerType) {
        this.offerType = offerType;
    }

    /**
     * 转换json
     *
     * @return json
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            // If a put fails, the error is logged and the partly filled object is still returned.
            jsonObject.put(StringCipher.encrypt(""), content);
            jsonObject.put(StringCipher.encrypt(""), offerType);
        } catch (JSONException e) {
            LogUtils.loge(StringCipher.encrypt(""), e);
        }

        return jsonObject;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

}
