/*
 * Fixed priority values for component kinds, spaced by 100 from ActionComponent at 100 up to
 * SecKillComponent at 700.
 */
package com.yy.onepiece.basicchanneltemplate.control

/**
 * 具有优先级的组件列表
 */
enum class PriorityComponent( val priority:Int) {
    ActionComponent(100),
    HotFixedPriceProductComponent(200),//爆品
    ShopWelfareComponent(300),//小店福利
    ExplainProductComponent(400),
    GoldenLuckyDrawComponent(500),//G子拍
    AuctionComponent(600),
    SecKillComponent(700)

}
