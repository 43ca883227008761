package tv.athena.thirdparty.api

/**
 * The third-party account a login goes through; NONE when there is none.
 */
enum class ThirdPartyProduct {
    NONE,
    GOOGLE
}
