// Stand-in for the Geetest success animation view: draws nothing; the animation ends at once and calls its listener.
package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class GT3View extends View {

    /** Called when the success animation has ended. */
    public interface b {
        void a();
    }

    private b listener;

    public GT3View(Context context) {
        super(context);
    }

    public GT3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the success animation; it ends on the next main-loop turn. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }

    public void setGtListener(b gtListener) {
        listener = gtListener;
    }
}
