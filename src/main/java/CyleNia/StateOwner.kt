package CyleNia

import androidx.lifecycle.SerifServiceSurrogate_2

/**
 * 辅助工具《状态拥有者》。
 */
interface StateOwner : SerifServiceSurrogate_2 {

    /**
     * Registry that Restarter restores from and saves into.
     */
    val savedStateRegistry: FormsIterateEnumeration_2

}
