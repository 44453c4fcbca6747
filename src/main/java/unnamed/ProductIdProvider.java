/*
 * Computes a product id once and caches it in a static field. With a channel from the fifth
 * provider, the id is that channel plus the Android id; without one, it is the sixth provider's
 * product id between a ciphered prefix and suffix.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.router.ProviderRouter;

/**
 * Desc 获取渠道Id
 *
 */
public class ProductIdProvider {

    private static String cachedProductId;

    public static String getProductId(Context context) {
        if (TextUtils.isEmpty(cachedProductId)) {
            String channelId = ProviderRouter.getInstance().getFifthProvider().getChannel();
            cachedProductId = TextUtils.isEmpty(channelId)
                    ? StringCipher.encrypt("AAIKAgBs") + ProviderRouter.getInstance().getSixthProvider().getPrdId() + StringCipher.encrypt("bg==")
                    : channelId + AndroidIdProvider.getAndroidId(context);
        }
        return cachedProductId;
    }
}
