package unnamed;

/**
 * 结果回调
 */
public interface ResultCallback {
    /**
     * 成功
     */
    void success();

    /**
     * 出错
     */
    void error();
}
