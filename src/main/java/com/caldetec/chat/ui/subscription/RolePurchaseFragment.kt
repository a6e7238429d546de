/*
 * Shows a subscription screen whose heading, background media and buttons depend on the source
 * type read from the base class and on the stored user gender. onCreateView inflates the binding,
 * and onViewCreated then styles the close button, sets the texts and click handlers, and finally
 * picks the media. VIP users see a static avatar image. Everyone else gets a looping video chosen
 * first by source and then by gender. Purchase, restore and close actions are passed to handlers
 * inherited from BasePurchaseFragment.
 */
package com.caldetec.chat.ui.subscription

import WantsReleaseServices.UserStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mimico.chat.apk.R
import com.caldetec.chat.databinding.FragmentRolePurchaseBinding
import com.caldetec.chat.util.ViewUtils

class RolePurchaseFragment : BasePurchaseFragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRolePurchaseBinding

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRolePurchaseBinding.inflate(inflater)
        return binding.root
    }

    /**
     * setupTexts runs before setupContent; both depend on the binding created in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeBtnView = binding.closeButton
        ViewUtils.setCloseButton(closeBtnView, true)
        setupTexts()
        setupContent()
    }

    private fun setupContent() {
        // VIP status comes from the VipInfoManager singleton; a VIP user gets the avatar image and
        // no video.
        if (VipInfoManager.getInstance().isVip()) {
            setGirlVipImage()
        } else {
            // Only the "chat_setting" and "view_img" sources get the setting video; any other
            // source, including an unknown one, falls through to the default carousel.
            if (getSourceType() == "chat_setting"
                || getSourceType() == "view_img") {
                this.playSettingVideo()
            } else {
                this.playDefaultVideo()
            }
        }
        onSetupFinished()
    }

    private fun playSettingVideo() {
        // Two-way split: gender 1 gets the boy clip, and every other value, including 2, gets the
        // girl clip.
        when(UserStore.gender) {
            1 -> binding.videoView.playVideo("assets://vip/vip_setting/chat_guide_vip_boy.mp4")
            else -> binding.videoView.playVideo("assets://vip/vip_setting/chat_vip_bg_girl.mp4")
        }
    }

    private fun setGirlVipImage() {
        if (UserStore.gender == 1) {
            binding.avatarImage.setImageResource(R.mipmap.ic_vip_girl1)
        } else {
            binding.avatarImage.setImageResource(R.mipmap.ic_vip_girl1)
        }
    }

    private fun playDefaultVideo() {
        // Three-way split, unlike playSettingVideo: 1 and 2 each have their own carousel, and any
        // other value gets the third one.
        when(UserStore.gender) {
            1 -> binding.videoView.playVideo("assets://vip/unlock/man_vip_carousel.mp4")
            2 -> binding.videoView.playVideo("assets://vip/unlock/girl_vip_carousel.mp4")
            else -> binding.videoView.playVideo("assets://vip/unlock/they_vip_carousel.mp4")
        }
    }

    private fun setupTexts() {
        // Only these two source groups replace the title and subtitle; any other source keeps
        // whatever text the layout defines.
        when (getSourceType()) {
            "unlock_role" -> setTitleAndSubtitle(getString(R.string.unlock_all_characters), getString(
                R.string.chat_freely_with_more))
            "chat_setting", "view_img" -> setTitleAndSubtitle(getString(R.string.unlock_animated_bgs_image_view), getString(
                R.string.ad_free_unlock_all_roles))
        }
        // The restore, unlock, subscribe and close buttons defer to the inherited purchase
        // handlers, while the terms button only records a click through ViewUtils.
        binding.restoreButton.setOnClickListener { onRestoreClick() }
        binding.unlockButton.setOnClickListener { onUnlockClick() }
        binding.subscribeButton.setOnClickListener { onSubscribeClick() }
        binding.closeButton.setOnClickListener { onCloseClick() }
        binding.termsButton.setOnClickListener { ViewUtils.trackClick(it) }
    }

    private fun setTitleAndSubtitle(title: String, subTitle: String) {
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle
    }

    private fun onSetupFinished() {
    }
}
