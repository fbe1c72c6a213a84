/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's entry point: start and request configuration; the stand-in needs neither. */
public class l {
    public static void a(Context context, String applicationId) {
    }

    public static void c(o configuration) {
    }
}
