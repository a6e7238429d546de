/*
 * Loads the stored conversations for one roleId and picks the next step: an empty result goes to
 * the view model as an InitConversationEmptyAction, and a non-empty one is processed by
 * InitConversationFeedbackHandler.
 */
package com.caldetec.chat.viewmodel

import androidx.lifecycle.viewModelScope

import com.caldetec.chat.data.repository.ChatRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 初始化会话加载器
 *
 * 负责查询数据库获取指定角色的会话记录，
 * 并交由 InitConversationFeedbackHandler 处理反馈数据。
 */
class InitConversationLoader(
    /**
     * 角色ID
     */
    private val roleId: String,
    /**
     * ConversationViewModel 引用
     */
    private val viewModel: ConversationViewModel
) {

    /**
     * 执行加载逻辑
     *
     *
     * 1. 从数据库查询会话
     * 2. 判断反馈数据是否为空
     * 3. 非空则处理反馈数据
     */
    suspend fun run() {
        // region 查询数据库
        val bQueryList = ChatRepository.provide()
            .getConversations(roleId)

        if (bQueryList.isEmpty()) {
            viewModel.handleEmptyConversations(InitConversationEmptyAction(viewModel, roleId))
        } else {
            // Launched in viewModelScope on the main dispatcher, so run returns without waiting
            // and messageList is changed on the main thread.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                InitConversationFeedbackHandler(bQueryList, viewModel).run()
            }
        }
        // endregion
    }
}
