/*
 * Shows a bottom-anchored dialog with a two-column grid of reader backgrounds and applies the one
 * the user taps. The adapter's selectedIndex is the shared state: it is seeded from themeMode, and
 * it moves only when themeMode.selectBg accepts the new background. On a successful pick the
 * highlight moves, night mode is turned off if it was on, the choice is tracked, and the
 * onBgSelected callback runs. onCreate sets the style, onViewCreated calls checkBgState before
 * building the grid, onActivityCreated sizes the window, and onResume rebinds every cell.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.background.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.background.ReaderBg
import com.ixlefen.AdStyleRegistry
import com.ixlefen.ReaderBgAdapter
import com.ixlefen.ReaderEventTracker
import com.ixlefen.ReaderSwitches
import com.zhuishushenqi.R

class BgSelectVipDialog : DialogFragment() {

  private lateinit var rvContent: RecyclerView
  private lateinit var ivDown: ImageView

  private lateinit var moreSelectBgAdapter: ReaderBgAdapter


  private fun initView(view: View) {
    ivDown = view.findViewById(R.id.iv_down)
    rvContent = view.findViewById(R.id.rv_content)

    // The adapter starts with the index themeMode reports as selected, so the grid opens with the
    // active background highlighted.
    moreSelectBgAdapter = ReaderBgAdapter(
      AdStyleRegistry.themeMode.selectedBgIndex()
    )
    rvContent.layoutManager = GridLayoutManager(context, 2)
    rvContent.adapter = moreSelectBgAdapter


    moreSelectBgAdapter.onItemSelected = { readerBg: ReaderBg, index: Int ->

      if (moreSelectBgAdapter.selectedIndex != index) {

        // The highlight, theme and tracking are updated only when selectBg returns true. The host
        // must be a ReaderNewActivity, because the cast is unchecked.
        if (
          AdStyleRegistry.themeMode.selectBg(
            readerBg, activity as ReaderNewActivity)
        ){
          val nightMode = ReaderSwitches.isNightMode()
          // The old cell is notified while selectedIndex still holds its position. For example,
          // with 2 selected and cell 5 tapped, cell 2 gets "changeUnSelect", cell 5 gets
          // "changeSelect", and then selectedIndex becomes 5.
          moreSelectBgAdapter.notifyItemChanged(moreSelectBgAdapter.selectedIndex, "changeUnSelect")
          moreSelectBgAdapter.notifyItemChanged(index, "changeSelect")
          moreSelectBgAdapter.selectedIndex = index


          // When the reader was in night mode, picking a background switches it to the day theme.
          if (nightMode){
            (activity as ReaderNewActivity).readerConfig.setDayTheme()
          }

          // The tracked value is 1-based, so index 0 is reported as 1.
          ReaderEventTracker.trackReaderSettingValue("更多背景", index + 1)
          onBgSelected?.invoke()
        }
      }
    }
    ivDown.setOnClickListener {
      dismissAllowingStateLoss()
    }
  }

  /**
   * This is a plain field set by show() and not stored in arguments, so a dialog recreated by the
   * system has it null.
   */
  var onBgSelected: (() -> Unit)? = null


  companion object {
    fun show(
      fragmentManager: FragmentManager, block: () -> Unit

    ) {

      BgSelectVipDialog().apply {

        onBgSelected = block
        show(fragmentManager, "select_vip_dialog")
      }


    }

  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Makes the window full width, sized to its content and pinned to the bottom of the screen.
    dialog?.window?.attributes?.let { layoutParams ->
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
      layoutParams.gravity = Gravity.BOTTOM
    }

  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(
      DialogFragment.STYLE_NO_TITLE,
      R.style.VipBgDialog
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    return inflater.inflate(R.layout.dialog_bg_vip_select, container)
  }

  override fun onResume() {
    super.onResume()
    // Rebinds every cell each time the dialog resumes.
    moreSelectBgAdapter.notifyDataSetChanged()

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs before initView, so it happens before the adapter reads selectedBgIndex.
    AdStyleRegistry.themeMode.checkBgState()
    initView(view)

  }
}
