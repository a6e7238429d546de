package com.caldetec.chat.base.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.caldetec.chat.util.PhotoDirUtil
import java.io.File

/** Turns a picked uri into a file path the croppers and uploads can read. */
object UriUtils {

    /**
     * The path of [uri]: a file uri gives its own path; a content uri is copied into the app's
     * cache (keeping its file type) and that copy's path is given. Null when there is nothing to read.
     */
    fun getPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return runCatching {
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
            val dir = File(context.cacheDir, "picked").apply { mkdirs() }
            val file = File(dir, "pick_${System.currentTimeMillis()}.$ext")
            val copied = context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            if (copied == null) null else file.absolutePath
        }.onFailure { Log.e("UriPath", "cannot read $uri", it) }.getOrNull()
    }
}

/** Where the app keeps the photos it takes and the files it saves: the photo folder of [PhotoDirUtil]. */
object AppPhotoDir {
    fun getPhotoDir(): File = PhotoDirUtil.getPhotoDir(com.bribeza.base.app.BaseApplication.appContext)
}
