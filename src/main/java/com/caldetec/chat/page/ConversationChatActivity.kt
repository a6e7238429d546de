/*
 * Runs the chat screen for a single role. The companion's start() primes the role managers and
 * passes the role id and flags as Intent extras, which the lazy properties read back.
 * initView(bundle) then binds the layout, selects the role in the view model, and wires the
 * header, listeners and observers. The view model's message list backs the chat adapter: handlers
 * edit it in place and then call notifyDataSetChanged. A window layout listener switches between
 * the keyboard layout (punctuation bar) and the normal one, and a scroll listener swaps the fade
 * decorations. onDestroy saves the last message summary to UserRoleListManager.
 */
package com.caldetec.chat.page

import CyriDex.ReviewMode
import DaldeVik.SuggestMessageMerger
import JalvaFen.GuideEvents
import WantsReleaseServices.UserStore
import YearsKelvinProvisioning.ChatMessageInfo
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Xfermode
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.base.util.ClipboardHelper
import com.caldetec.chat.base.util.setRadius
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.MessageManager
import com.caldetec.chat.data.RoleAnimationManager
import com.caldetec.chat.data.RoleBackgroundManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.data.response.SuggestMessage
import com.caldetec.chat.databinding.ActivityConversationChatBinding
import com.caldetec.chat.ui.chat.manager.ChatTimesManager
import com.caldetec.chat.ui.dialog.CommonAlertDialogBuilder
import com.caldetec.chat.ui.dialog.EditAnswerDialog
import com.caldetec.chat.ui.dialog.EditRoleMemoryDialog
import com.caldetec.chat.ui.dialog.ResetTipDialog
import com.caldetec.chat.ui.dialog.RoleEditTipDialog
import com.caldetec.chat.ui.dialog.RoleMemoryDialog
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.ClickUtils
import com.caldetec.chat.util.RewardUtil
import com.caldetec.chat.viewmodel.ConversationViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import com.bribeza.live.event.EventIntentLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * 聊天页面
 */
class ConversationChatActivity : BaseActivity() {

    /**
     * Holds the entry point and a send counter that every instance of this screen shares.
     */
    companion object {

        /**
         * Incremented in sendMessage only after all of its checks pass. Because it lives in the
         * companion, it keeps counting across screen instances for the life of the process.
         */
        private var sendCount = 0

        /**
         * Cancels pending MessageManager work, adds the role to the user's list and fetches its
         * animation, all before the Intent is built. The extra keys set here must match the keys
         * the lazy properties read.
         */
        fun start(
            context: Context,
            roleItem: RoleItem,
            fromSetup: Boolean = false,
            entrance: String = "",
            showAd: Boolean = true
        ) {
            MessageManager.cancelPending()
            UserRoleListManager.ensureUserInList(roleItem)
            RoleAnimationManager.fetchNow(roleItem)
            Intent(context, ConversationChatActivity::class.java).apply {
                putExtra("role_id", roleItem.roleId)
                putExtra("from_setup", fromSetup)
                putExtra("entrance", entrance)
                putExtra("show_ad", showAd)
                context.startActivity(this)
            }
        }
    }

    private lateinit var binding: ActivityConversationChatBinding
    /**
     * Reads as an empty string when the extra or the Intent is missing. It is lazy, so the Intent
     * is read on first use.
     */
    private val roleId by lazy { intent?.getStringExtra("role_id") ?: "" }
    /**
     * The `== true` comparison turns a null Intent into false.
     */
    private val fromSetup by lazy { intent?.getBooleanExtra("from_setup", false) == true }
    private val entrance by lazy {
        intent?.getStringExtra("entrance") ?: ""
    }

    private val showAd by lazy {
        // The `!= false` comparison makes a null Intent give true, the same as the extra's
        // default.
        intent?.getBooleanExtra("show_ad", true) != false
    }
    private val viewModel: ConversationViewModel by viewModels()
    /**
     * Created on first use from the view model's current messages and the GPT-role check. Later
     * code edits viewModel.currentMessages() in place and then calls notifyDataSetChanged on this
     * adapter.
     */
    private val adapter: ConversationChatAdapter by lazy {
        ConversationChatAdapter(
            viewModel.currentMessages(), isGPTRole()
        )
    }
    /**
     * Reused on every layout pass to receive the window's visible frame.
     */
    private val visibleRect = Rect()
    /**
     * Set in observeLayout. While it is null, the global layout listener does nothing.
     */
    private var contentView: View? = null
    /**
     * True while the keyboard layout (punctuation bar, no margins) is in place. It guards
     * showPunctuationView and resetPunctuationLayout so each runs its body once per switch.
     */
    private var punctuationShown = false

    /**
     * Set the first time showMemoryGuide passes its ReviewMode check.
     */
    private var guideShown = false

