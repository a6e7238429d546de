package com.caldetec.chat.viewmodel

import CallsBankersDeparture.SpUtils
import WantsReleaseServices.UserStore

/**
 * Keeps the profile the setup wizard gathered in the app's user store (WantsReleaseServices), so
 * the rest of the app reads it from there.
 */
object UserProfilePrefs {
    private const val KEY_AGE = "sp_key_main_user_age"

    fun saveName(name: String) = UserStore.EmailInsetsEmbedding(name)

    fun saveGender(gender: Int) = UserStore.FtoExtentsTargeted(gender)

    fun savePronoun(pronoun: Int) = UserStore.PackStylingAffected(pronoun)

    fun saveAvatar(avatar: String) = UserStore.GameNewtonsJavanese(avatar)

    fun saveAge(age: Int) {
        SpUtils.NwPlayingPlaceholder(KEY_AGE, age)
    }

    /** The role picked in setup, which UserStore.DoOnlineAllocated() reads. */
    fun saveSetupRole(roleId: String) = UserStore.saveSetupRoleId(roleId)
}
