/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served: ads never fill. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
