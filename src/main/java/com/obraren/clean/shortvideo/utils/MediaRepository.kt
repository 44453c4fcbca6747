/*
 * Queries the external MediaStore files table for images, videos or both, keeping only rows whose
 * size is above zero, with the most recently modified first. Each cursor row becomes a FileInfo
 * whose content Uri points into the video or image collection, chosen by the row's MIME type. The
 * object keeps no state between calls. deleteVideoFile removes a path's MediaStore video row, and
 * it deletes the file on disk only when at least one row was removed.
 */
package com.obraren.clean.shortvideo.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import java.io.File

import unnamed.AppCommonUtils
import unnamed.FileInfo

object MediaRepository {

    /**
     * The context defaults to the application context and the type defaults to IMAGE_AND_VIDEO.
     * The method returns an empty list when the query yields a null cursor or no rows.
     */
    fun queryMedia(context: Context = AppCommonUtils.getApplicationContext(),
                   mediaArgsType: MediaArgsType = MediaArgsType.IMAGE_AND_VIDEO): List<FileInfo> {
        val media = arrayListOf<FileInfo>()
        val uri = MediaStore.Files.getContentUri("external")
        // The brackets around the two MEDIA_TYPE tests make the SIZE>0 condition apply to both
        // types, not only the second one.
        val selection = "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR " +
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND " +
                "${MediaStore.Files.FileColumns.SIZE}>0"
        // Selection arguments are bound as strings, so each MEDIA_TYPE constant is turned into
        // text; IMAGE_AND_VIDEO supplies the image value first and the video value second.
        val selectionArgs = when (mediaArgsType) {
            MediaArgsType.VIDEO -> arrayOf("${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}")
            MediaArgsType.IMAGE -> arrayOf("${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}")
            MediaArgsType.IMAGE_AND_VIDEO -> arrayOf("${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}",
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}")
        }
        // The list is returned in cursor order, so the newest modification comes first.
        val sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " DESC"
        val projection = arrayOf(MediaStore.Files.FileColumns._ID, // 媒体文件ID
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, // 媒体文件名称
                MediaStore.Video.Media.DATE_MODIFIED, // 媒体文件最后的修改时间
                MediaStore.Video.Media.MIME_TYPE, // 媒体文件的格式
                MediaStore.Video.Media.SIZE, // 媒体文件的大小
                MediaStore.Video.Media.DURATION) // 媒体文件的持续时间(视频)
        val cursor: Cursor? = context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
        // moveToFirst returns false on an empty cursor, which skips the loop entirely.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id: String = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                // A null DATA or MIME_TYPE becomes an empty string here, and a null title is
                // handled when the FileInfo is filled.
                val path: String = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)) ?: ""
                val title: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME))
                val dateModified: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED))
                val mimeType: String = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)) ?: ""
                val mediaSize: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                val duration: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                val mediaUri: Uri
                // A MIME type starting with "video", such as "video/mp4", gives the video
                // collection Uri with the id appended. Anything else, including "image/jpeg" or an
                // empty MIME type, goes to the images collection.
                mediaUri = when {
                    mimeType.startsWith(VideoConstants.VIDEO_TYPE) -> {
                        Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    }
                    else -> {
                        Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    }
                }
                val fileInfo = FileInfo().also {
                    it.title = title ?: ""
                    it.uri = mediaUri
                    it.data = path
                    it.duration = duration
                    it.type = mimeType
                    it.size = mediaSize
                    // dateAdded receives the DATE_MODIFIED value read above, which MediaStore
                    // stores in seconds.
                    it.dateAdded = dateModified
                    it.uri = mediaUri
                }
                media.add(fileInfo)
            } while (cursor.moveToNext())
        }
        // The cursor is closed only after every row has been copied out; the safe call also covers
        // a null cursor.
        cursor?.close()
        return media
    }

    /**
     * Nothing happens unless the path names an existing regular file. Only MediaStore video rows
     * whose _data equals the path are removed, so a file not indexed as a video stays on disk. The
     * result of File.delete is not reported to the caller.
     */
    fun deleteVideoFile(context: Context, path: String) {
        val file = File(path)
        if (file.isFile) {
            if (context.contentResolver.delete(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            "_data=?",
                            arrayOf(path)
                    ) > 0) {
                file.delete()
            }
        }
    }


}
