/*
 * Renders the bookshelf as a grid, turning each BookShelfItem into one of several card layouts:
 * books, local txt files, feeds, net books, videos, scene recommendations and several kinds of
 * advert. Each card also gets its clicks, long-press menus and download progress wired up.
 * createItemViewHolder maps the integer view type to a layout and a holder class.
 * bindItemViewHolder then dispatches on the holder's class to a content bind method and, for most
 * cards, a listener bind method. State shared with the parent adapter (items, readHistory,
 * activity) is read during binding and, for activity, again when listeners fire. setupSpanSize
 * must be given the grid's layout manager so that scene rows take the whole width.
 */
package com.ixlefen

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecord
import com.android.zhuishushenqi.model.db.dbmodel.BookFile
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo
import com.android.zhuishushenqi.model.event.BookSyncEvent
import com.android.zhuishushenqi.module.advert.topon.TopOnNativeAdRender
import com.android.zhuishushenqi.module.booksshelf.scene.Book
import com.android.zhuishushenqi.module.booksshelf.scene.SceneBookGridItemView
import com.anythink.core.api.ATAdAppInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer
import com.sollalix.zhuishushenqi.advert.topon.TopOnAdvertContainer
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer
import com.sollalix.zhuishushenqi.model.Advert
import com.sollalix.zhuishushenqi.model.BookFeed
import com.sollalix.zhuishushenqi.model.InsideLink
import com.sollalix.zhuishushenqi.model.InsideLinkType
import com.sollalix.zhuishushenqi.model.TxtFileObject
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam
import com.sollalix.zhuishushenqi.teenager.activity.TeenagerModeHomeActivity
import com.sollalix.zhuishushenqi.ui.PermissionActivity
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity
import com.sollalix.zhuishushenqi.ui.feed.FeedIntroActivity
import com.sollalix.zhuishushenqi.ui.feed.FeedListActivity
import com.sollalix.zhuishushenqi.ui.home.HomeActivity
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert
import com.sollalix.zhuishushenqi.widget.BookShelfFlagView
import com.sollalix.zhuishushenqi.widget.CoverLoadingLayer
import com.sollalix.zhuishushenqi.widget.CoverView
import com.zhuishushenqi.R
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean
import java.io.File

/**
 * 书架页面 Adapter
 */
open class BookShelfGridAdapter : BookShelfListAdapter {

    /**
     * Passes the shelf items straight to BookShelfListAdapter; no further state is set up here.
     */
    constructor(items: List<BookShelfItem>) : super(items) {

    }

    /**
     * Builds the red "continue reading" line. A title of 13 or more characters is cut to its first
     * 13 and gets "..." appended; a 7x13 dp arrow icon is then appended as an ImageSpan. For
     * example, a 20-character title becomes 13 characters, "..." and the arrow, while a
     * 12-character title is kept whole. If the icon drawable cannot be loaded, the text is
     * returned without the arrow. Resources are resolved through the parent adapter's activity.
     */
    fun buildContinueReadTitle(titles: String): CharSequence {
        var title = titles
        if (title.length >= 13) {
            title = title.substring(0, 13)
            title = "$title..."
        }
        val builder = SpannableStringBuilder(title)

        val drawable: Drawable? =
            ContextCompat.getDrawable(activity, R.drawable.icon_arrow_continue_read)
        if (drawable == null) {
            return builder
        }
        // The bounds must be set before the drawable goes into the ImageSpan, which draws it at
        // these bounds; DensityUtil2 converts the dp sizes to pixels for the current screen.
        val width: Int = DensityUtil2.dp2px(7f)
        val height: Int = DensityUtil2.dp2px(13f)
        drawable.setBounds(0, 0, width, height)

        val imageSpan = ImageSpan(drawable)

        // The placeholder characters are never visible: the span covers their whole length, so
        // together they are drawn as the single arrow image.
        val imgSpan = "占位"
        val spannableString = SpannableString(imgSpan)
        spannableString.setSpan(imageSpan, 0, imgSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(spannableString)
        return builder
    }

    /**
     * Footer row holder. bindItemViewHolder returns early for it, so all of its behaviour is set
     * once in createFooterViewHolder.
     */
    class FooterHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Caches the views of a normal book card inflated from list_item_grid_shelf_book; a null
     * itemView fails at construction because of the !! in the superclass call.
     */
    class BookGridHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        var coverView: CoverView = itemView!!.findViewById(R.id.iv_cover)

        var handIcon: ImageView = itemView!!.findViewById(R.id.iv_hand)

        var titleView: TextView = itemView!!.findViewById(R.id.tv_title)

        var descView: TextView = itemView!!.findViewById(R.id.tv_desc)

        var topIcon: ImageView = itemView!!.findViewById(R.id.iv_top)

        var flagView: BookShelfFlagView = itemView!!.findViewById(R.id.fv_flag)

        /**
         * Download progress overlay on the cover, driven by bindDownloadState, which reports
         * overlay events back through DownloadCoverListener.
         */
        var coverLoading: CoverLoadingLayer = itemView!!.findViewById(R.id.cover_loading)

    }

    /**
     * Local txt file card. bindTxtHolder uses containerLayout's background colour to set pinned
     * files apart.
     */
    class TxtHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var titleView: TextView = itemView!!.findViewById(R.id.tv_title)

        var descView: TextView = itemView!!.findViewById(R.id.tv_desc)

