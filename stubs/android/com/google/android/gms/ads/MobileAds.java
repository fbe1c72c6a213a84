/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served: ads never fill. */
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's entry point: start and request configuration; the stand-in needs neither. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
