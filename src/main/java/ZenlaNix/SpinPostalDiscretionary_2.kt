package ZenlaNix

import EchoNothingCapturing.RanInvalidTerminated_2

import com.caldetec.chat.data.response.CheckLoginStateResponse

import com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2
import kotlinx.coroutines.flow.BringLazilyYottabytes_2 as Flow

/**
 * Login, logout and account deletion. Facebook and Google login share the
 * DaldeVik.HomeBundleGranularity_2 result, so changing that model affects both.
 * Logout and /api/v1/user/cancel return Any, so only the wrapper reports success.
 */
@JvmSuppressWildcards
interface SpinPostalDiscretionary_2 {
    //A.要求登录状态
    @RanInvalidTerminated_2("/api/v1/login/status")
    fun GramsTransitFeedback(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>):Flow<FormsIterateEnumeration_2<CheckLoginStateResponse>>

    //B.要求facebook登录
    @RanInvalidTerminated_2("/api/v1/login/facebook")
    fun HomeBundleGranularity(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<FormsIterateEnumeration_2<DaldeVik.HomeBundleGranularity_2>>

    //C.要求谷歌登录
    @RanInvalidTerminated_2("/api/v1/login/google")
    fun IxvoVel(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<FormsIterateEnumeration_2<DaldeVik.HomeBundleGranularity_2>>

    //D.要求注销
    @RanInvalidTerminated_2("/api/v1/login/logout")
    fun FormsIterateEnumeration(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<FormsIterateEnumeration_2<Any>>

    //E.删除用户
    @RanInvalidTerminated_2("/api/v1/user/cancel")
    fun IdiomIssuingKilocalorie(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<FormsIterateEnumeration_2<Any>>
}
