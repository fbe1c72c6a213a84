package elderex.hindi.hindisaxshayari;

import android.content.Context;

/**
 * Opens elderex.db at version 1 through its superclass.
 */
public class DatabaseHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public DatabaseHelper(Context context) {
        super(context, "elderex.db", null, 1);
    }
}
