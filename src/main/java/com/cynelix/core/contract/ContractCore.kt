/*
 * Wraps three contract calls as RxJava Singles. Each method builds a request object from
 * ContractProtocols and sends it through EntCoreManager.getMainEntCore() with the expected
 * response class. The reply then passes through a stateless mapper object, which logs it; two of
 * the three mappers also turn a non-success result code into an error. Callers reach the class
 * through a lazily created singleton whose construction runs ContractProtocols.init() and
 * registers the instance with NotificationCenter. Subscription is moved to the IO scheduler, and
 * the thread that observes results is left to the caller.
 */
package com.cynelix.core.contract

import com.cynelix.core.yyp.ent.EntCoreManager
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.yyp.Int64
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.util.ResultUtil
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ContractCore private constructor() {

    /**
     * Runs once, on the first getInstance() call, because the constructor is private and only the
     * lazy holder creates an instance.
     */
    init {
        ContractProtocols.init()
        NotificationCenter.addObserver(this)
    }

    /**
     * 查询签约列表
     */
    fun queryContractList(pageNum : Int, pageSize : Int): Single<ContractProtocols.QueryContractListRsp> {
        // Page values are wrapped in Uint32 for the wire format, so queryContractList(1, 20) sends
        // pageNum 1 and pageSize 20; the result code is not checked, so a failed reply still
        // arrives as a normal value.
        val req = ContractProtocols.QueryContractListReq()
        req.setPageNum(Uint32(pageNum))
        req.setPageSize(Uint32(pageSize))
        return EntCoreManager.getMainEntCore()
                .send(req, ContractProtocols.QueryContractListRsp::class.java)
                .subscribeOn(Schedulers.io())
                .map(QueryContractLogger)
    }

    /**
     * 确认签约
     * @param contractId 签约id
     */
    fun confirmContract(contractId: Long): Single<Boolean> {
        // The Single emits true only on a success result code; any other code fails it with an
        // IllegalStateException carrying the server's msg, so subscribers need an onError handler.
        val req = ContractProtocols.ConfirmContractReq()
        req.setContractId(Int64(contractId))
        return EntCoreManager.getMainEntCore()
                .send(req, ContractProtocols.ConfirmContractRsp::class.java)
                .map(ConfirmContractCheck)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 查询是否有现行有效合同
     */
    fun queryContractIsExist() : Single<ContractResult>{
        val req = ContractProtocols.QueryContractIsExistReq()
        return EntCoreManager.getMainEntCore()
                .send(req, ContractProtocols.QueryContractIsExistRsp::class.java)
                .map(ContractResultMapper)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Pass-through mapper: it logs the reply and returns it unchanged, without inspecting the
     * result code.
     */
    private object QueryContractLogger : Function<ContractProtocols.QueryContractListRsp, ContractProtocols.QueryContractListRsp> {

        override fun apply(it: ContractProtocols.QueryContractListRsp): ContractProtocols.QueryContractListRsp {
            LogHelper.logVerbose(TAG, "onReceive:$it")
            return it
        }
    }



    private object ConfirmContractCheck : io.reactivex.functions.Function<ContractProtocols.ConfirmContractRsp, Boolean> {

        override fun apply(it: ContractProtocols.ConfirmContractRsp): Boolean {
            LogHelper.logVerbose(TAG, "onReceive:$it")
            if (ResultUtil.isSuccess(it.result)) {
                return true
            }
            throw IllegalStateException(it.msg)
        }
    }

    private object ContractResultMapper : io.reactivex.functions.Function<ContractProtocols.QueryContractIsExistRsp, ContractResult> {

        override fun apply(it: ContractProtocols.QueryContractIsExistRsp): ContractResult {
            LogHelper.logVerbose(TAG, "onReceive:$it")

            // ResultUtil.isSuccess decides from the result code alone; the isExist and
            // isShowDeposit flags are only used when it passes.
            if (ResultUtil.isSuccess(it.result)) {
                val contractResult = ContractResult(it.isExist, it.isShowDeposit)
                return contractResult
            }
            throw IllegalStateException(it.msg)
        }
    }

    companion object {
        private val TAG = "ContractCore"

        /**
         * Kotlin lazy defaults to synchronized mode, so concurrent getInstance() callers get the
         * same single instance.
         */
        private val instance : Lazy<ContractCore> = lazy {
            ContractCore()
        }

        fun getInstance() : ContractCore {
            return instance.value
        }
    }
}
