/*
 * Builds a one-line banner row in code, with a fixed-size icon on the left and a single-line title
 * placed after it. Both children are created once in init, which either constructor runs. fill
 * sets the icon bitmap, the title text and its colour, and hides the icon when no usable bitmap is
 * given. The setters then show or hide each child, or recolour the title.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlefen.DensityUtil2;
import com.zhuishushenqi.R;

public class RABottomBannerView extends RelativeLayout {
    private ImageView mIconView;
    private TextView mTextView;

    public RABottomBannerView(Context context) {
        super(context);
        init(context);
    }

    public RABottomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this, so the children exist before any fill or setter call. The icon's
     * id must be set before the title's END_OF rule refers to it, or the title has no anchor to
     * sit after.
     */
    private void init(Context context) {
        int iconSize = DensityUtil2.dp2px(22.0F);
        mIconView = new ImageView(context);
        mIconView.setId(R.id.flag);
        LayoutParams flagLP = new LayoutParams(iconSize, iconSize);
        flagLP.addRule(CENTER_VERTICAL);
        addView(mIconView, flagLP);

        mTextView = new TextView(context);
        // A single line with END ellipsis stops long titles from wrapping into a second row. The
        // colour set here is only a default that fill and setTextColor replace.
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setMaxLines(1);
        mTextView.setTextColor(0xFF1667B8);
        mTextView.setTextSize(14);
        LayoutParams titleLP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        titleLP.addRule(CENTER_IN_PARENT);
        titleLP.addRule(END_OF, mIconView.getId());
        titleLP.leftMargin = DensityUtil2.dp2px(3.0F);
        addView(mTextView, titleLP);
    }

    public void fill(String title, int accentColor, Bitmap icon) {
        // A recycled bitmap cannot be drawn, so it is treated like null. The icon then collapses
        // with GONE and gives its width to the title.
        if (icon == null || icon.isRecycled()) {
            mIconView.setVisibility(GONE);
        } else {
            mIconView.setImageBitmap(icon);
            mIconView.setVisibility(VISIBLE);
        }
        mTextView.setTextColor(accentColor);
        mTextView.setText(title);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIconVisible(boolean visible) {
        mIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextColor(int accentColor) {
        mTextView.setTextColor(accentColor);
    }

    public void setTextVisible(boolean visible) {
        mTextView.setVisibility(visible ? VISIBLE : GONE);
    }
}
