/*
 * Marks the role disabled on the activity, then submits a null role to its ViewModel.
 */
package com.caldetec.chat.page

class RoleDisableAction(private val activity: CustomRoleActivity) : () -> Unit {

    override fun invoke() {
        CustomRoleActivity.setRoleEnabled(activity, false)
        CustomRoleActivity.getViewModel(activity).submitRole(null)
    }
}
