package unnamed;

import androidx.annotation.NonNull;

/**
 * 匹配器
 */
public interface RefreshLayoutMatcher {
    /**
     * 是否匹配
     *
     * @param layout 布局
     * @return 是否
     */
    boolean matches(@NonNull RefreshLayout layout);
}
