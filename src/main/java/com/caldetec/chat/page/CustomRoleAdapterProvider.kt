/*
 * Supplies a new CustomPhotoListAdapter, constructed with true, on every invocation.
 */
package com.caldetec.chat.page

import com.caldetec.chat.ui.adapter.CustomPhotoListAdapter

object CustomRoleAdapterProvider : () -> CustomPhotoListAdapter {
    override fun invoke(): CustomPhotoListAdapter {
        return CustomPhotoListAdapter(true)
    }
}
