/*
 * Groups a key, an integer type and a set of column values.
 */
package com.cm.base.infoc.data;

import android.content.ContentValues;

public final class InfocValues {
    public String key;
    public int type;
    public ContentValues values;
}
