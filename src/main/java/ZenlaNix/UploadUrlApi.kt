package ZenlaNix

import retrofit2.http.Body
import retrofit2.http.POST

import com.caldetec.chat.data.response.UploadUrlResponse

import com.bribeza.networklibrary.common.model.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Requests a signed recording upload address. UploadApi.getSignUrl uses
 * this path with another response model.
 */
@JvmSuppressWildcards
interface UploadUrlApi{
    //G. 申请录音上传的签名地址
    @POST("/api/v1/upload/sign_url")
    fun getSignUrl(@Body params: Map<String, Any>): Flow<BaseResponse<UploadUrlResponse>>
}
