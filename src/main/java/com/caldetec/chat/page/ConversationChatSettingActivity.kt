/*
 * Lets the user pick a chat background for one role from a looping banner of that role's avatars,
 * plus a previously saved video if there is one. initView looks up the role. If it is found,
 * setupListeners wires the back, video-switch, save and page-change handlers, then calls
 * loadBanners, which builds the item list and waits until the banner has a measured height before
 * attaching the adapter. The video switch state seeds the adapter, stops non-VIP users from
 * saving, and triggers the missing-video tip. Saving writes the chosen item through
 * RoleBackgroundManager, posts a change_chat_bg event and closes the screen, while tapping an item
 * saves its photo to the gallery.
 */
package com.caldetec.chat.page

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.base.util.ViewHelper
import com.caldetec.chat.data.RoleBackgroundManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.ActivityConversationChatSettingBinding
import com.caldetec.chat.ui.adapter.LoopRoleBannerAdapter
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.AsyncHelper
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.caldetec.chat.widgets.ToastHelper as VideoTipHelper
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication
import com.bribeza.live.event.EventIntentLiveData
import com.bribeza.live.event.EventWrapper
import com.youth.banner.listener.OnPageChangeListener
import BasalSuffixGrandson.RoleBannerItem
import BasalSuffixGrandson.RoleBackground
import BasalSuffixGrandson.photoUrl
import BasalSuffixGrandson.videoModelUrl
import JalvaFen.EventTracker
import JoinLinearCriteria.RoundGradientDrawable
import WantsReleaseServices.UserStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 会话聊天背景设置页面
 */
