/*
 * Collects alert text and callbacks through chained setters. build then creates a
 * CommonAlertDialog, copies every value into it and commits it through a fragment transaction on a
 * FragmentActivity. Setter calls made after build do not reach the dialog that was already
 * created.
 */
package com.caldetec.chat.ui.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils

class CommonAlertDialogBuilder(
    private val context: Context
) {

    private var title: String = ""
    private var description: String = ""

    private var positiveText: String = ""
    /**
     * If a setter is never called, its field stays an empty string and a no-op lambda, so the
     * dialog leaves the matching views as they were inflated.
     */
    private var positiveCallback: () -> Unit = {}
    private var negativeText: String = ""
    private var negativeCallback: () -> Unit = {}

    fun build(): DialogFragment {
        val dialog = CommonAlertDialog()
        dialog.setTitle(title)
        dialog.setDescription(description)
        dialog.setPositiveButton(positiveText, positiveCallback)
        dialog.setNegativeButton(negativeText, negativeCallback)

        // Use the context's activity, otherwise fall back to the activity provided by the utility
        val fragmentActivity = if (context is FragmentActivity) {
            context
        } else {
            // If neither the context nor the top activity is a FragmentActivity, the transaction
            // is null, nothing is added, and the returned dialog is never shown.
            ActivityUtils.getTopActivity() as? FragmentActivity
        }
        val transaction = fragmentActivity?.supportFragmentManager?.beginTransaction()

        // Add the dialog under its own tag and commit
        transaction?.apply {
            // The instance's own toString serves as its tag. commit() only schedules the add, so
            // the dialog appears after the current call has returned.
            add(dialog, dialog.toString())
            commit()
        }
        return dialog
    }

    /**
     * Each setter stores its value and returns the builder so calls can be chained.
     */
    fun setTitle(title: String): CommonAlertDialogBuilder {
        this.title = title
        return this
    }

    fun setDescription(description: String): CommonAlertDialogBuilder {
        this.description = description
        return this
    }

    fun setPositiveButton(text: String, block: () -> Unit): CommonAlertDialogBuilder {
        this.positiveText = text
        this.positiveCallback = block
        return this
    }

    fun setNegativeButton(text: String, block: () -> Unit): CommonAlertDialogBuilder {
        this.negativeText = text
        this.negativeCallback = block
        return this
    }
}
