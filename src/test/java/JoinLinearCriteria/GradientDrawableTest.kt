package JoinLinearCriteria

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GradientDrawableTest {

    private fun render(strokeWidth: Int): Bitmap {
        val drawable = RoundGradientDrawable().apply {
            colors = intArrayOf(Color.RED, Color.BLUE)
            setCornerRadius(10)
            setStrokeWidth(strokeWidth)
            setBounds(0, 0, 100, 40)
        }
        return Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888).also { drawable.draw(Canvas(it)) }
    }

    @Test
    fun withoutAStrokeTheShapeIsFilledWithTheGradient() {
        val bitmap = render(0)
        val left = bitmap.getPixel(2, 20)
        val right = bitmap.getPixel(97, 20)
        assertTrue(Color.red(left) > Color.blue(left))
        assertTrue(Color.blue(right) > Color.red(right))
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(50, 20))
        // The rounded corner stays clear.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0))
    }

    @Test
    fun aStrokeDrawsOnlyTheOutline() {
        val bitmap = render(2)
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(50, 0))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 20))
    }
}
