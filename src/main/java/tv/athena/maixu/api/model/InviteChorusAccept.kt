/*
 * Invitation response event, where res carries the reply code, sent as a MaixuRequest.
 */
package tv.athena.maixu.api.model

data class InviteChorusAccept(
    val tid: Long, val sid: Long, val res: Int, val micFirst: Long, val invitee: Long
) : MaixuRequest()
