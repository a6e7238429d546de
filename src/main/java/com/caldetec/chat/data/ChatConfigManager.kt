/*
 * Keeps shared chat state for the app: login status, unread feedback, quick-reply suggestions and
 * interest tags, exposed as LiveData for screens to observe. Each fetch launches a coroutine on
 * the IO dispatcher and collects a remote flow. It then posts the result with postValue or writes
 * it to UserStore. An empty catch swallows failed flows, so callers get no error and the old value
 * stays. Login is judged from the stored token, and userLogout clears it, flips loginState and can
 * show the limit dialog.
 */
package com.caldetec.chat.data

import DaldeVik.LoginResponse
import DortaNo.FeedbackUnreadParams
import DaldeVik.Interest
import PanesAlignedMegawatts.LoginStatusNotifier
import WantsReleaseServices.UserStore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.remote.FeedbackRemoteDataSource
import com.caldetec.chat.data.remote.ChatRemoteDataSource
import com.caldetec.chat.data.remote.AccountRemoteSource
import com.caldetec.chat.data.response.SuggestMessage
import com.caldetec.chat.data.response.SuggestMessageResponse
import com.caldetec.chat.ui.dialog.LoginLimitTipDialog
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.bribeza.base.app.BaseApplication
import com.bribeza.networklibrary.common.model.ResponseErrorException
import CallsBankersDeparture.SpUtils
import com.bribeza.base.auth.BaseAuthManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 *  聊天公用配置
 */
object ChatConfigManager {
    /**
     * One IO scope shared by most fetches; nothing in this object cancels it, so launched work
     * outlives any screen.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Lazy, so the first value reflects the token at first access, not at object creation; in this
     * object only userLogout posts to it afterwards.
     */
    val loginState by lazy {
        MutableLiveData(isLoggedIn())
    }

    val unreadFeedbackCount = MutableLiveData<Int>()

    val unreadFeedbackTip = MutableLiveData<String>()

    val suggestMessageMap = MutableLiveData<Map<String, SuggestMessage>>()

    val interestList = MutableLiveData<List<Interest>>()

    private fun isLoggedIn(): Boolean {
        // Logged in means the stored token is non-empty.
        return UserStore.getLoginInfo().token.isNotEmpty()
    }

    fun fetchUserPreference() {
        if (!isLoggedIn()) {
            return
        }
        scope.launch(Dispatchers.IO) {
            // A null preference leaves the stored nickname, avatar and gender unchanged, and a
            // failed request changes nothing either.
            ChatRepository.provide()
                .userPreference()
                .catch { }
                .collect { response ->
                    response.preference?.let {
                        UserStore.saveNickname(it.name)
                        UserStore.saveAvatar(it.avatarUrl)
                        UserStore.saveGender(it.gender)
                    }
                }
        }
    }

    fun checkLoginState() {
        if (!isLoggedIn()) {
            return
        }
        // Builds a fresh scope per call instead of the shared one, so every call starts an
        // independent check.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val fl = AccountRemoteSource.getInstance().loadLoginState()
            fl.catch { e ->
                when (e) {
                    is ResponseErrorException -> {
                        // Only error states 5 and 6 force a logout; any other error is swallowed
                        // and the session is kept.
                        if (e.state() == 6 || e.state() == 5) {
                            userLogout(true)
                        }
                    }
                }
            }.collect { checkResponse ->
                if (!checkResponse.isLogin) {
                    // A successful reply saying the user is not logged in also logs out and shows
                    // the dialog.
                    userLogout(true)
                }
            }
        }
    }

    fun requestInterestList() {
        // Cache guard: a null or empty list still fetches, so two calls made before the first
        // reply both go out.
        if (interestList.value.orEmpty().isNotEmpty()) {
            return
        }
        scope.launch(Dispatchers.IO) {
            ChatRemoteDataSource.getInstance().fetchInterestList()
                .catch { }
                .collect {
                    interestList.postValue(it.interests)
                }
        }
    }

    fun userLogout(needReturn: Boolean = false) {
        UserStore.saveLoginInfo(LoginResponse())
        SpUtils.remove("sp_key_main_login_user_info")
        // postValue, because this runs from IO coroutines such as the one in checkLoginState.
        loginState.postValue(false)
        VipInfoManager.getInstance().updateVipFlag(false)
        // 6, the server's state of an ended session: the auth manager goes on as a new visitor.
        LoginStatusNotifier.notifyStatus(6)
        // The dialog is added on the main thread and only when the top activity is a
        // FragmentActivity; if it is null or another type, nothing is shown.
        if (needReturn) {
            CoroutineScope(Dispatchers.Main).launch(Dispatchers.Main) {
                (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
                    LoginLimitTipDialog.newInstance().let { dialog ->
                        activity.supportFragmentManager.beginTransaction().apply {
                            add(dialog, dialog.toString())
                            commit()
                        }
                    }
                }
            }
        }
    }


    fun getFeedbackUnread() {
        val feedbackParams = FeedbackUnreadParams()
        // With no user, token and uid become empty strings and the request still goes out, as
        // there is no login check here.
        feedbackParams.token = BaseAuthManager.user()?.token.orEmpty()
        feedbackParams.userId = BaseAuthManager.user()?.uid.orEmpty()
        scope.launch {
            FeedbackRemoteDataSource.getInstance()
                .getConfig(feedbackParams)
                .catch { }
                .collect {
                    unreadFeedbackCount.postValue(it.unreadCount)
                    unreadFeedbackTip.postValue(it.tip)
                }
        }

    }

    /**
     * 本地快捷回复语列表
     */
    fun loadSuggestMessages() {
        scope.launch {
            // Local asset first: runCatching swallows any failure opening or parsing it, and the
            // remote fetch runs anyway.
            runCatching {
                val json = BaseApplication.appContext.assets.open("suggest_message.json")
                val entity = GsonUtils.fromJson(String(json.use { it.readBytes() }), SuggestMessageResponse::class.java)
                suggestMessageMap.postValue(entity.messages)
            }
            // The remote map, if it arrives, replaces the local one; since both use postValue,
            // observers may see only the later value when both land before the main thread runs.
            ChatRepository.provide()
                .suggestMessage()
                .catch { }
                .collect {
                    suggestMessageMap.postValue(it.messages)
                }
        }
    }

    fun fetchFaqList() {
        scope.launch(Dispatchers.IO) {
            ChatRepository.provide()
                .faqList()
                .catch { }
                .collect {
                    // Saved to UserStore rather than posted, so readers get it there; unlike the
                    // preference fetch this runs even when logged out.
                    UserStore.saveFaqList(it)
                }
        }
    }

    fun fetchAutoFaq() {
        scope.launch(Dispatchers.IO) {
            FeedbackRemoteDataSource.getInstance()
                .autoFaqList()
                .catch { }
                .collect {
                    // Like the FAQ list, persisted without a login check; reload does not call
                    // this.
                    UserStore.saveAutoFaq(it)
                }
        }
    }

    /** Fetches again what the configuration holds for the user (after setup changed who they are). */
    fun reload() {
        // Each call launches its own coroutine, so order does not matter; the preference fetch
        // does nothing when logged out, and the interest list and login check are not rerun.
        fetchUserPreference()
        loadSuggestMessages()
        fetchFaqList()
    }
}
