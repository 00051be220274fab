// Stand-in for PhotoView (not served by any reachable registry): an ImageView that reports taps on its photo.
package photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.reflect.Method;

public class PhotoView extends ImageView {
    private Object onPhotoTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                notifyTap(e.getX() / Math.max(1, getWidth()), e.getY() / Math.max(1, getHeight()));
                return true;
            }
        });
    }

    /** Sets the listener whose onPhotoTap(view, x, y) gets taps, x and y as fractions of the view. */
    public void setOnPhotoTapListener(Object listener) {
        this.onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void notifyTap(float x, float y) {
        if (onPhotoTapListener == null) {
            return;
        }
        try {
            Method method = onPhotoTapListener.getClass().getMethod("onPhotoTap", ImageView.class,
                    float.class, float.class);
            method.invoke(onPhotoTapListener, this, x, y);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
