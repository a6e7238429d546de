/*
 * Tests RoleAnimationManager's prefetch into the video cache against a MockWebServer. The checks
 * are the cache size, the server's request count, and clearing the cache. Setup installs the app's
 * HTTP config and empties the cache so that sizes start at zero.
 */
package com.caldetec.chat.data

import CallsBankersDeparture.SpUtils
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.response.RoleItem
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The roles' animations fetched ahead into the video cache, whose size and clearing the settings show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RoleAnimationManagerTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        SpUtils.init(RuntimeEnvironment.getApplication())
        MelroNia.ChatHttpConfig.install()
        RoleAnimationManager.clearVideoCache()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun queuedRolesAnimationsAreCachedOnceCountedAndCleared() {
        // The bodies are 1000, 2000 and 3000 bytes in the order they are requested, so three
        // fetches add up to 6000.
        repeat(3) { server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(1000 * (it + 1))))) }
        val a = RoleItem("a", roleAnimations = arrayListOf(server.url("/anim/a.mp4").toString()))
        // Role b has both a normal and a VIP animation, so two roles mean three files.
        val b = RoleItem("b", roleAnimations = arrayListOf(server.url("/anim/b1.mp4").toString()),
            vipRoleAnimations = arrayListOf(server.url("/anim/b2.mp4").toString()))

        RoleAnimationManager.setQueue(listOf(a, b))
        RoleAnimationManager.prefetch(listOf(a, b))
        // Waits for exactly 6000 bytes, which is only reached once all three downloads are
        // written.
        StandInBackend.waitFor("three animations") { RoleAnimationManager.getVideoCacheSize().takeIf { it == 6000L } }
        assertEquals(3, server.requestCount)

        // A role whose chat opens is fetched at once; what is cached already is not fetched again.
        RoleAnimationManager.fetchNow(b)
        RoleAnimationManager.prefetch(listOf(a))
        // A fixed wait: no new fetch is expected, so there is no result to poll for.
        Thread.sleep(300)
        assertEquals(3, server.requestCount)
        assertEquals(6000L, RoleAnimationManager.getVideoCacheSize())

        RoleAnimationManager.clearVideoCache()
        assertEquals(0L, RoleAnimationManager.getVideoCacheSize())
    }
}
