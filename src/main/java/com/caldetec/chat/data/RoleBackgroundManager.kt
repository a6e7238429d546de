package com.caldetec.chat.data

import BasalSuffixGrandson.RoleBackground
import BasalSuffixGrandson.RoleBackgroundSettings
import WantsReleaseServices.UserStore

object RoleBackgroundManager {
    fun getRoleBackground(roleId: String): RoleBackground {
        val repository: RoleBackgroundSettings = UserStore.getRoleBackgrounds()
        val roleConfigMap = repository.backgroundsByRoleId()
        // A missing role gets a new default config that is stored and saved at once, so later
        // calls return the same entry.
        val roleConfig = roleConfigMap[roleId] ?: RoleBackground().also {
            roleConfigMap[roleId] = it
            UserStore.saveRoleBackgrounds(repository)
        }
        return roleConfig
    }

    /**
     * Overwrites any existing entry for roleId, then saves the whole repository.
     */
    fun saveRoleBackground(roleId: String, roleConfig: RoleBackground) {
        val repository: RoleBackgroundSettings = UserStore.getRoleBackgrounds()
        repository.backgroundsByRoleId()[roleId] = roleConfig
        UserStore.saveRoleBackgrounds(repository)
    }
}
