/*
 * Shows book categories as swipeable tabs: on start it reads a position id from the launching
 * intent, binds views, attaches listeners and LiveData observers, then asks CategoryViewModel to
 * load categories. Each delivered CategoryBundle rebuilds the ViewPager from its first tags and
 * rebinds SlidingTabLayout with the extracted titles, while status values switch which one of the
 * pager, empty, error or loading views is visible. The selected tab is drawn larger than the rest.
 */
package com.sollalix.zhuishushenqi.ui.category.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.android.zhuishushenqi.base.NormalActivity
import com.flyco.tablayout.SlidingTabLayout
import com.sollalix.zhuishushenqi.ui.category.bean.CategoryBundle
import com.sollalix.zhuishushenqi.ui.category.bean.FirstTag
import com.ixlefen.CategoryPagerAdapter
import com.ixlefen.CategoryViewModel
import com.ixlefen.StatusBarUtil
import com.ixlefen.ThemeHelper
import com.ixlefen.ToastUtil
import com.zhuishushenqi.R

class CategoryHomeActivity : NormalActivity() {
    private val mThemeHelper: ThemeHelper by lazy { ThemeHelper() }
    /**
     * Created on first use without locking, so it is only reached from the activity's own
     * callbacks.
     */
    private val mViewModel: CategoryViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(CategoryViewModel::class.java) }

    /**
     * Starts empty, so updateTabTextSize resizes nothing until the first bundle arrives.
     */
    private var tabTitles = mutableListOf<String>().toTypedArray()
    private lateinit var mImageViewBack: AppCompatImageView
    private lateinit var mTabLayout: SlidingTabLayout
    private lateinit var mViewPager: ViewPager
    private lateinit var mEmptyView: RelativeLayout
    private lateinit var mErrorView: RelativeLayout
    private lateinit var mErrorRefreshBtn: Button
    private lateinit var mLoadingView: ProgressBar
    private lateinit var mPositionId: String

    override fun getLayout(): Int {
        return R.layout.activity_category_home
    }

    override fun initEventAndData() {
        // orEmpty turns a missing extra into an empty string, so the lateinit field is always set
        // here.
        intent.getStringExtra(Launcher.EXTRA_BI_POSITION_ID).orEmpty().let {
            mPositionId = it
        }
        initView()
        bindListeners()
        // Observers are attached before initData requests the first load.
        observeViewModel()
        initData()
    }

    //region initView
    private fun initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.bg_white))
        this.mImageViewBack = findViewById(R.id.iv_back)
        mTabLayout = findViewById(R.id.ctl_tab)
        mViewPager = findViewById(R.id.vp_content)
        mEmptyView = findViewById(R.id.rl_empty_container)
        mErrorView = findViewById(R.id.rl_error_container)
        mErrorRefreshBtn = findViewById(R.id.btn_error_refresh)
        mLoadingView = findViewById(R.id.pb_loading)
        mToolBar.visibility = View.GONE
    }

    private fun bindListeners() {
        this.mErrorRefreshBtn.setOnClickListener {
            // State 4 maps to the loading view, so the progress bar replaces the error view while
            // the reload runs.
            setContentViewState(4)
            mViewModel.loadBookCategory()
        }

        this.mImageViewBack.setOnClickListener {
            finish()
        }
    }
    //endregion

    //region data
    private fun initData() {
        mThemeHelper.register(this)
        mViewModel.loadBookCategory()
    }
    //endregion

    //region observeViewModel
    private fun observeViewModel() {
        mViewModel.getCategoryLiveData().observe(this, Observer<CategoryBundle> { bundle ->
            tabTitles = mViewModel.extractFirstTagNames(bundle)
            // Each new bundle replaces the pager adapter with one built from its first tags.
            setupViewPager(bundle.firstTags)
            setupTabLayout()
        })
        mViewModel.getStatusLiveData().observe(this, Observer<Int> { status ->
            setContentViewState(status)
        })
        mViewModel.getMessageLiveData().observe(this, Observer<Int> { message ->
            ToastUtil.show(this, message)
        })
    }
    //endregion

    //region common function
    private fun setupViewPager(firstTags: List<FirstTag>) {
        val pagerAdapter = CategoryPagerAdapter(this.supportFragmentManager, firstTags)
        this.mViewPager.adapter = pagerAdapter
        this.mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Enlarges the newly selected tab's title when the user swipes or taps.
            override fun onPageSelected(position: Int) {
                updateTabTextSize(position)
            }
        })
    }

    private fun setContentViewState(state: Int) {
        mViewModel.setSelectedIndex(state)
        // The order of this list is what the indices passed to show refer to.
        val viewList = listOf(this.mViewPager, this.mEmptyView, this.mErrorView, this.mLoadingView)

        fun show(selectedIndex: Int) {
            viewList.forEachIndexed { index, view ->
                view.visibility = if (selectedIndex == index) View.VISIBLE else View.GONE
            }
        }

        // Maps the load state to the index of the visible view in viewList
        when (state) {
            // State 2 shows the pager, 1 the empty view, 3 the error view and 4 the loading view;
            // for example, status 1 hides all but mEmptyView.
            2 -> {
                show(0)
            }
            1 -> {
                show(1)
            }
            3 -> {
                show(2)
            }
            4 -> {
                show(3)
            }
            else -> {
                // Any other status value falls back to the error view.
                show(2)
            }
        }
    }

    private fun setupTabLayout() {
        this.mTabLayout.setViewPager(this.mViewPager, this.tabTitles)
        // Resizing and selecting index 0 makes the first tab look selected right after binding.
        updateTabTextSize(0)
        this.mTabLayout.onPageSelected(0)
    }

    private fun updateTabTextSize(currentIndex: Int) {
        for (i in 0 until this.tabTitles.size) {
            // With three titles and currentIndex 1, tab 1 gets 19 and tabs 0 and 2 get 16; titles
            // with no view are skipped.
            this.mTabLayout.getTitleView(i)?.let { it.textSize = if (currentIndex == i) 19F else 16F }
        }
    }
    //endregion

    //region lifecycle
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        mThemeHelper.unregister(this)
    }
    //endregion

    companion object Launcher {
        private const val EXTRA_BI_POSITION_ID = "extra_bi_position_id"

        /**
         * The positionId put here is what initEventAndData reads back into mPositionId.
         */
        fun createIntent(context: Context, positionId: String) : Intent {
            return Intent(context, CategoryHomeActivity::class.java).apply {
                putExtra(EXTRA_BI_POSITION_ID, positionId)
            }
        }
    }
}
