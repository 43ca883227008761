package tv.athena.maixu.api.model

/**
 * 拖任
 */
data class TuoRenQueue(
    val uid: Long,// 用户ID
    val admin: Long // 操作者ID
) : MaixuRequest()
