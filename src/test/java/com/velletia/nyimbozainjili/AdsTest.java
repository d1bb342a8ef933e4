/*
 * Robolectric tests of the advert flow as the user sees it: an interstitial that loads in the
 * background and shows before a tapped song, and a prompt that removes ads for free once a set
 * launch count is reached. Each test starts the app through AppDriver, sets remote values through
 * a temporary properties file, then taps rows and reads dialogs, popups and started intents. The
 * removal must be stored in shared preferences and win over remote values, even on a later start
 * and when the fetch fails.
 */
package com.velletia.nyimbozainjili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/** The interstitial before a song, and removing ads for free. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void forgetRemoteValues() {
        // Clears the path that AppDriver.remoteValues sets, so the next test does not read this
        // test's remote values.
        System.clearProperty("remoteconfig.file");
    }

    private static void tapRow(Activity home, int position) {
        // getChildAt counts only the rows laid out on screen, so the position matches the adapter
        // position only while the list sits at its top, as it does right after launch.
        AppDriver.click(((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(position));
    }

    private static List<String> texts(View root) {
        return ComposeDriver.views(root, TextView.class).stream()
                .map(view -> view.getText().toString()).collect(Collectors.toList());
    }

    private static void assertOpened(Activity from, String title) {
        // getNextStartedActivity removes the intent it returns, so each assertion consumes one
        // start and a later check sees only newer ones.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no song opened", intent);
        assertEquals(SongDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
    }

    private static void assertNothingOpened(Activity from) {
        assertNull(Shadows.shadowOf(from).getNextStartedActivity());
    }

    /** The launch whose count is the default threshold (3), with the review flag set remotely. */
    private static Activity launchOnThreshold() throws Exception {
        // MainActivity raises the launch count only on a fresh start, and each AppDriver.launch is
        // one, so the third call is launch 3.
        AppDriver.remoteValues("ads_removed_for_review=true\n");
        AppDriver.launch();
        AppDriver.launch();
        return AppDriver.launch();
    }

    /** Answers the prompt with "Yes", waits for the popup to finish and presses its okay button. */
    private static PopupWindow removeAdsUntilReviewQuestion(Activity home) {
        tapRow(home, 1);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("Remove Ads For Free?"));
        AppDriver.click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));

        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals(View.VISIBLE, content.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(View.INVISIBLE, content.findViewById(R.id.okayButton).getVisibility());
        // The click itself settles 100 ms, so the popup must finish within about 1600 ms of the
        // Yes tap for these checks to pass.
        AppDriver.advance(1500);
        assertEquals("Ads Successfully Removed", ((TextView) content.findViewById(R.id.removingAdsTitle)).getText().toString());
        assertEquals("Completed", ((TextView) content.findViewById(R.id.pleaseWaitMessage)).getText().toString());
        assertEquals(View.INVISIBLE, content.findViewById(R.id.progressBar2).getVisibility());
        AppDriver.click(content.findViewById(R.id.okayButton));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Leave Review"));
        return popup;
    }

    private static boolean adsRemovedStored(Context context) {
        return context.getSharedPreferences("ConfigManagerPref", Context.MODE_PRIVATE).getBoolean("ads_were_removed", false);
    }

    @Test
    public void loadedAdShowsBeforeTheSongAndANewOneLoads() {
        Activity home = AppDriver.launch();
        // Without this wait no interstitial is ready, and the tap would open the song at once, as
        // the later tap on row 0 shows.
        AppDriver.advance(InterstitialAd.LOAD_MILLIS);

        tapRow(home, 2);
        assertNothingOpened(home);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(texts(ad.getWindow().getDecorView()).containsAll(List.of("Ad", "Close")));
        View close = ComposeDriver.views(ad.getWindow().getDecorView(), TextView.class).stream()
                .filter(view -> view.getText().toString().equals("Close")).findFirst().get();
        AppDriver.click(close);
        assertFalse(ad.isShowing());
        // Row 2 opens song 3: the title's number is the row index plus one.
        assertOpened(home, "3. Mungu atukuzwe");

        // The used ad is gone; the next one is there once it has loaded.
        tapRow(home, 0);
        // The shown ad is used up and no new one has loaded yet, so this tap opens the song
        // directly.
        assertOpened(home, "1. Mtakatifu, Mtakatifu, Mtakatifu");
        AppDriver.advance(InterstitialAd.LOAD_MILLIS);
        tapRow(home, 0);
        assertNothingOpened(home);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adThatFailsToShowOpensTheSong() {
        Activity home = AppDriver.launch();
        AppDriver.advance(InterstitialAd.LOAD_MILLIS);
        // The ad is loaded but the activity is finishing; the song must still open even though the
        // ad does not show.
        home.finish();

        tapRow(home, 1);
        assertOpened(home, "2. Twamsifu Mungu");
    }

    @Test
    public void removeAdsForFreeWithReview() throws Exception {
        Activity home = launchOnThreshold();

        tapRow(home, 1);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains(
                "Thank you for using our songbook, would you like us to remove ads for free?"));
        // Answering No closes the prompt without opening the song; the helper's next tap on the
        // same row brings the prompt back, so No does not end the offer within this launch.
        AppDriver.click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(prompt.isShowing());
        assertNothingOpened(home);

        PopupWindow popup = removeAdsUntilReviewQuestion(home);
        // Accepting the follow-up question ends the flow: the popup closes, the song behind the
        // first tap opens, the removal is stored and an app_reviewed_attempted event is logged.
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(popup.isShowing());
        assertOpened(home, "2. Twamsifu Mungu");
        assertTrue(adsRemovedStored(home));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("app_reviewed_attempted")));

        // No interstitial afterwards, and the removal outlives a restart despite the remote values.
        AppDriver.advance(InterstitialAd.LOAD_MILLIS);
        // No new dialog after this point means no interstitial, even though a full load period has
        // passed.
        Dialog last = ShadowDialog.getLatestDialog();
        tapRow(home, 0);
        assertOpened(home, "1. Mtakatifu, Mtakatifu, Mtakatifu");
        assertEquals(last, ShadowDialog.getLatestDialog());
        // The remote side now asks for every ad type and the next launch gets a new ConfigManager,
        // yet all three getters stay false because the stored removal wins.
        AppDriver.remoteValues("ads_enabled=true\ninterstitial_ads_enabled=true\nbanner_ads_enabled=true\n");
        Activity restarted = AppDriver.launch();
        ConfigManager config = ConfigManager.Companion.getInstance(restarted);
        assertFalse(config.getAdsEnabled());
        assertFalse(config.getInterstitialAdsEnabled());
        assertFalse(config.getBannerAdsEnabled());

        // Also when the remote fetch fails.
        System.setProperty("remoteconfig.file", new File(System.getProperty("java.io.tmpdir"), "absent/remote.properties").getPath());
        config = ConfigManager.Companion.getInstance(AppDriver.launch());
        assertFalse(config.getAdsEnabled());
        assertFalse(config.getInterstitialAdsEnabled());
        assertFalse(config.getBannerAdsEnabled());
    }

    @Test
    public void declinedReviewStillRemovesAdsAndOpensTheSong() throws Exception {
        Activity home = launchOnThreshold();

        PopupWindow popup = removeAdsUntilReviewQuestion(home);
        // Declining the follow-up question still stores the removal and opens the song, and the
        // config reports ads off in the same process.
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(popup.isShowing());
        assertOpened(home, "2. Twamsifu Mungu");
        assertTrue(adsRemovedStored(home));
        assertFalse(ConfigManager.Companion.getInstance(home).getAdsEnabled());
    }

    @Test
    public void promptOnlyOnTheThresholdLaunchWithBothFlags() throws Exception {
        AppDriver.remoteValues("ads_removed_for_review=true\n");
        // With ads_removed_for_review set and the default threshold of 3, only the third launch's
        // tap shows the prompt; launches 1, 2 and 4 open the song and add no dialog.
        for (int launch = 1; launch <= 4; launch++) {
            Activity home = AppDriver.launch();
            Dialog before = ShadowDialog.getLatestDialog();
            tapRow(home, 0);
            if (launch == 3) {
                assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
                assertNothingOpened(home);
            } else {
                assertEquals(before, ShadowDialog.getLatestDialog());
                assertOpened(home, "1. Mtakatifu, Mtakatifu, Mtakatifu");
            }
        }

        // On the threshold launch, without the review flag or with ads off, the song just opens.
        for (String remote : List.of("remove_ads_prompt_launch_count_threshold=5\n",
                "remove_ads_prompt_launch_count_threshold=6\nads_removed_for_review=true\nads_enabled=false\n")) {
            // The count carries on from the loop, so these are launches 5 and 6, each matching its
            // threshold; launch 5 has no ads_removed_for_review value and launch 6 has ads_enabled
            // false, and neither prompts.
            AppDriver.remoteValues(remote);
            Activity home = AppDriver.launch();
            Dialog before = ShadowDialog.getLatestDialog();
            tapRow(home, 0);
            assertEquals(before, ShadowDialog.getLatestDialog());
            assertOpened(home, "1. Mtakatifu, Mtakatifu, Mtakatifu");
        }
    }
}
