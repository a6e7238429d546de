/*
 * Hosts the paywall: it reads "enter_from" and "role_id" from its launching intent, shows a
 * WebPurchaseFragment in R.id.container, and decides on exit where the user goes next. The
 * companion holds process-wide flags (guide and purchase success) that outlive any single instance
 * until reset through their setters. start() is the entry point, writing the same extra keys that
 * the lazy fields read back.
 */
package com.caldetec.chat.ui.subscription

import WantsReleaseServices.UserStore
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.databinding.ActivityVipPurchaseBinding
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.ui.main.HomeActivity
import com.mimico.chat.apk.R
import com.caldetec.chat.report.EventTracker

class PurchaseActivity : BaseActivity(R.layout.activity_subscription) {
	private lateinit var binding: ActivityVipPurchaseBinding
	/**
	 * Read on first use; a missing intent or extra gives an empty string, so navigateOnExit then
	 * only finishes.
	 */
	private val enterFrom by lazy {
		intent?.getStringExtra("enter_from") ?: ""
	}
	private val roleId by lazy {
		intent?.getStringExtra("role_id") ?: ""
	}
	
	companion object {
		/**
		 * Lives in the companion, so the value is shared by all instances and stays set until
		 * setGuideFlag changes it.
		 */
		private var guideFlag: Boolean = false
		fun isFromGuide(): Boolean {
			return guideFlag
		}

		fun start(context: Context, enterFrom: String, roleId: String) {
			val intent = Intent(context, PurchaseActivity::class.java)
			val bundle = Bundle()
			bundle.putString("enter_from", enterFrom)
			bundle.putString("role_id", roleId)
			intent.putExtras(bundle)
			context.startActivity(intent)
		}
		fun setGuideFlag(value: Boolean) {
			this.guideFlag = value
		}

		/** Set by the paywall once a payment was confirmed (the VIP status came back VIP). */
		private var purchaseSuccess: Boolean = false
		fun setPurchaseSuccess(value: Boolean) {
			purchaseSuccess = value
		}
		fun isPurchaseSuccess(): Boolean = purchaseSuccess
	}


	override fun initView(savedInstanceState: Bundle?) {
		binding = ActivityVipPurchaseBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Colour 0 is fully transparent ARGB, letting content show behind the navigation bar.
		BarUtils.setNavBarColor(this, 0)
		loadWebFragment()
	}

	private fun loadWebFragment() {
		// Replace rather than add, so re-running initView leaves a single fragment in the
		// container.
		FragmentUtils.replace(
			supportFragmentManager,
			WebPurchaseFragment.newInstance(),
			R.id.container
		)
	}

	/**
	 * "cold_start" opens home and forwards every original extra; "guide_page" opens the chat for
	 * the setup role, or home (after logging an event) when no role with that id is found; other
	 * sources open nothing.
	 */
	private fun navigateOnExit() {
		if (enterFrom == "cold_start") {
			val homeIntent = Intent(this, HomeActivity::class.java)
			intent.extras?.let { homeIntent.putExtras(it) }
			startActivity(homeIntent)
		} else if (enterFrom == "guide_page") {
			val role = UserRoleListManager.findChatRole(UserStore.getSetupRoleId())
			if (role == null) {
				EventTracker.track(
					"ud_guide_enter_home_page",
					"90_enter_home"
				)
				HomeActivity.start(this)
			} else {
				// from guide flow
				ConversationChatActivity.start(
					this,
					role,
					true,
					"Guide",
					false
				)
			}
		}
		// Runs on every path, so the paywall always closes even when no next screen was started.
		finish()
	}
	/**
	 * super is never called, so a back press always exits through navigateOnExit whatever
	 * enter_from holds.
	 */
	override fun onBackPressed() {
		when (enterFrom) {
			"guide_page" -> {
				navigateOnExit()
			}

			else -> {
				navigateOnExit()
			}
		}
	}
}
