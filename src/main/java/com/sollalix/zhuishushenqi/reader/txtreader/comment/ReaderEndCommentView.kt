/*
 * Renders a chapter-end comment card in the reader and wires its actions to the hosting reader
 * activity. The card shows a comment count, three avatar slots, one featured comment with a like
 * button, and a publish hint. update binds a ReaderEndComment and book id, picks a palette through
 * applyTheme, and registers the like and publish handlers. Count, arrow and comment taps open the
 * activity's chapter comment dialog, and publishing goes through CommentKeyboardDialog and then
 * ReaderEndCommentHelper. Every host action runs only when the context is a ReaderNewActivity, and
 * analytics through ChapterCommentNavigator also need its bookInfo to be non-null.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.comment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderEndComment
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ArrowView
import com.ixlefen.AdStyleRegistry
import com.ixlefen.ChapterCommentNavigator
import com.ixlefen.CommentPraisedEvent
import com.ixlefen.DensityUtil2
import com.ixlefen.DensityUtils3
import com.ixlefen.EventBus
import com.ixlefen.GlideImageLoader
import com.ixlefen.ReaderSwitches
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.ixlefen.withAlpha
import com.zhuishushenqi.R

class ReaderEndCommentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val avatar1View: ImageView
    private val avatar2View: ImageView
    private val avatar3View: ImageView
    private val countView: TextView
    private val arrowView: ArrowView
    private val avatarView: ImageView
    private val mineAvatarView: ImageView
    private val nameView: TextView
    private val commentView: TextView
    private val publishView: TextView
    private val likeView: ImageView
    private val likeCountView: TextView
    private val dividerView: View
    private val emptyGroup: Group
    private val titleView: TextView
    /**
     * Set by update and read later by postComment, so publishing uses the values from the most
     * recent update call.
     */
    private var bookId = ""
    private var endComment: ReaderEndComment? = null
    /**
     * themeColors, tintColors and unlikeIcons are parallel arrays of seven entries, all indexed by
     * the single value computed in applyTheme.
     */
    private val themeColors = arrayOf(0x392408, 0x364636, 0x4F4F4F, 0x3D3D3D, 0x3C2C10, 0x4B2928, 0xAAAAAA)
    private val tintColors = arrayOf(0x99701E, 0x6D836E, 0x8C8C8C, 0x9F9F9F, 0x99701E, 0x9B746F, 0xEAEAEA)
    private val unlikeIcons = arrayOf(
        R.drawable.icon_reader_end_unlike0,
        R.drawable.icon_reader_end_unlike1,
        R.drawable.icon_reader_end_unlike2,
        R.drawable.icon_reader_end_unlike3,
        R.drawable.icon_reader_end_unlike4,
        R.drawable.icon_reader_end_unlike5,
        R.drawable.icon_reader_end_unlike6
    )

    init {
        // Inflating with this view as the attached parent returns this FrameLayout itself, so root
        // and this are the same view.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_reader_end_comment, this)
        // On Android, setting even a null click listener marks the view clickable, so touches on
        // the card are consumed here rather than passed to views behind it.
        root.setOnClickListener(null)
        titleView = root.findViewById(R.id.tv_title)
        avatar1View = root.findViewById(R.id.iv_avatar1)
        avatar2View = root.findViewById(R.id.iv_avatar2)
        avatar3View = root.findViewById(R.id.iv_avatar3)
        countView = root.findViewById(R.id.tv_count)
        arrowView = root.findViewById(R.id.iv_arrow)
        avatarView = root.findViewById(R.id.iv_avatar)
        mineAvatarView = root.findViewById(R.id.iv_avatar_mine)
        nameView = root.findViewById(R.id.tv_name)
        commentView = root.findViewById(R.id.tv_comment)
        publishView = root.findViewById(R.id.tv_publish)
        likeView = root.findViewById(R.id.iv_like)
        likeCountView = root.findViewById(R.id.tv_like_count)
        emptyGroup = root.findViewById(R.id.group)
        dividerView = root.findViewById(R.id.v_line)
        countView.setOnClickListener { openMoreComments() }
        arrowView.setOnClickListener { openMoreComments() }
        commentView.setOnClickListener { openMoreComments() }
    }

    /**
     * update replaces all of the like and publish listeners on each call, and the closures capture
     * this comment and bookId.
     */
    fun update(comment: ReaderEndComment, bookId: String) {
        this.bookId = bookId
        this.endComment = comment
        applyTheme(context, comment)
        countView.text = comment.blogcount.toString() + "条评论"
        nameView.text = comment.screenname
        likeCountView.text = comment.praisecount.toString()
        commentView.text = comment.content
        // A blogcount of zero selects the first-comment hint text, matching the hidden emptyGroup
        // further down.
        publishView.text = if (comment.blogcount == 0) "快来发表本章第一个评论吧..." else "发表对本章的看法..."
        val defaultImageResId = R.drawable.img_default
        GlideImageLoader.getInstance().displayCircle(avatarView, comment.profileimageurl, defaultImageResId)
        mineAvatarView.setImageResource(defaultImageResId)
        val commentUserImages = comment.commentuserimages
        commentUserImages?.forEachIndexed { index, imgUrl ->
            val view = listOf(avatar3View, avatar2View, avatar1View)[index]
            GlideImageLoader.getInstance().displayCircle(view, imgUrl, R.drawable.img_default)
        }
        likeView.setOnClickListener {
            // Only the unliked-to-liked transition is handled. A selected like view ignores taps,
            // so repeated taps never count twice. The local state changes before the network
            // request is made.
            if (!likeView.isSelected) {
                comment.ispraised = true
                likeView.isSelected = true
                comment.praisecount++
                EventBus.store.post(CommentPraisedEvent())
                (context as? ReaderNewActivity)?.let { readerNewActivity ->
                    ReaderEndCommentHelper.priseChapterComments(
                        DensityUtils3.parseId(comment.chapterid),
                        bookId,
                        comment.id.toString()
                    ) { praised ->
                        readerNewActivity.bookInfo?.let {
                            // The praised value reported to analytics comes from the helper's
                            // callback, not from the local selected state.
                            ChapterCommentNavigator.trackPraise(
                                it.bookId,
                                it.bookTitle,
                                readerNewActivity.chapterIndex,
                                !it.isAllowFree,
                                !it.isSerial,
                                praised,
                                "",
                                "点赞",
                                "章评入口"
                            )
                        }
                    }
                }
            }
        }
        // The keyboard dialog opens only inside a ReaderNewActivity. Analytics are recorded first,
        // and only when bookInfo is present.
        publishView.setOnClickListener {
            (context as? ReaderNewActivity)?.let { readerNewActivity ->
                readerNewActivity.bookInfo?.let {
                    ChapterCommentNavigator.trackClick(
                        it.bookId,
                        it.bookTitle,
                        readerNewActivity.chapterIndex,
                        !it.isAllowFree,
                        !it.isSerial,
                        "阅读器",
                        "章末章评入口"
                    )
                }
                // Text submitted in the dialog is passed to postComment, which depends on the
                // endComment stored by update.
                CommentKeyboardDialog.show(readerNewActivity, readerNewActivity.supportFragmentManager) { content ->
                    postComment(content)
                }
            }
        }
        // The group holding the existing-comment content is shown only when the chapter has at
        // least one comment.
        if (comment.blogcount == 0) {
            emptyGroup.setGone()
        } else {
            emptyGroup.setVisible()
        }
    }

    /**
     * postComment does nothing unless the host is a ReaderNewActivity with non-null bookInfo. The
     * chapter id is parsed from the last bound comment.
     */
    private fun postComment(content: String) {
        (context as? ReaderNewActivity)?.let { readerNewActivity ->
            readerNewActivity.bookInfo?.let {
                ReaderEndCommentHelper.publishComment(
                    DensityUtils3.parseId(endComment?.chapterid),
                    bookId,
                    content,
                    readerNewActivity.chapterIndex,
                    it
                )
            }
        }
    }

    /**
     * openMoreComments opens the dialog even when bookInfo is null, because only the tracking call
     * is skipped in that case.
     */
    private fun openMoreComments() {
        (context as? ReaderNewActivity)?.let { readerNewActivity ->
            readerNewActivity.bookInfo?.let {
                ChapterCommentNavigator.trackClick(
                    it.bookId,
                    it.bookTitle,
                    readerNewActivity.chapterIndex,
                    !it.isAllowFree,
                    !it.isSerial,
                    "阅读器",
                    "更多章评"
                )
            }
        }
        (context as? ReaderNewActivity)?.showChapterCommentDialog()
    }

    /**
     * The exposure event fires on every attach to a window, so re-attaching the view reports it
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? ReaderNewActivity)?.let { readerNewActivity ->
            readerNewActivity.bookInfo?.let {
                ChapterCommentNavigator.trackExposure(
                    it.bookId,
                    it.bookTitle,
                    readerNewActivity.chapterIndex,
                    !it.isAllowFree,
                    !it.isSerial,
                    "章末本章评论"
                )
            }
        }
    }

    private fun applyTheme(context: Context, endComment: ReaderEndComment) {
        // The last palette entry is used in night mode
        val index = if (ReaderSwitches.isNightMode()) 6 else AdStyleRegistry.ThemeMode.currentThemeIndex()
        // For example, theme index 2 selects the third entry in themeColors, in tintColors and in
        // unlikeIcons alike.
        val color = themeColors[index]
        // The base color is reused with different alpha arguments per view, from 255 for the title
        // and count down to 115 for the publish hint.
        titleView.setTextColor(color.withAlpha(255))
        countView.setTextColor(color.withAlpha(255))
        arrowView.setColor(color.withAlpha(128))
        // The 1 dp stroke is converted to pixels before it is handed to the arrow.
        arrowView.setPaintStroke(DensityUtil2.dpToPx(1.0f).toFloat())
        nameView.setTextColor(color.withAlpha(140))
        likeCountView.setTextColor(color.withAlpha(140))
        commentView.setTextColor(color.withAlpha(204))
        publishView.setTextColor(color.withAlpha(115))
        val radius = context.resources.getDimensionPixelSize(R.dimen.dp_4).toFloat()
        val gradientDrawable = GradientDrawable().apply {
            // GradientDrawable takes four corners as x,y radius pairs, so eight equal values give
            // a uniformly rounded rectangle.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            setColor(tintColors[index].withAlpha(26))
        }
        publishView.background = gradientDrawable
        // The selected state mirrors ispraised, and the like click handler reads this state to
        // decide whether to act.
        likeView.isSelected = endComment.ispraised
        // A praised comment uses one shared icon, while an unpraised comment uses the icon for the
        // current palette entry.
        likeView.setImageResource(if (endComment.ispraised) R.drawable.icon_reader_end_like else unlikeIcons[index])
        // The divider color depends only on whether the night entry, index 6, is active.
        dividerView.setBackgroundColor(Color.parseColor(if (index == 6) "#26AAAAAA" else "#26333333"))
    }
}
