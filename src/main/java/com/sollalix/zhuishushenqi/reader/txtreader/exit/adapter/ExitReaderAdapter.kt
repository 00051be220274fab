/*
 * Shows books recommended on leaving the reader in a grid where view type 1 cards share rows and
 * others span full width. onCreateViewHolder builds the two custom holders; convert binds each
 * book with its 1-based position, fills an analytics bean and sets a click that reports it and
 * opens the book's detail page.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.exit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.exit.data.ExitReaderBook
import com.sollalix.zhuishushenqi.reader.txtreader.exit.viewholder.ExitReaderTopViewHolder
import com.sollalix.zhuishushenqi.reader.txtreader.exit.viewholder.ExitReaderViewHolder
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity
import com.ixlefen.BookSensorsReporter
import com.ixlefen.GlobalConfig
import com.ixlefen.ReaderScreenUtils
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean
import java.lang.ref.WeakReference

class ExitReaderAdapter constructor(
        val list: List<ExitReaderBook>
) : BaseMultiItemQuickAdapter<ExitReaderBook, BaseViewHolder>(list) {

    var mode: String = "0"

    /**
     * Held weakly so the adapter does not keep the reader alive; if null or cleared, convert uses
     * the item view's context.
     */
    var activityRef : WeakReference<ReaderNewActivity>? = null


    /**
     * The lookup reads each position's view type on every call, so it follows data changes.
     */
    fun configureSpanSize(gridLayoutManager: GridLayoutManager) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // top items share a row, everything else takes the full width
                return if (getItemViewType(position) == 1) {
                    1
                }else{
                    gridLayoutManager.spanCount
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ExitReaderBook) {
        // Display-type label sent with analytics; stays empty when the holder is neither custom
        // class.
        var bookType = ""
        val viewHolder = helper
        if (viewHolder is ExitReaderTopViewHolder) {
            // 1-based and found by equality, so equal entries all get the first one's position.
            viewHolder.bind(item,data.indexOf(item)+1)
            bookType = "大图"
        } else if (viewHolder is ExitReaderViewHolder) {
            viewHolder.bind(item,data.indexOf(item)+1)
            // A recommendation title wins over tags; the three-line label applies only when both
            // are absent.
            bookType =  if (item.recommendTitle != null) {
                "两行简介+推荐语"
            } else if (item.tagMinorcateArr?.isNotEmpty() == true) {
                "两行简介+标签"
            } else {
                "三行简介"
            }
        }
        val activity = activityRef?.get() ?: (helper.itemView.context as? ReaderNewActivity)
        val extraBean = SensorsBookExtraBean().apply {
            book_id = item.id
            page_name = "阅读器"
            page_area = "退出正文"
            // Reports the chapter as 1-based; with no activity found it reports "1".
            page_tag = ((activity?.chapterIndex ?: 0) + 1).toString()
            book_show_type = bookType
            position_index = data.indexOf(item)+1
            recommend_type = item.recommendType
            recommend_from = item.recommendFrom
            user_preference = item.userPreference
            score_type =item.scoreType
        }
        // Replaced on every bind and capturing this item's bean, so a recycled view reports its
        // current book.
        helper.itemView.setOnClickListener {
            BookSensorsReporter.trackRecommendClick(extraBean)

            // Both events go out before the detail page opens.
            BookSensorsReporter.trackBookExposure("书籍曝光", item.id, item.title, "退出正文推荐位", null, data.indexOf(item)+1, null, item.allowFree, !item.isSerial, null, extraBean)
            //跳转书籍界面
            val intent = NewBookInfoActivity.createIntent(helper.itemView.context, item.id)
            helper.itemView.context.startActivity(intent)
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        return when (viewType) {
            0 -> {
                ExitReaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exit_reader, parent, false))
            }
            1 -> {
                val topVH = ExitReaderTopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exit_reader_top, parent, false))
                // Integer third of the screen width minus 20dp; e.g. a 1080px screen at density 3
                // gives (1080 - 60) / 3 = 340px.
                topVH.itemView.layoutParams.width =
                        (ReaderScreenUtils.getScreenWidth(GlobalConfig.getInstance().context) - DensityUtil2.dp2px(20f)) / 3
                return topVH
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
