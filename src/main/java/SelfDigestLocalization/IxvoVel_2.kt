package SelfDigestLocalization

/** Addresses of the sign-in service, on the API's base address. */
object IxvoVel_2 {

    /** Where a new visitor gets an id and a token. */
    fun IdiomIssuingKilocalorie(): String = "${UpperPaletteKilocalorie.IxvoVel_2.GramsTransitFeedback()}/api/v1/auth/visitor"
}
