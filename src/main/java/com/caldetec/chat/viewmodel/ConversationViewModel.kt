/*
 * Keeps the chat page's in-memory message list for one role and its current conversation, and
 * pairs each list change with a repository write through small coroutine launches. A question goes
 * from sendMessage to sendMessageToServer, which calls MessageHelper.Replies.send and then
 * handleMessage. handleMessage attaches a reply listener whose active callbacks move to the main
 * dispatcher and there turn the trailing wait row into a streamed, stored or failed reply. New
 * conversations come from createNewConversation, which sets conversation before its callback
 * stores the role's prologue and optional photo row. roleInfo must be set before nearly every
 * call, and the loading LiveData, reached under many names, is the page's "list changed" signal.
 */
package com.caldetec.chat.viewmodel

import CyriDex.ReviewMode
import DortaNo.ChatStreamParams
import DortaNo.PushImageParams

import DaldeVik.PushImageResponse

import FivePacketsAsterisk.ErrorLogger
import WantsReleaseServices.UserStore
import YearsKelvinProvisioning.ChatConversation
import YearsKelvinProvisioning.ChatMessageInfo
import YearsKelvinProvisioning.isUserMessage
import YearsKelvinProvisioning.isRetryResponse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope
import com.caldetec.chat.data.MessageManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.ChatItem
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.help.MessageHelper
import com.caldetec.chat.ui.subscription.VipInfoManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableSharedFlow
import DaldeVik.PreviewState
import DaldeVik.VisibilityState
import YearsKelvinProvisioning.ConversationWithMessages

import kotlinx.coroutines.Dispatchers

class ConversationViewModel : ViewModel() {
    /**
     * Read by most methods, onCleared included, so it must be assigned through changeRole before
     * any of them run, or the lateinit access throws.
     */
    lateinit var roleInfo: RoleItem
    /**
     * Clears the stored history and the helper's reply state for the role; the in-memory messages
     * list is left as it is.
     */
    fun clearHistory(roleId: String) {
        viewModelScope.launch {
            ChatRepository.provide().clearHistory(roleId)
            MessageHelper.Replies.clearReply(roleId)
        }
    }
    /**
     * Null until createNewConversation or selectConversation sets it; sendMessage and
     * insertPreviewImage do nothing while it is null.
     */
    private var conversation: ChatConversation? = null
    /**
     * Set true by a send, a resumed reply or a photo request, and set false again when reply text
     * arrives or the reply fails.
     */
    var replying = false
    /**
     * Every write in this class posts or sets true, so observers treat any emission as "the list
     * changed" rather than reading the value.
     */
    val loading = MutableLiveData<Boolean>()
    val enabledState = MutableLiveData<Boolean>()
    /**
     * The rows the page shows. Rows are added here and stored through addMessage as separate
     * steps, so some rows (wait, new_conversation, resumed rows) live only in memory.
     */
    val messages: MutableList<ChatMessageInfo> = mutableListOf()
    /**
     * Guards startRequestImageIfIdle; inside this class it is changed only there and in
     * setRequesting.
     */
    private var requestingImage = false
    private val tag = ConversationViewModel::class.java.simpleName
    /**
     * Carries each raw photo-request response, before requestImageTransform maps it to a
     * PreviewState.
     */
    val messageEvents: MutableSharedFlow<PushImageResponse> = MutableSharedFlow()

