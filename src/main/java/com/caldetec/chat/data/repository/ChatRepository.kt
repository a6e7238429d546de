package com.caldetec.chat.data.repository

import DaldeVik.ConversationRecordResponse
import DaldeVik.PayUrlResponse
import DaldeVik.PushImageResponse
import DaldeVik.SyncCustomRoleResponse
import DortaNo.ChatLocaleUpdateParams
import DortaNo.ChatUserRoleImageParams
import DortaNo.EditRoleAnswerParams
import DortaNo.EmptyUserUpdateParams
import DortaNo.SyncCustomRoleParams
import DortaNo.UpdateAvatarParams
import DortaNo.UpdatePronounParams
import DortaNo.ChatUserUpdateParams
import DortaNo.ChatUpdateNameParam
import DortaNo.UpdateRoleParams

import DaldeVik.InterestListResponse

import FilmPrefixInternational.HttpManager
import ZenlaNix.ChatApi
import com.caldetec.chat.data.remote.ChatRemoteDataSource
import kotlinx.coroutines.flow.Flow

import DortaNo.AutoMessageParams
import DortaNo.ConversationRecordRequest
import YearsKelvinProvisioning.ChatMessageInfo
import YearsKelvinProvisioning.ChatConversation
import YearsKelvinProvisioning.ConversationWithMessages
import com.caldetec.chat.data.response.ChatItem
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.asCompletion
import com.bribeza.networklibrary.common.util.dataOrThrow
import com.caldetec.chat.data.request.AddCustomRoleParams
import com.caldetec.chat.data.request.RoleMemoryParams
import com.caldetec.chat.data.response.AddCustomRoleResponse
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.SuggestMessageResponse
import com.caldetec.chat.data.response.UserFaqListResponse
import com.caldetec.chat.data.response.UserPreferenceResponse
import DortaNo.PushImageParams
import com.caldetec.chat.data.ChatDataBase
import com.caldetec.chat.data.response.PushMessageResponse

/**
 * Chat repository; every call is handed straight to the remote data source.
 */
