/*
 * Holds the views of one chapter list row, looked up once from its layout. Binding code can then
 * set the title, icon, cache and readable labels, the lock icon and the item container without
 * repeated lookups.
 */
package com.ixlefen

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhuishushenqi.R

class ChapterItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title_2)
    val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon_2)
    val cacheView: TextView = itemView.findViewById<TextView>(R.id.iv_chapter_cache_2)
    val readableView: TextView = itemView.findViewById<TextView>(R.id.iv_readable_2)
    val itemLayout : FrameLayout = itemView.findViewById<FrameLayout>(R.id.fl_item)
    val lockView: ImageView = itemView.findViewById<ImageView>(R.id.iv_chapter_lock_2)


}
