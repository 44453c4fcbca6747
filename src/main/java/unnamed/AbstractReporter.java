/*
 * Base class for reporters: each instance registers its event name and version with the
 * StatsManager singleton when constructed, and report forwards its arguments to that singleton
 * unchanged.
 */
package unnamed;

/**
 * 日志上报基类，创建时向 StatsManager 注册事件名和版本
 */
public abstract class AbstractReporter implements LogHandler, AdCallbackContract, ReportSource {

    public AbstractReporter() {
        // The abstract getters run from this constructor, before subclass fields are initialized,
        // so overrides must not depend on instance state.
        StatsManager.getInstance().register(getEventName(), getVersion());
    }

    /**
     * 上传日志，交给 StatsManager 处理
     */
    @Override
    public final void report(String logStore, int eventLevel, int eventCode, String eventName, String logInfoStr) {
        StatsManager.getInstance().report(logStore, eventLevel, eventCode, eventName, logInfoStr);
    }


    /**
     * 上报的event事件名
     */
    protected abstract String getEventName();

    /**
     * 上报版本
     */
    protected abstract int getVersion();
}
