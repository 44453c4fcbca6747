/*
 * Reads the rows of an Android Cursor into one map keyed by column name and then closes the
 * cursor. Rows are merged in order with putAll, so a column takes its value from the last row
 * where it was not null.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class that converts Android {@link Cursor}s to plain {@link java.util.Map}s.
 */
public final class CursorMapper  {

    /**
     * Chooses a getter by each column's storage type: integers become Long, floats Double and
     * blobs byte[]. Null-typed columns get no entry at all.
     */
    private static Map<String, Object> readRow(Cursor cursor) {
        Map<String, Object> row = new HashMap<>();
        for (String key : cursor.getColumnNames()) {
            final int index = cursor.getColumnIndex(key);
            switch (cursor.getType(index)) {
                case Cursor.FIELD_TYPE_STRING:
                    row.put(key, cursor.getString(index));
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    row.put(key, cursor.getLong(index));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    row.put(key, cursor.getDouble(index));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    row.put(key, cursor.getBlob(index));
                    break;
                case Cursor.FIELD_TYPE_NULL:
                default:
                    break;
            }
        }

        return row;
    }

    public static Map<String, Object> cursorToMap(Cursor cursor) {
        // A null or closed cursor gives null, while an empty open cursor gives an empty map.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }

        try {
            Map<String, Object> rows = new HashMap<>();
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    rows.putAll(readRow(cursor));
                } while (cursor.moveToNext());
            }

            return rows;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                cursor.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
