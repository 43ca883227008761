/*
 * Loads the seller's auto-reply list when the view attaches, picks the reply whose safe type
 * equals safeType, and pushes its content and problem to the view. Update and delete calls run on
 * the io scheduler, deliver on the main thread and are bound to the view lifecycle. Each response
 * body is parsed as JSON with a "success" flag; on failure the "message" text, or a fixed fallback
 * when it is missing or empty, is toasted. A successful delete reloads the list so the view
 * refreshes.
 */
package com.yy.onepiece.im.autoresponse

import com.google.gson.Gson
import com.cynelix.core.im.ImUserCore
import com.cynelix.core.im.autoreply.ImAutoReply
import com.cynelix.core.im.autoreply.ImAutoReplyListInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ImAutoRespPresenter : BasePresenter<ImAutoRespView>() {

  /**
   * Last successfully parsed list; stays null until the first good response, so findCurrentReply
   * returns null before then.
   */
  var replyListInfo: ImAutoReplyListInfo? = null
  // the reply content is pushed to the view only after the first load
  var needsLoad = true
  /**
   * Matched against each reply's getSafeType() in findCurrentReply.
   */
  var safeType = -1
  var faqId = -1L

  override fun attachView(mvpView: ImAutoRespView?) {
    super.attachView(mvpView)
    loadReplyList()
  }

  fun getReplyContent(): String? {
    return findCurrentReply()?.content
  }

  /**
   * Linear scan that returns the first reply with a matching safe type, or null when the list, its
   * data or a match is absent.
   */
  fun findCurrentReply(): ImAutoReply? {
    val listInfo = replyListInfo ?: return null
    val replies = listInfo.data ?: return null
    for (reply in replies) {
      if (safeType == reply.getSafeType()) {
        return reply
      }
    }
    return null
  }

  fun loadReplyList() {
    ImUserCore.getInstance().queryAutoRespListForSeller()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(bindToLifecycle())
        .subscribe({
          // Read before clearing, so only the first response fills the content; later reloads,
          // such as the one after deleteFaq, only refresh the problem.
          val fillReply = needsLoad
          needsLoad = false
          val json = JSONObject(it.string())
          if (!json.optBoolean("success", false)) {
            val msg = json.optString("message", "获取数据失败")
            // optString falls back only when the key is missing, so an empty message is replaced
            // here.
            ToastUtil.showToast(if (msg.isEmpty()) "获取数据失败" else msg)
            return@subscribe
          }
          // Re-serializes the whole JSON into the list info; a null result returns without
          // touching replyListInfo.
          val listInfo = Gson().fromJson<ImAutoReplyListInfo>(json.toString(), ImAutoReplyListInfo::class.java)
              ?: return@subscribe
          replyListInfo = listInfo
          if (fillReply) {
            findCurrentReply()?.let{ view.updateContent(it.content)}
          }
          // Runs on every successful load, even when no reply matches and the argument is null.
          view.updateProblem(findCurrentReply())
        }, {
          needsLoad = false
          LogHelper.logInfo("rendy", "ImAutoRespSettingPresenter.queryAutoRespListForSeller ${it.message}")
        })
  }

  /**
   * The dialog is dismissed on both success and error; cb runs only when the server reports
   * success.
   */
  fun updateReplyContent(id: Int, msg: String, cb: () -> Unit) {
    view.dialogManager.showPayingDialog("")
    ImUserCore.getInstance().updateAutoRespContent(id, msg)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(bindToLifecycle())
        .subscribe({
          view.dialogManager.dismissDialog()
          val json = JSONObject(it.string())
          if (!json.optBoolean("success", false)) {
            val msg = json.optString("message", "编辑失败")
            ToastUtil.showToast(if (msg.isEmpty()) "编辑失败" else msg)
            return@subscribe
          }
          cb()
        }, {
          view.dialogManager.dismissDialog()
          ToastUtil.showToast("编辑失败")
          LogHelper.logInfo("rendy", "ImAutoRespSettingPresenter.updateAutoReplyContent ${it.message}")
        })
  }

  fun deleteFaq(id: Long) {
    view.dialogManager.showPayingDialog("")
    ImUserCore.getInstance().deleteAutoRespFaq(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(bindToLifecycle())
        .subscribe({
          view.dialogManager.dismissDialog()
          val json = JSONObject(it.string())
          if (!json.optBoolean("success", false)) {
            val msg = json.optString("message", "删除失败")
            ToastUtil.showToast(if (msg.isEmpty()) "删除失败" else msg)
            return@subscribe
          }
          // Reload so the view shows the list without the deleted entry.
          loadReplyList()
        }, {
          view.dialogManager.dismissDialog()
          LogHelper.logInfo("rendy", "ImAutoRespPresenter.deleteAutoRespFaq ${it.message}")
        })
  }
}
