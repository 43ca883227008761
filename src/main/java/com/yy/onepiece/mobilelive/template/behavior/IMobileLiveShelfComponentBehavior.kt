/*
 * Declares the calls that pass a mobile live shelf component new counts: sold, fixed-price, golden
 * lucky draw and seckill.
 */
package com.yy.onepiece.mobilelive.template.behavior

import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface IMobileLiveShelfComponentBehavior : IComponentBehavior{

    fun refreshSellCount(sellCount: Int)
    fun refreshFixedPriceCount(fixedPriceCount: Int)
    fun refreshGoldenLuckyDrawCount(luckyDrawCount: Int)
    fun refreshSecKillCount(secKillCount: Int)
}
