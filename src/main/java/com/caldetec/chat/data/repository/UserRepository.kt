package com.caldetec.chat.data.repository

import DortaNo.UpdatePronounParams
import DortaNo.NameRequest
import DortaNo.UpdateAvatarParams
import FilmPrefixInternational.HttpManager
import ZenlaNix.ChatApi
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.asCompletion
import com.caldetec.chat.data.remote.AccountRemoteSource
import kotlinx.coroutines.flow.Flow

/**
 * The user's account and profile on the server: the profile fields go to /api/v1/chat/user/update,
 * logout and account deletion through AccountRemoteSource. Every call reports only success or
 * failure; the caller stores the new values locally once it succeeded.
 */
class UserRepository private constructor() {

    private val api get() = HttpManager.client(MelroNia.ChatHttpConfig::class.java)
        .create(ChatApi::class.java)

    private fun update(params: Any): Flow<Unit> =
        api.updateUser(RequestContent.create(params)).asCompletion()

    /** The user's display name (UserNameEditActivity). */
    fun updateName(request: NameRequest): Flow<Unit> = update(request)

    /** The user's pronoun, 0..2 as model.Gender (PronounSelectDialog). */
    fun updatePronoun(request: UpdatePronounParams): Flow<Unit> = update(request)

    /** The user's avatar address once uploaded (UserProfileViewModel). */
    fun updateAvatar(request: UpdateAvatarParams): Flow<Unit> = update(request)

    /** The user's gender, 0..2 as model.Gender (UserGenderSelectDialog). */
    fun updateGender(gender: Int): Flow<Unit> = update(mapOf("gender" to gender))

    /** Ends the session on the server; the caller clears the local login info after it. */
    fun logoutFlow(): Flow<Unit> = AccountRemoteSource.getInstance().logout()

    /** Deletes the account on the server; the caller clears the local login info after it. */
    fun deleteAccountFlow(): Flow<Unit> = AccountRemoteSource.getInstance().deleteAccount()

    companion object {
        private val shared by lazy { UserRepository() }

        fun getInstance(): UserRepository = shared
    }
}
