/*
 * Supplies CreationExtras to a ViewModel delegate on demand, calling the optional producer again
 * on every invocation.
 */
package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 为 ViewModel 创建提供扩展参数，未提供时使用 Activity 的默认值。
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * A null producer and a producer that returns null both yield the activity's defaults, so the
     * result is never null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
