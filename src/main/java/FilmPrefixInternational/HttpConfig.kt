package FilmPrefixInternational

import okhttp3.OkHttpClient

/**
 * A client setting of the HTTP manager: the key its Retrofit builder is registered under, its
 * OkHttp builder, and the base address of each API class.
 */
interface HttpConfig {

    fun getKey(): String

    /** The OkHttp builder of this client. */
    fun getOkHttpBuilder(): OkHttpClient.Builder

    /** The base address of the API class. */
    fun getBaseUrl(cls: Class<*>): String

    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder
}
