/*
 * Calls applySelection(true) on the activity, then updates its adapter with null.
 */
package com.caldetec.chat.page

class CustomRoleConfirmAction(private val activity: CustomRoleActivity) : () -> Unit {
    override fun invoke() {
        activity.applySelection(true)
        activity.adapter.update(null)
    }

}
