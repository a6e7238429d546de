package com.caldetec.chat.download

import com.caldetec.chat.data.repository.FeedbackRepository
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Downloads files in the background, one per address, and reports each one's progress.
 */
object DownloadFileManager {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val downloads = ConcurrentHashMap<String, Download>()

    private const val BUFFER_SIZE = 8 * 1024

    /**
     * One download's states. A SharedFlow, not a StateFlow: DownloadInfo equals by its path, so a
     * StateFlow would drop every update after the first.
     */
    private class Download(first: DownloadInfo) {
        val states = MutableSharedFlow<DownloadInfo>(
            replay = 1,
            extraBufferCapacity = 64,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        @Volatile
        var latest: DownloadInfo = first
            private set

        val running: Boolean get() = latest.error() == null && latest.progress() < 100

        init {
            states.tryEmit(first)
        }

        fun update(info: DownloadInfo) {
            latest = info
            states.tryEmit(info)
        }
    }

    /**
     * Starts downloading url into the file savePath, unless that address is already being
     * downloaded. An existing file at savePath is replaced when overwrite is set; otherwise it
     * counts as the finished download.
     */
    fun start(url: String, savePath: String, overwrite: Boolean) {
        if (downloads[url]?.running == true) return
        val startTime = System.currentTimeMillis()
        val download = Download(DownloadInfo(url, savePath, startTime))
        downloads[url] = download
        val target = File(savePath)
        if (target.exists() && !overwrite) {
            download.update(DownloadInfo(url, savePath, startTime, 100, target.length()))
            return
        }
        scope.launch {
            val end = try {
                download(url, target, startTime) { percent, size ->
                    download.update(DownloadInfo(url, savePath, startTime, percent, size))
                }
            } catch (e: Throwable) {
                DownloadInfo(url, savePath, startTime, download.latest.percent, download.latest.size, e)
            }
            download.update(end)
        }
    }

    /**
     * The progress of the download of url, from its latest state to its end: the last value has
     * percent 100, or an exception. Empty when url was never started.
     */
    fun observe(url: String): Flow<DownloadInfo> {
        val download = downloads[url] ?: return emptyFlow()
        return download.states.transformWhile {
            emit(it)
            it.error() == null && it.progress() < 100
        }
    }
    /** Writes url's body into a temporary file beside target, then moves it into place. */
    private suspend fun download(url: String, target: File, startTime: Long, progress: (Int, Long) -> Unit): DownloadInfo {
        val body = FeedbackRepository.provide().download(url).firstOrNull()
            ?: throw IOException("download failed: $url")
        target.parentFile?.mkdirs()
        val part = File(target.path + ".part")
        val total = body.contentLength()
        var written = 0L
        body.use {
            it.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var lastPercent = -1
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        // Below 100 until the file is in place, whatever the length says.
                        val percent = if (total > 0) (written * 99 / total).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            progress(percent, written)
                        }
                    }
                }
            }
        }
        if (target.exists()) target.delete()
        if (!part.renameTo(target)) throw IOException("cannot move download to $target")
        return DownloadInfo(url, target.path, startTime, 100, written)
    }
}
