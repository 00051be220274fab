package com.ixlefen;

import android.view.View;

import com.sollalix.zhuishushenqi.shortvideo.model.ExitVideoInfo;
import com.zhuishushenqi.R;

/**
 * A page of the exit recommendation banner: the drama's cover; the current page is drawn selected.
 */
public class ExitVideoViewHolder extends ItemViewHolder<ExitVideoInfo> {
    public ExitVideoInfo item;

    public ExitVideoViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ExitVideoInfo item, boolean selected) {
        this.item = item;
        itemView.setSelected(selected);
        itemView.setContentDescription(item == null ? null : item.getTitle());
        ImageLoader.getInstance().display(itemView.findViewById(R.id.iv_cover), item == null ? null : item.getCover());
    }
}
