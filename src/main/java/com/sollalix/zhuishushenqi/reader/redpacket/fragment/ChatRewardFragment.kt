/*
 * Shows a chat-style screen for an author's red packet hosted by RedPacketActivity. onViewCreated
 * binds the views, starts a looping hand animation and fills the title, description and avatars
 * from the activity's redPacket. Tapping the video message calls
 * WriterHongBaoTaskHelper.requestRedPacket; a result code of 0 sets the packet's type to 3 and
 * asks the activity to show its type-3 fragment. The animation is built in onViewCreated and
 * cancelled in onDestroyView, and the lifecycle overrides add Sensors Analytics tracking after
 * calling super.
 */
package com.sollalix.zhuishushenqi.reader.redpacket.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.zhuishushenqi.module.task.writer.WriterHongBaoTaskHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.sollalix.zhuishushenqi.reader.redpacket.RedPacketActivity
import android.animation.AnimatorSet
import com.ixlefen.DensityUtil2
import com.ixlefen.GlideImageLoader
import android.animation.ObjectAnimator
import com.zhuishushenqi.R

class ChatRewardFragment : Fragment() {
    /**
     * All view fields are lateinit and assigned only in onViewCreated, so any method that touches
     * them must run after it.
     */
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var ivVideoMessage: ImageView
    private lateinit var ivHand: ImageView
    private lateinit var ivAvatar1: ImageView
    private lateinit var ivAvatar2: ImageView
    /**
     * Assigned only by startHandAnimation; onDestroyView cancels it, so it relies on onViewCreated
     * having run first.
     */
    private lateinit var animatorSet: AnimatorSet

    companion object {
        fun newInstance(): ChatRewardFragment = ChatRewardFragment()
    }

    /**
     * INCLUSIVE_EXCLUSIVE means text inserted at index 7 would also take the colour, while text
     * appended at the end would not.
     */
    private fun getDescText(bookName: String?): CharSequence {
        val builder = SpannableStringBuilder("你领取了作者的红包")
        // colour the last two characters
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#FA9E3B")), 7, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun playRewardVideo(activity: Activity) {
        // Only code 0 moves on; any other code is ignored and the screen stays as it is.
        WriterHongBaoTaskHelper.requestRedPacket(activity) { code, _ ->
            if (code == 0) {
                onRewardVideoComplete()
            }
        }
    }

    private fun onRewardVideoComplete() {
        (getActivity() as? RedPacketActivity)?.apply {
            // Nothing happens if the host is not a RedPacketActivity; if redPacket is null the
            // type is skipped but showRewardFragmentForType3 is still called.
            this.redPacket?.type = 3
            this.showRewardFragmentForType3()
        }
    }

    private fun startHandAnimation() {
        // Each axis goes 0, then -12dp or -4dp, then back to 0, so the hand nudges up-left and
        // returns; a repeat count of -1 loops until cancelled.
        val animX = ObjectAnimator.ofFloat(ivHand, "translationX", 0f, DensityUtil2.dp2pxFloat(-12f), 0f)
        animX.setRepeatCount(-1)
        animX.setRepeatMode(-1)
        val animY = ObjectAnimator.ofFloat(ivHand, "translationY", 0f, DensityUtil2.dp2pxFloat(-4f), 0f)
        animY.setRepeatCount(-1)
        animY.setRepeatMode(-1)
        animatorSet = AnimatorSet()
        animatorSet.playTogether(animX, animY)
        // The set's 1000 ms duration is applied to both children, keeping the two axes in step.
        animatorSet.setDuration(1000L)
        animatorSet.start()
    }

    private fun bindRedPacket() {
        (getActivity() as? RedPacketActivity)?.apply {
            // Nothing is bound if the host is not a RedPacketActivity or redPacket is null; both
            // avatars load the same bookPic with 4dp rounded corners.
            this.redPacket?.let { redPacket ->
                tvTitle.setText("作者")
                tvDesc.setText(getDescText(redPacket.bookName))
                GlideImageLoader.getInstance().displayRoundedImage(ivAvatar1, redPacket.bookPic, 0, DensityUtil2.dp2px(4))
                GlideImageLoader.getInstance().displayRoundedImage(ivAvatar2, redPacket.bookPic, 0, DensityUtil2.dp2px(4))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_chat_reward, container, false)

    override fun onDestroyView() {
        animatorSet.cancel()
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be found first because startHandAnimation and bindRedPacket read these
        // lateinit fields.
        ivBack = view.findViewById(R.id.iv_back)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_desc)
        ivVideoMessage = view.findViewById(R.id.iv_message2)
        ivHand = view.findViewById(R.id.iv_hand)
        ivAvatar1 = view.findViewById(R.id.iv_avatar1)
        ivAvatar2 = view.findViewById(R.id.iv_avatar2)
        startHandAnimation()
        bindRedPacket()
        WriterHongBaoTaskHelper.updateTaskStatus(12)
        ivBack.setOnClickListener {
            // Back is delegated to the host activity, then the click is reported to analytics.
            activity?.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivVideoMessage.setOnClickListener {
            activity?.apply { playRewardVideo(this) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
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
}
