/*
 * Collects a chapter comment in a bottom dialog that opens with the soft keyboard, and passes the
 * trimmed text to onCommentSent. The companion's show() creates the dialog only after
 * checkCommentAllowed passes; otherwise that check starts a login flow or a bind-phone prompt.
 * Login tries quick login first, with book event parameters when the host is a ReaderNewActivity,
 * and falls back to the regular login activity on error, when quick login is unavailable, or
 * through CommentLoginCallback. Once shown, focus and the keyboard are requested after a short
 * delay, the dialog dismisses itself when the keyboard height drops to 0, and
 * DismissCallbackDialog hides the keyboard on every dismiss.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.comment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.util.DialogUtil
import com.ixlefen.AccountUtils
import com.ixlefen.AccountManager
import com.ixlefen.EventParams
import com.ixlefen.KeyboardUtil
import com.ixlefen.QuickLoginHelper
import com.ixlefen.ToastUtil
import com.zhuishushenqi.R

class CommentKeyboardDialog : DialogFragment() {

  private lateinit var etComment: EditText
  private lateinit var tvSend: TextView

  private lateinit var tvCount: TextView

  private fun initView(view: View) {
    etComment = view.findViewById(R.id.et_comment)
    tvSend = view.findViewById(R.id.tv_send)
    tvCount = view.findViewById(R.id.tv_count)

  }

  /**
   * Receives the text with leading and trailing spaces and control characters removed.
   */
  var onCommentSent: ((String) -> Unit)? = null


  private fun hasValidContent(): Boolean {
    // trim { it <= ' ' } strips spaces and ASCII control characters at both ends, so input such as
    // "   " becomes empty, shows the toast and returns false.
    if (TextUtils.isEmpty(etComment.text.toString().trim { it <= ' ' })) {
      ToastUtil.showToast(context, "发送内容不能为空")
      return false
    }
    return true
  }

  companion object {
    fun show(
      activity: Activity,
      fragmentManager: FragmentManager,
      block: (String) -> Unit
    ) {
      // When the check fails, no dialog is created; the check itself has already opened the login
      // or bind-phone prompt.
      if (checkCommentAllowed(activity)) {
        CommentKeyboardDialog().apply {
          onCommentSent = block
          show(fragmentManager, "comment_keyboard")
        }
      }

    }

    fun checkCommentAllowed(
      activity: Activity,
    ): Boolean {
      // Login is checked before phone binding, and the method returns true only when the user is
      // logged in and the phone is bound.
      if (AccountUtils.needsLogin()) {
        promptLogin(activity)
      } else if (!AccountManager.isPhoneBound()) {
        DialogUtil.showBindPhoneDialog(activity)
      } else {
        return true
      }
      return false
    }

    private fun promptLogin(activity: Activity) {

      // The login source is recorded before any login path starts, whichever path is taken.
      ReaderEndCommentHelper.loginSource = "章评登录"
      if (QuickLoginHelper.isAvailable(activity.applicationContext)) {
        try {
          val instance = activity as? ReaderNewActivity
          // eventParams is null when the activity is not a ReaderNewActivity or has no bookInfo.
          // chapter_order_num is 1-based, so chapterIndex 0 is sent as 1, and is_vip_book is the
          // negation of isAllowFree().
          val eventParams = instance?.let { ac ->
            ac.bookInfo?.let {
              EventParams.create()
                .putString("book_id", it.bookId)
                .putString("book_name", it.bookTitle)
                .putInt("chapter_order_num", instance.chapterIndex + 1)
                .putBoolean("is_vip_book", !it.isAllowFree())
                .putBoolean("is_finish_book", !it.isSerial)
            }
          }

          QuickLoginHelper.startLogin(
            CommentLoginCallback(activity),
            activity, eventParams
          )
        } catch (e: java.lang.Exception) {
          // Any exception while preparing or starting quick login falls back to the regular login
          // screen with source "comment".
          AccountUtils.startLoginActivityWithSource(
            activity,
            "comment"
          )
          e.printStackTrace()
        }
      } else {
        AccountUtils.startLoginActivityWithSource(
          activity,
          "comment"
        )
      }
    }

    /**
     * Used as the quick-login fallback and opens the same regular login screen as the other paths.
     */
    class CommentLoginCallback(private val activity: Activity) : QuickLoginHelper.FallbackCallback {
      override fun onFallback() {
        AccountUtils.startLoginActivityWithSource(
          activity,
          "comment"
        )
      }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    dialog?.window?.attributes?.let { layoutParams ->
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
      layoutParams.gravity = Gravity.BOTTOM
    }

  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.NormalDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Every dismiss path goes through this dialog, so the keyboard is hidden before the window
    // closes.
    return DismissCallbackDialog(requireContext(), R.style.NormalDialog).apply {
      setOnDismiss {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
          ?.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
      }
    }
  }

  class DismissCallbackDialog(context: Context, theme: Int) : Dialog(context, theme) {
    /**
     * This callback runs before super.dismiss() and only for dismissals that go through dismiss().
     */
    private var onDismiss: (() -> Unit)? = null

    fun setOnDismiss(callback: () -> Unit) {
      onDismiss = callback
    }

    override fun dismiss() {
      onDismiss?.invoke()
      super.dismiss()
    }
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.dialog_comment_keyboard, container)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView(view)

    // Focus and the keyboard are posted 100 ms later on the view's queue, and the context null
    // check skips showing the keyboard if the fragment has detached by then.
    view.postDelayed({
      etComment.apply {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
      }
      context?.let { KeyboardUtil.showKeyboard(it, etComment) }
    }, 100)

    // The listener is registered on the activity, and a keyboard height of 0 dismisses the dialog.
    // Any exception thrown by dismiss() here is swallowed.
    KeyboardUtil.registerKeyboardListener(requireActivity(), object : KeyboardUtil.KeyboardListener {
      override fun onKeyboardHeightChanged(height: Int) {
        if (height == 0) {
          try {
            dismiss()
          } catch (e: java.lang.Exception) {
          }

        }
      }
    })

    tvSend.setOnClickListener {
      // The trimmed text captured here is what the callback receives, while hasValidContent trims
      // the field again to decide whether to send.
      val content = etComment.text.toString().trim { it <= ' ' }
      if (hasValidContent()) {
        onCommentSent?.invoke(content)
        dismissAllowingStateLoss()
      }
    }

    etComment.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The count uses the untrimmed length, so "ab " shows 3/300. The 300 is only displayed
        // here and is not enforced.
        val number = etComment.text.toString().length
        tvCount.text = "$number/300"
      }

      override fun afterTextChanged(s: Editable?) {}
    })

  }
}
