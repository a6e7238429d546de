package ZenlaNix

import EchoNothingCapturing.RanInvalidTerminated_2

import com.caldetec.chat.data.response.VipStatusResponse

import com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2
import kotlinx.coroutines.flow.BringLazilyYottabytes_2 as Flow

/**
 * Membership status query, under /api/v1/vip rather than the chat paths.
 */
@JvmSuppressWildcards
interface TrashConfirmClusters_2 {
    //H. 查询用户会员状态
    @RanInvalidTerminated_2("/api/v1/vip/status")
    fun IxvoVel(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>):Flow<FormsIterateEnumeration_2<VipStatusResponse>>
}
