/*
 * Holds one auction listing, decoded from a binary packet through Marshallable. Only the read
 * direction carries data. unmarshall pops every field in a fixed wire order, mixing the fields
 * declared here with fields inherited from ProductRecord. toString prints them all for logs. The
 * constructor defaults give a usable object before any decoding.
 */
package com.cynelix.core.product.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

/**
 * Constructor values are only defaults. unmarshall overwrites each of the ten declared here, so an
 * instance built for decoding can use the no-argument form.
 */
class ShelvesAuctionProductInfo(
        //商品视频
        var video: String = "",
        var isActivity: Boolean = false,
        //商品可拍卖库存数量
        var canSaleStockCount: Long = 0,
        //已售出的拍卖数量
        var soldStockCount: Long = 0,
        //用户限售库存
        var buyRestriction: Int = 0,
        //拍卖开始时间类型
        var startType: Int = 0,
        //拍卖开始时间
        var startTime: Long = 0,
        //拍卖延时出价时间类型
        var timeDelayType: Int = 0,
        //拍卖延时出价时间
        var timeDelayDate: Long = 0,
        //拍卖延时出秒数
        var timeDelaySecond: Long = 0

) : ProductRecord() ,Marshallable{

    override fun marshall(pack: ProtocolPacker) {
        //不写出任何数据
    }

    /**
     * Fields are popped strictly in wire order, and each pop consumes bytes. Inserting, removing
     * or reordering a line shifts every later field and misreads the rest of the packet. The width
     * must match the packet too: reSaleCount and collectCount are Int but are still read with
     * popUint64.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        productSeq = up.popString()
        productName = up.popString()
        skuSeq = up.popString()
        productPrice = up.popUint64().toLong()
        // ProtocolMapReader fills the existing pics, descPics and extend containers instead of
        // assigning new ones, so these three properties must already hold a container.
        ProtocolMapReader.unmarshallCollection(up, pics)
        video = up.popString()
        expressFee = up.popUint64().toLong()
        refundPolicy = up.popUint32().toInt()
        isRecommend = up.popBoolean()
        ownerId = up.popUint64().toLong()
        deposit = up.popUint64().toLong()
        isActivity = up.popBoolean()
        canSaleStockCount = up.popUint64().toLong()
        soldStockCount = up.popUint64().toLong()
        reSaleCount = up.popUint64().toInt()
        collectCount = up.popUint64().toInt()
        buyRestriction = up.popUint32().toInt()
        ProtocolMapReader.unmarshallCollection(up, descPics)
        isAuction = up.popBoolean()
        increasePrice = up.popUint64().toLong()
        isShowCase = up.popBoolean()
        isUpShelve = up.popBoolean()
        startType = up.popUint32().toInt()
        startTime = up.popUint64().toLong()
        timeDelayType = up.popUint32().toInt()
        timeDelayDate = up.popUint64().toLong()
        timeDelaySecond = up.popUint64().toLong()
        auctionStatus = up.popUint32().toInt()
        auctionPrice = up.popUint64().toLong()
        surplusStartTime = up.popUint64().toLong()
        surplusEndTime = up.popUint64().toLong()
        biddingCount = up.popUint32().toInt()
        ProtocolMapReader.unmarshallMap(up, extend)
    }

    /**
     * Lists the inherited fields first, then the ones declared here, with extend last; string
     * fields are wrapped in quotes.
     */
    override fun toString(): String {
        return "ShelvesAuctionProductInfo(productSeq='$productSeq', skuSeq='$skuSeq', pics=$pics, " +
                "productName='$productName', productPrice=$productPrice, " +
                "expressFee=$expressFee, refundPolicy=$refundPolicy, isRecommend=$isRecommend, " +
                "ownerId=$ownerId, isShowCase=$isShowCase, isUpShelve=$isUpShelve, " +
                "reSaleCount=$reSaleCount, collectCount=$collectCount, descPics=$descPics, " +
                "isAuction=$isAuction, deposit=$deposit, increasePrice=$increasePrice, " +
                "auctionStatus=$auctionStatus,auctionPrice=$auctionPrice, surplusStartTime=$surplusStartTime, " +
                "surplusEndTime=$surplusEndTime, biddingCount=$biddingCount, video='$video', " +
                "isActivity=$isActivity, canSaleStockCount=$canSaleStockCount, soldStockCount=$soldStockCount, " +
                "buyRestriction=$buyRestriction, startType=$startType, startTime=$startTime, " +
                "timeDelayType=$timeDelayType, timeDelayDate=$timeDelayDate, timeDelaySecond=$timeDelaySecond, " +
                "extend=$extend)"
    }
}
