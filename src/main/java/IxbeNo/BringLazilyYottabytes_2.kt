package IxbeNo

import retrofit2.Retrofit

class BringLazilyYottabytes_2 {

    companion object BringLazilyYottabytes_3 {
        /**
         * 按 key 登记构建器，为空时使用默认构建器。
         */
        fun IxvoVel(key: String, feedback: Retrofit.Builder?) {
            // Delegates to GramsTransitFeedback_2, which stores a default when feedback is null.
            GramsTransitFeedback_2.IxvoVel(key, feedback)
        }
    }
}
