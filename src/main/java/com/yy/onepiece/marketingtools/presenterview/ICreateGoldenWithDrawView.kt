package com.yy.onepiece.marketingtools.presenterview

/**
 * @Description 金币提现编辑或 新增
 */
interface ICreateGoldenWithDrawView : IBaseCreateWelfareView {

    /**
     * 最低折扣值
     */
    fun setDiscountValue(discountValue : Long)

    /**
     * 设置金币数量
     */
    fun setGoldenNumber(number : String)

    /**
     * 设置优惠的最低折扣值
     */
    fun setGoldenDiscount(discount : Long)

    /**
     * 总计支付金币
     */
    fun setPayPrice(price : String)

    /**
     * 最多可获得优惠金额
     */
    fun setDiscountPrice(price : String)

    /**
     * 消耗订单总额
     */
    fun setMarketPrice(price : String)

    /**
     * 关闭弹窗
     */
    fun dismissGone()


    /**
     * 获取最高商品数量
     */
    fun getProductCount() : Long

    /**
     * 获取最高优惠
     */
    fun getDiscount() : Long

}
