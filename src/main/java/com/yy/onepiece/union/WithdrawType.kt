package com.yy.onepiece.union

/**
 * 提现方式
 */
enum class WithdrawType {
    /**
     * 0：无
     */
    NONE,
    /**
     * 1：钱包提现方式
     */
    TYPE_WALLET,

    /**
     * 2、保证金提现方式
     */
    TYPE_PROMISS,

    /**
     * 3、锁粉提现方式
     */
    TYPE_LOCK_FANS,

    /**
     * 4、CPS提现方式
     */
    TYPE_CPS,

    /**
     * 5、公会提现方式
     */
    TYPE_UNION

}
