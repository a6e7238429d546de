/*
 * Shows a looping banner of background choices for one role, built from the role's free and VIP
 * avatars and their animations, with a saved video background put at the front. onViewCreated
 * looks the role up by the argument id and stops if it is not found; otherwise setupControls wires
 * the buttons, the video switch and the page listener, then loadBanners fills bannerList and
 * creates the adapter. Saving reads the adapter's real position and checks VIP status against the
 * switch and the chosen item. It then writes the URLs through RoleBackgroundManager, posts a
 * change event and finishes the activity. The switch state is kept in UserStore and passed on to
 * the adapter.
 */
package com.caldetec.chat.ui.fragment

import BasalSuffixGrandson.RoleBannerItem

import WantsReleaseServices.UserStore
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.data.RoleBackgroundManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.FragmentConversationBackgroundBinding
import com.caldetec.chat.page.ConversationGalleryActivity
import com.caldetec.chat.ui.adapter.RoleBackgroundBannerAdapter
import com.caldetec.chat.ui.dialog.GalleryGuideDialog
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.ClickUtils
import com.mimico.chat.apk.R
import com.bribeza.live.event.EventIntentLiveData
import com.bribeza.live.event.EventWrapper
import com.youth.banner.listener.OnPageChangeListener

class ConversationBackgroundFragment : BaseFragment() {
    
    private lateinit var binding: FragmentConversationBackgroundBinding
    /**
     * Read lazily from the arguments set by newInstance, and empty when the key is absent.
     */
    private val roleId: String by lazy { arguments?.getString(ARG_ROLE_ID).orEmpty() }
    /**
     * The same list instance is handed to the adapter and returned by getBanners, so page
     * positions index straight into it.
     */
    private val bannerList: MutableList<RoleBannerItem> = ArrayList()
    private var roleItem: RoleItem? = null
    private var adapter: RoleBackgroundBannerAdapter? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentConversationBackgroundBinding.inflate(inflater)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = UserRoleListManager.findRole(roleId)
        // Returning here leaves every button without a listener and the banner without an adapter.
        if (item == null) {
            return
        }

        roleItem = item
        
