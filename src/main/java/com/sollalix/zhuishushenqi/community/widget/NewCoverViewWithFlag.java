/*
 * Book cover view that builds its children in code once XML inflation finishes: a cover ImageView
 * filling the view, with a FrameLayout overlay on top holding corner badge images. Style
 * attributes read in the constructor set the placeholder resource and decide whether the cover
 * loads as a circle, with rounded corners, or plain. The overloads that take a BookCornerBean load
 * the cover and then set the badges from the book's flags; badges are skipped when teenager mode
 * is enabled. Any setImageUrl call needs onFinishInflate to have run first, because the image
 * views are created there.
 */
package com.sollalix.zhuishushenqi.community.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollalix.zhuishushenqi.model.BookCornerBean;
import com.ixlefen.CoverBadgeHelper;
import com.ixlefen.ImageLoader;
import com.ixlefen.ImageSize;
import com.ixlefen.TeenagerModeHelper;
import com.zhuishushenqi.R;

public class NewCoverViewWithFlag extends RelativeLayout
{

    public Context context;
    private final int mImageRes;
    private int radius;
    private boolean isCircle;
    private ImageView mBookCoverIv;
    private ImageView mLeftUpView;
    private ImageView mLeftDownView;
    private ImageView mRightUpView;
    private ImageSize mImageSize = null;

    /**
     * Attribute defaults are no cover resource (0), radius 0 and not circular, which sends
     * setImageUrl to a plain load.
     */
    public NewCoverViewWithFlag(Context context1, AttributeSet attributeset)
    {
        super(context1, attributeset);
        context = context1;
        TypedArray typedarray = context1.obtainStyledAttributes(attributeset, R.styleable.NewCoverView);
        mImageRes = typedarray.getResourceId(R.styleable.NewCoverView_new_cover, 0);
        radius = typedarray.getDimensionPixelOffset(R.styleable.NewCoverView_new_rad, 0);
        isCircle = typedarray.getBoolean(R.styleable.NewCoverView_new_circle, false);
        typedarray.recycle();
    }

    /**
     * Creates three badge images, each wrapping its content, placed by gravity flags and hidden
     * until setImageUrl shows them. The bottom one always carries the comic corner drawable, while
     * the others get their images later.
     */
    private void addCornerView(Context context1, FrameLayout framelayout)
    {
        mLeftUpView = new ImageView(context1);
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-2, -2);
        layoutparams.gravity = 0x800003;
        mLeftUpView.setLayoutParams(layoutparams);
        mLeftUpView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        mLeftUpView.setVisibility(View.GONE);
        framelayout.addView(mLeftUpView);
        mLeftDownView = new ImageView(context1);
        android.widget.FrameLayout.LayoutParams layoutparams1 = new android.widget.FrameLayout.LayoutParams(-2, -2);
        layoutparams1.gravity = 0x53;
        mLeftDownView.setLayoutParams(layoutparams1);
        mLeftDownView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        mLeftDownView.setImageResource(R.drawable.ic_corner_comic);
        mLeftDownView.setVisibility(View.GONE);
        framelayout.addView(mLeftDownView);
        mRightUpView = new ImageView(context1);
        android.widget.FrameLayout.LayoutParams layoutparams2 = new android.widget.FrameLayout.LayoutParams(-2, -2);
        layoutparams2.gravity = 0x800005;
        mRightUpView.setLayoutParams(layoutparams2);
        mRightUpView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        mRightUpView.setVisibility(View.GONE);
        framelayout.addView(mRightUpView);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        mBookCoverIv = new ImageView(getContext());
        mBookCoverIv.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        FrameLayout framelayout = new FrameLayout(getContext());
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(-1, -1);
        RelativeLayout.LayoutParams layoutprams = new RelativeLayout.LayoutParams(-1,-1);
        framelayout.setLayoutParams(layoutprams);
        mBookCoverIv.setLayoutParams(layoutparams);
        int i = mImageRes;
        if (i != 0)
            mBookCoverIv.setImageResource(i);
        // The overlay is added after the cover so it draws on top of it.
        addView(mBookCoverIv);
        addView(framelayout);
        // Teenager mode is checked once here; when it is on, the badge views are never created.
        if (!TeenagerModeHelper.isEnabled())
            addCornerView(getContext(), framelayout);
    }

    public void setImageUrl(String url)
    {
        // Circle takes priority over radius, and a nonzero radius gives rounded corners. The
        // cover_default drawable is the placeholder in all three cases.
        if (isCircle)
        {
           ImageLoader.getInstance().loadCircle(mBookCoverIv, url, R.drawable.cover_default);
        }
        else
        {
            if (radius != 0)
            {
                ImageLoader.getInstance().loadRounded(mBookCoverIv, url, R.drawable.cover_default, radius);
            }
            else
            {
                ImageLoader.getInstance().load(mBookCoverIv, url, R.drawable.cover_default);
            }
        }
    }

    public void setImageUrl(BookCornerBean bookcornerbean)
    {
        setImageUrl(bookcornerbean, bookcornerbean.getFullCover());
    }

    public void setImageUrl(BookCornerBean bookcornerbean, String url)
    {
        // Passes the bean's fields in this order: monthly, free, content type, exclusive, first
        // launch and serial.
        setImageUrl(url, bookcornerbean.isAllowMonthly(), bookcornerbean.isAllowFree(), bookcornerbean.getContentType(), bookcornerbean.isExclusive(), bookcornerbean.isFirstLaunch(), bookcornerbean.isSerial());
   }

    /**
     * Loads the image the same way as the single-string overload, then updates the badges unless
     * teenager mode is on.
     */
    private void setImageUrl(String url, boolean flag, boolean flag1, String s, boolean flag2, boolean flag3, boolean flag4)
    {
        if (isCircle)
        {
            ImageLoader.getInstance().loadCircle(mBookCoverIv, url, R.drawable.cover_default);
        }
        else
        {
            if (radius != 0)
            {
                ImageLoader.getInstance().loadRounded(mBookCoverIv, url, R.drawable.cover_default, radius);
            }
            else
            {
                ImageLoader.getInstance().load(mBookCoverIv, url, R.drawable.cover_default);
            }
        }
        if (TeenagerModeHelper.isEnabled())
            return;
        // The bottom badge shows only for content type "picture"; null or any other value hides
        // it.
        if (s != null && "picture".equals(s))
            mLeftDownView.setVisibility(View.VISIBLE);
        else
            mLeftDownView.setVisibility(View.GONE);
        // The serial flag is passed negated, so the helper receives true for a book that is not
        // serial.
        CoverBadgeHelper.applyCornerIcon(mLeftUpView, flag, flag1, flag2, flag3, !flag4);
    }
}
