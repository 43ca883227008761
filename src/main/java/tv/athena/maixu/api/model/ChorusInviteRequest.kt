/*
 * Sealed parent grouping the chorus invitation and refusal payloads in this package.
 */
package tv.athena.maixu.api.model

sealed class ChorusInviteRequest
