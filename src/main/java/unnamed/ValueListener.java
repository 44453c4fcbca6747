/*
 * A callback for events identified by an integer code, delivered with an object, with a Bundle,
 * with a value and an object, or with a value alone.
 */
package unnamed;

import android.os.Bundle;

public interface ValueListener {
    public void onEventObject(int eventCode, Object object);

    public void onEventBundle(int eventCode, Bundle bundle);

    public void onEventPayload(int event_code, int event_value, Object object);

    public void onEventCode(int event_code, int event_value);
}
