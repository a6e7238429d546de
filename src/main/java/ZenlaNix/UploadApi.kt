package ZenlaNix

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Headers
import retrofit2.http.Url
import retrofit2.http.Header
import retrofit2.http.POST

import com.caldetec.chat.data.response.UploadPhotoUrlResp

import okhttp3.ResponseBody
import okhttp3.RequestBody

import com.bribeza.networklibrary.common.model.BaseResponse
import retrofit2.Call

/**
 * The upload takes the full signed URL and returns a Call, not a suspend result.
 * X-Goog-Content-Length-Range takes "min,max" bytes, so "0,1048576" allows up to 1 MiB. Get the
 * URL first.
 */
@JvmSuppressWildcards
interface UploadApi {
    //I. 上传数据到签名地址
    @PUT
    @Headers("Content-Type:application/octet-stream")
    fun uploadToSignUrl(
        @Header("X-Goog-Content-Length-Range") rang:String,
        @Url signUrl: String,
        @Body body: RequestBody): Call<ResponseBody>

    //J.图片上传签名地址
    @POST("/api/v1/upload/sign_url")
    suspend fun getSignUrl(@Body params: Map<String, Any>): BaseResponse<UploadPhotoUrlResp>
}
