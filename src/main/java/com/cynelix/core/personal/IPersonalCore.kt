/*
 * Declares the personal-center queries, each returning an RxJava Observable rather than a direct
 * value. Callers subscribe to get points, discount, paged commission lists, banners, and buyer or
 * seller levels.
 */
package com.cynelix.core.personal

import com.cynelix.core.personal.bean.CommistionItemBean
import com.cynelix.core.personal.bean.PersonBannerItem
import com.yy.onepiece.personalcenter.bean.CommistionBean
import io.reactivex.Observable
import kotlin.Pair

/**
 * 主要用于调用对外关于personal相关功能的接口类
 */
interface IPersonalCore {

    /**
     * 查询我的积分
     */
    fun queryMyPoint(): Observable<String>

    /**
     * 查询我的专属优惠率
     */
    fun queryMineDiscount(): Observable<CommistionBean>

    /**
     * 查询用户提成列表
     * @param page      当前页数
     * @param pageSize  页面大小
     */
    fun queryCommistionList(page: Int, pageSize: Int): Observable<Pair<Boolean, List<CommistionItemBean>>>

    /**
     * The result arrives as a raw String, like queryMyPoint.
     */
    fun queryWechatInfo(): Observable<String>

    /**
     * Also emits a plain String rather than a typed bean.
     */
    fun querryUserLiveChannel(): Observable<String>

    /**
     * 查询卖家身份的banner
     */
    fun querySellerBanner(): Observable<List<PersonBannerItem>>


    /**
     * 查询卖家等级
     */
    fun querySellerRank(sellerId: String): Observable<List<SellerRank>>


    /**
     * 查询买家等级
     */
    fun queryBuyerLevel(sellerId: String): Observable<BuyerLevel>

}
