// Stand-in for uCrop (com.yalantis:ucrop), which Maven Central does not serve: the members the app calls.
// No cropping UI: start() opens UCropActivity, which hands back the picked file itself (copied to the
// requested output) as the crop result, with uCrop's request code, result codes and extras.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

class UCrop private constructor(source: Uri, destination: Uri) {

    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.optionBundle) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(extras)

    fun start(activity: Activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP)
    }

    fun start(context: Context, fragment: Fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP)
    }

    /** The look of the crop screen; the stand-in has none, so these are only kept in the request. */
    class Options {
        val optionBundle = Bundle()

        fun setCircleDimmedLayer(isCircle: Boolean) = optionBundle.putBoolean("$PREFIX.CircleDimmedLayer", isCircle)
        fun setCropFrameColor(color: Int) = optionBundle.putInt("$PREFIX.CropFrameColor", color)
        fun setCropFrameStrokeWidth(width: Int) = optionBundle.putInt("$PREFIX.CropFrameStrokeWidth", width)
        fun setDimmedLayerColor(color: Int) = optionBundle.putInt("$PREFIX.DimmedLayerColor", color)
        fun setRootViewBackgroundColor(color: Int) = optionBundle.putInt("$PREFIX.UcropRootViewBackgroundColor", color)
        fun setHideBottomControls(hide: Boolean) = optionBundle.putBoolean("$PREFIX.HideBottomControls", hide)
        fun setCompressionFormat(format: Bitmap.CompressFormat) = optionBundle.putString("$PREFIX.CompressionFormatName", format.name)
        fun setStatusBarColor(color: Int) = optionBundle.putInt("$PREFIX.StatusBarColor", color)
        fun setActiveControlsWidgetColor(color: Int) = optionBundle.putInt("$PREFIX.UcropColorControlsWidgetActive", color)
        fun setToolbarTitle(text: String?) = optionBundle.putString("$PREFIX.UcropToolbarTitleText", text)
        fun setCropGridColor(color: Int) = optionBundle.putInt("$PREFIX.CropGridColor", color)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        private const val PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_ERROR = "$PREFIX.Error"
        const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "$PREFIX.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "$PREFIX.MaxSizeY"

        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
