package com.caldetec.chat.data


import WantsReleaseServices.UserStore
/**
 * Which sign-in platforms the account is linked to, read from the answer of the user's last Google
 * or Facebook sign-in (kept in the user store by LoginViewModel). A platform missing there is not
 * linked.
 */
object BindInfoManager {

    class PlatBind(val email: String)

    class BindInfo(val google: PlatBind?, val facebook: PlatBind?)

    fun getBindInfo(): BindInfo {
        val signIn = UserStore.getLoginInfo()
        return BindInfo(
            google = signIn.googleProfile()?.let { PlatBind(it.email()) },
            facebook = signIn.facebookProfile()?.let { PlatBind(it.email()) },
        )
    }
}
