/*
 * Binds chapter rows for a table-of-contents list, using a theme, text colors and a catalog cache
 * that all come from the constructor. The base adapter starts with an empty list and each row
 * reads its link through getItem. When the eye-care switch is on, a row's position is mirrored
 * through reversedIndex before it is used to pick the highlighted row, to check the cache and to
 * report a click. bindChapterItem then sets the title color, the current-row icon, the lock marker
 * and the cached marker from that index and from cache state.
 */
package com.android.zhuishushenqi.module.audio.chapter.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.android.zhuishushenqi.module.audio.chapter.event.Act
import com.android.zhuishushenqi.module.audio.chapter.util.appContext
import com.android.zhuishushenqi.module.audio.chapter.util.urlEncode
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sollalix.zhuishushenqi.model.ChapterLink
import com.ixlefen.BaseLoadMoreAdapter
import com.ixlefen.ChapterCatalog
import com.ixlefen.ChapterItemHolder
import com.ixlefen.ReaderSwitches
import com.ixlefen.ThemeUtils
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.zhuishushenqi.R
import kotlin.contracts.ExperimentalContracts

/**
 * Each default argument is derived from earlier ones: the name list and count come from cache, and
 * both colors are resolved against themeStyle, which switches to the dark style in night mode.
 */
@ExperimentalContracts
class ChapTocAdapter(
    private val cache: ChapterCatalog,
    private val simpleMode: Boolean,
    private val loadChapNames: List<String> = cache.chapterUrls,
    private val chapterCount: Int = cache.chapters.size,
    private val themeStyle: Int = if (ReaderSwitches.isNightMode()) R.style.TocDialogDark else R.style.TocDialog,
    @ColorInt private val textColor: Int = ThemeUtils.getAttrColor(
        appContext, R.attr.dialog_text_color, themeStyle
    ),
    @ColorInt private val highlightColor: Int = ThemeUtils.getAttrColor(
        appContext, R.attr.dialog_text_color_highlight, themeStyle
    ),
    private val itemClick: (index: Int) -> Unit = {}
) : BaseLoadMoreAdapter<ChapterLink, ChapterItemHolder>(emptyList()) {

    // Mirrors a position against chapterCount, so with 10 chapters position 0 maps to 9 and
    // position 9 maps to 0.
    private fun reversedIndex(index: Int): Int {
        return chapterCount - 1 - index
    }

    // Wrapping the parent context in themeStyle makes the inflated layout resolve its theme
    // attributes against the day or night dialog style.
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ChapterItemHolder {
        return ChapterItemHolder(
            LayoutInflater.from(
                ContextThemeWrapper(
                    parent.context, themeStyle
                )
            )
                .inflate(R.layout.chapter_list_item_toc, parent, false)
        )
    }

    @Suppress("NAME_SHADOWING")
    override fun bindItem(holder: ChapterItemHolder, position: Int) {
        var position = position
        val reversedIndex = reversedIndex(position)
        val chapLink = getItem(position)
        bindChapterItem(
            chapLink, holder, if (ReaderSwitches.isEyeCareOn()) reversedIndex else position
        )
        // The eye-care switch is read again when the row is clicked, so the index passed to
        // itemClick follows the switch state at click time rather than at bind time.
        holder.itemLayout.setOnClickListener {
            itemClick(
                if (ReaderSwitches.isEyeCareOn()) reversedIndex(position) else position
            )
            // Reports the click to the analytics helper after itemClick has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    private fun bindChapterItem(
        chapLink: ChapterLink, holder: ChapterItemHolder, position: Int
    ) {
        // The row whose index equals this value is treated as the current one: it gets the
        // highlight color and a visible icon.
        val currentIndex = cache.chapterCount

        holder.titleView.text = chapLink.title
        holder.titleView.setTextColor(
            if (position == currentIndex) highlightColor else textColor
        )
        holder.iconView.visibility = if (position == currentIndex) View.VISIBLE else View.GONE
        // Locked rows show only the lock marker and skip every color and cache decision below.
        if (chapLink.isLock) {
            holder.lockView.setVisible()
            holder.cacheView.setGone()
            holder.readableView.setGone()
        } else {
            holder.lockView.setGone()
            if (simpleMode) {
                holder.readableView.setGone()
                if (position == currentIndex) {
                    holder.readableView.setGone()
                } else {
                    holder.readableView.setVisible()
                }
                holder.titleView.setTextColor(
                    if (position == currentIndex) highlightColor else textColor
                )
            } else {
                // A row that the cache cannot serve is logged through Act and drawn in the grey
                // unreadable color, unless it is the current row.
                if (!cache.isChapterCached(
                        chapLink, position
                    )
                ) {
                    Act.instance.recordError("isChapReadable: $position")
                    holder.readableView.setGone()
                    holder.titleView.setTextColor(
                        if (position == currentIndex) highlightColor else unreadableTextColor
                    )
                } else {
                    holder.readableView.setGone()
                    holder.titleView.setTextColor(
                        if (position == currentIndex) highlightColor else textColor
                    )
                }
            }

            // The cached marker is updated only for rows other than the current one, and it
            // appears only when the encoded link is among loadChapNames and the cache also holds
            // the chapter.
            if (position != currentIndex) {
                val loadChapNames = loadChapNames
                var encoded = chapLink.link.urlEncode()
                // An encoded link longer than 256 characters is cut to its first 255 before the
                // lookup, so a 300-character encoding is compared as 255 characters while a
                // 256-character one is kept whole.
                if (encoded.length > 256) {
                    encoded = encoded.substring(0, 255)
                }
                if (loadChapNames.contains(encoded) && cache.isChapterCached(
                        chapLink, position
                    )
                ) {
                    holder.cacheView.setVisible()
                    holder.readableView.setGone()
                } else {
                    holder.cacheView.setGone()
                }
            }
        }
    }

}

// grey title color for chapters that are not readable
private val unreadableTextColor = 0XFF999999.toInt()
