/*
 * Horizontal row of small rounded text badges, one per honor string. addHonors rebuilds the row,
 * createHonorView styles each badge by its text, and init fills shared pixel sizes the first time
 * any instance is built. After each layout pass, onLayout walks back from the last badge and drops
 * badges that do not fit.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlefen.CommonUtils;

import java.util.List;

public class BookHonorsView extends LinearLayout {

    /**
     * Pixel sizes shared by all instances; -1 means not yet computed, and init fills each one once
     * from the first context it sees.
     */
    public static int paddingVertical  = -1;
    public static int paddingHorizontal = -1;
    public static int cornerRadius = -1;
    public static int honorMargin = -1;

    /**
     * Kept by init so that createHonorView can build TextViews.
     */
    public Context context;

    public BookHonorsView(Context context) {
        super(context);
        init(context);
    }

    public BookHonorsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookHonorsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Clears earlier badges first, so the row shows only the given list; an empty list leaves it
     * empty.
     */
    public void addHonors(@NonNull List<String> honors) {

        removeAllViews();

        for (int i = 0; i < honors.size(); i++) {

            TextView honor = createHonorView(honors.get(i));

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Only badges after the first get a left margin, which gives gaps between badges and
            // none before the first.
            if (getChildCount() > 0) {
                lp.leftMargin = honorMargin;
            }

            addView(honor, lp);

        }
    }

    public final TextView createHonorView(String honor) {

        TextView honorView = new TextView(context);

        honorView.setText(honor);
        honorView.setMaxLines(1);
        honorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f);

        honorView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(cornerRadius);

        // Four known honor texts get their own text and background colors. Eight-digit color
        // strings are ARGB, so the backgrounds are partly transparent.
        switch (honor) {
            case "认证单主":
                honorView.setTextColor(Color.parseColor("#FDD91E"));
                bg.setColor(Color.parseColor("#36fdd91e"));
                break;
            case "编辑推荐":
                honorView.setTextColor(Color.parseColor("#E66663"));
                bg.setColor(Color.parseColor("#36febfbe"));
                break;
            case "收藏1000+":
                honorView.setTextColor(Color.parseColor("#658FE4"));
                bg.setColor(Color.parseColor("#36a9caff"));
                break;
            case "走心粮草库":
                honorView.setTextColor(Color.parseColor("#68B45F"));
                bg.setColor(Color.parseColor("#36afe5a8"));
                break;
            // Any other text reuses the green scheme of the last named case.
            default:
                honorView.setTextColor(Color.parseColor("#68B45F"));
                bg.setColor(Color.parseColor("#36afe5a8"));
                break;
        }

        honorView.setBackground(bg);
        return honorView;

    }


    public final void init(Context context) {

        this.context = context;

        if (cornerRadius == -1) {
            // Adding 0.5 before the int cast rounds a positive pixel value to the nearest whole
            // number, e.g. 5.5 becomes 6 rather than 5.
            cornerRadius = (int) (CommonUtils.dpToPx(2f, context) + 0.5f);
        }

        if (paddingVertical == -1) {
            paddingVertical = (int) (CommonUtils.dpToPx(4f, this.context) + 0.5f);
        }

        if (paddingHorizontal == -1) {
            paddingHorizontal = (int) (CommonUtils.dpToPx(6f, this.context) + 0.5f);
        }

        if (honorMargin == -1) {
            honorMargin = (int) (CommonUtils.dpToPx(5f, this.context) + 0.5f);
        }

        setOrientation(HORIZONTAL);
    }

    // Drops trailing honors that overflow the width or whose text gets clipped
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();

        // Child getRight values are relative to this view, so they can be compared with its
        // measured width.
        int realRight = getMeasuredWidth();

        for (int i = count - 1; i >= 0; i--) {

            View honorView = getChildAt(i);

            int honorRight = honorView.getRight();

            if (honorRight > realRight) {
                // A badge that ends past the row is removed, and the scan goes on leftwards;
                // removing a child requests another layout pass.
                removeViewAt(i);
            } else if (honorRight < realRight) {
                // A badge that ends inside the row means every badge to its left fits too, so the
                // scan stops.
                return;
            } else {
                // A badge that ends exactly at the edge may have been squeezed, so its text width
                // is checked against the space inside its horizontal padding.
                TextView honor = (TextView) honorView;
                Paint paint = honor.getPaint();
                String honorText = honor.getText().toString();

                int textWidth = (int) (paint.measureText(honorText) + 0.5f);

                int honorWidth = (int) (honor.getMeasuredWidth() - paddingHorizontal * 2 + 0.5f);

                // E.g. text 40px in a badge 48px wide with 6px padding on each side leaves 36px,
                // so the badge is dropped.
                if (textWidth > honorWidth) {
                    removeViewAt(i);
                }
            }

        }
    }
}
