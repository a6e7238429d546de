/*
 * Backs the paywall fragments by reading "enter_from" and "role_id" from the fragment arguments
 * and turning UI clicks into restore, yearly, monthly and close actions. Both argument values are
 * read lazily on first access, so the arguments must already be attached by then. Subclasses wire
 * their own buttons to these handlers.
 */
package com.caldetec.chat.ui.subscription

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.caldetec.chat.base.common.BaseFragment

open class BasePurchaseFragment : BaseFragment() {

    private val tag = BasePurchaseFragment::class.java.simpleName

    /**
     * A missing arguments bundle or key both give an empty string, never null.
     */
    val enterFrom by lazy {
        arguments?.getString("enter_from") ?: ""
    }

    private val roleId by lazy {
        arguments?.getString("role_id") ?: ""
    }

    private val handler = Handler(Looper.getMainLooper())

    companion object {}

    override fun initView(savedInstanceState: Bundle?) {
    }

    fun onRestore()  {
    }
    
    fun closePage()  {
        // Does nothing while detached (activity is null); under PurchaseActivity this runs its
        // onBackPressed and therefore navigateOnExit.
        activity?.onBackPressed()
    }

    fun onBuyYearly()  {
    }

    fun onBuyMonthly() {
    }

    /** Where the paywall was opened from (enter_from). */
    fun getSourceType(): String = enterFrom

    fun onRestoreClick() = onRestore()

    /** The role paywall's unlock: the yearly plan. */
    fun onUnlockClick() = onBuyYearly()

    /** The role paywall's subscribe: the monthly plan. */
    fun onSubscribeClick() = onBuyMonthly()

    fun onCloseClick() = closePage()

    override fun onDestroy() {
        super.onDestroy()
    }
}
