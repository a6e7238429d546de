/*
 * Shows one remote image full screen and lets the user save it to the gallery or set it as a
 * role's chat background. It also reports the viewed image for that role. start puts the url, role
 * id and source into extras, and the lazy properties read them back. initView then inflates the
 * layout, wires the buttons, starts the load and sends the report. The loaded bitmap is the only
 * state the parts share: the load target writes it, the download button reads it and the destroy
 * observer clears it.
 */
package com.caldetec.chat.page

import DortaNo.ChatUserRoleImageParams
import JalvaFen.ImageEvents
import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.base.util.ViewHelper
import com.caldetec.chat.data.RoleBackgroundManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.databinding.ActivityChatRolePhotoBinding
import com.caldetec.chat.util.PermissionHelper
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import com.bribeza.live.event.EventIntentLiveData
import com.bribeza.live.event.EventWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ChatRolePhotoActivity: BaseActivity() {

    companion object {

        fun start(context: Context, url: String, roleId: String, fromSource: String) {
            val intent = Intent(context, ChatRolePhotoActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("role_id", roleId)
            intent.putExtra("from_source", fromSource)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityChatRolePhotoBinding
    /**
     * A missing extra becomes an empty string, not null, so a launch without a role id makes
     * report return early instead of failing.
     */
    private val roleId: String by lazy {
        intent?.getStringExtra("role_id").orEmpty()
    }
    private val url: String by lazy {
        intent?.getStringExtra("url").orEmpty()
    }
    private val fromSource: String by lazy {
        intent?.getStringExtra("from_source").orEmpty()
    }
    /**
     * Set only when the load target gets the image. It stays null after a failed load, which is
     * how the download button tells whether there is anything to save.
     */
    private var bitmap: Bitmap? = null

    override fun initView(bundle: Bundle?) {
        binding = ActivityChatRolePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setImmersionStatusBar(binding.ivClose)
        // Only the "FROM_ROLE_PHOTO" source sends tracking events, here and in the click handlers.
        if (fromSource == "FROM_ROLE_PHOTO")
            ImageEvents.track("ud_photo_detail_show", "10_page_show")
        bindClickListeners()
        loadImage()
        observeLifecycle()
        // Any other source keeps the button's visibility from the layout. INVISIBLE still keeps
        // its space in the layout, which GONE would not.
        if (fromSource == "FROM_ROLE_PHOTO") {
            binding.ivSetBackground.visibility = View.VISIBLE
        } else if (fromSource == "FROM_FEEDBACK_PHOTO") {
            binding.ivSetBackground.visibility = View.INVISIBLE
        }
        report()
    }

    private fun observeLifecycle() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Drops the last delivered bitmap once the activity is destroyed; its pixels belong
                // to the image loader, which may still show or save them, so they are not recycled.
                bitmap = null
            }
        })
    }

    /**
     * The listener runs before the target. Returning true on failure marks the failure as handled,
     * so the target is not told about it. Returning false on success lets Glide pass the bitmap on
     * to the target below.
     */
    private fun loadImage() {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideLoading()
                    // The failure image is decoded from resources and shown without being stored
                    // in bitmap, so a later download click still counts as not loaded and retries
                    // the load.
                    binding.photoView.showBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.gpt_img_load_fail
                        )
                    )
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideLoading()
                    return false
                }
            })
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.photoView.showBitmap(resource)
                    bitmap = resource
                }

                override fun onLoadCleared(drawable: Drawable?) {}
            })
    }

    /**
     * Called on both success and failure, so the spinner stops whichever way the request ends.
     */
    private fun hideLoading() {
        binding.loadingView.run {
            pauseAnimation()
            visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
        binding.ivDownload.setOnClickListener {
            if (fromSource == "FROM_ROLE_PHOTO")
                ImageEvents.track("ud_photo_detail_download", "20_click_download")
            // The save happens only inside the permission callback. It runs on the IO dispatcher
            // in lifecycleScope, so writing the file stays off the main thread and the job is
            // cancelled if the activity is destroyed.
            PermissionHelper.requestWriteStorage {
                if (bitmap == null) {
                    // The image is not loaded yet: tell the user and retry loading
                    ToastHelper.show(getString(R.string.save_photo_error1))
                    loadImage()
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        ViewHelper.saveToGallery(this@ChatRolePhotoActivity, bitmap)
                    }
                }
            }
        }
        binding.ivSetBackground.setOnClickListener {
            if (fromSource == "FROM_ROLE_PHOTO")
                ImageEvents.track("ud_photo_detail_set_background", "30_set_back_ground")
            // Clears the stored image and animation urls, stores this page's url as the video url
            // with vip set to false, and saves the result under the same role id. A broadcast then
            // lets observers reload the background.
            RoleBackgroundManager.getRoleBackground(roleId).run {
                updateImageUrl("")
                updateAnimationUrl("")
                updateVideoUrl(url)
                updateVip(false)
                RoleBackgroundManager.saveRoleBackground(roleId, this)
            }
            ToastHelper.show(getString(R.string.success))
            // The event carries an empty Intent. Only its key tells listeners what changed.
            EventIntentLiveData.post(EventWrapper("change_chat_bg", Intent()))
        }
    }

    private fun report() {
        if (roleId.isEmpty()) return
        lifecycleScope.launch {
            // Failures are swallowed by catch and results are dropped by collect, so the report
            // never changes what the page shows.
            ChatRepository.provide()
                .submitRoleImage(ChatUserRoleImageParams(roleId, url))
                .catch {  }
                .collect {  }
        }
    }
}
