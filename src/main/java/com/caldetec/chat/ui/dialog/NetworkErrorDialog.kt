package com.caldetec.chat.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mimico.chat.apk.R

/**
 * Tells the user a request failed for want of the network (the setup could not be saved); OK
 * closes it and leaves the user where they were, to try again.
 */
class NetworkErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.network_error)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismissAllowingStateLoss() }
            .create()

    companion object {
        fun newInstance(): NetworkErrorDialog = NetworkErrorDialog()
    }
}
