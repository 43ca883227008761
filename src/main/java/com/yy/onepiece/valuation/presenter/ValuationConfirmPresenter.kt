/*
 * Sends a valuation record to the unified gateway and fetches one record's details from it. Each
 * call builds a parameter map, parses the JSON reply into a UnifiedGatewayResponse on an io thread
 * and hands the result to the attached view on the main thread. Both chains are bound to the
 * presenter's lifecycle through bindToLifecycle. Failures in either call go first to the shared
 * RxUtils error consumer and then to the view with a fixed network error text.
 */
package com.yy.onepiece.valuation.presenter

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.AuthCore
import com.yy.common.http.HttpManager
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxUtils
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.valuation.ProductType
import com.yy.onepiece.valuation.api.ValuationItemInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ValuationConfirmPresenter : BasePresenter<IValuationConfirmView>() {

    override fun attachView(view: IValuationConfirmView?) {
        super.attachView(view)
    }

    /**
     * Builds the create request from the capture results and the dimensions. It reports through
     * onSaveResult at most once per call: either for a reply that parses to a non-null response,
     * or for an error.
     */
    fun saveValuation(
            code: String,
            order_seq: String,
            video: String,
            video_cover: String,
            videoDuration: Long,
            front_picture: String,
            back_picture: String,
            product_type: ProductType,
            size_type: String?,
            length: String?,
            width: String?,
            height: String?,
            inside_diameter: String?,
            outer_diameter: String?,
            strip_width: String?,
            diameter: String?,
            isRectangular: Boolean
    ) {

        val params = HashMap<String, Any?>()
        params["code"] = code
        params["order_seq"] = order_seq
        params["video"] = video
        params["video_cover"] = video_cover
        params["video_duration"] = videoDuration
        params["front_picture"] = front_picture
        params["back_picture"] = back_picture
        params["product_type"] = product_type.value
        // The token is read when saveValuation runs, so the request carries whatever token
        // AuthCore holds at that moment.
        params["token"] = AuthCore.getToken()
        params["size_type"] = size_type
        // When isRectangular is true, every dimension field from length through diameter is sent
        // as null and only size_type is kept. Otherwise the passed values, which may themselves be
        // null, go through unchanged. For example, isRectangular=true with length "12" still sends
        // length as null.
        params["length"] = if (isRectangular) null else length
        params["width"] = if (isRectangular) null else width
        params["height"] = if (isRectangular) null else height
        params["inside_diameter"] = if (isRectangular) null else inside_diameter
        params["outer_diameter"] = if (isRectangular) null else outer_diameter
        params["strip_width"] = if (isRectangular) null else strip_width
        params["diameter"] = if (isRectangular) null else diameter

        // SaveResponseParser runs in the io-thread part of the chain, so JSON parsing stays off
        // the main thread. A parse exception ends the chain in the error callback below.
        HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.valuation.info.simple.create", params)
                .map(SaveResponseParser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    LogHelper.logVerbose("ValuationConfirmPresenter", "=====requestSave====:$it")
                    if (it != null) {
                        // Starts with the gateway message and replaces it only for a failed reply
                        // whose biz_code is one of the four listed and whose biz_message is
                        // non-empty. A successful reply keeps message even when biz_message is
                        // set.
                        var mes = it.message
                        // These business codes come with a message meant for the user
                        if (!it.isSuccess && (it.biz_code == "10011000" || it.biz_code == "10011001" || it.biz_code == "10011002" || it.biz_code == "10011003"
                                        ) && !TextUtils.isEmpty(it.biz_message)) {
                            // The non-null assertion holds because TextUtils.isEmpty returned
                            // false just above, which also rules out null.
                            mes = it.biz_message!!
                        }

                        view.onSaveResult(it.isSuccess, mes)
                    }
                }, {
                    RxUtils.errorConsumer().accept(it)
                    view.onSaveResult(false, "网络错误")
                    LogHelper.logInfo("ValuationConfirmPresenter", "=====requestSave error====:$it")
                })

    }

    /**
     * Requests one record by its code. A parsed reply with isSuccess passes its data to
     * onRequestDetailSuccess; any other non-null reply sends its message to onRequestDetailFail.
     */
    fun fetchDetail(code: String) {

        val params = HashMap<String, Any?>()
        params["code"] = code

        HttpManager.getInstance().unifiedGatewayApi.query("com.yy.onepiece.valuation.info.simple.get", params)
                .map(DetailResponseParser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    if (it != null) {
                        if (it.isSuccess) {
                            view.onRequestDetailSuccess(it.data)
                        } else {
                            view.onRequestDetailFail(it.message)
                        }
                    }
                }, {
                    RxUtils.errorConsumer().accept(it)
                    view.onRequestDetailFail("网络错误")
                    LogHelper.logInfo("ValuationConfirmPresenter", "=====requestDetail error====:$it")
                })

    }


    /**
     * The anonymous TypeToken subclass captures the full generic type, including
     * ValuationItemInfo, so the data field is parsed into that class rather than a generic map.
     */
    private object DetailResponseParser : Function<String, UnifiedGatewayResponse<ValuationItemInfo>> {
        @Throws(Exception::class)
        override fun apply(value: String): UnifiedGatewayResponse<ValuationItemInfo> {
            return parseDetail(value)
        }

        fun parseDetail(json: String): UnifiedGatewayResponse<ValuationItemInfo> {
            return JsonParser.fromJson(json, object : TypeToken<UnifiedGatewayResponse<ValuationItemInfo>>() {}.getType())
        }
    }

    /**
     * Parses the create reply with Any as the data type, because the save path reads only the
     * status fields and messages, never data.
     */
    private object SaveResponseParser : Function<String, UnifiedGatewayResponse<Any>> {
        @Throws(Exception::class)
        override fun apply(value: String): UnifiedGatewayResponse<Any> {
            return parseSaveResponse(value)
        }

        fun parseSaveResponse(json: String): UnifiedGatewayResponse<Any> {
            return JsonParser.fromJson(json, object : TypeToken<UnifiedGatewayResponse<Any>>() {}.getType())
        }
    }
}
