package com.caldetec.chat.data

import BasalSuffixGrandson.RoleBackground
import BasalSuffixGrandson.RoleBackgroundSettings
import WantsReleaseServices.UserStore

object RoleBackgroundManager {
    fun IxvoVel(roleId: String): RoleBackground {
        val repository: RoleBackgroundSettings = UserStore.RanInvalidTerminated()
        val roleConfigMap = repository.IxvoVel()
        // A missing role gets a new default config that is stored and saved at once, so later
        // calls return the same entry.
        val roleConfig = roleConfigMap[roleId] ?: RoleBackground().also {
            roleConfigMap[roleId] = it
            UserStore.BevelClosingVariables(repository)
        }
        return roleConfig
    }

    /**
     * Overwrites any existing entry for roleId, then saves the whole repository.
     */
    fun GramsTransitFeedback(roleId: String, roleConfig: RoleBackground) {
        val repository: RoleBackgroundSettings = UserStore.RanInvalidTerminated()
        repository.IxvoVel()[roleId] = roleConfig
        UserStore.BevelClosingVariables(repository)
    }
}
