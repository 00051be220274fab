/*
 * Sets up the shared look of book-city banners and recycles their images. initBanner gives a
 * Banner its loader and animation settings, and BannerImageLoader builds each page as a
 * RelativeLayout wrapping one ImageView with fixed margins. It then loads the page's URL into that
 * view with rounded corners. getBannerHeight derives the banner height from screen width with the
 * same margins, and recycleBannerImages clears drawables held by the banner's internal list.
 */
package com.android.zhuishushenqi.module.homebookcity.helper;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.ixlefen.BannerAnimation;
import com.ixlefen.DensityUtil2;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ImageLoader;
import com.ixlefen.ScreenUtils;
import com.zhuishushenqi.R;

import java.lang.reflect.Field;
import java.util.List;

public class BannerHelper {
    public static ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public static void initBanner(Banner banner) {
        banner.s(1);
        // Each page is built and filled by BannerImageLoader, so its margins must stay in step
        // with getBannerHeight.
        banner.x(new BannerImageLoader());
        banner.r(BannerAnimation.DEFAULT);
        banner.q(true);
        banner.v(3000);
        banner.y(6);
    }

    // Image width (screen minus side margins) scaled by the banner ratio, plus the vertical margins
    public static int getBannerHeight() {
        GlobalConfig instance = GlobalConfig.getInstance();
        // The 36 dp removed here equals the 18 dp left and right margins, and the 19 dp added
        // equals the 7 dp top and 12 dp bottom margins. For example, if the screen is 1080 px and
        // the two dp values convert to 108 and 57, then 972 / 2.4285715 gives 400 after
        // truncation, for a height of 457 px.
        return (int) (((float) (ScreenUtils.getScreenWidth() - DensityUtil2.dp2px(instance.getContext(), 36.0f))) / 2.4285715f) + DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 19.0f);
    }

    public static class BannerImageLoader implements ImageLoaderInterface<RelativeLayout> {
        public BannerImageLoader() {
        }

        @Override
        public RelativeLayout createImageView(Context context) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            ImageView imageView = new ImageView(context);
            // Both dimensions are MATCH_PARENT, so the image fills the page minus its margins and
            // FIT_XY stretches the bitmap to that box.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            int a = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 18.0f);
            layoutParams.rightMargin = a;
            layoutParams.leftMargin = a;
            layoutParams.topMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 7.0f);
            layoutParams.bottomMargin = DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 12.0f);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            relativeLayout.addView(imageView);
            return relativeLayout;
        }

        @Override
        public void displayImage(Context context, Object obj, RelativeLayout relativeLayout) {
            RelativeLayout relativeLayout2 = relativeLayout;
            // The image is expected as the first child, matching the single child added by
            // createImageView.
            ImageView imageView = (ImageView) relativeLayout2.getChildAt(0);
            // String.valueOf turns a null item into the text "null" rather than throwing, and the
            // default banner drawable is passed along with the URL.
            String valueOf = String.valueOf(obj);
            ImageLoader.getInstance().displayRoundedImage(imageView, valueOf, R.drawable.book_city_big_banner_default, DensityUtil2.dp2px(GlobalConfig.getInstance().getContext(), 8.0f));
        }
    }

    // Clears the drawables of the banner's cached image views, read via reflection
    public static void recycleBannerImages(Banner banner) {
        if (banner != null) {
            try {
                // The list is read from the private field named "R"; if that field is missing or
                // of another type, the exception is caught and printed, and nothing is cleared.
                Field declaredField = Banner.class.getDeclaredField("R");
                declaredField.setAccessible(true);
                List list = (List) declaredField.get(banner);
                if (list != null && list.size() != 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        View view = (View) list.get(i);
                        // Items that are not ImageViews are skipped, so their images are left as
                        // they are.
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
