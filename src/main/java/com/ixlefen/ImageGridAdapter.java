/*
 * Shows at most three thumbnails from a list of image URLs as square grid cells, and the last of
 * those cells shows the total count. Tapping a cell opens the image preview screen with no
 * transition animation. The screen receives every URL, the on-screen rectangle of each visible
 * cell and the tapped position.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.ImagePreviewActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.peltario.epubreader.DensityUtil;
import com.peltario.epubreader.util.ScreenUtils;
import com.zhuishushenqi.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageGridViewHolder> {
    public Context context;
    public List<String> imageUrls;
    public List<String> displayedImages = new ArrayList<>();
    public RecyclerView recyclerView;

    public ImageGridAdapter(Context context, RecyclerView recyclerView, List<String> imageUrls) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.imageUrls = imageUrls;
        // Only lists longer than three get a sub-list, which is a view backed by imageUrls.
        // Shorter lists leave displayedImages empty; the adapter then shows every URL and no count
        // label.
        if (imageUrls.size() > 3) {
            displayedImages = imageUrls.subList(0, 3);
        }
    }

    /**
     * The part of the view currently visible on screen, in global (root) coordinates.
     */
    public final Rect getVisibleRect(ViewGroup view) {
        if (view != null) {
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            return r;
        }
        return null;
    }

    /**
     * One rectangle per attached child, in child order, for the preview screen; null when the grid
     * has no children. Each child must be a ViewGroup for the cast.
     */
    public List<Rect> getVisibleRects(ViewGroup recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount <= 0) {
            return null;
        }
        List<Rect> visibleRects = new LinkedList<>();


        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null) {
                Rect rect = getVisibleRect((ViewGroup) view);
                visibleRects.add(rect);

            }

        }

        return visibleRects;
    }

    @Override
    public ImageGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_girdview, parent, false);
        return new ImageGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageGridViewHolder holder, final int position) {
        // With 5 URLs, the third cell shows "共5张" (5 images in all).
        if (displayedImages.size() > 0 && position == displayedImages.size() - 1) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("共" + imageUrls.size() + "张");
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        holder.image.setImageUrl(imageUrls.get(position), R.drawable.bg_community_small);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The context has to be an Activity, because the transition override below casts
                // it.
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("image_info", (Serializable) imageUrls);
                bundle.putSerializable("image_rect", (Serializable) getVisibleRects(recyclerView));
                bundle.putInt("current_item", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // 7 URLs give 3 items; 2 URLs give 2 items.
        if (displayedImages.size() > 0) {
            count = displayedImages.size();
        } else {
            count = imageUrls.size();
        }
        return count;
    }

    public static class ImageGridViewHolder extends RecyclerView.ViewHolder {
        public NewCoverView image;
        public TextView countText;

        public ImageGridViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Cells are square, a third of the screen width less 40dp: on a 1080-pixel screen at
            // density 3, (1080 − 120) / 3 = 320 pixels.
            params.height = params.width = (ScreenUtils.getScreenWidth(GlobalConfig.getInstance().getContext().getApplicationContext()) -
                    DensityUtil.dip2px(GlobalConfig.getInstance().getContext(), 40.0F)) / 3;
            itemView.setLayoutParams(params);

            image = itemView.findViewById(R.id.item_img);
            countText = itemView.findViewById(R.id.all_count_tx);
        }
    }
}
