// Shim: the scrambled names that the app uses for OkHttp's classes.
package okhttp3

typealias ZeroMinuteImmutable_2 = OkHttpClient
typealias BuiltCosmicChildren_2 = Interceptor
typealias MemOpaqueMillimeters_2 = Request
typealias StayPatientDeceleration_2 = RequestBody
typealias StoreInstantDatabases_2 = Response
typealias DoEditorsRegistered_2 = ResponseBody
