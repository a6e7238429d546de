/*
 * Account network calls (Facebook and Google login, login-state check, logout, account deletion)
 * go through one chain: get the HttpManager client for MelroNia.ChatHttpConfig, create the
 * AccountApi service, wrap any parameters with RequestContent.create, and convert the result.
 * Login and login-state responses pass through dataOrThrow into a typed Flow. Logout and deletion
 * pass through asCompletion into Flow<Unit>. The only state is the shared instance behind
 * getInstance.
 */
package com.caldetec.chat.data.remote

import DaldeVik.LoginResponse
import DortaNo.GoogleSignParams
import DortaNo.FacebookSignParams

import FilmPrefixInternational.HttpManager
import ZenlaNix.AccountApi

import com.caldetec.chat.data.response.CheckLoginStateResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.dataOrThrow
import com.bribeza.networklibrary.common.util.asCompletion

import kotlinx.coroutines.flow.Flow

/**
 * 账户相关远程数据源
 * 处理与账户相关的所有网络请求
 */
class AccountRemoteSource {

  companion object {
    /**
     * Volatile makes the instance written inside the lock visible to threads that read it on the
     * unlocked fast path.
     */
    @Volatile
    private var instance: AccountRemoteSource? = null
    
    fun getInstance(): AccountRemoteSource {
      // The first null check skips locking once created. The second check inside synchronized
      // stops two racing first callers from each building an instance.
      return instance ?: synchronized(this) {
        instance ?: AccountRemoteSource().also { instance = it }
      }
    }
  }

  /**
   * 加载账户信息
   * @param params 请求参数
   */
  fun loginWithFacebook(params: FacebookSignParams): Flow<LoginResponse> {
    return HttpManager
        .client(MelroNia.ChatHttpConfig::class.java)
        .create(AccountApi::class.java)
        .loginFacebook(RequestContent.create(params))
        .dataOrThrow()
  }

  /**
   * 检查登录状态
   */
  fun loadLoginState(): Flow<CheckLoginStateResponse> {
    return HttpManager
        .client(MelroNia.ChatHttpConfig::class.java)
        .create(AccountApi::class.java)
        .checkLoginStatus(RequestContent.create())
        .dataOrThrow()
  }
  /**
   * 更新账户信息
   * @param params 请求参数
   */
  fun loginWithGoogle(params: GoogleSignParams): Flow<LoginResponse> {
    return HttpManager
        .client(MelroNia.ChatHttpConfig::class.java)
        .create(AccountApi::class.java)
        .loginGoogle(RequestContent.create(params))
        .dataOrThrow()
  }

  /**
   * 登出
   */
  fun logout(): Flow<Unit> {
    // The logout reply carries no payload the caller needs, so asCompletion reduces it to Unit.
    return HttpManager
        .client(MelroNia.ChatHttpConfig::class.java)
        .create(AccountApi::class.java)
        .logout(RequestContent.create())
        .asCompletion()
  }

  /**
   * 删除账户
   */
  fun deleteAccount(): Flow<Unit> {
    // Deletion calls the cancelUser endpoint and, like logout, yields only Unit.
    return HttpManager
        .client(MelroNia.ChatHttpConfig::class.java)
        .create(AccountApi::class.java)
        .cancelUser(RequestContent.create())
        .asCompletion()
  }

}
