package com.caldetec.chat.util

import android.Manifest
import android.os.Build
import com.blankj.utilcode.util.PermissionUtils

/**
 * Runs a block once the runtime permission it needs is granted, asking the user when it is not
 * yet. The permissions must be declared in the manifest.
 */
object PermissionHelper {

    private fun request(permission: String, required: Boolean, block: () -> Unit) {
        if (PermissionUtils.isGranted(permission)) {
            block()
            return
        }
        PermissionUtils.permission(permission)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    block()
                }

                override fun onDenied() {
                    if (!required) block()
                }
            })
            .request()
    }

    /** Runs block with the camera permission; not at all when the user refuses it. */
    fun requestCamera(block: () -> Unit) {
        request(Manifest.permission.CAMERA, true, block)
    }

    /**
     * Runs block with the permission to read the user's images. With isForce the block needs it
     * and does not run when it is refused; otherwise it runs after the question either way.
     */
    fun requestReadImages(isForce: Boolean, block: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        request(permission, isForce, block)
    }

    /**
     * Runs block with the right to save files to shared storage: at once from Android 10, which
     * needs no permission for that; otherwise with the storage permission, not at all when refused.
     */
    fun requestWriteStorage(block: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            block()
        } else {
            request(Manifest.permission.WRITE_EXTERNAL_STORAGE, true, block)
        }
    }
}
