/*
 * Lays out page-indicator items as a row of rectangles and leaves the shape itself to subclasses
 * through onDraw. draw picks a strategy from the page count, isWidthEquals and options.slideMode.
 * Each strategy computes one item's bounds from the widths, gap and slideProgress in options,
 * writes them into the shared mRectF, sets paint.color and calls onDraw. argbEvaluator is created
 * on first use to blend between checkedColor and normalColor as a swipe progresses. Because mRectF
 * is reused, onDraw sees only the bounds of the item being drawn at that moment.
 */
package com.ixlefen

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF

internal abstract class BaseIndicator(indicatorOptions: IndicatorOptions) :
    IndicatorDrawer(indicatorOptions) {


    /**
     * Bounds of the item being drawn right now; every step overwrites it before calling onDraw,
     * and getRectF exposes the same instance.
     */
    @JvmField
    var mRectF = RectF()

    override fun draw(canvas: Canvas) {
        // Nothing is drawn for zero pages, nor for a single page unless showIndicatorOneItem is
        // set.
        val count = options.pageSize
        // need draw background if count more than one
        if (count > 1 || options.showIndicatorOneItem && count == 1
        ) {
            // With equal widths and a non-zero mode, the unselected background is drawn first so
            // the selected style paints on top of it; mode 4 lets each item draw itself, and every
            // other case falls back to drawAll.
            if (isWidthEquals && options.slideMode != 0) {
                // draw default or visible_slide_background
                drawBackground(canvas, count)
                // draw indicator
                drawStyle(canvas)
            } else if (options.slideMode == 4) {
                // draw move
                for (k in 0 until count) {
                    drawPerItem(canvas, k)
                }
            } else {
                // draw default
                drawAll(canvas, count)
            }
        }
    }

    /**
     * draw indicator style
     *
     * @param canvas Canvas
     */
    fun drawStyle(canvas: Canvas) {
        paint.color = options.checkedColor

        // Modes other than 2, 5 and 3 add nothing here, so only the background from drawBackground
        // shows.
        when (options.slideMode) {
            2 -> drawMoving(canvas)
            5 -> drawSlide(canvas)
            3 -> drawScale(canvas)
        }
    }

    /**
     * draw slide
     *
     * @param canvas Canvas
     */
    fun drawSlide(canvas: Canvas) {
        // Fades the current item out and the next item in, both minWidth wide at a pitch of
        // minWidth + sliderGap; for example position 2, minWidth 10 and gap 5 put the current
        // item's left edge at 30.
        val position = options.currentPosition
        val progress = options.slideProgress

        // calculate x coordinate point
        val left = (position * minWidth + position * options.sliderGap)

        if (argbEvaluator == null) {
            argbEvaluator = ArgbEvaluator()
        }

        // From progress 0.99 on, the fading current item is skipped; below that its colour moves
        // from checkedColor at 0 toward normalColor at 1.
        if (progress < 0.99) {
            // draw unselected
            argbEvaluator?.let {
                paint.color = it.evaluate(
                    progress,
                    options.checkedColor,
                    options.normalColor
                ) as Int
            }
            // Index syntax calls RectF.set with left, top 0, right, and sliderHeight as the
            // bottom.
            mRectF[left, 0f, minWidth + left] = options.sliderHeight
            onDraw(canvas, options.sliderHeight, options.sliderHeight)
        }

        // draw move
        var curRight = left + options.sliderGap + options.normalSliderWidth

        // On the last page the incoming item is the first one, so its left edge wraps to 0.
        if (position == options.pageSize - 1) {
            // if last point, start move so start point = 0
            curRight = 0f
        }
        argbEvaluator?.let {
            paint.color = it.evaluate(
                1 - progress,
                options.checkedColor,
                options.normalColor
            ) as Int
        }

        mRectF[curRight, 0f, minWidth + curRight] = options.sliderHeight
        onDraw(canvas, options.sliderHeight, options.sliderHeight)
    }

    /**
     * draw all
     *
     * @param canvas   Canvas
     * @param count    childItemCount
     */
    fun drawAll(canvas: Canvas, count: Int) {
        // left move  distance
        var left = 0f
        var radius: Float
        // draw all
        var i = 0
        // The selected item takes maxWidth and the others minWidth, each followed by sliderGap;
        // for example 3 items, current 1, min 10, max 20 and gap 5 give spans 0 to 10, 15 to 35
        // and 40 to 50.
        while (i < count) {
            if (i == options.currentPosition) {
                // selected
                radius = maxWidth
                paint.color = options.checkedColor
            } else {
                // unSelected
                radius = minWidth
                paint.color = options.normalColor
            }

            mRectF[left, 0f, left + radius] = options.sliderHeight
            onDraw(canvas, options.sliderHeight, options.sliderHeight)
            // compute left move dis
            left += radius + options.sliderGap
            i++
        }
    }

    /**
     * draw move
     *
     * @param canvas   Canvas
     * @param position position
     */
    fun drawPerItem(canvas: Canvas, position: Int) {
        // Draws one item of the mode-4 animation, in which the current item shrinks from
        // checkedSliderWidth to normalSliderWidth while the next one grows. Items before the
        // current one shift right only when the current page is the last, because the growing item
        // is then the first one.
        val checkedColor = options.checkedColor
        val gap = options.sliderGap
        val height = options.sliderHeight
        val curPosition = options.currentPosition
        val normalWidth = options.normalSliderWidth
        val checkedWidth = options.checkedSliderWidth
        if (argbEvaluator == null) {
            argbEvaluator = ArgbEvaluator()
        }
        // draw unselected
        if (position < curPosition) {
            paint.color = options.normalColor
            // left move distance
            val left = if (curPosition == options.pageSize - 1) {
                (position * normalWidth
                        + position * gap
                        + (checkedWidth - normalWidth) * options.slideProgress)
            } else {
                (position * normalWidth
                        + position * gap)
            }
            mRectF[left, 0f, normalWidth + left] = height
            onDraw(canvas, height, height)
        } else if (position == curPosition) {
            // draw selected
            paint.color = checkedColor
            val progress = options.slideProgress
            // draw select move
            if (curPosition == options.pageSize - 1) {
                argbEvaluator?.let {
                    paint.color = it.evaluate(
                        progress, checkedColor, options.normalColor
                    ) as Int
                }
                val right = (options.pageSize - 1) * (options.sliderGap + normalWidth) + checkedWidth
                // On the last page the current item keeps its right edge at the end of the row,
                // and its left edge moves right by (checkedWidth - normalWidth) * progress as it
                // shrinks.
                mRectF[right - checkedWidth + (checkedWidth - normalWidth) * progress, 0f, right] = height
                onDraw(canvas, height, height)
            } else {
                // At progress 1 the shrinking item is not drawn; with normal 10, checked 20,
                // position 0 and progress 0.5 it spans 0 to 15.
                if (progress < 1) {
                    argbEvaluator?.let {
                        paint.color = it.evaluate(
                            progress, checkedColor, options.normalColor
                        ) as Int
                    }
                    val left = (position * normalWidth
                            + position * gap)
                    val right = left + normalWidth + (checkedWidth - normalWidth) * (1 - progress)
                    mRectF[left, 0f, right] = height
                    onDraw(canvas, height, height)
                }
            }

            // The incoming item is drawn here rather than by the call for position + 1, which is
            // why the final branch skips the next item while progress is non-zero.
            if (curPosition == options.pageSize - 1) {
                if (progress > 0) {
                    argbEvaluator?.let {
                        paint.color = it.evaluate(
                            1 - progress,
                            checkedColor,
                            options.normalColor
                        ) as Int
                    }
                    // When wrapping from the last page, the first item starts at x 0 and is
                    // normalWidth wide plus (checkedWidth - normalWidth) * progress.
                    val right = (normalWidth + 0f
                            + (checkedWidth - normalWidth) * progress)
                    mRectF[0f, 0f, right] = height
                    onDraw(canvas, height, height)
                }
            } else if (progress > 0) {
                argbEvaluator?.let {
                    paint.color = it.evaluate(
                        1 - progress,
                        checkedColor,
                        options.normalColor
                    ) as Int
                }
                // The next item keeps its right edge where a checked-width slot would end and
                // grows leftwards; with normal 10, checked 20, gap 5, position 0 and progress 0.5
                // it spans 20 to 35.
                val right =
                    (position * normalWidth
                            + position * gap
                            + normalWidth
                            + (gap + checkedWidth))
                val left = right - normalWidth - (checkedWidth - normalWidth) * progress
                mRectF[left, 0f, right] = height
                onDraw(canvas, height, height)
            }
        } else if (curPosition + 1 != position || options.slideProgress == 0f) {
            // Later items sit at a pitch of minWidth + gap, shifted right by checkedWidth -
            // minWidth to leave room for the wider current item.
            paint.color = options.normalColor
            val left = (minWidth * position
                    + position * gap
                    + (checkedWidth - minWidth))
            mRectF[left, 0f, minWidth + left] = height
            onDraw(canvas, height, height)
        }
    }

    /**
     * draw move
     *
     * @param canvas   Canvas
     */
    fun drawMoving(canvas: Canvas) {
        // Slides a single maxWidth block across slots of maxWidth + sliderGap; for example
        // position 1, maxWidth 20, gap 5 and progress 0.4 give left 35 and right 55.
        val position = options.currentPosition
        val margin = options.sliderGap
        val height = options.sliderHeight
        val progressValue = options.slideProgress
        // left move distance default value
        val left = position * maxWidth + position * margin + (maxWidth + margin) * progressValue
        val right = left + maxWidth


        mRectF[left, 0f, right] = height
        onDraw(canvas, height, height)
    }

    /**
     * draw the background of all items
     * @param canvas
     * @param count
     */
    fun drawBackground(canvas: Canvas, count: Int) {


        // draw all unselected circle
        for (i in 0 until count) {
            // draw color == unselected color
            paint.color = options.normalColor
            // Each item is minWidth wide and right-aligned inside a maxWidth slot; with maxWidth
            // 20, minWidth 10 and gap 5, item 1 spans 35 to 45.
            val left = maxWidth * i + i * options.sliderGap + (maxWidth - minWidth)
            mRectF[left, 0f, minWidth + left] = options.sliderHeight
            onDraw(canvas, options.sliderHeight, options.sliderHeight)
        }
    }


    /**
     * draw scale
     *
     * @param canvas Canvas
     */
    fun drawScale(canvas: Canvas) {
        val height = options.sliderHeight
        val progress = options.slideProgress
        val position = options.currentPosition
        val distance = options.sliderGap + options.normalSliderWidth

        val coordinateX = IndicatorUtils.getCoordinateX(options, maxWidth, position)
        // The left edge stays put up to progress 0.5 and then moves one distance by progress 1,
        // while the right edge moves during the first half and then stops; with distance 15,
        // progress 0.25 moves only the right edge, by 7.5.
        val startCoord =
            ((progress - 0.5f) * distance * 2.0f).coerceAtLeast(0.0f) + coordinateX
        val halfWidth = options.normalSliderWidth
        val endCoord =
            coordinateX + (progress * distance * 2.0f).coerceAtMost(distance) + options.normalSliderWidth / 2

        // The left edge sits half a normal width before startCoord, matching the half width added
        // to endCoord.
        mRectF[startCoord - halfWidth / 2, 0f, endCoord] = height
        onDraw(canvas, height, height)
    }

    /**
     * Called after mRectF and paint.color have been set for one item; every call here passes
     * sliderHeight as both x and y.
     */
    abstract fun onDraw(canvas: Canvas, x: Float, y: Float)

    fun getRectF(): RectF {
        return mRectF
    }
}
