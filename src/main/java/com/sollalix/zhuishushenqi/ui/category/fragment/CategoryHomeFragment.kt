/*
 * Shows a category home page: a tab strip over a ViewPager whose pages come from first-level tags
 * loaded through a view model, with empty, error and loading panels swapped in by a numeric state.
 * initViewAndData binds the views, wires the retry button, subscribes to the view model's three
 * LiveData streams and only then starts the load. Each category result rebuilds the pager adapter
 * and the tabs, status codes drive setContentViewState, and message resource ids become toasts. A
 * page-view statistic is sent when a tab is selected and when the fragment becomes visible.
 */
package com.sollalix.zhuishushenqi.ui.category.fragment

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.sollalix.zhuishushenqi.ui.category.bean.FirstTag
import com.ixlefen.BaseFragment
import com.ixlefen.CategoryPagerAdapter
import com.ixlefen.CategoryViewModel
import com.ixlefen.EventParams
import com.ixlefen.LifecycleListener
import com.ixlefen.StatisticsTracker
import com.ixlefen.StatusBarHeightUtil
import com.ixlefen.StatusBarUtil
import com.ixlefen.ToastUtil
import com.zhuishushenqi.R

class CategoryHomeFragment : BaseFragment<Any>(), LifecycleListener {

    /**
     * Created on first use without locking, which relies on main-thread access;
     * ViewModelProvider(this) scopes the view model to this fragment.
     */
    private val mViewModel: CategoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(CategoryViewModel::class.java)
    }

    companion object {
        fun newInstance(): CategoryHomeFragment {
            return CategoryHomeFragment()
        }
    }

    private var viewCache: HashMap<*, *>? = null

    private lateinit var mImageViewBack: AppCompatImageView
    private lateinit var mTabLayout: SlidingTabLayout
    private lateinit var mViewPager: ViewPager
    private lateinit var mLoadingView: ProgressBar
    private lateinit var mFrameLayoutToolBar: FrameLayout
    private lateinit var mEmptyView: RelativeLayout
    private lateinit var mErrorView: RelativeLayout
    private lateinit var mErrorRefreshBtn: Button

    /**
     * Stays empty until the first category result, so updateTabTextSize and onVisible do nothing
     * before then.
     */
    private var tabTitles = emptyArray<String>()

    /**
     * The page name and tag are fixed; only the top item varies and may be null.
     */
    private fun trackPageView(pageTopItem: String?) {
        val vp = EventParams.create()
        vp.addParam("page_name", "分类")
        vp.addParam("page_top_item", pageTopItem)
        vp.addParam("page_tag", "标签总览页")
        StatisticsTracker.trackPageShow(vp)
    }

    private fun observeViewModel() {
        // Titles are stored before the pager and tabs are rebuilt because setupTabs reads
        // tabTitles.
        mViewModel.getCategoryLiveData().observe(viewLifecycleOwner, Observer { bundle ->
            tabTitles = mViewModel.extractFirstTagNames(bundle)
            setupViewPager(bundle.firstTags)
            setupTabs()
        })
        mViewModel.getStatusLiveData().observe(viewLifecycleOwner, Observer { status ->
            setContentViewState(status)
        })
        // The value is passed to getString, so it must be a string resource id.
        mViewModel.getMessageLiveData().observe(viewLifecycleOwner, Observer { messageResId ->
            val context = requireContext()
            ToastUtil.show(context, getString(messageResId))
        })
    }

    /**
     * After binding, the first title is enlarged and selected in the tab strip.
     */
    private fun setupTabs() {
        mTabLayout.setViewPager(mViewPager, tabTitles)
        updateTabTextSize(0)
        mTabLayout.onPageSelected(0)
    }

    override fun applyStatusBarStyle() {
        val activity = activity ?: return
        // Light status bar icons need API 23; older versions get a solid red status bar instead.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setLightStatusBar(activity.window, true)
        } else {
            StatusBarUtil.setStatusBarColor(
                activity,
                ContextCompat.getColor(
                    activity,
                    R.color.bg_red_FF
                )
            )
        }
    }

    private fun initViews(view: View) {
        mFrameLayoutToolBar = view.findViewById(R.id.toolbar)
        mImageViewBack = view.findViewById(R.id.iv_back)
        mTabLayout = view.findViewById(R.id.ctl_tab)
        mViewPager = view.findViewById(R.id.vp_content)
        mEmptyView = view.findViewById(R.id.rl_empty_container)
        mErrorView = view.findViewById(R.id.rl_error_container)
        mErrorRefreshBtn = view.findViewById(R.id.btn_error_refresh)
        mLoadingView = view.findViewById(R.id.pb_loading)
        mImageViewBack.visibility = View.GONE
        (mFrameLayoutToolBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = StatusBarHeightUtil.getStatusBarHeight()
        }.also {
            mFrameLayoutToolBar.layoutParams = it
        }
    }

    private fun setupViewPager(tags: List<FirstTag>) {
        val adapter = CategoryPagerAdapter(childFragmentManager, tags)
        mViewPager.adapter = adapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A tag is tracked only when the position indexes into tags.
            override fun onPageSelected(position: Int) {
                updateTabTextSize(position)
                if (position >= 0 && position < tags.size) {
                    val tag: FirstTag? = tags[position]
                    trackPageView(tag?.firstTagName)
                }
            }

        })
    }

    private fun initErrorRefresh() {
        mErrorRefreshBtn.setOnClickListener {
            // State 4 shows the loading view while the retry request runs.
            setContentViewState(4)
            mViewModel.loadBookCategory()
        }
    }

    /**
     * For example, with four titles and position 2, title 2 becomes 19sp and titles 0, 1 and 3
     * become 16sp; a null title view is skipped.
     */
    private fun updateTabTextSize(position: Int) {
        val count = tabTitles.size
        for (i in 0 until count) {
            val textView = mTabLayout.getTitleView(i)
            textView?.textSize = if (position == i) 19f else 16f
        }
    }

    /**
     * The state is also passed to the view model; the codes map to list indexes, so state 3 shows
     * mErrorView (index 2) and hides the pager, empty and loading views.
     */
    private fun setContentViewState(state: Int) {
        mViewModel.setSelectedIndex(state)

        val widgets = listOf(
            mViewPager,
            mEmptyView,
            mErrorView,
            mLoadingView
        )

        // Shows only the widget at the given index and hides the others
        fun setVisible(index: Int) {
            widgets.forEachIndexed { i, view ->
                view.visibility = if (i == index) View.VISIBLE else View.GONE
            }
        }
        when (state) {
            1 -> setVisible(1) // empty view
            2 -> setVisible(0) // content pager
            3 -> setVisible(2) // error view
            4 -> setVisible(3) // loading view
            else -> setVisible(2) // fallback
        }
    }

    /** The page has no presenter: its data come from its view model. */
    override fun initInject() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_category_home
    }

    private fun initData() {
        mViewModel.loadBookCategory()
    }

    /**
     * Observers are registered before initData starts the load.
     */
    override fun initViewAndData(view: View) {
        initViews(view)
        initErrorRefresh()
        observeViewModel()
        initData()
    }

    override fun onVisible() {
        super.onVisible()
        // The index from h is checked against tabTitles, so nothing is tracked before titles load
        // or when the index is out of range.
        val position = mTabLayout.h()
        if (position >= 0 && position < tabTitles.size)
            trackPageView(tabTitles[position])
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base class has torn down the view.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

}
