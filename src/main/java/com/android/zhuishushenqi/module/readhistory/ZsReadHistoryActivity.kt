/*
 * Shows the user's reading history in a RecyclerView, split into a book tab and a video tab that
 * both filter one database query by content_Type. onCreate binds the views and the adapter, then
 * initSelectMode waits for VideoConfig.requestPrice to load before picking the first tab: video if
 * ReadHistoryManager reports video history, otherwise books. isVideoMode holds the current tab and
 * decides which tab taps reload and which records the clear button wipes. Taps and long presses
 * come back from the adapter through AdapterListener to open a video, open the book info screen,
 * or offer deletion. Only the video tab gets a tip footer giving the keep time, and tipFooter
 * tracks it so it can be removed.
 */
package com.android.zhuishushenqi.module.readhistory

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo
import com.sollalix.zhuishushenqi.shortvideo.manager.VideoConfig
import com.sollalix.zhuishushenqi.ui.BaseActivity
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity
import com.ixlefen.DimenUtil
import com.ixlefen.VideoNavigator
import com.ixlefen.EventParams
import com.ixlefen.ExposureTracker
import com.ixlefen.PageTracker
import com.ixlefen.ReadHistoryManager
import com.ixlefen.StatisticsTracker
import com.ixlefen.CollectionUtils
import com.ixlefen.StatusBarUtil
import com.zhuishushenqi.R

