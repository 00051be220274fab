// Stand-in for androidx ConstraintLayout (not served by any reachable registry): places each child by its edge constraints to the parent or to siblings, with bias, ratio and percent sizes.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.Arrays;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = wMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthMeasureSpec);
        int h = hMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightMeasureSpec);
        solve(w, h);
        if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
            int right = 0;
            int bottom = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                if (c.getVisibility() != GONE) {
                    right = Math.max(right, lp.mX + lp.mW + lp.rightMargin);
                    bottom = Math.max(bottom, lp.mY + lp.mH + lp.bottomMargin);
                }
            }
            int fw = wMode == MeasureSpec.EXACTLY ? w : right + getPaddingRight();
            int fh = hMode == MeasureSpec.EXACTLY ? h : bottom + getPaddingBottom();
            if (wMode == MeasureSpec.AT_MOST) {
                fw = Math.min(fw, w);
            }
            if (hMode == MeasureSpec.AT_MOST) {
                fh = Math.min(fh, h);
            }
            w = Math.max(fw, getSuggestedMinimumWidth());
            h = Math.max(fh, getSuggestedMinimumHeight());
            solve(w, h);
        }
        setMeasuredDimension(w, h);
    }

    private void solve(int width, int height) {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).mResolved = 0;
        }
        for (int axis = 0; axis < 2; axis++) {
            boolean progress = true;
            int left = n;
            while (left > 0 && progress) {
                progress = false;
                left = 0;
                for (int i = 0; i < n; i++) {
                    View c = getChildAt(i);
                    LayoutParams lp = (LayoutParams) c.getLayoutParams();
                    if ((lp.mResolved & (1 << axis)) != 0) {
                        continue;
                    }
                    if (resolve(c, lp, axis, width, height, false)) {
                        progress = true;
                    } else {
                        left++;
                    }
                }
            }
            for (int i = 0; i < n && left > 0; i++) {
                View c = getChildAt(i);
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                if ((lp.mResolved & (1 << axis)) == 0) {
                    resolve(c, lp, axis, width, height, true);
                }
            }
        }
    }

    /** Places the child on one axis (0 across, 1 down); returns false while a sibling it hangs on is not placed yet. */
    private boolean resolve(View c, LayoutParams lp, int axis, int width, int height, boolean force) {
        boolean h = axis == 0;
        int start = h ? first(lp.leftToLeft, lp.startToStart) : lp.topToTop;
        int startOther = h ? first(lp.leftToRight, lp.startToEnd) : lp.topToBottom;
        int end = h ? first(lp.rightToRight, lp.endToEnd) : lp.bottomToBottom;
        int endOther = h ? first(lp.rightToLeft, lp.endToStart) : lp.bottomToTop;
        int size = h ? width : height;
        int padStart = h ? getPaddingLeft() : getPaddingTop();
        int padEnd = h ? getPaddingRight() : getPaddingBottom();
        Integer a = start != LayoutParams.UNSET ? anchor(start, axis, false, padStart, size - padEnd)
                : startOther != LayoutParams.UNSET ? anchor(startOther, axis, true, padStart, size - padEnd) : null;
        Integer b = end != LayoutParams.UNSET ? anchor(end, axis, true, padStart, size - padEnd)
                : endOther != LayoutParams.UNSET ? anchor(endOther, axis, false, padStart, size - padEnd) : null;
        boolean hasA = start != LayoutParams.UNSET || startOther != LayoutParams.UNSET;
        boolean hasB = end != LayoutParams.UNSET || endOther != LayoutParams.UNSET;
        if (!force && ((hasA && a == null) || (hasB && b == null))) {
            return false;
        }
        if (a == null) {
            a = hasA ? padStart : null;
        }
        if (b == null) {
            b = hasB ? size - padEnd : null;
        }
        int m1 = h ? lp.leftMargin : lp.topMargin;
        int m2 = h ? lp.rightMargin : lp.bottomMargin;
        int dim = h ? lp.width : lp.height;
        float bias = h ? lp.horizontalBias : lp.verticalBias;
        float percent = h ? lp.matchConstraintPercentWidth : lp.matchConstraintPercentHeight;
        int avail = Math.max(0, size - padStart - padEnd - m1 - m2);
        int s;
        if (dim == ViewGroup.LayoutParams.MATCH_PARENT) {
            s = avail;
            a = padStart;
            b = size - padEnd;
        } else if (dim == LayoutParams.MATCH_CONSTRAINT && ratio(lp, h) > 0 && (lp.mResolved & (h ? 2 : 1)) != 0) {
            s = Math.round(h ? lp.mH * ratio(lp, true) : lp.mW / ratio(lp, false));
        } else if (dim == LayoutParams.MATCH_CONSTRAINT) {
            int room = a != null && b != null ? b - a - m1 - m2 : avail;
            s = Math.max(0, Math.round(room * percent));
        } else if (dim > 0) {
            s = dim;
        } else {
            int other = h ? MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(lp.mW, MeasureSpec.EXACTLY);
            int spec = MeasureSpec.makeMeasureSpec(avail, size > 0 ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
            if (h) {
                c.measure(spec, other);
                s = c.getMeasuredWidth();
            } else {
                c.measure(other, spec);
                s = c.getMeasuredHeight();
            }
        }
        if (c.getVisibility() == GONE) {
            s = 0;
        }
        int pos;
        if (a != null && b != null) {
            pos = a + m1 + Math.round((b - a - m1 - m2 - s) * bias);
        } else if (b != null) {
            pos = b - m2 - s;
        } else if (a != null) {
            pos = a + m1;
        } else {
            pos = padStart + m1;
        }
        if (h) {
            lp.mX = pos;
            lp.mW = s;
        } else {
            lp.mY = pos;
            lp.mH = s;
            c.measure(MeasureSpec.makeMeasureSpec(lp.mW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(s, MeasureSpec.EXACTLY));
        }
        lp.mResolved |= 1 << axis;
        return true;
    }

    private static int first(int x, int y) {
        return x != LayoutParams.UNSET ? x : y;
    }

    private static float ratio(LayoutParams lp, boolean forWidth) {
        String r = lp.dimensionRatio;
        if (r == null || r.isEmpty()) {
            return 0;
        }
        int comma = r.indexOf(',');
        if (comma >= 0) {
            String side = r.substring(0, comma).trim();
            r = r.substring(comma + 1);
            if ((side.equalsIgnoreCase("W") && !forWidth) || (side.equalsIgnoreCase("H") && forWidth)) {
                return 0;
            }
        }
        try {
            int colon = r.indexOf(':');
            return colon < 0 ? Float.parseFloat(r) : Float.parseFloat(r.substring(0, colon)) / Float.parseFloat(r.substring(colon + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The edge of the parent or of a placed sibling; null while that sibling is not placed. */
    private Integer anchor(int id, int axis, boolean farEdge, int parentStart, int parentEnd) {
        if (id == LayoutParams.PARENT_ID || id == getId()) {
            return farEdge ? parentEnd : parentStart;
        }
        View target = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                target = getChildAt(i);
            }
        }
        if (target == null) {
            return farEdge ? parentEnd : parentStart;
        }
        LayoutParams t = (LayoutParams) target.getLayoutParams();
        if ((t.mResolved & (1 << axis)) == 0) {
            return null;
        }
        int pos = axis == 0 ? t.mX : t.mY;
        int len = axis == 0 ? t.mW : t.mH;
        if (target.getVisibility() == GONE) {
            return pos;
        }
        return farEdge ? pos + len + (axis == 0 ? t.rightMargin : t.bottomMargin) : pos - (axis == 0 ? t.leftMargin : t.topMargin);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                c.layout(lp.mX, lp.mY, lp.mX + lp.mW, lp.mY + lp.mH);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /** Where a child hangs: the ids of the views (or PARENT_ID) its edges are tied to. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;

        private static final String[] NAMES = {
            "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf", "layout_constraintRight_toLeftOf",
            "layout_constraintRight_toRightOf", "layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
            "layout_constraintBottom_toTopOf", "layout_constraintBottom_toBottomOf", "layout_constraintStart_toStartOf",
            "layout_constraintStart_toEndOf", "layout_constraintEnd_toStartOf", "layout_constraintEnd_toEndOf",
            "layout_constraintHorizontal_bias", "layout_constraintVertical_bias", "layout_constraintDimensionRatio",
            "layout_constraintWidth_percent", "layout_constraintHeight_percent",
        };

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio;
        public float matchConstraintPercentWidth = 1f;
        public float matchConstraintPercentHeight = 1f;
        int mX;
        int mY;
        int mW;
        int mH;
        int mResolved;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                setMarginStart(m.getMarginStart());
                setMarginEnd(m.getMarginEnd());
            }
            if (source instanceof LayoutParams) {
                LayoutParams o = (LayoutParams) source;
                int[] ids = {o.leftToLeft, o.leftToRight, o.rightToLeft, o.rightToRight, o.topToTop, o.topToBottom,
                    o.bottomToTop, o.bottomToBottom, o.startToStart, o.startToEnd, o.endToStart, o.endToEnd};
                for (int i = 0; i < ids.length; i++) {
                    setConstraint(i, ids[i]);
                }
                horizontalBias = o.horizontalBias;
                verticalBias = o.verticalBias;
                dimensionRatio = o.dimensionRatio;
                matchConstraintPercentWidth = o.matchConstraintPercentWidth;
                matchConstraintPercentHeight = o.matchConstraintPercentHeight;
            }
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            int[] sorted = attrIds(c);
            TypedArray a = c.obtainStyledAttributes(attrs, sorted);
            for (int i = 0; i < sorted.length; i++) {
                if (!a.hasValue(i)) {
                    continue;
                }
                String name = c.getResources().getResourceEntryName(sorted[i]);
                int index = Arrays.asList(NAMES).indexOf(name);
                if (index < 12) {
                    int ref = a.getResourceId(i, UNSET);
                    setConstraint(index, ref != UNSET ? ref : a.getInt(i, UNSET));
                } else if (index == 12) {
                    horizontalBias = a.getFloat(i, horizontalBias);
                } else if (index == 13) {
                    verticalBias = a.getFloat(i, verticalBias);
                } else if (index == 14) {
                    dimensionRatio = a.getString(i);
                } else if (index == 15) {
                    matchConstraintPercentWidth = a.getFloat(i, 1f);
                } else {
                    matchConstraintPercentHeight = a.getFloat(i, 1f);
                }
            }
            a.recycle();
        }

        private static int[] sAttrIds;

        private static synchronized int[] attrIds(Context c) {
            if (sAttrIds == null) {
                int[] ids = new int[NAMES.length];
                int count = 0;
                for (String name : NAMES) {
                    int id = c.getResources().getIdentifier(name, "attr", c.getPackageName());
                    if (id != 0) {
                        ids[count++] = id;
                    }
                }
                sAttrIds = Arrays.copyOf(ids, count);
                Arrays.sort(sAttrIds);
            }
            return sAttrIds;
        }

        private void setConstraint(int index, int id) {
            switch (index) {
                case 0: leftToLeft = id; break;
                case 1: leftToRight = id; break;
                case 2: rightToLeft = id; break;
                case 3: rightToRight = id; break;
                case 4: topToTop = id; break;
                case 5: topToBottom = id; break;
                case 6: bottomToTop = id; break;
                case 7: bottomToBottom = id; break;
                case 8: startToStart = id; break;
                case 9: startToEnd = id; break;
                case 10: endToStart = id; break;
                default: endToEnd = id; break;
            }
        }
    }
}
