/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that is never loaded: every load reports "no fill" to its listener. */
public class InterstitialAd {
    private b_2 listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(d_2 request) {
        if (listener != null) {
            listener.g(c_2.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        throw new IllegalStateException("No interstitial is loaded");
    }
}
