/*
 * Shows a LoadingDialog fragment and keeps the latest one so dismiss can close it. show commits an
 * add transaction to the given FragmentManager or, failing that, to the top activity's support
 * manager.
 */
package com.caldetec.chat.widgets

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ActivityUtils
import com.caldetec.chat.ui.dialog.LoadingDialog

class LoadingDialogHelper {
    companion object {
        fun newInstance(): LoadingDialogHelper {
            return LoadingDialogHelper();
        }
    }

    private var loadingDialog: LoadingDialog? = null

    fun dismiss() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    fun show(fragmentManager: FragmentManager? = null, cancelable: Boolean = true): LoadingDialog {
        val dialog = LoadingDialog.newInstance()
        // With no manager given and a top activity that is not a FragmentActivity, the transaction
        // is null, so the dialog is stored and returned but never added.
        val transaction = fragmentManager?.beginTransaction()
            ?: ActivityUtils.getTopActivity().let {
                if (it is FragmentActivity) {
                    it.supportFragmentManager.beginTransaction();
                } else {
                    null;
                }
            }
        dialog.isCancelable = cancelable;
        transaction?.add(dialog, dialog.toString())
        transaction?.commitAllowingStateLoss()
        loadingDialog = dialog
        return dialog;
    }
}
