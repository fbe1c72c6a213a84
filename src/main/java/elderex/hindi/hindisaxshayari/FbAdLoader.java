/*
 * Gates an action behind one Audience Network interstitial through a lazily created shared
 * instance. init creates the ad and loads it with a single listener. showAd records the caller's
 * continuation only when it really shows an ad. The dismiss callback runs that continuation and
 * then reloads, so a shown ad is replaced by a new one. Before init, or while nothing valid is
 * loaded, showAd runs the continuation at once, so the caller never waits on the network.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The Audience Network interstitial of the pager. init loads it with the
 * AdPreferences.fbInterstitialKey placement; showAd shows a ready ad and calls the listener when it
 * is dismissed, or calls it at once.
 */
public class FbAdLoader {
    private static FbAdLoader instance;
    private InterstitialAd interstitialAd;
    /**
     * Set by showAd just before show and read on dismissal; it keeps the last shown caller's
     * listener.
     */
    private RewardedListener listener;

    public interface RewardedListener {
        void onAdClosed();
    }

    public static FbAdLoader getInstance() {
        if (instance == null) {
            instance = new FbAdLoader();
        }
        return instance;
    }

    public void init(Context context) {
        interstitialAd = new InterstitialAd(context,
                new AdPreferences(context).getAdConfigValue(AdPreferences.fbInterstitialKey));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Continues first, then reloads so the next showAd can find a fresh ad.
                listener.onAdClosed();
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only logged; the next load is requested only after a dismissal or a new init.
                Log.e("FbPagerInterstitial", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    public void showAd(RewardedListener rewardedListener) {
        // An ad that is loaded but invalidated is treated as not ready, so the caller continues
        // instead of showing it.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            listener = rewardedListener;
            interstitialAd.show();
        } else {
            // The listener field is left unchanged on this path, because no dismissal will follow.
            rewardedListener.onAdClosed();
        }
    }
}
