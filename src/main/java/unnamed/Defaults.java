/*
 * Shared default string constant, produced by StringCipher.decode when the interface initializes.
 */
package unnamed;

import com.obraren.app.StringCipher;

/**
 * 默认值定义处
 */

public interface Defaults {
    String DEFAULT_VALUE = StringCipher.decode("");
}
