/*
 * Bottom dialog shown for a VIP-only reader background. show() packs the background name and a VIP
 * state into the arguments. onViewCreated binds the views, which reads those arguments back to
 * pick the title and button text, and reports a charge-entrance exposure. The VIP button opens the
 * VIP center for logged-in users or the login screen otherwise, then dismisses; the close icon
 * only dismisses. The remaining lifecycle overrides call super and then forward to the analytics
 * SDK's fragment tracking.
 */
package com.ixlefen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.zhuishushenqi.R

class VipBgDialogFragment : DialogFragment() {
    lateinit var tvTitle: TextView
    lateinit var tvDesc: TextView
    lateinit var tvVip: TextView
    lateinit var ivClose: ImageView

    /**
     * Must run after the view is inflated, because the lateinit fields are set here and reading
     * them earlier throws.
     */
    fun bindViews(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_desc)
        tvVip = view.findViewById(R.id.tv_vip)
        ivClose = view.findViewById(R.id.iv_cancel)
        val bgName: String = DimenUtil.toDisplayText(arguments?.getString("__bg_name"))
        // A missing argument counts as state 0. State 0 is the trial state and the only one that
        // touches the description. States 1 and 2 are expiry states that differ in the title
        // suffix and the renew wording. Any other value leaves the layout's own texts.
        when (arguments?.getInt("__bg_vip_type") ?: 0) {
            0 -> {
                tvDesc.setVisible()
                tvTitle.setText("正在体验VIP会员专用背景 ".plus(bgName))
                tvVip.setText("开通会员，不限时使用")
            }
            1 -> {
                tvTitle.setText("VIP会员专用背景 ".plus(bgName).plus(" \n今日已到期"))
                tvVip.setText("开通会员，不限时使用")
            }
            2 -> {
                tvTitle.setText("VIP会员专用背景 ".plus(bgName).plus(" \n已到期"))
                tvVip.setText("续费会员，不限时使用")
            }
        }
        tvVip.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                val context: Context? = context
                var currentContext: Context? = null
                // Only an Activity context opens the page and dismisses the dialog; with a
                // detached fragment or a non-Activity context the click is only tracked.
                if (context is Activity) {
                    currentContext = context;
                }
                currentContext?.let {
                    openVipPage(this@VipBgDialogFragment, it as Activity?)
                    dismissAllowingStateLoss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        ivClose.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    fun openVipOrLogin(act: Activity?) {
        // Logged-in users go to the VIP center tagged with the reader and VIP-background
        // categories. Other users get the login screen, which is skipped when act is null.
        if (AccountManager.isLoggedIn()) {
            val payClickTracker: PayClickTracker = PayClickTracker(act)
            payClickTracker.openVipCenterWithCategories("阅读器", "VIP背景")
        } else {
            act?.startActivity(ZssqLoginActivity.createIntent(act))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stretches the dialog window to full width, wraps its height and pins it to the bottom of
        // the screen by editing the window's layout params.
        dialog?.let {
            it.window?.let { window ->
                window.getAttributes()?.let { lp ->
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                    lp.gravity = Gravity.BOTTOM
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the no-title style
        // to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NormalDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bg_vip, container)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Fires each time the view is created, so a recreated view reports the entrance again.
        ChargeTracker.reportCharge("ChargeEntranceShow", "阅读器", "VIP背景", "vip")
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * These argument keys must match the ones read in bindViews; the tag lets the manager find
         * the dialog later.
         */
        fun show(manager: FragmentManager, bgName: String, vipType: Int) {
            val dialog = VipBgDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("__bg_name", bgName)
                putInt("__bg_vip_type", vipType)
            }
            dialog.show(manager, "VipBgDialogFragment")
        }

        @JvmStatic
        fun openVipPage(sy: VipBgDialogFragment, activity: Activity?) {
            sy.openVipOrLogin(activity)
        }
    }
}
