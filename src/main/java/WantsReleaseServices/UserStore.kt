package WantsReleaseServices

import BasalSuffixGrandson.ChatUserList
import BasalSuffixGrandson.LauncherIcon
import BasalSuffixGrandson.RoleBackgroundSettings
import CallsBankersDeparture.SpUtils
import DaldeVik.LoginResponse
import com.caldetec.chat.data.response.AutoFaqListResponse
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.UserFaqListResponse
import com.caldetec.chat.data.response.VipStatusResponse
import com.caldetec.chat.model.LocalVideoSaveVo

/**
 * The user's profile and the app's settings and local lists, kept in the app's key-value store
 * (SpUtils) so they outlive the process. Objects are kept as JSON; each getter reads
 * the stored value and each setter writes it at once.
 */
object UserStore {

    private const val KEY_NICKNAME = "sp_key_main_user_nickname"
    private const val KEY_AVATAR = "sp_key_main_user_avatar"
    private const val KEY_GENDER = "sp_key_main_user_gender"
    private const val KEY_PRONOUN = "sp_key_main_user_pronoun"
    private const val KEY_INTERESTS = "sp_key_main_user_interests"
    /** The sign-in answer; ChatConfigManager removes this key on logout. */
    private const val KEY_LOGIN_INFO = "sp_key_main_login_user_info"
    private const val KEY_VIP_INFO = "sp_key_main_vip_info"
    /** Also read straight from the store by BaseActivity, with the same default (true). */
    private const val KEY_DARK_MODE = "sp_key_main_dark_mode"
    private const val KEY_TRANSLATION = "sp_key_main_translation"
    private const val KEY_AUTO_SAY_HI = "sp_key_main_auto_say_hi"
    private const val KEY_SETUP_DONE = "sp_key_main_setup_done"
    private const val KEY_SETUP_ROLE_ID = "sp_key_main_setup_role_id"
    private const val KEY_LAUNCH_COUNT = "sp_key_main_launch_count"
    private const val KEY_FIRST_OPEN_TIME = "sp_key_main_first_open_time"
    private const val KEY_AI_MODEL = "sp_key_main_ai_model"
    private const val KEY_LAUNCHER_INDEX = "sp_key_main_launcher_index"
    private const val KEY_APP_RATED = "sp_key_main_app_rated"
    private const val KEY_GALLERY_GUIDE_SHOWN = "sp_key_main_gallery_guide_shown"
    private const val KEY_VIDEO_BACKGROUND = "sp_key_main_video_background"
    private const val KEY_MEMORY_GUIDE_COUNT = "sp_key_main_memory_guide_count"
    private const val KEY_SAVED_VIDEOS = "sp_key_main_saved_videos"
    private const val KEY_FEEDBACK_READ_TIME = "sp_key_main_feedback_read_time"
    private const val KEY_FEEDBACK_QUIT_TIP = "sp_key_main_feedback_quit_tip"
    private const val KEY_AUTO_FAQ = "sp_key_main_auto_faq"
    private const val KEY_FAQ = "sp_key_main_faq"
    private const val KEY_ROLE_BACKGROUNDS = "sp_key_main_role_backgrounds"
    private const val KEY_USER_ROLES = "sp_key_main_user_roles"
    private const val KEY_CUSTOM_ROLES = "sp_key_main_custom_roles"
    private const val KEY_CUSTOM_ROLES_SYNCED = "sp_key_main_custom_roles_synced"
    private const val KEY_CHAT_USERS = "sp_key_main_chat_users"

    /** Stands for "not chosen yet" in gender and pronoun, outside every Gender value. */
    private const val UNSET = -1

    private fun <T> read(key: String, defValue: T, cls: Class<T>): T =
        SpUtils.getObject(key, defValue, cls)

    private fun write(key: String, value: Any) {
        SpUtils.putObject(key, value, true)
    }

    // The user's profile

    /** The user's name; "" until one is saved. */
    val nickname: String
        get() = SpUtils.getString(KEY_NICKNAME, "")

    fun saveNickname(name: String) {
        SpUtils.put(KEY_NICKNAME, name)
    }

    /** The user's avatar: an uploaded image's address or a built-in avatar's key; "" for none. */
    fun getAvatar(): String = SpUtils.getString(KEY_AVATAR, "")

    fun saveAvatar(avatar: String) {
        SpUtils.put(KEY_AVATAR, avatar)
    }

