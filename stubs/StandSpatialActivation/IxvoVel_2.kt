// Shim: the scrambled name the home carousel uses for the banner library's page transformer
// (com.youth.banner.transformer.ScaleInTransformer: side cards shrink, the centred one is full size).
package StandSpatialActivation

typealias IxvoVel_2 = com.youth.banner.transformer.ScaleInTransformer
