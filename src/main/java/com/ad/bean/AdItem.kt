/*
 * Holds one ad entry for a feed. The constructor fills identity, URL, size, priority and view
 * fields once from an AdCreative. Mutable fields track per-item state such as exposure, clicks,
 * load status, position and style, and slots hold NativeResponse, TTNativeExpressAd and
 * NativeUnifiedADData objects, a wrapper, a container and two DownloadTask2 records. Every method
 * (getters, setters, checks such as canShow and hooks such as onShow, onClick, onDestroy and
 * release) passes `this` and at most one argument to the runtime under a fixed id and returns the
 * result cast to its declared type. Open methods let subclasses replace that forwarding.
 */
package com.ad.bean

import android.content.Context
import android.view.View
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.zalroro.ad.yzz.innerconfig.prefs.AdPageController
import com.zalroro.ad.yzz.innerconfig.prefs.SectionKey
import com.zalroro.ad.yzz.network.model.AdMaterial
import com.zalroro.ad.yzz.ms.feed.helper.holder.AdInfoHolder
import com.zalroro.ad.yzz.network.model.AdCreative
import com.zalroro.ad.yzz.network.model.TimingConfig
import com.zalroro.ad.yzz.network.request.config.AdSlotConfig
import com.zalroro.ad.yzz.view.WbDisplayView

// Method bodies run inside the protection runtime, selected by id.
open class AdItem(bean: AdCreative) {
    @JvmField
    var material: AdMaterial? = null

    /**
     * Starts at 0L. Nothing in the Kotlin code here sets it except a direct write to the field.
     */
    @JvmField
    var timestamp = 0L

    @JvmField
    var displayView: WbDisplayView? = null

    @JvmField
    var exposed = false

    /**
     * Starts at 0. What other numbers mean is not defined in this class.
     */
    @JvmField
    var state = 0

    @JvmField
    var clicked = false

    @JvmField
    var loaded = false

    @JvmField
    var adType = 0

    @JvmField
    var position = 0

    /**
     * This and the following ad-object slots all start null, so readers must handle a null slot.
     */
    @JvmField
    var adSource: AdFeedWrapper? = null

    @JvmField
    var ttExpressAd: TTNativeExpressAd? = null

    @JvmField
    var gdtAd: NativeUnifiedADData? = null

    @JvmField
    var adInfo: AdInfoHolder? = null

    @JvmField
    var baiduAd: NativeResponse? = null

    @JvmField
    var adContainer: AdContainer? = null

    @JvmField
    var extraInfo: DownloadTask2? = null

    @JvmField
    var secondaryInfo: DownloadTask2? = null

    @JvmField
    var adStyle = 0

    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * Starts as an empty string, not null, but the type still allows null, so code reading the
     * field must handle both.
     */
    @JvmField
    var title: String? = ""

    /**
     * Starts true, unlike the other flags, which all start false.
     */
    @JvmField
    var enabled = true

    /**
     * A new AdSettings2 is created for each item. As a val the reference never changes, so updates
     * must go through that object. getAdDetail still declares a nullable result.
     */
    @JvmField
    val adDetail = AdSettings2()

    /**
     * This and the other bean-derived fields are read once during construction by calling the
     * matching getter on bean. The class keeps no reference to bean, so later changes to the
     * creative are not picked up here.
     */
    @JvmField
    val sourceId: String? = bean.getSourceId()

    @JvmField
    val sourceName: String? = bean.getSourceName()

    @JvmField
    val sourceUrl: String? = bean.getSourceUrl()

    @JvmField
    val platformConfig: TimingConfig? = bean.getPlatformConfig()

    @JvmField
    val imageUrl: String? = bean.getImageUrl()

    @JvmField
    val iconUrl: String? = bean.getIconUrl()

    @JvmField
    val landingUrl: String? = bean.getLandingUrl()

    /**
     * Seeded from the creative but declared var, so unlike the other bean-derived values it can be
     * reassigned after construction.
     */
    @JvmField
    var priority: Int = bean.getPriority()

    /**
     * A null description from the creative becomes an empty string, e.g. a creative with no text
     * gives "". The field stays nullable and can be set to null later.
     */
    @JvmField
    var description: String? = bean.getDescription() ?: ""

