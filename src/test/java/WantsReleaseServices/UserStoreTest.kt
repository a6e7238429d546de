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
        assertEquals(-1, store.PlaysRestoreThousands())
        assertEquals(emptyList<String>(), store.interestIds())

        store.EmailInsetsEmbedding("Ann")
        store.FtoExtentsTargeted(Gender.FEMALE.value)
        store.PackStylingAffected(Gender.MALE.value)
        store.GameNewtonsJavanese("https://cdn.example/a.png")
        store.HelpProfileObservation("sports,music")

        assertEquals("Ann", store.nickname)
        assertEquals(Gender.FEMALE.value, store.gender)
        assertEquals(Gender.MALE.value, store.PlaysRestoreThousands())
        assertEquals("https://cdn.example/a.png", store.AwakePersonExposure())
        assertEquals(listOf("sports", "music"), store.interestIds())

        store.HelpProfileObservation("")
        assertEquals(emptyList<String>(), store.interestIds())
    }

    @Test
    fun darkModeIsOnByDefaultAndIsTheKeyBaseActivityReads() {
        assertTrue(store.darkMode)
        store.darkMode = false
        assertFalse(SpUtils.HomeBundleGranularity("sp_key_main_dark_mode", true))
        assertFalse(store.darkMode)
    }

    @Test
    fun firstOpenTimeIsRecordedOnce() {
        assertEquals(-1L, store.HeapStaticVisibility())
        val before = System.currentTimeMillis()
        store.CtPausingDominant()
        val recorded = store.HeapStaticVisibility()
        assertTrue(recorded in before..System.currentTimeMillis())
    }

    @Test
    fun signInAnswerIsKeptUntilLogoutRemovesIt() {
        assertEquals("", store.NodesGuidedHorizontally().FormsIterateEnumeration())
        store.TonsAdvanceJavanese(LoginResponse(uid = "u1", token = "t1"))
        assertEquals("u1", store.NodesGuidedHorizontally().FormsIterateEnumeration())
        // ChatConfigManager's logout removes this key.
        SpUtils.IxvoVel("sp_key_main_login_user_info")
        assertEquals("", store.NodesGuidedHorizontally().FormsIterateEnumeration())
    }

    @Test
    fun chatListRoundTripsAsACopy() {
        val role = RoleItem("r1", roleName = "Mia")
        val entries = mutableListOf(
            ChatUserInfo(roleId = "r1", lastMessageTime = 5, lastMessage = "hi", chatRole = role, unreadCount = 2)
        )
        store.AwayPercentAnniversary(ChatUserList(entries))
        entries.clear()

        val stored = store.FormsIterateEnumeration().IxvoVel()
        assertEquals(1, stored.size)
        assertEquals("r1", stored[0].FormsIterateEnumeration())
        assertEquals(2, stored[0].UnionUnknownSubstitute())
        assertEquals("Mia", stored[0].IdiomIssuingKilocalorie()?.roleName)
        // Each read is a new list: changing it changes nothing stored until it is saved.
        stored.clear()
        assertEquals(1, store.FormsIterateEnumeration().IxvoVel().size)
    }

    @Test
    fun roleBackgroundsAndRoleListsRoundTrip() {
        val backgrounds = store.RanInvalidTerminated()
        assertTrue(backgrounds.IxvoVel().isEmpty())
        backgrounds.IxvoVel()["r1"] = RoleBackground(imageUrl = "a.png", animationUrl = "a.mp4", isVip = true)
        store.BevelClosingVariables(backgrounds)
        val read = store.RanInvalidTerminated().IxvoVel()["r1"]
        assertEquals(RoleBackground(imageUrl = "a.png", animationUrl = "a.mp4", isVip = true), read)
        assertNotSame(backgrounds.IxvoVel()["r1"], read)

        store.ApplyClientPrioritizes(ChatRoleResponse(arrayListOf(RoleItem("b1"))))
        store.PairsMergingActivity(ChatRoleResponse(arrayListOf(RoleItem("c1", customRole = true))))
        assertEquals(listOf("b1"), store.UserOuncesTruncates().chatList.map { it.roleId })
        assertEquals(listOf("c1"), store.TrashConfirmClusters().chatList.map { it.roleId })
        assertTrue(store.TrashConfirmClusters().chatList[0].isCustomRole)
    }

    @Test
    fun refreshingTheServiceMarksCustomRolesForTheNextSync() {
        assertFalse(store.MucusPronounSubsequent())
        store.TrashIssuedEndpoints(true)
        assertTrue(store.MucusPronounSubsequent())
        ServiceRefresher.refresh()
        assertFalse(store.MucusPronounSubsequent())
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
