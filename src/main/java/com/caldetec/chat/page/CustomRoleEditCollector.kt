/*
 * Handles the result of an edit as a flag paired with a role. The loading dialog, if present, is
 * dismissed on every emission; only a true flag posts an edit_custom_role event and closes the
 * screen.
 */
package com.caldetec.chat.page

import android.content.Intent

import com.caldetec.chat.data.response.RoleItem
import com.bribeza.live.event.EventIntentLiveData
import com.bribeza.live.event.EventWrapper

import kotlinx.coroutines.flow.FlowCollector

class CustomRoleEditCollector(private val activity: CustomRoleActivity) : FlowCollector<Pair<Boolean,
        RoleItem>> {

    override suspend fun emit(value: Pair<Boolean, RoleItem>) {
        activity.loadingDialogKit?.dismiss()
        if (value.first) {
            val intent = Intent()
            // The id comes from the activity, not from the emitted RoleItem.
            intent.putExtra("role_id", activity.roleId)
            EventIntentLiveData.post(EventWrapper("edit_custom_role", intent))
            activity.onBackPressed()
        }
    }
}
