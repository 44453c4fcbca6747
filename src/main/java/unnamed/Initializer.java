package unnamed;

import android.app.Application;

/**
 * 初始化
 */
public interface Initializer {

    /**
     * 初始化
     *
     * @param application application
     */
    void init(Application application);
}
