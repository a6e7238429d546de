package com.caldetec.chat.ui.main.fragment

import JalvaFen.RoleEvents
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import by.kirich1409.viewbindingdelegate.viewBinding

import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.FragmentHomeBinding
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.page.FeedbackActivity
import com.caldetec.chat.ui.adapter.LoopBannerAdapter
import com.caldetec.chat.ui.dialog.RoleFilterDialog
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.ClickUtils
import com.caldetec.chat.util.RewardUtil
import com.mimico.chat.apk.R
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.transformer.ScaleInTransformer

class HomeFragment: BaseFragment(R.layout.fragment_home) {

    private val binding: FragmentHomeBinding by viewBinding()

    /**
     * Starts empty; cards arrive through setDatas once loadRoleList emits.
     */
    private val bannerAdapter by lazy {
        LoopBannerAdapter(ArrayList())
    }

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ClickUtils.addPressEffect(binding.ivHomeVip, true)

        setupListeners()
        placeholder()
        observeData()
    }

    private fun hideCountViews() {
        binding.tvHomeFeedbackCount.setVisibility(View.GONE)
        binding.tvHomeTitle.setVisibility(View.GONE)
    }

    private fun showCountViews(count: Int) {
        binding.tvHomeFeedbackCount.setVisibility(View.VISIBLE)
        // The count label hides at zero while its container stays visible.
        binding.tvHomeTitle.setVisibility(if (count > 0) View.VISIBLE else View.GONE)
        binding.tvHomeTitle.setText("$count")
    }

    private fun observeData() {
        VipInfoManager.getInstance().vipState.observe(this) {
            if (it) {
                runCatching {
                    // With currentItem 5 this rebinds items 4 to 6, the centered card and one on
                    // each side. Any failure, such as a range outside the adapter's items, is
                    // swallowed so the visibility update below still runs.
                    bannerAdapter.notifyItemRangeChanged(binding.flHomeFeedback.currentItem - 1, 3)
                }
            }
            // The view opening the purchase screen is shown only while the flag is false.
            binding.UnionUnknownSubstitute.setVisibility(if (it) View.GONE else View.VISIBLE)
        }
        ChatConfigManager.unreadFeedbackCount.observe(this) { count ->
            if (count > 0) {
                showCountViews(count)
            } else {
                hideCountViews()
            }
        }
    }

    private fun setupListeners() {
        binding.tvHomeFeedbackCount.setOnClickListener {
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { ctx ->
                ChatConfigManager.unreadFeedbackCount.postValue(0)
                FeedbackActivity.start(ctx)
            }
        }
        binding.UnionUnknownSubstitute.setOnClickListener {
            if (ClickUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { ctx ->
                PurchaseActivity.start(ctx, "home_page", "")
            }
        }

        binding.ivHomeFilter.setOnClickListener {
            if(ClickUtils.isFastClick(it)) return@setOnClickListener
            RoleEvents.track("ud_home_click_filter", "40_click_filter")
            ChatConfigManager.requestInterestList()
            val dialog = RoleFilterDialog.newInstance()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(dialog, dialog.toString())
            transaction.commitAllowingStateLoss()
        }

        // The banner is configured before the adapter listeners below are set; both act on the
        // same lazily created adapter.
        setupBanner()
        bannerAdapter.setOnBannerListener { t, position ->
            RoleEvents.track("ud_home_page_click_chat", "31_click_card", t.roleName)
            chatWithRole(t)
        }
        bannerAdapter.setOnChatClick {
            RoleEvents.track("ud_home_page_click_chat", "30_click_chat", it.roleName)
            chatWithRole(it)
        }
    }

    private fun chatWithRole(it: RoleItem) {
        // VIP roles go through RewardUtil while the VipInfoManager check is false; its callback
        // rebinds every card. All other cases open the chat directly.
        if (it.isVip && !VipInfoManager.getInstance().isVip()) {
            activity?.let { ctx ->
                RewardUtil.unlockRole(it, ctx, false, "home") {
                    bannerAdapter.notifyDataSetChanged()
                }
            }
        } else {
            activity?.let { ctx ->
                ConversationChatActivity.start(ctx, it, false, "Home", false)
            }
        }
    }

    private fun setupBanner() {
        binding.flHomeFeedback.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = binding.flHomeFeedback.height
                val width = binding.flHomeFeedback.width

                // Global layout callbacks fire on every layout pass, and the height is 0 until the
                // banner is measured; setup waits for a real height and then runs once.
                if (height > 0) {
                    val itemHeight = height
                    // Card width follows the banner height, e.g. a 1000 px tall banner gives 507
                    // px wide cards.
                    val itemWidth = (itemHeight * 0.50793654f).toInt()
                    // Side space left for the neighbouring cards of the centered one
                    val padding = (width - itemWidth - (SizeUtils.dp2px(1f) * 2)) / 2

                    binding.flHomeFeedback.setStartPosition(0)
                    binding.flHomeFeedback.setBannerGalleryEffect(
                        SizeUtils.px2dp(padding.toFloat()),
                        SizeUtils.px2dp(padding.toFloat()), 1, 0f)
                    binding.flHomeFeedback.addPageTransformer(ScaleInTransformer())
                    binding.flHomeFeedback.setAdapter(bannerAdapter)

                    // Removing the listener here keeps later layout passes from adding another
                    // page transformer and resetting the adapter.
                    binding.flHomeFeedback.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The role list is requested only after the adapter is attached, so the data
                    // always lands in the configured banner.
                    loadRoleList()
                }
            }
        })

        binding.flHomeFeedback.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                RoleEvents.track("ud_home_page_change_card", "20_change_card")
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun placeholder() {
    }

    private fun loadRoleList() {
        UserRoleListManager.userRoleList.observe(this) {
            // The emitted list is copied into a new ArrayList before it is wrapped in the
            // response.
            val data = UserRoleListManager.filterNsfw(ChatRoleResponse(ArrayList(it)))
            // Replaces the start position 0 used during setup and jumps to item 1 without
            // animation before the new data is set.
            binding.flHomeFeedback.setStartPosition(1)
            binding.flHomeFeedback.setCurrentItem(1, false)
            binding.flHomeFeedback.setDatas(data.chatList)
        }
    }
}
