/*
 * Shows one recommendation slot at the top of a bookshelf, as a book card, a video banner or an
 * activity image. bindRecommend stores a book bean and picks the book or video container.
 * bindActivity hides the book card and shows the activity cover, keeping its parsed link and login
 * flag. hideRecommend hides all three views. The single onClick acts on whichever bean a bind call
 * stored, so a click before any bind only reaches the final tracking call.
 */
package com.android.zhuishushenqi.module.booksshelf.sign

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sollalix.zhuishushenqi.model.BookShelfTopRecommendBookResponse
import com.sollalix.zhuishushenqi.model.InsideLink
import com.sollalix.zhuishushenqi.model.bookshelf.BookShelfEmptyRecommendBean
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity
import com.sollalix.zhuishushenqi.util.InsideLinkIntent
import com.ixlefen.AccountManager
import com.ixlefen.BookSensorsReporter
import com.ixlefen.DensityUtil2
import com.ixlefen.FloatLayerStats
import com.ixlefen.GlideImageLoader
import com.ixlefen.GlobalConfig
import com.ixlefen.ImageLoader
import com.ixlefen.InsideLinkParser
import com.ixlefen.ReadPageParams
import com.ixlefen.SensorsBookInfoHelper
import com.ixlefen.recordClick
import com.ixlefen.recordExposure
import com.ixlefen.VideoNavigator
import com.zhuishushenqi.R
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean
import com.talvavan.analysis.sensors.model.SensorsBookExtraBean
import java.util.Random

class BookShelfTopRecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {


    private lateinit var bookContainer: ConstraintLayout
    private lateinit var videoContainer: ConstraintLayout
    private lateinit var videoImage: RoundedImageView
    private lateinit var bookCover: BookShelfTopRecommendCoverView

    private lateinit var bookName: TextView
    private lateinit var bookDesc: TextView
    private lateinit var tag1Text: TextView
    private lateinit var tag2Text: TextView

    private lateinit var activityCover: ImageView
    private lateinit var numScoreText: TextView
    private lateinit var scoreText: TextView

    /**
     * Set only by bindRecommend; onClick reads it for both the book and the video container.
     */
    private var recommendBean: BookShelfEmptyRecommendBean? = null
    private var activityBean: BookShelfTopRecommendBookResponse.RecommendActivityBean? = null
    /**
     * Null when parsing the activity link throws, and otherwise parsed once per bindActivity call.
     */
    private var activityLink: InsideLink? = null
    /**
     * When true, a tap on the activity cover goes nowhere while AccountManager.m1 returns null.
     */
    private var loginRequired = false
    private var defaultVisible = true

    init {
        initViews(context)
    }

    /**
     * Runs from init, so every lateinit view is assigned before any bind call. Passing this as the
     * parent attaches the inflated layout straight to this FrameLayout.
     */
    fun initViews(context: Context) {
        val root = LayoutInflater.from(context).inflate(R.layout.book_slelf_top_recommend_view, this)
        bookContainer = root.findViewById(R.id.rec_book_container)
        videoContainer = root.findViewById(R.id.rec_video_container)
        bookCover = root.findViewById(R.id.iv_rec_book_cover)
        bookName = root.findViewById(R.id.tv_rec_book_name)
        bookDesc = root.findViewById(R.id.tv_desc)
        tag1Text = root.findViewById(R.id.tv_tag1)
        tag2Text = root.findViewById(R.id.tv_tag2)

        activityCover = root.findViewById(R.id.iv_rec_activity_big_cover)
        numScoreText = root.findViewById(R.id.tv_num_score)
        scoreText = root.findViewById(R.id.tv_score)
        videoImage = root.findViewById(R.id.iv_video)

        bookContainer.setOnClickListener(this)
        videoContainer.setOnClickListener(this)
        activityCover.setOnClickListener(this)
    }

