package unnamed;

import com.obraren.app.StringDecoder;

/**
 * 默认值定义处
 */

public interface Defaults {
    String DEFAULT_VALUE = StringDecoder.decode("");
}
