/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads;

/** Banner size. */
public class e_2 {
    public static final e_2 g = new e_2();
}