        var containerLayout: ConstraintLayout = itemView!!.findViewById(R.id.cl_container)
    }

    /**
     * Feed card. descView shows the feed title, and bindFeedHolder sets flagView to type 4 or 0.
     */
    class FeedHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var descView: TextView = itemView!!.findViewById(R.id.tv_desc)

        var flagView: BookShelfFlagView = itemView!!.findViewById(R.id.fv_flag)
    }

    /**
     * Caches the views of a net book row inflated from list_item_shelf_book_net. bindNetBook fills
     * every view except checkBox and shelfContainer.
     */
    class NetBookHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var coverView: CoverView = itemView!!.findViewById(R.id.cover)

        var titleView: TextView = itemView!!.findViewById(R.id.title)

        var sourceView: TextView = itemView!!.findViewById(R.id.tv_source_url)

        var chapterView: TextView = itemView!!.findViewById(R.id.tv_read_chapter)

        var topView: View = itemView!!.findViewById(R.id.top)

        @JvmField
        var checkBox: CheckBox = itemView!!.findViewById(R.id.checked)

        var shelfContainer = itemView!!.findViewById(R.id.shelf_book_container) as LinearLayout

    }

    /**
     * Holder for the full-width scene row (view type 7), with a title, a close icon, three book
     * slots and a "more" link.
     */
    class SceneHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {

        var titleView: TextView = itemView!!.findViewById(R.id.tv_title)

        var closeIcon: ImageView = itemView!!.findViewById(R.id.iv_close)

        var sceneBook1View: SceneBookGridItemView = itemView!!.findViewById(R.id.iv_scene_book1)

        var sceneBook2View: SceneBookGridItemView = itemView!!.findViewById(R.id.iv_scene_book2)

        var sceneBook3View: SceneBookGridItemView = itemView!!.findViewById(R.id.iv_scene_book3)

        var moreView: TextView = itemView!!.findViewById(R.id.tv_more)

        /**
         * Fills the title and the three slots, passing slot numbers 1 to 3, only when the scene
         * has at least three books; with fewer, nothing here is changed. sceneBook must be
         * non-null, or the !! throws.
         */
        fun bindBooks(bookShelf: BookShelfItem) {
            if (bookShelf.sceneBook!!.books.size >= 3) {
                titleView.text = CommonUtils.nullToEmpty(bookShelf.sceneBook!!.title)
                sceneBook1View.bindBook(bookShelf.sceneBook!!.books[0], 1)
                sceneBook2View.bindBook(bookShelf.sceneBook!!.books[1], 2)
                sceneBook3View.bindBook(bookShelf.sceneBook!!.books[2], 3)
            }
        }

    }

    /**
     * Self-rendered advert card. The version view and appGroup are shown only for app-download
     * adverts that carry compliance info, which bindAdvert decides.
     */
    class AdvertHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var titleView: TextView = itemView!!.findViewById(R.id.tv_title)

        var coverView: ImageView = itemView!!.findViewById(R.id.iv_cover)

        // 广告角标
        val adTypeIcon: ImageView = itemView!!.findViewById(R.id.ad_type_iv)

        var contentLayout: ConstraintLayout = itemView!!.findViewById(R.id.cl_content)

        var closeView: ImageView = itemView!!.findViewById(R.id.iv_ad_close)

        var companyView: TextView = itemView!!.findViewById(R.id.tv_company)

        var versionView: TextView = itemView!!.findViewById(R.id.tv_version)

        var functionView: TextView = itemView!!.findViewById(R.id.tv_function)

        var permissionView: TextView = itemView!!.findViewById(R.id.tv_permission)

        var privacyView: TextView = itemView!!.findViewById(R.id.tv_privacy)

        /**
         * appGroup is a ConstraintLayout Group, so a single visibility change toggles every view
         * it references.
         */
        var appGroup: Group = itemView!!.findViewById(R.id.group_app)

    }

    /**
     * Hosts an ATNativeAdView. The visible card body is inflated by the renderer on each render,
     * not by this holder's own layout.
     */
    class TopOnAdHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var adView: ATNativeAdView = itemView!!.findViewById(R.id.topon_native_view)

        var closeView: View = itemView!!.findViewById(R.id.topon_ad_close)

        /**
         * Each holder has its own renderer, so the view references the renderer caches belong to
         * this holder's ad view and are replaced on every render.
         */
        var renderer: TopOnAdRenderer = TopOnAdRenderer()

        /**
         * Implements TopOnNativeAdRender. renderAd inflates a fresh card layout, copies the ad
         * material into it, lists the views for the SDK in an ATNativePrepareInfo and attaches the
         * card to the ATNativeAdView. All view fields start null and are filled by bindAdViews.
         * getClickableViews and bindMaterial therefore rely on inflateAdView having run first in
         * the same render.
         */
        class TopOnAdRenderer : TopOnNativeAdRender {
            var titleView: TextView? = null
            var coverView: ImageView? = null
            var contentLayout: ConstraintLayout? = null
            var companyView: TextView? = null
            var versionView: TextView? = null
            var functionView: TextView? = null
            var permissionView: TextView? = null
            var privacyView: TextView? = null
            var adTypeIcon: ImageView? = null
            var appGroup: Group? = null
            var adRootView: View? = null
            // Set by inflateAdView and read later by bindMaterial to choose the title text and the
            // corner icon; it is -1 when the ad carried no adInfo.
            var networkFirmId = 0

            // Only the content layout is offered as the clickable region. contentLayout is
            // non-null only after bindAdViews has run, and the !! throws before that.
            override fun getClickableViews(): List<View> {
                val list: MutableList<View> = ArrayList()
                list.add(contentLayout!!)
                return list
            }

            // The order is required. The card is inflated before bindMaterial fills it and before
            // getClickableViews reads contentLayout. renderAdContainer attaches adRootView to the
            // native view before prepare registers the views listed in the prepare info. onResume
            // comes last. An exception at any step is printed and swallowed, so a failed render
            // never reaches the adapter.
            override fun renderAd(atNativeAdView: ATNativeAdView, adData: NativeAd) {
                try {
                    val adInfo = adData.adInfo
                    val id = adInfo?.networkFirmId ?: -1
                    inflateAdView(atNativeAdView.context, id)
                    val atNativePrepareInfo = ATNativePrepareInfo()
                    val nativeMaterial = adData.adMaterial
                    bindMaterial(nativeMaterial, atNativePrepareInfo)
                    adData.renderAdContainer(atNativeAdView, adRootView)
                    adData.prepare(atNativeAdView, atNativePrepareInfo)
                    adData.onResume()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Detaches the previous root from whatever parent holds it, then inflates a new one
            // with no parent, so it has no layout params until renderAdContainer places it. Next
            // it records the network id and looks up the child views of the new root.
            fun inflateAdView(
                context: Context,
                id: Int
            ) {
                (adRootView?.parent as? ViewGroup)?.removeView(adRootView)
                adRootView =
                    LayoutInflater.from(context).inflate(
                        R.layout.list_item_grid_shelf_advert_topon,
                        null
                    )
                networkFirmId = id
                (adRootView?.parent as? ViewGroup)?.removeView(adRootView)
                adRootView?.let { bindAdViews(it) }
            }

            // Rebinds every cached child view to the new root; the ids come from
            // list_item_grid_shelf_advert_topon.
            fun bindAdViews(adRootView: View) {
                contentLayout = adRootView.findViewById(R.id.cl_content)
                titleView = adRootView.findViewById(R.id.tv_title)
                coverView = adRootView.findViewById(R.id.iv_cover)
                companyView = adRootView.findViewById(R.id.tv_company)
                versionView = adRootView.findViewById(R.id.tv_version)
                functionView = adRootView.findViewById(R.id.tv_function)
                permissionView = adRootView.findViewById(R.id.tv_permission)
                privacyView = adRootView.findViewById(R.id.tv_privacy)
                adTypeIcon = adRootView.findViewById(R.id.ad_type_iv)
                appGroup = adRootView.findViewById(R.id.group_app)
            }

            fun bindMaterial(
                material: ATNativeMaterial,
                info: ATNativePrepareInfo
            ) {
                // network 22 shows the description text in place of the title
                if (22 == networkFirmId) {
                    titleView?.let {
                        // When descriptionText is null, the elvis operator falls back to the
                        // title.
                        it.text = material.descriptionText ?: material.title
                    }
                } else {
                    titleView?.text = material.title
                }
                // Falls back to the icon image when mainImageUrl is null or empty, so an ad with
                // only an icon shows that icon in the cover slot.
                var imgUrl = material.mainImageUrl
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = material.iconImageUrl
                }
                // Within this renderer the cover always gets the wide 16:9 layout, whereas
                // applyAdCoverStyle picks wide or portrait from the advert.
                coverView?.let { ShelfCoverStyler.applyWideCoverTo(coverStyler, it) }
                ImageLoader.getInstance().display(coverView, imgUrl)
                // getCornerIcon in the parent adapter chooses the badge from the network id, which
                // is -1 when adInfo was missing.
                adTypeIcon?.setImageResource(BookShelfListAdapter.getCornerIcon(networkFirmId))

                // Tells the SDK which views hold the title, the main image and the clickable area;
                // the choice view gets 0x0 layout params, so it takes up no space.
                info.setTitleView(titleView)
                info.setMainImageView(coverView)
                info.setChoiceViewLayoutParams(FrameLayout.LayoutParams(0, 0))
                info.setClickViewList(getClickableViews())

                // The version text and the app-link group are toggled together. When adAppInfo is
                // null, both are GONE and no link listeners are set.
                if (material.adAppInfo != null) {
                    versionView?.visibility = View.VISIBLE
                    appGroup?.visibility = View.VISIBLE
                    bindDeveloperVersion(
                        companyView,
                        versionView,
                        material.adAppInfo
                    )
                    bindAppLinks(
                        functionView,
                        permissionView,
                        privacyView,
                        material.adAppInfo
                    )
                } else {
                    versionView?.visibility = View.GONE
                    appGroup?.visibility = View.GONE
                }
            }

            // Writes labelled publisher and version strings; a null view is skipped without
            // touching the other.
            fun bindDeveloperVersion(
                developerView: TextView?, versionView: TextView?,
                adAppInfo: ATAdAppInfo
            ) {
                developerView?.let {
                    it.text = "${"开发者："}${adAppInfo.publisher}"
                }
                versionView?.let {
                    it.text = "${"版本："}${adAppInfo.appVersion}"
                }
            }

            // Each link opens a web page through IntentFactory.createHeartModeWebIntent, with its
            // own title and the matching URL from adAppInfo. The URL is read when the click
            // happens, and the click is reported to the Sensors tracker after the activity starts.
            fun bindAppLinks(
                functionView: TextView?, permissionView: TextView?,
                privacyView: TextView?, adAppInfo: ATAdAppInfo
            ) {
                functionView?.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        // functionView can be used without a null check here because this listener
                        // is only ever set through ?. on that same non-null view; the other two
                        // links follow the same pattern.
                        val context = functionView.context
                        context.startActivity(
                            IntentFactory.createHeartModeWebIntent(
                                context,
                                "功能",
                                adAppInfo.functionUrl
                            )
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
                permissionView?.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        val context = permissionView.context
                        context.startActivity(
                            IntentFactory.createHeartModeWebIntent(
                                context,
                                "权限",
                                adAppInfo.appPermissonUrl
                            )
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
                privacyView?.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        val context = privacyView.context
                        context.startActivity(
                            IntentFactory.createHeartModeWebIntent(
                                context,
                                "隐私",
                                adAppInfo.appPrivacyUrl
                            )
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
            }
        }
    }

    /**
     * Video card holder. It has the same cover, title, description and pin views as BookGridHolder
     * but no hand icon.
     */
    class VideoHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var titleView: TextView = itemView!!.findViewById(R.id.tv_title)

        var descView: TextView = itemView!!.findViewById(R.id.tv_desc)

        var topIcon: ImageView = itemView!!.findViewById(R.id.iv_top)

        var flagView: BookShelfFlagView = itemView!!.findViewById(R.id.fv_flag)

        var coverView: CoverView = itemView!!.findViewById(R.id.iv_cover)

        var coverLoading: CoverLoadingLayer = itemView!!.findViewById(R.id.cover_loading)
    }

    /**
     * Marks the advert read both on the object itself and through AdvertDataManager.
     */
    private fun markAdvertRead(advert: Advert) {
        advert.isRead = true
        AdvertDataManager.getInstance().markAdvertRead(advert)
    }

    /**
     * Shows the item menu for every card type, not only adverts. The dialog receives this adapter,
     * the item and its position, and the menu labels passed in decide which entries appear.
     */
    private fun showAdMenu(menuItems: Array<String>, item: BookShelfItem, position: Int) {
        BookShelfMenuDialog().apply {
            setActivity(this@BookShelfGridAdapter.activity)
            setAdapter(this@BookShelfGridAdapter)
            showItemMenu(menuItems, item, position)
        }
    }

    /**
     * Runs on every bindAdvert. When the advert's inside link parses to a BOOK link,
     * ReadRecordUpdater updates that book's record with the link value, 1 and the current time.
     * Empty links, other link types and a null parse result do nothing. Exceptions are printed and
     * dropped so that binding continues.
     */
    private fun reportBookLink(advert: Advert?) {
        try {
            advert?.let {
                val link = it.insideLink
                if (!TextUtils.isEmpty(link)) {
                    val insideLink: InsideLink? =
                        InsideLinkParser().parseInsideLink(link)
                    if (insideLink != null && insideLink.type == InsideLinkType.BOOK) {
                        ReadRecordUpdater.updateRecord(insideLink.value, 1, System.currentTimeMillis())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TouTiao and Gdt adverts are excluded because bindAdvert passes their content layout to their
     * own container registration calls. Every other non-null advert gets a plain click listener in
     * bindAdvertClick.
     */
    private fun isAdvertClickable(advert: Advert?): Boolean {
        return advert != null
                && (advert !is TouTiaoAdverContainer.TouTiaoAdvert)
                && (advert !is GdtAdvertContainer.GdtAdvert)
    }

    /**
     * The contentType string is compared exactly; an item with no read record yields null and so
     * false. isEpub works the same way.
     */
    private fun isPicture(item: BookShelfItem): Boolean {
        return item.getReadRecord()?.contentType == "picture"
    }

    private fun isEpub(item: BookShelfItem): Boolean {
        return item.getReadRecord()?.contentType == "epub"
    }

    /**
     * Reports a recommendation click and then a book exposure, both with a bean tagged for the
     * grid's bottom recommendation area and the slot position (1 to 3 from bindSceneClicks). Only
     * after that does it open NewBookInfoActivity for the book id. Because the analytics calls
     * come first, an exception in them stops the navigation.
     */
    private fun openGridBookInfo(book: Book, position: Int) {
        val sensorsBookExtraBean = SensorsBookExtraBean()
            .setBook_id(book.id)
            .setPage_name("书架")
            .setPage_area("书架底部推荐")
            .setPage_tag("宫格模式")
            .setBook_show_type("两行简介")
            .setPosition_index(position)
            .setRecommend_type(book.recommendType)
            .setRecommend_from(book.recommendFrom)
            .setUser_preference(book.userPreference)
        sensorsBookExtraBean.setScore_type(book.scoreType)
        BookSensorsReporter.trackRecommendClick(sensorsBookExtraBean)
        val descStr = "书籍曝光"
        // !book.isSerial is passed, so the flag sent is the inverse of the book's isSerial value.
        BookSensorsReporter.trackBookExposure(
            descStr, book.id, book.title, "书架推荐位",
            null, position, null,
            book.allowFree,
            !book.isSerial, null, sensorsBookExtraBean
        )
        val intent = NewBookInfoActivity.createIntent(activity, book.id)
        activity.startActivity(intent)
    }

    /**
     * Uses the wide 16:9 cover when advert.isHorizontal() is true, otherwise the portrait 9:16 cover.
     */
    fun applyAdCoverStyle(coverView: ImageView, advert: Advert) {
        if (advert.isHorizontal()) {
            ShelfCoverStyler.applyWideCoverTo(coverStyler, coverView)
        } else {
            ShelfCoverStyler.applyPortraitCoverTo(
                coverStyler,
                coverView
            )
        }
    }

    /**
     * Installs a lookup in which view type 7 (the scene row) takes spanCount columns and every
     * other position takes one. On a 3-column grid, a scene row fills a whole row and books sit
     * three to a row. spanCount is read each time getSpanSize runs, so a later change to the
     * column count is picked up.
     */
    fun setupSpanSize(layoutManager: GridLayoutManager) {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                // scene recommendations take the whole row
                return if (type == 7) {
                    layoutManager.spanCount
                } else 1
            }

        }
    }

    /**
     * Maps view types to layouts and holders: 0 book, 1 self-rendered advert, 2 txt file, 3 feed,
     * 5 net book, 6 TopOn advert, 7 scene row, 8 video. Type 4 and any other unlisted value return
     * null.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val itemView: View?
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                itemView = inflater.inflate(R.layout.list_item_grid_shelf_book, parent, false)
                BookGridHolder(itemView)
            }

            1 -> {
                itemView = inflater.inflate(R.layout.list_item_grid_shelf_advert, parent, false)
                AdvertHolder(itemView)
            }

            2 -> {
                itemView = inflater.inflate(R.layout.list_item_grid_shelf_txt, parent, false)
                TxtHolder(itemView)
            }

            3 -> {
                itemView = inflater.inflate(R.layout.list_item_grid_shelf_feed, parent, false)
                FeedHolder(itemView)
            }

            5 -> {
                itemView = inflater.inflate(R.layout.list_item_shelf_book_net, parent, false)
                //网文
                NetBookHolder(itemView)
            }

            // TopOn cards inflate a wrapper layout that contains the ATNativeAdView; the card body
            // comes from the renderer at bind time.
            6 -> {
                val tmpView =
                    inflater.inflate(R.layout.list_item_grid_shelf_topon_ad_adapter, parent, false)
                TopOnAdHolder(tmpView)
            }

            7 -> {
                itemView = inflater.inflate(R.layout.list_item_grid_shelf_scene_book, parent, false)
                SceneHolder(itemView)
            }

            8 -> {
                itemView = inflater.inflate(R.layout.list_item_grid_shelf_video, parent, false)
                VideoHolder(itemView)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Inflates the grid footer, tags its root "item_footer" and sets one click handler on
     * fl_content; viewType is not used.
     */
    override fun createFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.book_shelf_grid_footview, parent, false)
        itemView.tag = "item_footer"
        val flContent = itemView.findViewById<View>(R.id.fl_content)
        flContent.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                val context = itemView.context
                // Outside teenager mode, the click acts only in a HomeActivity: it logs the button
                // click, calls Y4 and posts HomeTabEvent(true). In teenager mode only a
                // TeenagerModeHomeActivity reacts, by returning to its first tab. In any other
                // host, the click only reaches the Sensors tracker.
                if (!TeenagerModeHelper.isTeenagerModeOn()) {
                    if (context is HomeActivity) {
                        StatisticsTracker.trackButtonClickDetail(null, "书架", null, null, null, null, "添加你喜欢的小说")
                        context.Y4()
                        BusProvider.getDefault().postEvent(HomeTabEvent(true))
                    }
                } else {
                    if (context is TeenagerModeHomeActivity) {
                        context.resetToFirstTab()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        return FooterHolder(itemView)
    }

    /**
     * Replaces the list reference; the RecyclerView is not notified here.
     */
    override fun setBookShelves(bookShelves: List<BookShelfItem>) {
        this.items = bookShelves
    }

    /**
     * bindBookGrid and bindVideoHolder read readHistory to choose the continue-reading style, so
     * cards already on screen keep their old style until they are bound again.
     */
    override fun setReadHistory(historyInfo: ReadHistoryInfo?) {
        this.readHistory = historyInfo
    }

    /**
     * Returns a new list with every type-1 item left out; for example, items of types [0, 1, 0, 7]
     * give the three other items in their original order. If items is null, null is returned. If
     * the loop throws, the exception is printed and the items collected so far are returned.
     */
    override fun getNormalItems(): List<BookShelfItem>? {
        val shelves =
            this.items ?: return this.items
        val list: MutableList<BookShelfItem> =
            ArrayList()
        try {
            for (item in shelves) {
                val itemType = item.type
                // type 1 is an advert
                if (itemType != 1) {
                    list.add(item)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Footer holders return before getItem is called. Every other known holder class gets its
     * content bind followed by its listener bind, except TopOnAdHolder, which does both inside
     * bindTopOnAd. A holder of any other class is left untouched.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterHolder) {
            return
        }
        // The cast throws if getItem returns anything other than a BookShelfItem.
        val item = getItem(position) as BookShelfItem
        if (holder is AdvertHolder) {
            bindAdvert(holder, item, position)
            bindAdvertClick(holder, item, position)
        } else if (holder is BookGridHolder) {
            bindBookGrid(holder, item, position)
            bindBookLongClick(holder, item, position)
        } else if (holder is FeedHolder) {
            bindFeedHolder(holder, item, position)
            bindFeedClick(holder, item, position)
        } else if (holder is TxtHolder) {
            bindTxtHolder(holder, item, position)
            bindTxtClick(holder, item, position)
        } else if (holder is NetBookHolder) {
            bindNetBook(holder, item, position)
            bindNetBookNoop(holder, item, position)
        } else if (holder is TopOnAdHolder) {
            bindTopOnAd(holder, item, position)
        } else if (holder is SceneHolder) {
            bindSceneBooks(holder, item, position)
            bindSceneClicks(holder, item, position)
        } else if (holder is VideoHolder) {
            bindVideoHolder(holder, item, position)
            bindVideoClick(holder, item, position)
        }
    }

    companion object {

        /**
         * One styler instance is shared by all adapters and by the nested TopOnAdRenderer, which
         * has no adapter instance and reaches the styler through this companion.
         */
        @JvmField
        val coverStyler: ShelfCoverStyler = ShelfCoverStyler()
    }

    /**
     * Sets cover layout params for a view inside a ConstraintLayout. Both methods replace the
     * view's layout params entirely, so any margins or constraints from XML are discarded.
     */
    class ShelfCoverStyler() {

        /**
         * A width and height of 0 mean match-constraint, so with all four edges tied to the
         * parent, the 9:16 ratio decides the cover's size within the parent.
         */
        fun setPortraitLayout(coverView: ImageView) {
            val layoutParams = ConstraintLayout.LayoutParams(0, 0)
            layoutParams.apply {
                dimensionRatio = "9:16"
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            coverView.layoutParams = layoutParams
        }

        /**
         * Fixed size: the height is 68.12 dp converted to pixels and the width is 16/9 of that
         * height. At a density of 3, the height of 204.36 px becomes 204 and the width of about
         * 363.3 px becomes 363. Constraints to all four parent edges centre the cover.
         */
        fun setWideLayout(coverView: ImageView) {
            val coverHeight: Float = DimenUtil.dp2pxFloat(68.119995f)
            val layoutParams = ConstraintLayout.LayoutParams((1.7777778f * coverHeight).toInt(), coverHeight.toInt())
            layoutParams.apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            coverView.layoutParams = layoutParams
        }

        companion object {
            @JvmStatic
            fun applyWideCoverTo(styler: ShelfCoverStyler, view: ImageView) {
                styler.setWideLayout(view)
            }

            @JvmStatic
            fun applyPortraitCoverTo(styler: ShelfCoverStyler, view: ImageView) {
                styler.setPortraitLayout(view)
            }
        }

    }

    /**
     * Fills a net book row from getNetReadRecord, and the !! throws if the item has none. The
     * source and chapter lines are labels followed by searchUrl and lastChapter. The pin marker is
     * shown only when the record is marked top.
     */
    fun bindNetBook(
        holder: NetBookHolder,
        item: BookShelfItem,
        position: Int
    ) {

        val record = item.getNetReadRecord()

        holder.coverView.setImageUrl(record!!.fullCover, R.drawable.cover_default)

        holder.titleView.text = record.bookName

        holder.sourceView.text = "来源：${record.searchUrl}"

        holder.chapterView.text = "阅读到：${record.lastChapter}"

        holder.topView.visibility = if (record.isTop) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    /**
     * Only delegates to the holder, which decides on its own whether there are enough books to
     * bind.
     */
    fun bindSceneBooks(holder: SceneHolder, item: BookShelfItem, position: Int) {
        holder.bindBooks(item)
    }

    /**
     * The "more" link logs a click and then casts activity to HomeActivity, which throws in any
     * other host, before calling Y4 and posting HomeTabEvent(true). The close icon calls
     * syncBookshelf. The slot listeners are set only when the scene has at least three books. Each
     * of them reads item.sceneBook again at click time and passes its slot number, 1, 2 or 3, as
     * the position.
     */
    fun bindSceneClicks(holder: SceneHolder, item: BookShelfItem, position: Int) {
        holder.moreView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                StatisticsTracker.trackButtonClickDetail(
                    null,
                    "书架",
                    null,
                    "书架底部推荐",
                    null,
                    null,
                    "更多好书"
                )
                val context = activity
                (context as HomeActivity).Y4()
                BusProvider.getDefault().postEvent(HomeTabEvent(true))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        holder.closeIcon.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                syncBookshelf()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        item.sceneBook?.let {
            if (it.books.size >= 3) {
                holder.sceneBook1View.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        openGridBookInfo(item.sceneBook!!.books[0], 1)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
                holder.sceneBook2View.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        openGridBookInfo(item.sceneBook!!.books[1], 2)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
                holder.sceneBook3View.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        openGridBookInfo(item.sceneBook!!.books[2], 3)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
            }
        }

    }

    /**
     * Acts only when the item's advert is a TopOnNativeAd; otherwise the holder is left as it was.
     * The close icon and a long press both open the same two-entry advert menu. The ad view is
     * emptied before bindAdView, so the renderer's new card is the only child.
     * BookShelfAdProcessor is then asked to preload for this position. Any exception in this block
     * is swallowed without logging.
     */
    fun bindTopOnAd(holder: TopOnAdHolder, item: BookShelfItem, position: Int) {

        val ad = item.getAdvert() as? TopOnAdvertContainer.TopOnNativeAd
        ad?.let {

            val showMenu = Runnable {
                val menuItems = arrayOf("删除", "去广告")
                showAdMenu(menuItems, item, position)
            }
            try {
                holder.closeView.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        showMenu.run()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
                holder.itemView.setOnLongClickListener {
                    showMenu.run()
                    // Returning true consumes the long press, so the view does not also handle it
                    // as a click.
                    true
                }
                holder.adView.removeAllViews()
                holder.renderer.let { ad.bindAdView(holder.adView, it) }
                BookShelfAdProcessor.getInstance().preloadAtPosition(position)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Sets the title and cover, reports any book inside link and wires the close icon to the
     * advert menu, then branches on the advert class. Gdt and TouTiao adverts show compliance info
     * when they are apk downloads with appMiitInfo, get their own badge and are registered with
     * their SDK container. Every other advert records a show through recordShow and gets the
     * generic badge. getAdvert must return non-null, or the !! throws.
     */
    fun bindAdvert(holder: AdvertHolder, item: BookShelfItem, position: Int) {
        val advert = item.getAdvert()!!
        val title = holder.titleView
        title.text = advert.title
        applyAdCoverStyle(holder.coverView, advert)
        ImageLoader.getInstance().display(holder.coverView, advert.img)

        reportBookLink(advert)

        holder.closeView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                val menuItems = arrayOf("删除", "去广告")
                showAdMenu(menuItems, item, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        if (advert is GdtAdvertContainer.GdtAdvert) {
            if (advert.isApk && advert.data.appMiitInfo != null) {
                holder.versionView.visibility = View.VISIBLE
                holder.appGroup.visibility = View.VISIBLE
                bindAdvertAppInfo(
                    holder,
                    advert.data.appMiitInfo.authorName,
                    advert.data.appMiitInfo.versionName,
                    advert.data.appMiitInfo.permissionsUrl,
                    advert.data.appMiitInfo.privacyAgreement
                )
            } else {
                holder.versionView.visibility = View.GONE
                holder.appGroup.visibility = View.GONE
            }
            Logger4.logError(tag, "调用曝光方法-gdt")
            val list: MutableList<View> = ArrayList()
            // The content layout is the only view listed as clickable when the Gdt advert is
            // registered.
            list.add(holder.contentLayout)
            holder.adTypeIcon.visibility = View.VISIBLE
            holder.adTypeIcon.setImageResource(R.drawable.icon_gdt_corner)

            val itemView = holder.itemView
            // Registration through GdtAdvertContainer.bindNativeAdToView happens only when the inflated root is a
            // NativeAdContainer.
            if (itemView is NativeAdContainer) {
                GdtAdvertContainer.bindNativeAdToView(
                    activity,
                    advert as BaseAdvert, itemView, list, FrameLayout.LayoutParams(0, 0)
                )
            }
        } else if (advert is TouTiaoAdverContainer.TouTiaoAdvert) {
            if (advert.isApk && advert.data.appMiitInfo != null) {
                holder.versionView.visibility = View.VISIBLE
                holder.appGroup.visibility = View.VISIBLE
                bindAdvertAppInfo(
                    holder,
                    advert.data.appMiitInfo.authorName,
                    advert.data.appMiitInfo.versionName,
                    advert.data.appMiitInfo.permissionsUrl,
                    advert.data.appMiitInfo.privacyAgreement
                )
            } else {
                holder.versionView.visibility = View.GONE
                holder.appGroup.visibility = View.GONE
            }
            // The cast throws if this TouTiao advert's response is not a TTFeedAd; contentLayout
            // is passed as both of the last two view arguments.
            val response: TTFeedAd =
                advert.response as TTFeedAd
            TouTiaoAdverContainer.registerAdInteractionWithFlag(
                advert as BaseAdvert,
                activity,
                response,
                advert.getPosition(),
                advert.isShow,
                holder.contentLayout,
                holder.contentLayout
            )
            // The card is made long-clickable here, while the advert menu itself is attached to
            // contentLayout in bindAdvertClick.
            holder.itemView.isLongClickable = true
            Logger4.logError(tag, "调用曝光方法-toutiao")
            holder.adTypeIcon.visibility = View.VISIBLE
            holder.adTypeIcon.setImageResource(R.drawable.icon_toutiao_corner)

        } else {
            advert.recordShow(activity)
            holder.adTypeIcon.setImageResource(R.drawable.icon_third_corner)
        }
    }

    /**
     * Fills a video card much like bindBookGrid does, but uses getReadingChapterTitle and has no
     * download or hint handling. When readHistory names this book and its last_Chapter differs
     * from the record's chapterCount, the description turns red and gets the arrow; otherwise it
     * is grey plain text. The !! on the record throws if the item has none.
     */
    fun bindVideoHolder(holder: VideoHolder, item: BookShelfItem, position: Int) {

        val record = item.getReadRecord()

        holder.coverView.setImageCorner(5)

        holder.coverView.setImageUrl(record!!.fullCover, R.drawable.cover_default)

        holder.titleView.text = record.title
        if (readHistory != null && readHistory!!.book_Id == record.bookId && readHistory!!.last_Chapter != record.chapterCount) {
            holder.descView.setTextColor(Color.parseColor("#FFD82626"))
            val buildContinueReadTitle = buildContinueReadTitle(BookTitleFormatter.getReadingChapterTitle(item))
            holder.descView.text = buildContinueReadTitle
        } else {
            holder.descView.setTextColor(Color.parseColor("#FF999999"))
            holder.descView.text = BookTitleFormatter.getReadingChapterTitle(item)
        }

        holder.topIcon.visibility = if (record.isTop) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    /**
     * The long-press menu offers unpin or pin according to item.isTop, then delete and batch
     * management. It returns false, leaving the long press unconsumed.
     */
    fun bindVideoClick(holder: VideoHolder, item: BookShelfItem, position: Int) {
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val menuItems: Array<String>
                if (item.isTop) {
                    menuItems = arrayOf("取消置顶", "删除", "批量管理")
                } else {
                    menuItems = arrayOf("置顶", "删除", "批量管理")
                }
                showAdMenu(menuItems, item, position)
                return false
            }
        })

        val record = item.getReadRecord()

        // The record is captured at bind time. A click clears the book's cached Sensors info and
        // opens the video reader through VideoReaderLauncher. If the record was unread, it then
        // clears that flag, saves the record and posts BookSyncEvent so the shelf can refresh.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                if (record != null) {
                    ReaderOtherIntentParam.newInstance(2)
                    SensorsBookInfoHelper.removeFromMemory(record.bookId)
                    VideoReaderLauncher.launch(activity, record, 0, 4, null)
                    if (record.isUnread) {
                        record.isUnread = false
                        BookReadRecordHelper.getInstance().save(record)
                        BusProvider.getDefault().postEvent(BookSyncEvent())
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * getBookFeed must be non-null. The flag type is 4 when the feed isFat and 0 otherwise, so a
     * recycled card always has the flag reset.
     */
    fun bindFeedHolder(holder: FeedHolder, item: BookShelfItem, position: Int) {

        val feed: BookFeed = item.getBookFeed()!!
        val descView = holder.descView
        descView.text = feed.title
        val flagView = holder.flagView
        if (feed.isFat) {
            flagView.setType(4)
        } else {
            flagView.setType(0)
        }
    }

    /**
     * Opens FeedIntroActivity when the "feed_intro" preference reads true and FeedListActivity
     * otherwise; the preference is read at click time.
     */
    fun bindFeedClick(holder: FeedHolder, item: BookShelfItem, position: Int) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                val intent: Intent
                if (SharedPreferencesUtil.getBoolean(holder.itemView.context, "feed_intro")) {
                    intent = Intent(holder.itemView.context, FeedIntroActivity::class.java)
                } else {
                    intent = Intent(holder.itemView.context, FeedListActivity::class.java)
                }
                holder.itemView.context.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    fun bindNetBookNoop(holder: NetBookHolder, item: BookShelfItem, position: Int) {
    }

    /**
     * A long press on the content layout opens the advert menu. A click listener is added only for
     * adverts that pass isAdvertClickable, and the same check is made again when the click fires.
     * The first click on an unread advert marks it read and calls notifyItemChanged with the
     * position captured at bind time, so the card is bound again.
     */
    fun bindAdvertClick(holder: AdvertHolder, item: BookShelfItem, position: Int) {
        holder.contentLayout.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val menuItems = arrayOf("删除", "去广告")
                showAdMenu(menuItems, item, position)
                return false
            }
        })
        holder.itemView.context
        val advert: Advert? = item.getAdvert()
        if (isAdvertClickable(advert)) {
            holder.contentLayout.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    if (isAdvertClickable(advert)) {
                        advert!!.processClick(holder.itemView)
                        if (!advert.isRead) {
                            markAdvertRead(advert)
                            notifyItemChanged(position)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            })
        }
    }

    /**
     * Writes the developer and version labels and links the permission and privacy views to web
     * pages through the adapter's activity; unlike the TopOn renderer, no function link is set.
     */
    fun bindAdvertAppInfo(
        holder: AdvertHolder,
        company: String,
        versionName: String,
        permissionUrl: String,
        privacyUrl: String
    ) {
        val versionView = holder.versionView
        val companyView = holder.companyView
        companyView.text = "开发者：${company}"
        versionView.text = "版本号：${versionName}"
        val permissionView = holder.permissionView
        permissionView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                activity.startActivity(IntentFactory.createHeartModeWebIntent(activity, "权限", permissionUrl))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        val privacyView = holder.privacyView
        privacyView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                activity.startActivity(IntentFactory.createHeartModeWebIntent(activity, "隐私", privacyUrl))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * getBookFile must be non-null. Pinned files get a translucent grey background and others get
     * white, so recycled cards never keep a stale tint.
     */
    fun bindTxtHolder(holder: TxtHolder, item: BookShelfItem, position: Int) {
        val file: BookFile = item.getBookFile()!!
        holder.titleView.text = file.name
        if (file.isTop) {
            holder.containerLayout.setBackgroundColor(Color.parseColor("#63F0F0F5"))
        } else {
            holder.containerLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        }
    }

    /**
     * A click passes three gates in order: storage permission, reader availability and file
     * existence. Permission counts as present when StorageUtils reports it, when the SDK is below
     * 23, when activity is null or when WRITE_EXTERNAL_STORAGE is granted. Otherwise
     * PermissionActivity is started with the WRITE_SDCARD request and the click ends. Because run
     * is inline, the return inside it exits onClick itself. Every exit path reports the click to
     * the Sensors tracker.
     */
    fun bindTxtClick(holder: TxtHolder, item: BookShelfItem, position: Int) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                val file = item.getBookFile()
                run {
                    if (StorageUtils.hasStoragePermission() || Build.VERSION.SDK_INT < 23) {
                    } else if (activity == null || ContextCompat.checkSelfPermission(
                            activity,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                    } else {
                        val intent = Intent(activity, PermissionActivity::class.java)
                        intent.putExtra(PermissionActivity.isForceKey, false)
                        intent.putExtra("Permission", "WRITE_SDCARD")
                        activity.startActivity(intent)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
                try {
                    // When ReaderLauncher.canOpen returns false, the click ends without feedback
                    // to the user.
                    if (!ReaderLauncher.canOpen(activity)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // file!! throws if the item has no book file; that exception is caught and
                    // printed below.
                    if (File(file!!.filePath).exists()) {
                        val bookInfo = ReaderIntentBookInfo()
                        bookInfo.filePath = file.pathAndName
                        bookInfo.fileName = file.name
                        bookInfo.txtLocalFlag = "TXT_LOCAL_FLAG"
                        // When ReaderOpenChecker.isOpenTooSoon() returns true, the reader is not started.
                        if (ReaderOpenChecker.isOpenTooSoon()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                        // The reader is started only while the activity is not finishing, so a
                        // click that arrives during teardown opens nothing.
                        if (!ActivityUtils.isActivityFinished(activity)) {
                            activity.startActivity(
                                ReaderIntentBuilder.createIntent(
                                    activity,
                                    ReaderNewActivity::class.java,
                                    bookInfo
                                )
                            )
                        }
                    } else {
                        // A missing file is reported, its shelf entry is deleted through
                        // TxtFileObject and BookSyncEvent is posted so the shelf can reload.
                        ToastUtil.show(activity, "书籍不存在")
                        TxtFileObject.delete(file)
                        BusProvider.getDefault().postEvent(BookSyncEvent())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val menuItems: Array<String>
                if (item.isTop) {
                    menuItems = arrayOf("取消置顶", "删除", "批量管理")
                } else {
                    menuItems = arrayOf("置顶", "删除", "批量管理")
                }
                showAdMenu(menuItems, item, position)
                return false
            }
        })
    }

    /**
     * The long-press menu has five or six entries. The cache-whole-book entry is left out for epub
     * and picture books, and the first entry is unpin or pin according to item.isTop. A click
     * opens the reader through ReaderLauncher with a ReaderOtherIntentParam of 2. If the record
     * was unread, the click then clears the flag, saves the record and posts BookSyncEvent.
     */
    fun bindBookLongClick(holder: BookGridHolder, item: BookShelfItem, position: Int) {
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val isEpub = isEpub(item)
                val isPic = isPicture(item)
                run {
                    var menuItems: Array<String>
                    if (item.isTop) {
                        if (isEpub || isPic) {
                            menuItems = arrayOf("取消置顶", "书籍详情", "移入养肥区", "删除", "批量管理")
                        } else {
                            menuItems = arrayOf("取消置顶", "书籍详情", "移入养肥区", "缓存全本", "删除", "批量管理")
                        }
                    } else {
                        if (isEpub || isPic) {
                            menuItems = arrayOf("置顶", "书籍详情", "移入养肥区", "删除", "批量管理")
                        } else {
                            menuItems = arrayOf("置顶", "书籍详情", "移入养肥区", "缓存全本", "删除", "批量管理")
                        }
                    }
                    showAdMenu(menuItems, item, position)
                }
                return false
            }
        })
        val record: BookReadRecord? = item.getReadRecord()
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                if (record != null) {
                    val otherParam =
                        ReaderOtherIntentParam.newInstance(2)
                    SensorsBookInfoHelper.removeFromMemory(record.bookId)
                    ReaderLauncher.with(activity, otherParam).open(record)
                    if (record.isUnread) {
                        record.isUnread = false
                        BookReadRecordHelper.getInstance()
                            .save(record)
                        BusProvider.getDefault().postEvent(
                            BookSyncEvent()
                        )
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * Sets the cover overlay from the caller's flag or from the stored download record.
     */
    fun bindDownloadState(
        holder: BookGridHolder,
        bookId: String,
        isDownloaded: Boolean
    ) {

        // When CommonUtils.isValidBookId rejects the id, the caller's isDownloaded flag alone picks the cover
        // state and no download record is read.
        if (!CommonUtils.isValidBookId(bookId)) {
            if (isDownloaded) {
                holder.coverLoading.finishDownload()
            } else {
                holder.coverLoading.reset()
            }
            return
        }
        val record: BookDlRecord? =
            BookDlRecordHelper.getInstance().get(bookId)
        // A book with no download record gets the same reset() call as a book that is not downloaded.
        if (record == null) {
            holder.coverLoading.reset()
            return
        }
        // With a positive total, for example progress 30 of 60 gives 50 percent; 50 * 95 / 100 =
        // 47.5, which truncates to 47, and adding 5 gives 52. A progress of 0 gives 5 and a
        // finished download gives 100. With a total of 0 or less, the raw progress value is passed
        // on unchanged.
        var progress = record.progress
        val total = record.total
        if (total > 0) {
            // map the download progress into the 5..100 range
            progress = ((progress / total.toFloat() * 100).toInt() * 95 / 100f).toInt() + 5
        }
        val status = record.status
        // Statuses other than 1, 2, 3 and 5 reset the layer only when coverLoading.isExpanding() is false.
        if (status == 2) {
            // Only status 2 passes a number to the overlay; statuses 3, 1 and 5 switch it to
            // pause, pending and prepare.
            holder.coverLoading.setProgress(progress)
        } else if (status == 3) {
            holder.coverLoading.pause()
        } else if (status == 1) {
            holder.coverLoading.pending()
        } else if (status == 5) {
            holder.coverLoading.prepare()
        } else if (!holder.coverLoading.isExpanding()) {
            holder.coverLoading.reset()
        }
        // The listener is set only on this path, not after the early returns, and it carries the
        // book id so overlay events reach the right download.
        holder.coverLoading.setCoverListener(DownloadCoverListener(bookId))
    }

    /**
     * Fills a book card: cover with 5-pixel corners, title, continue-reading or plain description,
     * pin icon, download overlay and any floating tip animation. getReadRecord must be non-null.
     */
    fun bindBookGrid(holder: BookGridHolder, item: BookShelfItem, position: Int) {

        val record = item.getReadRecord()!!
        holder.coverView.setImageCorner(5)
        holder.coverView.setImageUrl(record.fullCover, R.drawable.cover_default)
        holder.titleView.text = record.title
        var bindDown = false
        // The card counts as continue reading when readHistory names this book and its
        // last_Chapter differs from chapterCount. For example, history at chapter 10 of a record
        // with 12 chapters gives red text with the arrow; at 12 of 12 the description stays grey.
        if (readHistory != null && readHistory!!.book_Id == record.bookId && readHistory!!.last_Chapter != record.chapterCount) {
            holder.descView.setTextColor(Color.parseColor("#FFD82626"))
            val buildContinueReadTitle = buildContinueReadTitle(BookTitleFormatter.getLatestChapterTitle(item))
            holder.descView.text = buildContinueReadTitle
            // The hand animation is shown only while BookShelfRefreshState.isHintShown() is true.
            if (BookShelfRefreshState.isHintShown()) {
                holder.handIcon.visibility = View.VISIBLE
                // Glide loads the hand GIF from the app assets, tied to the activity's lifecycle.
                Glide.with(activity).asGif().
                load("file:///android_asset/icon_hand_click.gif").into(holder.handIcon)
            } else {
                // The drawable is cleared as well as hidden so that a recycled card does not keep
                // the GIF running.
                holder.handIcon.setImageDrawable(null)
                holder.handIcon.visibility = View.GONE
            }
            bindDown = true
        }
        // Plain-description path. It also clears the hand icon, so a card that was once the
        // continue-reading one loses the hint when rebound.
        if (!bindDown) {
            holder.descView.setTextColor(Color.parseColor("#FF999999"))
            val title = BookTitleFormatter.getLatestChapterTitle(item)
            holder.descView.text = title
            holder.handIcon.setImageDrawable(null)
            holder.handIcon.visibility = View.GONE
        }
        holder.topIcon.visibility = if (record.isTop) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // True when readMode is not -1 and downloadedSource is set. bindDownloadState uses this
        // flag only when it rejects the book id; otherwise the stored record decides.
        val visible: Boolean = record.readMode != -1 && record.downloadedSource != null
        var bookId: String? = record.bookId
        // The !! throws if the record has no book id.
        bindDownloadState(holder, bookId!!, visible)
        bookId = record.bookId
        // Only books that FloatingTipManager has recorded get their cover registered for its
        // animation.
        if (FloatingTipManager.getInstance().isBookRecorded(bookId)) {
            FloatingTipManager.getInstance().addAnimView(bookId, holder.coverView)
        }
    }

    /**
     * An inner class, so it can read the adapter's activity. onStart writes status 3 to the stored
     * record, which bindDownloadState shows as pause() on the next bind. A missing record is
     * ignored.
     */
    inner class DownloadCoverListener(val bookId: String) :
        CoverLoadingLayer.CoverListener {
        override fun onStart() {
            val record = BookDlRecordHelper.getInstance().get(bookId)
            if (record != null) {
                record.status = 3
                BookDlRecordHelper.getInstance().save(record)
            }
        }

        /**
         * Pausing and resuming go through CoverDownloadManager by book id, not through the stored
         * record.
         */
        override fun onPause() {
            CoverDownloadManager.pause(bookId)
        }

        override fun onResume() {
            // Resume does nothing while the adapter has no activity.
            activity ?: return
            CoverDownloadManager.resume(bookId)
        }

    }

}
