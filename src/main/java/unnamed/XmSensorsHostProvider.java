/*
 * Host provider whose getHost returns the inherited getHostXmsensors lookup for a fixed key
 * computed once at class load.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;

public final class XmSensorsHostProvider extends HostProviderBase {

    private static final String hostKey = StringCipher.encrypt("");

    public XmSensorsHostProvider(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        return getHostXmsensors(hostKey);
    }
}
