package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 把 Activity 的 ViewModelStore 暴露给 ViewModel 代理。
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * The store is read at call time, not captured at construction.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
