/*
 * Hosts reward screens for a RedPacket passed in the launch intent and picks the fragment from its
 * type: 1 and 3 show RedPacketFragment, 2 the chat reward, and 4 and 5 a full-screen transfer
 * fragment. Any other type, or a missing packet, finishes at once. Each screen is swapped into
 * fl_container by replaceFragment, which finishes the activity if the transaction throws. Back
 * presses also branch on the type. For type 1 with the video task unfinished, back sets the type
 * to 2 and shows the chat fragment instead of leaving.
 */
package com.sollalix.zhuishushenqi.reader.redpacket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.android.zhuishushenqi.module.task.writer.WriterHongBaoTaskHelper
import com.sollalix.zhuishushenqi.reader.redpacket.data.RedPacket
import com.sollalix.zhuishushenqi.reader.redpacket.fragment.ChatRewardFragment
import com.ixlefen.RedPacketFragment
import com.ixlefen.RewardAnalytics
import com.ixlefen.WriterTransferRewardFragment
import com.zhuishushenqi.R

class RedPacketActivity : AppCompatActivity() {
    private lateinit var flContainer: FrameLayout
    /**
     * Only onCreate assigns this, from the intent, but onBackPressed changes its type field, so
     * later reads can differ from the launch value.
     */
    var redPacket:RedPacket?= null
        private set
    fun showChatRewardFragment(){
        replaceFragment(ChatRewardFragment.newInstance())

    }
    fun showRewardFragmentForType3(){
        replaceFragment(RedPacketFragment.newInstance())

    }
    fun showRewardFragmentForType1(){
        replaceFragment(RedPacketFragment.newInstance())

    }

    /**
     * The container is stretched to 100% of its constraint width and height only when its layout
     * params are ConstraintLayout params. Otherwise the fragment still shows at the container's
     * existing size.
     */
    fun showFullScreenFragment() {
        val constrainedLayoutParams = flContainer.getLayoutParams() as? ConstraintLayout.LayoutParams
        if (constrainedLayoutParams != null) {
            constrainedLayoutParams.matchConstraintPercentHeight = 1.0f
            constrainedLayoutParams.matchConstraintPercentWidth = 1.0f
        }
        replaceFragment(WriterTransferRewardFragment.newInstance())
    }

    /**
     * Any exception from the transaction, such as committing after state is saved, ends the
     * activity rather than leaving an empty container.
     */
    fun replaceFragment(fragment: Fragment) {
        try {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                .replace(R.id.fl_container, fragment)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("WriterHongBao", "replaceFragment exception:${e.message}")
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Running this after super.finish makes every exit path slide out, including the
        // failed-transaction path.
        overridePendingTransition(0, R.anim.slide_right_out)
    }

    fun initView() {
        flContainer = findViewById(R.id.fl_container)
    }

    override fun onBackPressed() {
        when{
            // Types 4 and 5 leave normally and then resume the writer transfer through
            // WriterHongBaoTaskHelper.
            redPacket?.type == 4 || redPacket?.type == 5 -> {
                super.onBackPressed()
                WriterHongBaoTaskHelper.resumeTransfer()
            }
            redPacket?.type == 1 -> {
                val taskHelper = WriterHongBaoTaskHelper

                if (taskHelper.isVideoTaskDone()){
                    RewardAnalytics.trackRewardPageLeave("完成","完成")
                    // A finished video task updates the task status before the activity closes.
                    taskHelper.updateTaskStatus(13)
                    finish()
                }else{
                    RewardAnalytics.trackRewardPageLeave("完成","未完成")
                    // Changing the type makes the next back press take the type-2 branch, which
                    // records leaving the chat and then closes.
                    redPacket?.type = 2
                    showChatRewardFragment()
                }
            }
            else -> {
                if (redPacket?.type == 2) {
                    RewardAnalytics.trackChatLeave()
                    RewardAnalytics.trackRewardPageLeave("完成","未完成")
                }
                if (redPacket?.type == 3){
                    RewardAnalytics.trackRewardPageLeave("完成","完成")
                }
                super.onBackPressed()
            }

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_left_in, 0)
        setContentView(R.layout.activity_red_packet)
        initView()
        val intent = intent
        // A missing extra gives null here, so the when below reaches else and finishes.
        redPacket =intent?.run { getParcelableExtra<RedPacket>(DATA) }
        when(redPacket?.type){
            1 -> showRewardFragmentForType1()
            3 -> showRewardFragmentForType3()
            2 -> showChatRewardFragment()
            4, 5 -> showFullScreenFragment()
            else -> finish()
        }
    }

    companion object {
        /**
         * createIntent and onCreate both read this key, so both must keep using this constant,
         * leading space included.
         */
        private const val DATA = " __red_packet_data"

        fun createIntent(context:Context,redPacket: RedPacket):Intent{
            return Intent(context,RedPacketActivity::class.java).putExtra(DATA, redPacket)
        }
    }
}
