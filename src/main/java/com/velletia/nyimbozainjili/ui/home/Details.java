/*
 * Shows one song full screen: the index pos from the launching Intent picks the title from
 * HomeFragment.bookDataList and the verses from DbFileHelper, and also serves as the preference
 * key for the favourite toggle. Plus and minus images change the verse text size one step at a
 * time, and the back image closes the screen.
 */
package com.velletia.nyimbozainjili.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velletia.nyimbozainjili.R;
import com.velletia.nyimbozainjili.ui.data.DbFileHelper;
import com.velletia.nyimbozainjili.ui.data.models.Verse;

import java.util.List;

public class Details extends Activity {
    ImageView imgBack;
    TextView tvSongTitle;
    TextView tvDetails;
    /**
     * Starting size for the verse text; passing a bare number to setTextSize treats it as scaled
     * sp.
     */
    int currentTextSize = 20;
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        tvDetails = findViewById(R.id.tvDetails);
        // A missing extra falls back to 0, so the screen then shows the first entry.
        pos = getIntent().getIntExtra("pos", 0);
        DbFileHelper dbFileHelper = new DbFileHelper(Details.this);
        List<Verse> verses = dbFileHelper.getVerses(pos);
        imgBack = findViewById(R.id.imgBack);
        tvSongTitle = findViewById(R.id.tvSongTitle);

        tvSongTitle.setText(HomeFragment.bookDataList.get(pos).getTitle());

        // Each verse is followed by two line breaks and the whole string is parsed as HTML, so
        // verses appear with a blank line between them and markup in the text is rendered; with no
        // verses the text is empty.
        String line = "";
        for (Verse verse : verses) {
            line += verse.getVerseText() + "<br><br>";
        }
        tvDetails.setText(Html.fromHtml(line));

        ImageView imgPlus = findViewById(R.id.imgPlus);
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTextSize = currentTextSize + 1;
                tvDetails.setTextSize(currentTextSize);
            }
        });

        ImageView imgMinus = findViewById(R.id.imgMinus);
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTextSize = currentTextSize - 1;
                tvDetails.setTextSize(currentTextSize);
            }
        });

        ImageView imgFavourite = findViewById(R.id.imgFavourite);
        imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored non-empty value marks the song as saved, so the click removes it;
                // otherwise the index is stored as both key and value, e.g. pos 7 saves "7" under
                // "7".
                if (!ConstantData.getPref(Details.this, "" + pos).equalsIgnoreCase("")) {
                    ConstantData.removePref(getApplicationContext(), "" + pos);
                    Toast.makeText(Details.this, "Remove From Saved", Toast.LENGTH_SHORT).show();
                } else {
                    ConstantData.setPref(getApplicationContext(), "" + pos, "" + pos);
                    Toast.makeText(Details.this, "Saved", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
