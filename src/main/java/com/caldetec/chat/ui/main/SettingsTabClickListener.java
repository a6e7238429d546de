/*
 * Turns a settings-tab click into a call to the static HomeActivity.onSettingsTabClick, passing
 * the captured activity and the clicked view.
 */
package com.caldetec.chat.ui.main;

import android.view.View;

public final class SettingsTabClickListener implements View.OnClickListener {

    public HomeActivity activity;

    public SettingsTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.onSettingsTabClick(activity, view);
    }
}
