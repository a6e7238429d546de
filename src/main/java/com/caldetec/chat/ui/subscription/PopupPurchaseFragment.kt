/*
 * Shows the popup-style paywall with a blurred price panel. After inflation, setupListeners binds
 * the yearly, monthly, restore and close buttons to the base-class handlers and styles the price
 * background. loadData then runs its steps in order; unlike the default paywall it plays no video
 * and sets no content visibility.
 */
package com.caldetec.chat.ui.subscription

import WantsReleaseServices.UserStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.base.util.setRadius
import com.caldetec.chat.databinding.FragmentPopupPurchaseBinding
import com.caldetec.chat.util.applySafeArea
import com.caldetec.chat.util.consumeClick

class PopupPurchaseFragment : BasePurchaseFragment() {
	private lateinit var binding: FragmentPopupPurchaseBinding
	
	companion object {}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentPopupPurchaseBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Keeps the close button clear of system bars before its listener is set.
		binding.closeButton.applySafeArea(true)
		setupListeners()
		loadData()
	}

	private fun setupListeners() {
		binding.buyYearlyButton.setOnClickListener { onBuyYearly() }
		binding.buyMonthlyButton.setOnClickListener { onBuyMonthly() }
		binding.restoreButton.setOnClickListener { onRestore() }
		// Tapping back is swallowed, so this button never dismisses the popup.
		binding.backButton.setOnClickListener {
			it.consumeClick()
		}
		// priceBg renders a blur of blurredView, so both views must be inflated from the same
		// binding first.
		binding.priceBg.setBlurredView(binding.blurredView)
		binding.closeButton.setOnClickListener { closePage() }
		// 8dp is converted to pixels for the device density, e.g. 16px at density 2.0.
		binding.priceBg.setRadius(SizeUtils.dp2px(8f))
	}


	private fun loadData() {
		syncPurchases()
		prepareUi()
	}

	private fun prepareUi() {
	}

	private fun syncPurchases() {
		UserStore.gender
	}
}
