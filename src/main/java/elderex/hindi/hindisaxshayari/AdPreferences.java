/*
 * Stores ad settings in two private SharedPreferences files: the ad unit ids and the ads-status
 * switch in one, and a running interstitial count in the other. The editors are created once in
 * the constructor and reused by every write, and each write is applied asynchronously. Reads fall
 * back to 0 or null when a key was never stored. Callers read ad ids through getAdConfigValue,
 * passing one of the public key constants.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {

    String demoPrefsName = "demo";
    String countPrefsName = "Count";
    /**
     * Both files are opened in the constructor, so each instance keeps one handle and one editor
     * per file for its whole life.
     */
    SharedPreferences demoPrefs, countPrefs;
    SharedPreferences.Editor demoEditor, countEditor;

    /**
     * These key strings are spelled the same as the field names that Splash reads from the ads
     * JSON.
     */
    public static String gAppIdKey = "g_app_id";
    public static String bannerKey = "banner";
    public static String interstitialKey = "interstrial";
    public static String gNativeKey = "gl_native_key";
    public static String fbBannerKey = "fb_banner";
    public static String fbInterstitialKey = "fb_interstrial";
    public static String nativeKey = "native";
    public static String moreAppIdKey = "more_app_id";
    public static String adsStatusKey = "ads_status";
    public static String interstitialAdCountKey = "interstitalAdCount";

    public AdPreferences(Context context) {
        demoPrefs = context.getSharedPreferences(demoPrefsName, Context.MODE_PRIVATE);
        demoEditor = demoPrefs.edit();

        countPrefs = context.getSharedPreferences(countPrefsName, Context.MODE_PRIVATE);
        countEditor = countPrefs.edit();
    }

    public void saveAdConfig(String gAppId, String banner, String interstitial, String gNativeKey,
                             String fbBanner, String fbInterstitial, String nativeKey, String moreAppId) {
        demoEditor.putString(gAppIdKey, gAppId);
        demoEditor.putString(bannerKey, banner);
        demoEditor.putString(interstitialKey, interstitial);
        demoEditor.putString(AdPreferences.gNativeKey, gNativeKey);
        demoEditor.putString(fbBannerKey, fbBanner);
        demoEditor.putString(fbInterstitialKey, fbInterstitial);
        demoEditor.putString(AdPreferences.nativeKey, nativeKey);
        demoEditor.putString(moreAppIdKey, moreAppId);
        // apply makes the new values visible to reads right away and writes them to disk in the
        // background.
        demoEditor.apply();
    }

    public void setAdsStatus(int adsStatus) {
        demoEditor.putInt(adsStatusKey, adsStatus);
        demoEditor.apply();
    }

    /**
     * Read-then-write: a count never stored reads as 0 and is saved as 1, and a stored 4 becomes
     * 5.
     */
    public void incrementInterstitialCount() {
        int interstitialCount = countPrefs.getInt(interstitialAdCountKey, 0);
        countEditor.putInt(interstitialAdCountKey, ++interstitialCount);
        countEditor.apply();
    }

    /**
     * Returns 0 until a status has been saved, and MainActivity and Splash treat 0 as the AdMob
     * path.
     */
    public int getAdsStatus() {
        return demoPrefs.getInt(adsStatusKey, 0);
    }

    public int getInterstitialAdCount() {
        return countPrefs.getInt(interstitialAdCountKey, 0);
    }

    /**
     * Returns null for any key not yet saved, for example before the first successful config
     * fetch.
     */
    public String getAdConfigValue(String key) {
        return demoPrefs.getString(key, null);
    }

}
