/*
 * Each state has a string value; CANCEL's value is upper case, unlike the others.
 */
package tv.athena.auth.api

enum class QrCodeState(val state: String) {
    SCAN("scan"),
    CONFIRM("confirm"),
    CANCEL("CANCEL")
}
