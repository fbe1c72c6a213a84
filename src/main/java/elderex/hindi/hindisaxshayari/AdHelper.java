/*
 * Gates an action behind one AdMob interstitial. init creates the ad, attaches a listener that
 * lasts for every later load, and starts the first load. showAd either shows a loaded ad or runs
 * the caller's continuation straight away. The continuation is stored only when an ad is really
 * shown, and the close callback runs it and then requests the next ad. Before init, showAd always
 * continues at once.
 */
package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one AdMob interstitial. init loads it with the AdPreferences.interstitialKey unit; showAd
 * shows a loaded ad and continues when it closes, and continues at once when none is ready.
 */
public class AdHelper {
    /**
     * getInstance creates this on first call, without locking.
     */
    private static AdHelper instance;
    private InterstitialAd interstitialAd;
    /**
     * Set by showAd just before show and read by onAdClosed; it keeps the last shown caller's
     * listener.
     */
    private AdCompletionListener listener;

    public interface AdCompletionListener {
        void onCompleted();
    }

    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(new AdPreferences(context).getAdConfigValue(AdPreferences.interstitialKey));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AdMobInterstitial", "Interstitial ad failed to load: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                // Continues first, then asks for a fresh ad so a later showAd can find one loaded.
                listener.onCompleted();
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    public void showAd(AdCompletionListener completionListener) {
        // A null ad means init has not run, and an unloaded one is still loading or failed; either
        // way the caller goes on without waiting.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            listener = completionListener;
            interstitialAd.show();
        } else {
            completionListener.onCompleted();
        }
    }
}