class ZsReadHistoryActivity : BaseActivity(),
    ZsReadHistoryAdapter.AdapterListener {
    lateinit var mReadHistoryList: RecyclerView
    lateinit var mEmptyView: ImageView
    lateinit var tvClear: TextView
    lateinit var tvBook: TextView
    lateinit var tvVideo: TextView

    /**
     * True while the video tab is shown; the tab listeners skip taps on the tab that is already
     * active.
     */
    private var isVideoMode: Boolean = false
    /** The keep-time tip under the video list, while it is shown. */
    private var tipFooter: View? = null

    /**
     * Created with the activity as its AdapterListener and kept for the screen's life; each tab
     * switch replaces its rows through setNewData.
     */
    private val adapter: ZsReadHistoryAdapter = ZsReadHistoryAdapter(this)

    /**
     * Keeps every record whose content_Type is not "video", so records with any other type count
     * as books.
     */
    fun loadBookHistory() {
        var lists:MutableList<ReadHistoryInfo> = ArrayList()
        var list = ReadHistoryInfoHelper.getInstance().query()
        list.forEach {
            if (it.content_Type != "video") {
                lists.add(it)
            }
        }

        // The video tab's tip footer would otherwise stay under the book rows. It is dropped even
        // when the book list turns out empty.
        tipFooter?.let { adapter.removeFooterView(it) }
        tipFooter = null
        if (CollectionUtils.isEmpty(lists))
            showEmptyView()
        else
            showHistoryList().also { adapter.setNewData(lists) }
    }

    /**
     * Also reached from initSelectMode, so the click event is tracked even when the tab is picked
     * automatically on open.
     */
    private fun showBookHistory() {
        StatisticsTracker.trackButtonClickLevels(null, "书架","历史记录","阅读")
        isVideoMode = false
        tvBook.setBackgroundResource(R.drawable.bg_history_hit)
        tvVideo.setBackgroundResource(0)
        loadBookHistory()
    }

    /**
     * 初始化阅读模式
     */
    fun initSelectMode() {
        // The video footer text reads the expire hours from this same config, so the first list is
        // built only inside this callback. The guard skips view work once the screen is closing.
        VideoConfig.requestPrice.load {
            if (isDestroyed || isFinishing) return@load
            if (ReadHistoryManager.hasVideoHistory()) {
                showVideoHistory()
            } else {
                showBookHistory()
            }
        }
    }

    private fun showVideoHistory() {
        StatisticsTracker.trackButtonClickLevels(null, "书架","历史记录","短剧")
        isVideoMode = true
        tvBook.setBackgroundResource(0)
        tvVideo.setBackgroundResource(R.drawable.bg_history_hit)
        loadVideoHistory()
    }

    /**
     * Keeps only records whose content_Type is exactly "video", the same test onItemClick and the
     * adapter use.
     */
    fun loadVideoHistory() {
        var lists:MutableList<ReadHistoryInfo> = ArrayList()
        var list = ReadHistoryInfoHelper.getInstance().query()
        list.forEach {
            if (it.content_Type == "video") {
                lists.add(it)
            }
        }

        if (CollectionUtils.isEmpty(lists))
            showEmptyView()
        else {
            showHistoryList()
            adapter.setNewData(lists)
            // Built in code: full width, 49dp tall, 20dp side margins, 10dp horizontal padding,
            // grey 12sp text vertically centred.
            val footerView = AppCompatTextView(this)
            val params =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(49))
            params.marginStart = DimenUtil.dp2px(20)
            params.marginEnd = DimenUtil.dp2px(20)
            footerView.gravity = Gravity.CENTER_VERTICAL
            footerView.layoutParams = params
            footerView.setPadding(DimenUtil.dp2px(10), 0, DimenUtil.dp2px(10), 0)
            footerView.text = buildTipText()
            footerView.setTextColor(Color.parseColor("#666666"))
            footerView.textSize = 12f
            footerView.setBackgroundResource(R.drawable.bg_video_item_footer)
            // Any earlier tip is removed before the new one is added, so reloading the tab does
            // not stack footers.
            tipFooter?.let { adapter.removeFooterView(it) }
            tipFooter = footerView
            adapter.addFooterView(footerView)
        }
    }

    fun showHistoryList() {
        mReadHistoryList.visibility = View.VISIBLE
        mEmptyView.visibility = View.GONE
    }

    private fun showEmptyView() {
        mReadHistoryList.visibility = View.GONE
        mEmptyView.visibility = View.VISIBLE
    }

    /**
     * Video rows go straight to the player by book_Id and return early; every other row opens
     * NewBookInfoActivity with a "book_id" extra. The tracked rank is 1-based, so position 0 is
     * reported as "1".
     */
    override fun onItemClick(position: Int, readHistoryInfo: ReadHistoryInfo) {
        if (readHistoryInfo.content_Type == "video") {
            var bookId = readHistoryInfo.book_Id
            VideoNavigator.startVideoWithId(this@ZsReadHistoryActivity,
                bookId)
            StatisticsTracker.trackButtonClickLevels(EventParams.create().put("book_id", readHistoryInfo.book_Id).put("book_name", readHistoryInfo.book_Name),
                "书架","历史记录","短剧")
            return
        }
        var itIntent = Intent(this@ZsReadHistoryActivity, NewBookInfoActivity::class.java)
        itIntent.putExtra("book_id", readHistoryInfo.book_Id)
        startActivity(itIntent)
        PageTracker.getInstance().trackIntent(itIntent, "75", "-1", "", "-1", "${position+1}", "-1")
    }

    /**
     * The dialog's only button deletes the row; the dialog's title is the book name.
     */
    override fun onItemLongClick(position: Int, readHistoryInfo: ReadHistoryInfo) {
        AlertDialog.Builder(this).setTitle(readHistoryInfo.book_Name)
            .setPositiveButton("删除") { _, _ -> removeHistoryItem(position, readHistoryInfo) }
            .create()
            .show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_zs_read_history)
        StatusBarUtil.setStatusBarColor(this,resources.getColor(R.color.white))
        setTitleText("阅读历史")
        this.mReadHistoryList =
            findViewById<View>(R.id.read_list) as RecyclerView
        this.mEmptyView = findViewById<View>(R.id.empty_view) as ImageView
        this.tvClear = findViewById<View>(R.id.tv_clear) as TextView
        this.tvBook = findViewById<View>(R.id.tv_read) as TextView
        this.tvVideo = findViewById<View>(R.id.tv_video) as TextView
        mReadHistoryList.layoutManager = LinearLayoutManager(this@ZsReadHistoryActivity)
        mReadHistoryList.adapter = adapter
        // Runs after the adapter is attached, so the list can fill as soon as the config callback
        // picks a tab.
        initSelectMode()
        tvBook.setOnClickListener {
            if (isVideoMode) {
                showBookHistory()
            }
        }
        tvVideo.setOnClickListener {
            if (!isVideoMode) {
                showVideoHistory()
            }
        }

        // Wipes only the records of the tab in view, then empties the adapter and shows the empty
        // image without querying again.
        tvClear.setOnClickListener {
            if (isVideoMode) {
                ReadHistoryManager.clearVideos()
                adapter.clearData()
                showEmptyView()
            } else {
                ReadHistoryManager.clearBooks()
                adapter.clearData()
                showEmptyView()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops exposures filed under this activity's hashCode, which is the key the adapter
        // reports under through its item views' context.
        ExposureTracker.getInstance().clearExposures(this.hashCode().toLong())
    }

    /**
     * The first part stays plain. The second part states how many hours a record is kept, and one
     * red span covers its full length.
     */
    fun buildTipText(): CharSequence {
        val result = SpannableStringBuilder("温馨提示：由于服务器资源有限，")
        val importText = SpannableString("此记录${VideoConfig.requestPrice.getExpireHours()}小时后删除，请及时观看哦")
        importText.setSpan(
            ForegroundColorSpan(Color.parseColor("#D82626")),
            0,
            importText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        result.append(importText)
        return result
    }

    /**
     * Deletes the record by book_Id first, then removes the row at the position the adapter passed
     * at click time.
     */
    private fun removeHistoryItem(position:Int, readHistoryInfo: ReadHistoryInfo) {
        ReadHistoryInfoHelper.getInstance().delete(readHistoryInfo.book_Id)
        adapter.removeItemAt(position)
    }
}
