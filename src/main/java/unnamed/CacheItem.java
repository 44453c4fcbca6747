/*
 * Mutable row for one file in the cleaner list. The adapter uses view type 22 to tell it apart
 * from group rows. It holds both the raw byte size for totals and a ready-made size text for
 * display.
 */
package unnamed;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One video file in the short-video cleaner's list (view type 22): its size, path, where it was
 * found ("alum" for the media library, "file" for an app's cache folder), its content uri and
 * whether it is selected for cleaning.
 */
public class CacheItem implements MultiItemEntity {
    private long size;
    private String sizeText;
    private String path;
    private String source;
    private Uri uri;
    private boolean selected;

    @Override
    public int getItemType() {
        return 22;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Same value as getSize; both names read the one size field.
     */
    public long fileSize() {
        return size;
    }

    public String sizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Another name for getSource that reads the same field.
     */
    public String sourceType() {
        return source;
    }

    public Uri uri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only a stored flag: nothing else, such as a group size or a total, is updated when it
     * changes.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
