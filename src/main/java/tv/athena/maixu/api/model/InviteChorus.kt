/*
 * Chorus invitation whose ids are mutable, unlike the read-only fields of its sibling payloads.
 */
package tv.athena.maixu.api.model

data class InviteChorus(
    var tid: Long, var sid: Long, var micFirst: Long, var invitee: Long
) : ChorusInviteRequest()
