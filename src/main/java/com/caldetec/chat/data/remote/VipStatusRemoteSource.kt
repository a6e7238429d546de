/*
 * VIP status comes from the IxvoVel call of VipApi, using the client for MelroNia.ChatHttpConfig.
 * Each method turns the result into a Flow of VipStatusResponse through dataOrThrow. One lazily
 * created instance is shared through getInstance.
 */
package com.caldetec.chat.data.remote

import FilmPrefixInternational.HttpManager
import ZenlaNix.VipApi

import com.caldetec.chat.data.response.VipStatusResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.dataOrThrow

/**
 * VIP状态远程数据源
 * 负责VIP状态相关的网络请求
 */
class VipStatusRemoteSource {

  companion object {

    @Volatile
    private var INSTANCE: VipStatusRemoteSource? = null

    fun getInstance(): VipStatusRemoteSource {
      // Double-checked locking means only the first callers contend for the lock, and at most one
      // instance is ever stored.
      return INSTANCE ?: synchronized(this) {
        INSTANCE ?: VipStatusRemoteSource().also { INSTANCE = it }
      }
    }
  }

  /**
   * 获取VIP状态
   *
   * @param uid 用户ID
   * @param token 用户Token
   * @return VIP状态响应
   */
  fun getVipStatus(uid: String, token: String): kotlinx.coroutines.flow.Flow<VipStatusResponse> {
    // The uid and token strings are added as request fields under the keys uid and token.
    val params = RequestContent.create().apply {
      put("uid", uid)
      put("token", token)
    }
    return HttpManager
        .client(MelroNia.ChatHttpConfig::class.java)
        .create(VipApi::class.java)
        .IxvoVel(params)
        .dataOrThrow()
  }

  /**
   * 获取VIP状态（使用默认参数）
   */
  fun getVipStatusDefault(): kotlinx.coroutines.flow.Flow<VipStatusResponse> {
    // Same request as getVipStatus, but with empty RequestContent, so no uid or token fields are
    // sent.
    return HttpManager
        .client(MelroNia.ChatHttpConfig::class.java)
        .create(VipApi::class.java)
        .IxvoVel(RequestContent.create())
        .dataOrThrow()
  }
}
