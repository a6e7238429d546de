// Stand-in for uCrop (com.yalantis:ucrop, not served): the calls the profile screen makes. It crops
// for real, without an editor: UCropActivity takes the centre square of the source image, scales it
// down to the asked maximum size and writes it as JPEG to the destination, then returns RESULT_OK
// for REQUEST_CROP (or RESULT_ERROR when the image can't be read or written). Options only keep the
// looks the real editor would use.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var maxWidth = 0
    private var maxHeight = 0

    fun withAspectRatio(x: Float, y: Float): UCrop = this

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        maxWidth = width
        maxHeight = height
    }

    fun withOptions(options: Options): UCrop = this

    fun start(activity: Activity) {
        val intent = Intent(activity, UCropActivity::class.java)
            .putExtra(EXTRA_INPUT_URI, source)
            .putExtra(EXTRA_OUTPUT_URI, destination)
            .putExtra(EXTRA_MAX_WIDTH, maxWidth)
            .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
        activity.startActivityForResult(intent, REQUEST_CROP)
    }

    class Options {
        fun setCircleDimmedLayer(circle: Boolean) {}
        fun setCropFrameColor(color: Int) {}
        fun setHideBottomControls(hide: Boolean) {}
        fun setCompressionFormat(format: Bitmap.CompressFormat) {}
        fun setStatusBarColor(color: Int) {}
        fun setActiveControlsWidgetColor(color: Int) {}
        fun setDimmedLayerColor(color: Int) {}
        fun setToolbarTitle(title: String?) {}
        fun setRootViewBackgroundColor(color: Int) {}
        fun setCropGridColor(color: Int) {}
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        private const val EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxSizeX"
        private const val EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        internal const val MAX_WIDTH = EXTRA_MAX_WIDTH
        internal const val MAX_HEIGHT = EXTRA_MAX_HEIGHT
    }
}

/** Crops the centre square and closes; no editor is shown. */
class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val destination: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        val ok = runCatching {
            val bitmap = contentResolver.openInputStream(source!!)!!.use { BitmapFactory.decodeStream(it) }!!
            val side = minOf(bitmap.width, bitmap.height)
            var square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
            val max = intent.getIntExtra(UCrop.MAX_WIDTH, 0).let { w -> if (w > 0) minOf(w, intent.getIntExtra(UCrop.MAX_HEIGHT, w)) else side }
            if (side > max) square = Bitmap.createScaledBitmap(square, max, max, true)
            FileOutputStream(File(destination!!.path!!)).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.isSuccess
        if (ok) setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination)) else setResult(UCrop.RESULT_ERROR)
        finish()
    }
}
