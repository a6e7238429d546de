/*
 * Callback that asks the activity to show its help content.
 */
package com.caldetec.chat.page

class CustomRoleHelpAction(private val activity: CustomRoleActivity) : () -> Unit {
    override fun invoke() {
        activity.showHelp()
    }

}
