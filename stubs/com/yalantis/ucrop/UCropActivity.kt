// Stand-in for uCrop's crop screen (uCrop is not served): no UI. It copies the picked file to the output
// the request names and finishes with RESULT_OK and that output, or with UCrop.RESULT_ERROR and the error.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val output: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        try {
            requireNotNull(source) { "no input uri" }
            requireNotNull(output) { "no output uri" }
            // file: addresses (what the profile screen hands over) are read and written directly.
            val input = if (source.scheme == "file") java.io.File(source.path!!).inputStream() else contentResolver.openInputStream(source)!!
            input.use {
                val out = if (output.scheme == "file") java.io.File(output.path!!).outputStream() else contentResolver.openOutputStream(output)!!
                out.use { o -> it.copyTo(o) }
            }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }
}
