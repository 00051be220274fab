/*
 * Holds one image request's context, URL, target view, callback and placeholder resource as public
 * fields. Each method body calls l or v on Abeea493da710e86f057a62a687a9b222071bade0, passing a
 * fixed negative key, a receiver and at most one argument. Results of l are cast to the declared
 * return type. No Kotlin code here reads or writes the fields.
 */
package com.zalroro.ad.yzz.util.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0

/**
 * 图片加载器，各方法的实现由加固 SDK 在原生层执行
 */
class ImageLoader(@JvmField var context: Context) {
    
    @JvmField
    var url: String? = null // 图片URL
    @JvmField
    var target: ImageView? = null
    @JvmField
    var callback: ImageLoadCallback? = null
    /**
     * Starts at -1 rather than 0.
     */
    @JvmField
    var placeholderResId: Int = -1
    
    companion object {
        /**
         * 创建ImageLoader实例
         */
        fun create(context: Context?): ImageLoader? {
            // The receiver passed here is the companion object, not an ImageLoader, since no
            // instance exists yet. A null result comes back as null; a non-null result of another
            // type throws ClassCastException.
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-8308, this, context) as ImageLoader?
        }
    }

    /**
     * 从Context中获取Activity
     */
    fun findActivityFromContext(context: Context?): Activity? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8307, this, context) as Activity?
    }

    /**
     * 从View中获取Activity
     */
    fun findActivityFromView(view: View?): Activity? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8270, this, view) as Activity?
    }

    fun resolveContext(): Context? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8269, this, null) as Context?
    }
    
    fun placeholder(resId: Int): ImageLoader? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8272, this, resId) as ImageLoader?
    }
    
    fun callback(callback: ImageLoadCallback?): ImageLoader? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8271, this, callback) as ImageLoader?
    }
    
    fun load(url: String?): ImageLoader? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-8266, this, url) as ImageLoader?
    }

    /**
     * into, start and cancel call v and return nothing, so these three cannot be chained.
     */
    fun into(imageView: ImageView?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-8265, this, imageView)
    }

    fun start() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-8268, this, null)
    }

    fun cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-8267, this, null)
    }

    /**
     * 图片加载回调接口
     */
    interface ImageLoadCallback {
        /**
         * Kotlin implementations null-check both parameters, so passing null to them from Java
         * throws.
         */
        fun onSuccess(bitmap: Bitmap)
        fun onFailure(e: Exception)
    }
}
