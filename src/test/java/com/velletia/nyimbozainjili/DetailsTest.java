/*
 * Opens the View song screen directly with pos 11 and checks its title, its verse text, the
 * text-size buttons, the favourite toggle and the back button.
 */
package com.velletia.nyimbozainjili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.velletia.nyimbozainjili.ui.data.DbFileHelper;
import com.velletia.nyimbozainjili.ui.data.models.Verse;
import com.velletia.nyimbozainjili.ui.home.ConstantData;
import com.velletia.nyimbozainjili.ui.home.Details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The View version of the song screen, started with the "pos" it reads. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    @Test
    public void showsSongAndItsControlsWork() {
        Activity home = AppDriver.launch();
        Activity details = Robolectric.buildActivity(Details.class,
                new Intent(home, Details.class).putExtra("pos", 11)).setup().get();

        // pos 11 shows song 12: the shown number is the index plus one.
        assertEquals("12. Msifu Mungu", ((TextView) details.findViewById(R.id.tvSongTitle)).getText().toString());
        // The expected text is built from the same verses joined by two line breaks and rendered
        // through Html.fromHtml, so it matches the screen's rendering rather than the raw markup.
        StringBuilder html = new StringBuilder();
        for (Verse verse : new DbFileHelper(details).getVerses(11)) {
            html.append(verse.getVerseText()).append("<br><br>");
        }
        TextView text = details.findViewById(R.id.tvDetails);
        assertTrue(text.getText().toString().startsWith("Mwenye Enzi, msifuni,"));
        assertEquals(Html.fromHtml(html.toString()).toString(), text.getText().toString());

        float sp = details.getResources().getDisplayMetrics().scaledDensity;
        AppDriver.click(details.findViewById(R.id.imgPlus));
        // From 21 sp after one plus and 19 sp after two minus, each tap moves the size by one sp
        // from a start of 20 sp; getTextSize reports pixels, hence the scaledDensity factor.
        assertEquals(21 * sp, text.getTextSize(), 0.01f);
        AppDriver.click(details.findViewById(R.id.imgMinus));
        AppDriver.click(details.findViewById(R.id.imgMinus));
        assertEquals(19 * sp, text.getTextSize(), 0.01f);

        AppDriver.click(details.findViewById(R.id.imgFavourite));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Saving stores the position under its own string as key, here 11 under 11; after removal
        // getPref returns an empty string for that key.
        assertEquals("11", ConstantData.getPref(details, "11"));
        AppDriver.click(details.findViewById(R.id.imgFavourite));
        assertEquals("Remove From Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", ConstantData.getPref(details, "11"));

        AppDriver.click(details.findViewById(R.id.imgBack));
        assertTrue(details.isFinishing());
    }
}
