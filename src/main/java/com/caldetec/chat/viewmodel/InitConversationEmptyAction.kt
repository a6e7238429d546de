package com.caldetec.chat.viewmodel

/**
 * What InitConversationLoader does for a role with no stored conversation: start one with the
 * role's prologue.
 */
internal class InitConversationEmptyAction(
    private val viewModel: ConversationViewModel,
    private val roleId: String,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.roleInfo.roleId == roleId) viewModel.startWithPrologue()
    }
}
