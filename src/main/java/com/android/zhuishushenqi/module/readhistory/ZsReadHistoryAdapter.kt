/*
 * Binds ReadHistoryInfo records to rows of the readhistory_info_content layout through
 * BaseQuickAdapter. convert fills the cover, title and author. Its two text lines, play icon and
 * corner badge vary by whether content_Type is "video". It forwards taps and long presses to
 * AdapterListener and reports an exposure to two trackers with a 1-based rank. clearData and
 * removeItemAt let the activity empty or shorten the list after changing the database.
 */
package com.android.zhuishushenqi.module.readhistory

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollalix.zhuishushenqi.model.BookExposureBean
import com.sollalix.zhuishushenqi.widget.CoverView
import com.ixlefen.ExposureTracker
import com.ixlefen.PageTracker
import com.zhuishushenqi.R
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator

class ZsReadHistoryAdapter (private val mAdapterListener: AdapterListener):
    BaseQuickAdapter<ReadHistoryInfo, ZsReadHistoryAdapter.ZsReadHistoryViewHolder>(R.layout.readhistory_info_content) {
    override fun convert(holder: ZsReadHistoryViewHolder, readHistoryInfo: ReadHistoryInfo) {
        holder.cover.setImageUrl(readHistoryInfo.book_Cover_Url)
        holder.bookName.text = readHistoryInfo.book_Name
        holder.authorName.text = readHistoryInfo.author_Name
        // Video rows show the chapter title as is; book rows add a "reading to" prefix.
        holder.lastChapter.text = if (readHistoryInfo.content_Type == "video") readHistoryInfo.last_ChapterTitle else "阅读到:${readHistoryInfo.last_ChapterTitle}"
        // For video, last_Chapter is stored from 0 and last_WordNum is read as seconds. For
        // example, last_Chapter 2 and last_WordNum 125 show episode 3 at "02:05".
        holder.lastDate.text = if (readHistoryInfo.content_Type == "video") "最近播放 第${readHistoryInfo.last_Chapter + 1}集 ${formatDuration(readHistoryInfo.last_WordNum)}" else "上次阅读时间：${readHistoryInfo.last_Date}"
        // Listeners are reset on every bind, and layoutPosition is read when the tap happens, not
        // when the row was bound.
        holder.mainRoot.setOnClickListener {
            mAdapterListener.onItemClick(holder.layoutPosition, readHistoryInfo)
        }
        holder.mainRoot.setOnLongClickListener {
            mAdapterListener.onItemLongClick(holder.layoutPosition, readHistoryInfo)
            true
        }

        holder.playIcon.visibility = if (readHistoryInfo.content_Type == "video") View.VISIBLE else View.GONE
        holder.cornerView.visibility = if (readHistoryInfo.content_Type == "video") View.VISIBLE else View.GONE

        // The rank comes from data.indexOf, which returns the first element equal to this record,
        // plus 1. It scans the list on each bind.
        PageTracker.getInstance().trackExposure(BookExposureBean("1007","75",readHistoryInfo.book_Id,readHistoryInfo.book_Name,"","0",data.indexOf(readHistoryInfo) + 1))

        var sensorsBookExposureBean: SensorsBookExposureBean = SensorsBookExposureBean().fillNormalBean("阅读历史",null,null,null,data.indexOf(readHistoryInfo) + 1, null)
        var bookInfoDecorator: BookInfoDecorator = BookInfoDecorator(sensorsBookExposureBean).fillBookData(readHistoryInfo.book_Id, readHistoryInfo.book_Name,
            null,null,null)
        // This runs on every bind, so a rebound row adds another exposure. It is filed under the
        // screen's hashCode, which the activity clears when it is destroyed.
        ExposureTracker.getInstance().reportBookExposure(holder.itemView.context.hashCode().toLong(), bookInfoDecorator)
    }

    /**
     * Splits seconds into minutes and seconds only, so minutes can exceed two digits: 3725 gives
     * "62:05".
     */
    fun formatDuration(duration: Int) : String{
        var minute = duration / 60
        var seconds = duration % 60
        return String.format("%02d:%02d", minute, seconds)
    }

    /**
     * Looks up each row's child views once when the holder is created, so convert only sets their
     * content.
     */
    inner class ZsReadHistoryViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val cover: CoverView = itemView.findViewById(R.id.read_history_cover)
        val bookName: TextView = itemView.findViewById(R.id.read_history_bookName)
        val authorName: TextView = itemView.findViewById(R.id.read_history_authorName)
        val lastChapter: TextView = itemView.findViewById(R.id.read_history_lastChapter)
        val lastDate: TextView = itemView.findViewById(R.id.read_history_lastDate)
        val mainRoot: ConstraintLayout = itemView.findViewById(R.id.main_root)
        val playIcon: View = itemView.findViewById(R.id.iv_play)
        val cornerView: View = itemView.findViewById(R.id.tv_corner)
    }

    /**
     * Implemented by the screen that owns the list; both calls pass the row's layout position and
     * its record.
     */
    interface AdapterListener {
        fun onItemClick(position: Int, readHistoryInfo: ReadHistoryInfo)
        fun onItemLongClick(position: Int, readHistoryInfo: ReadHistoryInfo)
    }


    fun clearData() {
        // Replaces the rows with an empty list instead of removing them one by one.
        setNewData(emptyList())
    }

    fun removeItemAt(position: Int) {
        // A position outside 0 until data.size returns without change. For example, position 5 on
        // a 5-item list is ignored. Any exception thrown by remove is caught and dropped.
        val historySize = data.size
        if (position < 0 || historySize <= position) return
        try {
            remove(position)
        } catch (e: java.lang.Exception) {
        }
    }

}
