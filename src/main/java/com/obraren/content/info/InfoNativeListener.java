/*
 * Raw feed data callback; the count arrives as a String.
 */
package com.obraren.content.info;

import java.util.List;

/**
 * 资讯原生数据回调：一页数据或错误信息
 */
public interface InfoNativeListener {

    void onLoadedContent(String count, List<InfoData> data);

    void onLoadedContentError(String message);
}
