/*
 * Keeps the app's chat state in memory and on disk: the listed roles, the user's custom roles and
 * the list of chat entries, each exposed as LiveData. Every change follows the same pattern: edit
 * the list held in LiveData in place, re-sort it where order can change, post it to observers,
 * then write it through UserStore. The chat entry list is built lazily from storage, enriched with
 * role data from the other two lists, and always contains the entry with the fixed default id.
 * Network calls run on IO coroutines that merge remote roles into this shared state, while the
 * UI-facing methods read the current LiveData values synchronously.
 */
package com.caldetec.chat.data

import BasalSuffixGrandson.ChatUserInfo
import BasalSuffixGrandson.ChatUserList
import CyriDex.ReviewMode
import DortaNo.SyncCustomRoleParams
import JalvaFen.DevEvents
import WantsReleaseServices.UserStore
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.bribeza.base.app.BaseApplication

import java.util.Collections

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object UserRoleListManager {

    /**
     * Shared IO scope used only by syncCustomRoleList, so the custom-role sync chain runs off the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Filled lazily from storage on first access, with NSFW roles removed when review mode is on;
     * requestRecommendRoleList later replaces it.
     */
    val userRoleList: MutableLiveData<ArrayList<RoleItem>> by lazy {
        MutableLiveData(loadUserRoles().chatList)
    }
    /**
     * Filled lazily from the stored custom roles; every custom-role method below edits this value
     * and persists it.
     */
    val customRoleList: MutableLiveData<ArrayList<RoleItem>> by lazy {
        MutableLiveData(loadCustomRoles().chatList)
    }
    /**
     * On first access buildUserRoleList reads userRoleList and customRoleList, so both of those
     * lazies are initialised before this one finishes.
     */
    val chatUserList: MutableLiveData<MutableList<ChatUserInfo>> by lazy {
        MutableLiveData(buildUserRoleList())
    }
    /**
     * Set to true whenever a chat entry is added or refreshed through addOrUpdateUser or
     * ensureUserInList; callers observe it through dirtyFlag.
     */
    private val dirty = MutableLiveData<Boolean>()

    /**
     * An empty stored list yields a fresh ChatRoleResponse instead of passing the stored object
     * through filterNsfw.
     */
    private fun loadUserRoles(): ChatRoleResponse {
        val store = UserStore
        val userRoles = store.getUserRoles()
        return if (userRoles.chatList.isNotEmpty()) {
            filterNsfw(userRoles)
        } else {
            ChatRoleResponse()
        }
    }

    /**
     * Merges the server's custom roles into the local list by roleId and then persists and posts
     * the result. Errors from the flow are swallowed by catch, and runCatching drops any failure
     * inside the merge. For example, local [A, B] with remote [B, C] gives [A, B, C], and the
     * local B is kept.
     */
    private suspend fun requestRemoteCustomRole() {
        ChatRepository.provide().fetchCustomRoleList().catch {}.collect {
            runCatching {
                DevEvents.reportCustomRoleInfo("request_remote", it.chatList.size)
                val newCustomRoleList = mutableListOf<RoleItem>()
                // A missing value is treated as an empty list, so every remote role is then added.
                val list = customRoleList.value ?: ArrayList()
                newCustomRoleList.addAll(list)
                it.chatList.forEach { remoteRole ->
                    val any = list.find { localRole ->
                        localRole.roleId == remoteRole.roleId
                    }
                    // Only remote ids absent locally are appended, so an existing local copy
                    // always wins over the server version.
                    if (any == null) {
                        // find a new remote role
                        remoteRole.customRole = true
                        newCustomRoleList.add(remoteRole)
                    }
                }
                // Every entry, including older local ones, is flagged as custom before saving.
                for (customRole in newCustomRoleList) {
                    customRole.customRole = true
                }
                // Copies are saved and posted, so later edits to newCustomRoleList cannot reach
                // the stored or observed list.
                UserStore.saveCustomRoles(ChatRoleResponse(ArrayList(newCustomRoleList)))
                customRoleList.postValue(ArrayList(newCustomRoleList))
            }
        }
    }

    /**
     * Loads stored chat entries, makes sure the default entry exists, attaches role details from
     * the listed and custom role lists, and sorts the result. Each enrichment pass has its own try
     * block, so a failure is reported to Crashlytics and the rest of the build still runs.
     */
    private fun buildUserRoleList(): MutableList<ChatUserInfo> {
        val userInfoList = UserStore.getChatUsers().getUsers()
        // Adds the default entry when storage lacks it, so the list is never without it.
        val any = userInfoList.find { it.roleId() == "30784561" }
        if (any == null) {
            userInfoList.add(defaultUserInfo())
        }
        try {
            val roleList = userRoleList.value
            if (roleList != null) {
                // The default entry always gets its role from the bundled asset; every other entry
                // takes the first listed role with a matching id.
                userInfoList.forEach { userInfo ->
                    if (userInfo.roleId() == "30784561") {
                        userInfo.updateChatRole(loadDefaultRole())
                    } else {
                        for (roleItem in roleList) {
                            if (userInfo.roleId() == roleItem.roleId) {
                                userInfo.updateChatRole(roleItem)
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        // This pass runs after the listed roles, so a custom role with the same id overrides the
        // listed one; updatedCount counts the entries matched here.
        try {
            var updatedCount = 0
            val customRoles = customRoleList.value
            if (customRoles != null) {
                userInfoList.forEach { userInfo ->
                    for (roleItem in customRoles) {
                        if (userInfo.roleId() == roleItem.roleId) {
                            updatedCount++
                            userInfo.updateChatRole(roleItem)
                            break
                        }
                    }
                }
            }
            DevEvents.reportCustomRoleInfo("chat_custom_role_list", updatedCount)
        } catch (e: Throwable) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        // Sorting here gives the initial LiveData value the same order that every later mutation
        // keeps.
        sortUserList(userInfoList)
        return userInfoList
    }

    // Larger sort value first, ties broken by the larger secondary key
    private fun compareUserInfos(
        a: ChatUserInfo,
        b: ChatUserInfo
    ): Int {
        // Sorts by initPoint first, then by newest message. For example, points 20 and 10 return
        // -1, so 20 comes first; with equal points, the later lastMessageTime comes first.
        return if (a.initPoint() > b.initPoint()) {
            -1
        } else if (a.initPoint() < b.initPoint()) {
            1
        } else if (a.lastMessageTime() > b.lastMessageTime()) {
            -1
        } else if (a.lastMessageTime() < b.lastMessageTime()) {
            1
        } else {
            0
        }
    }

    /**
     * Reads stored custom roles as they are, with no NSFW filtering, and reports their count.
     */
    private fun loadCustomRoles(): ChatRoleResponse {
        val store = UserStore
        val customRoles = store.getCustomRoles()
        DevEvents.reportCustomRoleInfo("custom_role_list", customRoles.chatList.size)
        return customRoles
    }

    /**
     * Does nothing if the list is not loaded or the id is absent.
     */
    fun removeUserRole(roleId: String) {
        val userList = chatUserList.value ?: return
        val any = userList.find { it.roleId() == roleId } ?: return
        // clearUnread already posts and saves once; the removal below posts and saves a second
        // time without the entry.
        clearUnread(roleId)
        userList.remove(any)
        chatUserList.postValue(userList)
        val store = UserStore
        store.saveChatUsers(ChatUserList(userList))
    }

    fun findUserInfo(id: String): ChatUserInfo? {
        val userList = chatUserList.value ?: return null
        return userList.find { it.roleId() == id }
    }

    /**
     * Resets the unread count of one entry to zero and persists the list; an unknown id is
     * ignored.
     */
    fun clearUnread(roleId: String) {
        val userList = chatUserList.value ?: return
        val find = userList.find { it.roleId() == roleId } ?: return
        find.updateUnreadCount(0)
        chatUserList.postValue(userList)
        val store = UserStore
        store.saveChatUsers(ChatUserList(userList))
    }

    /**
     * Removes by roleId rather than by identity. Failures are swallowed by runCatching.
     */
    fun removeCustomRole(roleItem: RoleItem) {
        runCatching {
            val list = customRoleList.value ?: return
            val find = list.find { it.roleId == roleItem.roleId }
            if (find != null) {
                list.remove(find)
            }
            // Saving and posting happen even when no matching role was found.
            UserStore.saveCustomRoles(ChatRoleResponse(ArrayList(list)))
            customRoleList.postValue(list)
            DevEvents.reportCustomRoleInfo("delete_custom_role", list.size, roleItem.roleId)
        }
    }

    /**
     * Dropping initPoint to 0 moves the entry back among unpinned entries, which are ordered by
     * message time.
     */
    fun unpinUser(userInfo: ChatUserInfo) {
        val userList = chatUserList.value ?: return
        userInfo.updateInitPoint(0)
        sortUserList(userList)
        chatUserList.postValue(userList)
        val store = UserStore
        store.saveChatUsers(ChatUserList(userList))
    }

    /**
     * The new role is placed first, ahead of existing custom roles; duplicate ids are not checked.
     */
    fun addCustomRole(roleItem: RoleItem) {
        runCatching {
            val list = ArrayList<RoleItem>()
            list.add(roleItem)
            val customList = customRoleList.value
            if (customList != null) {
                list.addAll(customList)
            }
            UserStore.saveCustomRoles(ChatRoleResponse(ArrayList(list)))
            customRoleList.postValue(list)
            DevEvents.reportCustomRoleInfo("add_custom_role", list.size)
        }
    }

    /**
     * Pins by giving the entry a point above every current one. For example, points 0, 10 and 20
     * give the pinned entry 30, so the most recently pinned entry sorts first.
     */
    fun pinUser(userInfo: ChatUserInfo) {
        val userList = chatUserList.value ?: return
        var maxInitPoint = 0

        for (userItem in userList) {
            val tmp = userItem.initPoint()
            maxInitPoint = max(maxInitPoint, tmp)
        }
        userInfo.updateInitPoint(maxInitPoint + 10)
        sortUserList(userList)
        chatUserList.postValue(userList)
        val store = UserStore
        store.saveChatUsers(ChatUserList(userList))
    }

    /**
     * Builds the entry for the fixed default id from the bundled role, using its prologue text as
     * the last message and the current time for both timestamps.
     */
    fun defaultUserInfo(): ChatUserInfo {
        val defaultRole = loadDefaultRole()
        return ChatUserInfo(
            roleId = "30784561",
            lastMessageTime = System.currentTimeMillis(),
            lastMessage = defaultRole.prologue.text,
            createTime = System.currentTimeMillis(),
            chatRole = defaultRole,
        )
    }

    /**
     * Updates the matching chat entry's role and then replaces the stored custom role with the
     * same id. If no stored custom role matches, the list is saved unchanged.
     */
    fun updateCustomRole(roleItem: RoleItem) {
        val userList = chatUserList.value
        if (userList != null) {
            val userInfo = userList.find { it.roleId() == roleItem.roleId }
            userInfo?.updateChatRole(roleItem)
            chatUserList.postValue(userList)
        }
        runCatching {
            // This return leaves updateCustomRole itself, because runCatching is inline; the chat
            // entry update above has already been posted.
            val list = customRoleList.value ?: return
            val index = list.indexOfFirst { it.roleId == roleItem.roleId }
            if (index >= 0) {
                list[index] = roleItem
            }
            UserStore.saveCustomRoles(ChatRoleResponse(ArrayList(list)))
            customRoleList.postValue(list)
            DevEvents.reportCustomRoleInfo("update_custom_role", list.size, roleItem.roleId)
        }
    }

    /**
     * Reads the default role from the bundled JSON asset. If opening or parsing fails, it returns
     * a RoleItem that carries only the fixed id.
     */
    fun loadDefaultRole(): RoleItem {
        var defaultRole = RoleItem("30784561")
        runCatching {
            val open = BaseApplication.appContext.assets.open("default_gpt.json")
            val bytesContent = open.use { it.readBytes() }
            val jsonContent = String(bytesContent, Charsets.UTF_8)
            defaultRole = GsonUtils.fromJson(jsonContent, RoleItem::class.java)
        }
        return defaultRole
    }

    fun findChatRole(id: String): RoleItem? {
        val roleList = userRoleList.value ?: return null
        return roleList.find { it.roleId == id }
    }

    /**
     * Records a new message on an existing entry and re-sorts, so the entry moves by its new time.
     * An unknown id is ignored.
     */
    fun updateLastMessage(roleId: String, lastMessage: String, lastMessageTime: Long, unreadThisTime: Int, state: String = "success") {
        val userList = chatUserList.value ?: return
        val find = userList.find { it.roleId() == roleId } ?: return
        find.updateLastMessage(lastMessage)
        find.updateLastMessageTime(lastMessageTime)
        // Unread counts accumulate; for example, 2 unread plus unreadThisTime 3 stores 5.
        find.updateUnreadCount(find.unreadCount() + unreadThisTime)
        find.updateState(state)
        sortUserList(userList)
        chatUserList.postValue(userList)
        val store = UserStore
        store.saveChatUsers(ChatUserList(userList))
    }

    fun dirtyFlag(): MutableLiveData<Boolean> {
        return dirty
    }

    /**
     * Looks only in the custom role list, unlike findChatRole, which searches the listed roles.
     */
    fun findUserRole(id: String): RoleItem? {
        val roleList = customRoleList.value ?: return null
        return roleList.find { it.roleId == id }
    }

    /**
     * Adds an entry for the role or refreshes an existing one. A null lastMessage on an existing
     * entry changes nothing, but the list is still sorted, saved and posted and dirty is set.
     */
    fun addOrUpdateUser(roleItem: RoleItem, lastMessage: String?, unreadThisTime: Int) {
        val userList = chatUserList.value ?: return
        val existing = userList.find { it.roleId() == roleItem.roleId }

        if (existing == null) {
            userList.add(
                ChatUserInfo(
                    roleId = roleItem.roleId,
                    lastMessageTime = System.currentTimeMillis(),
                    lastMessage = lastMessage ?: "",
                    createTime = System.currentTimeMillis(),
                    unreadCount = unreadThisTime,
                    chatRole = roleItem
                )
            )
        } else {
            if (lastMessage != null) {
                existing.updateLastMessage(lastMessage)
                // The time is taken when this call runs, not from any message timestamp.
                existing.updateLastMessageTime(System.currentTimeMillis())
                existing.updateUnreadCount(existing.unreadCount() + unreadThisTime)
            }
        }

        sortUserList(userList)
        val store = UserStore
        store.saveChatUsers(ChatUserList(userList))
        chatUserList.postValue(userList)
        dirty.postValue(true)
    }

    /**
     * Adds a role's entry seeded with its prologue when missing; an existing entry is left as it
     * is.
     */
    fun ensureUserInList(roleItem: RoleItem) {
        val userList = chatUserList.value ?: return
        val existing = userList.find { it.roleId() == roleItem.roleId }

        if (existing == null) {
            userList.add(
                ChatUserInfo(
                    roleId = roleItem.roleId,
                    lastMessageTime = System.currentTimeMillis(),
                    lastMessage = roleItem.prologue.text,
                    createTime = System.currentTimeMillis(),
                    chatRole = roleItem
                )
            )
            // Only an added entry is persisted; sorting, posting and the dirty flag still happen
            // in both cases.
            val store = UserStore
            store.saveChatUsers(ChatUserList(userList))
        }

        sortUserList(userList)
        chatUserList.postValue(userList)
        dirty.postValue(true)
    }

    fun saveRoleResponse(data: ChatRoleResponse) {
        val store = UserStore
        store.saveUserRoles(data)
    }

    /**
     * Chooses between three paths. With no local custom roles, it marks them synced and fetches
     * from the server. If they are already synced, it only fetches. Otherwise it first uploads the
     * local role ids and fetches only after that call emits.
     */
    fun syncCustomRoleList() {
        scope.launch(Dispatchers.IO) {
            val store = UserStore
            val customRoles = store.getCustomRoles()
            if (customRoles.chatList.isEmpty()) {
                store.setCustomRolesSynced(true)
                requestRemoteCustomRole()
                return@launch
            }

            if (store.isCustomRolesSynced()) {
                requestRemoteCustomRole()
                return@launch
            }

            val customRoleItems = mutableListOf<RoleItem>()
            // Request body carrying the ids of the locally stored custom roles
            val syncRequest = SyncCustomRoleParams()
            for (roleItem in customRoles.chatList) {
                customRoleItems.add(roleItem)
                syncRequest.roleIdList().add(roleItem.roleId)
            }
            // If the upload fails, catch swallows the error, nothing is collected, the synced flag
            // stays unset and the upload is tried again on the next call.
            ChatRepository.provide().syncUsedCustomRoles(syncRequest).catch {}.collect {
                DevEvents.reportCustomRoleInfo("sync_custom_role", customRoleItems.size)
                store.setCustomRolesSynced(true)
                requestRemoteCustomRole()
            }
        }
    }

    /**
     * True only for the two fixed ids compared here.
     */
    fun isSpecialRole(roleId: String): Boolean {
        return roleId == "30784560" || roleId == "30784561"
    }

    /**
     * Fetches listed roles on a new IO scope and, when the response is non-empty, filters it,
     * hands it to RoleAnimationManager, stores it, refreshes matching chat entries in place and
     * posts both lists. An empty response changes nothing.
     */
    fun requestRecommendRoleList() {
        CoroutineScope(Dispatchers.IO).launch {
            ChatRepository.provide().fetchRecommendRoleList().catch {}
                .collect {
                    if (it.chatList.isNotEmpty()) {
                        val chatRoleResponse = filterNsfw(it)
                        RoleAnimationManager.setQueue(chatRoleResponse.chatList)
                        saveRoleResponse(chatRoleResponse)
                        val list = chatUserList.value
                        if (list != null) {
                            chatRoleResponse.chatList.forEach { roleItem ->
                                for (userItem in list) {
                                    if (roleItem.roleId == userItem.roleId()) {
                                        userItem.updateChatRole(roleItem)
                                        break
                                    }
                                }
                            }
                        }
                        userRoleList.postValue(chatRoleResponse.chatList)
                        // The same list object is posted again so that observers see the role
                        // updates made in place above.
                        chatUserList.postValue(chatUserList.value)
                    }
                }
        }
    }

    /**
     * Returns the role attached to the user's chat entry, which may differ from the listed or
     * custom copy.
     */
    fun findChatRoleOfUser(id: String): RoleItem? {
        val userList = chatUserList.value ?: return null
        return userList.find { it.roleId() == id }?.chatRole()
    }

    /**
     * Filters in place: when review mode is on, the NSFW roles are removed from data.chatList
     * itself, and the same object is returned.
     */
    fun filterNsfw(data: ChatRoleResponse): ChatRoleResponse {
        if (ReviewMode.isEnabled()) {
            val mutableList = mutableListOf<RoleItem>()
            data.chatList.forEach {
                if (!it.isNsfw) {
                    mutableList.add(it)
                }
            }
            data.chatList.clear()
            data.chatList.addAll(mutableList)
        }
        return data
    }

    /**
     * A null list is ignored; otherwise it sorts in place with compareUserInfos, pinned and newest
     * entries first.
     */
    private fun sortUserList(list: MutableList<ChatUserInfo>?) {
        if (list == null) return
        Collections.sort(list) { b, c ->
            compareUserInfos(b, c)
        }
    }

    /**
     * The role of roleId: the one the user chats with, else the listed or custom role of that id;
     * null when none is known (the chat gallery and the custom-role screen look roles up so).
     */
    fun findRole(id: String): RoleItem? = findChatRoleOfUser(id) ?: findChatRole(id) ?: findUserRole(id)
}
