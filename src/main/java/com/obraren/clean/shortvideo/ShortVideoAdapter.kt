/*
 * Binds a two-level list of cached short videos: header rows for CacheGroup entries and square
 * tile rows for CacheItem entries, chosen by the view types registered in init. Header rows show a
 * size, a title and a source icon, and their expand icon toggles the group's children. Video rows
 * size the tile to a third of the screen, load a thumbnail through Glide and track selection.
 * Callers register two callbacks with clickItemEntity and selectFileSizeBlock, and both fire when
 * a video's select icon is tapped.
 */
package com.obraren.clean.shortvideo

import android.media.MediaMetadataRetriever
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obraren.clean.R
import unnamed.CacheGroup
import unnamed.CacheItem

class ShortVideoAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Set by clickItemEntity. It receives the CacheItem after its selection has been toggled and
     * written back.
     */
    private var entityBlock: ((MultiItemEntity?) -> Unit)? = null

    /**
     * Set by selectFileSizeBlock. It receives the item's fileSize() and its new selected flag.
     */
    private var selectFileSizeBlock: ((Long, Boolean) -> Unit)? = null

    /**
     * A 4dp radius in pixels, which roundOption applies after a centre crop to every thumbnail.
     */
    private val circle by lazy { SizeUtils.dp2px(4f) }
    private val roundOption by lazy { RequestOptions().transform(CenterCrop(), RoundedCorners(circle)) }

    /**
     * item点击
     */
    fun clickItemEntity(block: (MultiItemEntity?) -> Unit) {
        this.entityBlock = block
    }

    /**
     * 选中文件大小
     */
    fun selectFileSizeBlock(block: (Long, Boolean) -> Unit) {
        this.selectFileSizeBlock = block
    }

    /**
     * Registers one layout per view type, and convert dispatches on the same two constants.
     */
    init {
        addItemType(TYPE_TITLE, R.layout.item_short_video_title)
        addItemType(TYPE_VIDEO, R.layout.item_short_video_info)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        if (item == null) return
        when (helper.itemViewType) {
            TYPE_TITLE -> {
                val cacheGroup = item as? CacheGroup ?: return
                helper.setText(R.id.item_short_video_tv_size, cacheGroup.sizeText())
                helper.setText(R.id.item_short_video_tv_title, cacheGroup.title())
                // The icon is chosen by group type: 1, 2 and 3 each have a drawable, and any other
                // value falls back to the type-1 drawable.
                val gist = when (cacheGroup.type) {
                    1 -> R.drawable.short_video_ic_alum
                    2 -> R.drawable.short_video_ic_qiyi
                    3 -> R.drawable.short_video_ic_bilibili
                    else -> R.drawable.short_video_ic_alum
                }
                helper.setImageResource(R.id.item_short_video_iv_icon, gist)
                val expandView = helper.getView<ImageView>(R.id.item_short_video_iv_expand)
                expandView.setOnClickListener {
                    // The position is read when the click happens, not when the row is bound, so
                    // it is still correct after earlier groups change size. The group's isExpanded
                    // flag decides whether to collapse or expand.
                    val pos = helper.adapterPosition
                    if (cacheGroup.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                }
            }
            TYPE_VIDEO -> {
                val cacheItem = item as? CacheItem ?: return
                helper.setText(R.id.item_short_video_tv_size, cacheItem.sizeText())
                val icon = helper.getView<ImageView>(R.id.item_short_video_iv_thumbnail)
                val screenWidth = ScreenUtils.getScreenWidth()
                // Fits three square tiles per row: the screen width minus four 16dp gaps, divided
                // by three. For example, 1080px at 3x density gives (1080 - 48*4) / 3 = 296px per
                // side.
                val width = (screenWidth - SizeUtils.dp2px(16f) * 4) / 3
                val layoutBg = helper.getView<RelativeLayout>(R.id.item_short_video_layout_bg)
                val params = layoutBg.layoutParams
                params.width = width
                params.height = width
                layoutBg.layoutParams = params
                // Only "alum" (loaded from uri(), and skipped when that is null) and "file" (first
                // frame read from path) get a thumbnail. Any other source leaves the ImageView as
                // it was.
                val videoType = cacheItem.sourceType()
                if (videoType == "alum") {
                    cacheItem.uri()?.let {
                        Glide.with(mContext)
                            .load(it)
                            .error(R.drawable.short_video_video_error_bg)
                            .apply(roundOption)
                            .into(icon)
                    }
                } else if (videoType == "file") {
                    // The frame is extracted on the binding thread. A failure is caught and
                    // logged, and finally releases the retriever on both success and failure.
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(cacheItem.path)
                        Glide.with(mContext).load(mmr.frameAtTime).error(R.drawable.short_video_video_error_bg).apply(roundOption)
                            .into(icon)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } finally {
                        mmr.release()
                    }
                }
                val selectIcon = helper.getView<ImageView>(R.id.item_short_video_iv_select)
                // The selected state is restored from the item on every bind, since row views are
                // reused. A tap flips the view first, stores the new state on the item, and then
                // reports the size and the item.
                selectIcon.isSelected = cacheItem.isSelected()
                selectIcon.setOnClickListener {
                    it.isSelected = !it.isSelected
                    cacheItem.setSelected(it.isSelected)
                    selectFileSizeBlock?.invoke(cacheItem.fileSize(), it.isSelected)
                    entityBlock?.invoke(cacheItem)
                }
            }
            else -> {}
        }
    }

    /**
     * These constants must match the values the entities report as their item type, or convert
     * takes neither branch.
     */
    companion object {
        const val TYPE_TITLE = 11
        const val TYPE_VIDEO = 22
    }
}
