/*
 * Base for views that inflate their own layout into a ViewHost's context and expose the inflated
 * root as an AdContainer. The constructor stores the host, inflates getLayoutId(), then calls
 * initView(); destroy drops only the host reference and keeps the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * BaseView
 *
 */
public abstract class BaseView implements AdContainer {

    /**
     * parent
     */
    protected ViewHost parent;

    /**
     * view
     */
    protected View view;

    /**
     * BaseView
     *
     * @param parent parent
     */
    BaseView(ViewHost parent) {
        this.parent = parent;

        // attachToRoot is false, so the container only supplies layout params and the inflated
        // view is not added to it here.
        view = LayoutInflater.from(parent.getContext())
            .inflate(getLayoutId(), parent.getContainer(), false);

        // Runs inside the super constructor, before subclass field initializers, so initView must
        // not rely on subclass fields.
        initView();
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    protected abstract void initView();

    @Override
    public void destroy() {
        this.parent = null;
    }

    @Override
    public View getContainer() {
        return view;
    }

    protected <T extends View> T findView(@IdRes int id) {
        return view == null ? null : view.findViewById(id);
    }
}
