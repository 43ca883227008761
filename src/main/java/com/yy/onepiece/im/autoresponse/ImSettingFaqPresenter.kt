/*
 * Creates and edits auto-reply FAQ entries and uploads their pictures, each time showing a dialog
 * through the view's dialogManager before the request and dismissing it in both the success and
 * error handlers. Create and update send the question, reply and image value through ImUserCore on
 * the io scheduler and handle results on the main thread. They call cb only when the JSON reply
 * has a true "success" flag. Picture uploads go through OssService and pass the resulting string
 * to cb.
 */
package com.yy.onepiece.im.autoresponse

import com.cynelix.core.im.ImUserCore
import com.cynelix.core.oss.OssService
import com.yy.common.http.retry.HttpRetryHandler
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class ImSettingFaqPresenter : BasePresenter<ImSettingFaqView>() {

    override fun attachView(view: ImSettingFaqView?) {
        super.attachView(view)
    }

    fun createAutoRespFaq(
        autoRespId: Long,
        problemContent: String,
        reply: String,
        img: String,
        cb: () -> Unit
    ) {
        view.dialogManager.showPayingDialog("")
        ImUserCore.getInstance().createAutoRespFaq(autoRespId, problemContent, reply, img).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ data ->
                    onCreateFaqResponse(data, cb)
                }, { error ->
                    onCreateFaqError(error)
                })
    }

    /**
     * The dialog is dismissed before parsing, so it closes even if the body cannot be parsed; a
     * false or missing flag shows the server message or 创建失败 and skips cb.
     */
    private fun onCreateFaqResponse(response: ResponseBody, cb: () -> Unit) {
        view.dialogManager.dismissDialog()
        val resp = JSONObject(response.string())
        if (!resp.optBoolean("success", false)) {
            val errorMsg = resp.optString("message", "创建失败")
            ToastUtil.showToast(if (errorMsg.isNullOrEmpty()) "创建失败" else errorMsg)
            return
        }
        cb()
    }

    /**
     * Unlike onUpdateFaqError, this only logs and shows no toast, so the user sees the dialog
     * close with no message.
     */
    private fun onCreateFaqError(error: Throwable) {
        view.dialogManager.dismissDialog()
        LogHelper.logInfo(
            "jordan",
            "ImSettingFaqPresenter.createAutoRespFaq" + " ${error.message}"
        )
    }


    /**
     * Follows the same dialog and callback rules as createAutoRespFaq, but is keyed by faqId
     * instead of the auto-response id.
     */
    fun updateAutoRespFaq(
        faqId: Long,
        problemContent: String,
        reply: String,
        img: String,
        cb: () -> Unit
    ) {
        view.dialogManager.showPayingDialog("")
        ImUserCore.getInstance().updateAutoRespFaq(faqId, problemContent, reply, img)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ data ->
                    onUpdateFaqResponse(data, cb)
                }, { error ->
                    onUpdateFaqError(error)
                })
    }

    /**
     * Same handling as onCreateFaqResponse, with 编辑失败 as the fallback message.
     */
    private fun onUpdateFaqResponse(response: ResponseBody, cb: () -> Unit) {
        view.dialogManager.dismissDialog()
        val resp = JSONObject(response.string())
        if (!resp.optBoolean("success", false)) {
            val errorMsg = resp.optString("message", "编辑失败")
            ToastUtil.showToast(if (errorMsg.isNullOrEmpty()) "编辑失败" else errorMsg)
            return
        }
        cb()
    }

    private fun onUpdateFaqError(error: Throwable) {
        view.dialogManager.dismissDialog()
        ToastUtil.showToast("编辑失败")
        LogHelper.logInfo(
            "jordan",
            "ImSettingFaqPresenter.updateAutoRespFaq" + " ${error.message}"
        )
    }

    fun uploadFaqPicture(mPicPath: String, cb: (String) -> Unit) {
        view.dialogManager.showPayingDialog("")
        // The upload must finish within 10000 ms; a timeout or other error goes to
        // HttpRetryHandler(3), which decides on resubscription. Unlike the other requests, this
        // subscription is not bound to the lifecycle and sets no subscribeOn.
        OssService.upload(mPicPath)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .retryWhen(HttpRetryHandler(3))
                .subscribe(Consumer<String> { data ->
                    onUploadSuccess(data, cb)
                }, Consumer<Throwable> {
                    // On error the dialog closes with a message and cb is not called.
                    onUploadError()
                })
    }

    /**
     * The upload result string is passed unchanged to cb after the dialog closes.
     */
    private fun onUploadSuccess(data: String, cb: (String) -> Unit) {
        view.dialogManager.dismissDialog()
        cb(data)
    }

    private fun onUploadError() {
        view.dialogManager.dismissDialog()
        ToastUtil.showToast("上传失败")
    }
}
