/*
 * Describes one permission entry of an account: whether it is held, whether a prompt should be
 * shown, and a nullable validation code with its message.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class AcctPermission(
    val have: Boolean,       // 是否有权限
    val needProtect: Boolean,
    val permissionCode: String, // 权限码
    val resourceCode: String,
    val show: Boolean,       //  是否需要显示提示权限信息
    val validateCode: Int?,  // 错误码
    val validateMessage: String? // 错误信息
) {
    /**
     * Named validation codes, whose declaration order is not numeric order; no code-to-constant
     * lookup exists here, so callers compare against code directly.
     */
    enum class ValidateCodeType(val code:Int) {
        HAS_PERMISSION(0),

        NOT_PAY_ANNUAL_FEE(300),  // 未缴年费

        ANNUAL_FEE_398(3001),  // 年费 398 套餐

        USER_NOT_AT_ANNUAL_FEE_WHITELIST(301), // 用户不在年费用户白名单

        NOT_TEST_ACCOUNT(302),  // 非测试账号

        NOT_A_DISTRIBUTOR(303), // 不是分销商

        IS_A_UNION_MEMBER(305),  // 是联盟成员

        NOT_A_UNION_MEMBER(306),  // 不是联盟成员

        NOT_AT_CPS_WHITELIST(307),  // 不是CPS白名单用户

        SELLER_PENALIZED(312),  // 该商家被记分

        NOT_SECOND_PAY_SELLER(315),  // 非已二次付费的商家

        NOT_AT_SUPPLIER__WHITELIST(308),  // 不是爆品货源白名单用户

        CHILD_ACCOUNT_NOT_BE_GRANT(309),  // 子账号未被授权

        NO_PERMISSION(9999),  // 无权限

        PACKAGE_EXPIRES(3002); // 套餐过期

    }

}
