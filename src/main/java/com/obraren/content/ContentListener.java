/*
 * Base failure callback that the info and novel listeners extend.
 */
package com.obraren.content;

/**
 * 内容加载回调：失败时带错误信息
 */
public interface ContentListener {

    void onLoadedError(String message);
}
