package ZenlaNix

import DaldeVik.ConversationRecordResponse
import DaldeVik.InterestListResponse
import retrofit2.http.QueryMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import DaldeVik.SyncCustomRoleResponse
import DaldeVik.PushImageResponse
import DaldeVik.PayUrlResponse

import com.caldetec.chat.data.response.AddCustomRoleResponse
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.PushMessageResponse
import com.caldetec.chat.data.response.SuggestMessageResponse
import com.caldetec.chat.data.response.UserFaqListResponse
import com.caldetec.chat.data.response.UserPreferenceResponse

import com.bribeza.networklibrary.common.model.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Chat, role, FAQ and payment endpoints. Each method takes a Map<String, Any>, so map values can
 * never be null; leave a key out instead. Results arrive as a Flow of the
 * BaseResponse wrapper. Two pairings are used throughout. A path on
 * GET goes with a QueryMap map (interest
 * list, suggested replies). A path on POST goes with an
 * Body map. Change both annotations together. Role
 * recommend and role update live under /api/v2 and every other path here under /api/v1, so
 * versions are set per method. Where the payload type is Any (user update, message upload, role
 * delete, role update, image submit), callers get no typed body and can only rely on the wrapper.
 */
@JvmSuppressWildcards
interface ChatApi{
    //E.获取谈资列表
    @GET("/api/v1/chat/user/interest/list")
    fun getInterestList(@QueryMap params: Map<String, Any>):Flow<BaseResponse<InterestListResponse>>

    //获取用户偏好
    @POST("/api/v1/chat/user/preference")
    fun getUserPreference(@Body params: Map<String, Any>):Flow<BaseResponse<UserPreferenceResponse>>

    //F.更新用户信息
    @POST("/api/v1/chat/user/update")
    fun updateUser(@Body params: Map<String, Any>): Flow<BaseResponse<Any>>

    //I.上传录音历史列表到后台
    @POST("/api/v1/chat/user/conversation/record")
    fun uploadConversationRecord(@Body params: Map<String, Any>):Flow<BaseResponse<ConversationRecordResponse>>

    //J.上传会话消息
    @POST("/api/v1/chat/user/conversation/message")
    fun uploadConversationMessage(@Body params: Map<String, Any>):Flow<BaseResponse<Any>>

    //C.添加自定义角色
    @POST("/api/v1/chat/customize/role/update")
    fun updateCustomRole(@Body params: Map<String, Any>): Flow<BaseResponse<AddCustomRoleResponse>>

    //D.删除自定义角色
    @POST("/api/v1/chat/customize/role/delete")
    fun deleteCustomRole(@Body params: Map<String, Any>): Flow<BaseResponse<Any>>

    //E.获取自定义角色列表
    @POST("/api/v1/chat/customize/role/list")
    fun getCustomRoleList(@Body params: Map<String, Any>): Flow<BaseResponse<ChatRoleResponse>>

    //E.获取推荐角色列表
    @POST("/api/v2/chat/role/recommend")
    fun getRecommendRoleList(@Body params: Map<String, Any>): Flow<BaseResponse<ChatRoleResponse>>

    //F.获取使用过的自定义角色列表
    @POST("/api/v1/chat/customize/role/used")
    fun syncUsedCustomRoles(@Body params: Map<String, Any>): Flow<BaseResponse<SyncCustomRoleResponse>>

    //G.更新角色信息
    @POST("/api/v2/chat/role/update")
    fun updateRole(@Body params: Map<String, Any>): Flow<BaseResponse<Any>>

    //H.推送角色图片
    @POST("/api/v1/chat/user/role/push_image")
    fun pushRoleImage(@Body params: Map<String, Any>):Flow<BaseResponse<PushImageResponse>>

    //I.提交角色图片
    @POST("/api/v1/chat/user/role/image")
    fun submitRoleImage(@Body params: Map<String, Any>):Flow<BaseResponse<Any>>

    //J.获取推荐回复列表
    @GET("/api/v1/chat/user/message/recommend")
    fun getRecommendMessages(@QueryMap params: Map<String, Any>):Flow<BaseResponse<SuggestMessageResponse>>

    //K.推送消息
    @POST("/api/v1/chat/user/role/push_message")
    fun pushRoleMessage(@Body params: Map<String, Any>):Flow<BaseResponse<PushMessageResponse>>

    //L.获取FAQ列表
    @POST("/api/v1/chat/user/qa/faq")
    fun getFaqList(@Body params: Map<String, Any>):Flow<BaseResponse<UserFaqListResponse>>


    //X,patreon情况URL获取
    @POST("/api/v1/pay/patreon/authorize")
    fun SpinPostalDiscretionary(@Body params: Map<String, Any>): Flow<BaseResponse<PayUrlResponse>>
}
