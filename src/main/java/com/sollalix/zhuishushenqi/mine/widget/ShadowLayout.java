/*
 * A FrameLayout that paints a shadowed rounded rectangle or circle behind its children. At
 * construction it reads the ShadowLayout styled attributes, switches to a software layer and
 * enables onDraw. onMeasure computes the shadow rectangle from the measured size and the chosen
 * sides, then pads the children inside it. onDraw rebuilds the paint and draws a transparent
 * shape, so only its shadow layer is visible; the setters change a field and request a new layout
 * and redraw.
 */
package com.sollalix.zhuishushenqi.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zhuishushenqi.R;

/**
 * A FrameLayout which can add shadow
 */
public class ShadowLayout extends FrameLayout {

    public Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF shadowRect = new RectF();

    public int shadowColor = 0;
    public float shadowRadius = 0;
    public float shadowDx = 0;
    public float shadowDy = 0;

    /**
     * A bitmask of sides in which each side uses its own hex digit, so ALL is 0x1111 and sides
     * combine with OR.
     */
    public int shadowSide = ALL;
    private static final int LEFT = 0x0001;
    private static final int TOP = 0x0010;
    private static final int RIGHT = 0x0100;
    private static final int BOTTOM = 0x1000;
    private static final int ALL = LEFT | TOP | RIGHT | BOTTOM;

    public float rectRadius = 0;

    /**
     * 1 equals RECTANGLE; any value other than RECTANGLE or CIRCLE makes onDraw draw no shape.
     */
    public int shadowShape = 1;
    private static final int RECTANGLE = 0x0001;
    private static final int CIRCLE = 0x0010;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * The 0.5 is added so a later int cast rounds to the nearest pixel: 3dp at density 3 gives
     * 9.5, which casts to 9. It also means dpToPx(0) returns 0.5, not 0.
     */
    public final float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    public final void readAttributes(AttributeSet attrs) {
        // A software layer lets the shadow layer on the drawn shape render where hardware
        // acceleration would not draw it, and setWillNotDraw(false) is needed because a ViewGroup
        // skips onDraw by default.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        if (a != null) {
            // Unset attributes fall back to a black shadow, half-pixel radius and offsets, a 100dp
            // corner radius, all four sides and the rectangle shape.
            shadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor, getContext().getResources().getColor(android.R.color.black));
            shadowRadius = a.getDimension(R.styleable.ShadowLayout_shadowRadius, dpToPx(0));
            shadowDx = a.getDimension(R.styleable.ShadowLayout_shadowDx, dpToPx(0));
            shadowDy = a.getDimension(R.styleable.ShadowLayout_shadowDy, dpToPx(0));
            rectRadius = a.getDimension(R.styleable.ShadowLayout_rectRadius, dpToPx(100f));
            shadowSide = a.getInt(R.styleable.ShadowLayout_shadowSide, ALL);
            shadowShape = a.getInt(R.styleable.ShadowLayout_shadowShape, RECTANGLE);
            a.recycle();
        }

        updatePaint();
    }

    public final void updatePaint() {

        //初始化Paint参数
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
        // The fill is transparent, so only the shadow cast by setShadowLayer shows.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilding the paint on every draw picks up values changed through the setters.
        updatePaint();
        if (shadowShape == RECTANGLE) {
            canvas.drawRoundRect(shadowRect, rectRadius, rectRadius, shadowPaint);
        } else if (shadowShape == CIRCLE) {
            // The circle is centered in the shadow rectangle with a radius of half its shorter
            // side.
            canvas.drawCircle(shadowRect.centerX(), shadowRect.centerY(), Math.min(shadowRect.width(), shadowRect.height()) / 2, shadowPaint);
        }
    }

    //测量子View和自身
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first measure gives the measured size the rectangle is built from; the second, after
        // setPadding, measures the children with the new padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Worked example: with shadowRadius 10 at density 2, dpToPx(3) is 6.5 and dpToPx(5) is
        // 10.5, so the left and top insets are 16.5 and the right and bottom padding values are
        // 20.5.
        float shadowLeft = shadowRadius + dpToPx(3);
        float shadowTop = shadowRadius + dpToPx(3);
        float shadowRight = shadowRadius + dpToPx(5);
        float shadowBottom = shadowRadius + dpToPx(5);
        float left = 0, top = 0, right = getMeasuredWidth(), bottom = getMeasuredHeight();

        //为pandding赋值，因为要给阴影留地方
        int childPanddingLeft = 0, childPanddingTop = 0, childPanddingRight = 0, childPanddingBottom = 0;

        if ((shadowSide & LEFT) == LEFT) {
            left = shadowLeft;
            childPanddingLeft = (int) shadowRight;
        }
        if ((shadowSide & TOP) == TOP) {
            top = shadowTop;
            childPanddingTop = (int) shadowBottom;
        }
        if ((shadowSide & RIGHT) == RIGHT) {
            // Continuing the example at width 200, right becomes 183.5, because the right edge is
            // inset by the left amount, and the right padding becomes (int) 20.5, which is 20.
            right = getMeasuredWidth() - shadowLeft;
            childPanddingRight = (int) shadowRight;
        }
        if ((shadowSide & BOTTOM) == BOTTOM) {
            bottom = getMeasuredHeight() - shadowTop;
            childPanddingBottom = (int) shadowBottom;
        }
        //不然上下左右都有阴影，会出现突兀的边界。
        if (shadowDy != 0) {
            // A vertical offset pulls the bottom of the shape up and adds the same amount to the
            // bottom padding, so the offset shadow stays within the view; the horizontal offset
            // below does the same on the right.
            bottom -= shadowDy;
            childPanddingBottom += (int) shadowDy;
        }
        if (shadowDx != 0) {
            right -= shadowDx;
            childPanddingRight += (int) shadowDx;
        }
        shadowRect.left = left;
        shadowRect.top = top;
        shadowRect.right = right;
        shadowRect.bottom = bottom;

        // The top padding gets an extra dpToPx(3) beyond the side-based amount.
        setPadding(childPanddingLeft, childPanddingTop + (int) dpToPx(3), childPanddingRight, childPanddingBottom);
        //必须在最后调用，不然无效
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
        // A layout is requested as well as a redraw. For the radius this is because onMeasure
        // derives the insets and padding from it; postInvalidate may be called from any thread.
        requestLayout();
        postInvalidate();
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        requestLayout();
        postInvalidate();
    }


}
