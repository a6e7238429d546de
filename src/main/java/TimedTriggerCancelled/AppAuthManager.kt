package TimedTriggerCancelled

import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User

/**
 * The app's auth manager: the one ElonChatApplication attaches at start and sign-in hands the
 * signed-in user to.
 */
class AppAuthManager private constructor() : BaseAuthManager() {

    /** Keeps the signed-in user (null signs out). */
    fun saveUser(user: User?) {
        setUser(user)
    }

    /** A sign-in status other than 0 means the session ended: sign in again as a visitor. */
    override fun handleEvent(status: Int) {
        if (status != 0) {
            setUser(null)
            fetchVisitorAuth()
        }
    }

    companion object {
        private val INSTANCE by lazy { AppAuthManager() }

        fun getInstance(): AppAuthManager = INSTANCE
    }
}
