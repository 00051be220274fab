package com.sollalix.zhuishushenqi.mine.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixlefen.GlobalConfig;
import com.ixlefen.SharedPreferencesUtil;

/**
 * A one-time guide over the whole window: dims everything but the target view and shows an arrow
 * next to it. Each key is shown once; the shown keys are kept in the preferences.
 */
public class GuideView extends FrameLayout {

    /** Where the arrow stands beside the target. */
    public enum Direction { TOP }

    public enum TargetViewShape { RECTANGULAR }

    private View target;
    private View arrow;
    private Direction direction = Direction.TOP;
    private TargetViewShape shape = TargetViewShape.RECTANGULAR;
    private int offsetX;
    private int offsetY;
    private int[] padding = {0, 0};
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static boolean isGuideShown(String key) {
        return SharedPreferencesUtil.getBoolean(GlobalConfig.getInstance().getContext(), key, false);
    }

    /** Adds the guide over the target's window and records the key as shown. */
    public void show(String key) {
        SharedPreferencesUtil.putBoolean(GlobalConfig.getInstance().getContext(), key, true);
        Context context = target.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (arrow != null) {
            addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private RectF targetRect() {
        int[] location = new int[2];
        int[] own = new int[2];
        target.getLocationInWindow(location);
        getLocationInWindow(own);
        float left = location[0] - own[0];
        float top = location[1] - own[1];
        return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (arrow == null || target == null) {
            return;
        }
        RectF rect = targetRect();
        // Direction.TOP: the arrow stands above the target.
        int x = (int) rect.left + offsetX;
        int y = (int) rect.top - arrow.getMeasuredHeight() + offsetY;
        arrow.layout(x, y, x + arrow.getMeasuredWidth(), y + arrow.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target == null) {
            return;
        }
        RectF rect = targetRect();
        rect.inset(-padding[0] / 2f, -padding[1] / 2f);
        canvas.drawRect(rect, clearPaint);
    }

    public static class Builder {
        private final GuideView guideView;
        private boolean dismissOnTouch;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newBuilder(Context context) {
            return new Builder(context);
        }

        public Builder target(View target) {
            guideView.target = target;
            return this;
        }

        public Builder arrow(View arrow) {
            guideView.arrow = arrow;
            return this;
        }

        public Builder direction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder offset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder backgroundColor(int colorRes) {
            guideView.setBackgroundColor(guideView.getContext().getResources().getColor(colorRes, null));
            return this;
        }

        public Builder shape(TargetViewShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder padding(int[] padding) {
            guideView.padding = padding;
            return this;
        }

        public GuideView build() {
            final GuideView view = guideView;
            final boolean dismiss = dismissOnTouch;
            view.setOnTouchListener((v, event) -> {
                if (dismiss && event.getAction() == MotionEvent.ACTION_UP && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return true;
            });
            return view;
        }
    }
}
