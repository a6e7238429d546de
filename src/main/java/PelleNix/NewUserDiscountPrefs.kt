package PelleNix

import CallsBankersDeparture.SpUtils

object NewUserDiscountPrefs {

    fun IxvoVel(): Boolean {
        // Reads the same key that HomeBundleGranularity writes; true when nothing has been stored
        // yet.
        return SpUtils.getBoolean("sp_key_iap_first_show_new_user_discount", true);
    }

    fun HomeBundleGranularity(x: Boolean): Boolean {
        return SpUtils.put("sp_key_iap_first_show_new_user_discount", x);
    }

    fun GramsTransitFeedback(x: Long): Boolean {
        // Writes under a separate key from the flag above.
        return SpUtils.put("sp_key_iap_first_new_user_show_time", x);
    }
}
