/*
 * Binds one AdItem into an information-ad layout that has already been inflated. The constructor
 * reads the item and scene cache from the Builder and looks up each child view by id. It then
 * derives a corner radius and calls initViews followed by initListeners. Data binding, media
 * display, sizing and image loading all go to the runtime. The nested click listeners each hold
 * this view, sometimes with an item or AdInfo, and report every click to Sensors Data tracking
 * after the runtime call. Builder setters return the Builder for chaining, and the companion gives
 * static access to the video container and the poster.
 */
package com.zalroro.ad.yzz.informationad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.zalroro.ad.yzz.R
import com.ad.bean.AdInfo
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController
import com.zalroro.ad.yzz.network.model.SlotPair
import com.zalroro.ad.yzz.util.DisplayUtil

/**
 * @param builder 构建器对象，包含广告配置和数据
 * @param view 广告视图根布局
 */
// Method bodies are dispatched through the protection runtime by their numeric ids.
class InformationAdView(
    builder: Builder,
    view: View?
) : BaseInformationAd(builder.getContext(), builder.getListener()) {

    /**
     * Created once for each view and never reassigned.
     */
    @JvmField
    val tracker = AdEventHelper()

    /**
     * 广告数据对象
     */
    @JvmField
    val adData: AdItem?

    @JvmField
    val sceneCache: AdPageController?

    /**
     * 默认广告容器视图
     */
    @JvmField
    val defaultContainer: View?

    /**
     * 视频/图片广告容器布局
     */
    @JvmField
    val posterContainer: View?

    /**
     * 腾讯广告容器
     */
    @JvmField
    val tencentContainer: NativeAdContainer?

    /**
     * 腾讯视频/海报容器
     */
    @JvmField
    val tencentVideoContainer: FrameLayout?

    /**
     * 腾讯海报图片视图
     */
    @JvmField
    val tencentPoster: ImageView?

    /**
     * 默认海报图片视图
     */
    @JvmField
    val defaultPoster: ImageView?

    /**
     * logo图片视图
     */
    @JvmField
    val logoImage: ImageView?

    /**
     * logo文字视图
     */
    @JvmField
    val logoText: TextView?

    /**
     * 广告图标图片视图
     */
    @JvmField
    val iconImage: ImageView?

    /**
     * 应用名称文字视图
     */
    @JvmField
    val appNameText: TextView?

    /**
     * 广告标题文字视图
     */
    @JvmField
    val titleText: TextView?

    /**
     * 立即查看按钮文字视图
     */
    @JvmField
    val buttonText: TextView?

    /**
     * 关闭按钮图片视图
     */
    @JvmField
    val closeImage: ImageView?

    /**
     * 8dp换算的像素值，换算结果无效时取16
     */
    @JvmField
    val radiusPx: Int

    /**
     * Every val below has to be assigned before initViews and initListeners run, because those
     * calls come last and any body that reads these fields earlier would find them unset.
     */
    init {
        builder.getDetailAd()
        // The values come through the Builder's getters, not its public fields, so what is stored
        // here is whatever the runtime getters return.
        adData = builder.getAdData()
        sceneCache = builder.getSceneCache()
        // findViewById returns null for an id missing from the layout, and a null view makes every
        // lookup null through ?., so each view field has to be treated as possibly null.
        defaultContainer = view?.findViewById(R.id.cl_default_container)
        view?.findViewById<View>(R.id.fl_poster_or_video_container)
        posterContainer = view?.findViewById(R.id.cl_poster_or_video_container)
        tencentContainer = view?.findViewById(R.id.na_tencent_container)
        tencentVideoContainer = view?.findViewById(R.id.fl_tencent_video_poster_container)
        tencentPoster = view?.findViewById(R.id.iv_poster_tencent)
        defaultPoster = view?.findViewById(R.id.iv_default_poster)
        logoImage = view?.findViewById(R.id.iv_logo)
        logoText = view?.findViewById(R.id.tv_logo)
        view?.findViewById<LinearLayout>(R.id.ll_content_container)
        view?.findViewById<LinearLayout>(R.id.icon_container)
        iconImage = view?.findViewById(R.id.image_icon)
        appNameText = view?.findViewById(R.id.tv_app_name)
        titleText = view?.findViewById(R.id.tv_title)
        buttonText = view?.findViewById(R.id.tv_button_now_view)
        closeImage = view?.findViewById(R.id.image_close)
        // Any result of 0 or less falls back to 16. For example, a result of 24 is kept as 24, and
        // a result of 0 gives 16.
        val px = DisplayUtil.dip2px(getActivity(), 8f)
        radiusPx = if (px <= 0) 16 else px
        // The views are set up before the listeners are attached.
        initViews()
        initListeners()
    }

    fun playVideo() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13162, this, null)
    }

    /**
     * It takes an item as a parameter, which can differ from the adData field read in the
     * constructor.
     */
    fun bindData(adData: AdItem?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13166, this, adData)
    }

    fun setTitle(text: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13165, this, text)
    }

    /**
     * Both strings are nullable and go through in this order.
     */
    fun setTexts(text: String?, text2: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13168, this, text, text2)
    }

    fun setLogoVisible(visible: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13167, this, visible)
    }

    fun showPoster() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13161, this, null)
    }

    fun showVideo() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13163, this, null)
    }

    fun initViews() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13157, this, null)
    }

    fun initListeners() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13164, this, null)
    }

    fun setClickListener(listener: View.OnClickListener?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13073, this, listener)
    }

    /**
     * The width and height are forwarded as given. This code applies no bounds check.
     */
    fun makeSize(width: Int, height: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13074, this, width, height)
    }

    fun loadImage(imageView: ImageView?, url: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13076, this, imageView, url)
    }

    /**
     * The same as loadImage, except that the item is passed along too.
     */
    fun loadImageWithData(imageView: ImageView?, url: String?, adData: AdItem?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13075, this, imageView, url, adData)
    }

    fun showIcon() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13158, this, null)
    }

    /**
     * The close control's listener. Like every listener below, it does its work in the runtime
     * first and only then calls trackViewOnClick.
     */
    class CloseClickListener(
        @JvmField val adView: InformationAdView?
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13087, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * It carries an item as well as the view, so the click body can act on a specific ad.
     */
    class ImageClickListener(
        @JvmField val adView: InformationAdView?,
        @JvmField val adItem: AdItem?
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13082, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class AdClickListener(
        @JvmField val adView: InformationAdView?,
        @JvmField val adItem: AdItem?
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13081, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class LogoClickListener(
        @JvmField val adView: InformationAdView?
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13084, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ViewClickListener(
        @JvmField val adView: InformationAdView?
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13083, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class ContentClickListener(
        @JvmField val adView: InformationAdView?
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13078, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * info starts as the passed ad info and keeps that value unless something assigns it. The click
     * body sees whatever it holds at click time.
     */
    class DownloadClickListener(
        @JvmField val adView: InformationAdView?,
        adInfo: AdInfo?,
        @JvmField val adItem: AdItem?
    ) : View.OnClickListener {
        // The constructor's adInfo argument is stored here.
        @JvmField
        var info: AdInfo? = adInfo

        /**
         * If the runtime call throws, the Sensors Data report on the next line never happens.
         */
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-13077, this, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 信息广告构建器，用于创建InformationAdView实例
     *
     * @param context Activity上下文
     */
    class Builder(context: Activity) {
        /**
         * 详细广告配置对象
         */
        @JvmField
        var detailAd: SlotPair? = null

        /**
         * 广告数据对象
         */
        @JvmField
        var adData: AdItem? = null

        /**
         * 场景缓存控制器
         */
        @JvmField
        var sceneCache: AdPageController? = null

        /**
         * 广告包装监听器
         */
        @JvmField
        var listener: BaseInformationAd.InformationAdWrapListener? = null

        /**
         * 上下文对象
         */
        @JvmField
        val context: Activity = context

        /**
         * The getters and setters go to the runtime rather than touching the public fields
         * directly, so a read through a field and a read through a getter are separate paths.
         */
        fun getAdData(): AdItem? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13064, this, null) as AdItem?
        }

        /**
         * The cast to a non-null Builder throws if the runtime returns null or another type.
         * Chained calls depend on getting the Builder back.
         */
        fun setAdData(adDataBean: AdItem): Builder {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13063, this, adDataBean) as Builder
        }

        fun setListener(onInformationAdWrapListener: BaseInformationAd.InformationAdWrapListener): Builder {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13058, this, onInformationAdWrapListener) as Builder
        }

        fun setSceneCache(sceneCache: AdPageController): Builder {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13057, this, sceneCache) as Builder
        }

        fun setDetailAd(detailAd: SlotPair): Builder {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13060, this, detailAd) as Builder
        }

        fun getDetailAd(): SlotPair? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13059, this, null) as SlotPair?
        }

        fun getListener(): BaseInformationAd.InformationAdWrapListener? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13086, this, null)
                    as BaseInformationAd.InformationAdWrapListener?
        }

        fun getSceneCache(): AdPageController? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13085, this, null) as AdPageController?
        }

        /**
         * Cast as non-null. Both InformationAdView, through its base class, and
         * InformationAdDialog take their context from here at construction.
         */
        fun getContext(): Activity {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13088, this, null) as Activity
        }
    }

    /**
     * Static accessors that take a view instance and return nullable results, so callers must
     * handle null.
     */
    companion object {
        @JvmStatic
        fun getVideoContainer(view: InformationAdView?): FrameLayout? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13080, null, view) as FrameLayout?
        }

        @JvmStatic
        fun getPoster(view: InformationAdView?): ImageView? {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-13079, null, view) as ImageView?
        }
    }

}
