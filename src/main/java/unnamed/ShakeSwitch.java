/*
 * A WakeupListener whose enable toggle is passed to an external call, followed by a statistics
 * report tagged with its type.
 */
package unnamed;

import com.obraren.app.StringCipher;

public class ShakeSwitch extends WakeupListener {

    @Override
    protected String getType() {
        return StringCipher.encrypt("");
    }

    @Override
    public void setEnable(boolean enable) {
        com.mob.u3025.ぼ(enable, null);

        sendStat(StringCipher.encrypt(""), getType());
    }
}
