package IxbeNo

import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object RetrofitBuilderStore {

    private val clients = ConcurrentHashMap<String, OkHttpClient>()
    private val builders = ConcurrentHashMap<String, Retrofit.Builder>()

    fun register(key: String, feedback: Retrofit.Builder?) {
        // ConcurrentHashMap rejects null values, so null feedback is replaced by a fresh default;
        // a repeated key overwrites the earlier entry.
        builders[key] = feedback ?: defaultBuilder()
    }

    fun defaultBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
    }

    /** The builder registered under key, or a fresh default one. */
    fun builder(key: String): Retrofit.Builder = builders[key] ?: defaultBuilder()
}
