/* Stand-in for the Audience Network SDK (com.facebook.ads), which is not served: ads never fill. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: a plain view that never receives an ad. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
