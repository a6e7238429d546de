/*
 * Marks the role enabled on the activity, then submits a null role to its ViewModel.
 */
package com.caldetec.chat.page

class RoleEnableAction(private val activity: CustomRoleActivity) : () -> Unit {

    override fun invoke() {
        CustomRoleActivity.setRoleEnabled(activity, true)
        CustomRoleActivity.getViewModel(activity).submitRole(null)
    }
}
