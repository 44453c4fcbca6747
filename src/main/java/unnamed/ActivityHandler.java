/*
 * Contract for objects that report whether they can handle an Activity.
 */
package unnamed;

import android.app.Activity;

public interface ActivityHandler {

	boolean canHandle(Activity activity);

}