    /**
     * Lazy so that the exact instance added in observeLayout is the one removed in onDestroy. The
     * variable captured below holds the baseline bottom of the visible frame between layout
     * passes.
     */
    private val globalLayoutListener by lazy {
        val defaultHeight = SizeUtils.dp2px(25f)
        val keyboardExtraPadding = SizeUtils.dp2px(10f)
        var decorViewInvisibleHeightPre = 0
        val statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
        ViewTreeObserver.OnGlobalLayoutListener {
            //判断窗口可见区域大小
            contentView?.apply {
                getWindowVisibleDisplayFrame(visibleRect)
                // The first pass with a positive baseline fixes it. After that it does not change
                // for the life of this listener.
                if (decorViewInvisibleHeightPre <= 0) {
                    decorViewInvisibleHeightPre = visibleRect.bottom
                }
                // Example: baseline 2000, visible frame top 60 and bottom 1200, status bar 60.
                // That gives 2000 - 1140 - 60 = 800 px of padding before keyboardExtraPadding is
                // added.
                val decorViewInvisibleHeight =
                    decorViewInvisibleHeightPre - visibleRect.height() - statusBarHeight
                val visibleScreenHeight = visibleRect.bottom - visibleRect.top
                val rate = visibleScreenHeight.toDouble() / window.decorView.height
                // The keyboard is treated as open when under 80% of the decor height is visible.
                // Example: 1140 visible of 2000 gives 0.57, so the input gets padding and the
                // punctuation bar appears. 1900 of 2000 gives 0.95, so the default 25dp padding
                // returns.
                if (rate < 0.8) {
                    binding.inputLayout.setPadding(0, 0, 0, decorViewInvisibleHeight + keyboardExtraPadding)
                    showPunctuationView()
                } else {
                    binding.inputLayout.setPadding(0, 0, 0, defaultHeight)
                    resetPunctuationLayout()
                }
            }
        }
    }

