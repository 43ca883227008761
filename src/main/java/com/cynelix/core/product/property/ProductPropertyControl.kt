/*
 * Singleton entry point for product property requests. Each method builds a call on NormalGetApi
 * through HttpManager and sends the response body through one of the parser objects via map. Query
 * methods return the Observable for the caller to subscribe to. The save methods subscribe
 * themselves and hand results to consumers that ignore them, with errors going to
 * ProductValuesDisplayErrorLogger.
 */
package com.cynelix.core.product.property

import android.annotation.SuppressLint
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.product.property.bean.CategoryProperty
import com.cynelix.core.product.property.bean.PPropertyInfo
import com.cynelix.core.product.property.bean.ProductCategoryProperty
import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.body.RequestBodies
import com.yy.common.mLog.LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object ProductPropertyControl : IProductPropertyControl {

    /**
     * internal so that the parsers and the error logger in this package can tag their logs with
     * it; changing it changes their tag as well.
     */
    internal var logTag  = "ProductPropertyControl"

    /**
     * Sends token, categoryId and attrType as query parameters. Parsing runs on the io scheduler
     * and results arrive on the Android main thread.
     */
    override fun queryCategoryProperty(categoryId: Long): Observable<ArrayList<CategoryProperty>>{
        val params = HashMap<String, String >()
        val token = AuthCore.getToken()
        params.put("token",token)
        params.put("categoryId", categoryId.toString())
        params.put("attrType", "1")
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.attributesInheritUrl,params)
                .map(CategoryPropertyParser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, so the
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun saveProductValues(productSeq: String, values: String) {
        LogHelper.logVerbose(logTag, "saveProductValues $productSeq $values")
        // values must be the text of a JSON object, otherwise JSONObject throws here,
        // synchronously, before any request is made. A token or productSeq key already in values
        // is replaced by put.
        val valueJson = JSONObject(values)
        val token = AuthCore.getToken()
        valueJson.put("token",token)
        valueJson.put("productSeq", productSeq)
        HttpManager.getInstance().createService(NormalGetApi::class.java)
                .post(ApiUrls.addDescAttributesUrl, RequestBodies.jsonBody(valueJson.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(SaveProductValuesParser)
                .subscribe(SaveProductValuesResultConsumer, ProductValuesDisplayErrorLogger)
    }

    override fun queryProductValues(productSeq: String): Observable<ArrayList<ProductCategoryProperty>> {
        val params = HashMap<String, String>()
        val token = AuthCore.getToken()
        params["token"] = token
        params["productSeq"] = productSeq
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.relatedDescAttributesUrl,params)
                .map(ProductValuesParser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    override fun queryProductValuesDisplay(productSeq: String): Observable<ArrayList<PropertyValueDisplayInfo>> {
        // Only productSeq is sent. doOnError logs a failure but does not consume it, so the error
        // still reaches the subscriber.
        val params = mapOf("productSeq" to productSeq)
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.displayRelatedDescAttributesUrl,params)
                .map(ProductValuesDisplayParser)
                .doOnError(ProductValuesDisplayErrorLogger)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun saveProductValuesAlt(productSeq: String, values: String) {
        LogHelper.logVerbose(logTag, "saveProductValues $productSeq $values")
        val valueJson = JSONObject(values)
        val token = AuthCore.getToken()
        valueJson.put("token",token)
        valueJson.put("productSeq", productSeq)
        HttpManager.getInstance().createService(NormalGetApi::class.java)
                .post(ApiUrls.editDescAttributesUrl, RequestBodies.jsonBody(valueJson.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(SaveProductValuesSecondParser)
                .subscribe(SaveProductValuesSecondResultConsumer, ProductValuesDisplayErrorLogger)
    }

    override fun queryProductDetailProductProperty(productSeq: String):Observable<List<PPropertyInfo>>{
        LogHelper.logVerbose(logTag, "queryProductDetailProductProperty $productSeq")
        // There is no observeOn here, so items arrive on the io thread and a caller that updates
        // views must switch threads itself.
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.skuAttrListUrl,mapOf("productSeq" to productSeq
                ,"token" to AuthCore.getToken())
                ).map(ProductDetailPropertyParser)
                .subscribeOn(Schedulers.io())
    }

}
