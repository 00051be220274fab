// Stand-in for the Tanx ad SDK's TanxAdView: a plain FrameLayout that would hold an ad.
package com.alimm.tanx.core.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TanxAdView extends FrameLayout {
    public TanxAdView(Context context) {
        super(context);
    }

    public TanxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
