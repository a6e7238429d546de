/*
 * Returns a 32-character hex string taken from a random UUID.
 */
package com.caldetec.chat.ui.chat.manager

import java.util.UUID

/**
 * 用于生成去掉连字符的随机ID
 */
object IdGenerator {
    fun generate(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }

}
