/*
 * Auction product that extends the ProductInfo base with deposit, bid step, start and delay timing
 * and an estimated price. fromProductDetail fills it from a ProductDetail, base part first and
 * auctionInfo after, and marshall then packs base and auction fields together into one ordered
 * protocol stream.
 */
package com.cynelix.core.product.bean

import com.yy.common.util.price.Price
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapWriter
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

/**
 * 拍卖商品
 */
data class AuctionProductInfo(
    var deposit: Long = 0L, // 保证金
    var increasePrice: Long = 0L, //加价幅度
    var startTime: Long = 0L, //开始时间
    var startType: Int = 0, //开始时间 类型
    var timeDelayType: Int = 0, //时间推迟 类型
    var timeDelayDate: Long = 0L, //时间推迟 天数
    var timeDelaySecond: Long = 0L, //时间推迟 具体时间
    var estimatePrice: Price = Price(0) // 商品预估价
) : ProductInfo(), Marshallable {

    /**
     * The push order is the wire layout the reader depends on: base and auction fields are
     * interleaved (deposit comes after buyRestriction and before descPic), so moving or adding a
     * push shifts every later field.
     */
    override fun marshall(pack: ProtocolPacker) {
        pack.push(productName)
        pack.push(productPrice)
        pack.push(categoryId)
        pack.push(stock)
        ProtocolMapWriter.marshalCollection(pack, pic)
        pack.push(productDesc)
        pack.push(refundPolicy)
        pack.push(expressFee)
        pack.push(video)
        pack.push(isShowCase)
        pack.push(ownerId)
        pack.push(certificateId)
        pack.push(certificateAmount)
        pack.push(certificateType)
        pack.push(buyRestriction)
        pack.push(deposit)
        ProtocolMapWriter.marshalCollection(pack, descPic)
        pack.push(increasePrice)
        pack.push(startTime)
        pack.push(startType)
        pack.push(timeDelayType)
        pack.push(timeDelayDate)
        pack.push(timeDelaySecond)
        // Only the numeric price held by estimatePrice is pushed, not the Price object itself.
        pack.push(estimatePrice.price)
        // The extend map goes last, after every fixed-position field.
        ProtocolMapWriter.marshalExtend(pack, extend)
    }

    override fun unmarshall(up: ProtocolUnpacker) {

    }

    /**
     * Base fields are filled by the super call, then each auction field is read from
     * productDetail.auctionInfo; returning this allows chaining, e.g.
     * AuctionProductInfo().fromProductDetail(detail).
     */
    override fun fromProductDetail(productDetail: ProductDetail): AuctionProductInfo {
        super.fromProductDetail(productDetail)
        this.deposit = productDetail.auctionInfo.deposit
        this.increasePrice = productDetail.auctionInfo.increasePrice
        this.startTime = productDetail.auctionInfo.startTime
        this.startType = productDetail.auctionInfo.startType
        this.timeDelayType = productDetail.auctionInfo.timeDelayType
        this.timeDelayDate = productDetail.auctionInfo.timeDelayDate
        this.timeDelaySecond = productDetail.auctionInfo.timeDelaySecond
        this.estimatePrice = Price(productDetail.auctionInfo.estimatePrice)
        return this
    }

    // 附带父类的信息
    override fun toString(): String {
        return "AuctionProductInfo(deposit=$deposit, increasePrice=$increasePrice, startTime=$startTime, " +
                "startType=$startType, timeDelayType=$timeDelayType, timeDelayDate=$timeDelayDate, " +
                "timeDelaySecond=$timeDelaySecond, estimatePrice=$estimatePrice) ${super.toString()}"
    }

}
