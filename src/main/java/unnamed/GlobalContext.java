/*
 * A static Context any code may read; it is null until something assigns it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class GlobalContext {
	@SuppressLint("StaticFieldLeak")
	public static Context appContext;
}
