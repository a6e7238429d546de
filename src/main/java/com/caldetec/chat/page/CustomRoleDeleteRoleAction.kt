/*
 * Deletes a custom role by first loading it from the repository by id and passing each result to
 * CustomRoleDeleteCollector, which does the removal and the UI cleanup.
 */
package com.caldetec.chat.page

import DortaNo.RoleIdRequest

import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialogKit
import com.caldetec.chat.widgets.ToastHelper as ToastKit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class CustomRoleDeleteRoleAction(private val roleInfo: RoleItem,
                                 private val loadingDialogKit: LoadingDialogKit,
                                 private val activity: CustomRoleActivity) {

    /**
     * Must run in a coroutine. catch only handles failures of the load flow itself; an exception
     * thrown inside the collector's deletion steps is not caught here.
     */
    suspend fun run(){
        ChatRepository.provide().loadRole(RoleIdRequest(roleInfo.roleId)).catch {
            // On failure, close the loading dialog and tell the user on the main thread
            withContext(Dispatchers.Main) {
                loadingDialogKit.dismiss()
                ToastKit.show("Oops, delete fail, please try again")
            }
        }.collect(CustomRoleDeleteCollector(roleInfo, loadingDialogKit, activity))
    }



}
