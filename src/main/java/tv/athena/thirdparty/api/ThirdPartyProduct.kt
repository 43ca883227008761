package tv.athena.thirdparty.api

/**
 * The third-party account a login goes through; NONE when there is none. [key] names it to the
 * sign-in service and in reports.
 */
enum class ThirdPartyProduct(val key: String) {
    NONE(""),
    GOOGLE("google")
}
