package com.yy.onepiece.datacenter.api

import com.cynelix.core.consts.UriProvider
import com.yy.common.http.HttpManager
import com.yy.onepiece.datacenter.api.customer.CustomerDealConfig
import com.yy.onepiece.datacenter.api.customer.CustomerRankConfig
import com.yy.onepiece.datacenter.api.customer.FansConfig
import com.yy.onepiece.datacenter.api.live.AnchorDurationConfig
import com.yy.onepiece.datacenter.api.live.AvgViewDurationConfig
import com.yy.onepiece.datacenter.api.live.ClickRateConfig
import com.yy.onepiece.datacenter.api.live.LiveBroadcastConfig
import com.yy.onepiece.datacenter.api.live.PayPersonsConfig
import com.yy.onepiece.datacenter.api.live.ReviewersConfig
import com.yy.onepiece.datacenter.api.live.ViewBuyerRateConfig
import com.yy.onepiece.datacenter.api.live.ViewersConfig
import com.yy.onepiece.datacenter.api.service.RefundReasonRankConfig
import com.yy.onepiece.datacenter.api.service.RefundStatConfig
import com.yy.onepiece.datacenter.api.trade.PayChannelRateConfig
import com.yy.onepiece.datacenter.api.trade.RefundConfig
import com.yy.onepiece.datacenter.api.trade.ServiceFeeConfig
import com.yy.onepiece.datacenter.api.trade.SummaryConfig
import com.yy.onepiece.datacenter.api.trade.TradeDealConfig
import com.yy.onepiece.datacenter.api.trade.TradePayConfig
import com.yy.onepiece.datacenter.api.trade.WithdrawConfig
import com.yy.onepiece.datacenter.DataCenterDates

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Each startDate and endDate parameter goes out under the query keys startTime and endTime, not
 * under its own name. Every method's token defaults to DataCenterDates.getUserKey(). Kotlin
 * evaluates that default at each call, so a changed token is used on the next request without
 * rebuilding the service. All parameters are non-null, so every query key is always sent. Most
 * range queries also need a timeFlag that has no default. queryPayChannelRate and
 * queryTradeSummary take only the range and the token. queryCustomerDeal and queryCustomerDealNew
 * both return CustomerDealConfig, so one response type serves both paths. Paging defaults differ.
 * queryBroadcast has no default page number and asks for 20 rows per page. queryCustomerRank
 * defaults to page 1 with 10 rows. In queryBroadcast, pageNum comes before pageSize, so a
 * positional caller passing two Ints sets the page first. queryCustomerRank and
 * queryRefundReasonRank can be called with no arguments, since every parameter there has a
 * default.
 */
interface DataCenterApi {
    companion object {
        /**
         * This is a getter, not a stored value. Each read of api calls createService again and
         * reads UriProvider.statisticsUrl again. Keep the result in a local when several requests
         * should share one service instance.
         */
        val api: DataCenterApi get() = HttpManager.getInstance().createService(UriProvider.statisticsUrl,
                DataCenterApi::class.java)
    }

    /**
     * 获取主播时长统计数据
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     *
     */
    @GET("live/duration/queryAnchorDuration")
    fun queryAnchorDuration(@Query("startTime") startDate: Long,
                            @Query("endTime") endDate: Long,
                            @Query("timeFlag") timeFlag: Int,
                            @Query("token") token: String = DataCenterDates.getUserKey()): Observable<AnchorDurationConfig>

    /**
     * 直播-累计观看用户人均观看时长统计:
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param token
     */
    @GET("live/duration/queryAvgViewDuration")
    fun queryAvgViewDuration(@Query("startTime") startDate: Long,
                             @Query("endTime") endDate: Long,
                             @Query("timeFlag") timeFlag: Int,
                             @Query("token") token: String = DataCenterDates.getUserKey()): Observable<AvgViewDurationConfig>

    /**
     * 直播列表统计数据:
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param pageSize 每页数量
     * @param pageNum 页码
     * @param token
     */
    @GET("live/broadcast/queryIndex")
    fun queryBroadcast(@Query("startTime") startDate: Long,
                       @Query("endTime") endDate: Long,
                       @Query("pageNum") pageNum: Int,
                       @Query("pageSize") pageSize: Int = 20,
                       @Query("token") token: String = DataCenterDates.getUserKey()): Observable<LiveBroadcastConfig>

    /**
     * 直播-商品点击曝光率统计
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param token
     */
    @GET("live/clickRate/query")
    fun queryClickRate(@Query("startTime") startDate: Long,
                       @Query("endTime") endDate: Long,
                       @Query("timeFlag") timeFlag: Int,
                       @Query("token") token: String = DataCenterDates.getUserKey()): Observable<ClickRateConfig>

