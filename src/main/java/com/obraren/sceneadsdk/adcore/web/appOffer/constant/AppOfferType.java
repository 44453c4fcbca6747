package com.obraren.sceneadsdk.adcore.web.appOffer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用推广类型（字符串取值）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppOfferType {
}
