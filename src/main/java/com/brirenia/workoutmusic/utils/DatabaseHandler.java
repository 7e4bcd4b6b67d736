/*
 * Stores radio stations in a local SQLite database with two tables of the same shape: favorites
 * and recently played. The recent table also carries a last-modified timestamp. Callers pass the
 * table name to each method, so the same insert, lookup, delete and existence checks serve both
 * tables; only getAllFromTable orders the two tables differently. Rows are matched by the radio_id
 * text column rather than the auto-assigned id. radio_id has no unique constraint, so inserting
 * the same station twice gives two rows, and lookups and deletes act on all of them. Each method
 * opens the writable database itself.
 */
package com.brirenia.workoutmusic.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirenia.workoutmusic.models.ItemRadio;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "your_radio_app_db";

    // Table Name
    public static final String FAVORITES_TABLE_NAME = "tbl_radio_favorite";
    public static final String RECENT_TABLE_NAME = "recent_played_table";

    // Radio Table Columns Names
    private static final String KEY_ID = "id";
    private static final String KEY_RADIO_ID = "radio_id";
    private static final String KEY_RADIO_NAME = "radio_name";
    private static final String KEY_RADIO_IMAGE = "radio_image";
    private static final String KEY_RADIO_URL = "radio_url";
    private static final String KEY_RADIO_CATEGORY_NAME = "category_name";
    private static final String KEY_LAST_MODIFIED_TIMESTAMP = "last_modified";

    public DatabaseHandler(Context context) {
        // The database file is not opened here; SQLiteOpenHelper creates it and runs onCreate on
        // the first getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id the rowid, which SQLite fills on insert. The column order
        // fixes the cursor indices 0 to 5 read in getAllFromTable and getRadio, so reordering
        // columns would shift those reads.
        String CREATE_RADIO_FAVORITES_TABLE = "CREATE TABLE " + FAVORITES_TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_RADIO_ID + " TEXT,"
                + KEY_RADIO_NAME + " TEXT,"
                + KEY_RADIO_IMAGE + " TEXT,"
                + KEY_RADIO_URL + " TEXT,"
                + KEY_RADIO_CATEGORY_NAME + " TEXT" + ")";
        db.execSQL(CREATE_RADIO_FAVORITES_TABLE);

        // This table has the same columns as favorites plus last_modified at index 6, which
        // getAllFromTable and getRadio do not read.
        String CREATE_RADIO_RECENT_TABLE = "CREATE TABLE " + RECENT_TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_RADIO_ID + " TEXT,"
                + KEY_RADIO_NAME + " TEXT,"
                + KEY_RADIO_IMAGE + " TEXT,"
                + KEY_RADIO_URL + " TEXT,"
                + KEY_RADIO_CATEGORY_NAME + " TEXT,"
                + KEY_LAST_MODIFIED_TIMESTAMP + " INTEGER" + ")";
        db.execSQL(CREATE_RADIO_RECENT_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Whatever the old version was, all stored favorites and recent entries are discarded and
        // empty tables are rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + FAVORITES_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + RECENT_TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    /**
     * Add radio
     */
    public void addRadio(String TABLE_NAME, ItemRadio radio) {
        // last_modified is not set here, so a new recent row holds NULL until updateLastModified
        // or moveRadioToTop stamps it. SQLite sorts NULL last in descending order, so such a row
        // comes at the end of the recent list.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RADIO_ID, radio.getRadio_id());
        values.put(KEY_RADIO_NAME, radio.getRadio_name());
        values.put(KEY_RADIO_IMAGE, radio.getRadio_image());
        values.put(KEY_RADIO_URL, radio.getRadio_url());
        values.put(KEY_RADIO_CATEGORY_NAME, radio.getCategory_name());
        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    public void updateLastModified(String radio_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // This is wall-clock milliseconds; a larger value places the row earlier in
        // getAllFromTable's recent ordering.
        final long updateTime = System.currentTimeMillis();

        final ContentValues values = new ContentValues();
        values.put(KEY_LAST_MODIFIED_TIMESTAMP, updateTime);

        // Row to update
        final String selection = KEY_RADIO_ID + "= ? ";

        // Its arguments
        final String[] selectionArgs = {radio_id};

        // Every recent row with this radio_id is updated; if none matches, nothing changes and no
        // row is inserted.
        db.update(RECENT_TABLE_NAME, values, selection, selectionArgs);
        db.close();
    }

    /**
     * Get All radio
     */
    public List<ItemRadio> getAllFromTable(String TABLE_NAME) {
        List<ItemRadio> radioList = new ArrayList<>();
        // Select All Query

        String selectQuery;

        // String equality on the table name picks the order. The recent table lists the latest
        // stamp first, and any other table lists the highest id first.
        if (TABLE_NAME.equals(DatabaseHandler.RECENT_TABLE_NAME)) {
            selectQuery = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + KEY_LAST_MODIFIED_TIMESTAMP + " DESC";
        } else {
            selectQuery = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + KEY_ID + " DESC";
        }


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Loop Through All Rows
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ItemRadio radio = new ItemRadio();
                    // Column 0 is the integer key read back as text and parsed; SQLite always
                    // fills an INTEGER PRIMARY KEY, so parseInt gets digits.
                    radio.setId(Integer.parseInt(cursor.getString(0)));
                    radio.setRadio_id(cursor.getString(1));
                    radio.setRadio_name(cursor.getString(2));
                    radio.setRadio_image(cursor.getString(3));
                    radio.setRadio_url(cursor.getString(4));
                    radio.setCategory_name(cursor.getString(5));

                    // Adding radio to list
                    radioList.add(radio);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.close(); // Closing database connection

        // return radio list
        return radioList;
    }

    /**
     * Get All Datacount
     */
    public int getAllDataCount(String TABLE_NAME) {
        // Every row is loaded just to take the cursor's count, which is 0 for an empty table.
        String countQuery = "SELECT * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // return count
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        db.close();
        return count;
    }

    /**
     * Get single radio
     */
    public List<ItemRadio> getRadio(String TABLE_NAME, String radio_id) {
        // A list is returned because radio_id is not unique; an empty list means no row matched.
        List<ItemRadio> radioList = new ArrayList<>();

        // The id is bound as a ? parameter while the table name is concatenated, so TABLE_NAME
        // must name one of the tables made in onCreate.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(radio_id)});

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ItemRadio radio = new ItemRadio();
                    radio.setId(Integer.parseInt(cursor.getString(0)));
                    radio.setRadio_id(cursor.getString(1));
                    radio.setRadio_name(cursor.getString(2));
                    radio.setRadio_image(cursor.getString(3));
                    radio.setRadio_url(cursor.getString(4));
                    radio.setCategory_name(cursor.getString(5));

                    // Adding radio to list
                    radioList.add(radio);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        db.close(); // Closing database connection
        return radioList;
    }

    /**
     * Delete radio
     */
    public void removeRadio(String TABLE_NAME, String radio_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row in the given table whose radio_id matches, and none if nothing
        // matches.
        db.delete(TABLE_NAME, KEY_RADIO_ID + "= ?", new String[]{radio_id});
        db.close(); // Closing database connection

    }

    /**
     * isRadioExist
     */
    public Boolean radioExists(String TABLE_NAME, String radio_id) {
        boolean exists = false;
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(radio_id)});

        if (cursor != null) {
            // Exists is true when at least one row matches, including duplicates.
            exists = (cursor.getCount() > 0);
            cursor.close();
        }
        return exists;
    }

    /**
     * This sets the same timestamp as updateLastModified, but on a table the caller picks. It only
     * has an effect on a table with a last_modified column, which onCreate gives only to the
     * recent table.
     */
    public void moveRadioToTop(String TABLE_NAME, String radioId) {
        SQLiteDatabase database = getWritableDatabase();

        long currentTime = System.currentTimeMillis();

        ContentValues updatedValues = new ContentValues();
        updatedValues.put(KEY_LAST_MODIFIED_TIMESTAMP, currentTime);

        String where = KEY_RADIO_ID + " = ?";
        String[] whereArgs = {radioId};

        database.update(TABLE_NAME, updatedValues, where, whereArgs);

        database.close();
    }
}
