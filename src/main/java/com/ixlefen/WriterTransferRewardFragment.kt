package com.ixlefen

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollalix.zhuishushenqi.reader.redpacket.RedPacketActivity
import java.util.Locale

/**
 * The full-screen result of a chapter-end cash transfer: the book and the amount sent to the
 * user's Alipay account.
 */
class WriterTransferRewardFragment : Fragment() {

    companion object {
        fun newInstance(): WriterTransferRewardFragment = WriterTransferRewardFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        text.gravity = Gravity.CENTER
        (activity as? RedPacketActivity)?.redPacket?.let { packet ->
            text.text = String.format(Locale.US, "%s\n%.2f", packet.bookName, packet.moneyCent.toDouble() / 100)
        }
        return text
    }
}
