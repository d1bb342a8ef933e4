/*
 * Robolectric tests launch the app and read the home list through AppDriver.rows. They check all
 * 220 numbered titles and the start-up work: the database file, the stored version, the favourites
 * flag and the launch count. They also check that the search box filters the rows and that
 * clearing it restores them.
 */
package com.velletia.nyimbozainjili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velletia.nyimbozainjili.ui.data.DbFileHelper;
import com.velletia.nyimbozainjili.ui.data.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The start shows the song list, and the search box filters it. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {
    @Test
    public void startShowsAllTitlesAndDoesTheStartUpWork() {
        Activity activity = AppDriver.launch();

        List<String> rows = AppDriver.rows(activity.findViewById(R.id.recyclerView));
        assertEquals(220, rows.size());
        assertEquals("1. Mtakatifu, Mtakatifu, Mtakatifu", rows.get(0));
        assertEquals("220. Kwa heri", rows.get(219));
        assertTrue(activity.findViewById(R.id.etSearch).isShown());

        assertTrue(activity.getDatabasePath("tenzi.db").isFile());
        assertEquals(DbFileHelper.DATABASE_VERSION, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(DbFileHelper.PREFS_KEY_DB_VER, 0));
        // The favourites join works: a song saved in DbHelper comes back flagged.
        new DbHelper(activity).addFavorite(5);
        // addFavorite(5) and get(5) line up because list positions equal the zero-based song ids,
        // as row "4. Jina la Yesu" shows for id 3.
        assertTrue(new DbFileHelper(activity).getSongs().get(5).isFavorite());
        // After a single AppDriver.launch the count must be exactly 1, so start-up increments it
        // once.
        assertEquals(1, ConfigManager.Companion.getInstance(activity).getAppLaunchCount());
    }

    @Test
    public void searchKeepsOnlyMatchingTitlesAndClearingShowsAll() {
        Activity activity = AppDriver.launch();
        EditText search = activity.findViewById(R.id.etSearch);
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        List<String> all = AppDriver.rows(list);

        search.setText("yesu");
        AppDriver.settle();
        List<String> rows = AppDriver.rows(list);
        // The filtered rows must be exactly the case-insensitive matches, kept in their original
        // order.
        assertEquals(all.stream().filter(row -> row.toLowerCase().contains("yesu")).collect(Collectors.toList()), rows);
        assertTrue(rows.contains("4. Jina la Yesu, salamu"));

        // The query "12" keeps row 112, whose title holds no digits, so the filter matches the
        // shown number as well as the title.
        search.setText("12");
        AppDriver.settle();
        assertTrue(AppDriver.rows(list).contains("12. Msifu Mungu"));
        assertTrue(AppDriver.rows(list).contains("112. Wewe Umechoka Sana?"));

        search.setText("");
        AppDriver.settle();
        assertEquals(220, AppDriver.rows(list).size());
    }
}
