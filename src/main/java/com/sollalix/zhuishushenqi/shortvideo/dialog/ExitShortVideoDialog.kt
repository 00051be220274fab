/*
 * Shows a full-screen recommendation dialog with a banner carousel of ExitVideoInfo items supplied
 * by VideoExitViewModel when the user leaves the short-video player. show() packs two category
 * strings into the fragment arguments, and onViewCreated reads them back, wires the views,
 * requests data and observes the exitVideos LiveData. When the list arrives, the banner is
 * configured, and the titles and exposure reports follow the selected page. The watch button, a
 * banner tap and the more icon each finish the host activity before navigating elsewhere. A
 * repeating animator pulses the watch button until the view is destroyed.
 */
package com.sollalix.zhuishushenqi.shortvideo.dialog

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.sollalix.zhuishushenqi.shortvideo.activity.VideoActivity
import com.sollalix.zhuishushenqi.shortvideo.model.ExitVideoInfo
import com.sollalix.zhuishushenqi.shortvideo.viewmodel.VideoExitViewModel
import com.sollalix.zhuishushenqi.ui.home.HomeActivity
import com.ixlefen.BaseFullScreenDialog
import com.ixlefen.DensityUtil2
import com.ixlefen.ExitVideoSlideItem
import com.ixlefen.ExposureReporter
import com.ixlefen.SensorsBookInfoHelper
import com.ixlefen.StatisticsTracker
import com.ixlefen.StatusBarUtil
import com.ixlefen.VideoNavigator
import com.ixlefen.fitSystemUi
import com.zhuishushenqi.R
import com.zhpan.bannerview.BannerViewPager
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator

/**
 * 短剧视频退出弹窗
 */
class ExitShortVideoDialog : BaseFullScreenDialog() {

    /**
     * Scoped to this dialog fragment by ViewModelProvider(this), and created lazily on first
     * access in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(VideoExitViewModel::class.java) }

    // UI组件
    private lateinit var backIcon: ImageView
    private lateinit var watchButton: Button
    private lateinit var moreIcon: ImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    /**
     * Holds the video list; updateTitles, reportExposure and openCurrentVideo all index into its
     * data by page position, so they depend on setupBanner having supplied the list.
     */
    private lateinit var bannerPager: BannerViewPager<ExitVideoInfo>
    /**
     * Created in onViewCreated and cancelled in onDestroyView, so the infinite animation stops
     * writing to watchButton once the view is gone.
     */
    private var animator: ValueAnimator? = null
    /**
     * Readable from outside but set only from the arguments; null when show() was given null. Both
     * values feed the adapter and every analytics bean.
     */
    var category1: String? = null
        private set
    var category2: String? = null
        private set

    companion object {

        /**
         * Lets Java callers invoke ExitShortVideoDialog.show(...) without going through Companion.
         */
        @JvmStatic
        fun show(activity: AppCompatActivity, category1: String?, category2: String?) {
            val dialog = ExitShortVideoDialog().apply {
                val args = Bundle()
                args.putString("category1", category1)
                args.putString("category2", category2)
                // Stored in arguments rather than fields so the values survive the fragment being
                // recreated.
                arguments = args
            }
            dialog.show(activity.supportFragmentManager, "exit_dialog")
        }

    }

    override fun getThemeResId(): Int {
        return R.style.VideoTheme
    }

