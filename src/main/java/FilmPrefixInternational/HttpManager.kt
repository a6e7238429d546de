package FilmPrefixInternational

import IxbeNo.RetrofitBuilderStore
import java.util.concurrent.ConcurrentHashMap

/**
 * The HTTP manager: one client per setting class, and one API instance per API class of that
 * client, built on the Retrofit builder registered under the setting's key.
 */
object HttpManager {

    private val clients = ConcurrentHashMap<Class<*>, Client>()

    /** The client of the setting class, made on first use. */
    fun client(config: Class<out HttpConfig>): Client =
        clients.getOrPut(config) { Client(config.getDeclaredConstructor().newInstance()) }

    class Client(private val config: HttpConfig) {

        private val apis = ConcurrentHashMap<Class<*>, Any>()

        /** The API instance for the interface api. */
        @Suppress("UNCHECKED_CAST")
        fun <T> create(api: Class<T>): T = apis.getOrPut(api) {
            val base = config.getBaseUrl(api)
            RetrofitBuilderStore.builder(config.getKey())
                .baseUrl(if (base.endsWith("/")) base else "$base/")
                .client(config.getOkHttpBuilder().build())
                .build()
                .create(api)
        } as T
    }
}
