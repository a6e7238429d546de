package ZenlaNix

import retrofit2.http.Body
import retrofit2.http.POST

import com.caldetec.chat.data.response.UploadUrlResponse

import com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2
import kotlinx.coroutines.flow.Flow

/**
 * Requests a signed recording upload address. UnionUnknownSubstitute_2.GramsTransitFeedback uses
 * this path with another response model.
 */
@JvmSuppressWildcards
interface IdiomIssuingKilocalorie_2{
    //G. 申请录音上传的签名地址
    @POST("/api/v1/upload/sign_url")
    fun IxvoVel(@Body params: Map<String, Any>): Flow<FormsIterateEnumeration_2<UploadUrlResponse>>
}
