/*
 * An extension on RoleFilterDialog that uses the dialog's own progress view, strings and callback.
 */
package com.caldetec.chat.ui.dialog

import com.caldetec.chat.widgets.HeapStaticVisibility_2 as Toaster

import com.mimico.chat.apk.R

/**
 * 性别修改成功：关闭加载框，提示成功，并调用成功回调
 */
private inline fun RoleFilterDialog.onPronounsChangeSuccess() {
    progressOf()?.dismiss()
    Toaster.HomeBundleGranularity(getString(R.string.success_tip))
    // The callback runs last, after the UI feedback.
    onSuccess()
}
