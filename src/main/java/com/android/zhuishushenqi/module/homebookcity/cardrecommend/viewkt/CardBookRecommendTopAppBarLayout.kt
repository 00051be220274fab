/*
 * A collapsing top app bar for the card recommendation page: it inflates its own layout holding a
 * horizontally scrolling gallery of recommended books, an editor date and a title bar. initView
 * finds the views, attaches a GalleryLayoutManager with CardScaleTransformer, caps fling speed and
 * sizes the bar around the status bar, then setupListeners handles collapse offsets and clicks.
 * Callers then supply content through bindNodeData and bindEditorDate, and can follow collapse
 * progress and card selection through the two listener setters.
 */
package com.android.zhuishushenqi.module.homebookcity.cardrecommend.viewkt

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.android.zhuishushenqi.module.homebookcity.cardrecommend.GalleryLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean
import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookCityNodeDataBean
import com.ixlefen.BookRecommendAdapter
import com.ixlefen.DateUtils2
import com.ixlefen.DensityUtil2
import com.ixlefen.GlobalConfig
import com.ixlefen.StatusBarHeightUtil
import com.zhuishushenqi.R

import java.util.Calendar

class CardBookRecommendTopAppBarLayout : AppBarLayout {

    private lateinit var mCollapsingLayout: CollapsingToolbarLayout //下拉缩放布局
    lateinit var mRvBookRecommend: RecyclerView //卡片列表
    private lateinit var mTvDay: TextView //日
    private lateinit var mTvMonth: TextView //月
    private lateinit var mLlStatusBarAndTitle: LinearLayout //状态栏+标题容器
    private lateinit var mViewStatusBarPlaceholder: View //状态栏占位view
    private lateinit var rlTitleContainer: RelativeLayout //标题容器
    private lateinit var mIvBack: ImageView //返回箭头
    private lateinit var mTvTitle: TextView //标题

