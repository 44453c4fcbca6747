package com.obraren.clean.shortvideo.utils

/**
 * Matched as a prefix of a MIME type, so "video/mp4" counts as video.
 */
object VideoConstants {
    /**
     * 视频媒体的 MIME 类型前缀
     */
    const val VIDEO_TYPE = "video"
}
