/*
 * Renders native ads through the NativeAdRenderer contract, with the same three entry points as
 * DefaultHandler, each handed to the runtime. The handler also has a mutable session field and a
 * fixed tag. RenderCallback is the AdViewCallback built with the handler, two Kotlin Ref.ObjectRef
 * boxes and the bind arguments. Its nested ActionCallback wraps one RenderCallback and forwards
 * start, complete and error signals. The static getTag takes a handler instance from outside.
 */
package com.zalroro.ad.yzz.help.callback

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.event.AdActionCallback
import com.ad.splash.manager.AdSession
import com.zalroro.ad.yzz.network.api.render.view.AdViewCallback
import kotlin.jvm.internal.Ref

// Method bodies are dispatched through the protection runtime by their numeric ids.
class KsDzHandler : NativeAdRenderer {

    /**
     * Starts null. It has the same AdSession type that setAdListener receives.
     */
    @JvmField
    var listener: AdSession? = null

    /**
     * An instance field fixed to "KsDzHandler".
     */
    @JvmField
    val tag = "KsDzHandler"

    override fun setAdListener(event: AdSession) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12935, this, event)
    }

    override fun render(layout: FrameLayout, context: Context, adData: AdItem) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12936, this, layout, context, adData)
    }

    override fun bindView(
        context: Context,
        ad: AdItem,
        view: View,
        clickViewList: List<View?>,
        index: Int,
        listener: ItemEventListener
    ) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12933, this, context, ad, view, clickViewList, index, listener)
    }

    /**
     * Ref.ObjectRef is a mutable box, the kind Kotlin uses for captured local variables. Anyone
     * holding the same box sees a later change to its element, which a copied value would not
     * show. The star projection leaves the element type open here.
     */
    class RenderCallback(
        @JvmField val handler: KsDzHandler?,
        @JvmField val enabled: Boolean,
        @JvmField val viewRef: Ref.ObjectRef<*>?,
        @JvmField val index: Int,
        @JvmField val context: Context?,
        @JvmField val adItem: AdItem?,
        @JvmField val dataRef: Ref.ObjectRef<*>?,
        @JvmField val listener: ItemEventListener?
    ) : AdViewCallback {
        /**
         * It receives the activity, the produced view, a result code and a message, all nullable,
         * and forwards all four.
         */
        override fun onResult(activity: Activity?, view: View?, code: Int, message: String?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12939, this, activity, view, code, message)
        }

        /**
         * It holds its outer RenderCallback as a field. Each of its three no-argument callbacks
         * passes null in the argument slot.
         */
        class ActionCallback(@JvmField val callback: RenderCallback?) : AdActionCallback {
            override fun onStart() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12938, this, null)
            }

            override fun onComplete() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12937, this, null)
            }

            override fun onError() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12940, this, null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getTag(handler: KsDzHandler?): String? {
            // It is called statically with a null receiver and the handler as its argument. A null
            // result is allowed, and a non-String result would throw ClassCastException at the
            // cast.
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-12934, null, handler) as String?
        }
    }
}
