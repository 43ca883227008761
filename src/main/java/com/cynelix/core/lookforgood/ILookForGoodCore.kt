package com.cynelix.core.lookforgood

import com.cynelix.core.assistant.bean.ApiResponse
import com.cynelix.core.lookforgood.bean.LookForGoodInfo
import com.cynelix.core.lookforgood.bean.LookForGoodListResult
import com.cynelix.core.lookforgood.bean.QuoteGoodListResult
import com.cynelix.core.lookforgood.bean.QuoteGoodPicInfo
import io.reactivex.Observable

/**
 * Network calls return e, while getQuoteUserid and isRequirementWhiteList answer synchronously.
 * getRequirementDetail emits a raw String rather than a LookForGoodInfo, so parsing is left to the
 * caller. In createQuote the bounds are Long amounts that PriceFormatter reads in fen, where 0
 * means no bound and reversed bounds are swapped on display.
 */
interface ILookForGoodCore {

    /**
     * 分页获取求货列表
     * @param page 当前页数
     * @param pageSize 每页数量
     */
    fun getRequirementList(refreshHeader: Boolean, page: Int, pageSize: Int): Observable<LookForGoodListResult>

    /**
     * 求货详情接口
     * @param requirementId 求货 id
     */
    fun getRequirementDetail(requirementId: Long): Observable<String>

    /**
     * 删除求货
     * @param requirementId 求货Id
     */
    fun deleteRequirement(requirementId: Long): Observable<ApiResponse>

    /**
     * 买家闪烁需求
     * @param requirementId 求货Id
     */
    fun blinkRequirement(requirementId: Long): Observable<ApiResponse>

    /**
     * 分页获取报价列表
     * @param requirementId 求货ID
     * @param page 当前页数
     * @param pageSize 每页size
     */
    fun getQuoteList(requirementId: Long, page: Int, pageSize: Int): Observable<QuoteGoodListResult>

    /**
     * 分页获取我的报价列表
     * @param page 当前页数
     * @param pageSize 每页size
     */
    fun getMyQuoteList(page: Int, pageSize: Int): Observable<QuoteGoodListResult>

    /**
     * 邀请买家改价
     * @param quoteId 报价单id
     */

    fun inviteQuote(quoteId: Long): Observable<ApiResponse>

    /**
     * 卖家删除报价单
     * @param quoteId 报价单id
     */

    fun deleteQuote(quoteId: Long): Observable<ApiResponse>

    /**
     * 获取当前用户的uid
     */
    fun getQuoteUserid(): Long

    /**
     * 新建求货
     * @param info 求货数据
     */
    fun createRequirement(info: LookForGoodInfo, flashState: Boolean): Observable<ApiResponse>

    /**
     * 报价
     * @param quoteId  报价id
     * @param quoteContent  描述
     * @param quotePriceMin 最低报价
     * @param quotePriceMax 最高报价
     * @param imageList 报价图片
     */
    fun createQuote(quoteId: Long, quoteContent: String, quotePriceMin: Long, quotePriceMax: Long,imageList: ArrayList<QuoteGoodPicInfo>): Observable<ApiResponse>

    /**
     * 是否为求货白名单
     *
     * @return true：是，false：否
     */
    fun isRequirementWhiteList(): Boolean
}
