/*
 * Loads the song list from the bundled database and turns it into search suggestions and search
 * results for the UI. Each public entry point first reloads the shared static mSongs list through
 * DbFileHelper, then reads it. findSuggestions and findSongs pass the query to an Android Filter.
 * The Filter matches songs in performFiltering on a worker thread and hands the list to the
 * listener in publishResults. getHistory instead builds suggestions synchronously from the first
 * songs in the list.
 */
package com.velletia.nyimbozainjili.ui.data;

import android.content.Context;
import android.widget.Filter;

import com.velletia.nyimbozainjili.ui.data.models.Song;
import com.velletia.nyimbozainjili.ui.data.models.SongSuggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Song Data helper.
 */

public class DataHelper {

    /**
     * Shared song cache that initSongList replaces on every call, so it always holds the most
     * recent full read from DbFileHelper.getSongs, or an empty list if that read failed.
     */
    public static List<Song> mSongs = new ArrayList<>();

    private static final String TAG = "DataHelperClass";

    public interface OnFindSuggestionsListener {
        void onResults(List<SongSuggestion> results);
    }

    public interface OnFindSongsListener {
        void onResults(List<Song> results);
    }

    private static List<SongSuggestion> sSongSuggestions = new ArrayList<>();

    /**
     * Returns the first count songs as suggestions marked as history, in database row order; count
     * must not exceed the number of loaded songs, because mSongs is indexed directly.
     */
    public static List<SongSuggestion> getHistory(Context context, int count) {

        initSongList(context);

        List<SongSuggestion> suggestionList = new ArrayList<>();
        SongSuggestion suggestion;
        // Each pass adds exactly one suggestion, so the size check below ends the loop at the same
        // point as the loop bound; count 0 returns an empty list.
        for (int i = 0; i < count; i++) {
            String titleNum = String.valueOf(mSongs.get(i).getTitleNo());
            suggestion = new SongSuggestion(titleNum + " " + mSongs.get(i).getTitle());
            suggestion.setIsHistory(true);
            suggestionList.add(suggestion);

            if (suggestionList.size() == count) {
                break;
            }
        }

        return suggestionList;
    }

    /**
     * Clears the history flag on every entry held in sSongSuggestions.
     */
    public static void resetSuggestionsHistory() {
        for (SongSuggestion songSuggestion : sSongSuggestions) {
            songSuggestion.setIsHistory(false);
        }
    }

    /**
     * Matches the query case-insensitively against "titleNo title" text and reports at most limit
     * suggestions, or all matches when limit is -1.
     */
    public static void findSuggestions(Context context, String query, final int limit,
                                       final DataHelper.OnFindSuggestionsListener listener) {

        initSongList(context);

        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                resetSuggestionsHistory();

                List<SongSuggestion> suggestionList = new ArrayList<>();

                // A null or empty constraint skips matching, so the listener receives an empty
                // list rather than every song.
                if (!(constraint == null || constraint.length() == 0)) {

                    for (final Song song : mSongs) {
                        String songTitle = song.getTitleNo() + " " + song.getTitle();
                        // This is a substring test on the combined text, so query "12" matches
                        // song 12, song 112 and any title containing "12".
                        if (songTitle.toUpperCase().contains(constraint.toString().toUpperCase())) {
                            suggestionList.add(new SongSuggestion(song.getTitleNo() + " " + song.getTitle()));
                            // With limit 5, the scan stops as soon as the fifth match is added, so
                            // later songs are never examined.
                            if ((limit != -1) && suggestionList.size() == limit) {
                                break;
                            }
                        }
                    }
                }

                FilterResults results = new FilterResults();
                // Moves suggestions flagged as history ahead of the others; entries that compare
                // as 0 keep their relative order because Collections.sort is stable.
                Collections.sort(suggestionList, new Comparator<SongSuggestion>() {
                    @Override
                    public int compare(SongSuggestion lhs, SongSuggestion rhs) {
                        return lhs.getIsHistory() ? -1 : 0;
                    }
                });

                results.values = suggestionList;
                results.count = suggestionList.size();

                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread after filtering, so the listener can update views
                // directly.
                listener.onResults((List<SongSuggestion>) results.values);
            }
        };

        filter.filter(query);
    }

    /**
     * Same matching as findSuggestions, but returns the Song objects themselves, with no limit and
     * no sorting, in database row order.
     */
    public static void findSongs(Context context, String query,
                                 final DataHelper.OnFindSongsListener listener) {

        initSongList(context);

        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                List<Song> songList = new ArrayList<>();

                if (!(constraint == null || constraint.length() == 0)) {

                    for (final Song song : mSongs) {
                        String songTitle = song.getTitleNo() + " " + song.getTitle();
                        if (songTitle.toUpperCase().contains(constraint.toString().toUpperCase())) {
                            songList.add(song);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = songList;
                results.count = songList.size();

                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                listener.onResults((List<Song>) results.values);
            }
        };

        filter.filter(query);
    }

    /**
     * Opens a new DbFileHelper each call and reads every song with its favorite flag, so each
     * search sees favorites changed since the previous search.
     */
    private static void initSongList(Context context) {
        DbFileHelper dataBaseHelper = new DbFileHelper(context);
        mSongs = dataBaseHelper.getSongs();
    }
}
