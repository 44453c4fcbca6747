package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback2 {
	/**
	 * refreshLayout is declared non-null.
	 */
	void onResult(@NonNull RefreshLayout refreshLayout);
}
