package com.caldetec.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mimico.chat.apk.R
import java.io.File
import java.net.URI
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/**
 * Starts the program as a phone does (not a test; the README's start command runs it): the
 * stand-in server on loopback, then the manifest's launcher activity under the real application
 * class; the splash runs, and each activity the app itself starts is followed. Every screen reached
 * is written under target/app-start/ as a PNG and its view tree (ids, texts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ElonChatApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private val out = File("target/app-start").apply { mkdirs() }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandInServer(app.getString(R.string.chat_cipher_key), app.getString(R.string.chat_sign_secret))
        server.start(URI(app.getString(R.string.server_base_url)).port)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        var intent: Intent? = launch.setClassName(app, info.targetActivity ?: info.name)
        var step = 1
        while (intent != null && step <= 6) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Lets delayed work (the splash waits 5.2 s) and loopback answers arrive.
            repeat(60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            save(activity, "%02d-%s".format(step, cls.simpleName))
            intent = shadowOf(app).nextStartedActivity
            step++
        }
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val tree = StringBuilder()
        describe(root, 0, tree)
        File(out, "$name.txt").writeText(tree.toString())
        println("screen $name: ${File(out, "$name.png").path}")
    }

    private fun describe(view: View, depth: Int, tree: StringBuilder) {
        if (view.visibility == View.GONE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        tree.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) tree.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) tree.append(" \"").append(view.text).append('"')
        tree.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, tree)
    }
}
