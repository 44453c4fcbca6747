/*
 * Opens a version 1 SQLite file named elp_msg.db. On first creation it makes a table msg, keyed by
 * a text workId, with an integer expireTime column.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

    public MessageDbHelper(Context context) {
        super(context,"elp_msg.db",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE msg ("+"workId TEXT PRIMARY KEY,"+"expireTime INTEGER "+")");
    }

    /**
     * Version changes run no migration, so the schema stays as it was first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
