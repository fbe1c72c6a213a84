/*
 * Keeps favourite shayari texts in a one-table SQLite database whose table is made on first open.
 * Reads return a cursor ordered by the autoincrement id, so the newest entry comes last, and the
 * cursor is left open for the caller. Lookups and removals match on the exact text.
 */
package elderex.hindi.hindisaxshayari;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved favourites in their own table (id, text): column 1 of a cursor row is the text.
 */
public class FavoriteDao extends SQLiteOpenHelper {
    private static final String TABLE = "favorites";

    public FavoriteDao(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on text means a second addFavorite with the same text is not inserted, which
        // addFavorite reports as false.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT NOT NULL UNIQUE)");
    }

    /**
     * The schema is version 1, so an upgrade leaves the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** All favourites in the order they were saved. */
    public Cursor getAll() {
        return getReadableDatabase().query(TABLE, new String[]{"id", "text"}, null, null, null, null, "id");
    }

    public Cursor getFavorites() {
        return getAll();
    }

    public boolean isFavorite(String text) {
        // Counts matching rows with a bound argument; with text unique the count is 0 or 1.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "text = ?", new String[]{text}) > 0;
    }

    /** True when the text was stored. */
    public boolean addFavorite(String text) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        // insert returns -1 on failure, a duplicate text included, so the result is false then.
        return getWritableDatabase().insert(TABLE, null, values) != -1;
    }

    public void removeFavorite(String text) {
        // Deletes by text, so removing a text that was never saved changes nothing.
        getWritableDatabase().delete(TABLE, "text = ?", new String[]{text});
    }
}
