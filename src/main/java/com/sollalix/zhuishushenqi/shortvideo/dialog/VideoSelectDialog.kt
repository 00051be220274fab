/*
 * Bottom-sheet episode picker that splits the selectable chapters of the shared VideoViewModel
 * into pages of 50. Each page is a SelectNumberFragment in a ViewPager, titled by its range on a
 * sliding tab strip. initView builds the pager and opens the page that holds the current chapter.
 * It then observes the play index, so that when playback moves the pager jumps to the matching
 * page and that page scrolls to the selected episode.
 */
package com.sollalix.zhuishushenqi.shortvideo.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.sollalix.zhuishushenqi.shortvideo.fragment.SelectNumberFragment
import com.sollalix.zhuishushenqi.shortvideo.viewmodel.VideoViewModel
import com.ixlefen.BaseNormalDialogFragment
import com.ixlefen.ReaderScreenUtils
import com.ixlefen.StatisticsTracker
import com.zhuishushenqi.R
import kotlin.math.ceil

class VideoSelectDialog : BaseNormalDialogFragment() {

  companion object {

    @JvmStatic
    fun show2(activity: AppCompatActivity) {
      VideoSelectDialog().show(activity.supportFragmentManager, "__video_select")
    }
  }

  private lateinit var ivHide: ImageView
  private lateinit var stlTab: SlidingTabLayout
  private lateinit var viewPager: ViewPager

  /**
   * Scoped to the activity, so the dialog shares the player's VideoViewModel state; the lazy is
   * created on first access without synchronization.
   */
  private val viewModelLazy =
    lazy(mode = LazyThreadSafetyMode.NONE) {
      ViewModelProvider(this.requireActivity())[VideoViewModel::class.java]
    }

  private val viewModel: VideoViewModel
    get() = viewModelLazy.value

  override fun getLayoutId(): Int {
    return R.layout.dialog_video_select
  }

  override fun getThemeStyle(): Int {
    return R.style.Bottom_Dialog
  }

  override fun initView(view: View) {

    ivHide = view.findViewById(R.id.iv_hide)
    stlTab = view.findViewById(R.id.stl_tab)
    viewPager = view.findViewById(R.id.viewpager)

    ivHide.setOnClickListener {
      // 埋点
      StatisticsTracker.trackButtonClickLevels(
        null, "视频播放器", "选集控件_关闭按钮点击"
      )

      dismissAllowingStateLoss()
    }

    // 初始化viewpager
    setupPager()
    // 观察事件：当前selected播放的章节
    observePlayIndex()

    // 埋点
    StatisticsTracker.trackPageShowLevels(null, "视频播放器", "视频播放器_选集弹窗")
  }

  override fun applyLayoutParams(layoutParams: WindowManager.LayoutParams) {
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    // The sheet takes 60% of the screen height, for example 1200 px on a 2000 px screen, and is
    // pinned to the bottom.
    layoutParams.height = (ReaderScreenUtils.getScreenHeight(context) * 0.6).toInt()
    layoutParams.gravity = Gravity.BOTTOM
  }

  private fun observePlayIndex() {
    // The dialog is the lifecycle owner; each emitted index is mapped through getChapterIndexAt
    // before its page is found.
    viewModel.getPlayIndexLiveData().observe(this, Observer {
      selectEpisode(viewModel.getChapterIndexAt(it.index))
    })
  }

  private fun setupPager() {
    val chapters = viewModel.getSelectItems()
    val pageSize = 50

    // 页数，每50个1页
    val pages = ceil(chapters.size.toFloat() / pageSize).toInt()
    // 标题
    val titles = Array(pages) {
      val start = it * pageSize
      // The last page ends at chapters.size: 120 chapters give 1-50, 51-100, 101-120, and 100
      // chapters give 1-50, 51-100.
      if ((start + 1 * pageSize) < chapters.size) {
        "${(it * pageSize) + 1}-${(start + 1 * pageSize)}"
      } else {
        "${(it * pageSize) + 1}-${chapters.size}"
      }
    }

    // 设置viewpager数据
    viewPager.adapter = object : FragmentStatePagerAdapter(
      childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

      override fun getCount(): Int {
        return pages
      }

      override fun getItem(position: Int): Fragment {
        // Uses the same split as the titles, so page 2 of 120 chapters is subList(100, 120).
        val subItems = if (((position + 1) * pageSize) <= chapters.size) {
          chapters.subList(position * pageSize, (position + 1) * pageSize)
        } else {
          chapters.subList(position * pageSize, chapters.size)
        }
        return SelectNumberFragment.SelectNumberLauncher.newInstance(subItems, position)
      }
    }

    // 绑定viewpager子页面
    stlTab.setViewPager(viewPager, titles)
    // 切换到当前选中的集数所在页面
    val cp = viewModel.getCurrentChapterIndex() / pageSize
    viewPager.currentItem = cp

    // Registered after the initial jump, so that jump is not tracked; later jumps from
    // selectEpisode and from swipes are tracked.
    viewPager.addOnPageChangeListener(PageChangeListener())
  }

  // 切换到选中集数所在的页面
  private fun selectEpisode(position: Int) {
    val pageSize = 50
    // Uses the same 50-per-page mapping as setupPager, and switches the page only when it differs.
    val target = position / pageSize
    if (target != viewPager.currentItem) {
      // 跳转到目标页面
      viewPager.currentItem = target
    }

    // 滚动到选中的集数
    val f = childFragmentManager.fragments.filterIsInstance<SelectNumberFragment>().firstOrNull {
      it.getPageIndex() == target
    }
    f?.scrollToSelected()
  }

  class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Fires for swipes, tab taps and page changes made in code.
     */
    override fun onPageSelected(position: Int) {
      // 埋点
      StatisticsTracker.trackButtonClickLevels(
        null, "视频播放器", "选集控件_集数区间点击"
      )
    }

  }
}
