package PelleNix

import CallsBankersDeparture.TrashConfirmClusters_2

object BringLazilyYottabytes_2 {

    fun IxvoVel(): Boolean {
        // Reads the same key that HomeBundleGranularity writes; true when nothing has been stored
        // yet.
        return TrashConfirmClusters_2.HomeBundleGranularity("sp_key_iap_first_show_new_user_discount", true);
    }

    fun HomeBundleGranularity(x: Boolean): Boolean {
        return TrashConfirmClusters_2.NwPlayingPlaceholder("sp_key_iap_first_show_new_user_discount", x);
    }

    fun GramsTransitFeedback(x: Long): Boolean {
        // Writes under a separate key from the flag above.
        return TrashConfirmClusters_2.NwPlayingPlaceholder("sp_key_iap_first_new_user_show_time", x);
    }
}
