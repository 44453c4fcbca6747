/*
 * Collects video files from the media store and from two fixed app download folders into
 * CacheGroup entries of CacheItem rows for a list screen. getCacheGroups builds the groups, each
 * holding per-file items and a formatted group total. getTotalCacheSize gets its total separately:
 * it measures both folders whole and adds the summed media store sizes, so it can differ from the
 * sum of the group totals. The folder scans also report each file to the optional path and size
 * callbacks.
 */
package unnamed

import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obraren.clean.shortvideo.utils.MediaArgsType
import com.obraren.clean.shortvideo.utils.MediaRepository
import java.io.File

/**
 * 视频缓存扫描器
 *
 * 扫描三种来源的视频文件（相册、哔哩哔哩、爱奇艺），
 * 按分组返回 CacheGroup 列表供清理页面展示。
 *
 * 使用方式：
 * 1. 调用 getCacheGroups() 获取分组列表
 * 2. 调用 getTotalCacheSize() 获取总大小文本
 */
object VideoCacheScanner {

    private const val V_TYPE = "mp4"
    private const val V_Q = "qsv"
    private const val V_Q4 = "m4s"
    private const val V_Q3 = "/storage/emulated/0/Android/data/com.qiyi.video/files/app/download/video"
    private const val V_Q2 = "/storage/emulated/0/Android/data/tv.danmaku.bili/download"

    /**
     * Reset to zero at the start of each getCacheGroups call; no other code here reads or changes
     * it.
     */
    private var mTotalSize = 0L
    /**
     * When non-null, receives the absolute path of each file found by the two folder scans; the
     * media store scan does not call it.
     */
    private var mFilePathCallback: Function1<in String, Unit>? = null
    private var mFileSizeCallback: Function1<in Long, Unit>? = null

    /**
     * 获取所有来源的缓存分组列表
     *
     * 依次扫描：媒体库视频 -> 哔哩哔哩缓存 -> 爱奇艺缓存
     */
    fun getCacheGroups(): MutableList<MultiItemEntity> {
        mTotalSize = 0

        val groups = ArrayList<MultiItemEntity>()

        // The order fixes the list order: media store group (type 1), then the m4s folder group
        // (type 3), then the mp4/qsv folder group (type 2); a scan that finds nothing returns null
        // and adds no group, so the list holds zero to three groups.
        collectAlbumCache()?.let { groups.addAll(it) }
        collectBiliCache()?.let { groups.addAll(it) }
        collectIqiyiCache()?.let { groups.addAll(it) }

        return groups
    }

    /**
     * 获取所有缓存的总大小文本（数值只保留整数部分，后接单位）
     */
    fun getTotalCacheSize(): String {
        // getFileSize is applied to each whole folder, so this total counts every file under it,
        // not only the suffix-matched files.
        val biliSize = FileHelper.getFileSize(File(V_Q2))
        val iqiyiSize = FileHelper.getFileSize(File(V_Q3))

        val mediaStoreSize = mediaStoreVideoSize
        val sizeParts = FileHelper.getSizeParts(biliSize + iqiyiSize + mediaStoreSize)

        return if (sizeParts.size == 2) {
            val size = sizeParts[0]
            // Keeps only the integer part of the number and appends the unit; for example, parts
            // "12.34" and "MB" give "12MB", and "512" with "KB" stays "512KB", because
            // substringBefore returns the whole string when there is no dot.
            size.substringBefore(".", size) + sizeParts[1]
        } else {
            // Any other number of parts shows a formatted zero.
            FileHelper.formatSize(0)
        }
    }

    /**
     * 媒体库视频总大小
     */
    private val mediaStoreVideoSize: Long
        get() {
            // Runs its own media store query, separate from the one in collectAlbumCache.
            val medias = MediaRepository.queryMedia(mediaArgsType = MediaArgsType.VIDEO)
            var total = 0L

            for (media in medias) {
                total += media.size
            }
            return total
        }

