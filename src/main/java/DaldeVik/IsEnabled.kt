package DaldeVik

/**
 * 入口是否展示，当前始终返回 false。
 */
fun EntryData.isEnabled(): Boolean = false
