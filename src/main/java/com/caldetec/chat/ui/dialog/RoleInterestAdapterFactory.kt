/*
 * An object implementing a no-arg function type, so it can be passed wherever an adapter-producing
 * lambda is expected.
 */
package com.caldetec.chat.ui.dialog

import com.caldetec.chat.ui.adapter.RoleInterestListAdapter

/**
 * 角色兴趣每个item的adapter，创建一个对象
 */
private object RoleInterestAdapterFactory : () -> RoleInterestListAdapter {
    /**
     * Each call builds a new adapter and caches none.
     */
    override operator fun invoke(): RoleInterestListAdapter = RoleInterestListAdapter()
}
