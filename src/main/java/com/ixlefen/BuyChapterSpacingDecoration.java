package com.ixlefen;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even gaps around the buy panel's batch options. */
public class BuyChapterSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = DensityUtil2.dp2px(8.0f);
        outRect.set(gap, gap, gap, gap);
    }
}
