package com.sollalix.zhuishushenqi.reader.txtreader.advert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The transparent area laid over a reader ad in mistake-click mode, so that a tap there is taken
 * by the ad's holder rather than by the page.
 */
public class AdUnexpectedClickView extends View {
    public AdUnexpectedClickView(Context context) {
        super(context);
    }

    public AdUnexpectedClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
