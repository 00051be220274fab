/*
 * Shows a book cover card. The CardView holds a full-size cover image, a groove drawable overlaid
 * on it, and three hidden badge images, which are created only if
 * TeenagerModeHelper.isTeenagerModeOn() returned false during construction. init builds the
 * children, sets a foreground drawable, and applies 2 dp of elevation and corner radius. The
 * setImageUrl overloads take the cover URL and flags from different book models and pass them to
 * the seven-argument version. That version loads the image with a default placeholder, then shows
 * the comic badge and sets the top-left icon through CoverBadgeHelper. If teenager mode is on at
 * that moment, it returns before touching the badges.
 */
package com.android.zhuishushenqi.module.homebookcity.widget;

import com.sollalix.zhuishushenqi.model.BookSummary;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookCornerBean;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.ixlefen.CoverBadgeHelper;
import com.ixlefen.DensityUtil2;
import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ImageLoader;
import com.ixlefen.TeenagerModeHelper;
import com.zhuishushenqi.R;

public class CoverViewWithShade extends CardView {

    public ImageView coverImage;
    public ImageView topLeftBadge;
    public ImageView topRightBadge;
    public ImageView comicCornerBadge;
    public View grooveView;

    public CoverViewWithShade(Context context) {
        super(context);
        init(context);
    }

    public CoverViewWithShade(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoverViewWithShade(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order in which children are added decides the drawing order: the groove draws over the
     * cover, and the badges draw over both. The cover and the groove share one MATCH_PARENT params
     * object.
     */
    public final void initCoverViews(Context context) {
        coverImage = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        coverImage.setLayoutParams(layoutParams);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(coverImage);

        grooveView = new View(context);
        grooveView.setLayoutParams(layoutParams);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_book_cover_groove);
        grooveView.setBackground(drawable);
        addView(grooveView);

        if (!TeenagerModeHelper.isTeenagerModeOn()) {
            initBadges(getContext());
        }
    }

    /**
     * All three badges start GONE. The comic badge already has its drawable; the top-left badge
     * gets its icon from CoverBadgeHelper later.
     */
    public final void initBadges(Context context) {
        topLeftBadge = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START;
        topLeftBadge.setLayoutParams(layoutParams);
        topLeftBadge.setScaleType(ImageView.ScaleType.FIT_XY);
        topLeftBadge.setVisibility(GONE);
        addView(topLeftBadge);

        comicCornerBadge = new ImageView(context);
        FrameLayout.LayoutParams layoutParams0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The comic badge sits in the bottom-left corner, opposite the top-left status badge.
        layoutParams0.gravity = Gravity.BOTTOM|Gravity.LEFT;
        comicCornerBadge.setLayoutParams(layoutParams0);
        comicCornerBadge.setScaleType(ImageView.ScaleType.FIT_XY);
        comicCornerBadge.setImageResource(R.drawable.ic_corner_comic);
        comicCornerBadge.setVisibility(GONE);
        addView(comicCornerBadge);

        topRightBadge = new ImageView(context);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.END;
        topRightBadge.setLayoutParams(layoutParams1);
        topRightBadge.setScaleType(ImageView.ScaleType.FIT_XY);
        topRightBadge.setVisibility(GONE);
        addView(topRightBadge);
    }

    /**
     * The foreground drawable set here is drawn above all the children, badges included.
     */
    public final void init(Context context) {
        initCoverViews(context);

        setForeground(context.getResources().getDrawable(R.drawable.bg_book_city_book_cover));
        // 设置 CardView 的阴影高度
        float shadowDensity = DensityUtil2.dp2px(2.0F);
        setCardElevation(shadowDensity);
        // 设置 CardView 的圆角的弧度
        setRadius(shadowDensity);
        // CardView 可能需要在内容和边框之间添加内边距
        setUseCompatPadding(true);
        // Below Lollipop the card does not pad its content away from the rounded corners. This
        // pairs with the rounded image loading that setImageUrl uses on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setPreventCornerOverlap(false);
        }
    }


    /**
     * Only the cover image is cleared; the badges keep their current state.
     */
    public void clearImage() {
        coverImage.setImageDrawable(null);
    }

    public void setImageResource(int resId) {
        coverImage.setImageResource(resId);
    }

    /**
     * 只显示图片
     * 书籍封面圆角2dp
     */
    public void setImageUrl(String imageUrl) {
        // An empty or null URL leaves whatever image was shown before.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                final int pid = R.drawable.cover_default;
                int radius = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 2f);
                ImageLoader.getInstance().displayRoundedImage(coverImage, imageUrl, pid, radius);
            } else {
                final int pid = R.drawable.cover_default;
                ImageLoader.getInstance().displayImage(coverImage, imageUrl, pid);
            }
        }

    }

    /**
     * 显示图片，以及书籍
     */
    public void setImageUrl(BookReadRecord book) {
        // For a read record, the free, exclusive, first-launch and completed flags are always
        // passed as false.
        setImageUrl(book.getFullCover(), book.isAllowMonthly(), false, book.getContentType(), false, false, false);
    }

    public void setImageUrl(BookCornerBean bean) {
        // The complete flag is derived as the inverse of the bean's serial flag.
        setImageUrl(bean.getFullCover(), bean.isAllowMonthly(), bean.isAllowFree(), bean.getContentType(), bean.isExclusive(), bean.isFirstLaunch(), !bean.isSerial());
    }

    /**
     * Here the caller's isSerial overrides the bean's own serial state.
     */
    public void setImageUrl(BookCornerBean bean, boolean isSerial) {
        setImageUrl(bean.getFullCover(), bean.isAllowMonthly(), bean.isAllowFree(), bean.getContentType(), bean.isExclusive(), bean.isFirstLaunch(), !isSerial);
    }

    public void setImageUrl(BookSummary book) {
        setImageUrl(book.getFullCover(), book.isAllowMonthly(), book.isAllowFree(), book.getContentType(), book.isExclusive(), book.isFirstLaunch(), !book.isSerial());
    }

    public void setImageUrl(BookCityBookBean book) {
        // A null book is ignored, and the cover and badges stay as they were.
        if (book == null) {
            return;
        }
        setImageUrl(book.getFullCover(), book.isAllowMonthly(), book.isAllowFree(), book.getContentType(), book.isExclusive(), book.isFirstLaunch(), !book.isIsSerial());
    }

    /**
     * Loads the cover and then updates the badges. isComplete, together with the other flags,
     * decides the top-left icon through CoverBadgeHelper.
     */
    public void setImageUrl(String imageUrl, boolean isMonth, boolean isAllowFree, String contentType, boolean isExclusive, boolean isFirstLaunch, boolean isComplete) {
        if (!TextUtils.isEmpty(imageUrl)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                final int pid = R.drawable.cover_default;
                int radius = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 2f);
                ImageLoader.getInstance().displayRoundedImage(coverImage, imageUrl, pid, radius);
            } else {
                final int pid = R.drawable.cover_default;
                ImageLoader.getInstance().displayImage(coverImage, imageUrl, pid);
            }
        }

        // In teenager mode the badges are left alone; they may not exist if teenager mode was
        // already on at construction.
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            return;
        }

        // The comic badge is shown only for the content type "picture" and is hidden for every
        // other value, null included.
        if (contentType != null && "picture".equals(contentType)) {
            comicCornerBadge.setVisibility(VISIBLE);
        } else {
            comicCornerBadge.setVisibility(GONE);
        }

        CoverBadgeHelper.applyCornerIcon(topLeftBadge, isMonth, isAllowFree, isExclusive, isFirstLaunch, isComplete);
    }

}
