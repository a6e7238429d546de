/*
 * A LifecycleOwner that also exposes a FormsIterateEnumeration_2 savedStateRegistry.
 */
package CyleNia

import androidx.lifecycle.LifecycleOwner

/**
 * 辅助工具《状态拥有者》。
 */
interface StateOwner : LifecycleOwner {

    val savedStateRegistry: FormsIterateEnumeration_2

}
