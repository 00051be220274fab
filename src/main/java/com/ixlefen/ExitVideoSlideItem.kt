/*
 * An adapter for ExitVideoInfo items that uses item_slide_mode for every view type and wraps each
 * view in an ExitVideoViewHolder. When binding, it passes whether the row's position equals
 * selectedPosition. That field starts at 0, so the first row counts as selected until the field is
 * changed.
 */
package com.ixlefen

import android.view.View
import android.view.ViewGroup
import com.sollalix.zhuishushenqi.shortvideo.model.ExitVideoInfo
import com.zhuishushenqi.R

class ExitVideoSlideItem(val sourceId: String?, val sourceTag: String?) :
    BaseItemAdapter<ExitVideoInfo>() {

    var selectedPosition: Int = 0

    override fun bindItem(
        holder: ItemViewHolder<ExitVideoInfo>,
        item: ExitVideoInfo,
        position: Int,
        type: Int,
    ) {
        // Holders of any other type are left unbound.
        if (holder is ExitVideoViewHolder) {
            holder.bind(item, position == selectedPosition)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_slide_mode
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int,
    ): ItemViewHolder<ExitVideoInfo> {

        return ExitVideoViewHolder(itemView)
    }
}