    /**
     * 客群成交统计列表
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("customer/deal")
    fun queryCustomerDeal(@Query("startTime") startDate: Long,
                          @Query("endTime") endDate: Long,
                          @Query("timeFlag") timeFlag: Int,
                          @Query("token") token: String = DataCenterDates.getUserKey()): Observable<CustomerDealConfig>

    /**
     * 客群消费客户数列表
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("customer/deal/new")
    fun queryCustomerDealNew(@Query("startTime") startDate: Long,
                             @Query("endTime") endDate: Long,
                             @Query("timeFlag") timeFlag: Int,
                             @Query("token") token: String = DataCenterDates.getUserKey()): Observable<CustomerDealConfig>

    /**
     * 客群排行
     *
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    @GET("customer/rank")
    fun queryCustomerRank(@Query("rankType") rankType: Int = 0,
                          @Query("sortBy") sortBy: Int = 1,
                          @Query("pageNum") pageNum: Int = 1,
                          @Query("pageSize") pageSize: Int = 10,
                          @Query("token") token: String = DataCenterDates.getUserKey()): Observable<CustomerRankConfig>

    /**
     * 新增粉丝汇总
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     *
     */
    @GET("customer/fans")
    fun queryFans(@Query("startTime") startDate: Long,
                  @Query("endTime") endDate: Long,
                  @Query("timeFlag") timeFlag: Int,
                  @Query("token") token: String = DataCenterDates.getUserKey()): Observable<FansConfig>

    /**
     * 交易渠道
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param token
     */
    @GET("trade/seller/queryPayChannelRate")
    fun queryPayChannelRate(@Query("startTime") startDate: Long,
                            @Query("endTime") endDate: Long,
                            @Query("token") token: String = DataCenterDates.getUserKey()): Observable<PayChannelRateConfig>

    /**
     * 直播-付款人数统计
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param token
     */
    @GET("live/pay/queryPayPersons")
    fun queryPayPersons(@Query("startTime") startDate: Long,
                        @Query("endTime") endDate: Long,
                        @Query("timeFlag") timeFlag: Int,
                        @Query("token") token: String = DataCenterDates.getUserKey()): Observable<PayPersonsConfig>

    /**
     * 退款情况 金额/笔数
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("trade/seller/queryRefund")
    fun queryRefund(@Query("startTime") startDate: Long,
                    @Query("endTime") endDate: Long,
                    @Query("timeFlag") timeFlag: Int,
                    @Query("token") token: String = DataCenterDates.getUserKey()): Observable<RefundConfig>

    /**
     * 退货原因排行
     */
    @GET("refund/reason/rank")
    fun queryRefundReasonRank(@Query("rankType") rankType: Int = 7,
                              @Query("deliverType") deliverType: Int = 1,
                              @Query("token") token: String = DataCenterDates.getUserKey()): Observable<RefundReasonRankConfig>

    /**
     * 退款统计数据
     */
    @GET("refund/stat")
    fun queryRefundStat(@Query("startTime") startDate: Long,
                        @Query("endTime") endDate: Long,
                        @Query("timeFlag") timeFlag: Int,
                        @Query("token") token: String = DataCenterDates.getUserKey()): Observable<RefundStatConfig>

    /**
     * 直播-观看用户统计
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("live/viewers/queryReviewers")
    fun queryReviewers(@Query("startTime") startDate: Long,
                       @Query("endTime") endDate: Long,
                       @Query("timeFlag") timeFlag: Int,
                       @Query("token") token: String = DataCenterDates.getUserKey()): Observable<ReviewersConfig>

    /**
     * 服务费
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("trade/seller/queryServiceFee")
    fun queryServiceFee(@Query("startTime") startDate: Long,
                        @Query("endTime") endDate: Long,
                        @Query("timeFlag") timeFlag: Int,
                        @Query("token") token: String = DataCenterDates.getUserKey()): Observable<ServiceFeeConfig>

    /**
     * 成交金额/成交笔数统计
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("trade/seller/queryDeal")
    fun queryTradeDeal(@Query("startTime") startDate: Long,
                       @Query("endTime") endDate: Long,
                       @Query("timeFlag") timeFlag: Int,
                       @Query("token") token: String = DataCenterDates.getUserKey()): Observable<TradeDealConfig>

    /**
     * 付款金额/付款人数统计
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("trade/seller/queryPay")
    fun queryTradePay(@Query("startTime") startDate: Long,
                      @Query("endTime") endDate: Long,
                      @Query("timeFlag") timeFlag: Int,
                      @Query("token") token: String = DataCenterDates.getUserKey()): Observable<TradePayConfig>

    /**
     * 交易统计-概况统计
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     *
     */
    @GET("trade/seller/querySummary")
    fun queryTradeSummary(@Query("startTime") startDate: Long,
                          @Query("endTime") endDate: Long,
                          @Query("token") token: String = DataCenterDates.getUserKey()): Observable<SummaryConfig>

    /**
     * 直播-直播间观看买家比例
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     *
     */
    @GET("live/viewers/queryViewBuyerRate")
    fun queryViewBuyerRate(@Query("startTime") startDate: Long,
                           @Query("endTime") endDate: Long,
                           @Query("timeFlag") timeFlag: Int,
                           @Query("token") token: String = DataCenterDates.getUserKey()): Observable<ViewBuyerRateConfig>

    /**
     * 直播-直播间观看用户统计
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("live/viewers/query")
    fun queryViewers(@Query("startTime") startDate: Long,
                     @Query("endTime") endDate: Long,
                     @Query("timeFlag") timeFlag: Int,
                     @Query("token") token: String = DataCenterDates.getUserKey()): Observable<ViewersConfig>

    /**
     * 提现情况
     *
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    @GET("trade/seller/queryWithdraw")
    fun queryWithdraw(@Query("startTime") startDate: Long,
                      @Query("endTime") endDate: Long,
                      @Query("timeFlag") timeFlag: Int,
                      @Query("token") token: String = DataCenterDates.getUserKey()): Observable<WithdrawConfig>
}
