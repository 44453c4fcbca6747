/*
 * Creates a non-null NoMoreDataSetter from a context and a refresh layout.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 根据上下文和刷新布局创建实例
 */
public interface AdProviderFactory {

    @NonNull
    NoMoreDataSetter create(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
