package com.ixlefen

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.zhuishushenqi.R

/**
 * Builds the page shown when the reader leaves the end page after the VIP reward was taken: the
 * reward image, which closes on a tap; closing it finishes the activity.
 */
object QuitEndPageFactory {

    fun create(activity: Activity): DialogFragment = QuitEndPage()

    class QuitEndPage : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = Dialog(requireActivity())
            val imageView = ImageView(requireActivity())
            imageView.setImageResource(R.drawable.icon_limit_time_vip_reward)
            imageView.setOnClickListener { dismiss() }
            dialog.setContentView(imageView)
            return dialog
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            activity?.finish()
        }
    }
}