    /** The user's gender, a com.caldetec.chat.model.Gender value; -1 until chosen. */
    val gender: Int
        get() = SpUtils.getInt(KEY_GENDER, UNSET)

    fun saveGender(gender: Int) {
        SpUtils.put(KEY_GENDER, gender)
    }

    /**
     * The pronoun the user wants roles to use, a Gender value (it also picks which roles are
     * recommended); -1 until chosen.
     */
    fun getPronoun(): Int = SpUtils.getInt(KEY_PRONOUN, UNSET)

    fun savePronoun(pronoun: Int) {
        SpUtils.put(KEY_PRONOUN, pronoun)
    }

    /** Saves the ids of the user's interests, joined by ","; "" clears them. */
    fun saveInterestIds(interestIds: String) {
        SpUtils.put(KEY_INTERESTS, interestIds)
    }

    /** The ids of the user's interests, in the order saved; empty when none are. */
    fun interestIds(): List<String> =
        SpUtils.getString(KEY_INTERESTS, "")
            .split(",")
            .filter { it.isNotEmpty() }

    /** The answer of the user's last Google or Facebook sign-in; an empty one (uid "") before. */
    fun getLoginInfo(): LoginResponse =
        read(KEY_LOGIN_INFO, LoginResponse(), LoginResponse::class.java)

    fun saveLoginInfo(signIn: LoginResponse) {
        write(KEY_LOGIN_INFO, signIn)
    }

    /** The VIP status the server last reported; not VIP before any report. */
    val vipInfo: VipStatusResponse
        get() = read(KEY_VIP_INFO, VipStatusResponse(), VipStatusResponse::class.java)

    fun saveVipInfo(info: VipStatusResponse) {
        write(KEY_VIP_INFO, info)
    }

    // Settings

    /** Night mode; on until the user turns it off. */
    var darkMode: Boolean
        get() = SpUtils.getBoolean(KEY_DARK_MODE, true)
        set(value) {
            SpUtils.put(KEY_DARK_MODE, value)
        }

    /** Whether role answers are shown translated; off by default. */
    var translationEnabled: Boolean
        get() = SpUtils.getBoolean(KEY_TRANSLATION, false)
        set(value) {
            SpUtils.put(KEY_TRANSLATION, value)
        }

    /** Whether roles greet the user first (a VIP option); off by default. */
    var autoSayHi: Boolean
        get() = SpUtils.getBoolean(KEY_AUTO_SAY_HI, false)
        set(value) {
            SpUtils.put(KEY_AUTO_SAY_HI, value)
        }

    /** Whether roles' animated (video) backgrounds play; off by default. */
    fun isVideoBackgroundEnabled(): Boolean = SpUtils.getBoolean(KEY_VIDEO_BACKGROUND, false)

    fun setVideoBackgroundEnabled(on: Boolean) {
        SpUtils.put(KEY_VIDEO_BACKGROUND, on)
    }

    /** The index of the app icon in use (LauncherIcon); 0 is the default icon. */
    fun getLauncherIndex(): Int = SpUtils.getInt(KEY_LAUNCHER_INDEX, 0)

    /** The AI model the chat stream asks for; "" lets the server choose. */
    fun getAiModel(): String = SpUtils.getString(KEY_AI_MODEL, "")

    // App state

    /** Whether the user has finished the first-run setup (or signed in from it). */
    fun isSetupDone(): Boolean = SpUtils.getBoolean(KEY_SETUP_DONE, false)

    fun setSetupDone(done: Boolean) {
        SpUtils.put(KEY_SETUP_DONE, done)
    }

    /** The id of the role picked during setup; "" when none is. */
    fun getSetupRoleId(): String = SpUtils.getString(KEY_SETUP_ROLE_ID, "")

    fun saveSetupRoleId(roleId: String) {
        SpUtils.put(KEY_SETUP_ROLE_ID, roleId)
    }

    /** Counts one more launch of the app. */
    fun incrementLaunchCount() {
        SpUtils.put(KEY_LAUNCH_COUNT, SpUtils.getInt(KEY_LAUNCH_COUNT, 0) + 1)
    }

    /** When the user first opened the app, in milliseconds; -1 until CtPausingDominant records it. */
    fun getFirstOpenTime(): Long = SpUtils.getLong(KEY_FIRST_OPEN_TIME, -1L)

