/*
 * Binds one book into a ranked row of the exit-reader list, showing a rank badge, the word count,
 * a rounded cover, the title, the short intro and an optional extra line. The choice of extra line
 * and the intro's line limit are made together, so the intro gets a third line whenever the extra
 * line is hidden.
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
import com.ixlefen.GlobalConfig
import com.ixlefen.NumberFormatter
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.zhuishushenqi.R

class ExitReaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val rankView: TextView = itemView.findViewById(R.id.tv_rank)
    val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    val additionalView: TextView = itemView.findViewById(R.id.tv_additional)
    val descView: TextView = itemView.findViewById(R.id.tv_desc)
    val wordNumView: TextView = itemView.findViewById(R.id.tv_word_num)
    fun bind(exitReaderBook: ExitReaderBook, index: Int) {
        rankView.text = index.toString()

        // NumberFormatter formats the raw word count, and the result is then put into the
        // search_book_result_word_count string resource.
        val wordNumText = NumberFormatter.format(exitReaderBook.wordCount)

        wordNumView.text = GlobalConfig.getInstance()
                .context
                .getString(R.string.search_book_result_word_count, wordNumText)
        GlideImageLoader.getInstance().displayRoundedImage(coverView,
                ApiService.staticsImageBase.plus(exitReaderBook.cover).plus("2"),
                com.android.zhuishushenqi.R.drawable.cover_default, DensityUtil2.dp(6))
        // An index of 3 or below gets the red badge and anything else gets the plain one. Setting
        // a background in both branches keeps a recycled row from carrying a red badge forward,
        // for example a view reused from rank 2 for rank 7.
        if (index <= 3) {
            rankView.setBackgroundResource(R.drawable.bg_exit_reader_rank_red)
        } else {
            rankView.setBackgroundResource(R.drawable.bg_exit_reader_rank)
        }
        titleView.text = exitReaderBook.title
        descView.text = exitReaderBook.shortIntro
        val tags = exitReaderBook.tagMinorcateArr
        val recommendTitle = exitReaderBook.recommendTitle

        // recommendTitle takes priority over tags. This branch shows the view and sets the
        // intro's maxLines to 2.
        if (recommendTitle != null) {
            additionalView.setVisible()
            additionalView.text = recommendTitle
            descView.maxLines = 2
        } else if (tags != null && tags.size >= 2) {
            additionalView.setVisible()
            additionalView.text = tags[0] + "·" + tags[1]
            descView.maxLines = 2
        } else {
            additionalView.setGone()
            descView.maxLines = 3
        }
    }

}
