/*
 * Single-method callback delivering a non-null RefreshLayout through onResult.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface RefreshLayoutCallback {
	/**
	 * refreshLayout is declared non-null.
	 */
	void onResult(@NonNull RefreshLayout refreshLayout);
}
