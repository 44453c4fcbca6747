/*
 * Three-way choice of media kind: images only, videos only, or both.
 */
package com.obraren.clean.shortvideo.utils

/**
 * Which media rows MediaRepository.queryMedia reads.
 */
enum class MediaArgsType {
    IMAGE,
    VIDEO,
    IMAGE_AND_VIDEO
}
