/*
 * Calls applySelection(false) on the activity, then updates its adapter with null.
 */
package com.caldetec.chat.page

class CustomRoleCancelAction(private val activity: CustomRoleActivity) : () -> Unit {
    override fun invoke() {
        activity.applySelection(false)
        activity.adapter.update(null)
    }

}
