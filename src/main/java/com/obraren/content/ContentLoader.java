/*
 * Shared loader contract: the content kind plus a teardown hook the owner calls.
 */
package com.obraren.content;

/**
 * 内容加载器：资讯、小说等加载结果的共同部分
 */
public interface ContentLoader {

    ContentType getType();

    void onDestroy();

    default void test03(String s) {}
}
