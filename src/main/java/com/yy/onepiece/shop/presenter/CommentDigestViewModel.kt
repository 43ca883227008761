/*
 * Fetches a seller's comment summary and a short list of comments for one tag over HTTP, and
 * publishes each result through its own LiveData. Both requests use the same pipeline: the raw
 * body is parsed as JSON and its "data" field is converted with Gson on the IO scheduler. The
 * result is then delivered on the main thread with a ten-second timeout. An empty result, a parse
 * error and a timeout all post null, so observers must treat null as nothing to show. Every
 * subscription is kept until the view model is cleared, and then all of them are disposed
 * together.
 */
package com.yy.onepiece.shop.presenter

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.consts.AppUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.shop.bean.ShopCommentDetailInfo
import com.yy.onepiece.shop.bean.ShopCommentInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class CommentDigestViewModel : BaseViewModel() {

    /**
     * Holds every subscription made by either request method; entries are never removed, only
     * disposed together in onCleared.
     */
    private val disposables: ArrayList<Disposable?> = ArrayList()
    private val logTag = "CommentDigestViewModel"

    val commentInfoLiveData = MutableLiveData<ShopCommentInfo>()
    val commentDetailLiveData = MutableLiveData<ShopCommentDetailInfo>()
    override fun onCleared() {
        super.onCleared()
        disposables?.forEach {
            it?.dispose()
        }
    }

    fun requestTags(sellerId: Long) {
        val params = mapOf("sellerId" to sellerId.toString())
        val disposable = HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(AppUrls.commentCountUrl, params)
            .map(io.reactivex.functions.Function<ResponseBody, ShopCommentInfo> { responseBody ->
                val json = JSONObject(responseBody.string().toString())
                LogHelper.logVerbose(logTag, "requestTags response $json")
                JsonParser.GSON.fromJson(json.optString("data"), ShopCommentInfo::class.java)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Elvis binds tighter than the comparison, so this reads (allTotalCount ?: 0) > 0
                // and tags non-empty; for example, a count of 5 with zero tags still posts null.
                commentInfoLiveData.value = if (it.allTotalCount ?: 0L > 0L && (it.tags?.size?:0 > 0)) {
                    it
                } else {
                    null
                }

            }, Consumer {
                // Errors, including the timeout, clear the LiveData instead of leaving a stale
                // summary in place.
                commentInfoLiveData.value = null
                LogHelper.logError(logTag, "requestTags response error", it)
            })
        disposables.add(disposable)
    }

    fun requestCommentsWithTagId(sellerId: Long, tagId: Int) {
        // This always asks for the first page of two comments for the given tag, so the result is
        // a preview and never a paginated list.
        val params = mapOf("sellerId" to sellerId.toString(),
            "pageNUm" to "1",
            "pageSize" to "2",
            "tagId" to tagId.toString(),
            "evaluate" to "500")
        val disposable = HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(AppUrls.commentListUrl, params)
            .map(io.reactivex.functions.Function<ResponseBody, ShopCommentDetailInfo> { responseBody ->
                val json = JSONObject(responseBody.string().toString())
                LogHelper.logVerbose(logTag, "requestCommentsWithTagId response $json")
                JsonParser.GSON.fromJson(json.optString("data"), ShopCommentDetailInfo::class.java)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .timeout(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Only a response with at least one comment is published; a null or empty
                // commentVoList posts null, the same as a failure.
                if (it.commentVoList?.size ?: 0 > 0) {
                    commentDetailLiveData.value = it
                } else {
                    commentDetailLiveData.value = null
                }

            }, Consumer {
                commentDetailLiveData.value = null
                LogHelper.logError(logTag, "requestCommentsWithTagId response error", it)
            })
        disposables.add(disposable)
    }
}
