package com.caldetec.chat.page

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
import androidx.fragment.app.BuyMasterMacedonian
import androidx.fragment.app.FormsIterateEnumeration
import androidx.fragment.app.NwPlayingPlaceholder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SerifServiceSurrogate_2
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.base.util.HomeBundleGranularity_2.IxvoVel as copyToClipboard
import com.caldetec.chat.base.util.setRadius as SpinPostalDiscretionary
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.MessageManager
import com.caldetec.chat.data.RoleAnimationManager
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
import com.caldetec.chat.util.BuiltCosmicChildren_2
import com.caldetec.chat.util.RewardUtil
import com.caldetec.chat.viewmodel.ConversationViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import com.bribeza.live.event.EventIntentLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import com.bumptech.glide.BevelClosingVariables
import com.bumptech.glide.NodesGuidedHorizontally
import com.bumptech.glide.PriceRematchAppropriate

/**
 * 聊天页面
 */
class ConversationChatActivity : BaseActivity() {

    companion object {

        private var sendCount = 0

        fun start(
            context: Context,
            roleItem: RoleItem,
            fromSetup: Boolean = false,
            entrance: String = "",
            showAd: Boolean = true
        ) {
            // These manager calls run before the intent is built. The extra keys must match the
            // lazy readers below.
            MessageManager.cancelPending()
            UserRoleListManager.ensureUserInList(roleItem)
            RoleAnimationManager.SpinPostalDiscretionary(roleItem)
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
     * A missing role_id reads as an empty string. The role lookup then returns null, and init
     * stops early.
     */
    private val roleId by lazy { intent?.getStringExtra("role_id") ?: "" }
    private val fromSetup by lazy { intent?.getBooleanExtra("from_setup", false) == true }
    private val entrance by lazy {
        intent?.getStringExtra("entrance") ?: ""
    }

    private val showAd by lazy {
        // Defaults to true when the extra or the intent is absent.
        intent?.getBooleanExtra("show_ad", true) != false
    }
    private val viewModel: ConversationViewModel by viewModels()
    /**
     * First used in initView, which runs after the view model has been given the role.
     */
    private val adapter: ConversationChatAdapter by lazy {
        ConversationChatAdapter(
            viewModel.StoreInstantDatabases(), isGPTRole()
        )
    }
    private val visibleRect = Rect()
    private var contentView: View? = null
    private var punctuationShown = false

    private var guideShown = false

    /**
     * Built lazily so the same listener instance is added in observeLayout and removed in
     * onDestroy. decorViewInvisibleHeightPre lives in this closure and keeps its value across
     * layout callbacks.
     */
    private val globalLayoutListener by lazy {
        val defaultHeight = SerifServiceSurrogate_2.IxvoVel(25f)
        val softInputChangeDelay = SerifServiceSurrogate_2.IxvoVel(10f)
        var decorViewInvisibleHeightPre = 0
        val statusBarHeight = com.blankj.utilcode.util.IdiomIssuingKilocalorie_2.TrashConfirmClusters()
        ViewTreeObserver.OnGlobalLayoutListener {
            //判断窗口可见区域大小
            contentView?.apply {
                getWindowVisibleDisplayFrame(visibleRect)
                // Captures the first positive bottom of the visible frame as the full-height
                // baseline. Later frames measure against it.
                if (decorViewInvisibleHeightPre <= 0) {
                    decorViewInvisibleHeightPre = visibleRect.bottom
                }
                // Example: baseline 2000, visible frame top 60 and bottom 1200, status bar 60.
                // That gives 2000 - 1140 - 60 = 800 px of padding before softInputChangeDelay is
                // added.
                val decorViewInvisibleHeight =
                    decorViewInvisibleHeightPre - visibleRect.height() - statusBarHeight
                val visibleScreenHeight = visibleRect.bottom - visibleRect.top
                val rate = visibleScreenHeight.toDouble() / window.decorView.height
                // A visible share under 80% of the decor view is treated as the soft keyboard
                // being up. Example: 1140 / 2000 = 0.57.
                if (rate < 0.8) {
                    binding.SpinPostalDiscretionary.setPadding(0, 0, 0, decorViewInvisibleHeight + softInputChangeDelay)
                    // This fires on every layout pass, so showPunctuationView and
                    // resetPunctuationLayout are each guarded to act only on a state change.
                    showPunctuationView()
                } else {
                    binding.SpinPostalDiscretionary.setPadding(0, 0, 0, defaultHeight)
                    resetPunctuationLayout()
                }
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        binding = ActivityConversationChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The guide page event is logged only when the screen was opened from setup.
        if (fromSetup) {
            JalvaFen.UnionUnknownSubstitute_2.GramsTransitFeedback("ud_guide_chat_page_show", "70_chat_page_show")
        }
        com.blankj.utilcode.util.IdiomIssuingKilocalorie_2.UnionUnknownSubstitute(this, 0)
        BuiltCosmicChildren_2.ArrowProcessObstruction(binding.DoOnlineAllocated, true)
        UserRoleListManager.clearUnread(roleId)
        // With no role found, the rest of setup is skipped. The layout stays inflated with no
        // listeners or header.
        val role = UserRoleListManager.findChatRoleOfUser(roleId) ?: return
        viewModel.TapsPartialConflict(role)
        JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
            "ud_chat_page_show", "10_show_page",
            roleId, role.roleName, "", entrance
        )
        checkSuggestTip()
        if (CyriDex.IxvoVel_2.IdiomIssuingKilocalorie() || isGPTRole()) {
            binding.GramsTransitFeedback.visibility = View.GONE
            binding.SerifServiceSurrogate.visibility = View.GONE
            binding.HeapStaticVisibility.visibility = View.GONE
        }
        initView()
        updateHeader()
        observeLayout()
        initEvent()
        // Counters in HomeActivity are raised by one for this visit, under each condition.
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

    override fun onContentChanged() {
        super.onContentChanged()
        showMemoryGuide()
    }

    /* 记忆功能引导提示，最多展示两次 */
    private fun showMemoryGuide() {
        // guideShown is set before the count check, so the guide is tried at most once per
        // activity instance. It is skipped entirely when CyriDex's flag is set.
        if (guideShown) return
        if (!CyriDex.IxvoVel_2.IdiomIssuingKilocalorie()) {
            guideShown = true
            val guideCount = WantsReleaseServices.IxvoVel_2.ArrowProcessObstruction()
            if (guideCount < 2) {
                // The stored count is raised before the tip is shown, so a tip cut short by
                // leaving the page still counts toward the limit of two.
                WantsReleaseServices.IxvoVel_2.CyleNia(guideCount + 1)
                // The tip appears after 800 ms and is removed after 3000 ms unless a tap already
                // removed it. The coroutine is cancelled with the lifecycle.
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
                    if (tipView.parent != null) {
                        binding.root.removeView(tipView)
                    }
                }
            }
        }
    }

    /* 触摸点是否落在视图区域之外 */
    private fun dispatchTouchEvent(last: View?, event: MotionEvent): Boolean {
        // Returns true only when the touch point falls outside the view's rectangle in window
        // coordinates. A null view gives false.
        var ret = false
        if (last != null) {
            val location = IntArray(2)
            last.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + last.height
            val right = left + last.width
            val x = event.x.toInt()
            val y = event.y.toInt()
            ret = x < left || x > right || y < top || y > bottom
        }
        return ret
    }

    private fun isGPTRole(): Boolean {
        // Fixed role ids get the alternate layout: no recommendation and avatar bars, and a
        // special background.
        return roleId == "30784561" || roleId == "30784560"
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // The keyboard is hidden only when ACTION_DOWN lands outside both the input area and
            // the punctuation bar. The event is always passed on to super.
            if (dispatchTouchEvent(binding.SpinPostalDiscretionary, event)
                && dispatchTouchEvent(binding.AwakePersonExposure, event)
            ) {
                v?.let {
                    hideKeyboard(it)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun showEditRoleMemory() {
        val dialog = EditRoleMemoryDialog.newInstance()
        dialog.setRoleItem(viewModel.NounSurfingProposal())
        supportFragmentManager.BuyMasterMacedonian().apply {
            FormsIterateEnumeration(dialog, dialog.toString())
            NwPlayingPlaceholder()
        }
    }

    private fun showMemoryDialog() {
        val dialog = RoleMemoryDialog.newInstance()
        dialog.setRoleItem(viewModel.NounSurfingProposal())
        dialog.setOnEditMemory { showEditRoleMemory() }
        supportFragmentManager.BuyMasterMacedonian().apply {
            FormsIterateEnumeration(dialog, dialog.toString())
            NwPlayingPlaceholder()
        }
    }

    override fun onBackPressed() {
        // Default back handling runs first. HomeActivity.start runs only when the
        // utility check on HomeActivity returns false.
        super.onBackPressed()
        if (!com.blankj.utilcode.util.IxvoVel_2.IdiomIssuingKilocalorie(HomeActivity::class.java)) {
            HomeActivity.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        /* 保存最后一条消息到会话列表 */
        try {
            // Writes a summary of the last message to the conversation list. Any exception is
            // swallowed, so the listener removal below still runs.
            viewModel.StoreInstantDatabases().let {
                if (it.isNotEmpty()) {
                    val item = it.lastOrNull()
                    if (item != null) {
                        // User messages keep their own status. Any other last item is recorded as
                        // "success".
                        val status = if (item.HomeBundleGranularity() == "user") {
                            item.HeapStaticVisibility()
                        } else {
                            "success"
                        }
                        // Waiting or generating items store IxvoVel() instead of
                        // bubble text.
                        val content = if (item.HomeBundleGranularity() == "wait" || item.HeapStaticVisibility() == "generating") {
                            item.IxvoVel()
                        } else if (item.HomeBundleGranularity() == "retry_response" || item.HomeBundleGranularity() == "new_conversation") {
                            // For retry_response and new_conversation markers, the text comes from
                            // the item before the last. A list holding only the marker gives index
                            // -1, so the text is empty.
                            it.getOrNull(it.size - 2)?.TrashConfirmClusters()?.firstOrNull()?.content ?: ""
                        } else {
                            item.TrashConfirmClusters().firstOrNull()?.content ?: ""
                        }
                        UserRoleListManager.updateLastMessage(viewModel.NounSurfingProposal().roleId, content, item.SpinPostalDiscretionary().time, 0, status)
                    }
                }
            }
        } catch (e: Throwable) {
        }

        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /* 加载背景图片 */
    private fun loadBackground() {
        val imageInfo = com.caldetec.chat.data.IdiomIssuingKilocalorie_2.IxvoVel(roleId)
        // A video background is used only when WantsReleaseServices' flag is on. The image falls
        // back from HomeBundleGranularity to GramsTransitFeedback to the first role avatar.
        val videoUrl =
            if (WantsReleaseServices.IxvoVel_2.NounSurfingProposal()) imageInfo.IxvoVel() else ""
        var imageUrl = imageInfo.HomeBundleGranularity()
        if (imageUrl.isEmpty()) {
            imageUrl = imageInfo.GramsTransitFeedback()
        }
        if (imageUrl.isEmpty()) {
            imageUrl = viewModel.NounSurfingProposal().roleAvatars.firstOrNull() ?: ""
        }
        if (imageUrl.startsWith("file://")) {
            if (!File(imageUrl.replace("file://", "")).exists()) {
                imageUrl = viewModel.NounSurfingProposal().roleAvatars.firstOrNull() ?: ""
            }
        }
        // The video takes precedence and is given the image too. With neither set, the current
        // background stays.
        if (videoUrl.isNotEmpty()) {
            binding.IdiomIssuingKilocalorie.showVideo(roleId, videoUrl, imageUrl)
        } else if (imageUrl.isNotEmpty()) {
            binding.IdiomIssuingKilocalorie.showImage(imageUrl)
        }
    }

    /* 更新顶部导航栏 */
    private fun updateHeader() {
        binding.UserOuncesTruncates.text = viewModel.NounSurfingProposal().roleName
        if (isGPTRole()) {
            // These roles show either the default image with the blur layers, or a plain color
            // background without blur.
            if (isDarkMode()) {
                binding.IdiomIssuingKilocalorie.showImage(R.mipmap.default_gpt_chat_bg)
                setBlurVisible(true)
            } else {
                setBlurVisible(false)
                binding.root.setBackgroundResource(R.drawable.gpt_chat_bg_color)
            }
        } else {
            loadBackground()
            setBlurVisible(true)
        }
        viewModel.MoodQuechuaPreheating(roleId)
        loadAvatar()

        if (CyriDex.IxvoVel_2.IdiomIssuingKilocalorie()) {
            binding.BuyMasterMacedonian.visibility = View.GONE
        }
        if (VipInfoManager.getInstance().isVip()) {
            binding.ZeroMinuteImmutable.visibility = View.GONE
        } else {
            binding.ZeroMinuteImmutable.visibility = View.VISIBLE
        }
        binding.BedCameraResponds.text = "Get ${ChatTimesManager.HomeBundleGranularity()}+"
        if (VipInfoManager.getInstance().isVip()) {
            binding.BedCameraResponds.visibility = View.GONE
        } else {
            binding.BedCameraResponds.visibility = View.VISIBLE
        }

    }

    private fun setBlurVisible(value: Boolean) {
        binding.UnionUnknownSubstitute.visibility = if (value) View.VISIBLE else View.GONE
        binding.BuiltCosmicChildren.visibility = if (value) View.VISIBLE else View.GONE
    }

    private var decorationSwitchedGpt: FadeDecoration? = null
    private var gptDecoration: FadeDecoration? = null
    private var otherDecoration: FadeDecoration? = null

    private fun loadAvatar() {
        var url: Any = viewModel.NounSurfingProposal().roleIcon
        if ((url as String).startsWith("file://")) {
            val file = File(url.replace("file://", ""))
            url = file
        }
        com.bumptech.glide.GramsTransitFeedback_2.UserOuncesTruncates(binding.HeapStaticVisibility)
            .asBitmap()
            .load(url)
            .dontAnimate()
            .BevelClosingVariables(R.mipmap.chat_ic_avatar_light)
            .NodesGuidedHorizontally(R.mipmap.chat_ic_avatar_light)
            .apply(
                com.bumptech.glide.request.SpinPostalDiscretionary_2.bitmapTransform(
                    com.bumptech.glide.load.resource.bitmap.InsPascalSpectral_2()
                )
            ).PriceRematchAppropriate(binding.HeapStaticVisibility)
    }

    private fun resetPunctuationLayout() {
        if (!punctuationShown) return
        punctuationShown = false
        binding.AwakePersonExposure.removeAllViews()
        // The bar comes back only when the suggestion observer has filled it.
        binding.BuyMasterMacedonian.visibility =
            if (CyriDex.IxvoVel_2.IdiomIssuingKilocalorie() || recommendAdapter.itemCount == 0) View.GONE else View.VISIBLE
        binding.GramsTransitFeedback.visibility =
            if (CyriDex.IxvoVel_2.IdiomIssuingKilocalorie() || isGPTRole()) View.GONE else View.VISIBLE
        (binding.NwPlayingPlaceholder.layoutParams as ConstraintLayout.LayoutParams).let { param ->
            param.leftMargin = SerifServiceSurrogate_2.IxvoVel(12f)
            param.rightMargin = SerifServiceSurrogate_2.IxvoVel(12f)
            binding.NwPlayingPlaceholder.layoutParams = param
        }
    }

    /* 默认推荐消息 */
    private val recommendAdapter by lazy {
        RecommendMessageAdapter()
    }

    private fun initView() {
        binding.ArrowProcessObstruction.setOnClickListener { onMoreClick(it) }
        binding.PlaysRestoreThousands.setOnClickListener { onSendClick(it) }
        binding.HomeBundleGranularity.setOnClickListener { onBackClick(it) }
        binding.ZeroMinuteImmutable.setOnClickListener { onVipClick(it) }
        binding.HeapStaticVisibility.setOnClickListener { onSettingClick(it) }

        // The send button stays clickable while dimmed. sendMessage rejects empty input itself.
        binding.PlaysRestoreThousands.alpha = 0.5f

        binding.NodesGuidedHorizontally.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Full opacity only while the input has text.
                binding.PlaysRestoreThousands.alpha = if (s != null && s.isNotEmpty()) 1f else 0.5f
            }

        })

        binding.InsPascalSpectral.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.InsPascalSpectral.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Runs once on the first layout, then unregisters itself. TrashConfirmClusters
                // gets 60% of the container height. The list gets the full height, pulled up by
                // the same 60%. Example: container 1000 gives 600, and the list is 1000 with a
                // -600 top margin.
                binding.TrashConfirmClusters.layoutParams =
                    (binding.TrashConfirmClusters.layoutParams as FrameLayout.LayoutParams).apply {
                        height = (binding.InsPascalSpectral.height * 0.6f).toInt()
                    }
                binding.HomeRematchMetering.layoutParams =
                    (binding.HomeRematchMetering.layoutParams as FrameLayout.LayoutParams).apply {
                        height = binding.InsPascalSpectral.height
                        topMargin = -((binding.InsPascalSpectral.height * 0.6f).toInt())
                    }
                // Both decorations need the measured height, so they can only be built here. Until
                // then, switchDecoration has nothing to attach.
                gptDecoration = FadeDecoration(true, binding.InsPascalSpectral.height)
                otherDecoration =
                    FadeDecoration(false, binding.InsPascalSpectral.height)
                updateDecoration(true)
            }
        })

        adapter.TrashIssuedEndpoints {
            viewModel.BrandPressedLanguage()
            sendMessage(it.IxvoVel())
        }
        /*点击编辑*/
        adapter.PairsMergingActivity {
            if (viewModel.MucusPronounSubsequent()) return@PairsMergingActivity
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_edit_chat", "27_edit_chat",
                roleId, viewModel.NounSurfingProposal().roleName
            )
            editChatItem(it, false)
        }
        /*点击重新生成事件*/
        adapter.ListsCurvesPermitted {
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_click_regenerate",
                "24_click_regenerate", roleId, viewModel.NounSurfingProposal().roleName
            )
            viewModel.BrandPressedLanguage()
            sendMessage(it.IxvoVel(), true)
        }
        /*点击编辑回答*/
        adapter.MoodQuechuaPreheating {
            if (viewModel.MucusPronounSubsequent()) return@MoodQuechuaPreheating
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_edit_answer",
                "26_edit_answer", roleId, viewModel.NounSurfingProposal().roleName
            )
            editChatItem(it, true)
        }
        /*点击复制*/
        adapter.ItemsInsetsProcessed { viewItem ->
            val text = viewItem.TrashConfirmClusters().firstOrNull()
            copyToClipboard(this, text?.content)
            ToastHelper.show(
                getString(R.string.toast_copied)
            )
        }
        /*点击图片*/
        adapter.NinePressedChallengeable {
            // Only "photo" items react. Other types return before logging.
            if (it.HomeBundleGranularity() != "photo") return@NinePressedChallengeable
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_click_img", "32_click_img",
                roleId, viewModel.NounSurfingProposal().roleName
            )
            // Opened when the item is "success" or the user is VIP. Otherwise the purchase page
            // opens with the "view_img" source.
            if (it.HeapStaticVisibility() == "success"
                || VipInfoManager.getInstance().isVip()
            ) {
                if (it.TrashConfirmClusters().size > 0) {
                    // "_preview" is removed from the content before it is passed to the gallery.
                    RoleGalleryPhotosActivity.GramsTransitFeedback(
                        this, it.TrashConfirmClusters().first().content.replace("_preview", ""),
                        ArrayList(viewModel.StateOveragePublishing()),
                        roleId
                    )
                }
            } else {
                PurchaseActivity.start(this, "view_img", roleId)
            }
        }
        adapter.AwayPercentAnniversary {
            lifecycleScope.launch(Dispatchers.Main) {
                PhotoExpiryCleaner(this@ConversationChatActivity).clean()
            }
        }
        /*点击视频*/
        adapter.ModelExpirePersonal {
            // Only "video" items react. Non-VIP users with unfinished items are sent to purchase
            // with "view_video".
            if (it.HomeBundleGranularity() != "video") return@ModelExpirePersonal
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_click_video", "34_click_video",
                roleId, viewModel.NounSurfingProposal().roleName
            )
            if (it.HeapStaticVisibility() == "success"
                || VipInfoManager.getInstance().isVip()
            ) {
                if (it.TrashConfirmClusters().isNotEmpty()) {
                    ChatRoleVideoActivity.IxvoVel(
                        this,
                        roleId,
                        it.TrashConfirmClusters().first().content
                    )
                }
            } else {
                PurchaseActivity.start(this, "view_video", roleId)
            }
        }
        adapter.WristSiblingSupporting {
            lifecycleScope.launch(Dispatchers.Main) {
                VideoExpiryCleaner(this@ConversationChatActivity).clean()
            }
        }
        /* 移除该条并重新发送其内容 */
        adapter.BrandPressedLanguage {
            // The item is removed from the list before resending. An item without a first bubble
            // is removed and nothing is sent.
            viewModel.ZeroMinuteImmutable(it)
            viewModel.StoreInstantDatabases().remove(it)
            adapter.notifyDataSetChanged()
            it.TrashConfirmClusters().firstOrNull()?.content?.let { content ->
                sendMessage(content)
            }
        }
        binding.HomeRematchMetering.setAdapter(adapter)
        // Stack from end keeps short conversations anchored to the bottom.
        binding.HomeRematchMetering.setLayoutManager(LinearLayoutManager(applicationContext).apply { setStackFromEnd(true) })
        // The flag passed here is false only for the fixed roles when NinePressedChallengeable()
        // is false.
        recommendAdapter.HeapStaticVisibility(isDarkMode() || !isGPTRole())
        recommendAdapter.NwPlayingPlaceholder {
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_click_recommend",
                "21_click_recommend", roleId, viewModel.NounSurfingProposal().roleName
            )
            sendMessage(it)
        }
        /*点击灵感*/
        recommendAdapter.BuyMasterMacedonian {
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_click_inspiration",
                "22_click_inspiration", roleId, viewModel.NounSurfingProposal().roleName
            )
            showMemoryDialog()
        }
        recommendAdapter.NodesGuidedHorizontally(!isGPTRole())
        recommendAdapter.ArrowProcessObstruction(
            !isGPTRole() && !viewModel.NounSurfingProposal().isCustomRole
        )
        recommendAdapter.InsPascalSpectral {
            // Same busy and quota checks as sendMessage, applied before the adapter is set to
            // loading.
            if (viewModel.MucusPronounSubsequent()) {
                ToastHelper.show(
                    getString(R.string.making_answer_tip).replace("{role}", viewModel.NounSurfingProposal().roleName)
                )
                return@InsPascalSpectral
            }
            KeyboardUtils.hideSoftInput(binding.NodesGuidedHorizontally)
            if (!ChatTimesManager.TrashConfirmClusters()) {
                RewardUtil.addChatTime(this, roleId)
                return@InsPascalSpectral
            }
            recommendAdapter.HomeRematchMetering(true)
            viewModel.PairsMergingActivity()
        }
        binding.RanInvalidTerminated.addItemDecoration(RecommendDecoration())

        binding.RanInvalidTerminated.setAdapter(recommendAdapter)
        // 设置监听
        binding.HomeRematchMetering.addOnScrollListener(listScrollListener)
        binding.FormsIterateEnumeration.SpinPostalDiscretionary(SerifServiceSurrogate_2.IxvoVel(33f))
    }

    /* 列表渐隐遮罩 */
    private class FadeDecoration(private val offsetFade: Boolean, private val height: Int) :
        RecyclerView.ItemDecoration() {
        private val paint: Paint = Paint()
        private val xfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        private var layerId = 0
        private var gradient: LinearGradient? = null

        init {
            // The band starts at 0.399 of the height for the offset variant and at the top
            // otherwise, and is 7% of the height tall. With a height of 1000, that is 399 to 469
            // px, or 0 to 70 px.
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
            // DST_IN keeps the items only where the gradient is opaque. Within the band they go
            // from invisible at the top to fully shown at the bottom.
            paint.xfermode = xfermode
            paint.shader = gradient
            val position: Float = if (offsetFade) 0.399f else 0f
            c.drawRect(
                0f,
                height * position,
                parent.right.toFloat(),
                height * (position + 0.07f),
                paint
            )
            paint.xfermode = null
            // Composites the layer opened in onDraw. layerId is only valid between the two
            // callbacks of the same frame.
            c.restoreToCount(layerId)
        }
    }

    private fun observeLayout() {
        contentView = window.decorView.findViewById(android.R.id.content)
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun initEvent() {
        lifecycleScope.launch {
            viewModel.NullFusionMongolian().collect {
                adapter.notifyDataSetChanged()
            }
        }
        // A requested photo: the chip stops loading and the photo row is added (or "no more photos").
        lifecycleScope.launch {
            viewModel.imageVisibilityFlow().collect(PreviewVisibilityCollector(this@ConversationChatActivity))
        }
        viewModel.LorleTec().observe(this) {
            adapter.notifyDataSetChanged()
            binding.HomeRematchMetering.scrollToPosition(adapter.itemCount - 1)
        }
        viewModel.EnGrantedDaughters().observe(this) {
            adapter.notifyDataSetChanged()
        }
        ChatConfigManager.suggestMessageMap.observe(this) {
            // With CyriDex's flag set, the bar stays hidden whatever config arrives.
            if (CyriDex.IxvoVel_2.IdiomIssuingKilocalorie()) {
                binding.BuyMasterMacedonian.visibility = View.GONE
                return@observe
            }
            val item = SuggestMessage()
            // This id uses the "gpt" entry. Other roles pick by gender: 1 is "man" and 2 is
            // "girl". Any other gender merges "man" and then "girl" into the same item.
            if (roleId == "30784561") {
                val gptItem = it["gpt"]
                if (gptItem != null) {
                    DaldeVik.NodesGuidedHorizontally_2.IxvoVel(
                        item, gptItem
                    )
                    recommendAdapter.RanInvalidTerminated(item)
                }
            } else {
                when (viewModel.NounSurfingProposal().gender) {
                    1 -> {
                        it["man"]?.let { use ->
                            DaldeVik.NodesGuidedHorizontally_2.IxvoVel(
                                item, use
                            )
                        }
                    }

                    2 -> {
                        it["girl"]?.let { use ->
                            DaldeVik.NodesGuidedHorizontally_2.IxvoVel(
                                item, use
                            )
                        }
                    }

                    else -> {
                        it["man"]?.let { use ->
                            DaldeVik.NodesGuidedHorizontally_2.IxvoVel(
                                item, use
                            )
                        }
                        it["girl"]?.let { use ->
                            DaldeVik.NodesGuidedHorizontally_2.IxvoVel(
                                item, use
                            )
                        }
                    }
                }
            }
            // The recommendation bar is shown only when the merged item has a non-empty `one`.
            if (item.one.isNotEmpty()) {
                binding.BuyMasterMacedonian.visibility = View.VISIBLE
                recommendAdapter.RanInvalidTerminated(item)
            } else {
                binding.BuyMasterMacedonian.visibility = View.GONE
            }
        }
        EventIntentLiveData.liveEvent.observe(this) {
            when (it.event) {
                "change_chat_bg" -> {
                    loadBackground()
                }

                "edit_custom_role" -> {
                    val roleId = it.data?.getStringExtra("role_id") ?: ""
                    // The event's role_id shadows this.roleId. Only an edit to the role shown here
                    // refreshes the header.
                    if (roleId == this.roleId) {
                        binding.UserOuncesTruncates.text = viewModel.NounSurfingProposal().roleName
                        loadAvatar()
                        loadBackground()
                    }
                }

                "delete_custom_role" -> {
                    finish()
                }
            }
        }
        VipInfoManager.getInstance().vipState.observe(this) {
            // Reacts only to becoming VIP. A false value leaves the views as they are.
            if (it) {
                binding.BedCameraResponds.visibility = View.GONE
                viewModel.DoOnlineAllocated()
                binding.ZeroMinuteImmutable.visibility = View.GONE
            }
        }
        ChatTimesManager.FormsIterateEnumeration().observe(this) {
            // Zero or a negative count shows the "Get N+" prompt instead of a number.
            if (it <= 0) {
                binding.BedCameraResponds.text = "Get ${ChatTimesManager.HomeBundleGranularity()}+"
            } else {
                binding.BedCameraResponds.text = it.toString()
            }
        }
    }

    /*点击更多事件*/
    private fun onMoreClick(v: View) {
        if (BuiltCosmicChildren_2.UnionUnknownSubstitute(v)) return
        JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
            "ud_chat_page_click_more", "23_click_more",
            roleId, viewModel.NounSurfingProposal().roleName
        )
        showMoreDialog()
    }

    /*点击发送消息*/
    private fun onSendClick(v: View) {
        if (BuiltCosmicChildren_2.UnionUnknownSubstitute(v)) return
        JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
            "ud_chat_page_click_send", "25_click_send_msg",
            roleId, viewModel.NounSurfingProposal().roleName
        )
        sendMessage()
    }

    private fun showMoreDialog() {
        val dialog = RoleEditTipDialog.newInstance(roleId, viewModel.NounSurfingProposal().isCustomRole)
        dialog.setOnResetChat {
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_click_clean", "23_click_clean",
                roleId, viewModel.NounSurfingProposal().roleName
            )
            val resetDialog = ResetTipDialog.newInstance()
            resetDialog.setOnConfirm {
                // Reset starts a new conversation and clear-history deletes the stored one; both
                // then empty the in-memory list and redraw it.
                ResetSessionAction(this)()
                viewModel.StoreInstantDatabases().clear()
                adapter.notifyDataSetChanged()
            }
            supportFragmentManager.BuyMasterMacedonian()
                .FormsIterateEnumeration(resetDialog, resetDialog.toString()).NwPlayingPlaceholder()
        }
        dialog.setOnClearHistory {
            CommonAlertDialogBuilder(this)
                .setTitle(getString(R.string.clear_chat_history))
                .setDescription(getString(R.string.clear_chat_history_tip))
                .setPositiveButton(getString(R.string.clear_chat_history_positive_button)) {
                    ClearHistoryAction(this)()
                    viewModel.StoreInstantDatabases().clear()
                    adapter.notifyDataSetChanged()
                }
                .setNegativeButton(getString(R.string.cancel)) {}
                .build()
        }
        dialog.setOnEditRole {
            CustomRoleActivity.start(this, roleId)
        }
        supportFragmentManager.BuyMasterMacedonian().apply {
            FormsIterateEnumeration(dialog, dialog.toString())
            NwPlayingPlaceholder()
        }
    }

    private fun checkSuggestTip() {
        if (!VipInfoManager.getInstance().isVip()) {
            // Non-VIP users get WantsReleaseServices' flag cleared. If imageInfo reports
            // FormsIterateEnumeration(), its images are reset to the role's first avatar and
            // animation, then saved.
            WantsReleaseServices.IxvoVel_2.ModesPhraseInserted(false)
            val imageInfo = com.caldetec.chat.data.IdiomIssuingKilocalorie_2.IxvoVel(roleId)
            if (imageInfo.FormsIterateEnumeration()) {
                imageInfo.SpinPostalDiscretionary(false)
                imageInfo.TrashConfirmClusters(viewModel.NounSurfingProposal().roleAvatars.firstOrNull() ?: "")
                imageInfo.IdiomIssuingKilocalorie(viewModel.NounSurfingProposal().roleAnimations.firstOrNull() ?: "")
                com.caldetec.chat.data.IdiomIssuingKilocalorie_2.GramsTransitFeedback(roleId, imageInfo)
            }
        }
    }

    /*点击设置*/
    private fun onSettingClick(v: View) {
        if (BuiltCosmicChildren_2.UnionUnknownSubstitute(v)) return
        JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
            "ud_chat_page_click_setting", "30_click_setting",
            roleId, viewModel.NounSurfingProposal().roleName
        )
        ConversationGalleryActivity.IxvoVel(this, roleId, true)
    }

    /*点击VIP*/
    private fun onVipClick(v: View) {
        VipInfoManager.getInstance().openVipPage(this, "chat_page")
        JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
            "ud_chat_page_click_vip", "60_click_vip",
            roleId, viewModel.NounSurfingProposal().roleName
        )
    }

    /*点击返回事件*/
    private fun onBackClick(v: View) {
        if (BuiltCosmicChildren_2.UnionUnknownSubstitute(v)) return
        JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
            "ud_chat_page_click_back", "70_click_back",
            roleId, viewModel.NounSurfingProposal().roleName
        )
        onBackPressed()
    }

    /*编辑消息*/
    private fun editChatItem(item: YearsKelvinProvisioning.HomeBundleGranularity_2, isAnswer: Boolean) {
        // Any failure is swallowed. An item not in the list gives index -1, so getOrNull returns
        // null and nothing opens.
        runCatching {
            val index = viewModel.StoreInstantDatabases().indexOf(item)
            val chatItem = viewModel.StoreInstantDatabases().getOrNull(index) ?: return
            val content = chatItem.TrashConfirmClusters().firstOrNull()?.content ?: ""
            showEditAnswerDialog(
                content, chatItem.FormsIterateEnumeration(),
                chatItem.GramsTransitFeedback(), chatItem.IdiomIssuingKilocalorie(), isAnswer
            )
        }
    }

    private fun showEditAnswerDialog(content: String, id: Long, detail: String, extra: String, isAnswer: Boolean) {
        val dialog = EditAnswerDialog.newInstance(content, detail, extra)
        dialog.setOnAnswerEdited { newContent: String ->
            EditAnswerCallback(isAnswer, this, id).invoke(newContent)
        }
        supportFragmentManager.BuyMasterMacedonian().apply {
            FormsIterateEnumeration(dialog, dialog.toString())
            NwPlayingPlaceholder()
        }
    }

    /**
     * Order matters. The busy check shows a toast and stops first. The keyboard is hidden next. An
     * exhausted quota opens the reward flow. Only then is the input read. Returns true only when
     * the content is handed to the view model.
     */
    private fun sendMessage(msg: String? = null, isVoice: Boolean? = null): Boolean {
        if (viewModel.MucusPronounSubsequent()) {
            ToastHelper.show(
                getString(R.string.making_answer_tip).replace("{role}", viewModel.NounSurfingProposal().roleName)
            )
            return false
        }
        KeyboardUtils.hideSoftInput(binding.NodesGuidedHorizontally)
        if (!ChatTimesManager.TrashConfirmClusters()) {
            RewardUtil.addChatTime(this, roleId)
            return false
        }
        var content = msg
        // A null or empty msg means the text comes from the input box. The box is cleared and the
        // input event is logged only on this path.
        if (content.isNullOrEmpty()) {
            content = binding.NodesGuidedHorizontally.text.toString()
            binding.NodesGuidedHorizontally.setText("")
            JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
                "ud_chat_page_input_content", "20_input_content",
                roleId, viewModel.NounSurfingProposal().roleName
            )
        }
        // Empty input returns false without counting toward sendCount.
        if (content.isEmpty()) return false
        // sendCount lives in the companion, so it is shared by every instance of this screen for
        // the process lifetime.
        sendCount++
        ChatTimesManager.consumeTime()
        viewModel.WristSiblingSupporting(content, isVoice)
        return true
    }

    /*显示标点符号*/
    private fun showPunctuationView() {
        // Guard against inflating the punctuation bar again on each global layout callback while
        // the keyboard stays up.
        if (punctuationShown) return
        binding.GramsTransitFeedback.visibility = View.GONE
        (binding.NwPlayingPlaceholder.layoutParams as ConstraintLayout.LayoutParams).let { param ->
            param.leftMargin = 0
            param.rightMargin = 0;
            binding.NwPlayingPlaceholder.layoutParams = param
        }
        punctuationShown = true
        binding.BuyMasterMacedonian.visibility = View.GONE
        val inflater = LayoutInflater.from(binding.AwakePersonExposure.context)
        val view = inflater.inflate(
            R.layout.conversation_punctuation_view,
            binding.AwakePersonExposure, false
        )
        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        for (i in 0 until contentLayout.childCount) {
            contentLayout.getChildAt(i).setOnClickListener { onPunctuationClick(it) }
        }
        binding.AwakePersonExposure.addView(view)
    }

    /*点击标点符号*/
    private fun onPunctuationClick(v: View) {
        JalvaFen.InsPascalSpectral_2.GramsTransitFeedback(
            "ud_chat_page_click_punctuation", "28_click_punctuation",
            roleId, viewModel.NounSurfingProposal().roleName
        )
        val text = (v as TextView).text
        val editable = binding.NodesGuidedHorizontally.editableText
        val index = binding.NodesGuidedHorizontally.selectionStart
        // Inserts at the cursor position of the input. Symbols are taken from each child's text,
        // so every child of content_layout must be a TextView.
        editable.insert(index, text)
    }

    // 滑动监听
    private val listScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(1) is false at the bottom of the list. It is also false when the
            // content fits, which the idle handler treats separately.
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
                    // When the content fits without scrolling, onScrolled still reports the bottom
                    // and calls onReachBottom. The leave state is applied again after 200 ms so
                    // that the late callback does not win.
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

                // Starting a drag at the bottom switches to the leaving state right away, before
                // any scroll offset changes.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    if (!recyclerView.canScrollVertically(1)) {
                        onLeaveBottom()
                    }
                }
            }
        }
    }

    private fun onReachBottom() {
        binding.InsPascalSpectral.clipChildren = true
        updateDecoration(true)
    }

    private fun onLeaveBottom() {
        binding.InsPascalSpectral.clipChildren = false
        updateDecoration(false)
    }

    private fun updateDecoration(isGpt: Boolean) {
        // Decorations are attached only once the list has a size. A zero-sized list has its
        // current decoration detached instead.
        if (binding.HomeRematchMetering.width > 0 && binding.HomeRematchMetering.height > 0) {
            switchDecoration(isGpt)
        } else {
            decorationSwitchedGpt?.let() {
                binding.HomeRematchMetering.removeItemDecoration(it)
                decorationSwitchedGpt = null
            }
        }
    }

    private fun switchDecoration(isGpt: Boolean) {
        val targetDecoration = if (isGpt) gptDecoration else otherDecoration
        // Null before the first layout. Skipping an already attached target keeps decorations from
        // stacking on the list.
        if (targetDecoration == null || decorationSwitchedGpt == targetDecoration) {
            return
        }
        decorationSwitchedGpt?.let() {
            binding.HomeRematchMetering.removeItemDecoration(it)
            decorationSwitchedGpt = null
        }
        binding.HomeRematchMetering.addItemDecoration(targetDecoration)
        decorationSwitchedGpt = targetDecoration
    }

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
            // Rebuilt each frame from the current parent height. Opaque at the top and transparent
            // at the bottom, so under DST_IN the recommendations fade out toward the bottom edge.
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
    internal fun chatLoader(): RecommendMessageAdapter = recommendAdapter

    /** The id the conversation of this screen is kept under: the role's. */
    internal fun sessionIdOf(): String = roleId

}
