package com.caldetec.chat.ui.subscription

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.caldetec.chat.databinding.FragmentWebPurchaseBinding

/*
 * The views of the paywall's bindings under the names the paywall screens call them (the screens
 * come from another version of the layouts than the bindings). Each name hands on to one view.
 */

/** The plan's price line of the web paywall. */
internal val FragmentWebPurchaseBinding.priceText: AppCompatTextView get() = tvSubTitle

/** The sign-in link of the web paywall, shown while nobody is signed in. */
internal val FragmentWebPurchaseBinding.loginLayout: View get() = signButton

/** The terms-of-use link of the web paywall. */
internal val FragmentWebPurchaseBinding.termsButton: AppCompatTextView get() = termUseButton
