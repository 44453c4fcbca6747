/*
 * Plain public fields that the server bidding request is serialized from.
 */
package unnamed;

import java.util.List;

/**
 * 服务端竞价请求体：广告源的竞价凭证与请求键
 */
public class ConfigRequestBody {

    public String source;

    public List<String> keys;
}
