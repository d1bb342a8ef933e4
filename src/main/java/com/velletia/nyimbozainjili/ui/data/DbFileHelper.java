/*
 * Manages the read-mostly song database tenzi.db, which ships as an app asset and is copied into
 * the app's databases directory on first use. createDatabase performs that copy once and records
 * the copied version in shared preferences. The query methods then read songs, verses and audio
 * flags from the copied file. getSongs and getFavSongs attach the favorites database kept by
 * DbHelper, so favorite status comes from a join rather than from tenzi.db itself. Each query
 * method opens a database and closes it before returning.
 */
package com.velletia.nyimbozainjili.ui.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;

import com.velletia.nyimbozainjili.ui.data.models.Song;
import com.velletia.nyimbozainjili.ui.data.models.Verse;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DbFileHelper extends SQLiteOpenHelper {

    private static final String TAG = "DbFileHelper";

    /**
     * File name of both the bundled asset and the copied database, so the copy keeps the same name
     * in the databases directory.
     */
    private static final String DATABASE_NAME = "tenzi.db";

    public static final String PREFS_KEY_DB_VER = "prefs_db_version";

    /**
     * Written to shared preferences after a successful copy.
     */
    public static final int DATABASE_VERSION = 4; //database version
    private final Context mContext;
    /**
     * Absolute path of tenzi.db in the app's databases directory, used for the presence check, the
     * copy target and openDataBase.
     */
    private final String DATABASE_PATH;

    private SQLiteDatabase mDataBase;

    public DbFileHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        DATABASE_PATH = mContext.getDatabasePath(DATABASE_NAME).toString();
    }

    /**
     * Creates nothing, because the schema and data arrive with the copied asset file and are not
     * built from SQL.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Closes the handle opened by openDataBase, if any, then lets SQLiteOpenHelper close its own
     * cached handle.
     */
    @Override
    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    /**
     * Copies the asset database only when the file cannot be opened. Any failure during the copy
     * is printed and swallowed, and the version preference is then left unwritten.
     */
    public void createDatabase() {
        if (isDbPresent()) {
            Log.d(TAG, "Tenzi database is present no need to create one");
            return;
        }

        // create assets database, and update the db version variable
        try {
            copyDatabase();

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(PREFS_KEY_DB_VER, DATABASE_VERSION);
            editor.apply();
            Log.d(TAG, DATABASE_NAME + " database copied from assets");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the copied file read-only into mDataBase; close releases it.
     */
    public void openDataBase() throws SQLException {
        mDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Treats the database as present exactly when it opens read-only without an SQLException. db
     * stays null only when the open fails.
     */
    public boolean isDbPresent() {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY);
            db.close();
        } catch (SQLException e) {
            // database does not exists
        }

        return db != null;
    }

    /**
     * Overwrites DATABASE_PATH with the asset's bytes, 1024 at a time, until read returns no more
     * data.
     */
    private void copyDatabase() throws IOException {
        // Below Android P, opening through the helper first creates the database file and its
        // directory, so the FileOutputStream has a place to write.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // this will ensure that the database is created if not present
            this.getReadableDatabase();
        }

        // Open your local db as the input stream
        InputStream input = mContext.getAssets().open(DATABASE_NAME);

        // Open the empty db as the output stream; both streams close when the block ends, also
        // after a failed read or write
        try (input; OutputStream output = new FileOutputStream(DATABASE_PATH)) {
            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];

            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();
        }
    }

    /**
     * Returns a Song whose fields stay unset when no row has that title number. titleNum is
     * concatenated into the SQL as a number.
     */
    public Song getSong(long titleNum) {

        SQLiteDatabase db = this.getReadableDatabase();
        Song song = new Song();

        String selectQuery = "SELECT " +
                DbFileContract.SongsEntry.COLUMN_TITLE_NO + ", " +
                DbFileContract.SongsEntry.COLUMN_TITLE + ", " +
                DbFileContract.SongsEntry.COLUMN_HAS_AUDIO +
                " FROM " + DbFileContract.SongsEntry.TABLE_NAME +
                " WHERE " + DbFileContract.SongsEntry.COLUMN_TITLE_NO + " = " + titleNum;

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            song.setTitleNo(cursor.getInt(cursor.getColumnIndex(
                    DbFileContract.SongsEntry.COLUMN_TITLE_NO
            )));
            song.setTitle(cursor.getString(cursor.getColumnIndex(
                    DbFileContract.SongsEntry.COLUMN_TITLE
            )));
            // A has_audio value of 0 or NULL gives false, because getInt reads NULL as 0.
            boolean isAudio = (cursor.getInt(cursor.getColumnIndex(DbFileContract.SongsEntry.COLUMN_HAS_AUDIO)) > 0);
            song.setHasAudio(isAudio);
        }

        cursor.close();

        db.close();

        return song;
    }

    /**
     * Reads every song together with its favorite flag. Any failure is printed, and the songs
     * collected so far are returned, possibly an empty list.
     */
    public List<Song> getSongs() {
        List<Song> songs = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            // points to tenzi_meta.db database
            db.execSQL("ATTACH DATABASE '" + mContext.getDatabasePath(DbHelper.DATABASE_NAME).getPath() + "' AS db2");

            // The LEFT JOIN keeps every song. For songs without a favorites row, f.song_id is
            // NULL, which getInt reads as 0, so isFav is false for them.
            String selectQuery = "SELECT s." +
                    DbFileContract.SongsEntry.COLUMN_TITLE_NO + ", " +
                    "f." + DbContract.FavoriteEntry.COLUMN_TITLE_NO + ", " +
                    DbFileContract.SongsEntry.COLUMN_TITLE + ", " +
                    DbFileContract.SongsEntry.COLUMN_HAS_AUDIO + ", " +
                    DbFileContract.SongsEntry.COLUMN_EN_TITLE +
                    " FROM " + DbFileContract.SongsEntry.TABLE_NAME + " AS s " +
                    "LEFT JOIN db2." + DbContract.FavoriteEntry.TABLE_NAME + " AS f " +
                    "ON " + DbFileContract.SongsEntry.COLUMN_TITLE_NO + " = " + DbContract.FavoriteEntry.COLUMN_TITLE_NO;

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Song song = new Song();
                    song.setTitleNo(cursor.getInt(cursor.getColumnIndex(
                            DbFileContract.SongsEntry.COLUMN_TITLE_NO
                    )));
                    song.setTitle(cursor.getString(cursor.getColumnIndex(
                            DbFileContract.SongsEntry.COLUMN_TITLE
                    )));
                    song.setEn_title(cursor.getString(cursor.getColumnIndex(
                            DbFileContract.SongsEntry.COLUMN_EN_TITLE
                    )));
                    // For a favorite such as song 12, song_id is 12, which is greater than 0, so
                    // the song is flagged as a favorite.
                    boolean isFav = (cursor.getInt(cursor.getColumnIndex(DbContract.FavoriteEntry.COLUMN_TITLE_NO)) > 0);
                    song.setFavorite(isFav);
                    boolean isAudio = (cursor.getInt(cursor.getColumnIndex(DbFileContract.SongsEntry.COLUMN_HAS_AUDIO)) > 0);
                    song.setHasAudio(isAudio);

                    songs.add(song);
                } while(cursor.moveToNext());
            }

            cursor.close();

            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return songs;
    }

    /**
     * True only when a row exists with this title number and has_audio exactly 1; a song with
     * has_audio 2 reports no audio here, but getSong flags it as having audio.
     */
    public boolean hasAudio(int titleNo) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT " +
                DbFileContract.SongsEntry.COLUMN_TITLE_NO +
                " FROM " + DbFileContract.SongsEntry.TABLE_NAME +
                " WHERE " + DbFileContract.SongsEntry.COLUMN_TITLE_NO + " = " + titleNo +
                " AND " + DbFileContract.SongsEntry.COLUMN_HAS_AUDIO + " = 1" +
                " LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            db.close();
            cursor.close();
            Log.d(TAG, "Song title no " + titleNo + " has audio");
            return true;
        }

        db.close();
        cursor.close();
        Log.d(TAG, "Song title no " + titleNo + " has no audio");

        return false;
    }

    /**
     * Like getSongs, but the INNER JOIN drops songs with no favorites row, and the result is
     * sorted by title. Every song returned therefore has a non-zero song_id and is flagged as a
     * favorite.
     */
    public List<Song> getFavSongs() {
        List<Song> songs = new ArrayList<>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL("ATTACH DATABASE '" + mContext.getDatabasePath(DbHelper.DATABASE_NAME).getPath() + "' AS db2");

            String selectQuery = "SELECT s." +
                    DbFileContract.SongsEntry.COLUMN_TITLE_NO + ", " +
                    "f." + DbContract.FavoriteEntry.COLUMN_TITLE_NO + ", " +
                    DbFileContract.SongsEntry.COLUMN_TITLE + ", " +
                    DbFileContract.SongsEntry.COLUMN_HAS_AUDIO +
                    " FROM " + DbFileContract.SongsEntry.TABLE_NAME + " AS s " +
                    "INNER JOIN db2." + DbContract.FavoriteEntry.TABLE_NAME + " AS f " +
                    "ON " + DbFileContract.SongsEntry.COLUMN_TITLE_NO + " = " + DbContract.FavoriteEntry.COLUMN_TITLE_NO +
                    " ORDER BY " + DbFileContract.SongsEntry.COLUMN_TITLE + " ASC";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Song song = new Song();
                    song.setTitleNo(cursor.getInt(cursor.getColumnIndex(
                            DbFileContract.SongsEntry.COLUMN_TITLE_NO
                    )));
                    song.setTitle(cursor.getString(cursor.getColumnIndex(
                            DbFileContract.SongsEntry.COLUMN_TITLE
                    )));
                    boolean isFav = (cursor.getInt(cursor.getColumnIndex(DbContract.FavoriteEntry.COLUMN_TITLE_NO)) > 0);
                    song.setFavorite(isFav);
                    boolean isAudio = (cursor.getInt(cursor.getColumnIndex(DbFileContract.SongsEntry.COLUMN_HAS_AUDIO)) > 0);
                    song.setHasAudio(isAudio);

                    songs.add(song);
                } while(cursor.moveToNext());
            }

            cursor.close();

            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return songs;
    }

    /**
     * Returns every verse of one song; a song with no verses, or a failed query, gives an empty
     * list.
     */
    public List<Verse> getVerses(int titleNo) {
        List<Verse> verses = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT " +
                    DbFileContract.VersesEntry.COLUMN_VERSE_ID + ", " +
                    DbFileContract.VersesEntry.COLUMN_TITLE_NO + ", " +
                    DbFileContract.VersesEntry.COLUMN_VERSE_NO + ", " +
                    DbFileContract.VersesEntry.COLUMN_VERSE_TEXT +
                    " FROM " + DbFileContract.VersesEntry.TABLE_NAME +
                    " WHERE " + DbFileContract.VersesEntry.COLUMN_TITLE_NO + " = " + titleNo;

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Verse verse = new Verse();
                    verse.setId(cursor.getInt(cursor.getColumnIndex(
                            DbFileContract.VersesEntry.COLUMN_VERSE_ID
                    )));
                    verse.setTitleNo(cursor.getInt(cursor.getColumnIndex(
                            DbFileContract.VersesEntry.COLUMN_TITLE_NO
                    )));
                    verse.setVerseNo(cursor.getInt(cursor.getColumnIndex(
                            DbFileContract.VersesEntry.COLUMN_VERSE_NO
                    )));
                    verse.setVerseText(cursor.getString(cursor.getColumnIndex(
                            DbFileContract.VersesEntry.COLUMN_VERSE_TEXT
                    )));

                    verses.add(verse);
                } while (cursor.moveToNext());
            }

            cursor.close();

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return verses;
    }

    /**
     * Searches verse text in two stages and returns matching verses with their song title, ordered
     * by song number; term is trimmed first, so a null term throws before the try block.
     */
    public List<Verse> searchVerses(String term) {
        term = term.trim();
        List<Verse> verses = new ArrayList<>();
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            String selectQuery = "SELECT s." +
                    DbFileContract.VersesEntry.COLUMN_TITLE_NO + ", " +
                    DbFileContract.SongsEntry.COLUMN_TITLE + ", " +
                    DbFileContract.VersesEntry.COLUMN_VERSE_ID + ", " +
                    DbFileContract.VersesEntry.COLUMN_VERSE_NO + ", " +
                    DbFileContract.VersesEntry.COLUMN_VERSE_TEXT +
                    " FROM " + DbFileContract.VersesEntry.TABLE_NAME + " AS v " +
                    "INNER JOIN " + DbFileContract.SongsEntry.TABLE_NAME + " AS s " +
                    "ON " + "v." + DbFileContract.VersesEntry.COLUMN_TITLE_NO + " = " + "s." + DbFileContract.SongsEntry.COLUMN_TITLE_NO +
                    " WHERE " + DbFileContract.VersesEntry.COLUMN_VERSE_TEXT + " LIKE ?" +
                    " ORDER BY " + "s." + DbFileContract.VersesEntry.COLUMN_TITLE_NO + " ASC";

            // The bound LIKE pattern "%term%" pre-filters on the raw stored text, which can
            // include HTML markup. SQLite's LIKE ignores ASCII case.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{ "%" + term + "%" });

            if (cursor.moveToFirst()) {
                do {
                    Verse verse = new Verse();
                    verse.setId(cursor.getInt(cursor.getColumnIndex(
                            DbFileContract.VersesEntry.COLUMN_VERSE_ID
                    )));
                    verse.setTitleNo(cursor.getInt(cursor.getColumnIndex(
                            DbFileContract.VersesEntry.COLUMN_TITLE_NO
                    )));
                    verse.setSongTitle(cursor.getString(cursor.getColumnIndex(
                            DbFileContract.SongsEntry.COLUMN_TITLE
                    )));
                    verse.setVerseNo(cursor.getInt(cursor.getColumnIndex(
                            DbFileContract.VersesEntry.COLUMN_VERSE_NO
                    )));

                    String verseText = cursor.getString(cursor.getColumnIndex(
                            DbFileContract.VersesEntry.COLUMN_VERSE_TEXT
                    ));

                    // The raw text, markup included, is kept on the Verse even though matching
                    // uses the rendered text.
                    verse.setVerseText(verseText);

                    // search for the cleaned up verse html text
                    if (Html.fromHtml(verseText).toString().toLowerCase().contains(term.toLowerCase())) {
                        verses.add(verse);
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return verses;
    }

    public String getName() {
        return DATABASE_NAME;
    }

    public int getVersion() {
        return DATABASE_VERSION;
    }
}
