/*
 * Content observer tied to a handler; its change callback only defers to ContentObserver.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class ChangeObserver extends ContentObserver {

	public ChangeObserver(Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
	}
}
