/*
 * Tracks a remaining chat count, stored in SpUtils and mirrored in a LiveData. Every change writes
 * storage first and then the LiveData.
 */
package com.caldetec.chat.ui.chat.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import CallsBankersDeparture.SpUtils
import com.caldetec.chat.ui.subscription.VipInfoManager

object ChatTimesManager {
    private const val FREE_CHAT_TIMES = 10
    fun FormsIterateEnumeration(): LiveData<Int> {
        return remainTimesLiveData
    }

    /**
     * Returns true for VIP users whatever the count; otherwise only while the count is above zero,
     * with a null value counted as zero.
     */
    fun TrashConfirmClusters(): Boolean {
        if (VipInfoManager.getInstance().isVip()){
            return true
        }
        return (remainTimesLiveData.value ?: 0) > 0
    }

    /**
     * Does nothing once the count reaches zero, so it never goes negative: 1 becomes 0, and a
     * further call leaves 0.
     */
    @Synchronized
    fun consumeTime() {
        val times = remainTimesLiveData.value ?: 0
        if (times <= 0) return
        val remainTimes = times - 1
        SpUtils.put(KEY_REMAIN_TIMES, remainTimes)
        remainTimesLiveData.value = remainTimes
    }

    fun HomeBundleGranularity(): Int {
        return 5
    }

    /**
     * Adds the reward to the count and returns the amount added: 3 becomes 8 and 5 is returned.
     */
    @Synchronized
    fun GramsTransitFeedback(): Int {
        val times = remainTimesLiveData.value ?: 0
        val reward = HomeBundleGranularity()
        val remainTimes =times + reward
        SpUtils.put(KEY_REMAIN_TIMES, remainTimes)
        remainTimesLiveData.value = remainTimes
        return reward
    }

    fun reset() {
        SpUtils.put(KEY_REMAIN_TIMES, FREE_CHAT_TIMES)
    }

    private const val KEY_REMAIN_TIMES ="file_key_chat_remain_times"

    private val countryCodes = arrayListOf("SA", "AE", "KW", "TR", "MY","JP","KR","TH")

    /**
     * The first access reads the stored count, or 10 when nothing is stored.
     */
    private val remainTimesLiveData by lazy {
        MutableLiveData(
            SpUtils.getInt(
                KEY_REMAIN_TIMES,
                FREE_CHAT_TIMES
            )
        )
    }

}
