/*
 * Declares the share service: some methods fetch share material as RequestShareInfo, some fetch a
 * share code as a String, and one checks whether a seller is standard. Each specific method takes
 * only the ids its kind of share needs. requestShareInfo and requestShareCode are the general
 * forms that the specific methods can build on.
 */
package com.cynelix.core.share

import com.cynelix.core.channel.ChannelCore

import io.reactivex.Observable

/**
 * 分享相关服务内容
 */
interface IShareCore {
    fun shareFixPrice(productSeq: String, skuSeq: String): Observable<RequestShareInfo>

    fun shareAuctionProduct(productSeq: String, skuSeq: String): Observable<RequestShareInfo>

    fun shareLiveAuctionProduct(sid: Long, ssid: Long, uid: Long, productSeq: String, skuSeq: String): Observable<RequestShareInfo>

    fun shareLiveRoom(sid: Long, ssid: Long, uid: Long): Observable<RequestShareInfo>

    fun shareShopInfo(uid: Long): Observable<RequestShareInfo>

    fun requestAuctionShareCode(
        productSeq: String,
        skuSeq: String,
        sellerId: Long,
        cpsSellerId: Long
    ): Observable<String>

    fun requestFixPriceCode(
        productSeq: String,
        skuSeq: String,
        sellerId: Long,
        cpsSellerId: Long
    ): Observable<String>

    fun requestLiveShareCode(
        sid: Long,
        ssid: Long,
        sellerId: Long
    ): Observable<String>

    fun requestRedPacketWithDrawShareCode(sellerId: Long): Observable<String>

    /**
     * sid defaults to the top sid of the current ChannelCore channel. The default is read at each
     * call that omits sid, not once.
     */
    fun requestUserRedPacketShareCode(
        sellerId: Long,
        sid: Long = ChannelCore.getInstance().channelInfo.topSid
    ): Observable<String>

    fun requestShopShareCode(sellerId: Long): Observable<String>

    fun requestShareInfo(
        shareType: Int,
        sourceApp: Int,
        sid: Long,
        ssid: Long,
        uid: Long,
        productSeq: String,
        skuSeq: String
    ): Observable<RequestShareInfo>

    fun requestShareCode(valueMap: Map<String, String>): Observable<String>

    fun isStandardSeller(uid: String): Observable<Boolean>
}
