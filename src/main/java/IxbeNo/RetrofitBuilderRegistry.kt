package IxbeNo

import retrofit2.Retrofit

class RetrofitBuilderRegistry {

    companion object {
        /**
         * 按 key 登记构建器，为空时使用默认构建器。
         */
        fun register(key: String, feedback: Retrofit.Builder?) {
            // Delegates to RetrofitBuilderStore, which stores a default when feedback is null.
            RetrofitBuilderStore.register(key, feedback)
        }
    }
}
