package ZenlaNix

import retrofit2.http.QueryMap

import com.caldetec.chat.data.response.ChatRoleResponse

import com.bribeza.networklibrary.common.model.BaseResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET

/**
 * Role list under /api/v2, using the VipApi and QueryMap pairing.
 */
@JvmSuppressWildcards
interface RoleListApi {
    //D.获取角色列表
    @GET("/api/v2/chat/role/list")
    fun getRoleList(@QueryMap params: Map<String, Any>):Flow<BaseResponse<ChatRoleResponse>>
}
