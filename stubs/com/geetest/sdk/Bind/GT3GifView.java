// Stand-in for the Geetest waiting animation view: shows the given image, still.
package com.geetest.sdk.Bind;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GT3GifView extends ImageView {

    public GT3GifView(Context context) {
        super(context);
    }

    public GT3GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the animation; a still image here. */
    public void a() {
    }

    public void setGifResource(int resId) {
        setImageResource(resId);
    }
}
