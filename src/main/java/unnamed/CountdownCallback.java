/*
 * A single callback that a countdown calls with its remaining whole seconds.
 */
package unnamed;

/**
 * 倒计时每秒回调剩余秒数
 */
public interface CountdownCallback {

    void render(int second);
}
