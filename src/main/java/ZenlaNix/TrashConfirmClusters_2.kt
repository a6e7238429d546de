package ZenlaNix

import retrofit2.http.Body
import retrofit2.http.POST

import com.caldetec.chat.data.response.VipStatusResponse

import com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2
import kotlinx.coroutines.flow.Flow

/**
 * Membership status query, under /api/v1/vip rather than the chat paths.
 */
@JvmSuppressWildcards
interface TrashConfirmClusters_2 {
    //H. 查询用户会员状态
    @POST("/api/v1/vip/status")
    fun IxvoVel(@Body params: Map<String, Any>):Flow<FormsIterateEnumeration_2<VipStatusResponse>>
}