    /**
     * Loading is done by InitConversationLoader, which calls back into the internal hooks below
     * (selectConversation, afterMessagesLoaded and others).
     */
    fun initConversation(roleId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loadConversation(roleId)
        }
    }

    /**
     * Rebuilds the tail of an unfinished exchange when the helper still reports a reply for this
     * role. The user and wait rows are only added in memory, and handleMessage attaches a fresh
     * listener so the rest of the stream reaches this view model.
     */
    private fun resumePendingReply() {
        val currentState = MessageHelper.Replies
        if (currentState.isReplying(roleInfo.roleId)) {
            val userQuestion = currentState.pendingQuestion(roleInfo.roleId)
            if (userQuestion != null) {
                replying = true
                // conversationId is empty here because these rows exist only to be displayed until
                // onReceivedEnd swaps them for stored rows.
                val userMessageItem = ChatMessageInfo(
                    conversationId = "",
                    content = arrayListOf(ChatItem("text", userQuestion)),
                    type = "user",
                )
                messages.add(userMessageItem)
                messages.add(
                    ChatMessageInfo(
                        conversationId = "",
                        content = arrayListOf(),
                        type = "wait",
                        prevQuestion = userQuestion
                    )
                )
                loading.postValue(true)
                handleMessage(userQuestion)
            }
        }
    }

    private fun isReadyForNewMessage(): Boolean {
        // An empty list always allows a new conversation.
        val lastMessage = messages.lastOrNull() ?: return true

        // Refuses when the last row is a fresh divider or prologue. For example, tapping "new
        // conversation" twice in a row creates only one conversation.
        return lastMessage.type != "new_conversation" &&
                lastMessage.type != "preset"
    }

    fun insertPreviewImage(preview: String) {
        val conversation = conversation ?: return
        viewModelScope.launch {
            insertNewImage(preview, conversation)
        }
    }

    /**
     * The rows are popped synchronously on the caller's thread, so the list is already trimmed
     * before loading is posted and before resendWhenError gets their ids.
     */
    fun resendFailed() {
        val text = popLastQuestionIds()
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.Main) {
            resendWhenError(text)
        }
    }

    /**
     * Detaches this role's reply listener, so a stream still running does not call into a cleared
     * view model.
     */
    override fun onCleared() {
        super.onCleared()
        MessageHelper.Replies.detachListener(roleInfo.roleId)
    }

    /**
     * Edits the first content item of the row in place, so the shown list changes at once. The
     * store is updated afterwards in editRoleAnswerInDb.
     */
    fun editRoleAnswer(itemId: Long, answer: String) {
        val item = messages.firstOrNull { it.rowId() == itemId }
        if (item == null) {
            ErrorLogger.log("editRoleAnswer", "item message is null")
            return
        }
        val chatItem = item.content.firstOrNull()
        chatItem?.content = answer
        viewModelScope.launch {
            editRoleAnswerInDb(item, itemId)
        }
    }

    // Removes messages from the end up to and including the last user message and returns their ids
    private fun popLastQuestionIds(): List<Long> {
        // Example: [user A, server B, user C, server D, retry E] becomes [user A, server B] and
        // the result is the ids of E, D and C, in that order. With no user row at all, the whole
        // list is emptied.
        val itemIds: MutableList<Long> = mutableListOf()
        var lastItem = messages.lastOrNull()
        while (lastItem != null && !lastItem.isUserMessage()) {
            itemIds.add(lastItem.rowId())
            messages.removeLastOrNull()
            lastItem = messages.lastOrNull()
        }
        // After the loop, lastItem is either null (no user row is left) or the last user row,
        // which is removed as well.
        if (lastItem != null && lastItem.isUserMessage()) {
            itemIds.add(lastItem.rowId())
            messages.removeLastOrNull()
        }
        return itemIds
    }

    /**
     * Differs from createNewConversationWithPrologue by the readiness check, the trailing
     * retry-row removal and the new_conversation divider row.
     */
    fun resetAndNewConversation() {
        if (!isReadyForNewMessage()) {
            return
        }

        val isRetryButton = messages.lastOrNull()
        if (isRetryButton?.type == "retry_response") {
            messages.removeLastOrNull()
        }

        // The divider row is added only in memory; the prologue and photo rows are stored at once
        // but reach the list later, in resetAndNewConversationDone.
        createNewConversation { conversation ->
            messages.add(
                ChatMessageInfo(
                    conversationId = "",
                    content = arrayListOf(),
                    type = "new_conversation"
                )
            )
            loading.postValue(true)

            val newMessage = ChatMessageInfo(
                conversationId = conversation.serverConversationId(),
                content = arrayListOf(
                    ChatItem("text", roleInfo.prologue.text)
                ),
                status = "success",
                type = "preset"
            )

            // This only stores the row; the list gets it when resetAndNewConversationDone runs
            // from the launch below.
            addMessage(newMessage)

            var prevImageMessage: ChatMessageInfo? = null
            // The photo row is skipped in review mode and when the prologue has no preview string.
            if (
                !ReviewMode.isEnabled() &&
                roleInfo.prologue.preview.length > 0
            ) {

                val prevImage = ChatMessageInfo(
                    conversationId = conversation.serverConversationId(),
                    content = arrayListOf(
                        ChatItem(
                            "img",
                            roleInfo.prologue.preview
                        )
                    ),
                    type = "photo"
                )
                prevImage.updatePhotoCreateTime(System.currentTimeMillis())
            // Non-VIP users get status "empty", which previewImages hides and
            // checkPhotoMessageWhenVip later turns into "success".
            prevImage.updateStatus(
                    if (VipInfoManager.getInstance().isVip())
                        "success"
                    else
                        "empty"
                )
                addMessage(prevImage)
                prevImageMessage = prevImage
            }

            // The server id arrives later through the block, which writes it into the prologue row
            // and stores it with updateMessageId.
            MessageManager.sendConversationRecord(
                conversation.serverConversationId(),
                mutableListOf(roleInfo.prologue.text),
                block = { messageId: String ->
                    newMessage.messageId = messageId
                    updateMessageId(newMessage)
                }
            )

            viewModelScope.launch(Dispatchers.Main) {
                resetAndNewConversationDone(newMessage, prevImageMessage)
            }
        }
    }

    /**
     * Repeated calls while a request is running return at once. requestingImage and replying stay
     * set until setRequesting and setPhotoLoading clear them.
     */
    fun startRequestImageIfIdle() {
        if (requestingImage) return

        requestingImage = true
        replying = true

        viewModelScope.launch {
            delay(500)
            ChatRepository.provide()
                .pushRoleImage(PushImageParams(roleInfo.roleId))
                .flatMapConcat {
                    requestImageTransform(it)
                }
                .catch { handleImageRequestError() }.collect(ImageVisibilityCollector(this@ConversationViewModel))
        }
    }

    /**
     * A photo row counts for a VIP user whatever its status, and for other users only when its
     * status is "success".
     */
    fun previewImages(): List<String> {
        val images: MutableList<String> = mutableListOf()
        messages.forEach {
            if (it.type == "photo" &&
                (VipInfoManager.getInstance().isVip() || it.status == "success")
            ) {
                // The first content item holds the image string; for example "pic_preview.jpg"
                // gives "pic.jpg".
                val preview = it.content.first().content
                    .replace("_preview", "")
                images.add(preview)
            }
        }
        return images
    }

    /**
     * Changes the row's text at once, then drops that row and every row after it from the list and
     * the store, and sends the edited text as a new question.
     */
    fun editUserAnswer(itemId: Long, answer: String) {
        val item = messages.firstOrNull { it.rowId() == itemId }
        if (item == null) {
            ErrorLogger.log("editUserAnswer", "item message is null")
            return
        }
        val chatItem = item.content.firstOrNull()
        chatItem?.content = answer
        viewModelScope.launch {
            runCatching {
                val newMessages: List<ChatMessageInfo>
                val index = messages
                    .indexOfFirst {
                        it.rowId() == itemId
                    }
                val ids = mutableListOf<Long>()
                // Example: [user A, server B, user C, server D] with C edited removes C and D;
                // sendMessage then appends the new user row and a wait row.
                newMessages = messages.filterIndexed { i, _ ->
                    i >= index
                }
                newMessages.forEach {
                    messages.remove(it)
                    ids.add(it.rowId())
                }
                ChatRepository.provide().removeMessages(ids)
                loading.postValue(true)
                sendMessage(answer, false)
            }

        }
    }

    /**
     * The question goes to the current conversation; shouldReplyAgain is passed through to the
     * stream request as reply.
     */
    fun sendMessage(question: String, shouldReplyAgain: Boolean?) {
        conversation ?: return
        // Removes the last retry row. When there is none, indexOfLast gives -1, removeAt throws,
        // and runCatching swallows it, so the list stays as it was.
        runCatching {
            val length = messages
                .indexOfLast {
                    it.isRetryResponse()
                }
            messages.removeAt(length)
        }
        // The user row gets status "empty" and is not stored here. The wait row after it keeps the
        // question in prevQuestion so a failure row can offer it again.
        val userMessageItem = ChatMessageInfo(
            conversationId = conversation!!.serverConversationId(),
            status = "empty",
            type = "user",
            content = arrayListOf(ChatItem("text", question))
        )
        messages.add(userMessageItem)
        messages.add(
            ChatMessageInfo(
                conversationId = conversation!!.serverConversationId(),
                content = arrayListOf(),
                type = "wait",
                prevQuestion = question
            )
        )
        loading.postValue(true)
        sendMessageToServer(question, conversation!!, shouldReplyAgain)
    }

    /**
     * Same prologue and photo steps as resetAndNewConversation, but with no readiness check, no
     * retry-row removal and no divider row.
     */
    private fun createNewConversationWithPrologue() {
        createNewConversation { conversation ->
            val newMessage = ChatMessageInfo(
                conversationId = conversation.serverConversationId(),
                content = arrayListOf(
                    ChatItem("text", roleInfo.prologue.text)
                ),
                status = "success",
                type = "preset"
            )
            addMessage(newMessage)

            var prevImageMessage: ChatMessageInfo? = null
            if (
                !ReviewMode.isEnabled() &&
                roleInfo.prologue.preview.length > 0
            ) {
                val prevImage = ChatMessageInfo(
                    conversationId = conversation.serverConversationId(),
                    content = arrayListOf(
                        ChatItem("img", roleInfo.prologue.preview)
                    ),
                    type = "photo"
                )
                prevImage.updatePhotoCreateTime(System.currentTimeMillis())
                prevImage.updateStatus(
                    if (VipInfoManager.getInstance().isVip())
                        "success"
                    else
                        "empty"
                )
                addMessage(prevImage)
                prevImageMessage = prevImage
            }

            MessageManager.sendConversationRecord(
                conversation.serverConversationId(),
                mutableListOf(roleInfo.prologue.text),
                block = { messageId: String ->
                    newMessage.messageId = messageId
                    updateMessageId(newMessage)
                }
            )

            viewModelScope.launch(Dispatchers.Main) {
                createNewConversationWithPrologueDone(newMessage, prevImageMessage)
            }
        }
    }

    /**
     * Runs on the IO dispatcher. replying is set there too, and the listener is attached only
     * after the send call returns.
     */
    private fun sendMessageToServer(question: String, conversation: ChatConversation, shouldReplyAgain: Boolean?) {
        val model = UserStore
        viewModelScope.launch(Dispatchers.IO) {
            replying = true
            MessageHelper.Replies.send(
                roleInfo,
                question,
                conversation.serverConversationId(),
                ChatStreamParams(
                    question,
                    conversation.serverConversationId(),
                    roleId = roleInfo.roleId,
                    aiModel = model.getAiModel(),
                    reply = shouldReplyAgain,
                    riskLevel = model.getFirstOpenTime() / 1000,
                )
            )
            handleMessage(question)
        }
    }

    /**
     * If streaming had begun (last row is a server row), that row is marked failed and keeps its
     * text. If only the wait placeholder exists, it is replaced by a failed server row carrying
     * the question. Any other last row is left unchanged.
     */
    private fun onMessageReceivedError(question: String, conversationId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            replying = false
            if (messages.last().type == "server") {
                messages.last().updateStatus("fail")
            } else if (messages.last().type == "wait") {
                messages.removeLastOrNull()
                messages.add(
                    ChatMessageInfo(
                        conversationId = conversationId,
                        content = arrayListOf(
                            ChatItem(
                                "text",
                                "${roleInfo.roleName} did not respond"
                            )
                        ),
                        status = "fail",
                        type = "server",
                        prevQuestion = question
                    )
                )
            }
            loading.postValue(true)
        }
    }

    /**
     * Registers one listener per role with the helper. runCatching drops any exception thrown
     * while attaching.
     */
    private fun handleMessage(question: String) {
        runCatching {
            MessageHelper.Replies.attachListener(
                roleInfo.roleId,
                object : MessageHelper.ReplyListener {
                    // Start and progress callbacks only move their work to the main dispatcher;
                    // the shared handlers do the list changes.
                    override fun onReplyStart() {
                        this@ConversationViewModel.viewModelScope.launch(Dispatchers.Main) {
                            onStartReceive(question)
                        }
                    }

                    override fun onReplyProgress(streamMessage: String) {
                        this@ConversationViewModel.viewModelScope.launch(Dispatchers.Main) {
                            onStreamReceive(streamMessage)
                        }
                    }

                    override fun onReplyEnd(conversationId: String, messages: List<ChatMessageInfo>) {
                        // The end and error callbacks make the same helper call for this role that
                        // the override of onReplyPhotos makes.
                        MessageHelper.Replies.detachListener(roleInfo.roleId)
                        // The stored rows replace the placeholders on the main dispatcher after
                        // the listener has been detached.
                        this@ConversationViewModel.viewModelScope.launch(Dispatchers.Main) {
                            onReceivedEnd(messages)
                        }
                    }

                    override fun onReplyText(
                        message: String,
                        conversationId: String
                    ) {
                        this@ConversationViewModel.viewModelScope.launch(Dispatchers.Main) {
                            onMessageReceived()
                        }
                    }

                    // Detaches first, then builds the failure row on the main dispatcher.
                    override fun onReplyError(conversationId: String) {
                        MessageHelper.Replies.detachListener(roleInfo.roleId)
                        this@ConversationViewModel.viewModelScope.launch(Dispatchers.Main) {
                            onReceivedError(question, conversationId)
                        }
                    }

                    // Photo and stop callbacks are ignored by this listener.
                    override fun onReplyPhotos(
                        photo: List<String>,
                        conversationId: String
                    ) {
                    }

                    override fun onReplyStopped(conversationId: String) {
                    }
                })
        }
    }

    /**
     * Stores only; callers add the row to messages themselves.
     */
    private fun addMessage(message: ChatMessageInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            insertMessageInDb(message)
        }
    }

    fun updateMessageId(message: ChatMessageInfo) {
        viewModelScope.launch {
            updateMessageIdInDb(message)
        }
    }

    fun deleteMessage(message: ChatMessageInfo) {
        viewModelScope.launch {
            deleteMessageInDb(message)
        }
    }

    private fun messageReceived() {
        viewModelScope.launch(Dispatchers.Main) {
            replying = false
            loading.postValue(true)
        }
    }

    /**
     * Creates the conversation in the repository with an empty user id and a newly generated id,
     * then sets conversation before the callback, so the callback and later sends see the new
     * conversation.
     */
    private fun createNewConversation(onNewConversationCreated: (ChatConversation) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val conversationId = com.caldetec.chat.ui.chat.manager.IdGenerator.generate()
            ChatRepository.provide().createConversation(
                "",
                roleInfo.roleId,
                conversationId
            )
            conversation = ChatConversation(
                conversationId = conversationId,
                userId = "",
                roleId = roleInfo.roleId,
            )
            onNewConversationCreated(conversation!!)
        }
    }

    /**
     * Does not check VIP status itself. It turns every "empty" photo row into "success" in memory
     * and in the store, then posts loading once.
     */
    fun checkPhotoMessageWhenVip() {
        viewModelScope.launch(Dispatchers.Main) {
            messages.forEach {
                if (it.type == "photo" && it.status == "empty") {
                    it.updateStatus("success")
                    ChatRepository.provide().updateStatus(it.rowId(), "success")
                }
            }
            loading.postValue(true)
        }
    }

    // ----- The view model's parts that live in its helpers (viewmodel/*), joined here -----

    /** The message list under the helpers' names. */
    val messageList: MutableList<ChatMessageInfo> get() = messages
    /**
     * Returns the same list object, so changes made by callers are changes to messages.
     */
    fun storeMessages(): MutableList<ChatMessageInfo> = messages

    /** "The list changed": the page refreshes (and scrolls) when it is posted. */
    val messagesLoaded get() = loading
    /**
     * All of these aliases return the single loading LiveData, so posting through any of them
     * notifies every observer of the others.
     */
    val isLoading get() = loading
    val scrollEvent get() = loading
    fun messagesUpdated() = loading
    fun finishedLoading() = loading

    /** Photo request answers for the page: the photo the role sent, null when the request failed. */
    private val imageStates = MutableSharedFlow<VisibilityState?>()
    /**
     * Always the same flow instance, so every collector sees the same photo states.
     */
    fun imageVisibilityFlow(): MutableSharedFlow<VisibilityState?> = imageStates

    /**
     * Together with setPhotoLoading, this is how the flags set by startRequestImageIfIdle are
     * cleared.
     */
    internal fun setRequesting(requesting: Boolean) {
        requestingImage = requesting
    }

    /** The photo request holds replying while it runs (startRequestImageIfIdle). */
    internal fun setPhotoLoading(loading: Boolean) {
        replying = loading
    }

    /**
     * The emit on messageEvents suspends until its collectors take the response. A response
     * emitted while nobody collects is not kept, since the flow has no replay.
     */
    private fun requestImageTransform(answer: PushImageResponse) = flow {
        messageEvents.emit(answer)
        emit(PreviewState(answer.image))
    }

    private suspend fun loadConversation(roleId: String) {
        InitConversationLoader(roleId, this).run()
    }

    /** A role with no stored conversation starts one with its prologue. */
    internal fun handleEmptyConversations(action: () -> Unit) {
        // Runs the action at once with no check of its own.
        action()
    }

    /**
     * Builds the new conversation, then hands its server id to InitConversationCallback as a
     * SendResult.
     */
    internal fun startWithPrologue() {
        createNewConversation { InitConversationCallback(this, roleInfo.roleId)(YearsKelvinProvisioning.SendResult(it.serverConversationId())) }
    }

    /** The conversation new messages go to (the last one loaded). */
    internal fun selectConversation(selected: ChatConversation) {
        // Later sends and photo inserts go to this conversation.
        conversation = selected
    }

    /** After the stored messages are shown, a reply still streaming for the role is shown too. */
    internal fun afterMessagesLoaded() {
        resumePendingReply()
    }

    /**
     * Runs synchronously inside the coroutine launched by insertPreviewImage.
     */
    private fun insertNewImage(preview: String, conversation: ChatConversation) {
        InsertNewImageTask(preview, conversation, this).run()
    }

    /**
     * Both names lead to addMessage, so they only store the row.
     */
    internal fun insertMessage(message: ChatMessageInfo) {
        addMessage(message)
    }

    /** Stores a message of the conversation (InitConversationCallback's name). */
    internal fun appendMessage(message: ChatMessageInfo) {
        addMessage(message)
    }

    private suspend fun insertMessageInDb(message: ChatMessageInfo) {
        InsertMessageTask(message).run()
    }

    /**
     * The package-qualified name calls the top-level updateMessageId; an unqualified call would
     * resolve to this class's own updateMessageId.
     */
    private suspend fun updateMessageIdInDb(message: ChatMessageInfo) {
        com.caldetec.chat.viewmodel.updateMessageId(message)
    }

    private suspend fun deleteMessageInDb(message: ChatMessageInfo) {
        ChatRepository.provide().removeMessage(message.id)
    }

    /** Stores the edited reply; the page then shows it. */
    private suspend fun editRoleAnswerInDb(item: ChatMessageInfo, itemId: Long) {
        // The whole content list of the row is written, with its first item already changed in
        // memory by editRoleAnswer.
        ChatRepository.provide().updateContent(itemId, item.content)
        loading.postValue(true)
    }

    /**
     * Sets loading directly instead of posting, which needs the main thread; both callers reach it
     * from a Main launch.
     */
    private fun resetAndNewConversationDone(prologue: ChatMessageInfo, photo: ChatMessageInfo?) {
        messages.add(prologue)
        photo?.let { messages.add(it) }
        loading.value = true
    }

    private fun createNewConversationWithPrologueDone(prologue: ChatMessageInfo, photo: ChatMessageInfo?) {
        resetAndNewConversationDone(prologue, photo)
    }

    /**
     * The streaming row handling lives in the top-level handlers, which take this view model.
     */
    private fun onStartReceive(question: String) {
        handleMessageOnStartReceive(this, question)
    }

    private fun onStreamReceive(streamMessage: String) {
        handleMessageOnStreamReceive(this, streamMessage)
    }

    /** The reply is complete: the question and the streamed row give way to the stored rows. */
    private fun onReceivedEnd(stored: List<ChatMessageInfo>) {
        // Since && binds tighter than ||, the last row is dropped when it is a wait row or a
        // server row still "generating". Example: [..., user Q, server generating] plus stored
        // [user Q, server A] gives [..., user Q, server A]. loading is not posted here.
        val last = messages.lastOrNull()
        if (last != null && (last.type == "server" && last.status == "generating" || last.type == "wait")) {
            messages.removeLastOrNull()
        }
        if (messages.lastOrNull()?.isUserMessage() == true) messages.removeLastOrNull()
        messages.addAll(stored)
    }

    /**
     * Reply text only clears replying and posts loading; the row itself is updated by the stream
     * handlers.
     */
    private fun onMessageReceived() {
        messageReceived()
    }

    private fun onReceivedError(question: String, conversationId: String) {
        onMessageReceivedError(question, conversationId)
    }

    /** Sends question again in the current conversation. */
    internal fun sendQuestion(question: String, conversationId: String) {
        // Compares against conversationId, not serverConversationId; a question for any other
        // conversation is dropped.
        if (conversation?.conversationId == conversationId) sendMessage(question, false)
    }

    /** Shows the prologue once it has its server id, and stores that id. */
    internal fun showPrologue(prologue: ChatMessageInfo) {
        // Only stores the prologue's id; the list is not changed here.
        updateMessageId(prologue)
    }

    // ----- The names ConversationChatActivity calls the view model by (accessors of the above) -----

    fun currentRole(): RoleItem = roleInfo
    /**
     * Only swaps the role; conversation and messages stay as they are until startConversation
     * reloads.
     */
    fun changeRole(role: RoleItem) {
        roleInfo = role
    }
    fun startConversation(roleId: String) = initConversation(roleId)
    fun currentMessages(): MutableList<ChatMessageInfo> = messages
    fun isReplying(): Boolean = replying
    /** Sends question; again (regenerate) asks the role to answer the last question anew. */
    fun ask(question: String, again: Boolean?) = sendMessage(question, again)
    fun requestNextImage() = startRequestImageIfIdle()
    fun galleryImages(): List<String> = previewImages()
    fun removeMessage(message: ChatMessageInfo) = deleteMessage(message)
    fun checkPhotoMessages() = checkPhotoMessageWhenVip()
    /** Before a failed question is sent again: its rows leave the list and the store. */
    fun prepareResend() = resendFailed()
    /**
     * The same LiveData as loading and its aliases above.
     */
    fun loadingState() = loading
    fun enabledLiveData() = enabledState
    /**
     * The same flow that requestImageTransform emits raw responses on.
     */
    fun imageEvents() = messageEvents
}
