/*
 * Robolectric tests drive RemoveAdsActivity through its timed flow. After setup and
 * AppDriver.settle(), the toolbar reads "Remove Ads", the progress bar shows and the okay button
 * is still hidden. Moving time on reveals the done message and the button. A second test recreates
 * the activity in mid-wait and checks that the new instance still reaches its finished text, so
 * the wait must outlive a configuration change.
 */
package com.velletia.nyimbozainjili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The remove-ads screen, its toolbar, First2Fragment and Up. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {
    @Test
    public void showsProgressThenDoneAndUpReturns() {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        AppDriver.settle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertEquals("Remove Ads", toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.okayButton).getVisibility());

        // AppDriver moves simulated time on rather than sleeping; in both tests, 1500 ms is enough
        // for the wait to end.
        AppDriver.advance(1500);
        assertEquals("Ads Successfully Removed", ((TextView) activity.findViewById(R.id.removingAdsTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.okayButton).getVisibility());

        // Up is handled by going to the parent, the song list (Robolectric doesn't carry it out).
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void rotatingBeforeTheWaitEndsFinishesOnTheNewScreen() {
        ActivityController<RemoveAdsActivity> controller = Robolectric.buildActivity(RemoveAdsActivity.class).setup();
        AppDriver.settle();
        // recreate() destroys the first instance and returns a new one, and only that one is
        // checked, so the result has to land on the new screen rather than the destroyed one.
        RemoveAdsActivity rotated = controller.recreate().get();
        AppDriver.advance(1500);
        assertEquals("Completed", ((TextView) rotated.findViewById(R.id.pleaseWaitMessage)).getText().toString());
    }
}
