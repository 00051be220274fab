/*
 * Binds a title string into the tv_title TextView of one RecyclerView row, looking the view up on
 * every call.
 */
package com.ixlefen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhuishushenqi.R

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun setTitle(title: String) {
        itemView.findViewById<TextView>(R.id.tv_title).text = title
    }
}
