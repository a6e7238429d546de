/*
 * Plays one role video full-screen and lets the user save it to the device. The launch intent
 * carries the video URL and role id. Setup registers the Exo-backed player and cache managers,
 * reports the role/video pair to the repository, bumps a view counter on HomeActivity, then starts
 * playback. Pause, resume and destroy are forwarded to the player, and all videos are released on
 * destroy. Saving runs on the IO dispatcher after a storage permission grant, and UserStore
 * records each finished download so a later tap can find it.
 */
package com.caldetec.chat.page

import DortaNo.ChatUserRoleImageParams
import WantsReleaseServices.UserStore
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.base.util.AppPhotoDir
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.databinding.ActivityChatRoleVideoBinding
import com.caldetec.chat.download.DownloadFileManager
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.util.PermissionHelper
import com.caldetec.chat.widgets.ToastHelper
import com.caldetec.chat.widgets.LoadingDialogHelper
import com.mimico.chat.apk.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

class ChatRoleVideoActivity : BaseActivity() {

    companion object {
        /**
         * Both extras are read lazily by the keys written here, so a key renamed here must also be
         * renamed where it is read.
         */
        fun start(context: Context, roleId: String, videoUrl: String) {
            val intent = Intent(context, ChatRoleVideoActivity::class.java)
            intent.putExtra("video_url", videoUrl)
            intent.putExtra("role_id", roleId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityChatRoleVideoBinding
    /**
     * When the extra is absent this is an empty string; report checks roleId for emptiness, but
     * setupPlayer passes videoUrl as is.
     */
    private val videoUrl: String by lazy { intent.getStringExtra("video_url") ?: "" }
    private val roleId: String by lazy { intent?.getStringExtra("role_id") ?: "" }
    private var loadingDialog: LoadingDialogHelper? = null


    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityChatRoleVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setImmersionStatusBar(binding.backButton)
        initClickListeners()

        // These are static factory settings on the player library, so they apply beyond this
        // screen and must be set before setupPlayer creates playback.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        GSYVideoType.setRenderType(0)
        report()

        // Read-then-write increment: each time this screen is set up, the count rises by one.
        HomeActivity.setVideoViewCount(HomeActivity.videoViewCount() + 1)

        setupPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }

    private fun initClickListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }

        binding.root.setOnClickListener {
            finish()
        }

        binding.downloadButton.setOnClickListener {
            // downloadVideo runs only inside the callback handed to requestWriteStorage.
            PermissionHelper.requestWriteStorage {
                downloadVideo()
            }
        }
    }

    private fun setupPlayer() {

        binding.videoPlayer.titleTextView.visibility = View.GONE
        binding.videoPlayer.backButton.visibility = View.GONE

        binding.videoPlayer.setLooping(false)

        // The true flag turns on cache-while-playing through the cache manager chosen in initView;
        // the title is empty because the title view is hidden above.
        binding.videoPlayer.setUp(
            videoUrl,
            true,
            ""
        )
        binding.videoPlayer.startPlayLogic()
    }

    /**
     * Sends the role id and video URL once per screen setup. Collection runs in lifecycleScope and
     * is cancelled if the activity is destroyed first; emitted values and errors are both dropped.
     */
    private fun report() {
        if (roleId.isEmpty()) return
        lifecycleScope.launch {
            ChatRepository.provide().submitRoleImage(
                ChatUserRoleImageParams(roleId, videoUrl)
            ).catch {

            }.collect {

            }
        }
    }

    private fun downloadVideo() {
        // 1. 检查是否已下载
        lifecycleScope.launch(Dispatchers.IO) {
            // Lookup is keyed by the video URL. A recorded path whose file was since deleted fails
            // the exists check and falls through to a fresh download.
            val savedPath = UserStore.getSavedVideos().videoUrlFileMap[videoUrl]
            if (savedPath != null && File(savedPath).exists()) {
                withContext(Dispatchers.Main) {
                    ToastHelper.show(getString(R.string.toast_result_activity_saved))
                }
                return@launch
            }

            // 2. 检查磁盘文件
            val dir = AppPhotoDir.getPhotoDir()
            // The current time in milliseconds is part of the name, so each attempt that gets this
            // far writes to a new file name.
            val fileName = "Mimico_video_${System.currentTimeMillis()}.mp4"
            val file = File(dir, fileName)

            if (file.exists()) {
                withContext(Dispatchers.Main) {
                    ToastHelper.show(getString(R.string.toast_result_activity_saved))
                }
                return@launch
            }

            // 3. 检查网络
            if (!NetworkUtils.isConnected()) {
                ToastHelper.show(BaseApplication.appContext.getString(R.string.network_error_toast))
                return@launch
            }

            // 4. 开始下载
            withContext(Dispatchers.Main) {
                // 显示加载对话框
                loadingDialog = LoadingDialogHelper.newInstance().also {
                    it.show(supportFragmentManager)
                }
            }

            // The progress stream is obtained by the same URL key passed to start, so both calls
            // must use the same string.
            DownloadFileManager.start(videoUrl, file.absolutePath, true)
            DownloadFileManager.observe(videoUrl)
                .catch {
                    // Covers exceptions thrown upstream of collect; it only closes the dialog and
                    // shows no message.
                    withContext(Dispatchers.Main) {
                        loadingDialog?.dismiss()
                    }
                }
                .collect {
                    // An error closes the dialog and shows a generic tip; return@collect ends
                    // handling of this emission only, so later emissions are still collected.
                    if(it.error() != null){
                        withContext(Dispatchers.Main) {
                            loadingDialog?.dismiss()
                            ToastHelper.show(getString(R.string.error_tip))
                        }
                        return@collect
                    }
                    // Only a progress of exactly 100 counts as done. The URL-to-path entry is
                    // saved first so the check at the top of this method finds it next time. The
                    // media scanner is then given the file so other apps can list it.
                    if (it.progress() == 100) {
                        // 下载完成
                        UserStore.run {
                            val savedVideos = getSavedVideos()
                            savedVideos.videoUrlFileMap[videoUrl] = file.absolutePath
                            saveSavedVideos(savedVideos)
                        }
                        MediaScannerConnection.scanFile(applicationContext, arrayOf(file.absolutePath), null) { _, _ -> }
                        
                        withContext(Dispatchers.Main) {
                            loadingDialog?.dismiss()
                            ToastHelper.show(getString(R.string.toast_result_activity_saved))
                        }
                    }
                }
        }
    }


}
