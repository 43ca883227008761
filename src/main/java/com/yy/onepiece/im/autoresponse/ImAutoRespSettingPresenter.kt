/*
 * Drives the seller's auto-reply settings screen: toggling an auto-reply, loading the list, and
 * creating a default entry, each as an RxJava request run on the io scheduler with results handled
 * on the main thread and tied to the presenter through bindToLifecycle. Every success handler
 * parses the ResponseBody as JSON and treats a missing or false "success" flag as failure. A
 * successful toggle or default creation leads back to loadAutoRespList. Its handler either hands
 * the parsed list to the view or, when the first entry's isDefault is true, calls
 * createDefaultAutoResp.
 */
package com.yy.onepiece.im.autoresponse

import com.google.gson.Gson
import com.cynelix.core.im.ImUserCore
import com.cynelix.core.im.autoreply.ImAutoReplyListInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

class ImAutoRespSettingPresenter : BasePresenter<ImAutoRespSettingView>() {

    override fun attachView(view: ImAutoRespSettingView?) {
        super.attachView(view)
    }

    fun updateAutoRespEnable(id: Long, status: Int, enable: Boolean) {
        ImUserCore.getInstance().updateAutoRespEnable(id, status, enable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle()).subscribe({ res ->
                    onUpdateEnableResponse(res)
                }, { error ->
                    LogHelper.logInfo(
                        "ImAutoRespSettingPresenter",
                        "ImAutoRespSettingPresenter.updateAutoRespEnable" + " ${error.message}"
                    )
                    // Transport errors show this fixed toast rather than a server message.
                    ToastUtil.showToast("操作失败")
                })

    }

    /**
     * A false or missing success flag shows the server's message, or 操作失败 when that is absent or
     * empty; on success the list is reloaded so the view shows the new state.
     */
    private fun onUpdateEnableResponse(response: ResponseBody) {
        val resp = JSONObject(response.string())
        if (!resp.optBoolean("success", false)) {
            val errorMsg = resp.optString("message", "操作失败")
            ToastUtil.showToast(if (errorMsg.isNullOrEmpty()) "操作失败" else errorMsg)
            return
        }
        loadAutoRespList()
    }

    fun loadAutoRespList() {
        ImUserCore.getInstance().queryAutoRespListForSeller()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ res ->
                    onQueryListResponse(res)
                }, LogQueryErrorConsumer)
    }

    private fun onQueryListResponse(response: ResponseBody) {
        // response.string() reads the body only once, so it is parsed into a JSONObject here and
        // the JSON text is later re-serialised for Gson.
        val resp = JSONObject(response.string())
        if (!resp.optBoolean("success", false)) {
            val errorMsg = resp.optString("message", "获取数据失败")
            ToastUtil.showToast(if (errorMsg.isNullOrEmpty()) "获取数据失败" else errorMsg)
            return
        }
        val respData = Gson().fromJson(resp.toString(), ImAutoReplyListInfo::class.java)

        // when the first entry is marked as default, create the default auto-response first
        val defaultItem = respData?.data?.let { data ->
            when {
                data.isNullOrEmpty() -> null
                else -> data[0]
            }
        }
        // A null list, an empty list and a null isDefault all yield false; for example data = []
        // gives defaultItem null, so the view is updated with respData.
        val defaultAutoRespCreated = when (defaultItem) {
            null -> false
            else -> defaultItem.isDefault ?: false
        }

        if (defaultAutoRespCreated) {
            createDefaultAutoResp()
        } else {
            this.view.updateAutoRespSettingView(respData)
        }
    }

    /**
     * Query failures are only logged; no toast appears and the view is left as it was.
     */
    private object LogQueryErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logQueryError(throwable)
        }

        private fun logQueryError(error: Throwable) {
            LogHelper.logInfo(
                "jordan",
                "ImAutoRespSettingPresenter.queryAutoRespListForSeller" + " ${error.message}"
            )
        }
    }

    fun createDefaultAutoResp() {
        ImUserCore.getInstance().createDefaultAutoResp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ res ->
                    onCreateDefaultResponse(res)
                }, IgnoreErrorConsumer)
    }

    /**
     * A false flag here, like any error swallowed by IgnoreErrorConsumer, ends silently without
     * reloading the list.
     */
    private fun onCreateDefaultResponse(response: ResponseBody) {
        val resp = JSONObject(response.string())
        val success = resp.optBoolean("success", false)
        if (!success) return
        loadAutoRespList()
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // ignore
        }
    }
}
