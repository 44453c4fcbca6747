package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 宿主view的接口
 */
public interface ViewHost {

    /**
     * 获取宿主view的Context
     *
     * @return 宿主view的Context
     */
    Context getContext();

    /**
     * 获取窗口的父容器
     *
     * @return 窗口的父容器
     */
    ViewGroup getContainer();

    /**
     * 清理View
     */
    void clearViews();
}
