/*
 * Holds a nullable Data module whose own data list carries InnerData items, so items are reached
 * as config.data?.data. It keeps msg and code itself rather than extending AbsConfig.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.home.bean.ModuleData

@ProguardKeepClass
class DailyLockFansConfig {


    /**
     * data : {"header_title":"每日锁粉","data":[{"type":1,"id":698,"title":"升级黄金会员\r\n可获得平台5%-30%奖励","cover":"","discount":8,"action_type":1,"action_value":"","product_type":0,"product_sku":"","sale_price":2598,"original_price":"","product_desc":"","discount_type":4}]}
     * msg :
     * code : 0
     */

    var data: Data? = null
    var msg = ""
    var code = 0

    @ProguardKeepClass
    class Data : ModuleData() {

        var data: List<InnerData> = mutableListOf()

        @ProguardKeepClass
        class InnerData {

            var type : Int = 0
            var id = 0
            var title = ""
            var cover = ""
            var discount = 0
            var action_type = 0
            var action_value = ""
            var product_sku = ""
            // Both prices use the Price type starting at Price(0), unlike the plain Long amounts
            // of BrokerageCommodityBean.
            var sale_price = Price(0)
            var original_price = Price(0)
            var discount_type = 0
            var product_type = 0
            var product_desc = ""
        }

    }
}
