package com.caldetec.chat.ui.main;

import android.view.View;

public final class WristSiblingClickListener implements View.OnClickListener {

    public HomeActivity activity;

    public WristSiblingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click and clicked view; the public activity field is read per click.
        HomeActivity.WristSiblingSupporting(activity, view);
    }
}
