/*
 * Loads the effect detail list one page at a time and passes each parsed page to the view.
 * attachView starts the first request. Later pages come only through loadNextPage, which checks
 * the shared hasMore and loading flags before asking. The view's type picks both the endpoint and
 * the item class Gson parses into, so the request and the parser always agree.
 */
package com.yy.onepiece.spreadeffect

import com.google.gson.Gson
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.spreadeffect.bean.SpreadAnchorInfo
import com.yy.onepiece.spreadeffect.bean.SpreadProductInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.json.JSONObject

class EffectDetailPresenter : BasePresenter<IEffectDetail>() {
    /**
     * This is the next page to request. It advances only after a response parses fully, so a
     * failed or empty reply leads to the same page being asked for again.
     */
    private var pageNum = 1
    private var hasMore = false
    /**
     * This stays true from the request start until doFinally runs, on success or error, so
     * loadNextPage cannot start an overlapping request.
     */
    private var loading = false

    override fun attachView(iface: IEffectDetail?) {
        super.attachView(iface)

        loadPage()
    }

    /**
     * pageNum is sent and incremented once its page is parsed, so the first request asks for page 1 and each later
     * call asks for the next page. Each page holds 20 items.
     */
    private fun loadPage() {
        loading = true
        val params = HashMap<String, String>()
        params["token"] = InternationalAuthCore.getInstance().getToken()
        params["pageNum"] = "$pageNum"
        val size = 20
        params["pageSize"] = "$size"

        // The request runs on the io scheduler and its result is handled on the main thread, so
        // parseResponse and addData reach the view there.
        HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(if (getView2().type == 0) ApiUrls.spreadProductDetailListUrl else ApiUrls.spreadSalesmanDetailListUrl, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { loading = false }
                .`as`(bindToLifecycle2())
                .subscribe({
                    val bodyRet = it.string()
                    // An empty body is skipped and leaves pageNum and hasMore unchanged.
                    if (bodyRet.isNotEmpty()) {
                        try {
                            parseResponse(JSONObject(bodyRet))
                        } catch (e: Throwable) {
                            // malformed responses are ignored
                        }
                    }
                }, {
                    LogHelper.logError(this, it)
                })
    }

    private fun parseResponse(joRet: JSONObject) {
        val type = getView2().type

        val joData = joRet.getJSONObject("data")

        // A type of 0 means product rows and any other value means anchor rows. This is the same
        // check loadPage uses to choose the URL.
        val items = if (type == 0) {
            Gson()
                    .fromJson<ArrayList<SpreadProductInfo>>(
                            joData.getString("datas"),
                            ProductListType().type)
        } else {
            Gson()
                    .fromJson<ArrayList<SpreadAnchorInfo>>(
                            joData.getString("datas"),
                            AnchorListType().type)
        }

        // This becomes true once the pages seen reach the total the server reports. For example,
        // pageNum 3, pageSize 20 and total 55 give 60 >= 55, so after that loadNextPage requests
        // nothing more.
        hasMore = joData.getLong("pageNum") * joData.getLong("pageSize") >= joData.getLong("total")
        // This is reached only if every field above parsed. A thrown JSON error skips it, and the
        // exception is swallowed in loadPage.
        pageNum++

        getView2().addData(items)
    }

    /**
     * A page is requested only while hasMore is false and no page is loading.
     */
    fun loadNextPage() {
        if (!hasMore && !loading) {
            loadPage()
        }
    }
}
