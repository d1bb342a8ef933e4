/*
 * Names the favorites table and its columns in the metadata database that DbHelper creates and
 * DbFileHelper joins against.
 */
package com.velletia.nyimbozainjili.ui.data;

import android.provider.BaseColumns;

class DbContract {
    public static class FavoriteEntry implements BaseColumns {
        public static final String TABLE_NAME = "favorite_songs";
        /**
         * Stores the song's title number, which is matched against songs.title_no in the joins.
         */
        public static final String COLUMN_TITLE_NO = "song_id";
        public static final String COLUMN_CREATED_AT = "created_at";
    }
}
