/*
 * Mutable settings record in which enabled and debug both default to on.
 */
package unnamed;

import android.app.Service;

public class ServiceConfig {

    public boolean enabled = true;

    public boolean debug = true;

    public String key = "aabbcc";

    public Class<? extends Service> serviceClass;
}
