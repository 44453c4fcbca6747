/*
 * Callback that receives a Context and RefreshLayout to set up ads.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdInitCallback {

  void init(@NonNull Context context, @NonNull RefreshLayout refreshLayout);

}
