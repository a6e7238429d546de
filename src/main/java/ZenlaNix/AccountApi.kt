package ZenlaNix

import DaldeVik.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

import com.caldetec.chat.data.response.CheckLoginStateResponse

import com.bribeza.networklibrary.common.model.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Login, logout and account deletion. Facebook and Google login share the
 * LoginResponse result, so changing that model affects both.
 * Logout and /api/v1/user/cancel return Any, so only the wrapper reports success.
 */
@JvmSuppressWildcards
interface AccountApi {
    //A.要求登录状态
    @POST("/api/v1/login/status")
    fun checkLoginStatus(@Body params: Map<String, Any>):Flow<BaseResponse<CheckLoginStateResponse>>

    //B.要求facebook登录
    @POST("/api/v1/login/facebook")
    fun loginFacebook(@Body params: Map<String, Any>): Flow<BaseResponse<LoginResponse>>

    //C.要求谷歌登录
    @POST("/api/v1/login/google")
    fun loginGoogle(@Body params: Map<String, Any>): Flow<BaseResponse<LoginResponse>>

    //D.要求注销
    @POST("/api/v1/login/logout")
    fun logout(@Body params: Map<String, Any>): Flow<BaseResponse<Any>>

    //E.删除用户
    @POST("/api/v1/user/cancel")
    fun cancelUser(@Body params: Map<String, Any>): Flow<BaseResponse<Any>>
}