    /**
     * 扫描爱奇艺缓存文件
     *
     * 查找指定目录下的 mp4 和 qsv 文件，构建为 CacheGroup。
     */
    private fun collectIqiyiCache(): List<MultiItemEntity>? {
        val result = ArrayList<MultiItemEntity>()

        // The same folder is searched twice, once for each suffix, and both result lists go into
        // one group.
        val mp4Files = FileHelper.findFilesWithSuffix(FileUtils.getFileByPath(V_Q3), V_TYPE)
        val qsvFiles = FileHelper.findFilesWithSuffix(FileUtils.getFileByPath(V_Q3), V_Q)

        // Returns null only when both searches come back null or empty.
        if ((mp4Files == null || mp4Files.isEmpty()) && (qsvFiles == null || qsvFiles.isEmpty())) {
            return null
        }

        var totalSize = 0L
        val group = CacheGroup()
        group.setName("爱奇艺")
        // The type number tells the groups apart: 1 for the media store, 2 for this folder, 3 for
        // the m4s folder.
        group.setType(2)

        for (file in mp4Files) {
            totalSize += file.length()
            val item = CacheItem()
            item.setSize(file.length())
            item.setSizeText(FileHelper.formatSize(file.length()))
            item.setPath(file.absolutePath)
            item.setSource("file")
            group.addItem(item)

            mFilePathCallback?.invoke(file.absolutePath)
            mFileSizeCallback?.invoke(file.length())
        }

        for (file in qsvFiles) {
            totalSize += file.length()
            val item = CacheItem()
            item.setSize(file.length())
            item.setSizeText(FileHelper.formatSize(file.length()))
            item.setPath(file.absolutePath)
            item.setSource("file")
            group.addItem(item)

            mFilePathCallback?.invoke(file.absolutePath)
            mFileSizeCallback?.invoke(file.length())
        }

        // The group shows the formatted sum of all file lengths, while each item keeps both its
        // raw byte size and formatted text.
        val totalText = FileHelper.formatSize(totalSize)
        group.setSize(totalText)
        result.add(group)

        return result
    }

    /**
     * 扫描哔哩哔哩缓存文件
     */
    private fun collectBiliCache(): List<MultiItemEntity>? {
        val result = ArrayList<MultiItemEntity>()
        val files = FileHelper.findFilesWithSuffix(
            FileUtils.getFileByPath(V_Q2), V_Q4
        )

        // A null or empty search gives no group at all rather than an empty group.
        if (files == null || files.isEmpty()) {
            return null
        } else {
            var totalSize = 0L
            val group = CacheGroup()
            group.setName("哔哩哔哩")
            group.setType(3)

            for (file in files) {
                totalSize += file.length()
                val item = CacheItem()
                item.setSize(file.length())
                item.setSizeText(FileHelper.formatSize(file.length()))
                item.setPath(file.absolutePath)
                item.setSource("file")
                group.addItem(item)

                mFilePathCallback?.invoke(file.absolutePath)
                mFileSizeCallback?.invoke(file.length())
            }

            val totalText = FileHelper.formatSize(totalSize)
            group.setSize(totalText)
            result.add(group)

            return result
        }
    }

    /**
     * 扫描媒体库视频
     */
    private fun collectAlbumCache(): List<MultiItemEntity>? {
        val media = MediaRepository.queryMedia(mediaArgsType = MediaArgsType.VIDEO)

        if (media == null || media.isEmpty()) {
            return null
        } else {
            val list = ArrayList<MultiItemEntity>()
            val group = CacheGroup()
            group.setName("相册")
            group.setType(1)

            var totalSize = 0L

            // Media store entries use the record's size field instead of reading the file length.
            for (file in media) {
                totalSize += file.size

                val item = CacheItem()
                item.setSize(file.size)
                item.setSizeText(FileHelper.formatSize(file.size))
                item.setPath(file.data)
                // Only media store items get a content uri, and their source is "alum" rather than
                // "file", which lets later code tell the two kinds of item apart.
                item.setUri(file.uri)
                item.setSource("alum")

                group.addItem(item)
            }

            val totalText = FileHelper.formatSize(totalSize)
            group.setSize(totalText)
            list.add(group)

            return list
        }
    }

}