    /**
     * The order matters. setContentView must come first, and changeRole must come before
     * checkSuggestTip, updateHeader and initView, because they read viewModel.currentRole().
     */
    override fun initView(bundle: Bundle?) {
        binding = ActivityConversationChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (fromSetup) {
            GuideEvents.track("ud_guide_chat_page_show", "70_chat_page_show")
        }
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, 0)
        ClickUtils.addPressEffect(binding.backIcon, true)
        UserRoleListManager.clearUnread(roleId)
        // If the user has no such role, the screen stays bare: no view model role, header,
        // listeners or observers.
        val role = UserRoleListManager.findChatRoleOfUser(roleId) ?: return
        viewModel.changeRole(role)
        JalvaFen.SpectralEvents.track(
            "ud_chat_page_show", "10_show_page",
            roleId, role.roleName, "", entrance
        )
        checkSuggestTip()
        // Hides the memory button and avatar when ReviewMode is enabled or for the GPT roles.
        // resetPunctuationLayout and the suggestion observer repeat these same checks.
        if (ReviewMode.isEnabled() || isGPTRole()) {
            binding.memoryButton.visibility = View.GONE
            binding.avatarFrame.visibility = View.GONE
            binding.avatarView.visibility = View.GONE
        }
        initView()
        updateHeader()
        observeLayout()
        initEvent()
        // The counters go up once per screen opening, not once per message.
        if (PurchaseActivity.isFromGuide()) {
            HomeActivity.setGuideChatCount(
                HomeActivity.guideChatCount() + 1
            )
        }
        if (role.isCustomRole) {
            HomeActivity.setCustomRoleChatCount(
                HomeActivity.customRoleChatCount() + 1
            )
        }
    }

    /**
     * setContentView in initView triggers this, so the guide is scheduled right after the layout
     * is attached.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        showMemoryGuide()
    }

    /* 记忆功能引导提示，最多展示两次 */
    private fun showMemoryGuide() {
        // guideShown is set before the count check, so the guide is tried at most once per
        // activity instance. It is skipped entirely when CyriDex's flag is set.
        if (guideShown) return
        if (!ReviewMode.isEnabled()) {
            guideShown = true
            // The stored count is raised before the tip is shown. Example: 0 becomes 1 and the tip
            // shows; 1 becomes 2 and it shows; at 2 it never shows again.
            val guideCount = UserStore.getMemoryGuideCount()
            if (guideCount < 2) {
                UserStore.saveMemoryGuideCount(guideCount + 1)
                // Runs in lifecycleScope, so the delayed add and auto-removal are cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(800)
                    val tipView = LayoutInflater.from(binding.root.context)
                        .inflate(R.layout.chat_conversation_tip_layout, binding.root, false)
                    tipView.setOnClickListener { binding.root.removeView(tipView) }
                    tipView.findViewById<View>(R.id.confirm_button).setOnClickListener {
                        binding.root.removeView(tipView)
                        showMemoryDialog()
                    }
                    binding.root.addView(tipView)
                    delay(3000)
                    // The parent check covers a tip the user already dismissed by tapping it or
                    // its confirm button.
                    if (tipView.parent != null) {
                        binding.root.removeView(tipView)
                    }
                }
            }
        }
    }

    /* 触摸点是否落在视图区域之外 */
    private fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        var outside = false
        if (view != null) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            val x = event.x.toInt()
            val y = event.y.toInt()
            outside = x < left || x > right || y < top || y > bottom
        }
        return outside
    }

    /**
     * True only for two fixed role ids. The result switches the header background, hides the
     * memory and avatar views, changes the suggestion options, and is given to the chat adapter.
     */
    private fun isGPTRole(): Boolean {
        return roleId == "30784561" || roleId == "30784560"
    }

    /**
     * On a touch down outside both the input area and the punctuation bar, the keyboard is hidden
     * from whichever view has focus. Nothing happens if nothing is focused. The event is always
     * passed on to super, so the tapped view still receives it.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (isTouchOutside(binding.inputLayout, event)
                && isTouchOutside(binding.punctuationContainer, event)
            ) {
                focused?.let {
                    hideKeyboard(it)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity's state has been
     * saved. The dialog's toString() serves as its fragment tag.
     */
    private fun showEditRoleMemory() {
        val dialog = EditRoleMemoryDialog.newInstance()
        dialog.setRoleItem(viewModel.currentRole())
        supportFragmentManager.beginTransaction().apply {
            add(dialog, dialog.toString())
            commitAllowingStateLoss()
        }
    }

    /**
     * Opens the memory dialog for the current role. Its edit callback stacks the edit-memory
     * dialog on top.
     */
    private fun showMemoryDialog() {
        val dialog = RoleMemoryDialog.newInstance()
        dialog.setRoleItem(viewModel.currentRole())
        dialog.setOnEditMemory { showEditRoleMemory() }
        supportFragmentManager.beginTransaction().apply {
            add(dialog, dialog.toString())
            commitAllowingStateLoss()
        }
    }

    /**
     * onBackClick also ends up here after its fast-click check.
     */
    override fun onBackPressed() {
        // Default back handling runs first. HomeActivity.start runs only when the
        // utility check on HomeActivity returns false.
        super.onBackPressed()
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(HomeActivity::class.java)) {
            HomeActivity.start(this)
        }
    }

    /**
     * Summarises the last list item as the role's last message. Status: user items keep their own
     * status, and every other type is saved as "success". Any exception is swallowed, so the
     * listener removal at the end still runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        /* 保存最后一条消息到会话列表 */
        try {
            viewModel.currentMessages().let {
                if (it.isNotEmpty()) {
                    val item = it.lastOrNull()
                    if (item != null) {
                        val status = if (item.type == "user") {
                            item.status
                        } else {
                            "success"
                        }
                        // Waiting or generating items store prevQuestion instead of
                        // bubble text.
                        val content = if (item.type == "wait" || item.status == "generating") {
                            item.prevQuestion
                        } else if (item.type == "retry_response" || item.type == "new_conversation") {
                            // Reads the item before the last one. Example: with 5 items whose last
                            // is retry_response, index 3's first content part is saved. With a
                            // single item, index -1 gives null and an empty string is saved.
                            it.getOrNull(it.size - 2)?.content?.firstOrNull()?.content ?: ""
                        } else {
                            item.content.firstOrNull()?.content ?: ""
                        }
                        UserRoleListManager.updateLastMessage(viewModel.currentRole().roleId, content, item.createTime.time, 0, status)
                    }
                }
            }
        } catch (e: Throwable) {
        }

        // Removes the lazy listener instance that observeLayout added.
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /* 加载背景图片 */
    private fun loadBackground() {
        val imageInfo = RoleBackgroundManager.getRoleBackground(roleId)
        // A video background is used only when WantsReleaseServices' flag is on. The image falls
        // back from videoUrl() to imageUrl() to the first role avatar.
        val videoUrl =
            if (UserStore.isVideoBackgroundEnabled()) imageInfo.animationUrl() else ""
        var imageUrl = imageInfo.videoUrl()
        if (imageUrl.isEmpty()) {
            imageUrl = imageInfo.imageUrl()
        }
        if (imageUrl.isEmpty()) {
            imageUrl = viewModel.currentRole().roleAvatars.firstOrNull() ?: ""
        }
        if (imageUrl.startsWith("file://")) {
            if (!File(imageUrl.replace("file://", "")).exists()) {
                imageUrl = viewModel.currentRole().roleAvatars.firstOrNull() ?: ""
            }
        }
        // The video gets the still image as well. If both URLs are empty, the current background
        // stays.
        if (videoUrl.isNotEmpty()) {
            binding.backgroundView.showVideo(roleId, videoUrl, imageUrl)
        } else if (imageUrl.isNotEmpty()) {
            binding.backgroundView.showImage(imageUrl)
        }
    }

    /* 更新顶部导航栏 */
    private fun updateHeader() {
        binding.roleNameView.text = viewModel.currentRole().roleName
        // GPT roles: in dark mode they get a fixed image with blur; otherwise they get a colour
        // background with no blur. Every other role loads its stored background with blur.
        if (isGPTRole()) {
            if (isDarkMode()) {
                binding.backgroundView.showImage(R.mipmap.default_gpt_chat_bg)
                setBlurVisible(true)
            } else {
                setBlurVisible(false)
                binding.root.setBackgroundResource(R.drawable.gpt_chat_bg_color)
            }
        } else {
            loadBackground()
            setBlurVisible(true)
        }
        viewModel.startConversation(roleId)
        loadAvatar()

        if (ReviewMode.isEnabled()) {
            binding.recommendBar.visibility = View.GONE
        }
        if (VipInfoManager.getInstance().isVip()) {
            binding.vipButton.visibility = View.GONE
        } else {
            binding.vipButton.visibility = View.VISIBLE
        }
        // This label is the starting text. The remaining-times observer in initEvent replaces it
        // with the count while the count is positive.
        binding.chatTimesView.text = "Get ${ChatTimesManager.HomeBundleGranularity()}+"
        if (VipInfoManager.getInstance().isVip()) {
            binding.chatTimesView.visibility = View.GONE
        } else {
            binding.chatTimesView.visibility = View.VISIBLE
        }

    }

    /**
     * Shows or hides both blur overlays together.
     */
    private fun setBlurVisible(value: Boolean) {
        binding.topBlurView.visibility = if (value) View.VISIBLE else View.GONE
        binding.bottomBlurView.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * The decoration currently on chatList, or null when none is attached. switchDecoration uses
     * it to avoid adding the same decoration twice.
     */
    private var attachedDecoration: FadeDecoration? = null
    /**
     * Created in the list container's first layout pass, once its height is known. Until then both
     * stay null and switchDecoration does nothing.
     */
    private var bottomDecoration: FadeDecoration? = null
    private var scrolledDecoration: FadeDecoration? = null

    private fun loadAvatar() {
        var url: Any = viewModel.currentRole().roleIcon
        if ((url as String).startsWith("file://")) {
            val file = File(url.replace("file://", ""))
            url = file
        }
        com.bumptech.glide.Glide.with(binding.avatarView)
            .asBitmap()
            .load(url)
            .dontAnimate()
            .placeholder(R.mipmap.chat_ic_avatar_light)
            .error(R.mipmap.chat_ic_avatar_light)
            .apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                )
            ).into(binding.avatarView)
    }

    /**
     * Undoes showPunctuationView when the keyboard closes. It clears the bar, restores the 12dp
     * side margins, and shows the memory button and suggestion bar again unless the same hide
     * rules apply.
     */
    private fun resetPunctuationLayout() {
        if (!punctuationShown) return
        punctuationShown = false
        binding.punctuationContainer.removeAllViews()
        // The bar comes back only when the suggestion observer has filled it.
        binding.recommendBar.visibility =
            if (ReviewMode.isEnabled() || recommendAdapter.itemCount == 0) View.GONE else View.VISIBLE
        binding.memoryButton.visibility =
            if (ReviewMode.isEnabled() || isGPTRole()) View.GONE else View.VISIBLE
        (binding.inputBox.layoutParams as ConstraintLayout.LayoutParams).let { param ->
            param.leftMargin = SizeUtils.dp2px(12f)
            param.rightMargin = SizeUtils.dp2px(12f)
            binding.inputBox.layoutParams = param
        }
    }

    /* 默认推荐消息 */
    private val recommendAdapter by lazy {
        RecommendMessageAdapter()
    }

    /**
     * Connects clicks, text changes, adapter callbacks and both lists. The send button starts
     * dimmed at 0.5 and goes to full alpha while the input is non-empty.
     */
    private fun initView() {
        binding.moreButton.setOnClickListener { onMoreClick(it) }
        binding.sendButton.setOnClickListener { onSendClick(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.vipButton.setOnClickListener { onVipClick(it) }
        binding.avatarView.setOnClickListener { onSettingClick(it) }

        binding.sendButton.alpha = 0.5f

        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.sendButton.alpha = if (s != null && s.isNotEmpty()) 1f else 0.5f
            }

        })

        // Runs once, then removes itself. Example: a container 1000 px high gives topSpace 600 px
        // and a 1000 px chat list with a -600 px top margin, so the list overlaps the space. Both
        // fade decorations are sized to 1000.
        binding.listContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.listContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.topSpace.layoutParams =
                    (binding.topSpace.layoutParams as FrameLayout.LayoutParams).apply {
                        height = (binding.listContainer.height * 0.6f).toInt()
                    }
                binding.chatList.layoutParams =
                    (binding.chatList.layoutParams as FrameLayout.LayoutParams).apply {
                        height = binding.listContainer.height
                        topMargin = -((binding.listContainer.height * 0.6f).toInt())
                    }
                bottomDecoration = FadeDecoration(true, binding.listContainer.height)
                scrolledDecoration =
                    FadeDecoration(false, binding.listContainer.height)
                updateDecoration(true)
            }
        })

        // Resend sends the failed item's previous question, with no isVoice argument.
        adapter.setOnResendListener {
            viewModel.prepareResend()
            sendMessage(it.prevQuestion)
        }
        /*点击编辑*/
        adapter.setOnUserEditResponseListener {
            if (viewModel.isReplying()) return@setOnUserEditResponseListener
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_edit_chat", "27_edit_chat",
                roleId, viewModel.currentRole().roleName
            )
            editChatItem(it, false)
        }
        /*点击重新生成事件*/
        adapter.setOnRetryResponseListener {
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_click_regenerate",
                "24_click_regenerate", roleId, viewModel.currentRole().roleName
            )
            viewModel.prepareResend()
            sendMessage(it.prevQuestion, true)
        }
        /*点击编辑回答*/
        adapter.setOnEditResponseListener {
            if (viewModel.isReplying()) return@setOnEditResponseListener
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_edit_answer",
                "26_edit_answer", roleId, viewModel.currentRole().roleName
            )
            editChatItem(it, true)
        }
        /*点击复制*/
        adapter.setOnCopyMessageListener { viewItem ->
            val text = viewItem.content.firstOrNull()
            ClipboardHelper.copy(this, text?.content)
            ToastHelper.show(
                getString(R.string.toast_copied)
            )
        }
        /*点击图片*/
        adapter.setOnPhotoClickListener {
            if (it.type != "photo") return@setOnPhotoClickListener
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_click_img", "32_click_img",
                roleId, viewModel.currentRole().roleName
            )
            // A photo opens when its status is "success" or the user is VIP. Otherwise the
            // purchase page opens with source "view_img". "_preview" is removed from the URL, and
            // the view model's gallery list is copied into the ArrayList.
            if (it.status == "success"
                || VipInfoManager.getInstance().isVip()
            ) {
                if (it.content.size > 0) {
                    RoleGalleryPhotosActivity.start(
                        this, it.content.first().content.replace("_preview", ""),
                        ArrayList(viewModel.galleryImages()),
                        roleId
                    )
                }
            } else {
                PurchaseActivity.start(this, "view_img", roleId)
            }
        }
        // When the adapter reports that a photo's count has ended, PhotoExpiryCleaner runs on the
        // main dispatcher.
        adapter.setOnPhotoCountEndListener {
            lifecycleScope.launch(Dispatchers.Main) {
                PhotoExpiryCleaner(this@ConversationChatActivity).clean()
            }
        }
        /*点击视频*/
        adapter.setOnVideoClickListener {
            if (it.type != "video") return@setOnVideoClickListener
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_click_video", "34_click_video",
                roleId, viewModel.currentRole().roleName
            )
            // Same gate as photos: success or VIP opens the video page; otherwise the purchase
            // page opens with source "view_video".
            if (it.status == "success"
                || VipInfoManager.getInstance().isVip()
            ) {
                if (it.content.isNotEmpty()) {
                    ChatRoleVideoActivity.start(
                        this,
                        roleId,
                        it.content.first().content
                    )
                }
            } else {
                PurchaseActivity.start(this, "view_video", roleId)
            }
        }
        adapter.setOnVideoCountEndListener {
            lifecycleScope.launch(Dispatchers.Main) {
                VideoExpiryCleaner(this@ConversationChatActivity).clean()
            }
        }
        /* 移除该条并重新发送其内容 */
        adapter.setOnUserResendListener {
            viewModel.removeMessage(it)
            viewModel.currentMessages().remove(it)
            adapter.notifyDataSetChanged()
            it.content.firstOrNull()?.content?.let { content ->
                sendMessage(content)
            }
        }
        binding.chatList.setAdapter(adapter)
        // stackFromEnd keeps a short conversation anchored to the bottom of the list.
        binding.chatList.setLayoutManager(LinearLayoutManager(applicationContext).apply { setStackFromEnd(true) })
        // Blur is on except for GPT roles in light mode.
        recommendAdapter.setBlurEnabled(isDarkMode() || !isGPTRole())
        recommendAdapter.setOnMessageClick {
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_click_recommend",
                "21_click_recommend", roleId, viewModel.currentRole().roleName
            )
            sendMessage(it)
        }
        /*点击灵感*/
        recommendAdapter.setOnTopicClick {
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_click_inspiration",
                "22_click_inspiration", roleId, viewModel.currentRole().roleName
            )
            showMemoryDialog()
        }
        recommendAdapter.setShowMemory(!isGPTRole())
        recommendAdapter.setShowReqImage(
            !isGPTRole() && !viewModel.currentRole().isCustomRole
        )
        // Uses the same guards as sendMessage: a toast while a reply is in progress, and the
        // reward flow when ChatTimesManager.TrashConfirmClusters() is false. Only when both pass
        // does the chip show loading and the next image get requested.
        recommendAdapter.setOnReqImageClick {
            if (viewModel.isReplying()) {
                ToastHelper.show(
                    getString(R.string.making_answer_tip).replace("{role}", viewModel.currentRole().roleName)
                )
                return@setOnReqImageClick
            }
            KeyboardUtils.hideSoftInput(binding.inputEdit)
            if (!ChatTimesManager.TrashConfirmClusters()) {
                RewardUtil.addChatTime(this, roleId)
                return@setOnReqImageClick
            }
            recommendAdapter.setLoading(true)
            viewModel.requestNextImage()
        }
        binding.recommendList.addItemDecoration(RecommendDecoration())

        binding.recommendList.setAdapter(recommendAdapter)
        // 设置监听
        binding.chatList.addOnScrollListener(listScrollListener)
        binding.inputBlurView.setRadius(SizeUtils.dp2px(33f))
    }

    /* 列表渐隐遮罩 */
    private class FadeDecoration(private val offsetFade: Boolean, private val height: Int) :
        RecyclerView.ItemDecoration() {
        private val paint: Paint = Paint()
        private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        /**
         * The layer saved in onDraw and restored in onDrawOver. The two calls must stay paired in
         * every frame.
         */
        private var layerId = 0
        private var gradient: LinearGradient? = null

        init {
            val position: Float = if (offsetFade) 0.399f else 0f
            val range: Float = 0.07f
            gradient = LinearGradient(
                0f,
                height * position,
                0f,
                height * (position + range),
                intArrayOf(Color.TRANSPARENT, Color.BLACK),
                null,
                Shader.TileMode.CLAMP
            )
        }

        /**
         * The xfermode is cleared so that the saved layer starts with plain compositing.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            paint.xfermode = null
            layerId = c.saveLayer(
                0F,
                0F, parent.width.toFloat(), parent.height.toFloat(), paint
            )
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            paint.xfermode = xfermode
            paint.shader = gradient
            // Uses the same band as the gradient in init, so rect and gradient line up. Inside the
            // band, pixels keep the gradient's alpha.
            val position: Float = if (offsetFade) 0.399f else 0f
            c.drawRect(
                0f,
                height * position,
                parent.right.toFloat(),
                height * (position + 0.07f),
                paint
            )
            paint.xfermode = null
            c.restoreToCount(layerId)
        }
    }

    /**
     * Must run after setContentView so that the content view exists. The listener is removed in
     * onDestroy.
     */
    private fun observeLayout() {
        contentView = window.decorView.findViewById(android.R.id.content)
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * The flow collectors run in lifecycleScope and stop when the activity is destroyed. The
     * observers are bound to this activity's lifecycle.
     */
    private fun initEvent() {
        lifecycleScope.launch {
            viewModel.imageEvents().collect {
                adapter.notifyDataSetChanged()
            }
        }
        // A requested photo: the chip stops loading and the photo row is added (or "no more photos").
        lifecycleScope.launch {
            viewModel.imageVisibilityFlow().collect(PreviewVisibilityCollector(this@ConversationChatActivity))
        }
        // Each loading change redraws the list and jumps to the last row.
        viewModel.loadingState().observe(this) {
            adapter.notifyDataSetChanged()
            binding.chatList.scrollToPosition(adapter.itemCount - 1)
        }
        viewModel.enabledLiveData().observe(this) {
            adapter.notifyDataSetChanged()
        }
        ChatConfigManager.suggestMessageMap.observe(this) {
            // With CyriDex's flag set, the bar stays hidden whatever config arrives.
            if (ReviewMode.isEnabled()) {
                binding.recommendBar.visibility = View.GONE
                return@observe
            }
            val item = SuggestMessage()
            // Only this one GPT id uses the "gpt" entry. It refreshes here and, if item.one is
            // non-empty, again below. Every other role, including the other GPT id, merges by
            // gender: 1 takes "man", 2 takes "girl", and any other value merges both into the same
            // item.
            if (roleId == "30784561") {
                val gptItem = it["gpt"]
                if (gptItem != null) {
                    SuggestMessageMerger.merge(
                        item, gptItem
                    )
                    recommendAdapter.refreshMessages(item)
                }
            } else {
                when (viewModel.currentRole().gender) {
                    1 -> {
                        it["man"]?.let { use ->
                            SuggestMessageMerger.merge(
                                item, use
                            )
                        }
                    }

                    2 -> {
                        it["girl"]?.let { use ->
                            SuggestMessageMerger.merge(
                                item, use
                            )
                        }
                    }

                    else -> {
                        it["man"]?.let { use ->
                            SuggestMessageMerger.merge(
                                item, use
                            )
                        }
                        it["girl"]?.let { use ->
                            SuggestMessageMerger.merge(
                                item, use
                            )
                        }
                    }
                }
            }
            // The bar shows only when the merged item's "one" list has entries.
            if (item.one.isNotEmpty()) {
                binding.recommendBar.visibility = View.VISIBLE
                recommendAdapter.refreshMessages(item)
            } else {
                binding.recommendBar.visibility = View.GONE
            }
        }
        EventIntentLiveData.liveEvent.observe(this) {
            when (it.event) {
                "change_chat_bg" -> {
                    loadBackground()
                }

                "edit_custom_role" -> {
                    // The local roleId shadows the property, so the comparison uses this.roleId.
                    // Edits to other roles are ignored.
                    val roleId = it.data?.getStringExtra("role_id") ?: ""
                    if (roleId == this.roleId) {
                        binding.roleNameView.text = viewModel.currentRole().roleName
                        loadAvatar()
                        loadBackground()
                    }
                }

                "delete_custom_role" -> {
                    // Closes the screen on any deletion event, whatever role the event names.
                    finish()
                }
            }
        }
        VipInfoManager.getInstance().vipState.observe(this) {
            // Only a change to VIP updates the views; a false value leaves them as they are.
            if (it) {
                binding.chatTimesView.visibility = View.GONE
                viewModel.checkPhotoMessages()
                binding.vipButton.visibility = View.GONE
            }
        }
        ChatTimesManager.FormsIterateEnumeration().observe(this) {
            // Zero or a negative value shows the "Get N+" label; a positive value shows the number
            // itself.
            if (it <= 0) {
                binding.chatTimesView.text = "Get ${ChatTimesManager.HomeBundleGranularity()}+"
            } else {
                binding.chatTimesView.text = it.toString()
            }
        }
    }

    /*点击更多事件*/
    private fun onMoreClick(v: View) {
        // Repeated taps within ClickUtils' fast-click window are dropped.
        if (ClickUtils.isFastClick(v)) return
        JalvaFen.SpectralEvents.track(
            "ud_chat_page_click_more", "23_click_more",
            roleId, viewModel.currentRole().roleName
        )
        showMoreDialog()
    }

    /*点击发送消息*/
    private fun onSendClick(v: View) {
        if (ClickUtils.isFastClick(v)) return
        JalvaFen.SpectralEvents.track(
            "ud_chat_page_click_send", "25_click_send_msg",
            roleId, viewModel.currentRole().roleName
        )
        sendMessage()
    }

    /**
     * Reset and clear-history both ask for confirmation before acting. Both then empty the shared
     * message list and redraw it. Edit-role opens the custom role screen.
     */
    private fun showMoreDialog() {
        val dialog = RoleEditTipDialog.newInstance(roleId, viewModel.currentRole().isCustomRole)
        dialog.setOnResetChat {
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_click_clean", "23_click_clean",
                roleId, viewModel.currentRole().roleName
            )
            val resetDialog = ResetTipDialog.newInstance()
            resetDialog.setOnConfirm {
                // Reset starts a new conversation and clear-history deletes the stored one; both
                // then empty the in-memory list and redraw it.
                ResetSessionAction(this)()
                viewModel.currentMessages().clear()
                adapter.notifyDataSetChanged()
            }
            supportFragmentManager.beginTransaction()
                .add(resetDialog, resetDialog.toString()).commitAllowingStateLoss()
        }
        dialog.setOnClearHistory {
            CommonAlertDialogBuilder(this)
                .setTitle(getString(R.string.clear_chat_history))
                .setDescription(getString(R.string.clear_chat_history_tip))
                .setPositiveButton(getString(R.string.clear_chat_history_positive_button)) {
                    ClearHistoryAction(this)()
                    viewModel.currentMessages().clear()
                    adapter.notifyDataSetChanged()
                }
                .setNegativeButton(getString(R.string.cancel)) {}
                .build()
        }
        dialog.setOnEditRole {
            CustomRoleActivity.start(this, roleId)
        }
        supportFragmentManager.beginTransaction().apply {
            add(dialog, dialog.toString())
            commitAllowingStateLoss()
        }
    }

    /**
     * Runs in initView before updateHeader, so loadBackground reads the record after it has been
     * reset and saved.
     */
    private fun checkSuggestTip() {
        if (!VipInfoManager.getInstance().isVip()) {
            // Non-VIP users get WantsReleaseServices' flag cleared. If imageInfo reports
            // isVipImage(), its images are reset to the role's first avatar and
            // animation, then saved.
            UserStore.setVideoBackgroundEnabled(false)
            val imageInfo = RoleBackgroundManager.getRoleBackground(roleId)
            if (imageInfo.isVipImage()) {
                imageInfo.updateVip(false)
                imageInfo.updateImageUrl(viewModel.currentRole().roleAvatars.firstOrNull() ?: "")
                imageInfo.updateAnimationUrl(viewModel.currentRole().roleAnimations.firstOrNull() ?: "")
                RoleBackgroundManager.saveRoleBackground(roleId, imageInfo)
            }
        }
    }

    /*点击设置*/
    private fun onSettingClick(v: View) {
        if (ClickUtils.isFastClick(v)) return
        JalvaFen.SpectralEvents.track(
            "ud_chat_page_click_setting", "30_click_setting",
            roleId, viewModel.currentRole().roleName
        )
        ConversationGalleryActivity.start(this, roleId, true)
    }

    /*点击VIP*/
    private fun onVipClick(v: View) {
        VipInfoManager.getInstance().openVipPage(this, "chat_page")
        JalvaFen.SpectralEvents.track(
            "ud_chat_page_click_vip", "60_click_vip",
            roleId, viewModel.currentRole().roleName
        )
    }

    /*点击返回事件*/
    private fun onBackClick(v: View) {
        if (ClickUtils.isFastClick(v)) return
        JalvaFen.SpectralEvents.track(
            "ud_chat_page_click_back", "70_click_back",
            roleId, viewModel.currentRole().roleName
        )
        onBackPressed()
    }

    /*编辑消息*/
    private fun editChatItem(item: ChatMessageInfo, isAnswer: Boolean) {
        runCatching {
            val index = viewModel.currentMessages().indexOf(item)
            val chatItem = viewModel.currentMessages().getOrNull(index) ?: return
            val content = chatItem.content.firstOrNull()?.content ?: ""
            showEditAnswerDialog(
                content, chatItem.rowId(),
                chatItem.conversationId, chatItem.messageId, isAnswer
            )
        }
    }

    /**
     * The dialog receives the text, the conversation id and the message id. The row id and
     * isAnswer go only into the callback that applies the edit.
     */
    private fun showEditAnswerDialog(content: String, id: Long, detail: String, extra: String, isAnswer: Boolean) {
        val dialog = EditAnswerDialog.newInstance(content, detail, extra)
        dialog.setOnAnswerEdited { newContent: String ->
            EditAnswerCallback(isAnswer, this, id).invoke(newContent)
        }
        supportFragmentManager.beginTransaction().apply {
            add(dialog, dialog.toString())
            commitAllowingStateLoss()
        }
    }

    /**
     * The checks run in this order: reply in progress, keyboard hidden, chat-time check, then
     * content. Example: msg null with "hi" in the input sends "hi" and clears the field. With an
     * empty input, the field is cleared and tracked, and the method returns false. Returns true
     * only after a time is consumed and the view model is asked.
     */
    private fun sendMessage(msg: String? = null, isVoice: Boolean? = null): Boolean {
        if (viewModel.isReplying()) {
            ToastHelper.show(
                getString(R.string.making_answer_tip).replace("{role}", viewModel.currentRole().roleName)
            )
            return false
        }
        KeyboardUtils.hideSoftInput(binding.inputEdit)
        if (!ChatTimesManager.TrashConfirmClusters()) {
            RewardUtil.addChatTime(this, roleId)
            return false
        }
        var content = msg
        if (content.isNullOrEmpty()) {
            content = binding.inputEdit.text.toString()
            binding.inputEdit.setText("")
            JalvaFen.SpectralEvents.track(
                "ud_chat_page_input_content", "20_input_content",
                roleId, viewModel.currentRole().roleName
            )
        }
        if (content.isEmpty()) return false
        sendCount++
        ChatTimesManager.consumeTime()
        viewModel.ask(content, isVoice)
        return true
    }

    /*显示标点符号*/
    private fun showPunctuationView() {
        if (punctuationShown) return
        binding.memoryButton.visibility = View.GONE
        (binding.inputBox.layoutParams as ConstraintLayout.LayoutParams).let { param ->
            param.leftMargin = 0
            param.rightMargin = 0;
            binding.inputBox.layoutParams = param
        }
        punctuationShown = true
        binding.recommendBar.visibility = View.GONE
        val inflater = LayoutInflater.from(binding.punctuationContainer.context)
        val view = inflater.inflate(
            R.layout.conversation_punctuation_view,
            binding.punctuationContainer, false
        )
        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        for (i in 0 until contentLayout.childCount) {
            contentLayout.getChildAt(i).setOnClickListener { onPunctuationClick(it) }
        }
        binding.punctuationContainer.addView(view)
    }

    /*点击标点符号*/
    private fun onPunctuationClick(v: View) {
        JalvaFen.SpectralEvents.track(
            "ud_chat_page_click_punctuation", "28_click_punctuation",
            roleId, viewModel.currentRole().roleName
        )
        val text = (v as TextView).text
        val editable = binding.inputEdit.editableText
        val index = binding.inputEdit.selectionStart
        editable.insert(index, text)
    }

    // 滑动监听
    private val listScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            if (!rv.canScrollVertically(1)) {
                onReachBottom()
            } else {
                onLeaveBottom()
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // When the content fits without scrolling in either direction, it is treated
                    // as not at the bottom, and this is applied again after 200 ms.
                    if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                        onLeaveBottom()
                        lifecycleScope.launch {
                            delay(200)
                            onLeaveBottom()
                        }
                    } else if (!recyclerView.canScrollVertically(1)) {
                        onReachBottom()
                    } else {
                        onLeaveBottom()
                    }
                }

                // Starting a drag while at the bottom switches to the scrolled look straight away.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    if (!recyclerView.canScrollVertically(1)) {
                        onLeaveBottom()
                    }
                }
            }
        }
    }

    /**
     * At the bottom, the container clips its children and the bottom fade is used.
     */
    private fun onReachBottom() {
        binding.listContainer.clipChildren = true
        updateDecoration(true)
    }

    private fun onLeaveBottom() {
        binding.listContainer.clipChildren = false
        updateDecoration(false)
    }

    /**
     * A list with zero width or height gets no fade: any attached decoration is removed.
     */
    private fun updateDecoration(atBottom: Boolean) {
        if (binding.chatList.width > 0 && binding.chatList.height > 0) {
            switchDecoration(atBottom)
        } else {
            attachedDecoration?.let() {
                binding.chatList.removeItemDecoration(it)
                attachedDecoration = null
            }
        }
    }

    /**
     * Does nothing before the first layout has created the decorations, or when the target is
     * already attached. This keeps the same decoration from being added twice.
     */
    private fun switchDecoration(atBottom: Boolean) {
        val targetDecoration = if (atBottom) bottomDecoration else scrolledDecoration
        if (targetDecoration == null || attachedDecoration == targetDecoration) {
            return
        }
        attachedDecoration?.let() {
            binding.chatList.removeItemDecoration(it)
            attachedDecoration = null
        }
        binding.chatList.addItemDecoration(targetDecoration)
        attachedDecoration = targetDecoration
    }

    /**
     * Masks the whole list with DST_IN and a vertical gradient that goes from opaque at the top to
     * transparent at the bottom, so rows fade out downward. The gradient is rebuilt on every frame
     * from the list's current height. The layer from onDraw is restored in onDrawOver.
     */
    private class RecommendDecoration : RecyclerView.ItemDecoration() {
        private val paint: Paint = Paint()
        private var xfermode: Xfermode? = null
        private var layerId = 0

        init {
            paint.setAntiAlias(true)
            paint.setDither(true)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            paint.setXfermode(null)
            layerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint)
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            paint.setXfermode(xfermode)
            paint.setShader(
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    parent.height.toFloat(),
                    intArrayOf(-0x1, Color.TRANSPARENT),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
            )
            c.drawRect(
                0f,
                0f,
                parent.width.toFloat(),
                parent.height.toFloat(),
                paint
            )
            paint.setXfermode(null)
            c.restoreToCount(layerId)
        }
    }

    /** The screen's view model, for the actions that run on its behalf (EditAnswerCallback...). */
    internal fun chatViewModel(): ConversationViewModel = viewModel

    /** The suggestion bar, whose photo-request chip shows the request loading (PreviewVisibilityCollector). */
    internal fun recommendMessageAdapter(): RecommendMessageAdapter = recommendAdapter

    /** The id the conversation of this screen is kept under: the role's. */
    internal fun sessionIdOf(): String = roleId

}
