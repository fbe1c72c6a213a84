package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import elderex.hindi.hindisaxshayari.OnlineShayri.OnlineCata.Shayri;

/**
 * A single shared wrapper around one database helper. Call open() before any query and close()
 * afterwards.
 */
public class ShayriDatabase {

    private static ShayriDatabase instance = null;

    private SQLiteDatabase database;
    private SQLiteOpenHelper helper;

    // Private constructor to prevent instantiation of the class from outside.
    private ShayriDatabase(Context context) {
        helper = new DatabaseHelper(context);
    }

    // Public method to access the singleton instance of the class.
    public static ShayriDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ShayriDatabase(context);
        }
        return instance;
    }

    // Method to close the database connection.
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    // Method to retrieve a list of Elderex based on the catId.
    public List<Shayri> getShayriList(int catId) {
        List<Shayri> elderexList = new ArrayList<>();
        // Column 2 of each matching row is read as the elderex text.
        String query = "SELECT * FROM dataparts WHERE cataid LIKE " + catId;
        Cursor cursor = database.rawQuery(query, null);
        // On an empty result, moveToFirst fails and isAfterLast is true. The loop is skipped and
        // an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            elderexList.add(new Shayri(cursor.getString(2)));
            cursor.moveToNext();
        }
        cursor.close();
        return elderexList;
    }

    // Method to retrieve a list of Category.
    public List<Category> getCataList() {
        List<Category> catList = new ArrayList<>();
        String query = "select * from cata";
        Cursor cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column 0 is the category id and column 1 is its title.
            catList.add(new Category(cursor.getInt(0), cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        return catList;
    }

    // Method to open the database connection.
    public void open() {
        database = helper.getWritableDatabase();
    }

}
