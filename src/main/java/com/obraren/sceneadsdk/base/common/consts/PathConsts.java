/*
 * Image cache folder: the SDK root under external storage plus /image, fixed when the class loads.
 */
package com.obraren.sceneadsdk.base.common.consts;

import com.obraren.sceneadsdk.base.common.IConstants;

/**
 * 缓存路径
 */
public class PathConsts {

    public static final String IMAGE_CACHE_PATH = IConstants.StoragePath.ROOT_DIR + "/image";
}
