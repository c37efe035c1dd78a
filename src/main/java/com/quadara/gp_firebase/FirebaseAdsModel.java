/*
 * Holds the ad settings parsed from a JSON config: a global on/off switch with a minimum version,
 * a test mode with its own minimum version, and the main-page banner switch with a display
 * strategy (constants 1 to 3). parse builds a fresh model from a JSONObject, and the other methods
 * are plain accessors.
 */
package com.quadara.gp_firebase;

import android.text.TextUtils;

import org.json.JSONObject;

public class FirebaseAdsModel {
    private boolean adsStatus = false;
    private int minSupportVersion;
    private boolean testModeEnabled = false;
    private int testModeMinVersion;

    private boolean mainPageBannerStatus = false;

    public static final int ADS_SHOW_STRATEGY_LOW = 1;
    public static final int ADS_SHOW_STRATEGY_MEDIUM = 2;
    public static final int ADS_SHOW_STRATEGY_HIGH = 3;

    /**
     * Stays 2 when the config has no main_page_banner object. A banner object without a strategy
     * gives 1 instead.
     */
    private int showStrategy = ADS_SHOW_STRATEGY_MEDIUM;

    /**
     * Returns null for null input. Otherwise it always returns a model, even when parsing stops
     * partway.
     */
    public static FirebaseAdsModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        FirebaseAdsModel model = new FirebaseAdsModel();
        try {
            if (json.has("ads_status")) {
                // Only the exact string on turns a switch on; any other value or a missing key
                // leaves it off. optInt gives 0 for a missing version.
                model.setAdsStatus(TextUtils.equals(json.optString("ads_status"), "on"));
                model.setMinSupportVersion(json.optInt("min_vc"));
                if (json.has("test_mode")) {
                    // optJSONObject gives null when the value isn't an object, so the next call
                    // throws. The catch then returns the model with only the fields set so far.
                    JSONObject testModeJson = json.optJSONObject("test_mode");
                    // optBoolean accepts true/false or their strings, and a string such as off
                    // falls back to false. For example, {"status":"off","min_vs":10000} gives
                    // testModeEnabled false and testModeMinVersion 10000.
                    model.setTestModeEnabled(testModeJson.optBoolean("status", false));
                    model.setTestModeMinVersion(testModeJson.optInt("min_vs"));
                }

                if (json.has("details")) {
                    JSONObject detailsJson = json.optJSONObject("details");
                    if (detailsJson.has("main_page_banner")) {
                        JSONObject bannerJson = detailsJson.optJSONObject("main_page_banner");
                        model.setMainPageBannerStatus(TextUtils.equals(bannerJson.optString("status"), "on"));
                        model.setShowStrategy(bannerJson.optInt("strategy", ADS_SHOW_STRATEGY_LOW));

                    }
                }
            } else {
                // Without ads_status, every field keeps its default: all switches off, versions 0
                // and strategy 2.
                model.setAdsStatus(false);
                model.setTestModeEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public boolean isAdsStatus() {
        return adsStatus;
    }

    public void setAdsStatus(boolean adsStatus) {
        this.adsStatus = adsStatus;
    }

    public int getMinSupportVersion() {
        return minSupportVersion;
    }

    public void setMinSupportVersion(int minSupportVersion) {
        this.minSupportVersion = minSupportVersion;
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public void setTestModeEnabled(boolean testModeEnabled) {
        this.testModeEnabled = testModeEnabled;
    }

    public int getTestModeMinVersion() {
        return testModeMinVersion;
    }

    public void setTestModeMinVersion(int testModeMinVersion) {
        this.testModeMinVersion = testModeMinVersion;
    }

    public boolean isMainPageBannerStatus() {
        return mainPageBannerStatus;
    }

    public void setMainPageBannerStatus(boolean mainPageBannerStatus) {
        this.mainPageBannerStatus = mainPageBannerStatus;
    }

    public int getShowStrategy() {
        return showStrategy;
    }

    public void setShowStrategy(int showStrategy) {
        this.showStrategy = showStrategy;
    }

    @Override
    public String toString() {
        return "{adsStatus=" + adsStatus + ", minSupportVersion=" + minSupportVersion + ", testModeEnabled=" + testModeEnabled + ", testModeMinVersion=" + testModeMinVersion + ", mainPageBannerStatus=" + mainPageBannerStatus + ", showStrategy=" + showStrategy + '}';
    }
}
