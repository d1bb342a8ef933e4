/*
 * Owns tenzi_meta.db, a small writable database holding only the favorites table. DbFileHelper
 * attaches it to join favorites onto songs. onCreate builds that table the first time the helper
 * opens the file. The favorite methods each open the database, make one change or lookup and close
 * it again.
 */
package com.velletia.nyimbozainjili.ui.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

/**
 * Tenzi database helper
 */
public class DbHelper extends SQLiteOpenHelper {

    private final String TAG = "DbHelper";

    private static final int DATABASE_VERSION = 1; // database version

    public static final String DATABASE_NAME = "tenzi_meta.db";

    /**
     * song_id is UNIQUE, so a title can be stored as a favorite only once. created_at fills in
     * with the local time when a row is inserted.
     */
    private final String SQL_CREATE_FAVORITES_TABLE = "CREATE TABLE " + DbContract.FavoriteEntry.TABLE_NAME + " (" +
            " _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            DbContract.FavoriteEntry.COLUMN_TITLE_NO + " INTEGER UNIQUE, " +
            DbContract.FavoriteEntry.COLUMN_CREATED_AT + " DATETIME DEFAULT (DATETIME('now','localtime'))" +
            ")";

    private Context context;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create favorites table
        db.execSQL(SQL_CREATE_FAVORITES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Flips the stored state by checking first and then deleting or inserting; the check and the
     * change run as separate database opens.
     */
    public void toggleFavorite(int titleNo) {
        if (isFavorite(titleNo)) {
            deleteFavorite(titleNo);
        } else {
            addFavorite(titleNo);
        }
    }

    /**
     * Looks for at most one favorites row with this title number; titleNo is concatenated into the
     * SQL as a number.
     */
    public boolean isFavorite(int titleNo) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " +
                DbContract.FavoriteEntry.COLUMN_TITLE_NO +
                " FROM " + DbContract.FavoriteEntry.TABLE_NAME +
                " WHERE " + DbContract.FavoriteEntry.COLUMN_TITLE_NO + " = " + titleNo +
                " LIMIT 1";

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            db.close();
            cursor.close();
            Log.d(TAG, "Song title no " + titleNo + " is present in the favorites");
            return true;
        }

        db.close();
        cursor.close();
        Log.d(TAG, "Song title no " + titleNo + " is not in the favorites move to first failed");

        return false;
    }

    /**
     * Removes the row for this title; deleting a title that is not a favorite changes nothing.
     */
    public void deleteFavorite(int titleNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(DbContract.FavoriteEntry.TABLE_NAME,
                DbContract.FavoriteEntry.COLUMN_TITLE_NO +  " =?", new String[]{String.valueOf(titleNo)});
        db.close();
    }

    /**
     * created_at is omitted so the column default stamps it. Inserting a title that is already
     * stored breaks the UNIQUE constraint, and SQLiteDatabase.insert then returns -1 instead of
     * throwing.
     */
    public void addFavorite(int titleNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put(DbContract.FavoriteEntry.COLUMN_TITLE_NO, titleNo);
        db.insert(DbContract.FavoriteEntry.TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Deletes each listed title inside one transaction. If any delete throws,
     * setTransactionSuccessful is never reached, so endTransaction rolls back every delete. An
     * empty list commits nothing.
     */
    public void deleteFavSongs(List<Integer> songNos) {
        SQLiteDatabase db = this.getReadableDatabase();

        int length = songNos.size();
        // begin transaction
        db.beginTransaction();
        try {
            for (int i = 0; i < length; i++) {
                db.delete(DbContract.FavoriteEntry.TABLE_NAME,
                        DbContract.FavoriteEntry.COLUMN_TITLE_NO +  " =?",
                        new String[]{String.valueOf(songNos.get(i))});
            }
            // register as successful
            db.setTransactionSuccessful();
            Log.d(TAG, "Deleted fav songs " + length);
        } finally {
            db.endTransaction();
        }

        db.close();
    }
}
