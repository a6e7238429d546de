package ZenlaNix

import EchoNothingCapturing.RanInvalidTerminated_2

import com.caldetec.chat.data.response.UploadUrlResponse

import com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2
import kotlinx.coroutines.flow.BringLazilyYottabytes_2 as Flow

/**
 * Requests a signed recording upload address. UnionUnknownSubstitute_2.GramsTransitFeedback uses
 * this path with another response model.
 */
@JvmSuppressWildcards
interface IdiomIssuingKilocalorie_2{
    //G. 申请录音上传的签名地址
    @RanInvalidTerminated_2("/api/v1/upload/sign_url")
    fun IxvoVel(@EchoNothingCapturing.BringLazilyYottabytes_2 params: Map<String, Any>): Flow<FormsIterateEnumeration_2<UploadUrlResponse>>
}
