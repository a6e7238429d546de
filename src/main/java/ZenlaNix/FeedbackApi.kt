package ZenlaNix

import DaldeVik.FeedbackUnreadResponse
import com.bribeza.networklibrary.common.model.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

import com.caldetec.chat.data.response.AddFeedbackResponse
import com.caldetec.chat.data.response.AutoFaqListResponse
import com.caldetec.chat.data.response.FeedbackListResponse

import kotlinx.coroutines.flow.Flow

/**
 * Feedback and customer-service Q&A endpoints, all using POST with an
 * Body map. The wrapper type is written fully qualified
 * because this interface shares its simple name FeedbackApi. Adding feedback and
 * checking whether it is solved return Any, so success shows only in the wrapper.
 */
@JvmSuppressWildcards
interface FeedbackApi {
    //F.客服反馈列表
    @POST("/api/v1/chat/user/qa/list")
    fun getQaList(@Body params: Map<String, Any>): Flow<BaseResponse<FeedbackListResponse>>

    //G.添加反馈
    @POST("/api/v1/chat/user/qa")
    fun addQa(@Body params: Map<String, Any>): Flow<BaseResponse<AddFeedbackResponse>>

    //O.用户反馈
    @POST("/api/v1/feedback")
    fun sendFeedback(@Body params: Map<String, Any>): Flow<BaseResponse<Any>>

    //H.自动反馈列表
    @POST("/api/v1/chat/user/qa/auto_faq")
    fun getAutoFaqList(@Body params: Map<String, Any>): Flow<BaseResponse<AutoFaqListResponse>>

    //I.判断反馈是否已解决
    @POST("/api/v1/chat/user/qa/solved")
    fun markQaSolved(@Body params: Map<String, Any>): Flow<BaseResponse<Any>>

    //J.判断用户是否有未读消息
    @POST("/api/v1/chat/user/qa/unread")
    fun getQaUnread(@Body params: Map<String, Any>): Flow<BaseResponse<FeedbackUnreadResponse>>
}
