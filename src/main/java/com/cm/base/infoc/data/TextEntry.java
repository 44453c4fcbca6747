/*
 * One parsed table line: its key, full text, items and index.
 */
package com.cm.base.infoc.data;

import java.util.List;

public final class TextEntry {
    public String key;
    public String line;
    public List<String> items;
    public int index = -1;
}
