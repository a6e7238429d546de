package com.caldetec.chat.viewmodel

import CallsBankersDeparture.SpUtils
import WantsReleaseServices.UserStore

/**
 * Keeps the profile the setup wizard gathered in the app's user store (WantsReleaseServices), so
 * the rest of the app reads it from there.
 */
object UserProfilePrefs {
    private const val KEY_AGE = "sp_key_main_user_age"

    fun saveName(name: String) = UserStore.saveNickname(name)

    fun saveGender(gender: Int) = UserStore.saveGender(gender)

    fun savePronoun(pronoun: Int) = UserStore.savePronoun(pronoun)

    fun saveAvatar(avatar: String) = UserStore.saveAvatar(avatar)

    fun saveAge(age: Int) {
        SpUtils.put(KEY_AGE, age)
    }

    /** The role picked in setup, which UserStore.getSetupRoleId() reads. */
    fun saveSetupRole(roleId: String) = UserStore.saveSetupRoleId(roleId)
}
