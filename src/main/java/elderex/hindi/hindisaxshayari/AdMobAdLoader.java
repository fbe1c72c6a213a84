package elderex.hindi.hindisaxshayari;

import android.content.Context;

/**
 * The AdMob interstitial of the pager, an AdHelper of its own: loadAd shows a ready ad and calls
 * the listener when it closes, or calls it at once.
 */
public class AdMobAdLoader {
    private static AdMobAdLoader instance;
    private final AdHelper interstitial = new AdHelper();

    public interface InterstitialListener {
        void onAdClosed();
    }

    public static AdMobAdLoader getInstance() {
        if (instance == null) {
            instance = new AdMobAdLoader();
        }
        return instance;
    }

    public void init(Context context) {
        interstitial.init(context);
    }

    public void loadAd(final InterstitialListener listener) {
        interstitial.showAd(new AdHelper.AdCompletionListener() {
            @Override
            public void onCompleted() {
                listener.onAdClosed();
            }
        });
    }
}
