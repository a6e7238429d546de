package com.caldetec.chat.viewmodel

import DortaNo.AddFeedbackParams
import DortaNo.FeedbackSolvedParams
import DortaNo.UploadUrlParams
import DortaNo.FeedbackParams
import DortaNo.FeedbackListParams
import YearsKelvinProvisioning.FeedbackMessageEntity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.config.AppConfig
import com.caldetec.chat.data.remote.UploadPhotoRemoteDataSource
import com.caldetec.chat.data.repository.HomeRepository
import com.caldetec.chat.data.response.FeedbackListResponse
import com.caldetec.chat.data.response.FeedbackMessage
import com.mimico.chat.apk.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The support chat (page/FeedbackActivity) and the feedback form (ui/drawer/feedback/FeedbackActivity).
 * Support messages are kept in feedback_messages and exchanged over /api/v1/chat/user/qa*; the form
 * goes to /api/v1/feedback with its pictures uploaded first.
 */
class FeedbackViewModel : ViewModel() {

    private val repository = HomeRepository.provide()

    /** The support thread is the signed-in user's own. */
    val conversationId: String
        get() = BaseAuthManager.user()?.getUid() ?: ""

    /** Rows to append to the chat list, in order. */
    val messages = MutableSharedFlow<List<FeedbackMessageEntity>>(extraBufferCapacity = 16)

    /** (message id, sent) once /qa answers or fails. */
    val sendResults = MutableSharedFlow<Pair<Long, Boolean>>(extraBufferCapacity = 16)

    /** The server's history since the last read. */
    val feedbackList = MutableLiveData<FeedbackListResponse>()

    private val photoUploads = MutableSharedFlow<Pair<Boolean, String>>(extraBufferCapacity = 4)

    /** Pictures picked in the feedback form, sent with it. */
    private val pendingPictures = mutableListOf<Uri>()

    private var isSolved = false
    private var hasAsked = false

    /** (uploaded, view url) of a photo picked in the support chat. */
    fun photoUploadResults(): MutableSharedFlow<Pair<Boolean, String>> = photoUploads

    fun pickedPictures(): MutableList<Uri> = pendingPictures

    fun userId(): String = conversationId

    /** Shows the history kept on this device. */
    fun loadLocalMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            val saved = repository.getAllMessages().filter { it.conversationId == conversationId }
            if (saved.isNotEmpty()) messages.emit(saved)
        }
    }

    /** Asks the server for what support wrote since the last read. */
    fun fetchNewMessages() {
        viewModelScope.launch {
            val lastTs = repository.getAllMessages().maxOfOrNull { it.createTime / 1000 } ?: 0L
            repository.feedbackList(FeedbackListParams(conversationId, lastTs))
                .catch(RequestFeedbackListCatch(this@FeedbackViewModel))
                .collect(RequestFeedbackListCollector(this@FeedbackViewModel))
        }
    }

    /** Keeps the messages the server returned (support's answers) and shows them. */
    fun onMessagesLoaded(list: List<FeedbackMessage>, solved: Boolean) {
        isSolved = solved
        viewModelScope.launch(Dispatchers.IO) {
            val rows = list.filter { it.messageType != "user" }.map { item ->
                FeedbackMessageEntity(
                    conversationId = conversationId,
                    text = item.text.ifEmpty { item.image },
                    sender = "server",
                    typeNumber = if (item.text.isEmpty()) 1 else 0,
                    status = "success"
                ).also { saveMessage(it) }
            }
            if (rows.isNotEmpty()) messages.emit(rows)
            // Unless switched off, the loaded history ends with the common questions to pick from
            // (a question-list row), except when it already ends with one.
            if (!AppConfig.isEnabled() || rows.lastOrNull()?.typeNumber == 11) return@launch
            val tip = FeedbackMessageEntity(conversationId, BaseApplication.appContext.getString(R.string.feedback_tip1),
                "server", 11, "success")
            saveMessage(tip)
            messages.emit(listOf(tip))
        }
    }

    /**
     * Sends text or a photo URL to support. A systemTime above 0 is the id of a row already shown
     * (a resend), otherwise a new row is added. isDislike marks a question picked from the list,
     * whose answer gets a rating row.
     */
    fun sendMessage(text: String, isImage: Boolean, systemTime: Long, isDislike: Boolean) {
        hasAsked = true
        viewModelScope.launch(Dispatchers.IO) {
            val id = if (systemTime > 0) {
                updateFeedbackStatus(systemTime, "empty")
                systemTime
            } else {
                val row = FeedbackMessageEntity(conversationId, text, "user", if (isImage) 1 else 0, "empty")
                saveMessage(row)
                messages.emit(listOf(row))
                row.id
            }
            val request = AddFeedbackParams(
                content = if (isImage) "" else text,
                image = if (isImage) text else "",
                isDislike = isDislike
            )
            repository.addFeedback(request)
                .catch(SendFeedbackCatch(this@FeedbackViewModel, id))
                .collect(AddFeedbackCollector(this@FeedbackViewModel, id, isDislike))
        }
    }

    /** Uploads a photo picked in the support chat; the result arrives on photoUploadResults. */
    fun uploadPhoto(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { uploadPhotoTask(uri) }
    }

    /** PUTs the file to the address the server handed out. */
    suspend fun putFile(file: File, url: String): Boolean =
        UploadPhotoRemoteDataSource().uploadPhotoSuspend(url, file.path)

    suspend fun updateFeedbackStatus(id: Long, status: String) {
        repository.countSent(id, status)
    }

    suspend fun saveMessage(message: FeedbackMessageEntity) {
        message.id = repository.insertMessage(message)
    }

    suspend fun saveFeedback(message: FeedbackMessageEntity) {
        message.conversationId = conversationId
        saveMessage(message)
    }

    /** Keeps the user's rating ("good"/"bad") of an answer on its row. */
    suspend fun submitRating(id: Long, rating: String) {
        repository.rate(id, rating)
    }

    /** A good rating settles the question: the thread is marked solved on the server. */
    suspend fun onFeedbackSent() {
        isSolved = true
        repository.markSolved(FeedbackSolvedParams(conversationId))
            .catch(::qaSolvedCatch)
            .collect(QaSolvedCollector)
    }

    /** Leaving asks first when the user wrote in this visit and the question is not settled. */
    fun shouldConfirmLeave(): Boolean = hasAsked && !isSolved

    /** Sends the feedback form: its pictures are uploaded first and go in extra, one URL per line. */
    fun submitFeedback(context: Context, content: String, email: String, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val urls = pendingPictures.mapNotNull { uri -> uploadPicture(context, uri) }
            val params = FeedbackParams(content, email, urls.joinToString("\n"))
            PostFeedbackBody(params, this@FeedbackViewModel, callback).invoke(this)
        }
    }

    private suspend fun uploadPicture(context: Context, uri: Uri): String? {
        val file = File(context.cacheDir, "feedback_${System.nanoTime()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        val target = repository.uploadUrl(UploadUrlParams("feedback", ".jpg"))
            .catch { }.firstOrNull() ?: return null
        return if (putFile(file, target.upload_url)) target.view_url else null
    }
}
