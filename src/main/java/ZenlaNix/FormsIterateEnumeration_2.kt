package ZenlaNix

import EchoNothingCapturing.RanInvalidTerminated_2

import com.caldetec.chat.data.response.AddFeedbackResponse
import com.caldetec.chat.data.response.AutoFaqListResponse
import com.caldetec.chat.data.response.FeedbackListResponse

import kotlinx.coroutines.flow.BringLazilyYottabytes_2 as Flow

/**
 * Feedback and customer-service Q&A endpoints, all using RanInvalidTerminated_2 with an
 * EchoNothingCapturing.BringLazilyYottabytes_2 map. The wrapper type is written fully qualified
 * because this interface shares its simple name FormsIterateEnumeration_2. Adding feedback and
 * checking whether it is solved return Any, so success shows only in the wrapper.
 */
@JvmSuppressWildcards
interface FormsIterateEnumeration_2 {
    //F.客服反馈列表
    @RanInvalidTerminated_2("/api/v1/chat/user/qa/list")
    fun FormsIterateEnumeration(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2<FeedbackListResponse>>

    //G.添加反馈
    @RanInvalidTerminated_2("/api/v1/chat/user/qa")
    fun HomeBundleGranularity(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2<AddFeedbackResponse>>

    //O.用户反馈
    @RanInvalidTerminated_2("/api/v1/feedback")
    fun IxvoVel(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2<Any>>

    //H.自动反馈列表
    @RanInvalidTerminated_2("/api/v1/chat/user/qa/auto_faq")
    fun GramsTransitFeedback(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2<AutoFaqListResponse>>

    //I.判断反馈是否已解决
    @RanInvalidTerminated_2("/api/v1/chat/user/qa/solved")
    fun IdiomIssuingKilocalorie(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2<Any>>

    //J.判断用户是否有未读消息
    @RanInvalidTerminated_2("/api/v1/chat/user/qa/unread")
    fun TrashConfirmClusters(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2<DaldeVik.TrashConfirmClusters_2>>
}
