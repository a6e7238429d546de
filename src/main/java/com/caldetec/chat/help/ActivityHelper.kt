package com.caldetec.chat.help

import android.app.Activity

object ActivityHelper {

    /**
     * Takes no action on the given activity; calling it has no effect.
     */
    fun prepare(context: Activity) {

    }

}
