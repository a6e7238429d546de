/*
 * Shows one role photo, whose role id and URL come from the fragment arguments. Glide decodes the
 * URL into a bitmap that is drawn and kept in photoBitmap, and savePhoto writes that bitmap to the
 * gallery. Each resume reports the photo to the repository, once per URL, using a set shared
 * through RoleGalleryPhotosActivity. setAsChatBackground stores the URL as the role's chat
 * background and posts an event. binding is assigned in onCreateView, and loading starts in
 * onViewCreated, after binding exists.
 */
package com.caldetec.chat.ui.fragment

import DortaNo.ChatUserRoleImageParams
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.base.util.ViewHelper
import com.caldetec.chat.data.RoleBackgroundManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.databinding.FragmentChatRolePhotoBinding
import com.caldetec.chat.page.RoleGalleryPhotosActivity
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.util.PermissionHelper
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import com.bribeza.live.event.EventIntentLiveData
import com.bribeza.live.event.EventWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ChatRolePhotoFragment : BaseFragment() {

    companion object {

        /**
         * The keys "role_id" and "url" must match the ones the lazy properties read. A missing
         * argument becomes an empty string.
         */
        fun newInstance(roleId: String, url: String): ChatRolePhotoFragment {
            return ChatRolePhotoFragment().apply {
                arguments = Bundle().apply {
                    putString("role_id", roleId)
                    putString("url", url)
                }
            }
        }
    }

    /**
     * An empty role id makes report() return without submitting.
     */
    private val roleId by lazy {
        arguments?.getString("role_id").orEmpty()
    }

    private val url by lazy {
        arguments?.getString("url").orEmpty()
    }

    /**
     * Assigned in onCreateView. loadImage callbacks and hideLoading touch it, so they must not run
     * before the view is created.
     */
    private lateinit var binding: FragmentChatRolePhotoBinding

    /**
     * Stays null until Glide delivers a bitmap. savePhoto uses this null to decide whether to
     * reload.
     */
    private var photoBitmap: Bitmap? = null

    override fun initView(savedInstanceState: Bundle?) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChatRolePhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        report()
        // Adds one to HomeActivity's shared counter on every resume, including each return to this
        // page.
        HomeActivity.launchCounter++
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage()
        addLifecycleObserver()
    }

    private fun loadImage() {
        // The request is tied to the host activity. With no activity attached, nothing loads.
        activity?.let {
            Glide.with(it)
                .asBitmap()
                .load(url)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true marks the failure as handled, so the fallback image set
                        // here is what the photo view keeps.
                        hideLoading()
                        binding.photoView.setImageBitmap(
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
                        // Returning false lets Glide pass the bitmap on to the CustomTarget below,
                        // which shows and stores it.
                        hideLoading()
                        return false
                    }
                })
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        binding.photoView.setImageBitmap(resource)
                        // Kept so savePhoto can write this bitmap without loading it again.
                        photoBitmap = resource
                    }
                })
        }
    }

    private fun hideLoading() {
        binding.loadingAnimation.apply {
            pauseAnimation()
            visibility = View.GONE
        }
    }

    private fun report() {
        if (roleId.isEmpty()) return
        // Each photo url is reported only once
        if (RoleGalleryPhotosActivity.reportedUrls.contains(url)) return
        // The URL joins reportedUrls only when the flow emits. An error is swallowed by catch, so
        // a failed submit is tried again on the next resume.
        lifecycleScope.launch {
            ChatRepository.provide()
                .submitRoleImage(ChatUserRoleImageParams(roleId, url))
                .catch { }
                .collect { RoleGalleryPhotosActivity.reportedUrls.add(url) }
        }
    }

    private fun addLifecycleObserver() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }
        })
    }

    fun savePhoto() {
        PermissionHelper.requestWriteStorage {
            // The bitmap is still null while loading or after a failure. The user sees an error
            // toast, the load restarts, and they must tap save again once it finishes.
            if (photoBitmap == null) {
                ToastHelper.show(getString(R.string.save_photo_error1))
                loadImage()
            } else {
                // The gallery write runs on the IO dispatcher, off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    activity?.let {
                        ViewHelper.saveToGallery(it, photoBitmap)
                    }
                }
            }
        }
    }

    fun setAsChatBackground() {
        // Changes the stored background object for this role in place, then saves it back under
        // the same role id.
        RoleBackgroundManager.getRoleBackground(roleId).apply {
            // The photo becomes the role's own background: the avatar image and its animation
            // are cleared, and it is not a VIP avatar.
            updateImageUrl("")
            updateAnimationUrl("")
            updateVideoUrl(url)
            updateVip(false)
            RoleBackgroundManager.saveRoleBackground(roleId, this)
        }
        ToastHelper.show(getString(R.string.success))
        // The "change_chat_bg" event carries an empty Intent. It only tells observers to reload
        // the background.
        EventIntentLiveData.post(EventWrapper("change_chat_bg", Intent()))
    }

}
