/*
 * On API 19 and above, availability is the result of CompatUtils.checkOp for op 24. Older releases
 * always count as available.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class AvailabilityCheckBase implements CompatUtils.AvailabilityChecker {
    @Override
    public boolean isAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            return CompatUtils.checkOp(context, 24);
        }

        return true;
    }
}
