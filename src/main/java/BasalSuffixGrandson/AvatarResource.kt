package BasalSuffixGrandson

import androidx.annotation.DrawableRes
import com.bribeza.base.app.BaseApplication

/**
 * A built-in avatar: the key the user's profile stores for it and its image resource.
 */
data class AvatarResource(val key: String, @DrawableRes val resId: Int) {

    companion object {
        /**
         * The built-in avatar named key (an app mipmap or drawable of that name), or null when key
         * names none, e.g. for an uploaded avatar's address.
         */
        fun resolve(key: String): AvatarResource? {
            if (key.isEmpty()) return null
            val context = BaseApplication.appContext
            val resId = listOf("mipmap", "drawable")
                .map { context.resources.getIdentifier(key, it, context.packageName) }
                .firstOrNull { it != 0 }
                ?: return null
            return AvatarResource(key, resId)
        }
    }
}
