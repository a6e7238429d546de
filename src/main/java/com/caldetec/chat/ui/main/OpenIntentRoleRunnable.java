/*
 * Wraps one call to the static HomeActivity.openIntentRole as a Runnable, so it can run later with
 * the activity and role item fixed at construction.
 */
package com.caldetec.chat.ui.main;

import com.caldetec.chat.data.response.RoleItem;

public final class OpenIntentRoleRunnable implements Runnable {

    public HomeActivity activity;
    public RoleItem roleItem;

    public OpenIntentRoleRunnable(HomeActivity activity, RoleItem roleItem) {
        this.activity = activity;
        this.roleItem = roleItem;
    }

    @Override
    public final void run() {
        HomeActivity.openIntentRole(activity, roleItem);
    }
}
