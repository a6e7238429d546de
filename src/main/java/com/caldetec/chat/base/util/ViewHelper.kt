package com.caldetec.chat.base.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.graphics.ColorUtils
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R

/** View and image helpers of the screens: rounded corners, visibility of several views, overlay colours, saving to the gallery. */
object ViewHelper {

    /** Clips view to a rounded rectangle of [radius] px (its background and content alike). */
    fun setRadius(view: View, radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
        view.invalidateOutline()
    }

    /** Gives every view the same visibility (View.VISIBLE, INVISIBLE or GONE). */
    fun setVisibility(visibility: Int, vararg views: View) {
        views.forEach { it.visibility = visibility }
    }

    /** [color] with its alpha set to [alpha] (0 transparent .. 1 opaque). */
    fun withAlpha(alpha: Float, color: Int): Int =
        ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).toInt())

    /**
     * Saves [bitmap] as a JPEG in the device's Pictures collection and tells the user whether it
     * worked. Blocking: call it off the main thread.
     */
    fun saveToGallery(context: Context, bitmap: Bitmap?): Boolean {
        val saved = bitmap != null && !bitmap.isRecycled && runCatching {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures")
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@runCatching false
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        }.onFailure { Log.e("ImageSave", "save to gallery failed", it) }.getOrDefault(false)
        ToastHelper.show(
            context.getString(if (saved) R.string.gallery_photo_saved else R.string.gallery_photo_save_failed), saved
        )
        return saved
    }
}

/** Copies text to the clipboard (an empty clip for null). */
object ClipboardHelper {
    fun copy(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
    }
}

/** setRadius: rounded corners of [radius] px, see [ViewHelper.setRadius]. */
fun View.setRadius(radius: Int) = ViewHelper.setRadius(this, radius)
