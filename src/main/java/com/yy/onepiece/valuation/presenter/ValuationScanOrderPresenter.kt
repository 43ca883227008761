/*
 * Checks an order against a code through the unified gateway and reports a pass-or-fail result
 * with a message to the view. The reply is parsed loosely with Any as its data type. The data,
 * whether it arrives as text or as a parsed object, is then turned into a JSONObject whose code
 * and message fields decide the result.
 */
package com.yy.onepiece.valuation.presenter

import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.AuthCore
import com.yy.common.http.HttpManager
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxUtils
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.base.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.json.JSONObject

class ValuationScanOrderPresenter : BasePresenter<IValuationScanOrderView>() {

    companion object {
        var TAG = "ValuationScanOrderPresenter"
    }

    override fun attachView(view: IValuationScanOrderView?) {
        super.attachView(view)
    }

    /**
     * The token is read when the call is made and sent along with the code and order_seq.
     */
    fun verifyOrder(code: String, order_seq: String) {

        val params = HashMap<String, Any?>()
        val token: String = AuthCore.getToken()
        params["token"] = token
        params["code"] = code
        params["order_seq"] = order_seq

        HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.valuation.order.check", params)
                .map(VerifyResponseParser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    LogHelper.logVerbose("sjh2", "=====verifyOrder====:$it")
                    if (it != null) {
                        if (it.isSuccess && it.data != null) {
                            val data = it.data
                            if (data != null) {
                                // Data that is already a String is used directly as JSON text, and
                                // any other parsed shape is serialized back to JSON first, so both
                                // forms are read the same way.
                                val obj = JSONObject(if (data is String) data else JsonParser.toJson(data))
                                // optInt yields 0 when code is absent or not a number, and only a
                                // code of 0 counts as a pass. For example, code 3 reports false
                                // with the inner message.
                                val codes = obj.optInt("code")
                                val message = obj.optString("message")
                                view.onSaveResult(codes == 0, message)
                            }
                        } else {
                            // A failed gateway reply, or a successful one without data, reports
                            // false with the outer gateway message.
                            view.onSaveResult(false, it.message)
                        }
                    }
                }, {

                    view.onSaveResult(false, "网络错误")
                    RxUtils.errorConsumer().accept(it)
                    LogHelper.logInfo(TAG, "=====verifyOrder error====:$it")
                })

    }

    private object VerifyResponseParser : io.reactivex.functions.Function<String, UnifiedGatewayResponse<Any>> {
        @Throws(Exception::class)
        override fun apply(value: String): UnifiedGatewayResponse<Any> {
            return parseVerifyResponse(value)
        }

        fun parseVerifyResponse(json: String): UnifiedGatewayResponse<Any> {
            return JsonParser.fromJson(json, object : TypeToken<UnifiedGatewayResponse<Any>>() {}.getType())
        }
    }
}
