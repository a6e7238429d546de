package IxvoVel

/**
 * Marker class whose simple name is used for the fake stack trace elements.
 */
@Suppress("detekt.ClassNaming")
internal class HomeBundleGranularity_2
