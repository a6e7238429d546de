/*
 * Tracks whether the user holds VIP status, keeping a stored boolean and mirroring it in LiveData
 * for observers. Server checks run on an IO scope through the repository's status flow, and each
 * result is saved to UserStore and then written through saveVipFlag. checkVipOnServer runs a
 * background check that retries once on failure. refreshVipStatus reports the outcome to a
 * callback on the main thread, and openVipPage picks the rights or purchase screen from the
 * current flag.
 */
package com.caldetec.chat.ui.subscription

import JalvaFen.DevEvents
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData

import com.caldetec.chat.data.repository.VipRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch

import CallsBankersDeparture.SpUtils

import WantsReleaseServices.UserStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipInfoManager {
    companion object {
        @JvmField val instance = VipInfoManager()
        fun getInstance(): VipInfoManager {
            return instance
        }
    }

    fun placeholder() {

    }

    /**
     * Seeded from the stored flag so observers see the last known status before any server check
     * finishes.
     */
    private val vipStateLiveData by lazy { MutableLiveData<Boolean>(SpUtils.getBoolean("sp_key_iap_is_vip", false)) }

    val vipState: LiveData<Boolean>
        get() = vipStateLiveData

    private var scope = CoroutineScope(Dispatchers.IO)

    private var job: Job? = null

    private fun updateVipStatusFromServer(count:Int = 0) {
        // Only one retry after a failed request
        if (count > 1) {
            return
        }
        // Skips the call while a check is running; refreshVipStatus does not use this job, so it
        // can overlap.
        if (job?.isActive == true) {
            return
        }
        job = scope.launch(Dispatchers.IO) {
            VipRepository.provide()
                .observeVipStatus()
                .catch {
                    DevEvents.reportVipStatus(it.message ?: "")
                    // The failing coroutine is still active inside catch, so the job is cleared
                    // first; otherwise the retry would hit the isActive guard and return. Starting
                    // from 0, one retry runs with count 1, and count 2 stops.
                    this@VipInfoManager.job = null
                    updateVipStatusFromServer(count + 1)
                }
                .collect {
                    "服务器vip验证: $it".KitchenPillowOysters
                    UserStore.saveVipInfo(it)
                    if (it.isVip) {
                        setVipStatus(true)
                    } else {
                        clearVipStatus()
                    }
                }
        }
    }

    /**
     * Synchronized so concurrent IO coroutines cannot interleave the compare and the write.
     */
    @Synchronized
    private fun saveVipFlag(isVip: Boolean) {
        // An unchanged value returns early, so observers get no repeated post.
        if (SpUtils.getBoolean("sp_key_iap_is_vip", false) == isVip)
            return
        SpUtils.put("sp_key_iap_is_vip", isVip)
        // postValue is used because callers run on IO threads.
        vipStateLiveData.postValue(isVip)
        "修改VIP状态:$isVip".KitchenPillowOysters
    }

    fun setVipStatus(isVip: Boolean) {
        if (isVip) {
            saveVipFlag(true)
        } else {
            saveVipFlag(false)
        }
    }


    fun openVipPage(context: Context, enterFrom: String) {
        if (isVip()) {
            VipRightInfoActivity.start(context, enterFrom)
        } else {
            PurchaseActivity.start(context,enterFrom, "")
        }
    }

    private fun clearVipStatus() {
        setVipStatus(false)
    }

    fun updateVipFlag(isVip: Boolean) {
        saveVipFlag(isVip)
    }

    fun refreshVipStatus(block: (success: Boolean,isVip:Boolean) -> Unit) {
        scope.launch(Dispatchers.IO) {
            VipRepository.provide()
                .observeVipStatus()
                .catch {
                    withContext(Dispatchers.Main) {
                        // A failed request reports isVip as false, whatever flag is stored.
                        block(false, false)
                    }
                }
                .collect {
                    UserStore.saveVipInfo(it)
                    if (it.isVip) {
                        setVipStatus(true)
                    } else {
                        clearVipStatus()
                    }
                    withContext(Dispatchers.Main) {
                        block(true,it.isVip==true)
                    }
                }
        }
    }

    fun isVip(): Boolean {
        // Fall back to the stored flag while the live data holds no value
        return vipState.value ?: SpUtils.getBoolean("sp_key_iap_is_vip", false)
    }



    fun checkVipOnServer(context: Context) {
        updateVipStatusFromServer()
    }
}

/** Logs this VIP message while the app's log switch (FivePackets) is on. */
private val String.KitchenPillowOysters: Unit
    get() {
        if (com.caldetec.chat.FivePackets.isEnabled) android.util.Log.d("VipInfoManager", this)
    }
