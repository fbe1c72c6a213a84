/*
 * Keeps one shared Facebook interstitial ad that is loaded in init and shown through showAd at
 * most on every other call. init must run before showAd or reloadAd, since it creates both
 * adConfig and the ad. The caller's AdDismissListener gets onDismissed either right away when no
 * ad is shown, or from the dismiss callback after the ad closes, which also starts loading the
 * next ad. One automatic reload is tried after a load error, and that allowance is restored each
 * time an ad is shown.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    /**
     * Allows one automatic reload after a load error; showAd resets it to false each time an ad is
     * actually shown.
     */
    private boolean retried = false;
    private InterstitialAd interstitialAd;
    AdPreferences adConfig;
    String logTag = "FbInterAds";

    /**
     * Listener of the most recently shown ad. It is replaced, not cleared, so it stays set after
     * dismissal.
     */
    private AdDismissListener listener;

    public static InterstitialAdManager getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public interface AdDismissListener {
        void onDismissed();
    }

    public void init(Context context) {

        AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // This later call sets the mode that remains in effect, replacing the crash-debug mode set
        // just above.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        adConfig = new AdPreferences(context);
        interstitialAd = new InterstitialAd(context, adConfig.getAdConfigValue(AdPreferences.fbInterstitialKey));
// Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (listener != null) {
                    // The caller is notified before the next ad starts loading, so its follow-up
                    // action does not wait for the reload.
                    listener.onDismissed();
                }


                reloadAd();
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (!retried) {
                    retried = true;
                    reloadAd();
                    Log.e("interstitialAd", "false one time load");
                } else {
                    Log.e("interstitialAd", "true no more load");
                }

                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(

                interstitialAd.buildLoadAdConfig()

                        .withAdListener(interstitialAdListener)

                        .build());
    }

    public void reloadAd() {
        interstitialAd.loadAd();
    }

    public void showAd(AdDismissListener dismissListener) {
        // Shows only when the stored count is even. For example, count 0 shows and becomes 1, and
        // the next call skips and moves it to 2. When the count is even but no valid ad is loaded,
        // the count stays unchanged, so the next call tries again.
        if (adConfig.getInterstitialAdCount()%2==0) {
            Log.e("ADSCOUNT",String.valueOf(adConfig.getInterstitialAdCount()));
            // Without a loaded, still valid ad, the listener runs right away so the caller's
            // action still happens.
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                dismissListener.onDismissed();
                return;
            } else {
                if (interstitialAd.isAdInvalidated()) {
                    dismissListener.onDismissed();
                    return;
                }
                retried = false;
                // Stored before show() so onInterstitialDismissed can call it after the ad closes.
                listener = dismissListener;
                interstitialAd.show();
                adConfig.incrementInterstitialCount();
            }
        }

        else {
            dismissListener.onDismissed();
            adConfig.incrementInterstitialCount();
            Log.e("ADSCOUNT","===Save"+adConfig.getInterstitialAdCount());

        }

    }
}
