/*
 * Shows a static VIP benefits screen whose only action is closing it. Callers open it through
 * start, which stores an entry-source string in the intent. The binding is created by the
 * view-binding delegate against the layout passed to BaseActivity. initView is the base class's
 * setup hook, and here it styles the status bar around the close button and wires that button to
 * finish.
 */
package com.caldetec.chat.ui.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityVipRightInfoBinding
import com.mimico.chat.apk.R

class VipRightInfoActivity : BaseActivity(R.layout.activity_vip_right_info) {

    private val binding: ActivityVipRightInfoBinding by viewBinding(CreateMethod.BIND)

    /**
     * Read lazily from the launching intent; yields an empty string when the extra is absent.
     */
    private val enterFrom by lazy {
        intent.getStringExtra(EXTRA_ENTER_FROM).orEmpty()
    }

    companion object {
        private const val EXTRA_ENTER_FROM = "enter_from"

        /**
         * Launching through this helper keeps the extra key in one place so the activity can read
         * it back.
         */
        fun start(context: Context, enterFrom: String) {
            val intent = Intent(context, VipRightInfoActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString(EXTRA_ENTER_FROM, enterFrom)
            })
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val closeBtn: ImageView = binding.closeButton
        // The status-bar treatment is applied relative to the close button by the BaseActivity
        // helper.
        setImmersionStatusBar(closeBtn)
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener {
            finish()
        }
    }
}
