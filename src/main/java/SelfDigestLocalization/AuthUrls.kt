package SelfDigestLocalization


import UpperPaletteKilocalorie.ServerConfig
/** Addresses of the sign-in service, on the API's base address. */
object AuthUrls {

    /** Where a new visitor gets an id and a token. */
    fun visitorAuthUrl(): String = "${ServerConfig.getBaseUrl()}/api/v1/auth/visitor"
}
