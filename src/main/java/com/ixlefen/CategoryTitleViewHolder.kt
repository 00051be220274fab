package com.ixlefen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhuishushenqi.R

/**
 * The title row of a category page: the second tag's name.
 */
class CategoryTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun setTitle(title: String) {
        itemView.findViewById<TextView>(R.id.tv_title)?.text = title
    }
}
