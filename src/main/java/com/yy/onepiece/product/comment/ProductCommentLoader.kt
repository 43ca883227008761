/*
 * Fetches a product's comments one page at a time over HTTP and turns the JSON reply into a list
 * of ProductComment objects, returned as an RxJava Single. loadNextPage moves a per-loader page
 * counter forward and calls requestComments, so successive calls ask for pages 1, 2, 3 and so on,
 * each of pageSize items. requestComments builds the query map and calls getComment on
 * ShopCommentHttpApi. A reply that cannot be parsed still succeeds with an empty or partial list,
 * while errors reported to the response observer fail the Single.
 */
package com.yy.onepiece.product.comment

import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.callback.ResponseObserver
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.product.bean.ProductComment
import com.yy.onepiece.shop.ShopCommentHttpApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * 加载商品评论辅助类
 */
class ProductCommentLoader(private var productSeq: String){

    private val logTag = "GetProductCommentUtil"
    companion object {
        /**
         * Held in the companion object, so every loader uses the same 20 items per request.
         */
        private var pageSize = 20
    }

    /**
     * Starts at 0 and is raised before each request, so the first request is for page 1.
     */
    private var pageNum = 0

    fun getLogTag(): String = logTag

    fun loadNextPage(): Single<ArrayList<ProductComment>> {
        pageNum ++
        return requestComments(productSeq, pageNum, pageSize)
    }

    /**
     * The parameters shadow the fields, so a caller can ask for any page without moving pageNum.
     */
    fun requestComments(productSeq: String, pageNum: Int, pageSize: Int): Single<ArrayList<ProductComment>> =
        Single.create {
            var param = HashMap<String, String>()
            param.put("productSeq", productSeq)
            param.put("evaluate", "500")
            param.put("pageNum", pageNum.toString())
            param.put("pageSize", pageSize.toString())
            HttpManager.getInstance().createService(ShopCommentHttpApi::class.java).getComment(
                    ApiUrls.productCommentListUrl, param
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ResponseObserver<Response<ResponseBody>>(){
                        override fun onResult(t: Response<ResponseBody>) {
                            var comments = ArrayList<ProductComment>()
                            // A null body, invalid JSON or a missing "data" object is caught and
                            // logged here, so the Single still succeeds with whatever was parsed
                            // before the failure.
                            try {
                                var bodyData = t.body()!!.string()
                                LogHelper.logVerbose(logTag, "COMMENT_REQ onResponse:" + bodyData)
                                var jsonObject = JSONObject(bodyData)
                                // A reply whose "success" flag is missing or false yields an empty
                                // list, not an error.
                                if (jsonObject.optBoolean("success", false)){
                                    var array = jsonObject.getJSONObject("data").optJSONArray("commentVoList")
                                    if (array != null && array.length() > 0){
                                        var len = array!!.length()
                                        for (i in 0 until len){
                                            // Each element is turned back into a string and parsed
                                            // on its own. If one of them throws, the loop stops
                                            // and the comments parsed before it are kept.
                                            comments.add(ProductComment.parseComment(array.getJSONObject(i).toString()))
                                        }
                                    }
                                }
                            }catch (e: Exception){
                                LogHelper.logInfo(logTag, "COMMENT_REQ parseComment error:" + e)
                            }
                            // The list may be empty, and the caller cannot tell an empty page from
                            // a reply that failed to parse.
                            it.onSuccess(comments)
                        }

                        // After the logging and the base class handling, the error is passed to
                        // the Single, so the subscriber's error callback runs.
                        override fun onError(throwable: Throwable) {
                            LogHelper.logInfo(logTag, "COMMENT_REQ onError:" + throwable)
                            super.onError(throwable)
                            it.onError(throwable)
                        }
                    })
        }
}
