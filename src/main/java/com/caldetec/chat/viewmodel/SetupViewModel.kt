package com.caldetec.chat.viewmodel

import DortaNo.UpdateUserParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.caldetec.chat.base.util.ChatUserHelper
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.RoleAnimationManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.remote.ChatRoleRemoteDataSource
import com.caldetec.chat.model.Gender
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SetupViewModel : ViewModel() {
    var gender = 0
    var age = 0
    var name = ""
    var avatar = ""

    private val roleList = mutableListOf<RoleItem>()

    /**
     * This flow has no replay, so a result emitted while nothing is collecting is lost.
     */
    val resultFlow = MutableSharedFlow<Pair<Boolean, String>>()

    fun updateChatUser(count: Int = 1, msg: String = "") {
        // Three attempts are made, with count 1, 2 and 3; on the fourth call the last error
        // message is reported as failure.
        if (count >= 4) {
            viewModelScope.launch {
                resultFlow.emit((false to msg))
            }
            return
        }
        val params = UpdateUserParams()
        params.nickname = name
        params.gender = gender
        params.avatar = avatar
        params.age = age
        params.isVisible = true
        params.userId = ChatUserHelper.getUserId()
        params.pronoun = like
        params.roleId = roleId
        viewModelScope.launch {
            ChatRepository.provide().updateUser(params)
                .catch {
                    // 重试
                    updateChatUser(count + 1, it.message ?: "")
                }
                .collect {
                    // Success is reported only after the recommended roles are fetched and saved.
                    requestUserRecommendList()
                }
        }
    }

    /**
     * Returns a copy, so later clear and addAll calls do not change what callers hold.
     */
    fun copyRoleList() = roleList.toMutableList()

    private fun requestUserRecommendList() {
        viewModelScope.launch {
            ChatRepository.provide().fetchRecommendRoleList()
                .catch { resultFlow.emit((false to (it.message ?: ""))) }
                .collect {
                    val roleResponse = UserRoleListManager.filterNsfw(it)
                    try {
                        UserRoleListManager.saveRoleResponse(roleResponse)
                        UserProfilePrefs.saveName(name)
                        UserProfilePrefs.saveGender(gender)
                        UserProfilePrefs.saveAvatar(avatar)
                        UserProfilePrefs.saveAge(age)
                        UserProfilePrefs.savePronoun(like)
                        UserProfilePrefs.saveSetupRole(roleId)
                        ChatConfigManager.reload()
                        RoleAnimationManager.setQueue(roleResponse.chatList)
                        RoleAnimationManager.prefetch(roleResponse.chatList)
                        UserRoleListManager.userRoleList.postValue(roleResponse.chatList)
                        delay(500)
                        resultFlow.emit((true to ""))
                    } catch (e: Throwable) {
                        resultFlow.emit((false to (e.message ?: "")))
                    }
                }
        }
    }

    fun loadAllRoleList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Bundled roles fill the list first; a missing or unreadable asset is ignored.
            runCatching {
                val json = BaseApplication.appContext.assets
                    .open("home_roles.config.json")
                    .use { it.readBytes() }
                    .toString(Charsets.UTF_8)
                val cacheRoleGroup = GsonUtils.fromJson(json, ChatRoleResponse::class.java)
                roleList.addAll(cacheRoleGroup.chatList)
            }
            ChatRoleRemoteDataSource.getInstance().chatRoles()
                .catch {
                }
                .collect {
                    // A network result replaces the bundled list; on a network error the bundled
                    // list stays.
                    roleList.clear()
                    roleList.addAll(it.chatList)
                }
        }
    }

    /**
     * Who the user likes (step "likes"): a Gender value, 0 for both. It picks the roles offered on
     * the role step and is sent as the user's pronoun; girls until chosen.
     */
    var like = Gender.FEMALE.value

    /** The role picked on the last step; "" until one is. */
    var roleId = ""

    /** Loads the roles the role step picks from. */
    fun loadRoles() = loadAllRoleList()

    /** The user's name as given on the first step. */
    fun userName(): String = name

    /** Who the user likes (see [like]). */
    fun likedGender(): Int = like

    /** Sends the setup to the server; the outcome arrives on [setupResults]. */
    fun submitSetup() = updateChatUser()

    /** The setup's outcome: (true, "") or (false, reason). */
    fun setupResults(): Flow<Pair<Boolean, String>> = resultFlow

    fun saveName(userName: String) {
        name = userName
    }

    /** The user's own gender (step "pronoun"), a Gender value. */
    fun saveGender(userGender: Int) {
        gender = userGender
    }

    fun saveLike(likes: Int) {
        like = likes
    }

    fun saveRole(pickedRoleId: String) {
        roleId = pickedRoleId
    }

    fun roleList() = copyRoleList()

    /** The gender the role step keeps roles of: who the user likes (0 keeps all). */
    fun gender(): Int = like
}
