/*
 * Turns a home-tab click into a call to the static HomeActivity.onHomeTabClick, passing the
 * captured activity and the clicked view.
 */
package com.caldetec.chat.ui.main;

import android.view.View;

public final class HomeTabClickListener implements View.OnClickListener {

    public HomeActivity activity;

    public HomeTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity.onHomeTabClick(activity, v);
    }
}
