/*
 * Group row for an expandable list adapter. The adapter shows it with view type 11 and expands the
 * CacheItem rows added through addItem under it. Name and size are plain text set by whoever
 * builds the list.
 */
package unnamed;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A source's header in the short-video cleaner's list (view type 11): its name, its type (1 album,
 * 2 iQiyi, 3 Bilibili), its total size text and its files, which the list expands under it.
 */
public class CacheGroup extends AbstractExpandableItem<CacheItem> implements MultiItemEntity {
    private String name;
    private int type;
    private String size;

    @Override
    public int getItemType() {
        return 11;
    }

    public String title() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String sizeText() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Delegates to AbstractExpandableItem.addSubItem, so the item becomes a child row shown when
     * this group is expanded.
     */
    public void addItem(CacheItem item) {
        addSubItem(item);
    }
}
