// Shims: the scrambled names that the app uses for blankj utilcode classes (GsonUtils, SizeUtils, ActivityUtils, ScreenUtils) and members.
package com.blankj.utilcode.util

typealias SpinPostalDiscretionary_2 = GsonUtils
typealias SerifServiceSurrogate_2 = SizeUtils
typealias BringLazilyYottabytes_2 = ActivityUtils
typealias HomeRematchMetering_2 = ScreenUtils

/**
 * The cipher key of the app's API clients, which the blankj name stands for in their code: a
 * setting of the app (R.string.chat_cipher_key) that the stand-in backend shares.
 */
object AwakePersonExposure_2 {
    fun IxvoVel(): String = StringUtils.getString(com.mimico.chat.apk.R.string.chat_cipher_key)
}
