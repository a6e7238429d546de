package com.caldetec.chat.help

import BasalSuffixGrandson.LauncherIcon
import WantsReleaseServices.UserStore
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager

object LauncherAliases {

    /**
     * Enables only the entry whose getIndex() equals selected and disables all others.
     * If none match, every listed launcher component ends up disabled. DONT_KILL_APP keeps the
     * running process alive during the change.
     */
    fun switchLauncher(context: Activity, selected: Int) {
        LauncherIcon.all().forEach { entry ->
            val cls = if (entry.getIndex() == 0) {
                ComponentName(context, "com.caldetec.chat.ui.SplashActivity")
            } else {
                // Entry 4 uses the class suffix "AI"; other entries use getAliasName() as
                // the class name under the package.
                val suffix = if (entry.getIndex() == 4) "AI" else entry.getAliasName()
                ComponentName(context, "${context.packageName}.$suffix")
            }
            val state = if (selected == entry.getIndex()) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            context.packageManager.setComponentEnabledSetting(
                cls,
                state,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * Returns null when the stored index matches no entry. Component resolution must stay in step
     * with switchLauncher.
     */
    fun launcherIntent(context: Activity): Intent? {
        val index = UserStore.getLauncherIndex()
        val entry = LauncherIcon.all().firstOrNull { it.getIndex() == index }
            ?: return null
        val cls = if (entry.getIndex() == 0) {
            ComponentName(context, "com.caldetec.chat.ui.SplashActivity")
        } else {
            val suffix = if (entry.getIndex() == 4) "AI" else entry.getAliasName()
            ComponentName(context, "${context.packageName}.$suffix")
        }
        return Intent.makeMainActivity(cls)
    }
}
