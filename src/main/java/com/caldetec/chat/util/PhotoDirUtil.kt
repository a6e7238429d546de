package com.caldetec.chat.util

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Where the app keeps the photos it takes and crops.
 */
object PhotoDirUtil {

    /**
     * The app's photo folder, made when missing: its own pictures folder on external storage, or
     * "photos" in its internal files when there is no external storage.
     */
    fun getPhotoDir(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, "photos")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
