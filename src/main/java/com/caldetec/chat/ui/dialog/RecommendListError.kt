/*
 * The error path toasts through ToastHelper, unlike the pronoun files.
 */
package com.caldetec.chat.ui.dialog

import com.caldetec.chat.widgets.ToastHelper as Toaster

import com.mimico.chat.apk.R

/**
 * 请求用户推荐列表出错
 */
private inline fun RoleFilterDialog.onRecommendListError() {
    Toaster.show(getString(R.string.error_tip))
    // A null progress view is skipped.
    progressOf()?.dismiss()
}
