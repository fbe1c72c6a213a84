/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads.s;

import android.content.Context;
import android.view.View;

/** A banner: a plain view that never receives an ad. */
public class e_2 extends View {
    public e_2(Context context) {
        super(context);
    }

    public void setAdSizes(com.google.android.gms.ads.e_2... sizes) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(d_2 request) {
    }
}
