/* Stand-in for com.loopeer:shadow's ShadowView: a plain container, without the shadow it draws. */
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
