package CyriDex

import com.bribeza.base.app.BaseApplication
import com.mimico.chat.apk.R

/**
 * The distribution channel this build is for, set by the app_channel setting.
 */
object ChannelConfig {

    private const val DOMESTIC = "domestic"

    /** True for the domestic channel's build, which offers no app-icon change. */
    val isDomesticChannel: Boolean
        get() = BaseApplication.appContext.getString(R.string.app_channel) == DOMESTIC
}