class ConversationChatSettingActivity :
    BaseActivity(R.layout.activity_conversation_chat_setting) {

    /**
     * Read lazily from the launching intent; a missing extra becomes an empty id, which initView
     * passes to findRole.
     */
    private val roleId: String by lazy { intent?.getStringExtra("role_id") ?: "" }
    private val binding: ActivityConversationChatSettingBinding by viewBinding(CreateMethod.BIND)

    /**
     * Set in initView; it stays null when the role lookup fails, and then no listeners or banner
     * are set up.
     */
    private var roleItem: RoleItem? = null
    /**
     * Assigned in loadBanners; it stays null when there are no banner items, so the handlers that
     * reach it through ?. or ?: do nothing.
     */
    private var bannerAdapter: LoopRoleBannerAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // An unknown role returns here, which skips tracking, listeners and banner loading.
        roleItem = UserRoleListManager.findRole(roleId) ?: return

        EventTracker.report(
            event = "ud_chat_setting_show",
            from = "10_show_page",
        )

        // setupListeners calls loadBanners at its end, so the switch already holds its initial
        // value when the adapter reads it.
        setupListeners()
        updateCustomRoleView()
    }

    /**
     * Gold gradient placed behind the hook for VIP items; each call builds a new drawable.
     */
    private fun goldDrawable(): Drawable = RoundGradientDrawable().apply {
        colors = intArrayOf(
            Color.parseColor("#F4C686"),
            Color.parseColor("#FFF0D1"),
            Color.parseColor("#F5BB6A")
        )
        setCornerRadius(SizeUtils.dp2px(24f))
        setCornerRadii(SizeUtils.dp2px(3f), SizeUtils.dp2px(3f), SizeUtils.dp2px(3f), SizeUtils.dp2px(40f))
    }

    /**
     * Pink gradient for non-VIP items, with the same corner shape as goldDrawable.
     */
    private fun pinkDrawable(): Drawable = RoundGradientDrawable().apply {
        colors = intArrayOf(
            Color.parseColor("#FC267C"),
            Color.parseColor("#FE6A59")
        )
        setCornerRadius(SizeUtils.dp2px(24f))
        setCornerRadii(SizeUtils.dp2px(3f), SizeUtils.dp2px(3f), SizeUtils.dp2px(3f), SizeUtils.dp2px(40f))
    }

    /**
     * INVISIBLE keeps the tag's space, so views laid out around it do not move for custom roles.
     */
    private fun updateCustomRoleView() {
        if (roleItem?.isCustomRole == true) {
            binding.roleTag.visibility = View.INVISIBLE
        }
    }

    private fun loadBanners() {
        val bannerItems = mutableListOf<RoleBannerItem>()

        // Any exception leaves the items collected so far in the list.
        runCatching {
            roleItem?.let { role ->
                role.roleAvatars?.forEach { bannerItems.add(RoleBannerItem(imageUrl = it, isVip = false)) }
                role.vipRoleAvatars?.forEach { bannerItems.add(RoleBannerItem(imageUrl = it, isVip = true)) }

                // Animations are assigned in order to the avatars collected above
                var index = 0
                // The index runs on across both lists. With 2 free and 1 VIP avatar,
                // roleAnimations [a, b] and vipRoleAnimations [c] give items 0, 1 and 2 the
                // animations a, b and c; getOrNull drops any animations beyond the item count.
                role.roleAnimations?.let { anims ->
                    anims.forEach { anim ->
                        bannerItems.getOrNull(index)?.animationUrl = anim; index++
                    }
                }
                role.vipRoleAnimations?.let { anims ->
                    anims.forEach { anim ->
                        bannerItems.getOrNull(index)?.animationUrl = anim; index++
                    }
                }
            }
        }

        var initialPosition = 0
        // The saved setting for this role, if any, picks the page the banner opens on.
        val existingSetting = UserStore.getRoleBackgrounds().savedSettings[roleId] as RoleBackground?

        if (existingSetting != null && existingSetting.videoUrl.isNotEmpty()) {
            // A saved video gets its own item at index 0, so initialPosition stays 0 and the
            // banner opens on it.
            bannerItems.add(0, RoleBannerItem(isVip = false, videoUrl = existingSetting.videoUrl))
        } else if (existingSetting != null) {
            // A saved image selects the matching avatar, and no match (-1) falls back to 0. For
            // example, a saved image equal to the third avatar gives position 2.
            initialPosition = bannerItems.indexOfFirst { it.imageUrl == existingSetting.imageUrl }.takeIf { it >= 0 } ?: 0
        }

        // With no items, no adapter is built and bannerAdapter stays null.
        if (bannerItems.isEmpty()) return

        // initialEnabled and setShowVideoItems both take the switch value that setupListeners set
        // before calling loadBanners.
        val loopAdapter = LoopRoleBannerAdapter(
            roleId = roleId,
            initialData = bannerItems,
            initialEnabled = binding.videoSwitch.isChecked

        ).apply {
            setOnItemClick { item ->
                AsyncHelper.execute {
                    downloadPhoto(item.photoUrl())
                }
            }

            setInitialPosition(initialPosition)
            setShowVideoItems(binding.videoSwitch.isChecked)
        }
        bannerAdapter = loopAdapter

        // Size the banner once its height is known, then attach the adapter
        binding.banner.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Layout can fire before the height is known. The listener waits for h > 0 and then
            // removes itself, so sizing and adapter setup run once.
            override fun onGlobalLayout() {
                val h = binding.banner.height
                val w = binding.banner.width
                if (h > 0) {
                    // Item width follows the banner height: h = 850 px gives itemW = 500 px.
                    val itemW = (h * 0.5882353f).toInt()
                    val pageMarginDp = 18f
                    // The peek is the visible width of each neighbouring page. With w = 1080 px,
                    // itemW = 500 px and 18 dp = 54 px at density 3, peek = (1080 - 500 - 108) / 2
                    // = 236 px.
                    val peek = (w - itemW - SizeUtils.dp2px(pageMarginDp) * 2) / 2
                    // resizeBanner also styles the hook for initialPosition, because no
                    // page-selected event has fired yet.
                    resizeBanner(itemW, h, initialPosition)
                    binding.banner.setBannerGalleryEffect(
                        SizeUtils.px2dp(peek.toFloat()), SizeUtils.px2dp(peek.toFloat()),
                        18, 0f
                    )
                    // The adapter is attached only after the container is sized, so the first page
                    // appears at its final width.
                    binding.banner.setAdapter(loopAdapter)
                    binding.banner.setCurrentItem(initialPosition)
                    binding.banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { onBackPressed() }

        val role = roleItem
        // Custom roles always start with video off; other roles start from the stored preference.
        val baseDefault = if (role?.isCustomRole == true) false else UserStore.isVideoBackgroundEnabled()
        binding.videoSwitch.isChecked = baseDefault
        // Toggling updates only the adapter and the tip; the preference is stored on save.
        binding.videoSwitch.setOnCheckedChangeListener { _, isChecked ->
            bannerAdapter?.setVideoEnabled(isChecked)
            EventTracker.report(
                event = "ud_chat_setting_click_video",
                from = "40_click_video"
            )
            if (isChecked) {
                showNoVideoTipIfNeeded(binding.banner.currentItem)
            }
        }

        binding.saveButton.setOnClickListener {
            EventTracker.report(
                event = "ud_chat_setting_click_save",
                from = "60_click_save"
            )
            // A non-VIP user with video on goes to purchase before any item is checked.
            if (!VipInfoManager.getInstance().isVip()) {
                if (binding.videoSwitch.isChecked) {
                    PurchaseActivity.start(
                        this@ConversationChatSettingActivity,
                        enterFrom = "chat_setting",
                        roleId = roleId
                    )
                    return@setOnClickListener
                }
            }

            val adapter = bannerAdapter ?: return@setOnClickListener
            // Banner positions are loop positions; getRealPosition maps them to a data index, and
            // an index at or past realCount ends the click.
            val realPos = adapter.getRealPosition(binding.banner.currentItem)
            if (realPos >= adapter.realCount) return@setOnClickListener

            runCatching {
                // A missing item, or an exception anywhere in this block, ends the click without
                // saving.
                val item = adapter.getData(realPos) ?: return@setOnClickListener
                // VIP items need VIP even when video is off.
                if (!VipInfoManager.getInstance().isVip() && item.isVip) {
                    PurchaseActivity.start(
                        this@ConversationChatSettingActivity,
                        enterFrom = "chat_setting",
                        roleId = roleId
                    )
                    return@setOnClickListener
                }

                // The video preference is stored only after every purchase check has passed.
                UserStore.setVideoBackgroundEnabled(binding.videoSwitch.isChecked)

                val updated = RoleBackgroundManager.getRoleBackground(roleId)
                // Video and image backgrounds exclude each other, so the fields of the other kind
                // are blanked.
                if (item.videoUrl.isNotEmpty()) {
                    updated.imageUrl = ""
                    updated.animationUrl = ""
                    updated.videoUrl = item.videoUrl
                } else {
                    updated.imageUrl = item.imageUrl
                    updated.animationUrl = item.animationUrl
                    updated.videoUrl = ""
                }
                updated.isVip = item.isVip

                RoleBackgroundManager.saveRoleBackground(roleId, updated)
                // Announces the change before the screen closes; the payload is an empty Intent.
                EventIntentLiveData.post(EventWrapper("change_chat_bg", Intent()))
                EventTracker.report(
                    event = "ud_chat_setting_saved",
                    from = "61_save_success"
                )
                onBackPressed()
            }
        }

        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Receives loop positions. Each change updates the adapter selection, the hook style
            // and the missing-video tip.
            override fun onPageSelected(position: Int) {
                bannerAdapter?.setSelectedPosition(position)
                updateHookStyle(position)
                showNoVideoTipIfNeeded(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }
        })

        loadBanners()
    }

    /**
     * Takes a loop position that getItem resolves; nothing changes while the adapter or the item
     * is missing.
     */
    private fun updateHookStyle(bannerLongPosition: Int) {
        val item = bannerAdapter?.getItem(bannerLongPosition) ?: return

        if (item.isVip) {
            binding.hookBackground.setBackgroundDrawable(goldDrawable())
            binding.hookIcon.setImageResource(R.mipmap.chat_ic_set_hook_1)
            binding.hookText.setTextColor(Color.parseColor("#5B1B00"))
        } else {
            binding.hookBackground.setBackgroundDrawable(pinkDrawable())
            binding.hookIcon.setImageResource(R.mipmap.chat_ic_set_hook_2)
            binding.hookText.setTextColor(Color.WHITE)
        }

        // The hook shows only for VIP items, so the pink styling is set but hidden.
        binding.hookContainer.visibility = if (item.isVip) View.VISIBLE else View.GONE
    }

    /**
     * Makes the container one item wide and as tall as the banner.
     */
    private fun resizeBanner(itemW: Int, h: Int, bannerLongPosition: Int) {
        val params = binding.bannerContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = itemW
        params.height = h
        binding.bannerContainer.layoutParams = params
        updateHookStyle(bannerLongPosition)
    }

    /**
     * The tip appears only when video is on and the item's videoModelUrl is empty.
     */
    private fun showNoVideoTipIfNeeded(bannerLongPosition: Int) {
        if (!binding.videoSwitch.isChecked) return
        val item = bannerAdapter?.getItem(bannerLongPosition) ?: return
        if (item.videoModelUrl().isEmpty()) {
            VideoTipHelper.show(getString(R.string.no_video_model_tip))
        }
    }

    /**
     * Shows a loading dialog, then loads and saves the bitmap on the IO dispatcher; the dialog is
     * dismissed on Main whether this succeeds or fails.
     */
    private fun downloadPhoto(url: String) {
        val loading = LoadingDialog.newInstance()
        loading.show(this.supportFragmentManager, false)
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val bitmap = Glide.with(BaseApplication.appContext)
                    .asBitmap()
                    .load(if (url.startsWith("file://")) File(url.replace("file://", "")) else url)
                    .submit()
                    .get()
                ViewHelper.saveToGallery(this@ConversationChatSettingActivity, bitmap)
                withContext(Dispatchers.Main) { loading.dismiss() }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    loading.dismiss()
                    VideoTipHelper.show(getString(R.string.error_tip))
                }
            }
        }
    }
}
