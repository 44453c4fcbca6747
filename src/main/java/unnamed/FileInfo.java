/*
 * A mutable bean with no logic: each setter stores its value as given, and each getter returns the
 * last stored value.
 */
package unnamed;

import android.net.Uri;

/**
 * A media-library row as MediaRepository reads it.
 */
public class FileInfo {
    /**
     * Nothing is checked or defaulted here: until MediaRepository sets them, the object fields
     * read null and the long fields read 0, so a 0 size or duration may mean the value was never
     * filled.
     */
    private String title;
    private Uri uri;
    private String data;
    private long duration;
    private String type;
    private long size;
    private long dateAdded;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }
}
