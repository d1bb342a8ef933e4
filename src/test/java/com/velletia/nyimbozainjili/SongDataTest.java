/*
 * Robolectric tests exercise the song data layer against the bundled database. DbFileHelper copies
 * the database once and records its version in the default shared preferences. It also reads
 * songs, verses and a verse search, and flags the favourites that DbHelper stores. DataHelper's
 * history is read straight away, while its suggestion and song filters publish later on the main
 * thread, so await polls an AtomicReference while settling the looper. Song ids start at 0: id 3
 * is the list's fourth row and id 11 is "12. Msifu Mungu".
 */
package com.velletia.nyimbozainjili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static java.util.stream.Collectors.toList;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.velletia.nyimbozainjili.ui.data.DataHelper;
import com.velletia.nyimbozainjili.ui.data.DbFileHelper;
import com.velletia.nyimbozainjili.ui.data.DbHelper;
import com.velletia.nyimbozainjili.ui.data.models.Song;
import com.velletia.nyimbozainjili.ui.data.models.SongSuggestion;
import com.velletia.nyimbozainjili.ui.data.models.Verse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The song data calls of DbFileHelper, DbHelper and DataHelper on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class SongDataTest {
    /** Waits on the main thread until a DataHelper filter has published its results. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // The loop makes at most 200 rounds 10 ms apart, roughly 2 seconds, and then returns
        // whatever is set, which may still be null. Settling each round lets results posted to the
        // main looper arrive.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
            AppDriver.settle();
        }
        return result.get();
    }

    @Test
    public void createDatabaseCopiesOnceAndStoresTheVersion() {
        // Before any start of the app, so nothing has copied the database yet.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        DbFileHelper helper = new DbFileHelper(context);
        assertFalse(helper.isDbPresent());
        helper.createDatabase();
        assertTrue(helper.isDbPresent());
        assertEquals(DbFileHelper.DATABASE_VERSION, PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(DbFileHelper.PREFS_KEY_DB_VER, 0));

        // With the stored version wiped, a second createDatabase writes no version, so the key
        // reads the default 0. Yet song 11 still loads, so the copy was skipped and the file
        // already present is used.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        helper.createDatabase();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt(DbFileHelper.PREFS_KEY_DB_VER, 0));
        assertEquals("Msifu Mungu", helper.getSong(11).getTitle());
    }

    @Test
    public void songsVersesAndFavourites() {
        Activity context = AppDriver.launch();
        DbFileHelper songs = new DbFileHelper(context);
        DbHelper favourites = new DbHelper(context);

        Song song = songs.getSong(3);
        assertEquals(3, song.getTitleNo());
        assertEquals("Jina la Yesu, salamu", song.getTitle());
        assertFalse(songs.hasAudio(3));

        favourites.addFavorite(11);
        favourites.addFavorite(3);
        // Adding 3 a second time must not make a second entry: only two titles come back below.
        favourites.addFavorite(3);
        // The first toggle saves song 20 and the second removes it again.
        favourites.toggleFavorite(20);
        assertTrue(favourites.isFavorite(20));
        favourites.toggleFavorite(20);
        assertFalse(favourites.isFavorite(20));
        List<Song> saved = songs.getFavSongs();
        // The titles come back with 3 before 11, not in the order they were added (11 first).
        assertEquals(Arrays.asList("Jina la Yesu, salamu", "Msifu Mungu"), saved.stream().map(Song::getTitle).collect(toList()));
        assertTrue(saved.get(0).isFavorite());
        assertEquals(2, songs.getSongs().stream().filter(Song::isFavorite).count());
        favourites.deleteFavSongs(Arrays.asList(3, 11));
        assertTrue(songs.getFavSongs().isEmpty());

        List<Verse> verses = songs.getVerses(3);
        assertEquals(10, verses.size());
        assertEquals(1, verses.get(0).getVerseNo());
        assertTrue(verses.get(0).getVerseText().startsWith("Msalabani pa mwokozi"));
        // Id 219 is the last song (220 rows, counted from 0); it has no verses and gives an empty
        // list.
        assertTrue(songs.getVerses(219).isEmpty());
    }

    @Test
    public void searchVersesMatchesTextNotMarkup() {
        Activity context = AppDriver.launch();
        DbFileHelper songs = new DbFileHelper(context);

        // The spaces around the query and its capitals must not stop a match.
        List<Verse> found = songs.searchVerses(" MSALABANI ");
        assertFalse(found.isEmpty());
        assertTrue(found.stream().anyMatch(verse -> verse.getTitleNo() == 3 && verse.getSongTitle().equals("Jina la Yesu, salamu")));
        // "br" stands only in the markup of every verse.
        assertTrue(songs.searchVerses("br").isEmpty());
    }

    @Test
    public void dataHelperCallsReachTheirListeners() throws InterruptedException {
        Activity context = AppDriver.launch();

        // A limit of 2 gives the first two songs, each prefixed by its zero-based id and flagged
        // as history.
        List<SongSuggestion> history = DataHelper.getHistory(context, 2);
        assertEquals("0 Mtakatifu, Mtakatifu, Mtakatifu", history.get(0).getSongTitle());
        assertEquals("1 Twamsifu Mungu", history.get(1).getSongTitle());
        assertTrue(history.get(1).getIsHistory());

        AtomicReference<List<SongSuggestion>> limited = new AtomicReference<>();
        DataHelper.findSuggestions(context, "yesu", 3, limited::set);
        // A limit of 3 caps the suggestions.
        assertEquals(3, await(limited).size());

        AtomicReference<List<SongSuggestion>> all = new AtomicReference<>();
        // With -1 there is no cap, and the count matches findSongs even though the two queries
        // differ in case.
        DataHelper.findSuggestions(context, "yesu", -1, all::set);
        AtomicReference<List<Song>> found = new AtomicReference<>();
        DataHelper.findSongs(context, "Yesu", found::set);
        assertEquals(await(found).size(), await(all).size());
        assertTrue(all.get().size() > 3);
        assertTrue(all.get().stream().allMatch(s -> s.getSongTitle().toLowerCase().contains("yesu")));
        assertTrue(found.get().stream().anyMatch(s -> s.getTitle().equals("Jina la Yesu, salamu")));
    }
}
