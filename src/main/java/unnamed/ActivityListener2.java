package unnamed;

import android.app.Activity;

public interface ActivityListener2 {
    void onActivityReady(Activity activity);
}
