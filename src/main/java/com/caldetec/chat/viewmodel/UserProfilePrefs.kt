package com.caldetec.chat.viewmodel

import CallsBankersDeparture.TrashConfirmClusters_2

/**
 * Keeps the profile the setup wizard gathered in the app's user store (WantsReleaseServices), so
 * the rest of the app reads it from there.
 */
object UserProfilePrefs {
    private const val KEY_AGE = "sp_key_main_user_age"

    fun saveName(name: String) = WantsReleaseServices.IxvoVel_2.EmailInsetsEmbedding(name)

    fun saveGender(gender: Int) = WantsReleaseServices.IxvoVel_2.FtoExtentsTargeted(gender)

    fun savePronoun(pronoun: Int) = WantsReleaseServices.IxvoVel_2.PackStylingAffected(pronoun)

    fun saveAvatar(avatar: String) = WantsReleaseServices.IxvoVel_2.GameNewtonsJavanese(avatar)

    fun saveAge(age: Int) {
        TrashConfirmClusters_2.NwPlayingPlaceholder(KEY_AGE, age)
    }

    /** The role picked in setup, which WantsReleaseServices.IxvoVel_2.DoOnlineAllocated() reads. */
    fun saveSetupRole(roleId: String) = WantsReleaseServices.IxvoVel_2.saveSetupRoleId(roleId)
}
