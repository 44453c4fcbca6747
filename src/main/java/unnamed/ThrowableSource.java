package unnamed;

/**
 * 异常源
 *
 */
public abstract class ThrowableSource {

    /**
     * Protected: only subclasses create instances, each supplying its own throwable.
     */
    protected ThrowableSource() {}

    /**
     * 获取异常信息
     *
     * @return 异常信息
     */
    protected abstract Throwable getThrowable();
}
