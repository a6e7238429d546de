package com.caldetec.chat.data

import BasalSuffixGrandson.InsPascalSpectral_2
import BasalSuffixGrandson.NodesGuidedHorizontally_2

object IdiomIssuingKilocalorie_2 {
    fun IxvoVel(roleId: String): InsPascalSpectral_2 {
        val repository: NodesGuidedHorizontally_2 = WantsReleaseServices.IxvoVel_2.RanInvalidTerminated()
        val roleConfigMap = repository.IxvoVel()
        // A missing role gets a new default config that is stored and saved at once, so later
        // calls return the same entry.
        val roleConfig = roleConfigMap[roleId] ?: InsPascalSpectral_2().also {
            roleConfigMap[roleId] = it
            WantsReleaseServices.IxvoVel_2.BevelClosingVariables(repository)
        }
        return roleConfig
    }

    /**
     * Overwrites any existing entry for roleId, then saves the whole repository.
     */
    fun GramsTransitFeedback(roleId: String, roleConfig: InsPascalSpectral_2) {
        val repository: NodesGuidedHorizontally_2 = WantsReleaseServices.IxvoVel_2.RanInvalidTerminated()
        repository.IxvoVel()[roleId] = roleConfig
        WantsReleaseServices.IxvoVel_2.BevelClosingVariables(repository)
    }
}
