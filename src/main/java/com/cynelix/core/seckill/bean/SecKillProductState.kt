/*
 * Seckill product states with their integer codes; declaration order does not follow code order,
 * since STATE_SOLD_OUT (4) precedes STATE_FINISHED (3).
 */
package com.cynelix.core.seckill.bean

enum class SecKillProductState(val code: Int) {

    /**
     * 未开始
     */
    STATE_UN_START(1),

    /**
     *进行中
     */
    STATE_SEC_KILLING(2),

    /**
     * 已售罄
     */
    STATE_SOLD_OUT(4),

    /**
     * 已经失效
     */
    STATE_FINISHED(3)

}
