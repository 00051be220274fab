/*
 * Shows a full-screen dialog on leaving the reader, with a grid of recommended books and exit and
 * continue-reading buttons. The launcher puts the book id into the arguments and keeps the exit
 * callback in a field; if showing fails, the callback runs at once. After the view exists, views
 * are bound first, then buttons and LiveData observers, and only then does the view model fetch
 * books, so the observers are already listening when results arrive. Each book's exposure is
 * reported through trackBookExposure.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.exit

import android.os.Bundle
import android.util.ArrayMap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.MaskViewGroup
import com.sollalix.zhuishushenqi.reader.txtreader.exit.adapter.ExitReaderAdapter
import com.sollalix.zhuishushenqi.reader.txtreader.exit.data.ExitReaderBook
import com.sollalix.zhuishushenqi.reader.txtreader.exit.viewmodel.ExitReaderViewModel
import com.ixlefen.ExitDialogHelper
import com.ixlefen.ExposureReporter
import com.ixlefen.ItemExposureTracker
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.StatisticsTracker
import com.ixlefen.orZero
import com.zhuishushenqi.R
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator
import java.lang.ref.WeakReference

class ExitReaderDialog : DialogFragment() {

    companion object ExitReaderLauncher {
        fun show(fm: FragmentManager, bookId: String, exitAction: () -> Unit) {
            try {
                ExitReaderDialog().apply {
                    this.exitAction = exitAction
                    Bundle().also {
                        it.putString("bookId", bookId)
                        arguments = it
                    }
                }.show(fm, "exit_reader_dialog")
            } catch (e: Exception) {
                // Any exception from creating or showing the dialog falls back to running the exit
                // callback directly, so the reader still exits.
                exitAction()
            }
        }
    }

    lateinit var bookId: String
    /**
     * Scoped to this fragment, so fetched lists live as long as the dialog fragment; thread-unsafe
     * lazy suffices because it is read on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ExitReaderViewModel::class.java)
    }

    /**
     * Invoked by the exit button and by the back key; the cancel button never calls it.
     */
    var exitAction: (() -> Unit)? = null

    private lateinit var tvExit: TextView
    private lateinit var tvCancel: TextView
    private lateinit var rvContent: RecyclerView


    private val adapter: ExitReaderAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ExitReaderAdapter(ArrayList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NormalDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val isNightTheme = SharedPreferencesUtil.getBoolean2(context, "customer_night_theme", false)

        val view = inflater.inflate(R.layout.dialog_exit_reader, container)

        // 仅在夜间模式时使用遮罩容器
        return if (isNightTheme) {
            val root = MaskViewGroup(requireContext())
            // The inflated layout is the only child, so the mask covers the whole dialog content.
            root.addView(view)
            root
        } else {
            view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initListeners()
        initData()
    }

    private fun initViews(view: View) {
        tvExit = view.findViewById(R.id.tv_exit)
        tvCancel = view.findViewById(R.id.tv_cancel)

        rvContent = view.findViewById(R.id.rv_content)

        // 网格布局：3列
        val spanCount = 3
        val layoutManager = GridLayoutManager(context, spanCount)

        rvContent.adapter = adapter
        adapter.configureSpanSize(layoutManager)

        rvContent.layoutManager = layoutManager
        adapter.setEnableLoadMore(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        dialog?.window?.attributes?.apply {
            width = -1
            height = -1
        }
        dialog?.setOnKeyListener(object : android.content.DialogInterface.OnKeyListener {
            override fun onKey(dialog: android.content.DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Back is consumed on both down and up so the dialog is not cancelled; the
                // callback fires only on the up event, and this path does not dismiss the dialog
                // first.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event?.action == KeyEvent.ACTION_UP) exitAction?.invoke()
                    return true
                }
                return false
            }
        })
    }

    private fun initData() {
        // If the key is absent, toString on null yields the text "null", which is what fetchBooks
        // then receives.
        bookId = arguments?.get("bookId").toString()
        viewModel.fetchBooks(bookId)
        ExitDialogHelper.markExitDialogShown()
    }

    private fun initListeners() {

        var context = context
        val cat = if(context is ReaderNewActivity) context.chapterIndex else null
        // One-based chapter number as text, e.g. chapterIndex 4 gives "5"; used for both button
        // events and as the adapter's mode.
        val page_tag = cat.orZero().plus(1).toString()

        context?.let {
            if (it is ReaderNewActivity) {
                // Held weakly so the adapter cannot keep the activity alive.
                adapter.activityRef = WeakReference(it)
            }
        }
        adapter.mode = page_tag
        tvExit.setOnClickListener {
            // Allows state loss so dismissing does not throw after the activity has saved its
            // state.
            dismissAllowingStateLoss()
            exitAction?.invoke()
            StatisticsTracker.trackButtonClickDetail(null, "阅读器",
                null, "退出正文",page_tag, null, "退出阅读")
        }

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            StatisticsTracker.trackButtonClickDetail(null, "阅读器",
                null, "退出正文",page_tag, null, "继续阅读")
        }

        viewModel.getBooks().observe(viewLifecycleOwner, Observer {
            // Empty initial results leave the grid empty. The tracker maps a visible position to
            // trackBookExposure on the adapter's current data, and is created with enabled set to
            // false.
            if (it.isNotEmpty()) {
                adapter.addData(it)
                var tracker = ItemExposureTracker(rvContent) { position ->
                    trackBookExposure(adapter.data, position)
                }
                tracker.visibilityThreshold = 100
                tracker.checkOnScroll = true
                tracker.enabled = false
            }
        })

        viewModel.getMoreBooks().observe(viewLifecycleOwner, Observer {
            // An empty page ends load-more; otherwise items are appended and the loading state is
            // cleared.
            if (it.isEmpty()) {
                adapter.loadMoreEnd()
            } else {
                adapter.addData(it)
                adapter.loadMoreComplete()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    /**
     * Picks a show type matching the card layout and reports one exposure for list[position]. The
     * first three positions count as large images; later ones prefer a recommend title over
     * minor-category tags, so position 5 with a recommendTitle reports the two-line summary plus
     * recommendation type.
     */
    fun trackBookExposure(list:List<ExitReaderBook>,position:Int){
        var item = list[position]
        //曝光埋点
        val showType =  if(position<3){ "大图" }else{
            if (item.recommendTitle != null) {
                "两行简介+推荐语"
            } else if (!item.tagMinorcateArr.isNullOrEmpty()) {
                "两行简介+标签"
            } else {
                "三行简介"
            }
        }
        val objReaderExitRecomBookExt = SensorsBookExtraBean().apply {
            book_id = item.id
            page_name = "阅读器"
            page_area = "退出正文"

            page_tag = (context as? ReaderNewActivity)?.chapterIndex.orZero().plus(1).toString()
            book_show_type = showType
            // One-based, so position 0 reports 1.
            position_index = position + 1
            recommend_type = item.recommendType
            recommend_from = item.recommendFrom
            user_preference = item.userPreference
            score_type = item.scoreType
        }
        var readerExitRecomBook =
            SensorsBookExposureBean().fillNormalBean("场景推书", "退出正文推荐位", null, null, null, null).fillBookInfoSourceBean(
                "书籍曝光").fillMapInfo(ArrayMap<String, Any>()).setExtraBean(objReaderExitRecomBookExt)

        val bookInfo = BookInfoDecorator(readerExitRecomBook).fillBookData(item.id, item.title, null, null, null)
        // The host context's hash code keys the report; Kotlin's hashCode on a null context gives
        // 0.
        ExposureReporter.getInstance().reportBookExposure(context.hashCode().toLong(), bookInfo)

    }


    override fun onResume() {
        super.onResume()
    }


    override fun onPause() {
        super.onPause()
    }


}
