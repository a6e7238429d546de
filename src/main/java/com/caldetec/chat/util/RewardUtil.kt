/*
 * Shows rewarded-ad dialogs that unlock a role or add chat times, and applies the reward once a
 * dialog reports success. Both public methods build a RewardAdUnlockDialog, attach a success
 * listener, and add the dialog through the activity's fragment manager. Success work is posted to
 * a main-looper handler, so toasts, navigation and list saving run on the main thread. After a
 * role unlock, the private overload sends the changed role to the repository on an IO coroutine.
 */
package com.caldetec.chat.util

import DortaNo.UpdateRoleParams
import BasalSuffixGrandson.ChatUserList
import WantsReleaseServices.UserStore
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.ui.chat.manager.ChatTimesManager
import com.caldetec.chat.ui.dialog.RewardAdUnlockDialog
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object RewardUtil {
    private val handler = Handler(Looper.getMainLooper())


    //弹出广告解锁角色弹窗
    fun unlockRole(
        item: RoleItem,
        context: FragmentActivity,
        fromChatUser: Boolean = false,
        fromSource: String,
        block: () -> Unit
    ) {
        val dialog = RewardAdUnlockDialog.newInstance("unlock_role",fromSource, item.roleId)
        dialog.setOnSuccessListener {
            handler.post {
                ToastHelper.show(
                    context.getString(R.string.unlock_success_tip),
                    true
                )
                // The vip flag is cleared before the chat opens and before the cached list is
                // saved.
                item.vip = false
                ConversationChatActivity.start(
                    context,
                    item,
                    entrance = if (fromChatUser) "List" else "Home",
                    fromSetup = false
                )
                // fromChatUser picks which cached list is persisted: the role list through
                // saveRoleResponse, otherwise the chat user list through UserStore. A null list
                // skips saving.
                if (fromChatUser) {
                    UserRoleListManager.userRoleList.value
                        ?.let { UserRoleListManager.saveRoleResponse(ChatRoleResponse(it)) }
                } else {
                    UserRoleListManager.chatUserList.value?.let { UserStore.saveChatUsers(ChatUserList(it)) }
                }
                block.invoke()
                // Runs after the local update, sending the same role id, name and vip=false to the
                // repository.
                unlockRole( item.roleId,  item.roleName)
            }
        }
        val transaction = context.supportFragmentManager.beginTransaction()
        transaction.add(dialog, dialog.toString())
        // Allowing state loss lets the dialog be added even after the activity saved its state.
        transaction.commitAllowingStateLoss()
    }

    //弹出广告解锁聊天次数弹窗
    fun addChatTime(
        context: FragmentActivity,roleId:String
    ) {
        val dialog = RewardAdUnlockDialog.newInstance("add_chat_times", "reached_limit",roleId)
        dialog.setOnSuccessListener {
            handler.post {
                // The value from GramsTransitFeedback replaces every %d in the tip text.
                val times = ChatTimesManager.GramsTransitFeedback()
                ToastHelper.show(
                    context.getString(R.string.add_chat_times_tip).replace("%d",
                    times.toString()),
                    true
                )
            }
        }
        val transaction = context.supportFragmentManager.beginTransaction()
        transaction.add(dialog, dialog.toString())
        transaction.commitAllowingStateLoss()
    }

    private fun unlockRole(roleId: String, roleName: String) {
        val params = UpdateRoleParams().apply {
            updateRoleId(roleId)
            updateRoleName(roleName)
            updateVip(false)
        }
        // The flow is collected only to run the request. The empty catch drops any error, so the
        // local unlock stays in place.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            com.caldetec.chat.data.repository.ChatRepository.provide().updateRole(params)
                .catch { }
                .collect { }
        }
    }
}
