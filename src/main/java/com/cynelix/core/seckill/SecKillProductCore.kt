/*
 * Wraps the seckill protocol calls as RxJava Singles. Each public method logs the call, fills one
 * request object from its arguments and returns the Single that send gives for the expected
 * response class. Every method except createSecKillProduct also asks for subscription on the io
 * scheduler and moves later emissions to the Android main thread, so the logging consumers and the
 * caller's callbacks run there. The consumers are field-less singleton objects typed
 * Consumer<Any>, which fits both the response channel and the Throwable channel. Each one casts
 * its argument back to the single type it is attached to.
 */
package com.cynelix.core.seckill

import com.cynelix.core.seckill.SecKillProtocol.BuySecKillProductReq
import com.cynelix.core.seckill.SecKillProtocol.BuySecKillProductRsp
import com.cynelix.core.seckill.SecKillProtocol.CheckHasSecKillProductReq
import com.cynelix.core.seckill.SecKillProtocol.CheckHasSecKillProductRsp
import com.cynelix.core.seckill.SecKillProtocol.CreateSecKillProductReq
import com.cynelix.core.seckill.SecKillProtocol.CreateSecKillProductRsp
import com.cynelix.core.seckill.SecKillProtocol.DeleteSecKillProductReq
import com.cynelix.core.seckill.SecKillProtocol.DeleteSecKillProductRsp
import com.cynelix.core.seckill.SecKillProtocol.EditSecKillProductListReq
import com.cynelix.core.seckill.SecKillProtocol.EditSecKillProductListRsp
import com.cynelix.core.seckill.SecKillProtocol.HotSecKillProductReq
import com.cynelix.core.seckill.SecKillProtocol.HotSecKillProductRsp
import com.cynelix.core.seckill.SecKillProtocol.QuerySeckillInfoDetailReq
import com.cynelix.core.seckill.SecKillProtocol.QuerySeckillInfoDetailRsp
import com.cynelix.core.seckill.SecKillProtocol.RemoveRecommendProductReq
import com.cynelix.core.seckill.SecKillProtocol.RemoveRecommendProductRsp
import com.cynelix.core.seckill.SecKillProtocol.SecKillProductListReq
import com.cynelix.core.seckill.SecKillProtocol.SecKillProductListRsp
import com.cynelix.core.seckill.SecKillProtocol.StartSecKillReq
import com.cynelix.core.seckill.SecKillProtocol.StartSecKillRsp
import com.cynelix.core.seckill.bean.CreateSecKillProductInfo
import com.cynelix.core.seckill.bean.EditSecKillProductInfo
import com.cynelix.core.yyp.ent.EntCoreManager
import com.yy.common.mLog.LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Holds no mutable state. Each method builds a new request, sends it through
 * EntCoreManager.getMainEntCore() and attaches a pair of consumers that only log. Acting on the
 * response is left to the caller of each method.
 */
object SecKillProductCore {

    /**
     * Used as the log tag by the public methods and by every nested consumer object, which reach
     * it through the enclosing object.
     */
    private val TAG = "SecKillProductCore"


    /**
     * 创建秒杀商品
     */
    @JvmStatic
    fun createSecKillProduct(info: CreateSecKillProductInfo): Single<CreateSecKillProductRsp> {
        // The log line is written when the method is called, not when the returned Single is
        // subscribed, so it appears even if the caller never subscribes. Every method here follows
        // that order.
        LogHelper.logVerbose(TAG,"createSecKillProduct")
        val request = CreateSecKillProductReq()
        request.createSecKillInfo = info
        // No observeOn or subscribeOn is applied in this method, so the returned Single and its
        // logging consumers run on whatever threads send and the caller's subscription use.
        return EntCoreManager.getMainEntCore()
                .send(request, CreateSecKillProductRsp::class.java)
                .doOnSuccess(CreateSecKillProductSuccessConsumer)
                .doOnError(CreateSecKillProductFailureConsumer)
    }


