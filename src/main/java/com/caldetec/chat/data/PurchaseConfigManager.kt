/*
 * Supplies the purchase configuration from three layers, checked in order: an in-memory copy, a
 * copy persisted through SpUtils, and the bundled iap_purchase_config.json asset. refreshConfig()
 * posts to the server, and on success onConfigResponse fills both caches. Once a refresh has
 * succeeded, getPurchaseConfig() returns the server data.
 */
package com.caldetec.chat.data

import CallRefusedStretchable.CallbackResponse
import CallsBankersDeparture.SpUtils
import LazyPointsResolved.AssetUtils
import PanesAlignedMegawatts.CallbackHttpClient
import UpperPaletteKilocalorie.ServerConfig
import com.blankj.utilcode.util.GsonUtils
import com.caldetec.chat.data.response.PurchaseConfigResponse
import com.bribeza.base.app.BaseApplication
import com.bribeza.networklibrary.http.librequest.BaseRequest

object PurchaseConfigManager {

    private var cachedConfig: PurchaseConfigResponse? = null

    // Reads the bundled asset config; an unparsable file yields an empty config.
    private fun loadDefaultConfig(): PurchaseConfigResponse {
        val configStr = AssetUtils.readText(
            BaseApplication.appContext,
            "iap_purchase_config.json"
        )

        // An empty asset throws instead of falling back, so the asset must ship with the app.
        if (configStr.isEmpty()) {
            throw Exception("DefaultPurchaseConfig is null,please init!!!")
        }

        return try {
            GsonUtils.fromJson(
                configStr,
                PurchaseConfigResponse::class.java
            )
        } catch (e: Throwable) {
            PurchaseConfigResponse()
        }

    }

    private val onConfigResponse: (CallbackResponse<PurchaseConfigResponse>) -> Unit = { response ->
        if (response.getCode() == 0 && response.getData() != null) {
            val result: PurchaseConfigResponse = response.getData()
            cachedConfig = result
            SpUtils.putObject(
                "sp_iap_purchase_config_data", result, true
            )
        }
    }

    fun refreshConfig() {
        // The path is appended to the string returned by ServerConfig.FormsIterateEnumeration().
        val url = ServerConfig.FormsIterateEnumeration() + "/prod/api/subscription/cfg"
        CallbackHttpClient.getInstance().post(
            url,
            BaseRequest(),
            PurchaseConfigResponse::class.java,
            onConfigResponse
        )
    }

    fun getPurchaseConfig(): PurchaseConfigResponse {
        cachedConfig?.let {
            return cachedConfig!!
        }
        val cacheConfig: PurchaseConfigResponse = SpUtils.getObject(
            "sp_iap_purchase_config_data",
            PurchaseConfigResponse(),
            PurchaseConfigResponse::class.java
        )
        // A stored config whose default purchaseList is empty counts as absent, and this includes
        // the PurchaseConfigResponse() default passed to getObject. The asset fallback is not kept
        // in cachedConfig, so it is read again on every call until a refresh succeeds.
        return if (cacheConfig.purchasePageBean.default.purchaseList.isNotEmpty()) {
            cachedConfig = cacheConfig
            cacheConfig
        } else {
            loadDefaultConfig()
        }
    }
}
