/*
 * Shows a red packet supplied by the hosting RedPacketActivity: the book cover, the coin amount,
 * and the signed-in user's avatar and name. Taps on the save text, the arrow and the user card all
 * trigger one action. Every view field is lateinit, so onViewCreated must look up the views before
 * binding data or setting listeners. The action opens the welfare page for signed-in users and
 * starts login for everyone else.
 */
package com.ixlefen

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity
import com.sollalix.zhuishushenqi.reader.redpacket.RedPacketActivity
import com.sollalix.zhuishushenqi.reader.redpacket.data.RedPacket
import com.zhuishushenqi.R

class RedPacketFragment : Fragment() {

    private lateinit var ivBack: ImageView
    private lateinit var ivBook: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvCoinNum: TextView
    private lateinit var tvSave: TextView
    private lateinit var ivSave: ImageView
    private lateinit var userLayout: ConstraintLayout
    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvGold: TextView

    companion object {
        fun newInstance(): RedPacketFragment {
            return RedPacketFragment()
        }
    }

    /**
     * 打开红包或触发登录
     */
    private fun openRedPacketOrLogin() {
        // Login is checked at tap time, so a user who signs in and comes back gets the welfare
        // page on the next tap.
        if (AccountManager.isLogin()) {
            try {
                RewardAnalytics.trackRewardPageClick()
                // The current time is stored under this key before the page opens. The catch
                // covers the analytics call, this write and the cast of context to Activity, and
                // it prints failures instead of crashing.
                SharedPrefs.getInstance().putLong("long_mine_taskcenter_activity_last_show_timestamp", System.currentTimeMillis())
                NewUserWelfareManager.openWelfarePage(context as Activity?, -99, false, -1, "章末红包")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // If the fragment is detached, context is null and nothing happens.
            context?.let { it.startActivity(ZssqLoginActivity.createIntent(context)) }
        }
    }

    private fun bindViews(view: View) {
        ivBack = view.findViewById(R.id.iv_back)
        ivBook = view.findViewById(R.id.iv_book)
        tvTitle = view.findViewById(R.id.tv_title)
        tvCoinNum = view.findViewById(R.id.tv_coin_num)
        tvSave = view.findViewById(R.id.tv_save_account)
        ivSave = view.findViewById(R.id.iv_arrow)
        userLayout = view.findViewById(R.id.cl_user)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvName = view.findViewById(R.id.tv_name)
        tvTime = view.findViewById(R.id.tv_time)
        tvGold = view.findViewById(R.id.tv_gold)
    }

    private fun bindRedPacket(redPacket: RedPacket) {
        val imageLoader = ImageLoader.getInstance()
        imageLoader.displayRoundedImage(ivBook, redPacket.bookPic, 0, DimenUtil.dp2px(4))
        tvTitle.text = "作者的红包"

        // Type 3 shows the video coin amount and every other type shows the regular amount. The
        // same number fills both the coin field and the gold line.
        val coinNum = if (redPacket.type == 3) {
            redPacket.videoCoinsNum
        } else {
            redPacket.coinsNum
        }
        tvCoinNum.text = coinNum.toString()

        val avatar = UserHelper.getInstance()?.getUser()?.fullAvatar
        // A missing user or avatar becomes an empty string through nullToEmpty before loading.
        imageLoader.displayRoundedImage(ivAvatar, DimenUtil.nullToEmpty(avatar), R.drawable.icon_red_packet_avatar, DimenUtil.dp2px(4))

        val name = UserHelper.getInstance()?.getUser()?.nickname
        tvName.text = DimenUtil.nullToEmpty(name)

        tvTime.text = redPacket.time
        tvGold.text = "${coinNum}金币"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_red_packet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)

        // 从Activity获取红包数据
        val activity = getActivity() as? RedPacketActivity
        // If the host is not a RedPacketActivity or has no red packet, the views keep their layout
        // defaults, but the listeners below are still set.
        activity?.redPacket?.let { bindRedPacket(it) }

        // 设置点击监听器
        ivBack.setOnClickListener { getActivity()?.onBackPressed() }
        tvSave.setOnClickListener { openRedPacketOrLogin() }
        ivSave.setOnClickListener { openRedPacketOrLogin() }
        userLayout.setOnClickListener { openRedPacketOrLogin() }
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