    /**
     * Attached through doOnSuccess, so the value still reaches the subscriber unchanged. Because
     * it is typed Consumer<Any>, it fits the Consumer<in CreateSecKillProductRsp> that doOnSuccess
     * takes, and the cast always matches because only this Single feeds it.
     */
    private object CreateSecKillProductSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as CreateSecKillProductRsp)
        }

        private fun logSuccess(rsp: CreateSecKillProductRsp) {
            LogHelper.logVerbose(TAG, "createSecKillProduct success rsp:" + rsp)
        }
    }

    /**
     * doOnError only observes. The Throwable is logged at info level and still propagates to the
     * subscriber's error handler. The cast cannot fail, since doOnError delivers only Throwables.
     */
    private object CreateSecKillProductFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "createSecKillProduct failed rsp:" + e)
        }
    }

    /**
     * 查询主播的秒杀商品
     */
    @JvmStatic
    fun queryAnchorSecKillProduct(ownerId: Long): Single<HotSecKillProductRsp> {
        LogHelper.logVerbose(TAG,"queryAnchorSecKillProduct:" + ownerId)
        val request = HotSecKillProductReq()
        request.ownerId = ownerId
        // observeOn comes before subscribeOn, but that order does not change the result. With a
        // single subscribeOn, the subscription runs on the io scheduler wherever that call
        // appears. observeOn moves every later step, including both logging consumers, onto the
        // main thread.
        return EntCoreManager.getMainEntCore()
                .send(request, HotSecKillProductRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(QueryAnchorSecKillProductSuccessConsumer)
                .doOnError(QueryAnchorSecKillProductFailureConsumer)
    }

    /**
     * Runs on the main thread because it is chained after observeOn, and logs the whole response
     * through its string form.
     */
    private object QueryAnchorSecKillProductSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as HotSecKillProductRsp)
        }

        private fun logSuccess(rsp: HotSecKillProductRsp) {
            LogHelper.logVerbose(TAG, "queryAnchorSecKillProduct success rsp:" + rsp)
        }
    }

    /**
     * Logs the error and lets it continue to the caller; nothing here retries it or turns it into
     * a response.
     */
    private object QueryAnchorSecKillProductFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "queryAnchorSecKillProduct failed rsp:" + e)
        }
    }


    /**
     * 查询主播的秒杀商品列表
     */
    @JvmStatic
    @JvmOverloads
    fun queryAnchorSecKillProList(pageNum: Int, pageSize: Int = 10): Single<SecKillProductListRsp> {
        // @JvmOverloads gives Java callers a one-argument form that uses pageSize 10. For example,
        // queryAnchorSecKillProList(2) from Java requests page 2 with 10 items.
        LogHelper.logVerbose(TAG,"queryAnchorSecKillProList " + pageNum + " " + pageSize)
        // Inside each apply block, the bare names resolve to the function parameters, because
        // locals take precedence over members of the receiver. So this.pageNum = pageNum copies
        // the argument into the request rather than assigning the field to itself.
        return EntCoreManager.getMainEntCore()
                .send(SecKillProductListReq()
                        .apply { this.pageNum = pageNum }
                        .apply { this.pageSize = pageSize },
                        SecKillProductListRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(QueryAnchorSecKillProListSuccessConsumer)
                .doOnError(QueryAnchorSecKillProListFailureConsumer)
    }

    /**
     * Receives the list response after the switch to the main thread.
     */
    private object QueryAnchorSecKillProListSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as SecKillProductListRsp)
        }

        private fun logSuccess(rsp: SecKillProductListRsp) {
            LogHelper.logVerbose(TAG, "queryAnchorSecKillProList success rsp:" + rsp)
        }
    }

    /**
     * Logs the Throwable; the Single still fails for the subscriber.
     */
    private object QueryAnchorSecKillProListFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "queryAnchorSecKillProList failed rsp:" + e)
        }
    }


    /**
     * 查询秒杀商品详情
     */
    @JvmStatic
    fun requestSecKillProDetailInfo(productSku: String): Single<QuerySeckillInfoDetailRsp> {
        // No check is made on productSku here before it is placed in the request.
        LogHelper.logVerbose(TAG,"requestSecKillProDetailInfo " + productSku)
        val req = QuerySeckillInfoDetailReq()
        req.productSku = productSku
        return EntCoreManager.getMainEntCore()
                .send(req, QuerySeckillInfoDetailRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(RequestSecKillProDetailInfoSuccessConsumer)
                .doOnError(RequestSecKillProDetailInfoFailureConsumer)
    }

    /**
     * The cast targets QuerySeckillInfoDetailRsp, the class handed to send, which is the only type
     * this Single emits.
     */
    private object RequestSecKillProDetailInfoSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as QuerySeckillInfoDetailRsp)
        }

        private fun logSuccess(rsp: QuerySeckillInfoDetailRsp) {
            LogHelper.logVerbose(TAG, "requestSecKillProDetailInfo success rsp:" + rsp)
        }
    }

    private object RequestSecKillProDetailInfoFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "requestSecKillProDetailInfo failed rsp:" + e)
        }
    }


    /**
     * 编辑秒杀商品
     */
    @JvmStatic
    fun editSecKillProductInfo(info: EditSecKillProductInfo): Single<EditSecKillProductListRsp> {
        LogHelper.logVerbose(TAG,"editSecKillProductInfo")
        val req = EditSecKillProductListReq()
        req.editSecKillProductInfo = info
        return EntCoreManager.getMainEntCore()
                .send(req, EditSecKillProductListRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(EditSecKillProductInfoSuccessConsumer)
                .doOnError(EditSecKillProductInfoFailureConsumer)
    }

    /**
     * Keeps nothing from the response, so a caller that wants the edit result must subscribe and
     * read it there.
     */
    private object EditSecKillProductInfoSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as EditSecKillProductListRsp)
        }

        private fun logSuccess(rsp: EditSecKillProductListRsp) {
            LogHelper.logVerbose(TAG, "editSecKillProductInfo success rsp:" + rsp)
        }
    }

    /**
     * Chained after observeOn, so it logs on the main thread; the error itself is passed on
     * unchanged.
     */
    private object EditSecKillProductInfoFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "editSecKillProductInfo failed rsp:" + e)
        }
    }


    /**
     * 开启秒杀
     */
    @JvmStatic
    fun startSecKill(productSku: String): Single<StartSecKillRsp> {
        // The sku goes into the log so that this call can be matched to its later success or
        // failure line, which prints only the response or the error.
        LogHelper.logVerbose(TAG,"startSecKill " + productSku)
        return EntCoreManager.getMainEntCore()
                .send(StartSecKillReq()
                        .apply { this.productSku = productSku },
                        StartSecKillRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(StartSecKillSuccessConsumer)
                .doOnError(StartSecKillFailureConsumer)
    }

    /**
     * One shared instance serves every startSecKill call, which works because the object keeps no
     * fields.
     */
    private object StartSecKillSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as StartSecKillRsp)
        }

        private fun logSuccess(rsp: StartSecKillRsp) {
            LogHelper.logVerbose(TAG, "startSecKill success rsp:" + rsp)
        }
    }

    private object StartSecKillFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "startSecKill failed rsp:" + e)
        }
    }


    /**
     * 删除秒杀
     */
    @JvmStatic
    fun removeSecKill(productSku: String): Single<DeleteSecKillProductRsp> {
        // Sends a DeleteSecKillProductReq with the sku set in apply; DeleteSecKillProductRsp, the
        // class given to send, is what the success consumer casts to.
        LogHelper.logVerbose(TAG,"removeSecKill " + productSku)
        return EntCoreManager.getMainEntCore()
                .send(DeleteSecKillProductReq()
                        .apply { this.productSku = productSku },
                        DeleteSecKillProductRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(RemoveSecKillSuccessConsumer)
                .doOnError(RemoveSecKillFailureConsumer)
    }

    private object RemoveSecKillSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as DeleteSecKillProductRsp)
        }

        private fun logSuccess(rsp: DeleteSecKillProductRsp) {
            LogHelper.logVerbose(TAG, "removeSecKill success rsp:" + rsp)
        }
    }

    private object RemoveSecKillFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "removeSecKill failed rsp:" + e)
        }
    }


    /**
     * 从热门秒杀中移除
     */
    @JvmStatic
    fun removeFromHotSecKill(productSku: String): Single<RemoveRecommendProductRsp> {
        // The sku is placed in the request through apply and written to the log before sending.
        // The response class given to send is the only type the success consumer accepts.
        LogHelper.logVerbose(TAG,"removeFromHotSecKill " + productSku)
        return EntCoreManager.getMainEntCore()
                .send(RemoveRecommendProductReq()
                        .apply { this.productSku = productSku },
                        RemoveRecommendProductRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(RemoveFromHotSecKillSuccessConsumer)
                .doOnError(RemoveFromHotSecKillFailureConsumer)
    }

    private object RemoveFromHotSecKillSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as RemoveRecommendProductRsp)
        }

        private fun logSuccess(rsp: RemoveRecommendProductRsp) {
            LogHelper.logVerbose(TAG, "removeFromHotSecKill success rsp:" + rsp)
        }
    }

    /**
     * Logs the error on the main thread and passes it on.
     */
    private object RemoveFromHotSecKillFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "removeFromHotSecKill failed rsp:" + e)
        }
    }


    /**
     * 检查是否有秒杀商品
     */
    @JvmStatic
    fun checkHasSecKillProduct(): Single<CheckHasSecKillProductRsp> {
        // Takes no arguments, and no field of the request is set here before sending.
        LogHelper.logVerbose(TAG,"checkHasSecKillProduct")
        return EntCoreManager.getMainEntCore()
                .send(CheckHasSecKillProductReq(), CheckHasSecKillProductRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(CheckHasSecKillProductSuccessConsumer)
                .doOnError(CheckHasSecKillProductFailureConsumer)
    }

    private object CheckHasSecKillProductSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as CheckHasSecKillProductRsp)
        }

        private fun logSuccess(rsp: CheckHasSecKillProductRsp) {
            LogHelper.logVerbose(TAG, "checkHasSecKillProduct success rsp:" + rsp)
        }
    }

    /**
     * Logs the error and passes it on; nothing maps a failure to a default answer.
     */
    private object CheckHasSecKillProductFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "checkHasSecKillProduct failed rsp:" + e)
        }
    }

    /**
     * 检查购买秒杀商品
     */
    @JvmStatic
    fun checkBuySecKillProduct(ownerId: Long): Single<BuySecKillProductRsp> {
        // Unlike the other owner-based call, this log line omits ownerId, so the log does not show
        // which owner was checked.
        LogHelper.logVerbose(TAG,"checkBuySecKillProduct")
        return EntCoreManager.getMainEntCore()
                .send(BuySecKillProductReq().apply { this.ownerId = ownerId }, BuySecKillProductRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(CheckBuySecKillProductSuccessConsumer)
                .doOnError(CheckBuySecKillProductFailureConsumer)
    }

    /**
     * Follows the same pattern as the other pairs: the value passes through untouched after being
     * logged.
     */
    private object CheckBuySecKillProductSuccessConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logSuccess(o as BuySecKillProductRsp)
        }

        private fun logSuccess(rsp: BuySecKillProductRsp) {
            LogHelper.logVerbose(TAG, "checkBuySecKillProduct success rsp:" + rsp)
        }
    }

    /**
     * Like every failure consumer here, it does not swallow the error, so the caller must handle
     * it in its subscriber.
     */
    private object CheckBuySecKillProductFailureConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            logFailure(o as Throwable)
        }

        private fun logFailure(e: Throwable) {
            LogHelper.logInfo(TAG, "checkBuySecKillProduct failed rsp:" + e)
        }
    }


}
