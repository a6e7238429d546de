/*
 * Draws a progress ring: a full background circle, then an arc over the part that progress has not
 * yet reached, and optionally a fixed dot at the top and a dot at the arc's moving start. init
 * reads the XML attributes before it builds the paints, because the paints copy those colours and
 * widths. Progress becomes startAngle and sweepAngle, both in XML setup and in updateProgress,
 * which then redraws. viewRadius and rectF are computed once, on first access in onDraw, from the
 * size and padding at that time.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.mimico.chat.apk.R
import kotlin.math.cos
import kotlin.math.sin

class CircleProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private lateinit var circlePaint: Paint
    private lateinit var arcPaint: Paint
    private var progress = 0f
    private var maxValue = 100f
    private var sweepAngle = 0F
    /**
     * Canvas angles are in degrees with 0 at three o'clock, so -90 is twelve o'clock, where
     * progress begins.
     */
    private var startAngle = -90F
    private var circleColor = Color.WHITE
    private var progressColor = Color.BLACK
    /**
     * Pixels; 2 dp unless the bgLineWidth attribute overrides it.
     */
    private var strokeWidth = SizeUtils.dp2px(2f).toFloat()
    private var showPoint = false
    private lateinit var pointPaint: Paint
    private lateinit var pointStrokePaint: Paint
    private var pointColor = Color.WHITE
    /**
     * Not read from attributes, so the outer dot stays white.
     */
    private var pointStrokeColor = Color.WHITE
    /**
     * Half the stroke is subtracted so that the stroke stays inside the view. For example, width
     * 100, stroke 4 and no padding give 48.
     */
    private val viewRadius by lazy {
        (width / 2f) - (strokeWidth / 2f) - ((paddingStart + paddingEnd) / 2)
    }

    /**
     * Inset by padding plus half the stroke so that the arc's stroke lines up with the background
     * circle.
     */
    private val rectF: RectF by lazy {
        val rectF = RectF(
            paddingStart + strokeWidth / 2,
            paddingTop + strokeWidth / 2,
            width.toFloat() - paddingEnd - strokeWidth / 2,
            height.toFloat() - paddingBottom - strokeWidth / 2
        )
        rectF
    }

    init {
        applyAttributes(context, attrs)
        // Must follow applyAttributes, or the paints would use the default colours and width.
        initPaints()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressbar, 0, 0)

        strokeWidth = ta.getDimension(R.styleable.CircleProgressbar_bgLineWidth, SizeUtils.dp2px(2f).toFloat())

        progressColor = ta.getColor(R.styleable.CircleProgressbar_arcColor, Color.BLACK)
        circleColor = ta.getColor(R.styleable.CircleProgressbar_bgColor, Color.WHITE)
        pointColor = ta.getColor(R.styleable.CircleProgressbar_pointColor, Color.WHITE)
        showPoint = ta.getBoolean(R.styleable.CircleProgressbar_showPoint, false)
        progress = ta.getFloat(R.styleable.CircleProgressbar_progress, 0f)
        maxValue = ta.getFloat(R.styleable.CircleProgressbar_max_value, 100f)

        ta.recycle()

        // Example: progress 25 of 100 gives startAngle 0 and sweep 270, so the arc runs clockwise
        // from three o'clock back to the top and covers the remaining 75%.
        startAngle = progress / maxValue * 360 - 90//计算出当前进度的开始角度
        sweepAngle = 360f - (progress / maxValue * 360)//计算出当前进度的转动角度
    }

    private fun initPaints() {
        circlePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = circleColor
            strokeWidth = this@CircleProgressBar.strokeWidth
        }
        arcPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = progressColor
            strokeWidth = this@CircleProgressBar.strokeWidth
        }

        pointPaint = Paint().apply {
            isAntiAlias = true
            color = pointColor
            style = Paint.Style.FILL
            strokeWidth = this@CircleProgressBar.strokeWidth / 2
        }

        pointStrokePaint = Paint().apply {
            isAntiAlias = true
            color = pointStrokeColor
            style = Paint.Style.FILL
            strokeWidth = this@CircleProgressBar.strokeWidth / 2
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f

        // The circle is drawn first so that the arc is painted over it.
        canvas.drawCircle(cx, cy, viewRadius, circlePaint)
        canvas.drawArc(rectF, startAngle, sweepAngle, false, arcPaint)
        // Y of the ring's top, on the centre line of the stroke.
        val verticalTop = paddingTop + (strokeWidth / 2f)

        // Both radii depend on the stroke width in pixels; the inner dot is 3 px smaller, which
        // leaves a ring of the outer paint.
        val radius = strokeWidth - 3
        val pointRadius = strokeWidth - 6
        if (showPoint) {
            // The fixed dot at twelve o'clock marks where progress starts.
            canvas.drawCircle(cx, verticalTop, radius, pointStrokePaint)
            canvas.drawCircle(cx, verticalTop, pointRadius, pointPaint)

            //0度是在页面右边，角度需要转弧度
            val x = cx + (cos(startAngle / 180f * Math.PI).toFloat()) * (cx - (strokeWidth / 2) - paddingRight)
            val y = cy + (sin(startAngle / 180f * Math.PI).toFloat()) * (cy - (strokeWidth / 2) - paddingTop)

            // The moving dot sits at startAngle on a circle of radius cx or cy less half the
            // stroke and the right or top padding. At startAngle 0 it lies at the right edge of
            // the ring, level with the centre.
            canvas.drawCircle(x, y, radius, pointStrokePaint)
            canvas.drawCircle(x, y, pointRadius, pointPaint)
        }
    }

    /** Shows progress (0..max): the arc and the moving dot are placed as for the XML progress. */
    fun updateProgress(value: Float) {
        // Out-of-range input is clamped. For example, 150 with max 100 becomes 100, giving
        // startAngle 270 and sweep 0, so no arc is drawn.
        progress = value.coerceIn(0f, maxValue)
        startAngle = progress / maxValue * 360 - 90
        sweepAngle = 360f - (progress / maxValue * 360)
        // Asks for onDraw to run again with the new angles.
        invalidate()
    }
}
