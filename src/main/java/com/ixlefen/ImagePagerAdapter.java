/*
 * Pager adapter for a full-screen image preview. Each page inflates a photo layout, loads its URL
 * through ImageLoader and hides the spinner when the load ends. setPrimaryItem records the page
 * being shown so that getPhotoView can reach its photo view, and a tap on any photo asks the
 * hosting ImagePreviewActivity to finish with its animation.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sollalix.zhuishushenqi.community.activity.ImagePreviewActivity;
import com.sollalix.zhuishushenqi.community.widget.photoview.AnimPhotoView;
import com.sollalix.zhuishushenqi.community.widget.photoview.PhotoViewAttacher;
import com.zhuishushenqi.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnViewTapListener {
    public List<String> imageUrls;
    public View currentView;
    public Context context;

    public ImagePagerAdapter(Context context, @NonNull List<String> urls) {
        this.imageUrls = urls;
        this.context = context;
    }

    public AnimPhotoView getPhotoView(){
        // currentView is set only in setPrimaryItem, so this needs the pager to have chosen a
        // primary page first.
        return currentView.findViewById(R.id.phone_view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the inflated layout returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View imageLayout = LayoutInflater.from(context).inflate(R.layout.item_photoview,container,false);

        final ProgressBar loadingView = (ProgressBar) imageLayout.findViewById(R.id.loading_view);
        final AnimPhotoView photoView = (AnimPhotoView) imageLayout.findViewById(R.id.phone_view);

        String path = imageUrls.get(position);

        photoView.setOnViewTapListener(this);
        // A failed load fills the photo with a black color resource; both failure and success hide
        // the spinner, while the start callback does nothing.
        ImageLoader.getInstance().display(photoView, path, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String uri, View view) { }

            @Override
            public void onLoadingFailed(String uri, View view, Throwable error) {
                loadingView.setVisibility(View.GONE);
                photoView.setImageResource(R.color.black);
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                loadingView.setVisibility(View.GONE);
                photoView.setImageBitmap(loadedImage);
            }
        });
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        ((ImagePreviewActivity)context).finishActivityAnim();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Records the page now on screen for getPhotoView.
        currentView = (View) object;
    }
}