    /** Records now as the time of the first open. */
    fun saveFirstOpenTime() {
        SpUtils.put(KEY_FIRST_OPEN_TIME, System.currentTimeMillis())
    }

    /** Records that the user rated the app (or was sent to rate it). */
    fun setAppRated(rated: Boolean) {
        SpUtils.put(KEY_APP_RATED, rated)
    }

    /** Whether the chat-background guide was shown once. */
    fun isGalleryGuideShown(): Boolean = SpUtils.getBoolean(KEY_GALLERY_GUIDE_SHOWN, false)

    fun setGalleryGuideShown(shown: Boolean) {
        SpUtils.put(KEY_GALLERY_GUIDE_SHOWN, shown)
    }

    /** How many times the role-memory guide has been shown. */
    fun getMemoryGuideCount(): Int = SpUtils.getInt(KEY_MEMORY_GUIDE_COUNT, 0)

    fun saveMemoryGuideCount(count: Int) {
        SpUtils.put(KEY_MEMORY_GUIDE_COUNT, count)
    }

    /** The role videos saved to the device, by video address. */
    fun getSavedVideos(): LocalVideoSaveVo = read(KEY_SAVED_VIDEOS, LocalVideoSaveVo(), LocalVideoSaveVo::class.java)

    fun saveSavedVideos(saved: LocalVideoSaveVo) {
        write(KEY_SAVED_VIDEOS, saved)
    }

    /** Records when the user last saw the feedback chat, in seconds. */
    fun saveFeedbackReadTime(seconds: Long) {
        SpUtils.put(KEY_FEEDBACK_READ_TIME, seconds)
    }

    /** Records whether leaving the feedback chat should ask first. */
    fun setFeedbackQuitTip(ask: Boolean) {
        SpUtils.put(KEY_FEEDBACK_QUIT_TIP, ask)
    }

    // Cached server lists

    /** The feedback page's quick questions as last fetched; empty before. */
    fun getAutoFaq(): AutoFaqListResponse =
        read(KEY_AUTO_FAQ, AutoFaqListResponse(), AutoFaqListResponse::class.java)

    fun saveAutoFaq(faq: AutoFaqListResponse) {
        write(KEY_AUTO_FAQ, faq)
    }

    /** The FAQ as last fetched; empty before. */
    fun getFaqList(): UserFaqListResponse =
        read(KEY_FAQ, UserFaqListResponse(), UserFaqListResponse::class.java)

    fun saveFaqList(faq: UserFaqListResponse) {
        write(KEY_FAQ, faq)
    }

    // Roles and chats

    /** Every role's chosen chat background. */
    fun getRoleBackgrounds(): RoleBackgroundSettings =
        read(KEY_ROLE_BACKGROUNDS, RoleBackgroundSettings(), RoleBackgroundSettings::class.java)

    fun saveRoleBackgrounds(backgrounds: RoleBackgroundSettings) {
        write(KEY_ROLE_BACKGROUNDS, backgrounds)
    }

    /** The built-in roles recommended to the user, as last saved. */
    fun getUserRoles(): ChatRoleResponse = read(KEY_USER_ROLES, ChatRoleResponse(), ChatRoleResponse::class.java)

    fun saveUserRoles(roles: ChatRoleResponse) {
        write(KEY_USER_ROLES, roles)
    }

    /** The roles the user created, as last saved. */
    fun getCustomRoles(): ChatRoleResponse = read(KEY_CUSTOM_ROLES, ChatRoleResponse(), ChatRoleResponse::class.java)

    fun saveCustomRoles(roles: ChatRoleResponse) {
        write(KEY_CUSTOM_ROLES, roles)
    }

    /** Whether the local custom roles have been reported to the server (see ServiceRefresher). */
    fun isCustomRolesSynced(): Boolean = SpUtils.getBoolean(KEY_CUSTOM_ROLES_SYNCED, false)

    fun setCustomRolesSynced(synced: Boolean) {
        SpUtils.put(KEY_CUSTOM_ROLES_SYNCED, synced)
    }

    /** The chat list, as last saved. */
    fun getChatUsers(): ChatUserList =
        read(KEY_CHAT_USERS, ChatUserList(), ChatUserList::class.java)

    fun saveChatUsers(users: ChatUserList) {
        write(KEY_CHAT_USERS, users)
    }
}
