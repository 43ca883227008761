/*
 * Refusal payload with the same fields as InviteChorusAccept but typed under ChorusInviteRequest.
 */
package tv.athena.maixu.api.model

data class InviteChorusRefuse(
    val tid: Long, val sid: Long, val res: Int, val micFirst: Long, val invitee: Long
) : ChorusInviteRequest()