class ChatRepository(
    private val remoteDataSource: ChatRemoteDataSource,
) {

    fun updateLocale(param: ChatLocaleUpdateParams): Flow<Any> =
        remoteDataSource.requestWithLocale(param)

    fun updateName(param: ChatUpdateNameParam): Flow<Any> =
        remoteDataSource.updateName(param)

    fun fetchInterestList(): Flow<InterestListResponse> =
        remoteDataSource.fetchInterestList()

    fun updatePronoun(param: UpdatePronounParams): Flow<Any> =
        remoteDataSource.updatePronoun(param)

    fun sendEmptyUserUpdate(param: EmptyUserUpdateParams): Flow<Any> =
        remoteDataSource.sendEmptyUserUpdate(param)

    fun updateAvatar(param: UpdateAvatarParams): Flow<Any> =
        remoteDataSource.updateAvatar(param)

    fun updateChatUser(param: ChatUserUpdateParams): Flow<Any> =
        remoteDataSource.updateChatUser(param)

    fun updateRoleInfo(param: UpdateRoleParams): Flow<Any> =
        remoteDataSource.updateRole(param)

    companion object {
        // Volatile so a thread that skips the lock still sees a fully constructed instance once
        // another thread has published it.
        @Volatile private var instance: ChatRepository? = null

        // The first call fixes the data source; later calls return that instance and ignore their
        // argument, though a default argument is still evaluated on every call.
        fun provide(
            remoteDataSource: ChatRemoteDataSource = ChatRemoteDataSource.getInstance()
        ): ChatRepository = instance ?: synchronized(this) {
            // Checked again under the lock so two racing first calls build only one repository.
            instance ?: ChatRepository(remoteDataSource).also { instance = it }
        }

        /** The repository, under the name the screens call it (group account; others may add the same). */
        fun getInstance(): ChatRepository = provide()
    }

    // ----- The chat API's calls for the role lists, the roles and the user (managers and screens) -----

    private val api get() = HttpManager.client(MelroNia.ChatHttpConfig::class.java)
        .create(ChatApi::class.java)

    /** The roles recommended to the user, by the preference the server keeps for them. */
    fun fetchRecommendRoleList(): Flow<ChatRoleResponse> =
        api.getRecommendRoleList(RequestContent.create()).dataOrThrow()

    /** The user's custom roles as the server keeps them. */
    fun fetchCustomRoleList(): Flow<ChatRoleResponse> =
        api.getCustomRoleList(RequestContent.create()).dataOrThrow()

    /** Tells the server which custom roles are in use on the device. */
    fun syncUsedCustomRoles(request: SyncCustomRoleParams): Flow<SyncCustomRoleResponse> =
        api.syncUsedCustomRoles(RequestContent.create(request)).dataOrThrow()

    /** Tells the server which of the role's images the user picked. */
    fun submitRoleImage(request: ChatUserRoleImageParams): Flow<Unit> =
        api.submitRoleImage(RequestContent.create(request)).asCompletion()

    /** Saves what the role is to remember about the user. */
    fun saveRoleMemory(params: RoleMemoryParams): Flow<Unit> =
        api.updateRole(RequestContent.create(params)).asCompletion()

    /** Replaces the text of a stored message (the user's or the role's) on the server. */
    fun answerFlow(request: EditRoleAnswerParams): Flow<Unit> =
        api.uploadConversationMessage(RequestContent.create(request)).asCompletion()

    /** The address of the web payment page. */
    fun getPayUrlFlow(): Flow<PayUrlResponse> =
        api.SpinPostalDiscretionary(RequestContent.create()).dataOrThrow()

    /**
     * The preference the server keeps for the user: the signed-in one, or the one uid and token
     * name before they are stored.
     */
    fun userPreference(uid: String = "", token: String = ""): Flow<UserPreferenceResponse> =
        api.getUserPreference(RequestContent.create().apply {
            if (uid.isNotEmpty()) put("uid", uid)
            if (token.isNotEmpty()) put("token", token)
        }).dataOrThrow()

    /** The suggested messages and topics. */
    fun suggestMessage(): Flow<SuggestMessageResponse> =
        api.getRecommendMessages(RequestContent.create()).dataOrThrow()

    /** The questions of the help centre with their answers. */
    fun faqList(): Flow<UserFaqListResponse> = api.getFaqList(RequestContent.create()).dataOrThrow()

    /** Creates or edits a custom role; the answer holds the role as the server keeps it. */
    fun addCustomRole(params: AddCustomRoleParams): Flow<AddCustomRoleResponse> =
        api.updateCustomRole(RequestContent.create(params)).dataOrThrow()

    /** The next photo the role sends. */
    fun pushRoleImage(request: PushImageParams): Flow<PushImageResponse> =
        api.pushRoleImage(RequestContent.create(request)).dataOrThrow()

    // ----- The role's conversations on the device, and the texts the server is told of (MessageManager) -----

    private val chatDao get() = ChatDataBase.getInstance().chatDao()

    /** The role's stored conversations, newest first. */
    suspend fun getConversationList(roleId: String): List<ChatConversation> = chatDao.getRecords(roleId)

    /** Stores a new conversation with the role and returns its row id. */
    suspend fun createConversation(userId: String, roleId: String, conversationId: String): Long =
        chatDao.insertRecord(ChatConversation(conversationId, userId, roleId)) ?: 0L

    /** Stores a message and returns its row id, by which it is updated later. */
    suspend fun saveMessage(message: ChatMessageInfo): Long = chatDao.insertRoom(message) ?: 0L

    /** Writes the id the server gave a message onto its stored row. */
    suspend fun updateMessageId(id: Long, messageId: String): Int = chatDao.updateMessage(id, messageId)

    /**
     * Tells the server of texts stored in a conversation without it; the answer names the id the
     * server gave the last of them.
     */
    fun sendRecord(request: ConversationRecordRequest): Flow<ConversationRecordResponse> =
        HttpManager.client(MelroNia.ChatHttpConfig::class.java)
            .create(ChatApi::class.java)
            .uploadConversationRecord(RequestContent.create(request)).dataOrThrow()

    /** Asks which of the roles have a message to push on their own. */
    fun requestAutoMessage(params: AutoMessageParams): Flow<PushMessageResponse> =
        HttpManager.client(MelroNia.ChatHttpConfig::class.java)
            .create(ChatApi::class.java)
            .pushRoleMessage(RequestContent.create(params)).dataOrThrow()

    // ----- The chat page's calls on the role's stored conversations (ConversationViewModel) -----

    /** The role's conversations, oldest first, each with its messages. */
    suspend fun getConversations(roleId: String): List<ConversationWithMessages> = chatDao.getItems(roleId)

    /** Sets the status of message id ("success", "fail", "expire"...). */
    suspend fun updateStatus(id: Long, status: String): Int = chatDao.updateStatus(id, status)

    /** Sets when the locked photo or video of message id was first shown. */
    suspend fun updateTimestamp(id: Long, time: Long): Int = chatDao.updateReportStatus(id, time)

    /** Marks a locked photo or video whose time is over with status (the cleaners pass "expire"). */
    suspend fun removeExpired(id: Long, status: String): Int = updateStatus(id, status)

    /** Replaces the parts of message id (an edited reply or question). */
    suspend fun updateContent(id: Long, content: ArrayList<ChatItem>): Int = chatDao.updateRoomMessages(id, content)

    /** Deletes message id. */
    suspend fun removeMessage(id: Long): Int = removeMessages(listOf(id))

    /** Deletes the messages with these ids. */
    suspend fun removeMessages(ids: List<Long>): Int = chatDao.deleteRooms(ArrayList(ids))

    /** Deletes the role's conversations and their messages (clear history). */
    suspend fun clearHistory(roleId: String): Int {
        val messages = chatDao.deleteRoleMessages(roleId)
        chatDao.deleteRoleRecords(roleId)
        return messages
    }

    /** Deletes every conversation and message on the device. */
    suspend fun deleteAllChats() {
        chatDao.clearMessages()
        chatDao.clearRooms()
    }

    /** Tells the server of a change to a role (RewardUtil: a role unlocked by an ad is no longer VIP-only). */
    fun updateRole(params: UpdateRoleParams): Flow<Unit> =
        api.updateRole(RequestContent.create(params)).asCompletion()

    // ----- Custom roles: deleting one (CustomRoleDeleteRoleAction / CustomRoleDeleteCollector) -----

    /** Deletes the custom role request.roleId names on the server (/api/v1/chat/customize/role/delete). */
    fun loadRole(request: DortaNo.RoleIdRequest): Flow<Unit> =
        api.deleteCustomRole(RequestContent.create(request)).asCompletion()

    /** Deletes the messages of every conversation held on the device with the role. */
    suspend fun deleteRole(roleId: String) {
        for (conversation in chatDao.getRecords(roleId)) {
            chatDao.deleteRoom(conversation.conversationId)
        }
    }

    // ----- The chat gallery's calls (ConversationGalleryFragment) -----

    /** The role's stored conversations with their messages, oldest first, for its photo gallery. */
    suspend fun getGalleryList(roleId: String): List<ConversationWithMessages> = getConversations(roleId)

    // ----- Clearing the chat history (ClearCacheDialog) -----

    /** Drops what waits to be sent into the cleared chats: the pending automatic message. */
    fun clearCachedData() {
        com.caldetec.chat.data.MessageManager.cancelPending()
    }

    // ----- The setup wizard's user update (SetupViewModel) -----

    /** Saves the user's profile on the server (/api/v1/chat/user/update). */
    fun updateUser(params: DortaNo.UpdateUserParams): Flow<Unit> =
        api.updateUser(RequestContent.create(params)).asCompletion()
}
