/*
 * Class-level marker with the same two members as AutoAdLoader; CLASS retention keeps it out of
 * runtime reflection.
 */
package com.obraren.sceneadsdk.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个广告源加载器：广告平台与广告类型
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoComponentAdLoader {

    String adSource();

    int adType();
}
