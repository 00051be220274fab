/*
 * Draws a horizontal pill-shaped progress bar with a bold label: a rectangle whose right end is a
 * half-circle, filled from the left as progress grows. onMeasure derives the cap radius, the end
 * of the straight part and the fill span. onSizeChanged builds the background shapes from those
 * values and then calls updateProgressPath. updateProgressPath turns the 0–100 progress into a
 * rectangle, plus arc sectors and a triangle once the fill reaches the cap, and onDraw paints
 * these pieces. updateProgressPath runs only after the first onSizeChanged, because it reads
 * backgroundRect; setProgress before layout just stores the value.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.ixlefen.DensityUtil2
import com.ixlefen.FloatPoint

class ProgressTextView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** 进度可绘制的跨度（View宽度减去padding） */
    private var progressSpan = 0f

    /** 进度文本 */
    private var text: String? = null

    /** btn背景左侧的矩形部分 */
    private lateinit var backgroundRect: RectF

    /** 绘制btn背景右侧半圆 */
    private lateinit var rightArcRect: RectF

    /** 进度的矩形部分 */
    private val progressRect = RectF()
    /** 进度伸入右侧半圆时，圆弧所在的矩形 */
    private val progressArcRect = RectF()

    /** 是否已经计算过尺寸 */
    private var laidOut = false

    /** 每段arc的起始角和sweep角 */
    private val arcSegments = ArrayList<FloatPoint>()

    /** 两段arc之间、以圆心为顶点的三角形 */
    private val progressPath = Path()

    /** 进度的最小宽度 */
    private var padding: Float = 0.toFloat()

    /** 进度（0 - 100），-1 表示尚未设置 */
    private var progress = -1

    // 文字的起始x和基线偏移
    private var textStartX: Int = 0
    private var textBaselineOffset: Int = 0

    /** btn 背景 画笔 */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** progress 画笔 */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 文字 画笔 */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /** View的宽度 */
    private var viewWidth: Float = 0.toFloat()

    /**
     * Half the measured height; the right cap is a half-circle of this radius, so a 40 px tall
     * view gets 20.
     */
    private var radius: Float = 0.toFloat()

    /**
     * X where the straight part ends and where the center of the right half-circle sits: viewWidth
     * minus radius.
     */
    private var straightEndX: Float = 0.toFloat()

    private var viewHeight: Float = 0.toFloat()

    /********************************************************************绘制背景以及progress等函数  */

    /**
     * 初始化画笔
     */
    init {
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = 469762048
        progressPaint.style = Paint.Style.FILL
        progressPaint.color = 1023410176
        textPaint.textSize = DensityUtil2.dpToPx(11f).toFloat()
        textPaint.color = 0xFF81A180.toInt()
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textStartX = DensityUtil2.dpToPx(7f)
        textBaselineOffset = DensityUtil2.dpToPx(1f)
    }

    /**
     * 先绘制btn背景（右侧半圆和左侧矩形），再绘制progress，最后绘制文字
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制btn背景 右侧部分 （半圆）
        canvas.drawArc(rightArcRect, -90f, 180f, true, backgroundPaint)
        canvas.drawRect(backgroundRect, backgroundPaint)

        // Progress 0 paints no fill, even though updateProgressPath would give it the padding
        // width.
        if (progress > 0) {
            // Sectors exist only when the fill reaches into the cap; useCenter true makes each arc
            // a pie wedge from the circle's center.
            if (!progressArcRect.isEmpty) {
                for (floatPoint in arcSegments) {
                    canvas.drawArc(
                        progressArcRect,
                        floatPoint.horizontal,
                        floatPoint.vertical, true, progressPaint
                    )
                }
            }

            if (!progressPath.isEmpty) {
                canvas.drawPath(progressPath, progressPaint)
            }

            canvas.drawRect(progressRect, progressPaint)
        }

        // The label is drawn last so it sits above both background and fill.
        drawLabel(canvas)
    }

    /**
     * 画Label
     */
    fun drawLabel(canvas: Canvas) {
        val current = this.text
        // Null text becomes an empty string, so getTextBounds and drawText always get a non-null
        // value.
        val text = if (current.isNullOrEmpty()) "" else current
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // The baseline centers the text's bounds height in the view and then lifts it by
        // textBaselineOffset, using integer division; with height 40, bounds 16 and offset 2 the
        // baseline is (40 + 16) / 2 - 2 = 26.
        canvas.drawText(
            text,
            textStartX.toFloat(),
            ((height + textBounds.height()) / 2 - textBaselineOffset).toFloat(),
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Sizes are taken from the specs as given, whatever their mode, and the view measures
        // itself to exactly those sizes.
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = w.toFloat()
        padding = DensityUtil2.dpToPx(4f).toFloat()

        progressSpan = viewWidth - padding

        // onSizeChanged runs after measuring and reads these values to build the background rects.
        radius = h.toFloat() / 2
        straightEndX = viewWidth - radius
        viewHeight = h.toFloat()

        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The straight part spans 0 to straightEndX. The cap rect is a full square centered on
        // straightEndX, of which onDraw paints only the right half (start -90, sweep 180).
        backgroundRect = RectF(0f, 0f, straightEndX, viewHeight)

        // 右侧半圆
        rightArcRect = RectF(
            backgroundRect.right - radius,
            backgroundRect.top,
            backgroundRect.right + radius,
            backgroundRect.bottom
        )

        // laidOut lets setProgress call updateProgressPath, which needs backgroundRect;
        // recomputing here applies any progress stored before layout.
        laidOut = true
        updateProgressPath()
    }

    /**
     * 根据当前的progress更新进度的绘制区域
     */
    fun updateProgressPath() {
        // -1 means no progress has been set yet, so nothing is built.
        if (this.progress == -1) {
            return
        }

        // The old arcs, cap rect and triangle are cleared so that a smaller progress doesn't leave
        // pieces of a larger one.
        arcSegments.clear()
        progressArcRect.setEmpty()
        progressPath.reset()

        // Worked case with width 200, padding 8 and height 40: span 192, radius 20, straightEndX
        // 180. Progress 50 gives 192 / 100 * 50 + 8 = 104, which stays in the rectangle. Progress
        // 95 gives 190.4, which enters the cap. Progress 1 is already 9.92 wide because padding is
        // added.
        val computedWidth = (progressSpan / 100f * progress + padding)
        if (computedWidth <= straightEndX) {
            progressRect.set(0f, backgroundRect.top, computedWidth, backgroundRect.bottom)
            return
        }
        // 进度覆盖整个左侧矩形
        progressRect.set(0f, backgroundRect.top, straightEndX, backgroundRect.bottom)
        // 右侧一部分Arc
        progressArcRect.set(
            straightEndX - radius,
            progressRect.top,
            viewWidth,
            progressRect.bottom
        )
        // How far the fill goes past the cap's center: 190.4 - 180 = 10.4 in the example above,
        // and at progress 100 it is 200 - 180 = 20, equal to the radius.
        val xTerminal = computedWidth - straightEndX
        // Fill reaching the full radius covers the whole half-circle, drawn as one sector that
        // starts at the top and sweeps 180 degrees.
        if (xTerminal == radius) {
            arcSegments.add(FloatPoint(-90f, 180f))
            return
        }

        // A zero radius would divide by zero in the asin below.
        if (radius == 0f) {
            return
        }
        // 进度伸入半圆的部分：上下两段arc加上中间的三角形
        val m = Math.sqrt((radius * radius - xTerminal * xTerminal).toDouble()).toFloat()
        val degree = (Math.asin((xTerminal / radius).toDouble()).toFloat() * 180.0 / Math.PI).toFloat()

        // Canvas angles start at 3 o'clock and grow clockwise. The first wedge runs from the top
        // (-90) through degree, and the second ends at the bottom (90). FloatPoint carries the
        // start angle in horizontal and the sweep in vertical.
        arcSegments.add(FloatPoint(-90f, degree))
        arcSegments.add(FloatPoint(90 - degree, degree))
        val startY = backgroundRect.centerY()
        // A triangle from the circle center to both chord ends fills the area between the two
        // wedges, so wedges plus triangle cover the part of the half-circle left of the chord.
        progressPath.moveTo(straightEndX, startY)
        progressPath.lineTo(straightEndX + xTerminal, startY - m)
        progressPath.lineTo(straightEndX + xTerminal, startY + m)
        progressPath.close()
    }

    /**
     * 设置进度
     * @param progress 进度(0 - 100)
     */
    fun setProgress(progress: Int) {
        // Returns early only when the argument equals the stored value, which is already clamped.
        if (this.progress == progress) {
            return
        }
        this.progress = progress

        // Clamping keeps the value in 0..100, so -1 can only be the initial state.
        if (this.progress < 0) {
            this.progress = 0
        }
        if (this.progress > 100) {
            this.progress = 100
        }
        // Before the first onSizeChanged the value is only stored; onSizeChanged then builds the
        // path.
        if (laidOut) {
            updateProgressPath()
        }
    }

    /********************************************************************设置mark的一些属性  */
    /**
     * 设置背景和mProgress颜色
     * @param backgroundColor 背景色
     * @param progressColor   进度色值
     */
    fun setProgressColor(backgroundColor: Int, progressColor: Int) {
        backgroundPaint.color = backgroundColor
        progressPaint.color = progressColor
    }

    /**
     * 设置进度文字
     * @param text text
     */
    fun setText(text: String?) {
        this.text = text
        invalidate()
    }

    // 设置进度文字颜色
    fun setTextColor(color: Int) {
        textPaint.color = color
    }

    /**
     * 设置mark文字大小
     * @param sizePixel 字体大小（px）
     */
    fun setTextSize(sizePixel: Float) {
        textPaint.textSize = sizePixel
    }
}
