/*
 * Shows the full-screen paywall whose hero area depends on PurchaseConfig.isLiteMode().
 * onCreateView inflates the binding. onViewCreated then binds the buy, restore and close buttons
 * to the base-class handlers and fills the content. In lite mode a static picture and a VIP badge
 * are shown; otherwise a video asset chosen by UserStore.gender plays and the badge is hidden.
 */
package com.caldetec.chat.ui.subscription

import WantsReleaseServices.UserStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldetec.chat.databinding.FragmentDefaultPurchaseBinding
import com.caldetec.chat.util.applySafeArea
import com.caldetec.chat.util.consumeClick
import com.mimico.chat.apk.R

class DefaultPurchaseFragment : BasePurchaseFragment() {
	private lateinit var binding: FragmentDefaultPurchaseBinding
	
	companion object {}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The binding is lateinit, so every later step must run after this.
		binding = FragmentDefaultPurchaseBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Pads the close button out of system bar or cutout areas before listeners are attached.
		binding.closeButton.applySafeArea(true)
		setupListeners()
		loadData()
	}

	private fun setupListeners() {
		binding.buyYearlyButton.setOnClickListener { onBuyYearly() }
		binding.buyMonthlyButton.setOnClickListener { onBuyMonthly() }
		binding.restoreButton.setOnClickListener { onRestore() }
		binding.closeButton.setOnClickListener { closePage() }
		// The back button only consumes the click, so tapping it neither closes nor navigates;
		// leaving goes through closeButton.
		binding.backButton.setOnClickListener {
			it.consumeClick()
		}
		// contentView is made visible here, after the listeners exist, so the buttons are never
		// shown unwired.
		binding.contentView.visibility = View.VISIBLE
	}


	private fun loadData() {
		showVipImage()
		prepareUi()
		// Checks isLiteMode again, matching the branch in showVipImage: the badge appears exactly
		// when the static picture does.
		if (PurchaseConfig.isLiteMode()) {
			binding.vipBadge.visibility = View.VISIBLE
		} else {
			binding.vipBadge.visibility = View.GONE
		}
	}

	private fun prepareUi() {
	}

	// Lite mode shows a static picture; otherwise a video matching the user's gender is played
	private fun showVipImage() {
		if (PurchaseConfig.isLiteMode()) {
			if (UserStore.gender == 1) {
				binding.avatarImage.setImageResource(R.mipmap.ic_vip_girl1)
			} else {
				binding.avatarImage.setImageResource(R.mipmap.ic_vip_girl1)
			}
		} else {
			// A gender value of 1 selects the man clip; any other value, including an unset one,
			// selects the girl clip.
			if (UserStore.gender == 1) {
				binding.videoView.playVideo("assets://vip/default/default_vip_man.mp4")
			} else {
				binding.videoView.playVideo("assets://vip/default/default_vip_girl.mp4")
			}
		}
	}

}
