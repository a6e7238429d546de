package JoinLinearCriteria

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A rounded rectangle painted with a left-to-right gradient: filled, or only its outline when a
 * stroke width is set (the gradient borders of selected options and the ad button).
 */
class RoundGradientDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    /** The gradient's colours, left to right; one colour paints it plain. */
    var colors = intArrayOf()
        set(value) {
            field = value
            invalidateSelf()
        }
    private var strokeWidth = 0
    /** Corner radii in px: top-left, top-right, bottom-right, bottom-left. */
    private val radii = FloatArray(4)

    /** The same radius, in px, for every corner. */
    fun setCornerRadius(radius: Int) {
        radii.fill(radius.toFloat())
        invalidateSelf()
    }

    /** Draws only an outline this many px wide; 0 fills the shape. */
    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth
        invalidateSelf()
    }

    /** Each corner's radius in px. */
    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        radii[0] = topLeft.toFloat()
        radii[1] = topRight.toFloat()
        radii[2] = bottomRight.toFloat()
        radii[3] = bottomLeft.toFloat()
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (colors.isEmpty() || bounds.isEmpty) return
        // The outline is inset by half its width so all of it stays inside the bounds.
        val inset = strokeWidth / 2f
        rect.set(bounds)
        rect.inset(inset, inset)
        paint.style = if (strokeWidth > 0) Paint.Style.STROKE else Paint.Style.FILL
        paint.strokeWidth = strokeWidth.toFloat()
        paint.shader = if (colors.size == 1) {
            paint.color = colors[0]
            null
        } else {
            LinearGradient(rect.left, 0f, rect.right, 0f, colors, null, Shader.TileMode.CLAMP)
        }
        path.reset()
        path.addRoundRect(
            rect,
            floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]),
            Path.Direction.CW
        )
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
