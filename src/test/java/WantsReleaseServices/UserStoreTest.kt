package WantsReleaseServices

import BasalSuffixGrandson.ChatUserList
import BasalSuffixGrandson.ChatUserInfo
import BasalSuffixGrandson.RoleBackground
import BasalSuffixGrandson.RoleDraft
import CallsBankersDeparture.SpUtils
import DaldeVik.LoginResponse
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.model.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user/settings store and the role draft store, over the app's key-value store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserStoreTest {

    private val store = UserStore

    @Before
    fun bindToThisTestsApp() {
        // Binds the static store to this test's application, so each test starts from empty prefs.
        SpUtils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun profileStartsUnsetAndKeepsWhatIsSaved() {
        assertEquals("", store.nickname)
        assertEquals(-1, store.gender)
        assertEquals(-1, store.getPronoun())
        assertEquals(emptyList<String>(), store.interestIds())

        store.saveNickname("Ann")
        store.saveGender(Gender.FEMALE.value)
        store.savePronoun(Gender.MALE.value)
        store.saveAvatar("https://cdn.example/a.png")
        store.saveInterestIds("sports,music")

        assertEquals("Ann", store.nickname)
        assertEquals(Gender.FEMALE.value, store.gender)
        assertEquals(Gender.MALE.value, store.getPronoun())
        assertEquals("https://cdn.example/a.png", store.getAvatar())
        assertEquals(listOf("sports", "music"), store.interestIds())

        store.saveInterestIds("")
        assertEquals(emptyList<String>(), store.interestIds())
    }

    @Test
    fun darkModeIsOnByDefaultAndIsTheKeyBaseActivityReads() {
        assertTrue(store.darkMode)
        store.darkMode = false
        assertFalse(SpUtils.getBoolean("sp_key_main_dark_mode", true))
        assertFalse(store.darkMode)
    }

    @Test
    fun firstOpenTimeIsRecordedOnce() {
        assertEquals(-1L, store.getFirstOpenTime())
        val before = System.currentTimeMillis()
        store.saveFirstOpenTime()
        val recorded = store.getFirstOpenTime()
        assertTrue(recorded in before..System.currentTimeMillis())
    }

    @Test
    fun signInAnswerIsKeptUntilLogoutRemovesIt() {
        assertEquals("", store.getLoginInfo().userId())
        store.saveLoginInfo(LoginResponse(uid = "u1", token = "t1"))
        assertEquals("u1", store.getLoginInfo().userId())
        // ChatConfigManager's logout removes this key.
        SpUtils.remove("sp_key_main_login_user_info")
        assertEquals("", store.getLoginInfo().userId())
    }

    @Test
    fun chatListRoundTripsAsACopy() {
        val role = RoleItem("r1", roleName = "Mia")
        val entries = mutableListOf(
            ChatUserInfo(roleId = "r1", lastMessageTime = 5, lastMessage = "hi", chatRole = role, unreadCount = 2)
        )
        store.saveChatUsers(ChatUserList(entries))
        entries.clear()

        val stored = store.getChatUsers().getUsers()
        assertEquals(1, stored.size)
        assertEquals("r1", stored[0].roleId())
        assertEquals(2, stored[0].unreadCount())
        assertEquals("Mia", stored[0].chatRole()?.roleName)
        // Each read is a new list: changing it changes nothing stored until it is saved.
        stored.clear()
        assertEquals(1, store.getChatUsers().getUsers().size)
    }

    @Test
    fun roleBackgroundsAndRoleListsRoundTrip() {
        val backgrounds = store.getRoleBackgrounds()
        assertTrue(backgrounds.backgroundsByRoleId().isEmpty())
        backgrounds.backgroundsByRoleId()["r1"] = RoleBackground(imageUrl = "a.png", animationUrl = "a.mp4", isVip = true)
        store.saveRoleBackgrounds(backgrounds)
        val read = store.getRoleBackgrounds().backgroundsByRoleId()["r1"]
        assertEquals(RoleBackground(imageUrl = "a.png", animationUrl = "a.mp4", isVip = true), read)
        assertNotSame(backgrounds.backgroundsByRoleId()["r1"], read)

        store.saveUserRoles(ChatRoleResponse(arrayListOf(RoleItem("b1"))))
        store.saveCustomRoles(ChatRoleResponse(arrayListOf(RoleItem("c1", customRole = true))))
        assertEquals(listOf("b1"), store.getUserRoles().chatList.map { it.roleId })
        assertEquals(listOf("c1"), store.getCustomRoles().chatList.map { it.roleId })
        assertTrue(store.getCustomRoles().chatList[0].isCustomRole)
    }

    @Test
    fun refreshingTheServiceMarksCustomRolesForTheNextSync() {
        assertFalse(store.isCustomRolesSynced())
        store.setCustomRolesSynced(true)
        assertTrue(store.isCustomRolesSynced())
        ServiceRefresher.refresh()
        assertFalse(store.isCustomRolesSynced())
    }

    @Test
    fun roleDraftIsKeptUntilCleared() {
        assertEquals(RoleDraft(), RoleDraftRepository.load())
        val draft = RoleDraft(roleName = "Kai", greeting = "Hello", tag = "friend")
        RoleDraftRepository.save(draft)
        assertEquals(draft, RoleDraftRepository.load())
        RoleDraftRepository.clear()
        assertEquals(RoleDraft(), RoleDraftRepository.load())
    }
}
