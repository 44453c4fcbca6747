/*
 * Loads a colon-keyed text table from the supplied stream, or from the "kfmt.dat" asset when none
 * is given, into a map of TextEntry objects. Each non-empty line with a colon is keyed by the text
 * before its first colon and keeps the whole line. Other lines are skipped with a warning. If
 * reading fails the map is left null, so callers must check it before use.
 */
package com.cm.base.infoc.base;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.InfocLogger;
import unnamed.TableMap;
import com.cm.base.infoc.data.TextEntry;

public final class KfmtLoader {
    /**
     * Null when an IOException stops loading, otherwise filled by parseLines.
     */
    TableMap<String, TextEntry> entries;

    public KfmtLoader(final Context context, InputStream stream) {
        BufferedReader reader = null;
        try {
            // A null stream means the bundled asset is read instead.
            if (stream == null) {
                stream = context.getAssets().open("kfmt.dat");
            }
            reader = new BufferedReader(new InputStreamReader(stream));
            parseLines(reader);
        } catch (final IOException e) {
            // Drops any partly filled map, so callers see either a full table or null.
            entries = null;
        } finally {
            // Errors while closing are only logged and never reach the caller.
            try {
                if (reader != null) {
                    reader.close();
                }

                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                InfocLogger.logException(e);
            }
        }
    }

    private void parseLines(final BufferedReader reader) throws IOException {
        entries = new TableMap<>();

        String line;
        while ((line = reader.readLine()) != null) {
            // For example, "abc:1,2" is stored under key "abc". ":x" gets an empty key. A line
            // with no colon is not stored.
            if (!TextUtils.isEmpty(line) && line.contains(":")) {
                String key = line.substring(0, line.indexOf(":"));
                TextEntry entry = new TextEntry();
                entry.key = key;
                entry.line = line;
                entries.put(key, entry);
            } else {
                InfocLogger.logWarning("kfmt.dat 文件可能被篡改，请检查");
            }
        }
    }
}
