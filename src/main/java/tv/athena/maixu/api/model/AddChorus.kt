package tv.athena.maixu.api.model

/**
 * 加到主位甚至合唱
 * @param tid, //tid
 * @param sid, //sid
 * @param admin, //操作者uid
 * @param micFirst, //加入主位uid
 * @param invitee, //加入合唱嘉宾uid
 */
data class AddChorus(
    val tid: Long,
    val sid: Long,
    val admin: Long,
    val micFirst: Long,
    val invitee: Long
) : MaixuRequest()
