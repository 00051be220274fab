/*
 * Full-screen dialog that offers to unlock a range of short-drama episodes by watching a rewarded
 * ad. The companion show puts the episode range, title and cover into the arguments and sets the
 * result callback on the instance. initView reads these back into start and end and fills the UI,
 * and onViewReady wires the buttons. A tap on the main button loads a manual rewarded ad, whose
 * callbacks close the dialog and report either the range or a failure through onUnlockResult.
 */
package com.sollalix.zhuishushenqi.shortvideo.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sollalix.zhuishushenqi.shortvideo.activity.VideoActivity
import com.sollalix.zhuishushenqi.shortvideo.reward.RewardVideoType
import com.ixlefen.BaseFullScreenDialog
import com.ixlefen.ImageLoader
import com.ixlefen.RewardAdController
import com.ixlefen.StatisticsTracker
import com.ixlefen.DensityUtil2
import com.ixlefen.showCenterToast
import com.zhuishushenqi.R

class UnlockEpisodesDialog : BaseFullScreenDialog() {

  companion object {

    /**
     * The pair's first value is the start episode and its second is the end episode; the callback
     * is kept on the instance, not in the bundle.
     */
    @JvmStatic
    fun show(
        activity: AppCompatActivity, pair: Pair<Int, Int>, book: String, cover: String,
        block: (Int, Int, Boolean) -> Unit
    ) {
      val dialog = UnlockEpisodesDialog()
      val bundle = Bundle()
      bundle.putInt("__key_start", pair.first)
      bundle.putInt("__key_end", pair.second)
      bundle.putString("__key_book", book)
      bundle.putString("__key_cover", cover)
      dialog.arguments = bundle
      dialog.onUnlockResult = block
      dialog.show(activity.supportFragmentManager, "unlock_episodes")
    }
  }

  private lateinit var ivIcon: ImageView
  private lateinit var tvTitle: TextView
  private lateinit var tvBook: TextView
  private lateinit var ivButton: ImageView
  private lateinit var bgCancel: View
  private lateinit var ivClose: ImageView

  /**
   * Copied from the arguments in initView and read later by the ad callbacks; both are 0 when the
   * arguments are missing.
   */
  private var start = 0
  private var end = 0

  // 返回点击结果，start ： 起始集数，end：截至集数(未解锁时返回和start相同)，unlocked：是否解锁成功
  private var onUnlockResult: ((start: Int, end: Int, unlocked: Boolean) -> Unit)? = null

  override fun getThemeStyle(): Int {
    return R.style.TransparentDialog
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_unlock_episodes
  }

  override fun initView(view: View) {
    // 初始化view
    ivIcon = view.findViewById(R.id.iv_icon)
    tvTitle = view.findViewById(R.id.tv_title)
    tvBook = view.findViewById(R.id.tv_book)
    ivButton = view.findViewById(R.id.iv_button)
    bgCancel = view.findViewById(R.id.bg_cancel)
    ivClose = view.findViewById(R.id.iv_close)

    // 获取传参
    start = arguments?.getInt("__key_start") ?: 0
    end = arguments?.getInt("__key_end") ?: 0
    val book = arguments?.getString("__key_book") ?: ""
    val cover = arguments?.getString("__key_cover") ?: ""

    // 设置UI
    setUnlockNum(start, end, book, cover)

    // 埋点
    StatisticsTracker.trackPageShowLevels(null, "视频播放器", "短剧章节解锁弹窗")
  }

  override fun applyLayoutParams(layoutParams: WindowManager.LayoutParams) {
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
  }

  override fun onViewReady() {
    super.onViewReady()

    // 事件处理
    ivButton.setOnClickListener {
      // 埋点
      StatisticsTracker.trackButtonClickLevels(null, "短剧视频播放器", "解锁弹窗_免费观看")

      requestRewardVideo()
    }

    ivClose.setOnClickListener {
      onDismiss()
    }
  }

  override fun onDismiss() {
    super.onDismiss()

    // 埋点
    StatisticsTracker.trackButtonClickLevels(null, "短剧视频播放器", "解锁弹窗_关闭")
  }

  private fun requestRewardVideo() {
    // The book id is taken from the host when it is a VideoActivity; otherwise an empty string is
    // passed.
    val reward = RewardAdController.getInstance(RewardVideoType.MANUAL)
    reward.loadAdvert(
        requireActivity(), "dl_adr_shortplay_rvwindows",
        (activity as? VideoActivity)?.getBookId() ?: "", -1,
        object : RewardAdController.RewardAdState {
          override fun onLoaded() {
          }

          // Preloading is declined, so an ad is loaded on each tap.
          override fun shouldPreload(): Boolean = false

          override fun onFail(errorCode: Int, errorMsg: String, errorSource: String) {
            // dismissAllowingStateLoss is used because ad callbacks can arrive after the host has
            // saved its state, and plain dismiss() would throw then. On failure the reported end
            // equals start, so an offer of 5-8 reports (5, 5, false).
            dismissAllowingStateLoss()
            onUnlockResult?.invoke(start, start, false)
          }

          override fun onReceiveReward() {
            dismissAllowingStateLoss()
            // Reward granted: the full range is reported, for example (5, 8, true).
            onUnlockResult?.invoke(start, end, true)
          }

          // The dialog stays open here, so the user can tap the button again.
          override fun onToastFailed() {
            activity?.let {
              it.showCenterToast("解锁失败，请完整观看广告")
            }
          }

          override fun onPlayComplete() {
          }

          override fun onReset() {
          }
        })
  }

  private fun setUnlockNum(start: Int, end: Int, book: String, cover: String) {
    // A range title is shown when start and end differ (5 and 8 give 5-8), and a single-episode
    // title when they are equal.
    tvTitle.text = if (start != end) {
      "本次解锁$start-${end}集"
    } else {
      "本次解锁${start}集"
    }
    tvBook.text = "《$book》"

    val loader = ImageLoader.getInstance()
    loader.displayRoundedImage(ivIcon, cover, 0, DensityUtil2.dp2px(4))

    // Pulses the button between 100% and 110% scale on both axes; 500 ms each way with REVERSE
    // gives a one-second cycle that never stops by itself.
    val scaleXAnimator = ObjectAnimator.ofFloat(ivButton, View.SCALE_X, 1f, 1.1f)
    scaleXAnimator.duration = 500
    scaleXAnimator.repeatCount = ValueAnimator.INFINITE
    scaleXAnimator.repeatMode = ValueAnimator.REVERSE
    val scaleYAnimator = ObjectAnimator.ofFloat(ivButton, View.SCALE_Y, 1f, 1.1f)
    scaleYAnimator.duration = 500
    scaleYAnimator.repeatCount = ValueAnimator.INFINITE
    scaleYAnimator.repeatMode = ValueAnimator.REVERSE
    scaleXAnimator.start()
    scaleYAnimator.start()

    // The infinite animators keep running and keep ivButton referenced until they are cancelled,
    // so both are stopped when the view lifecycle reaches ON_DESTROY.
    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun destroy() {
        scaleXAnimator.cancel()
        scaleYAnimator.cancel()
      }
    })
  }
}
