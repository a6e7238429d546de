/*
 * Sends chat user updates and fetches the interest list, and each call returns a Flow. Every
 * method gets the client for MelroNia.ChatHttpConfig from HttpManager and creates a ChatApi
 * service. It then wraps its argument in RequestContent and passes the result through dataOrThrow.
 * Seven of the eight methods call updateUser and differ only in the parameter type put in the
 * body; requestWithLocale also adds a locale entry. The class holds no state besides the shared
 * instance from getInstance, so it imposes no order between calls.
 */
package com.caldetec.chat.data.remote

import DaldeVik.InterestListResponse
import DortaNo.ChatLocaleUpdateParams
import DortaNo.UpdatePronounParams
import DortaNo.ChatUserUpdateParams
import DortaNo.ChatUpdateNameParam
import DortaNo.EmptyUserUpdateParams
import DortaNo.UpdateRoleParams
import DortaNo.UpdateAvatarParams

import FilmPrefixInternational.HttpManager
import ZenlaNix.ChatApi
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.dataOrThrow

import kotlinx.coroutines.flow.Flow

class ChatRemoteDataSource {

    companion object {

        @Volatile
        private var instance: ChatRemoteDataSource? = null

        fun getInstance(): ChatRemoteDataSource {
            // Double-checked locking: once the instance exists, the lock is skipped. The second
            // check inside synchronized stops two threads racing on the first call from each
            // creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ChatRemoteDataSource().also { instance = it }
            }
        }
    }

    fun updateAvatar(params: UpdateAvatarParams): Flow<Any> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(
            ChatApi::class.java,
        ).updateUser(RequestContent.create(params)).dataOrThrow()
    }

    fun sendEmptyUserUpdate(params: EmptyUserUpdateParams): Flow<Any> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(
            ChatApi::class.java,
        ).updateUser(RequestContent.create(params)).dataOrThrow()
    }

    /**
     * The only method here that takes no parameter and returns a typed model; its body comes from
     * RequestContent.create() called without arguments.
     */
    fun fetchInterestList(): Flow<InterestListResponse> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(
            ChatApi::class.java,
        ).getInterestList(RequestContent.create()).dataOrThrow()
    }

    fun requestWithLocale(params: ChatLocaleUpdateParams): Flow<Any> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        // After params are converted, a "locale" entry from params.localeValue() is put into the
        // same RequestContent. The body carries it along with the fields taken from params.
        return service.create(
            ChatApi::class.java,
        ).updateUser(
            RequestContent.create(params).apply { put("locale", params.localeValue()) })
            .dataOrThrow()
    }

    fun updateRole(params: UpdateRoleParams): Flow<Any> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(
            ChatApi::class.java,
        ).updateUser(RequestContent.create(params)).dataOrThrow()
    }

    fun updatePronoun(params: UpdatePronounParams): Flow<Any> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(
            ChatApi::class.java,
        ).updateUser(RequestContent.create(params)).dataOrThrow()
    }

    fun updateChatUser(params: ChatUserUpdateParams): Flow<Any> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(
            ChatApi::class.java,
        ).updateUser(RequestContent.create(params)).dataOrThrow()
    }

    fun updateName(params: ChatUpdateNameParam): Flow<Any> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(
            ChatApi::class.java,
        ).updateUser(RequestContent.create(params)).dataOrThrow()
    }
}
