// Shim: the scrambled names that the app uses for Retrofit's classes.
package retrofit2

typealias DoOnlineAllocated_2 = Retrofit
typealias GramsTransitFeedback_2<T> = Call<T>
