package ZenlaNix

import retrofit2.http.Streaming
import retrofit2.http.Headers
import retrofit2.http.Url

import okhttp3.ResponseBody

import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET

/**
 * Takes a full audio URL, not a path. Accept-Encoding identity asks for uncompressed bytes.
 */
@JvmSuppressWildcards
interface DownloadApi{
    //C.从URL中获取录音音频
    @Streaming
    @Headers("Accept-Encoding:identity")
    @GET
    fun downloadAudio(@Url audioUrl:String):Flow<ResponseBody>
}