    @JvmField
    val width: Int = bean.getWidth()

    @JvmField
    val height: Int = bean.getHeight()

    /**
     * There is no getViewConfig function in this class, so callers in both Kotlin and Java read
     * this field directly.
     */
    @JvmField
    val viewConfig: SectionKey? = bean.getViewConfig()

    /**
     * Returns whatever Int the runtime gives for this id. It does not read the width field in
     * Kotlin code, so to get the value captured at construction, read the field directly.
     */
    fun getWidth(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15819, this, null)
    }

    fun getHeight(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15814, this, null)
    }

    fun getPlatformConfig(): TimingConfig? {
        // A null result passes the nullable cast. A non-null object of another type throws
        // ClassCastException here.
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15813, this, null) as TimingConfig?
    }

    /**
     * Open, so a subclass override replaces this forwarding entirely unless it calls super.
     */
    open fun getActionLabel(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15816, this, null) as String?
    }

    /**
     * Declared nullable even though the adDetail field is a non-null val.
     */
    fun getAdDetail(): AdSettings2? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15815, this, null) as AdSettings2?
    }

    open fun getAdConfigSlot(): AdSlotConfig? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15810, this, null) as AdSlotConfig?
    }

    /**
     * The Boolean comes straight from the runtime. No Kotlin code here combines the loaded,
     * exposed or state fields to produce it.
     */
    fun isReady(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15809, this, null)
    }

    fun getAdType(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15812, this, null)
    }

    fun getPosition(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-15811, this, null)
    }

    fun getSourceId(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15838, this, null) as String?
    }

    fun getAdInfo(): AdInfoHolder? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15837, this, null) as AdInfoHolder?
    }

    fun getMaterial(): AdMaterial? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15840, this, null) as AdMaterial?
    }

    fun getGdtAd(): NativeUnifiedADData? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15839, this, null) as NativeUnifiedADData?
    }

    fun getSourceName(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15834, this, null) as String?
    }

    fun isDownloaded(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15833, this, null)
    }

    fun getSourceUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15836, this, null) as String?
    }

    fun getImageUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15835, this, null) as String?
    }

    fun isAvailable(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15830, this, null)
    }

    fun getIconUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15829, this, null) as String?
    }

    fun getLandingUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15832, this, null) as String?
    }

    fun getAdSource(): AdFeedWrapper? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15831, this, null) as AdFeedWrapper?
    }

    fun getTtExpressAd(): TTNativeExpressAd? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15826, this, null) as TTNativeExpressAd?
    }

    fun getDescription(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15825, this, null) as String?
    }

    /**
     * Returns a SectionKey, the same type as the viewConfig field, but from the runtime, not from
     * the field in Kotlin.
     */
    fun getConfig(): SectionKey? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15828, this, null) as SectionKey?
    }

    fun getExtraInfo(): DownloadTask2? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-15827, this, null) as DownloadTask2?
    }

    fun isLoaded(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14894, this, null)
    }

    /**
     * Passes the context, which may be null, as the single argument. The View result is cast
     * nullably, so callers must handle a null view.
     */
    open fun createView(context: Context?): View? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14893, this, context) as View?
    }

    fun getTitle(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14896, this, null) as String?
    }

    /**
     * Passes the new value as the argument. Whether the adType field changes depends on the
     * runtime body, since no Kotlin assignment happens here; the same holds for every setter in
     * this class.
     */
    fun setAdType(value: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14895, this, value)
    }

    fun setTimestamp(time: Long) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14890, this, time)
    }

    /**
     * The listener may be null. It is handed over as is, with no wrapping or check.
     */
    fun setClickListener(listener: View.OnClickListener?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14889, this, listener)
    }

    fun setBaiduAd(response: NativeResponse?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14892, this, response)
    }

    fun setTtExpressAd(ad: TTNativeExpressAd?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14891, this, ad)
    }

    fun setGdtAd(data: NativeUnifiedADData?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14886, this, data)
    }

    fun setAdSource(source: AdFeedWrapper?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14885, this, source)
    }

    fun setExtraInfo(info: DownloadTask2?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14888, this, info)
    }

    fun setMaterial(material: AdMaterial?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14887, this, material)
    }

    fun setAdInfo(info: AdInfoHolder?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14882, this, info)
    }

    fun setDisplayView(view: WbDisplayView?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14881, this, view)
    }

    fun setExposed(flag: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14884, this, flag)
    }

    /**
     * Passes the AdPageController, possibly null, as the argument and returns the runtime's
     * Boolean. It is open, so a subclass can apply its own display rule.
     */
    open fun canShow(config: AdPageController?): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14883, this, config)
    }

    fun getDisplayView(): WbDisplayView? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14910, this, null) as WbDisplayView?
    }

    /**
     * Open, unlike the other setters, so a subclass can change how priority is set; its getter
     * getPriority is open too.
     */
    open fun setPriority(value: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14909, this, value)
    }

    fun setSecondaryInfo(info: DownloadTask2?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14912, this, info)
    }

    fun setClicked(flag: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14911, this, flag)
    }

    fun isExposed(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14906, this, null)
    }

    fun getSecondaryInfo(): DownloadTask2? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14905, this, null) as DownloadTask2?
    }

    /**
     * No field in this class holds this value, so it exists only through the runtime call. The
     * same applies to getUnitId and getRequestId.
     */
    fun getAdId(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14908, this, null) as String?
    }

    fun setPosition(value: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14907, this, value)
    }

    fun setLoaded(flag: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14902, this, flag)
    }

    fun isClicked(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14901, this, null)
    }

    /**
     * Takes no argument. Subclasses that override it must call super to keep the runtime
     * behaviour; the same holds for onClick and onDestroy.
     */
    open fun onShow() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14904, this, null)
    }

    fun setAdStyle(value: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14903, this, value)
    }

    fun setEnabled(flag: Boolean) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14898, this, flag)
    }

    open fun isPriorityAd(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14897, this, null)
    }

    open fun getLogoUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14900, this, null) as String?
    }

    fun setState(value: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14899, this, value)
    }

    fun isEnabled(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14862, this, null)
    }

    fun getClickListener(): View.OnClickListener? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14861, this, null) as View.OnClickListener?
    }

    open fun isLiked(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14864, this, null)
    }

    open fun getVideoUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14863, this, null) as String?
    }

    fun getAdStyle(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14858, this, null)
    }

    open fun getCoverUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14857, this, null) as String?
    }

    open fun isVisible(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14860, this, null)
    }

    open fun getActionText(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14859, this, null) as String?
    }

    open fun onClick() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14854, this, null)
    }

    open fun getAdTag(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14853, this, null) as String?
    }

    open fun onDestroy() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14856, this, null)
    }

    fun getState(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14855, this, null)
    }

    /**
     * Final, unlike onDestroy, so subclasses cannot change what release does.
     */
    fun release() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14850, this, null)
    }

    open fun getPackageName(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14849, this, null) as String?
    }

    fun getUnitId(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14852, this, null) as String?
    }

    open fun getPriority(): Int {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-14851, this, null)
    }

    fun getButtonText(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14878, this, null) as String?
    }

    fun getCreative(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14877, this, null) as String?
    }

    fun getSourceTitle(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14880, this, null) as String?
    }

    fun getAppName(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14879, this, null) as String?
    }

    fun isValid(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14874, this, null)
    }

    fun getDeepLinkUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14873, this, null) as String?
    }

    fun getDownloadUrl(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14876, this, null) as String?
    }

    /**
     * The result is cast to a non-null String, so a null from the runtime throws here instead of
     * being returned. Logging and string templates that print this item go through this call.
     */
    override fun toString(): String {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14875, this, null) as String
    }

    fun getBrandName(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14870, this, null) as String?
    }

    fun getBaiduAd(): NativeResponse? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14869, this, null) as NativeResponse?
    }

    fun getAdContainer(): AdContainer? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14872, this, null) as AdContainer?
    }

    /**
     * The only method here that returns a Long. It takes no argument.
     */
    fun getTimestamp(): Long {
        return Abeea493da710e86f057a62a687a9b222071bade0.j(-14871, this, null)
    }

    /**
     * Another Boolean check answered only by the runtime, like isReady, isValid and isAvailable.
     */
    fun isFinished(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14866, this, null)
    }

    fun getRequestId(): String? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14865, this, null) as String?
    }
}
