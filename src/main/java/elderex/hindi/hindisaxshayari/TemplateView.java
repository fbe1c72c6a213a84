package elderex.hindi.hindisaxshayari;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The slot that shows an AdMob native ad. It stays as the layout sets it until an ad is given.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the slot for the given ad; the ad network's views draw the ad itself. */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        setVisibility(VISIBLE);
    }
}
