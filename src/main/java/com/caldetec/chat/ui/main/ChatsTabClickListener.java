/*
 * Turns a chats-tab click into a call to the static HomeActivity.onChatsTabClick, passing the
 * activity captured at construction and the clicked view.
 */
package com.caldetec.chat.ui.main;

import android.view.View;

public final class ChatsTabClickListener implements View.OnClickListener {

    public HomeActivity activity;

    public ChatsTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.onChatsTabClick(activity, view);
    }
}