        JalvaFen.PlaybackEvents.track("ud_chat_setting_show", "10_show_page")
        setupControls()
        hideForCustomRole()
        // The flag is set before the dialog is added, so the guide appears at most once even if
        // showing it fails; commitAllowingStateLoss lets the commit run after state has been
        // saved.
        if (!UserStore.isGalleryGuideShown()) {
            UserStore.setGalleryGuideShown(true)
            val fragment: Fragment = GalleryGuideDialog.newInstance()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(fragment, fragment.toString())
            transaction.commitAllowingStateLoss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    private fun setupControls() {
        ClickUtils.addPressEffect(binding.closeButton, true)
        binding.closeButton.setOnClickListener { activity?.finish() }
        // Switches the host to page 1 only when it is a ConversationGalleryActivity; under any
        // other host the click does nothing.
        binding.galleryButton.setOnClickListener {
            (activity as? ConversationGalleryActivity)?.setCurrentPage(1)
        }
        binding.saveButton.setOnClickListener { view ->
            // Ignore repeated fast clicks
            if (ClickUtils.isFastClick(view)) {
                return@setOnClickListener
            }
            val hostActivity = activity ?: return@setOnClickListener
            JalvaFen.PlaybackEvents.track("ud_chat_setting_click_save", "60_click_save")
            // With the video switch on, a non-VIP user is sent to purchase before anything is
            // saved, whatever item is selected.
            if (!VipInfoManager.getInstance().isVip() && binding.switchButton.isChecked) {
                PurchaseActivity.start(hostActivity, "chat_setting", roleId)
                return@setOnClickListener
            }
            val bannerAdapter = adapter
            // Without an adapter, count and position are both 0, so the range check below returns
            // and nothing is saved.
            val count = bannerAdapter?.realCount ?: 0
            val realPosition = bannerAdapter?.getRealPosition(binding.banner.currentItem) ?: 0
            if (realPosition >= count) {
                return@setOnClickListener
            }
            // Any exception in the save steps is swallowed, leaving the activity open; writes made
            // before the failure are kept.
            runCatching {
                val data = bannerAdapter?.getData(realPosition) ?: return@setOnClickListener
                if (!VipInfoManager.getInstance().isVip() && data.isVipItem()) {
                    PurchaseActivity.start(hostActivity, "chat_setting", roleId)
                    return@setOnClickListener
                }
                UserStore.setVideoBackgroundEnabled(binding.switchButton.isChecked)
                val imageInfo = RoleBackgroundManager.getRoleBackground(roleId)
                // A video item clears the image and animation URLs, and any other item clears the
                // video URL, so only one kind of background is stored.
                if (data.videoUrl().isNotEmpty()) {
                    imageInfo.updateImageUrl("")
                    imageInfo.updateAnimationUrl("")
                    imageInfo.updateVideoUrl(data.videoUrl())
                } else {
                    imageInfo.updateImageUrl(data.imageUrl())
                    imageInfo.updateAnimationUrl(data.animationUrl())
                    imageInfo.updateVideoUrl("")
                }
                imageInfo.updateVip(data.isVipItem())
                RoleBackgroundManager.saveRoleBackground(roleId, imageInfo)
                
                // The Intent carries no extras; receivers learn only that the chat background
                // changed.
                EventIntentLiveData.post(EventWrapper("change_chat_bg", Intent()))
                JalvaFen.PlaybackEvents.track("ud_chat_setting_saved", "61_save_success")
                activity?.finish()
            }
        }
        
        
        // Custom roles always start with the switch off, whatever the stored preference is.
        binding.switchButton.isChecked = roleItem?.isCustomRole != true && UserStore.isVideoBackgroundEnabled()
        // Each toggle is stored at once, even if save is never pressed, and turns the adapter's
        // animations on or off.
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            UserStore.setVideoBackgroundEnabled(isChecked)
            adapter?.updateAnimationOn(isChecked)
        }
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The position is used directly as an index into bannerList.
                adapter?.setSelectedImage(getBanners()[position].imageUrl())
                updateIndicators(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        
        loadBanners()

    }
    fun getBanners() = bannerList
    private fun loadBanners() {
        // Cleared first so that a repeated call does not duplicate items.
        bannerList.clear()
        runCatching {
            roleItem?.let { roleItem ->
                roleItem.roleAvatars.forEach { url ->
                    bannerList.add(RoleBannerItem(url, isVip = false))

                }
                roleItem.vipRoleAvatars.forEach { url ->
                    bannerList.add(RoleBannerItem(url, isVip = true))
                }
                // Animations pair with the avatars in order: free ones first, then VIP ones
                var animationIndex = -1
                // The counter runs across both animation lists, and getOrNull drops any animation
                // past the last item. Example: with 2 free avatars, 1 VIP avatar and 3 free
                // animations, the third free animation lands on the VIP avatar, and VIP animations
                // start at index 3 and are dropped.
                roleItem.roleAnimations.forEach { url ->
                    animationIndex++
                    bannerList.getOrNull(animationIndex)?.updateAnimationUrl(url)
                }
                roleItem.vipRoleAnimations.forEach { url ->
                    animationIndex++
                    bannerList.getOrNull(animationIndex)?.updateAnimationUrl(url)
                }
            }
        }

        // Index in bannerList of the item shown first; it stays 0 when no saved background
        // matches.
        var selectPosition = 0
        UserStore.getRoleBackgrounds().backgroundsByRoleId()[roleId]?.let { savedBackground ->
            if (savedBackground.videoUrl().isNotEmpty()) {
                // A saved video becomes a new first item, so the avatars shift by one and
                // selectPosition 0 points at the video.
                bannerList.add(0, RoleBannerItem(isVip = false, videoUrl = savedBackground.videoUrl()))
            } else {
                // The match is made on the image URL alone; with no match the selection stays 0.
                bannerList.indexOfFirst { it.imageUrl() == savedBackground.imageUrl() }.takeIf {
                    it >= 0
                }?.let {
                    selectPosition = it
                }
            }
        }
        // With no items, no adapter is created, so save and page callbacks find nothing to act on.
        if (bannerList.isEmpty()) return
        val isAnimation = binding.switchButton.isChecked
        adapter = RoleBackgroundBannerAdapter(roleId, bannerList, isAnimation)
        adapter?.setSelectedImage(bannerList[selectPosition].imageUrl())
        adapter?.setAnimationOn(binding.switchButton.isChecked)
        // The banner is given the list index plus one as its start position.
        binding.banner.setStartPosition(selectPosition + 1)
        binding.banner.setAdapter(adapter)

        addIndicators(bannerList.size)
        updateIndicators(selectPosition)
    }
    
    /**
     * Only the child at index is selected; an index outside the children leaves every indicator
     * unselected.
     */
    private fun updateIndicators(index: Int) {
        (0 until binding.indicatorLayout.childCount).forEach {
            binding.indicatorLayout.getChildAt(it).isSelected = it == index
        }
    }
    
    /**
     * Adds one 30 by 5 dp bar per item, and each bar after the first gets a 10 dp start margin.
     */
    private fun addIndicators(size: Int) {
        (0 until size).forEach {
            View(binding.indicatorLayout.context).also {
                it.setBackgroundResource(R.drawable.bg_background_indicator)
                binding.indicatorLayout.addView(it)
                (it.layoutParams as LinearLayout.LayoutParams).also {
                    it.width = SizeUtils.dp2px(30f)
                    it.height = SizeUtils.dp2px(5f)
                    if (binding.indicatorLayout.childCount > 1) {
                        it.marginStart = SizeUtils.dp2px(10f)
                    }
                    
                    
                }
            }
        }
        
    }
    /**
     * INVISIBLE hides the badge but keeps its space in the layout.
     */
    private fun hideForCustomRole() {
        if (roleItem?.isCustomRole == true) {
            binding.customRoleBadge.visibility = View.INVISIBLE
        }
    }
    
    companion object {
        private const val ARG_ROLE_ID = "role_id"
        
        /**
         * The role id goes through the arguments Bundle, so the framework restores it when it
         * recreates the fragment.
         */
        fun newInstance(roleId: String) = ConversationBackgroundFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ROLE_ID, roleId)
            }
        }
    }
}
