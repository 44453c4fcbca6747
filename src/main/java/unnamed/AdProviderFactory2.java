/*
 * Hands back a BaseAttacher for a provider name; whatever name is passed, the result is a fresh
 * NoopTask.
 */
package unnamed;

import com.obraren.app.StringCipher;

public class AdProviderFactory2 {

    public static BaseAttacher create(String providerName) {
        BaseAttacher provider;
        if (providerName.hashCode() == 523476144) {
            providerName.equals(StringCipher.encrypt(""));
        }
        provider = new NoopTask();
        return provider;
    }

}
