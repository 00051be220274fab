/*
 * Binds one book into a top-style row of the exit-reader list, showing the rank number, a rounded
 * cover loaded from the static image base, the title and a tag line. The caller passes the book
 * and the index shown as its rank.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.exit.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.sollalix.zhuishushenqi.api.ApiService
import com.sollalix.zhuishushenqi.reader.txtreader.exit.data.ExitReaderBook
import com.ixlefen.DensityUtil2
import com.ixlefen.GlideImageLoader
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.zhuishushenqi.R

class ExitReaderTopViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val rankView: TextView = itemView.findViewById(R.id.tv_rank)
    val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    val tagView: TextView = itemView.findViewById(R.id.tv_tag)

    fun bind(exitReaderBook: ExitReaderBook, index: Int) {
        rankView.text = index.toString()
        GlideImageLoader.getInstance().displayRoundedImage(coverView,
                ApiService.staticsImageBase.plus(exitReaderBook.cover).plus("2"),
                com.android.zhuishushenqi.R.drawable.cover_default, DensityUtil2.dp(6))
        titleView.text = exitReaderBook.title

        val tags = exitReaderBook.tagMinorcateArr

        // Both branches set the tag view's visibility, so a recycled row that was hidden for a
        // tagless book shows again. A null or empty list hides it.
        if (tags?.isNotEmpty() == true) {
            tagView.setVisible()
            // Only the first two tags are shown, joined by a middle dot, so ["A","B","C"] gives
            // "A·B". A single tag is shown alone.
            if (tags.size >= 2) {
                tagView.text = tags[0] + "·" + tags[1]
            } else {
                tagView.text = tags[0]
            }
        } else {
            tagView.setGone()
        }
    }
}
