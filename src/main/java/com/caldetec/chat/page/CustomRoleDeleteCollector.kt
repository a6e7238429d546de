/*
 * Carries out the deletion of a custom role each time the role-load flow emits, ignoring the
 * emitted value itself. It removes any avatar files that exist on disk, asks the repository to
 * delete the role by id, and drops it from both the user and custom role lists in
 * UserRoleListManager. Only after these steps does it switch to the main dispatcher for the UI
 * work.
 */
package com.caldetec.chat.page

import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialogKit
import com.caldetec.chat.widgets.ToastHelper as ToastKit
import com.mimico.chat.apk.R
import com.bribeza.live.event.EventIntentLiveData
import com.bribeza.live.event.EventWrapper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CustomRoleDeleteCollector(private val roleInfo: RoleItem,
                                private val loadingDialogKit: LoadingDialogKit,
                                private val activity: CustomRoleActivity) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        roleInfo.roleAvatars.forEach {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
        ChatRepository.provide().deleteRole(roleInfo.roleId)
        UserRoleListManager.removeUserRole(roleInfo.roleId)
        UserRoleListManager.removeCustomRole(roleInfo)
        // Dialog, event, toast and navigation happen here, after the data is removed, so the
        // screen closes only once deletion has finished.
        withContext(Dispatchers.Main) {
            loadingDialogKit.dismiss()
            EventIntentLiveData.post(EventWrapper("delete_custom_role"))
            ToastKit.show(activity.getString(R.string.delete_success))
            activity.onBackPressed()
        }
    }

}
