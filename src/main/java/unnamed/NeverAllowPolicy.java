/*
 * Launch handler that declines every request by returning false.
 */
package unnamed;

import android.content.Context;

public class NeverAllowPolicy extends AbstractLaunchHandler {
    @Override
    public boolean tryLaunch(Context context, String s) {
        return false;
    }
}
