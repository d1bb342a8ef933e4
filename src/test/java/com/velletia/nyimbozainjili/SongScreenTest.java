/*
 * Robolectric tests open song id 3 from the home list and inspect the SongDetails Compose screen
 * through ComposeDriver. They check the title and the lyrics text, and an analytics log entry when
 * no interstitial has loaded. They also check the text-size buttons, the save heart stored through
 * ConstantData preferences, the banner and the back control.
 */
package com.velletia.nyimbozainjili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.velletia.nyimbozainjili.ui.data.DbFileHelper;
import com.velletia.nyimbozainjili.ui.data.models.Verse;
import com.velletia.nyimbozainjili.ui.home.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A tapped row opens the Compose song screen, and its controls work. */
@RunWith(RobolectricTestRunner.class)
public class SongScreenTest {
    /** Opens "4. Jina la Yesu, salamu" from the list before any ad has loaded. */
    private static Activity openFourthSong() {
        Activity home = AppDriver.launch();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Child 3 is the fourth row, song id 3.
        AppDriver.click(list.getChildAt(3));
        Activity song = AppDriver.next(home);
        assertTrue(song instanceof SongDetails);
        return song;
    }

    private static TextView lyrics(Activity song) {
        // The banner is itself a TextView, so the lyrics are taken as the first TextView in the
        // window that is not the AdView.
        return ComposeDriver.views(song.getWindow().getDecorView(), TextView.class).stream()
                .filter(view -> !(view instanceof AdView)).findFirst().get();
    }

    @Test
    public void tappedRowOpensItsTitleAndVerses() {
        Activity song = openFourthSong();

        assertTrue(ComposeDriver.texts(song).contains("4. Jina la Yesu, salamu"));
        // The expected text rebuilds the lyrics as the screen should: each verse followed by two
        // line breaks, rendered as compact HTML.
        StringBuilder html = new StringBuilder();
        for (Verse verse : new DbFileHelper(song).getVerses(3)) {
            html.append(verse.getVerseText()).append("<br><br>");
        }
        assertTrue(html.toString().contains("Msalabani pa mwokozi"));
        assertEquals(HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                lyrics(song).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("ad_not_loaded_yet")));
    }

    @Test
    public void sizeButtonsHeartBackAndBanner() {
        Activity song = openFourthSong();
        TextView lyrics = lyrics(song);

        float size = lyrics.getTextSize();
        ComposeDriver.tap(song, "A⁺");
        // Each tap scales the size by 10%. For example, 40 px becomes 44, and then 0.9 × 44 gives
        // 39.6, so the two taps do not return to the start.
        assertEquals(size * 1.1f, lyrics.getTextSize(), 0.01f);
        size = lyrics.getTextSize();
        ComposeDriver.tap(song, "A⁻");
        assertEquals(size * 0.9f, lyrics.getTextSize(), 0.01f);

        // The heart control is found by its empty label. Saving stores the song id under its own
        // key ("3" to "3"), and removing it leaves an empty string.
        ComposeDriver.tap(song, "");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ConstantData.getPref(song, "3"));
        ComposeDriver.tap(song, "");
        assertEquals("Remove From Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", ConstantData.getPref(song, "3"));

        AdView banner = ComposeDriver.views(song.getWindow().getDecorView(), AdView.class).get(0);
        assertTrue(banner.isShown());
        assertEquals("Ad", banner.getText().toString());

        assertFalse(song.isFinishing());
        // The "<" control finishes the activity.
        ComposeDriver.tap(song, "<");
        assertTrue(song.isFinishing());
    }
}
