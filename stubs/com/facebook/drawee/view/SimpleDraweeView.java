// Stand-in for Fresco SimpleDraweeView (Fresco is not run here: it needs its native libraries): an ImageView that keeps its controller.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    private Object controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, Object hierarchy) {
        super(context);
    }

    public void setController(Object controller) {
        this.controller = controller;
    }

    /** The controller set last. */
    public Object c() {
        return controller;
    }
}
