package com.velletia.nyimbozainjili

/**
 * Remote Config keys read by ConfigManager; their defaults are in res/xml/remote_config_defaults.xml.
 */
enum class ConfigKeys(val key: String) {
    ADS_ENABLED("ads_enabled"),
    ADS_REMOVED_FOR_REVIEW("ads_removed_for_review"),
    BANNER_ADS_ENABLED("banner_ads_enabled"),
    INTERSTITIAL_ADS_ENABLED("interstitial_ads_enabled"),
    REMOVE_ADS_PROMPT_LAUNCH_COUNT_THRESHOLD("remove_ads_prompt_launch_count_threshold"),
    REMOVE_ADS_PROMPT_TITLE("remove_ads_prompt_title"),
    REMOVE_ADS_PROMPT_MESSAGE("remove_ads_prompt_message")
}
