/*
 * Shows a centred modal that offers two ways past a limit: buy VIP or watch a reward ad, worded
 * either for unlocking a role or for adding chat times. The caller builds it through newInstance,
 * whose arguments bundle carries the mode, the tracking source and the role id, and may register a
 * success callback before showing it. Once the view exists, a show event is tracked, the buttons
 * and gradients are set up, VIP state is observed, and the mode-specific text and image are bound.
 * A granted ad reward runs the callback and closes the dialog, and a VIP state closes it too.
 */
package com.caldetec.chat.ui.dialog

import JalvaFen.RewardAdEvents
import JoinLinearCriteria.RoundGradientDrawable
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.databinding.DialogUnlockRoleBinding
import com.caldetec.chat.ui.chat.manager.ChatTimesManager
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.ad.RewardAdStandIn

class RewardAdUnlockDialog : DialogFragment() {

    private lateinit var binding: DialogUnlockRoleBinding
    /**
     * Missing arguments fall back to TYPE_UNLOCK's value; any value other than the two TYPE
     * constants leaves the layout's default text and image, and makes the VIP button do nothing.
     */
    private val type by lazy { arguments?.getString(ARG_TYPE, "unlock_role") ?: "unlock_role" }
    private val fromSource by lazy { arguments?.getString(ARG_FROM_SOURCE, "") ?: "" }
    private val roleId by lazy { arguments?.getString(ARG_ROLE_ID, "") ?: "" }
    /**
     * Defaults to a no-op, so a reward granted before a listener is set only closes the dialog.
     */
    private var onSuccess: () -> Unit = {}

    fun setOnSuccessListener(block: () -> Unit) {
        onSuccess = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog itself is created, to take effect.
        setStyle(STYLE_NORMAL, com.mimico.chat.apk.R.style.DarkDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUnlockRoleBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.statusBarColor = Color.TRANSPARENT
            val attrs = it.attributes
            attrs.gravity = Gravity.CENTER
            // Width is 90% of the screen width, e.g. 1080 px gives 972 px, while the height
            // follows the content.
            attrs.width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setWindowAnimations(com.mimico.chat.apk.R.style.animate_dialog)
            it.attributes = attrs
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Touches outside do not close it; the close button, a granted reward or a VIP state do.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RewardAdEvents.track("ud_reward_ad_popup_show", "10_show_popup", fromSource)
        setupViews()
        observeVip()
        bindContent()
    }

    private fun bindContent() {
        if (type == TYPE_UNLOCK) {
            binding.ivIcon.setImageResource(com.mimico.chat.apk.R.drawable.chat_pop_viprole)
            binding.tvTip.text = getString(com.mimico.chat.apk.R.string.unlock_more_roles)
            binding.tvVipTip.text = getString(com.mimico.chat.apk.R.string.unlock_all_roles)
            binding.tvAdTip.text = getString(com.mimico.chat.apk.R.string.unlock_this_role)
            val params = binding.ivIcon.layoutParams as ConstraintLayout.LayoutParams
            // The height is derived from the width, e.g. 328 px wide gives 152 px high.
            params.dimensionRatio = "h,328:152"
            binding.ivIcon.layoutParams = params
        } else if (type == TYPE_ADD_CHAT_TIMES) {
            binding.ivIcon.setImageResource(com.mimico.chat.apk.R.drawable.chat_pop_reached)
            binding.tvTip.text = getString(com.mimico.chat.apk.R.string.chat_limit_reached)
            binding.tvVipTip.text = getString(com.mimico.chat.apk.R.string.unlimited_chat_button)
            // The placeholder is replaced as plain text rather than through a formatted getString,
            // so the string resource must hold a literal %d.
            binding.tvAdTip.text = getString(com.mimico.chat.apk.R.string.ad_plus_times)
                .replace("%d", ChatTimesManager.HomeBundleGranularity().toString())
            val params = binding.ivIcon.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "h,328:171"
            binding.ivIcon.layoutParams = params
        }
    }

    private fun setupViews() {
        binding.closeButton.setOnClickListener {
            RewardAdEvents.track("ud_reward_ad_close_pop", "50_close_popup", fromSource)
            dismissAllowingStateLoss()
        }
        binding.vipButton.setOnClickListener {
            // If the fragment has no activity, the click is ignored and nothing is tracked.
            val ctx = activity ?: return@setOnClickListener
            RewardAdEvents.track("ud_reward_ad_click_vip", "20_click_vip", fromSource)
            when (type) {
                TYPE_UNLOCK -> PurchaseActivity.start(ctx, "unlock_role", roleId)
                TYPE_ADD_CHAT_TIMES -> PurchaseActivity.start(ctx, "chat_time_limit", roleId)
            }
        }
        binding.unlockButton.setOnClickListener {
            RewardAdEvents.track("ud_reward_ad_click_ad", "30_click_ad", fromSource)
            showRewardAd()
        }
        // 渐变文字效果
        val colors = intArrayOf(Color.parseColor("#FC267C"), Color.parseColor("#FE6A59"))
        val positions = floatArrayOf(0f, 1f)
        val paint = binding.tvAdTip.paint
        val textSize = paint.textSize
        // The gradient span is estimated as text size times character count, e.g. 14 px × 10 chars
        // = 140 px; CLAMP holds the end colour beyond that span.
        val width = textSize * binding.tvAdTip.text.length
        val shader = LinearGradient(
            0f, 0f, width, 0f, colors, positions, Shader.TileMode.CLAMP
        )
        paint.shader = shader
        binding.tvAdTip.invalidate()
        // 广告按钮渐变背景
        val shape = RoundGradientDrawable().apply {
            this.colors = intArrayOf(Color.parseColor("#FC267C"), Color.parseColor("#FE6A59"))
            setCornerRadius(SizeUtils.dp2px(28f))
            setStrokeWidth(SizeUtils.dp2px(1f))
        }
        binding.unlockButton.background = shape
    }

    private fun showRewardAd() {
        // The ad runs through the stand-in ad service (stubs/): it shows no ad and grants nothing
        // by itself. A granted reward runs onSuccess (RewardUtil unlocks the role or adds the times).
        binding.adLoadingBar.show()
        RewardAdStandIn.show(type) { rewarded ->
            binding.adLoadingBar.hide()
            // A refused reward only hides the loading bar and keeps the dialog open, so the user
            // can try again.
            if (!rewarded) return@show
            onSuccess()
            dismissAllowingStateLoss()
        }
    }

    private fun observeVip() {
        // A true VIP state closes the dialog; a false one leaves it open.
        VipInfoManager.getInstance().vipState.observe(this) { isVip ->
            if (isVip) dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_FROM_SOURCE = "from_source"
        private const val ARG_ROLE_ID = "role_id"
        const val TYPE_UNLOCK = "unlock_role"
        const val TYPE_ADD_CHAT_TIMES = "add_chat_times"

        /**
         * Puts the parameters in the arguments bundle so they survive fragment recreation; the
         * success listener is not part of it and has to be set separately.
         */
        fun newInstance(type: String, fromSource: String, roleId: String) =
            RewardAdUnlockDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE, type)
                    putString(ARG_FROM_SOURCE, fromSource)
                    putString(ARG_ROLE_ID, roleId)
                }
            }
    }
}
