/*
 * Holds one bid result parsed with fastjson: each field is filled from the JSON key named in its
 * annotation, and every value stays a string except the list of win notice URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 返回bid广告数据
 */
public class AdBidResponse {
    /**
     * 状态码
     */
    @JSONField(name = "status_code")
    public String statusCode;

    @JSONField(name = "reason")
    public String reason;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "adm")
    public String adMarkup;

    @JSONField(name = "price")
    public String price;

    @JSONField(name = "win_notice_url")
    public List<String> winNoticeUrls;
}
