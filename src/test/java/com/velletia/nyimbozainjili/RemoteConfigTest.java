/*
 * Checks how ConfigManager merges remote values with its built-in defaults: remote values win when
 * present and usable, a zero threshold or empty text falls back to the built-ins, and keys the
 * remote side lacks take the XML defaults. It also checks the launch count and that logged events
 * come through.
 */
package com.velletia.nyimbozainjili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Remote settings replace the built-in ones, by ConfigManager's rules; events reach analytics. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static final String BUILT_IN_MESSAGE =
            "Thank you for using our songbook, would you like us to remove ads for free?";

    @After
    public void forgetRemoteValues() {
        // Removes the file path set by AppDriver.remoteValues so no later test reads these values.
        System.clearProperty("remoteconfig.file");
    }

    @Test
    public void remoteValuesReplaceTheBuiltInsAndEventsReachAnalytics() throws Exception {
        // A threshold of 4.7 is read as 4, as the assertion below expects, so the fraction is
        // dropped rather than rounded.
        AppDriver.remoteValues("ads_enabled=false\nads_removed_for_review=true\nbanner_ads_enabled=false\n"
                + "interstitial_ads_enabled=false\nremove_ads_prompt_launch_count_threshold=4.7\n"
                + "remove_ads_prompt_title=Ondoa matangazo?\nremove_ads_prompt_message=Asante sana\n");
        AppDriver.launch();
        // Two fresh starts give a launch count of 2.
        Activity home = AppDriver.launch();
        ConfigManager config = ConfigManager.Companion.getInstance(home);

        assertFalse(config.getAdsEnabled());
        assertTrue(config.getAdsRemovedForAppStoreReview());
        assertFalse(config.getBannerAdsEnabled());
        assertFalse(config.getInterstitialAdsEnabled());
        assertEquals(4, config.getRemoveAdsPromptLaunchCountThreshold());
        assertEquals("Ondoa matangazo?", config.getRemoveAdsPromptTitle());
        assertEquals("Asante sana", config.getRemoveAdsPromptMessage());
        assertEquals(2, config.getAppLaunchCount());

        config.logEvent("song_shared");
        // logEvent shows up in the log under the FirebaseAnalytics tag, which is how the event is
        // observed here.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("song_shared")));
    }

    @Test
    public void zeroThresholdAndEmptyTextsKeepTheBuiltIns() throws Exception {
        AppDriver.remoteValues("remove_ads_prompt_launch_count_threshold=0\nremove_ads_prompt_title=\n"
                + "remove_ads_prompt_message=\n");
        ConfigManager config = ConfigManager.Companion.getInstance(AppDriver.launch());

        // A threshold of 0 is replaced by 3, and the empty title and message by the built-in
        // texts.
        assertEquals(3, config.getRemoveAdsPromptLaunchCountThreshold());
        assertEquals("Remove Ads For Free?", config.getRemoveAdsPromptTitle());
        assertEquals(BUILT_IN_MESSAGE, config.getRemoveAdsPromptMessage());
    }

    @Test
    public void defaultsFromTheXmlFillWhatTheRemoteSideLacks() throws Exception {
        AppDriver.remoteValues("remove_ads_prompt_title=Bure?\n");
        ConfigManager config = ConfigManager.Companion.getInstance(AppDriver.launch());

        assertEquals("Bure?", config.getRemoveAdsPromptTitle());
        // Only the title comes from the remote side; every other value matches the XML defaults,
        // with all ad types on and ads_removed_for_review off.
        assertTrue(config.getAdsEnabled());
        assertTrue(config.getInterstitialAdsEnabled());
        assertTrue(config.getBannerAdsEnabled());
        assertFalse(config.getAdsRemovedForAppStoreReview());
        assertEquals(BUILT_IN_MESSAGE, config.getRemoveAdsPromptMessage());
    }
}
