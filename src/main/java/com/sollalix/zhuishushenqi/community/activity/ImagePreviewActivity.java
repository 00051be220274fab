/*
 * Shows a full-screen pager of images, growing each image out of an on-screen rectangle on entry
 * and shrinking it back on exit. initAllWidget reads the image list, a parallel list of rectangles
 * and the start index from the intent, and registers a pre-draw listener. onPreDraw then plays the
 * enter animation on the adapter's photo view and writes the first "n / total" label. Page changes
 * keep mCurrentItem and the label in step. Back presses go through finishActivityAnim, so the exit
 * animation runs before the activity finishes.
 */
package com.sollalix.zhuishushenqi.community.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.community.widget.photoview.AnimPhotoView;
import com.ixlefen.ImagePagerAdapter;
import com.zhuishushenqi.R;

import java.util.List;

public class ImagePreviewActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {
    /**
     * These are the intent extra keys, and initAllWidget reads the same literal strings. A caller
     * must put Serializable lists under image_info and image_rect.
     */
    public static final String CURRENT_ITEM = "current_item";
    public static final String IMAGE_INFO = "image_info";
    public static final String IMAGE_RECT = "image_rect";
    private TextView infoText;
    private int itemSize;
    private View mContainer;
    private int mCurrentItem;
    private List<Rect> mEndRects;
    private List<String> mImageEntities;
    private ImagePagerAdapter mImagePreviewAdapter;
    private RelativeLayout mRootView;

    public void finishActivityAnim() {
        AnimPhotoView photoView = this.mImagePreviewAdapter.getPhotoView();
        // With no photo view there is nothing to animate, so the activity finishes at once.
        if (photoView == null) {
            super.finish();
            return;
        }
        List<Rect> list = this.mEndRects;
        int i = this.mCurrentItem;
        // The rectangle index is capped at 2: items 0 to 2 use their own rectangle, while item 5,
        // for example, uses rectangle 2.
        photoView.playExitAnim(list.get(i > 2 ? 2 : i), this.mContainer, new AnimPhotoView.OnExitAnimEndListener() {

            @Override
            public void onExitAnimEnd() {
                ImagePreviewActivity.super.finish();
                // overridePendingTransition(0, 0) right after finishing turns off the default
                // window transition, because the photo has already animated out.
                ImagePreviewActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    public void initAllWidget() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.infoText = (TextView) findViewById(R.id.tv_pager);
        this.mRootView = (RelativeLayout) findViewById(R.id.rootView);
        this.mRootView.getViewTreeObserver().addOnPreDrawListener(this);
        this.mContainer = findViewById(R.id.photo_container);
        Intent intent = getIntent();
        this.mImageEntities = (List) intent.getSerializableExtra("image_info");
        this.mEndRects = (List) intent.getSerializableExtra("image_rect");
        this.mCurrentItem = intent.getIntExtra("current_item", 0);
        this.itemSize = this.mImageEntities.size();
        // The values 4 and 0 are View.INVISIBLE and View.VISIBLE. With one image or none, the page
        // counter is hidden but keeps its space.
        this.infoText.setVisibility(this.itemSize <= 1 ? 4 : 0);
        this.mImagePreviewAdapter = new ImagePagerAdapter(this, this.mImageEntities);
        viewPager.setAdapter(this.mImagePreviewAdapter);
        viewPager.setCurrentItem(this.mCurrentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                ImagePreviewActivity.this.mCurrentItem = i;
                ImagePreviewActivity.this.infoText.setText(String.format("%d / %d", Integer.valueOf(ImagePreviewActivity.this.mCurrentItem + 1), Integer.valueOf(ImagePreviewActivity.this.itemSize)));
            }
        });
    }

    public void onBackPressed() {
        // super is not called, so Back always takes the animated exit path instead of finishing
        // right away.
        finishActivityAnim();
    }

    public boolean onPreDraw() {
        // Removing the listener first means this runs only for the first frame; returning true
        // lets that frame draw.
        this.mRootView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The enter animation starts from the rectangle at the start index, so the rectangle list
        // must have an entry at mCurrentItem.
        this.mImagePreviewAdapter.getPhotoView().playEnterAnim(this.mEndRects.get(this.mCurrentItem), this.mContainer, null);
        this.infoText.setText(String.format("%d / %d", Integer.valueOf(this.mCurrentItem + 1), Integer.valueOf(this.itemSize)));
        return true;
    }
}
