/*
 * Names the tables and columns of the bundled song database, which DbFileHelper uses to build its
 * queries.
 */
package com.velletia.nyimbozainjili.ui.data;

import android.provider.BaseColumns;

class DbFileContract {

    /**
     * One row per song, keyed by title_no; has_audio is read as a flag, where any value above 0
     * means true.
     */
    public static final class SongsEntry implements BaseColumns {

        public static final String TABLE_NAME = "songs";
        public static final String COLUMN_TITLE_NO = "title_no";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_EN_TITLE = "en_title";
        public static final String COLUMN_HAS_AUDIO = "has_audio";
    }

    /**
     * One row per verse; title_no links each verse back to its song in SongsEntry.
     */
    public static final class VersesEntry implements BaseColumns {
        public static final String TABLE_NAME = "verses";
        public static final String COLUMN_VERSE_ID = "id";
        public static final String COLUMN_TITLE_NO = "title_no";
        public static final String COLUMN_VERSE_NO = "verse_no";
        public static final String COLUMN_VERSE_TEXT = "verse_text";
    }
}