    override fun onViewCreated(view: View) {
        // Must run before the adapter and the exposure beans are built, because both capture these
        // values.
        category1 = arguments?.getString("category1")
        category2 = arguments?.getString("category2")
        StatisticsTracker.trackPageShowLevels(
            null,
            "短剧视频播放器",
            "短剧推荐页"
        )
        setupStatusBar()
        // On API 23+, setupStatusBar has just set light mode to true, and this call sets it back
        // to false, so false is the final state on that path.
        StatusBarUtil.setLightStatusBar(getDialog()?.getWindow(), false)
        backIcon = view.findViewById(R.id.iv_back)
        backIcon.fitSystemUi()
        backIcon.setOnClickListener {
            // The overridden closeDialog acts only when the host is a VideoActivity; otherwise
            // tapping back does nothing.
            closeDialog()
        }
        bannerPager = view.findViewById(R.id.banner)
        watchButton = view.findViewById(R.id.bt_watch)
        moreIcon = view.findViewById(R.id.iv_more)
        titleView = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        watchButton.setOnClickListener {
            StatisticsTracker.trackButtonClickLevels(
                null,
                "短剧视频播放器",
                "短剧推荐页",
                "立即去看"
            )
            openCurrentVideo()
        }
        moreIcon.setOnClickListener {
            openHome()
        }
        // LiveData hands the latest value to the observer registered next once the view lifecycle
        // is started, so a result set during fetchData is still delivered.
        viewModel.fetchData()
        viewModel.exitVideos.observe(viewLifecycleOwner, Observer { videoInfos ->
            if (videoInfos.isEmpty()) {
                requireActivity().finish()
                return@Observer
            }
            bannerPager.apply {
                // Uses the dialog fragment's own lifecycle, not viewLifecycleOwner.
                setLifecycleRegistry(this@ExitShortVideoDialog.lifecycle)
                // The adapter receives the category values as they stand at this moment.
                setAdapter(ExitVideoSlideItem(category1, category2))
                setOnPageClickListener({ _, position ->
                    // Only a click on the centered page opens the video
                    if (position == bannerPager.getCurrentItem()) {
                        StatisticsTracker.trackButtonClickLevels(
                            null,
                            "短剧视频播放器",
                            "短剧推荐页",
                            "banner位"
                        )
                        openCurrentVideo()
                    }
                }, true)
                J(2500)
            }
            // Applies the same reveal width, 53, on both sides, with page style 4.
            setupBannerWithRevealWidth(4, 53, videoInfos)
            // The page-change callback is registered only further down, so the first page's titles
            // and exposure are handled here directly. Position 0 is reported as 1.
            updateTitles(0)
            // Index 0 exists because empty lists returned earlier.
            val data = bannerPager.getData().get(0)
            reportExposure(0, data)
            bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTitles(position)
                    val adapter = bannerPager.getAdapter() as? ExitVideoSlideItem
                    // The selected position is stored on the adapter, and a full redraw is posted
                    // 100 ms later, after this callback returns, so every page rebinds against the
                    // new value.
                    adapter?.selectedPosition = position
                    bannerPager.postDelayed({
                        bannerPager.getAdapter().notifyDataSetChanged()
                    }, 100)
                    reportExposure(position, bannerPager.getData().get(position))
                }
            })
        })
        // The value goes 1 → 1.1 → 1 over 1000 ms, so the button grows by 10% and shrinks back
        // once a second, indefinitely.
        this.animator = ValueAnimator.ofFloat(1f, 1.1f, 1f)
        this.animator?.setDuration(1000L)
        this.animator?.repeatCount = ValueAnimator.INFINITE
        this.animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatedValue = animation.getAnimatedValue() as Float
                watchButton.scaleX = animatedValue
                watchButton.scaleY = animatedValue
            }
        })
        this.animator?.start()
    }

    /**
     * Converts the zero-based page position to a one-based slot: page 2 is reported as 3. The last
     * book field is the negation of isSerial, and the report is keyed by this dialog's hashCode.
     */
    private fun reportExposure(position: Int, data: ExitVideoInfo) {
        val sensor =
            SensorsBookExposureBean().fillNormalBean(
                category1,
                category2,
                "短剧推荐页",
                null,
                position + 1,
                null
            )
        val mutate = BookInfoDecorator(sensor).fillBookData(
            data.get_id(),
            data.getTitle(),
            null,
            data.getAllowFree(),
            !data.isSerial()
        )
        ExposureReporter.getInstance().reportBookExposure(hashCode().toLong(), mutate)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_exit_short_video
    }

    override fun applyLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = -1
        layoutParams.height = -1
    }

    /**
     * Does not dismiss the dialog itself; the exit is delegated to VideoActivity.exitToHistory,
     * and no other host is handled.
     */
    override fun closeDialog() {
        val activity = getActivity()
        val activity1 = activity as? VideoActivity
        if (activity1 != null) {
            activity1.exitToHistory()
        }
    }

    /**
     * Any dismissal through this path also finishes the host activity.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        requireActivity().finish()
    }

    /**
     * Finishes the host and then starts HomeActivity with __jump_short_play set to true.
     * requireActivity still returns the finishing activity because the fragment remains attached.
     */
    private fun openHome() {
        StatisticsTracker.trackButtonClickLevels(
            null,
            "短剧视频播放器",
            "短剧推荐页",
            "查看更多好剧"
        )
        val activity = getActivity()
        if (activity != null) {
            activity.finish()
        }
        val intent = Intent(getActivity(), HomeActivity::class.java)
        intent.putExtra("__jump_short_play", true)
        requireActivity().startActivity(intent)
    }

    /**
     * Shows the title and the recommend title of the item at index; index must lie within the
     * banner data.
     */
    private fun updateTitles(index: Int) {
        val info = bannerPager.getData().get(index)
        titleView.setText(info.getTitle())
        subtitleView.setText(info.getRecommendTitle())
    }

    private fun setupBanner(
        pageStyle: Int,
        leftRevealWidth: Int,
        rightRevealWidth: Int,
        list: List<ExitVideoInfo>
    ) {
        // The 30 dp value is converted to pixels before it is passed on.
        bannerPager.L(DensityUtil2.dp2px(30))
            .O(500)
            .I(8)
            .N(leftRevealWidth, rightRevealWidth)
            .M(pageStyle, 0.77f)
            .d(list)
    }

    /**
     * Passes one reveal width as both the left and the right width.
     */
    private fun setupBannerWithRevealWidth(pageStyle: Int, revealWidth: Int, list: List<ExitVideoInfo>) {
        setupBanner(pageStyle, revealWidth, revealWidth, list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.animator?.cancel()
    }

    private fun setupStatusBar() {
        // On API 23 and above, the dialog's own window is styled; below that, the host activity's
        // status bar is coloured with bg_red_FF.
        if (Build.VERSION.SDK_INT >= 23) {
            val dialog = getDialog()
            val window = dialog?.window
            window?.clearFlags(67108864)
            window?.decorView?.systemUiVisibility = 1280
            window?.addFlags(Int.MIN_VALUE)
            window?.statusBarColor = 0
            val dialog2 = getDialog()
            StatusBarUtil.setLightStatusBar(dialog2?.window, true)
        } else {
            val activity = requireActivity()
            val activity1 = requireActivity()
            StatusBarUtil.setStatusBarColor(
                activity,
                activity1.getResources().getColor(R.color.bg_red_FF)
            )
        }
    }

    /**
     * Finishes the host first, then returns without navigating if the banner has no data.
     */
    private fun openCurrentVideo() {
        try {
            val activity = getActivity()
            if (activity != null) {
                activity.finish()
            }
            val data = bannerPager.data
            if (data.isNullOrEmpty()) {
                return
            }
            val currentItem = bannerPager.getCurrentItem()
            // getCurrentItem is the centred page, so the video opened is the one whose titles are
            // on screen.
            val videoInfo = data[currentItem]
            // Saves the analytics bean under the video id, with source "书籍曝光", before navigation
            // starts.
            SensorsBookInfoHelper.saveToMemory(
                videoInfo.get_id(),
                SensorsBookExposureBean().fillNormalBean(category1, category2, "短剧推荐页", null, null, null).fillBookInfoSourceBean("书籍曝光")
            )
            val activity1 = requireActivity()
            VideoNavigator.startVideoWithId(activity1, videoInfo.get_id())
        } catch (e: Exception) {
        }
    }
}
