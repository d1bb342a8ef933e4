/*
 * Saves two songs through the Compose song screen, then opens Favourites from the main menu and
 * checks that it lists exactly those songs, shows each with its English title and opens each one;
 * a second test checks the Compose greeting screen.
 */
package com.velletia.nyimbozainjili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velletia.nyimbozainjili.ui.home.FavouriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Set;

/** The saved songs from the main screen's Favourites entry, and the Compose greeting. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private static void save(Activity home, int position) {
        AppDriver.click(AppDriver.row(home.findViewById(R.id.recyclerView), position));
        Activity song = AppDriver.next(home);
        // An empty label taps the first clickable node with no text, which here saves the song;
        // the "<" control then leaves the song screen.
        ComposeDriver.tap(song, "");
        ComposeDriver.tap(song, "<");
    }

    @Test
    public void listsTheSavedSongsAndOpensEach() {
        AppDriver.launch();
        Activity home = AppDriver.launch();
        save(home, 3);
        save(home, 11);

        assertTrue(Shadows.shadowOf(home).clickMenuItem(R.id.action_favourites));
        Activity favourites = AppDriver.next(home);
        assertTrue(favourites instanceof FavouriteActivity);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        List<String> rows = AppDriver.rows(list);
        // Compared as a set, since the order of saved songs is not checked; the size check below
        // rules out a duplicate row.
        assertEquals(Set.of("Jina la Yesu, salamu", "Msifu Mungu"), Set.copyOf(rows));
        assertEquals(2, rows.size());

        for (int i = 0; i < rows.size(); i++) {
            TextView english = AppDriver.row(list, i).findViewById(R.id.tvTitle);
            assertEquals(rows.get(i).startsWith("Msifu") ? "Praise God" : "Jenna no yes, peace", english.getText().toString());
            AppDriver.click(AppDriver.row(list, i));
            Activity song = AppDriver.next(favourites);
            // Rows 3 and 11 of the main list are songs 4 and 12, so the opened screen shows the
            // title with that number in front.
            assertTrue(ComposeDriver.texts(song).contains((rows.get(i).startsWith("Msifu") ? "12. " : "4. ") + rows.get(i)));
        }

        AppDriver.click(favourites.findViewById(R.id.imgBack));
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void composeGreeting() {
        Activity greeting = Robolectric.buildActivity(MainActivity2.class).setup().get();
        AppDriver.settle();
        assertTrue(ComposeDriver.texts(greeting).contains("Hello Android!"));
    }
}
