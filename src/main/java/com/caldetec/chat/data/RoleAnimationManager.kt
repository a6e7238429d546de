package com.caldetec.chat.data

import com.bribeza.base.app.BaseApplication
import com.bumptech.glide.Glide
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.download.DownloadFileManager
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.launch

/**
 * Fetches the roles' media ahead of use: their avatars into Glide's disk cache (the "image
 * cache", where every screen loads them from) and their animations (the videos the chat
 * background plays) into a folder of the app's cache (the "video cache"), through
 * [DownloadFileManager]. The settings screens show and clear both caches.
 */
object RoleAnimationManager {

    private const val VIDEO_DIR = "role_animations"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Roles waiting to be fetched, in the order given; the worker takes them from the front. */
    private val queue = ArrayDeque<RoleItem>()
    private var worker: Job? = null

    /** Queues the roles' media for fetching, replacing whatever was queued and not yet fetched. */
    fun setQueue(roles: List<RoleItem>) {
        synchronized(queue) {
            queue.clear()
            queue.addAll(roles)
        }
    }

    /**
     * Fetches the queued roles' media in the background, one role after another, after adding
     * any of [roles] not queued yet. Files already in the cache are not fetched again.
     */
    fun prefetch(roles: List<RoleItem>) {
        synchronized(queue) {
            roles.forEach { role -> if (queue.none { it.roleId == role.roleId }) queue.addLast(role) }
            if (worker != null) return
            worker = scope.launch {
                while (true) {
                    // The worker ends under the same lock that queues, so no queued role is left behind.
                    val next = synchronized(queue) { queue.removeFirstOrNull() ?: run { worker = null; null } } ?: break
                    fetch(next)
                }
            }
        }
    }

    /** Fetches one role's media now, ahead of the queue: its chat is about to open. */
    fun fetchNow(role: RoleItem) {
        synchronized(queue) { queue.removeAll { it.roleId == role.roleId } }
        scope.launch { fetch(role) }
    }

    /** Empties Glide's disk cache. Runs off the main thread, as Glide requires. */
    fun clearImageCache() {
        Glide.get(BaseApplication.appContext).clearDiskCache()
    }

    /** Deletes the fetched animations. */
    fun clearVideoCache() {
        videoDir().listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Bytes held in Glide's disk cache. */
    fun getImageCacheSize(): Long = sizeOf(Glide.getPhotoCacheDir(BaseApplication.appContext))

    /** Bytes held by the fetched animations. */
    fun getVideoCacheSize(): Long = sizeOf(videoDir())

    private suspend fun fetch(role: RoleItem) {
        (role.roleAvatars + role.vipRoleAvatars).filter { it.isNotEmpty() }.forEach { url ->
            // submit().get() waits until the image sits in the disk cache.
            runCatching {
                Glide.with(BaseApplication.appContext).downloadOnly().load(url).submit().get()
            }
        }
        (role.roleAnimations + role.vipRoleAnimations).filter { it.isNotEmpty() }.forEach { url ->
            runCatching {
                // Without overwrite, a file already cached counts as fetched.
                DownloadFileManager.start(url, videoFile(url).path, false)
                DownloadFileManager.observe(url).lastOrNull()
            }
        }
    }

    private fun videoDir(): File = File(BaseApplication.appContext.cacheDir, VIDEO_DIR)

    /** One file per address, named by its hash and keeping its extension. */
    private fun videoFile(url: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }
        val extension = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
        return File(videoDir(), if (extension.isEmpty()) digest else "$digest.$extension")
    }

    private fun sizeOf(file: File?): Long =
        file?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
