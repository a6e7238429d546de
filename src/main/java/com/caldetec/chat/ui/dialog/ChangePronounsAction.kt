/*
 * Updates the pronouns through UserRepository and hands each emitted value to a PronounsCollector
 * built from this dialog and the chosen pronouns.
 */
package com.caldetec.chat.ui.dialog

import androidx.lifecycle.lifecycleScope

import com.caldetec.chat.widgets.HeapStaticVisibility_2 as Toaster
import com.caldetec.chat.data.repository.UserRepository
import com.caldetec.chat.data.model.UpdatePronounsRequestParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import com.mimico.chat.apk.R

/**
 * 请求接口，修改用户性别
 */
private suspend inline fun RoleFilterDialog.changePronouns(params: UpdatePronounsRequestParams, pronouns: Int) {
    UserRepository.get()
        .updatePronouns(params)
        .catch {
            // The catch block emits nothing, so on failure the collector never runs. Launching on
            // Dispatchers.Main keeps the toast and dismissal on the UI thread.
            lifecycleScope.launch(Dispatchers.Main) {
                Toaster.HomeBundleGranularity(getString(R.string.error_tip))
                // ?. skips dismissal when no progress view exists.
                progressOf()?.dismiss()
            }
        }
        .collect(collector = PronounsCollector(this, pronouns))
}
