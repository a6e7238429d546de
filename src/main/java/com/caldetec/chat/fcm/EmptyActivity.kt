/*
 * Acts as a trampoline screen for push notification taps: it reads the action, roleid and message
 * extras set by PushNotifier, routes the user, then finishes itself. When HomeActivity is alive, a
 * "pushchatview" action opens the matching conversation after registering the message id, and any
 * other action returns home. Otherwise the app's launcher intent is started for a fresh entry.
 */
package com.caldetec.chat.fcm

import android.os.Bundle
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.data.MessageManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.ui.main.HomeActivity

class EmptyActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val homeActivityAlive = HomeActivity.isAlive()
        // When the home screen is not running, the extras are ignored and the app is started
        // through its launcher intent.
        if (homeActivityAlive) {
            val roleid = intent.extras?.getString("roleid", "") ?: ""
            val messageId = intent.extras?.getString("message", "") ?: ""
            val action = intent.extras?.getString("action", "")
            if (action == "pushchatview") {
                //跳转到会话页面
                val roleModel = UserRoleListManager.findChatRole(roleid)
                //若找不到对应会话，回到首页
                if (roleModel == null) {
                    HomeActivity.start(this@EmptyActivity)
                } else {
                    MessageManager.addMessage(roleid, listOf(messageId)) {
                        // runOnUiThread posts the start to the main thread, whatever thread the
                        // callback runs on.
                        runOnUiThread {
                            ConversationChatActivity.start(
                                context = this,
                                roleItem = roleModel,
                                entrance = "Push"
                            )
                        }
                    }

                }
            }else {
                HomeActivity.start(this)
            }
        } else {
            try {
                val intent = com.caldetec.chat.help.LauncherAliases.launcherIntent(this)
                // With no launcher intent there is nothing to open, so it finishes and returns
                // early, skipping the later finish call.
                if (intent == null){
                    finish()
                    return
                }
                startActivity(intent)
            } catch (ex: Throwable) {
            }
        }

        // finish is called without waiting for the addMessage callback, so the chat screen may
        // start after this activity has begun finishing.
        finish()
    }

}
