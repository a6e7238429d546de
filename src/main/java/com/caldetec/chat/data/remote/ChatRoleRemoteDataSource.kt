/*
 * Fetches the chat role list as a Flow<ChatRoleResponse>. chatRoles gets the
 * MelroNia.ChatHttpConfig client from HttpManager, creates a RoleListApi service, sends
 * getRoleList an argument-less RequestContent.create() and passes the result through dataOrThrow.
 * getInstance lazily creates one shared instance under a lock.
 */
package com.caldetec.chat.data.remote

import FilmPrefixInternational.HttpManager
import ZenlaNix.RoleListApi
import com.caldetec.chat.data.response.ChatRoleResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.dataOrThrow

import kotlinx.coroutines.flow.Flow

class ChatRoleRemoteDataSource {

    companion object {

        @Volatile
        private var instance: ChatRoleRemoteDataSource? = null

        fun getInstance(): ChatRoleRemoteDataSource {
            return instance ?: synchronized(this) {
                instance ?: ChatRoleRemoteDataSource().also { instance = it }
            }
        }
    }

    fun chatRoles(): Flow<ChatRoleResponse> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(RoleListApi::class.java)
            .getRoleList(RequestContent.create()).dataOrThrow()
    }
}