    private lateinit var mAdapter: BookRecommendAdapter //适配器
    private lateinit var mLayoutManager: GalleryLayoutManager //画廊布局管理器
    /**
     * Cached collapse distance used as the divisor for fade progress; it stays 0 until m() returns
     * a nonzero value in an offset callback.
     */
    private var maxOffset: Int = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.book_city_card_book_recommend_top_layout, this)
        mCollapsingLayout = findViewById(R.id.collapsing_layout)
        mRvBookRecommend = findViewById(R.id.rv_book_recommend)
        mTvDay = findViewById(R.id.tv_day)
        mTvMonth = findViewById(R.id.tv_month)
        mLlStatusBarAndTitle = findViewById(R.id.ll_status_bar_and_title)
        mViewStatusBarPlaceholder = findViewById(R.id.view_status_bar_placeholder)
        rlTitleContainer = findViewById(R.id.rl_title_container)
        mIvBack = findViewById(R.id.iv__back)
        mTvTitle = findViewById(R.id.tv_title)

        mAdapter = BookRecommendAdapter(getContext(), null).also {
            mRvBookRecommend.adapter = it
        }

        // The gallery starts at position 0, and each card it lays out is passed through
        // CardScaleTransformer.
        mLayoutManager = GalleryLayoutManager(0).apply {
            attach(mRvBookRecommend, 0)
            setItemTransformer(CardScaleTransformer())
            mRvBookRecommend.layoutManager = this
        }
        // Lowers the RecyclerView's maximum fling speed to 2000 so a fling travels less far.
        setFlingVelocity(mRvBookRecommend, 2000)
        //背景透明
        setBackgroundColor(0x00FFFFFF)

        setupListeners()

        val defaultHeight = DensityUtil2.dpToPx(GlobalConfig.getInstance().context, 56f)
        var statusBarHeight = 0
        // Below Lollipop the status bar height stays 0, so the bar is sized for the 56dp title
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarHeight = StatusBarHeightUtil.getStatusBarHeight()
        }
        val totalHeight = defaultHeight + statusBarHeight

        // With the 56dp title plus status bar height as minimum, the collapsed bar still shows the
        // title row; the same value as top margin starts the cards below it.
        mCollapsingLayout.minimumHeight = totalHeight
        val rvLayoutParams = mRvBookRecommend.layoutParams as ConstraintLayout.LayoutParams
        rvLayoutParams.topMargin = totalHeight
        mViewStatusBarPlaceholder.layoutParams.height = statusBarHeight
    }

    fun setupListeners() {
        addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (maxOffset == 0) {
                maxOffset = m()
            }
            if (maxOffset == 0) {
                return@OnOffsetChangedListener
            }
            // Integer math keeps whole percent, then dividing by 100 gives a 0–1 progress; e.g.
            // verticalOffset -150, maxOffset 300: 15000/300 = 50, so 0.5 and alpha 127.
            var offset: Double = (Math.abs(verticalOffset) * 100 / maxOffset).toDouble()
            offset /= 100.0
            val realOffset = 1 - offset
            var v = offset.toFloat() * 255
            mLlStatusBarAndTitle.setBackgroundColor(Color.argb(v.toInt(), 255, 255, 255))
            // Listeners receive the inverse, 1 when fully expanded and 0 when fully collapsed.
            offsetAlphaListener?.onAlphaChanged(realOffset.toFloat())
        })

        mAdapter.setListener(object : BookRecommendAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Tapping a side card scrolls it smoothly to the center.
                mRvBookRecommend.smoothScrollToPosition(position)
            }
        })
        mIvBack.setOnClickListener(object : View.OnClickListener {
            // Assumes the view's context is an Activity; any other context makes this cast throw.
            override fun onClick(v: View?) {
                (context as Activity).finish()
            }

        })
    }

    fun setFlingVelocity(recycleview: RecyclerView, velocity: Int) {
        try {
            // Reads the private fling limit field by reflection; on any failure the stack trace is
            // printed and the default limit stays.
            val field = recycleview.javaClass.getDeclaredField("mMaxFlingVelocity")
            field.isAccessible = true
            field.set(recycleview, velocity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绑定节点数据
     */
    fun bindNodeData(nodeDateBean: BookCityNodeDataBean) {
        val books = nodeDateBean.books
        mTvTitle.text = nodeDateBean.title

        // Allows positions up to a thousand times the book count; e.g. 5 books give a maximum
        // position of 4999, and an empty list gives -1.
        mLayoutManager.setMaxPosition(books.size * 1000 - 1)
        mAdapter.setBooks(books)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 绑定顶部日期
     * 没日期就隐藏日期布局
     */
    fun bindEditorDate(bookBean: BookCityBookBean) {
        val date = DateUtils2.parseDate(bookBean.editorDate)
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            mTvDay.visibility = View.VISIBLE
            mTvMonth.visibility = View.VISIBLE

            mTvDay.text = "${calendar[Calendar.DATE]}"
            // Calendar months are zero-based, so January reads 0 and is shown as 1.
            mTvMonth.text = java.lang.String.format(" / %d月", calendar[Calendar.MONTH] + 1)
        } else {
            // INVISIBLE rather than GONE keeps the date's space, so the layout does not shift.
            mTvDay.visibility = View.INVISIBLE
            mTvMonth.visibility = View.INVISIBLE
        }
    }

    /**
     * 给外部提供一个滑动监听器
     */
    private var offsetAlphaListener: OffsetAlphaListener? = null

    fun setOffsetAlphaChangeListener(listener: OffsetAlphaListener) {
        offsetAlphaListener = listener
    }

    interface OffsetAlphaListener {
        fun onAlphaChanged(alpha: Float)
    }

    /**
     * 提供给外部一个RecyclerView的Item切换监听
     */
    fun setOnItemSelectedListener(listener: GalleryLayoutManager.OnItemSelectedListener) {
        mLayoutManager.setOnItemSelectedListener(listener)
    }

}
