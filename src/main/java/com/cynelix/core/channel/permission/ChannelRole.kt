package com.cynelix.core.channel.permission

/**
 * <p> 频道角色 </p>
 */
enum class ChannelRole(val role: Int) {
    NULL(0),              // visitor
    VISITOR(20),             // visitor 游客
    NORMAL(25),         // normal 非会员
    DELETED(50),         // deleted 已失效的会员
    TEMP_VIP(66),       // tmp vip
    VIP(88),            // member
    MEMBER(100),        // member
    CA(150),            // channel assistant
    PA(175),            // private assistant
    MANAGER(200),       // ia
    VP(230),            // vp
    OW(255),            // owner
    CS(300),            // 合同主播
    POLICE(400),
    SA(1000);           // 超级管理员


    /**
     * Covers NULL, VISITOR and NORMAL, i.e. every value from 0 up to 25.
     */
    fun isGuest(): Boolean = role <= NORMAL.role
    /**
     * Only TEMP_VIP and VIP fall in 66..88, so MEMBER(100) is not counted here.
     */
    fun isMember(): Boolean = role in TEMP_VIP.role..VIP.role
    /**
     * Every role from CA up counts as admin, including CS and SA; only POLICE is excluded.
     */
    fun isAdmin(): Boolean = role >= CA.role && role != ChannelRole.POLICE.role
    fun isVPorOw(): Boolean = this == ChannelRole.VP || this == OW
    fun isManager(): Boolean = role >= MANAGER.role
    fun isOw(): Boolean = this == OW


    companion object {
        /**
         * Unknown values fall back to NULL instead of throwing.
         */
        fun fromRole(role: Int) =
            ChannelRole.values().firstOrNull { it.role == role } ?: NULL
    }
}
