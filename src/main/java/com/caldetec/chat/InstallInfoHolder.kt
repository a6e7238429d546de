package com.caldetec.chat

import CallsBankersDeparture.SpUtils
import com.bribeza.base.installl.bean.InstallInfoBean

/**
 * Where this install came from (its attribution), kept in the app's store; the common request
 * params carry it.
 */
object InstallInfoHolder {
    private const val KEY_INSTALL_INFO = "sp_key_install_info"

    /** The install's attribution, or null while none was recorded. */
    fun installInfo(): InstallInfoBean? =
        SpUtils.getObject(KEY_INSTALL_INFO, null, InstallInfoBean::class.java)
}
