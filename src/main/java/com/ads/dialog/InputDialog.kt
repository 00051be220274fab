/*
 * A themed dialog holding a text field with close and confirm controls. Its InputListener is told
 * of confirm with the entered text, of cancel, and of text changes. Three nested listeners, for
 * cancel clicks, submit clicks and editor actions, each keep a nullable reference to the dialog.
 * The two click listeners report to the analytics helper after their own call. Static companion
 * helpers handleConfirm and getListener take the dialog as a nullable argument. Lifecycle methods,
 * show, cancel and the rest pass the dialog and their arguments with a fixed number to the protect
 * SDK class.
 */
package com.ads.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 方法实现由加固 SDK 在运行时按编号分发
 */
class InputDialog(context: Context): BaseDialog(context){
    /**
     * Static entry points that Java can reach as InputDialog.handleConfirm(dialog), useful from
     * the nested listener classes, which hold only a nullable dialog.
     */
    companion object{
        @JvmStatic
        fun handleConfirm(dialog: InputDialog?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14533, null, dialog)
        }

        @JvmStatic
        fun getListener(dialog: InputDialog?): InputListener? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14534, null, dialog) as InputListener?
        }
    }

    /**
     * Nullable and public, so every path that calls onConfirm, onCancel or onInputChanged must
     * handle a dialog with no listener.
     */
    @JvmField var listener:InputListener? = null
    /**
     * View references start null and are only usable after the view setup has run.
     */
    @JvmField var rootView: View? = null
    @JvmField var editText: EditText? = null
    @JvmField var closeIcon: ImageView? = null
    @JvmField var confirmView: TextView? = null

    fun onConfirmClicked() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14536, this, null)
    }

    /**
     * Takes a view, an integer index and a target alpha, so one call can animate any of several
     * views by position.
     */
    fun animateView(view: View, index: Int, alpha: Float) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14535, this, view, index, alpha)
    }

    /**
     * onConfirm and onInputChanged both receive the current text as a non-null String, so callers
     * pass an empty string rather than null when the field is empty.
     */
    interface InputListener{
        fun onConfirm(input: String)
        fun onCancel()
        fun onInputChanged(input: String)
    }

    fun setListener(listener:InputListener?){
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14530, this, listener)
    }


    override fun cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14531, this, null)
    }

    fun clearInput() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14529, this, null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14558, this, savedInstanceState)
    }

    fun initViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14532, this, null)
    }

    /**
     * Handles clicks on the close control, bound to one dialog through its nullable reference.
     */
    class CancelClickListener(@JvmField val dialog: InputDialog?):View.OnClickListener{
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14540, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
    /**
     * Handles clicks on the confirm control, bound to one dialog through its nullable reference.
     */
    class SubmitClickListener(@JvmField val dialog: InputDialog?):View.OnClickListener{
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14539, this, view)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * The returned boolean follows Android's editor contract: true consumes the IME action, for
     * example done, and false lets the default action run.
     */
    class EditorActionListener(@JvmField val dialog: InputDialog?):TextView.OnEditorActionListener{
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14537, this, view, actionId, event)
        }

    }

    /**
     * Widened to public from Dialog's protected onStop, so outside code can trigger stop handling
     * directly.
     */
    public override fun onStop() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14557, this, null)
    }

    /**
     * Overrides show, so opening this dialog relies on the call below rather than Dialog.show.
     */
    override fun show() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14560, this, null)
    }

}
