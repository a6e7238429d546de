package BasalSuffixGrandson

import androidx.annotation.DrawableRes

/**
 * One row of the settings list: icon, title and an optional second line.
 */
data class SettingItem(
    @DrawableRes val icon: Int,
    val title: String,
    val subtitle: String = "",
)
