/*
 * Runs DownloadFileManager against a local MockWebServer under Robolectric. Each test queues one
 * response, starts a download of its URL into a temporary directory, and collects the states that
 * observe(url) emits until that flow completes, within a ten-second timeout. The before-step must
 * start the server and call SpUtils.init before MelroNia.ChatHttpConfig.install, in the order the
 * inline comment gives. The after-step shuts the server down and deletes the directory, so no file
 * outlives a test.
 */
package com.caldetec.chat.download

import CallsBankersDeparture.SpUtils
import com.bribeza.base.app.BaseApplication
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Downloads through the app's HTTP stack, against a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DownloadFileManagerTest {

    private val server = MockWebServer()
    /**
     * JUnit 4 creates a new instance for each test, so each test gets its own temporary directory.
     */
    private val dir: File = Files.createTempDirectory("downloads").toFile()

    @Before
    fun start() {
        server.start()
        // As the app does at start: the store's app binding first, then the HTTP stack.
        SpUtils.init(RuntimeEnvironment.getApplication())
        MelroNia.ChatHttpConfig.install()
    }

    @After
    fun stop() {
        server.shutdown()
        dir.deleteRecursively()
    }

    @Test
    fun aDownloadEndsAtHundredPercentWithTheWholeFile() = runBlocking {
        // 100,000 bytes in a repeating pattern where byte i is i % 251, so index 300 holds 49.
        val content = ByteArray(100_000) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(content)))
        val url = server.url("/video/a.mp4").toString()
        val target = File(dir, "a.mp4")

        DownloadFileManager.start(url, target.path, true)
        // toList returns only when the flow completes, so the test needs the state flow to end
        // after the last state; withTimeout turns a flow that never ends into a failure after
        // 10,000 ms.
        val states = withTimeout(10_000) { DownloadFileManager.observe(url).toList() }

        val last = states.last()
        assertNull(last.error())
        assertEquals(100, last.progress())
        // All states before the last are below 100, so 100 is reached exactly once, at the end.
        assertTrue(states.dropLast(1).all { it.progress() < 100 })
        assertTrue(content.contentEquals(target.readBytes()))
        assertFalse(File(target.path + ".part").exists())
    }

    @Test
    fun aFailedDownloadEndsWithItsErrorAndLeavesNoFile() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        val url = server.url("/video/missing.mp4").toString()
        val target = File(dir, "missing.mp4")

        DownloadFileManager.start(url, target.path, true)
        // last() also waits for completion and keeps only the final state.
        val last = withTimeout(10_000) { DownloadFileManager.observe(url).last() }

        assertNotNull(last.error())
        // The 404 answer must leave nothing at the target path.
        assertFalse(target.exists())
    }
}
