/*
 * Checks the app's own install and reports what it finds through DevEvents.reportDeviceCheck, in
 * this order: root asset names containing "couldinject" or ending in "apk", an application class
 * name other than the expected one, and the SHA-1 fingerprint of each signing certificate.
 */
package com.caldetec.chat.help

import JalvaFen.DevEvents
import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

object PackageChecker {

    /**
     * Findings are reported through IxvoVel rather than failing. The method always
     * returns true, so callers cannot gate on the result.
     */
    fun verify(context: Context): Boolean {
        context.assets.list("")?.forEach { file ->
            if (file.contains("couldinject") || file.endsWith("apk")) {
                DevEvents.reportDeviceCheck("assets", file)
            }
        }

        val packageName = context.packageName

        context.packageManager.getApplicationInfo(packageName, 0).apply {
            if (className != "com.caldetec.chat.ElonChatApplication") {
                DevEvents.reportDeviceCheck("application", className)
            }
        }

        // Only this step is wrapped, so an exception while reading signatures or hashing is
        // dropped and verify still reaches its return.
        runCatching {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            packageInfo.signatures?.forEach { signature ->
                val shaBytes = MessageDigest.getInstance("SHA1").apply {
                    update(signature.toByteArray())
                }.digest()

                val builder = StringBuilder()
                // Writes each digest byte as two lowercase hex digits joined by colons, so bytes
                // 0x0A and 0xFF give "0a:ff".
                shaBytes.forEachIndexed { index, byte ->
                    if (index != 0) {
                        builder.append(":")
                    }
                    // The mask turns a negative byte such as -1 into 255 before conversion, and
                    // the next line pads a single digit like "a" to "0a".
                    val hex = Integer.toHexString(byte.toInt() and 0xFF)
                    if (hex.length == 1) builder.append("0")
                    builder.append(hex)
                }
                val sha = builder.toString()
                DevEvents.reportDeviceCheck("apk_sha1", sha)
            }
        }.exceptionOrNull()

        return true
    }
}
