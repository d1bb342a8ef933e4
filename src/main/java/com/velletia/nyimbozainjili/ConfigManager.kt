/*
 * Holds the app's ad switches and the remove-ads prompt text, starting from built-in values and
 * replacing them with Firebase Remote Config values once an asynchronous fetch-and-activate
 * finishes. Both completion paths end by applying a removal stored in shared preferences, so a
 * user's removal wins over remote values. removeAdsForFree writes that removal and turns the ad
 * flags off at once, and incrementLaunchCount keeps a persisted launch counter in the same
 * preferences file. Instances come from the companion, which hands the private constructor to
 * SingletonHolder.
 */
package com.velletia.nyimbozainjili

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class ConfigManager private constructor(private val context: Context) {
    private val remoteConfig = Firebase.remoteConfig
    private val analytics = Firebase.analytics

    /**
     * These initial values stay in use until the remote fetch completes. If it fails they stay,
     * except that a stored removal still turns the ad flags off.
     */
    var adsEnabled: Boolean = true
    var adsRemovedForAppStoreReview: Boolean = false
    var interstitialAdsEnabled = true
    var removeAdsPromptLaunchCountThreshold = 3
    var bannerAdsEnabled = true
    var removeAdsPromptTitle = "Remove Ads For Free?"
    var removeAdsPromptMessage = "Thank you for using our songbook, would you like us to remove ads for free?"
    var appLaunchCount = 0

    init {
        // Set Remote Config fetch interval and defaults
        val configSettings = remoteConfigSettings {
            // Fetched values count as fresh for an hour, so fetchAndActivate inside that window
            // can reuse the cache instead of going to the network.
            minimumFetchIntervalInSeconds = 3600;
        }
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // None of these Tasks is awaited: construction returns at once, and onInitComplete runs
        // later from the completion listener.
        remoteConfig.fetchAndActivate().addOnCompleteListener { onInitComplete(it) }

        println("Config Manager initialized");
    }

    /**
     * task.result only says whether new values were activated, and both branches behave the same
     * either way. fetchStoredValues comes last on success so remote flags cannot turn ads back on
     * for a user who removed them.
     */
    private fun onInitComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("RemoteConfig", "Config params updated: ${task.result}")
            // Get Remote Config values
            updateValuesFromRemoteConfig()
            fetchStoredValues()
        } else {
            Log.e("RemoteConfig", "Config params not updated")
            fetchStoredValues()
        }
    }

    /**
     * Reads, increments and writes "launch_count" synchronously, for example stored 2 becomes 3,
     * and mirrors it into appLaunchCount, which stays 0 until this is called.
     */
    fun incrementLaunchCount() {
        val pref = context.getSharedPreferences("ConfigManagerPref", Context.MODE_PRIVATE)
        val editor = pref.edit()
        val launchCount = pref.getInt("launch_count", 0)
        val newLaunchCount = launchCount + 1
        editor.putInt("launch_count", newLaunchCount)
        editor.commit()
        appLaunchCount = newLaunchCount
        println("Launch Count $appLaunchCount")
    }

    fun fetchStoredValues() {
        val pref = context.getSharedPreferences("ConfigManagerPref", Context.MODE_PRIVATE)
        val adsRemoved = pref.getBoolean("ads_were_removed", false)
        // A stored removal turns every ad flag off; without one, the flags keep their current
        // (remote) values.
        if (adsRemoved) {
            adsEnabled = false
            bannerAdsEnabled = false
            interstitialAdsEnabled = false
        }
    }

    /**
     * commit writes the flag before the fields change, so a later launch turns the flags off again
     * in fetchStoredValues after any remote update.
     */
    fun removeAdsForFree() {
        val pref = context.getSharedPreferences("ConfigManagerPref", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean("ads_were_removed", true);
        editor.commit()
        println(pref.toString())
        adsEnabled = false
        interstitialAdsEnabled = false
        bannerAdsEnabled = false
    }

    /**
     * Reads the activated values, where keys missing remotely fall back to the
     * remote_config_defaults XML.
     */
    fun updateValuesFromRemoteConfig() {
        adsEnabled = remoteConfig.getBoolean(ConfigKeys.ADS_ENABLED.key)
        adsRemovedForAppStoreReview = remoteConfig.getBoolean(ConfigKeys.ADS_REMOVED_FOR_REVIEW.key)
        bannerAdsEnabled = remoteConfig.getBoolean(ConfigKeys.BANNER_ADS_ENABLED.key)
        interstitialAdsEnabled = remoteConfig.getBoolean(ConfigKeys.INTERSTITIAL_ADS_ENABLED.key)
        // toInt truncates, so 4.7 gives 4. A result of 0 keeps the current threshold, 3 by
        // default.
        val threshold = remoteConfig.getDouble(ConfigKeys.REMOVE_ADS_PROMPT_LAUNCH_COUNT_THRESHOLD.key).toInt()
        if (threshold != 0) {
            removeAdsPromptLaunchCountThreshold = threshold
        }

        // An empty remote string leaves the built-in title in place, and the message below follows
        // the same rule.
        val title = remoteConfig.getString(ConfigKeys.REMOVE_ADS_PROMPT_TITLE.key)
        if(title.isNotEmpty()) {
            removeAdsPromptTitle = title
        }

        val message = remoteConfig.getString(ConfigKeys.REMOVE_ADS_PROMPT_MESSAGE.key)
        if(message.isNotEmpty()) {
            removeAdsPromptMessage = message
        }

        println("${ConfigKeys.ADS_ENABLED.key}: $adsEnabled")
        println("${ConfigKeys.ADS_REMOVED_FOR_REVIEW.key}: $adsRemovedForAppStoreReview")
    }

    fun logEvent(name: String) {
        println("Log event called: $name")
        // Sends the event with no parameters.
        analytics.logEvent(name, null)
        println("Log Event: $name")
    }

    companion object : SingletonHolder<ConfigManager, Context>(::ConfigManager)
}
