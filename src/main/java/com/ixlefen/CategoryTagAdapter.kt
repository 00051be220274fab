/*
 * Shows a flat list of ThirdTag items, choosing each row's layout from the item's type. Type 0 is
 * a category title, 1 a row with a cover picture, 2 a plain title and 3 a 40dp blank spacer;
 * unknown types are drawn as plain titles. setCategories replaces the whole list and redraws every
 * row. Clicks on picture and plain-title rows go to the listener passed in and then to SensorsData
 * click tracking. Category-title and spacer rows get no click handler.
 */
package com.ixlefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sollalix.zhuishushenqi.ui.category.bean.ThirdTag
import com.zhuishushenqi.R

class CategoryTagAdapter(private val itemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val categories = ArrayList<ThirdTag>()
    /**
     * Returns the adapter's own backing list, not a copy, so the caller sees the effect of later
     * setCategories calls.
     */
    fun getCategories(): List<ThirdTag> {

        return categories
    }
    fun setCategories(list: List<ThirdTag>) {
        this.categories.clear()
        this.categories.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int =categories.size

    override fun getItemViewType(position: Int): Int = categories[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryItem = categories[position]
        when (holder) {
            is CategoryTitleViewHolder -> holder.setTitle(categoryItem.name)
            is BannerViewHolder -> {
                // Binds the first bookCover entry, or an empty string when the list is empty, so
                // items without covers still bind.
                holder.bind(categoryItem.name, categoryItem.bookCover.getOrElse(0) { "" })
                // The listener captures the position and item as they were at bind time. The
                // tracking call runs after the listener's own handler.
                holder.itemView.setOnClickListener {
                    itemClickListener.onItemClick(
                        position,
                        categoryItem
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(holder.itemView)
                }
            }
            is TitleViewHolder -> {
                holder.setTitle(categoryItem.name)
                holder.itemView.setOnClickListener {
                    itemClickListener.onItemClick(
                        position,
                        categoryItem
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(holder.itemView)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view: View = (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_title, parent, false))
                CategoryTitleViewHolder(view)
            }
            1 -> {
                val view: View = (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_with_picture,
                        parent, false))
                BannerViewHolder(view)
            }
            2 -> {
                val view: View = (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_default, parent, false))
                TitleViewHolder(view)
            }
            3 -> SpacerViewHolder(View(parent.context).apply {
                // The spacer has no layout resource. It is a bare View that fills the full width
                // and is 40dp tall, converted to pixels.
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(40f))
            })
            else -> {
                val view: View = (LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_default, parent, false))
                TitleViewHolder(view)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, category: ThirdTag)
    }

    /**
     * Holds only the spacer view. onBindViewHolder has no branch for it, so it is never bound to
     * data.
     */
    class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    companion object {
    }
}
