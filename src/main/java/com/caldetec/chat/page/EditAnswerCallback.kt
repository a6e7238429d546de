package com.caldetec.chat.page

// 编辑回答弹窗的回调，按来源更新角色回答或普通回答。 / Callback for the edit answer dialog that updates either the role answer or the regular answer.
internal class EditAnswerCallback(
    private val editRoleAnswer: Boolean,
    private val activity: ConversationChatActivity,
    private val id: Long
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // The flag fixed at construction picks the update; both paths get the same id and edited
        // text.
        if (editRoleAnswer) {
            activity.chatViewModel().editRoleAnswer(id, value)
        } else {
            activity.chatViewModel().editUserAnswer(id, value)
        }
    }
}
