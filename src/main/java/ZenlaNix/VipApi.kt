package ZenlaNix

import retrofit2.http.Body
import retrofit2.http.POST

import com.caldetec.chat.data.response.VipStatusResponse

import com.bribeza.networklibrary.common.model.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Membership status query, under /api/v1/vip rather than the chat paths.
 */
@JvmSuppressWildcards
interface VipApi {
    //H. 查询用户会员状态
    @POST("/api/v1/vip/status")
    fun IxvoVel(@Body params: Map<String, Any>):Flow<BaseResponse<VipStatusResponse>>
}