    fun bindRecommend(currentRecommendBean: BookShelfEmptyRecommendBean?) {
        if (currentRecommendBean == null) {
            return
        }
        recommendBean = currentRecommendBean

        // The video layout needs both a "video" type and a non-empty banner. A "video" bean with
        // an empty banner falls to the book card, with the score views hidden and the cover
        // overlay shown.
        if (recommendBean?.contentType == "video" && !recommendBean?.banner.isNullOrEmpty()) {
            bookContainer.visibility = View.GONE
            videoContainer.visibility = View.VISIBLE
            videoImage.setCornerRadius(DensityUtil2.a(6f).toFloat())
            GlideImageLoader.getInstance().displayImage(videoImage, recommendBean?.fullBanner)
        } else {
            bookContainer.visibility = View.VISIBLE
            videoContainer.visibility = View.GONE
            activityCover.visibility = View.GONE
            recommendBean?.apply {
                numScoreText.visibility = if (contentType == "video") View.GONE else View.VISIBLE
                scoreText.visibility = if (contentType == "video") View.GONE else View.VISIBLE
                bookCover.setImageUrl(fullCover, isAllowMonthly, isAllowFree, contentType, false, false, false)
                bookCover.setOverlayVisible(contentType == "video")
                bookName.text = title
                bookDesc.text = shortIntro
                tag1Text.text = minorCate
                // Picks one tag at random on each bind, so rebinding the same bean can show
                // another tag. For three tags nextInt(3) gives an index from 0 to 2. A null or
                // empty array leaves the text empty.
                tag2Text.text = tagArr?.takeIf { it.isNotEmpty() }?.let {
                    val random = Random()
                    it[random.nextInt(it.size)]
                } ?: ""
                // Formats with one decimal in the default locale, so 8.46 shows as "8.5".
                numScoreText.text = String.format("%.1f", currentRecommendBean.rating_score)
            }
        }
        //埋点
        recommendBean?.let {
            // Runs after either branch, so each successful bindRecommend call reports one
            // exposure, passing the negation of isSerial.
            BookSensorsReporter.reportBookShown(
                context, it._id, it.title, "书架顶部推书", 1,
                it.isAllowMonthly, it.isAllowFree, !it.isSerial
            )
        }
    }

    fun bindActivity(recommendActivityBean: BookShelfTopRecommendBookResponse.RecommendActivityBean?) {
        if (recommendActivityBean == null) {
            return
        }
        activityBean = recommendActivityBean
        // This flag is cleared here and in hideRecommend.
        defaultVisible = false
        // A parse failure is swallowed so the image still shows, and activityLink becomes null.
        activityLink = try {
            InsideLinkParser().parseInsideLink(recommendActivityBean.link)
        } catch (e: Exception) {
            null
        }
        loginRequired = recommendActivityBean.isLogin

        bookContainer.visibility = View.GONE
        activityCover.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImageWithSize(
            activityCover,
            recommendActivityBean.image,
            0,
            DensityUtil2.dp2px(GlobalConfig.getInstance().context, 3f))
        // Uses the context's hash code as the key for this exposure record.
        FloatLayerStats.recordExposure(context.hashCode(), "书架顶部推书大图样式", activityLink)
        recordExposure(recommendActivityBean.adid)
    }

    fun hideRecommend() {
        defaultVisible = false
        bookContainer.visibility = View.GONE
        videoContainer.visibility = View.GONE
        activityCover.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Book and video taps share one path. The analytics bean and the memory entry are
            // saved before the id check, so a bean with an empty _id is still tracked but opens
            // nothing.
            R.id.rec_book_container, R.id.rec_video_container -> {
                recommendBean?.apply {
                    val bookExtraBean = SensorsBookExtraBean()
                    bookExtraBean.setBook_id(_id)
                    bookExtraBean.setPage_name("书架")
                    bookExtraBean.setPage_area("书架顶部推荐")
                    bookExtraBean.setBook_show_type("书架顶部样式")
                    BookSensorsReporter.trackRecommendClick(bookExtraBean)
                    SensorsBookInfoHelper.saveToMemory(
                        _id,
                        SensorsBookExposureBean().fillNormalBean(
                            "场景推书", "书架顶部推书",
                            null, null, null, null
                        )
                            .fillBookInfoSourceBean("书籍曝光")
                    )
                    if (!TextUtils.isEmpty(_id)) {
                        // Only "txt" opens the book info screen, and any other type, "video"
                        // included, goes to the video player.
                        if (contentType == "txt") {
                            val intent = NewBookInfoActivity.createIntent(context, _id)
                            //埋点
                            BookSensorsReporter.trackBookExposure(
                                "书籍曝光", _id, title, "书架顶部推书", null,
                                1, isAllowMonthly, isAllowFree, !isSerial, null, bookExtraBean
                            )
                            context.startActivity(intent)
                        } else {
                            // Casts context to Activity, so this view must be inflated with an
                            // Activity context for this branch.
                            VideoNavigator.startVideoWithId(
                                context as Activity, _id,
                                ReadPageParams.getThird()
                            )
                        }
                    }
                }
            }
            R.id.iv_rec_activity_big_cover -> {
                // The early return skips the tracking call at the end of onClick, so it is made
                // here to keep each click tracked once.
                if (loginRequired && AccountManager.m1(context) == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The click is reported and recorded only after startActivity returns, and an
                // exception from either step is printed and dropped.
                try {
                    context.startActivity(InsideLinkIntent(context, activityLink))
                    FloatLayerStats.reportOperation(
                        "书架顶部推书大图样式",
                        "运营资源曝光", null, activityLink
                    )
                    activityBean?.adid?.let { recordClick(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Reached by every tap except the login early return, including taps when no bean is
        // bound.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
