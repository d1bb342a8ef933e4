package com.velletia.nyimbozainjili;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches the app from its launcher entry under Robolectric, lets it
 * settle and prints what the screen shows. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity activity = AppDriver.launch();
        StringBuilder screen = new StringBuilder("\n=== " + activity.getClass().getSimpleName() + " ===\n");
        screen.append("[action bar] ").append(((AppCompatActivity) activity).getSupportActionBar().getTitle())
                .append("   [menu] ").append(((TextView) activity.findViewById(R.id.action_favourites)).getText()).append('\n');
        EditText search = activity.findViewById(R.id.etSearch);
        screen.append("[search box] ").append(search.getHint()).append('\n');
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            screen.append(((TextView) row.findViewById(R.id.tvEnglishTitle)).getText()).append("   ")
                    .append(((TextView) row.findViewById(R.id.tvTitle)).getText()).append('\n');
        }
        screen.append("(").append(list.getChildCount()).append(" of ")
                .append(list.getAdapter().getItemCount()).append(" rows on screen)\n");
        System.out.println(screen);
    }
}
