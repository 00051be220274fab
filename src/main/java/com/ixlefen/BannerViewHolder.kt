/*
 * Binds a banner row: a title, a cover loaded from the static image host, and a randomly tinted
 * rounded background.
 */
package com.ixlefen

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollalix.zhuishushenqi.api.ApiService
import com.zhuishushenqi.R
import kotlin.random.Random

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var titleView: TextView = itemView.findViewById(R.id.tv_title)
    var coverView: ImageView = itemView.findViewById(R.id.iv_icon1)
    var backgroundView: ImageView = itemView.findViewById(R.id.iv_icon2)

    companion object BannerHelper2 {
        @JvmStatic
        fun buildCoverUrl(cover: String): String {
            // The cover value is appended to the image base and followed by the -coverxxl suffix,
            // with no separator added.
            return ApiService.staticsImageBase + cover + "-coverxxl"
        }

        @JvmStatic
        fun randomBackground(): Drawable {

            // Each ARGB colour has alpha 0x7D, which is about half opacity.
            var colors = listOf(
                "#7DEAC6CA",
                "#7DC6DAEA",
                "#7DEAC9C6",
                "#7DEAC6E0",
                "#7DB9B9B9"
            )
            // A new Random seeded with the clock is created on each call, so calls in the same
            // millisecond pick the same colour; nextInt(5) gives an index from 0 to 4.
            val seed = System.currentTimeMillis()
            val index = Random(seed).nextInt(colors.size)
            val color = Color.parseColor(colors[index])
            return GradientDrawable().apply {
                this.cornerRadius = DensityUtil2.dp2px(4f).toFloat()
                this.setColor(color)
            }
        }
    }

    fun bind(title: String, url: String) {
        titleView.text = title
        ImageLoader.getInstance().displayImageWithSize(
            coverView,
            buildCoverUrl(url),
            R.drawable.book_city_big_banner_default,
            DensityUtil2.dp2px(8f),
        )
        backgroundView.setImageDrawable(randomBackground())
    }

}
