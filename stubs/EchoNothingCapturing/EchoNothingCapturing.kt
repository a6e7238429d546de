// Shim: the scrambled names that the app's API interfaces use for retrofit2.http's annotations.
package EchoNothingCapturing

typealias RanInvalidTerminated_2 = retrofit2.http.POST
typealias TrashConfirmClusters_2 = retrofit2.http.GET
typealias HomeRematchMetering_2 = retrofit2.http.PUT
typealias BringLazilyYottabytes_2 = retrofit2.http.Body
typealias BuiltCosmicChildren_2 = retrofit2.http.QueryMap
typealias MemOpaqueMillimeters_2 = retrofit2.http.Url
typealias InsPascalSpectral_2 = retrofit2.http.Headers
typealias NwPlayingPlaceholder_2 = retrofit2.http.Header
typealias BedCameraResponds_2 = retrofit2.http.Streaming
