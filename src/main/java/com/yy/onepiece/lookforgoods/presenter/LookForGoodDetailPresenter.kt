/*
 * Drives the detail screen for a single requirement and the paged quotes under it. The adapter
 * shows one list: the requirement at index 0, a title string at index 1, then either the quotes or
 * a placeholder. requestQuoteList allows only one load at a time and adds each page to
 * quoteGoodInfos, and rebuildInfoList then rebuilds the whole list. For sellers not yet seen,
 * their follow state is queried and cached in attentionRelations, which QuoteForGoodVb reads.
 * attachView must run before anything else because it sets every lateinit field, and observed
 * notifications lead to a full reload or a detail refetch.
 */
package com.yy.onepiece.lookforgoods.presenter

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.lookforgood.ILookForGoodNotify
import com.cynelix.core.lookforgood.LookForGoodCoreImpl
import com.cynelix.core.lookforgood.bean.LookForGoodInfo
import com.cynelix.core.lookforgood.bean.QuoteGoodInfo
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.ClassLinker
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.lookforgoods.model.Placeholder
import com.yy.onepiece.lookforgoods.vb.DeletedQuoteVb
import com.yy.onepiece.lookforgoods.vb.EmptyQuoteVb
import com.yy.onepiece.lookforgoods.vb.LookForGoodDeatilVb
import com.yy.onepiece.lookforgoods.vb.QuoteForGoodVb
import com.yy.onepiece.lookforgoods.vb.QuoteTitleVb
import com.yy.onepiece.lookforgoods.viewapi.LookForGoodDetailViewApi
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LookForGoodDetailPresenter : BasePresenter<LookForGoodDetailViewApi>() {
    lateinit var requirmentInfo: LookForGoodInfo
    /**
     * Holds the quotes from every page loaded so far; it is cleared only when a page-1 response
     * succeeds.
     */
    private lateinit var quoteGoodInfos: ArrayList<QuoteGoodInfo>
    private lateinit var emptyQuoteInfo: Placeholder

    /**
     * After setItems, later updates change this list in place and only call notify methods,
     * without calling setItems again.
     */
    private lateinit var infoList: ArrayList<Any>
    private lateinit var adapter: MultiTypeAdapter

    /**
     * While this is non-null and not disposed, requestQuoteList returns at once, so page loads
     * never overlap.
     */
    private var quoteListDisposable: Disposable? = null
    private var needScrollToFirst = false
    private var hasScrolledToFirst = false
    /**
     * Page number of the last successful response; it is not moved forward when a request is sent.
     */
    private var page = 1
    private var hasMorePage = true
    private val logTag = "LookForGoodDetailPresenter"

    // uid->是否关注
    val attentionRelations = HashMap<Long, Boolean>()

    /**
     * The fields are set before readArguments, which may replace requirmentInfo or write only its
     * id into it. initAdapter must run before requestQuoteList because the response callback uses
     * infoList and adapter.
     */
    override fun attachView(view: LookForGoodDetailViewApi?) {
        super.attachView(view)

        requirmentInfo = LookForGoodInfo()
        quoteGoodInfos = ArrayList()
        emptyQuoteInfo = Placeholder()
        readArguments(view)
        initAdapter(view)
        requestQuoteList(page)
        if (requirmentInfo.isEmpty()) {
            requestRequirementDetail()
        }

        updateBlinkState()
        // A buyerId of 0 or less never counts as the user's own requirement, even for a logged-out
        // user.
        getView().isSelfRequirement(requirmentInfo.buyerId > 0
            && requirmentInfo.buyerId == AuthCore.getInstance().userId
        )
    }

    private fun initAdapter(view: LookForGoodDetailViewApi?) {
        adapter = MultiTypeAdapter()
        adapter.register(LookForGoodInfo::class.java, LookForGoodDeatilVb())
        adapter.register(String::class.java, QuoteTitleVb())
        adapter.register(Placeholder::class.java, EmptyQuoteVb())

        val deletedVb = DeletedQuoteVb()
        val quoteVb = QuoteForGoodVb(getView().getDialogManager(), false)
        quoteVb.attentionMap = attentionRelations
        // QuoteClassLinker chooses one of these two binders for each QuoteGoodInfo item.
        adapter.register(QuoteGoodInfo::class.java)
            .to(deletedVb, quoteVb)
            .withClassLinker(QuoteClassLinker)

        view?.setAdapter(adapter)
        // Until the first page arrives, the list has three items: requirement, title, placeholder.
        infoList = ArrayList()
        infoList.add(requirmentInfo)
        infoList.add("报价")
        infoList.add(emptyQuoteInfo)
        adapter.setItems(infoList)
        adapter.notifyDataSetChanged()
    }

    private fun readArguments(view: LookForGoodDetailViewApi?) {
        if (null != view) {
            val argument = view.getArgument()
            if (null != argument) {
                if (argument.containsKey("REQUIRMENT_INFO")) {
                    // A full info object takes precedence, and REQUIREMENT_ID is read only when
                    // this key is absent.
                    requirmentInfo = argument.getSerializable("REQUIRMENT_INFO") as LookForGoodInfo
                } else if (argument.containsKey("REQUIREMENT_ID")) {
                    requirmentInfo.requirementId = argument.getLong("REQUIREMENT_ID", 0)
                }

                if (argument.containsKey("NEED_SCROLL_TO_FIRST")) {
                    needScrollToFirst = argument.getBoolean("NEED_SCROLL_TO_FIRST")
                }
            }
        }

        // A missing REQUIREMENT_ID reads as 0 and lands here, so the screen closes. attachView
        // still continues with its requests afterwards.
        if (requirmentInfo.requirementId <= 0) {
            LogHelper.logInfo(logTag, "requirmentInfo:$requirmentInfo getArgument:${view?.getArgument()}")
            ToastUtil.showToast("求购数据异常，请重试")
            view?.finishActivity()
        }
    }

    private fun updateRequirement(info: LookForGoodInfo) {
        // Detail responses for a different requirement id are ignored. Index 0 is replaced so the
        // adapter shows the new object.
        if (info.requirementId == requirmentInfo.requirementId) {
            requirmentInfo = info

            infoList.removeAt(0)
            infoList.add(0, info)
            adapter.notifyItemChanged(0)
            updateBlinkState()
            getView().isSelfRequirement(requirmentInfo.buyerId > 0
                && requirmentInfo.buyerId == AuthCore.getInstance().userId
            )
        }
    }

    /**
     * The view is told about blink state only when the user owns the requirement; otherwise
     * canBlink is never called.
     */
    private fun updateBlinkState() {
        if (requirmentInfo.buyerId > 0
            && requirmentInfo.buyerId == AuthCore.getInstance().userId) {
            getView().canBlink(requirmentInfo.canBlink)
        }
    }

    /**
     * The list is rebuilt from scratch on every load. For example, two pages of 20 quotes give 2 +
     * 40 = 42 items.
     */
    private fun rebuildInfoList() {
        infoList.clear()
        infoList.add(requirmentInfo)
        infoList.add("报价")
        if (quoteGoodInfos.size > 0) {
            infoList.addAll(quoteGoodInfos)
        } else {
            infoList.add(emptyQuoteInfo)
        }
        adapter.notifyDataSetChanged()
        // This runs once, after the first successful load, and scrolls to index 1, the title row
        // above the quotes.
        if (needScrollToFirst && !hasScrolledToFirst) {
            hasScrolledToFirst = true
            // 滚动到报价列表，index是1
            getView().scrollToFirst(1)
        }
    }

    /**
     * If a load is still running or the last response reported no more pages, requestQuoteList
     * makes this do nothing.
     */
    fun loadNextPage() {
        requestQuoteList(page + 1)
    }

    /**
     * The parameter shadows the page field, and the field is updated only inside the success
     * branch. A non-zero code skips the update, and the refresh indicator is ended from both the
     * error and the completion callbacks.
     */
    private fun requestQuoteList(page: Int) {
        LogHelper.logVerbose(logTag,
            "requestQuoteList page:$page hasMorePage:${this@LookForGoodDetailPresenter.hasMorePage}")
        if (!hasMorePage) { // 已经全部拉完了
            return
        }

        quoteListDisposable?.let {
            if (!it.isDisposed) {
                return
            }
        }

        quoteListDisposable = LookForGoodCoreImpl.getInstance()
            .getQuoteList(requirmentInfo.requirementId, page, 20)
            .subscribe({
                if (it.code == 0) {
                    // Clearing on page 1 makes a reload replace the old quotes instead of adding
                    // to them.
                    if (page == 1) {
                        quoteGoodInfos.clear()
                    }
                    this@LookForGoodDetailPresenter.page = page
                    this@LookForGoodDetailPresenter.hasMorePage = it.hasMore
                    val list = it.quoteInfoList
                    if (null != list) {
                        quoteGoodInfos.addAll(list)
                        // 请求关注关系
                        requestAttentionInfo(list)
                    }
                    rebuildInfoList()
                }

            }, Consumer {
                ErrorIgnoringConsumer.accept(it)
                getView().refreshComplete()
            }, Action {
                getView().refreshComplete()
            })
    }

    /**
     * Only sellers with no cached entry are queried, and duplicates are kept. For example, sellers
     * 5, 5, 7 with 7 cached give [5, 5].
     */
    private fun requestAttentionInfo(list: ArrayList<QuoteGoodInfo>) {
        LogHelper.logVerbose(logTag, "requestAttentionInfo isLogined:${AuthCore.getInstance().isLogined}")

        if (!AuthCore.getInstance().isLogined) {
            return
        }

        val needRequestUid = ArrayList<Long>()
        for (item in list) {
            if (!attentionRelations.containsKey(item.sellerId)) {
                needRequestUid.add(item.sellerId)
            }
        }
        LogHelper.logVerbose(logTag, "requestAttentionInfo needRequestUid:$needRequestUid")
        if (needRequestUid.size > 0) {
            // The answer arrives later through onAttentionRelationsQueried.
            SubscribeCore.getInstance().queryAttentionRelation(AuthCore.getInstance().userId, needRequestUid)
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onAttentionRelationsQueried(result: Int, uid: Long, relationMap: Map<Long, Boolean>) {
        if (result == 0) {
            // A result for another uid, such as one from before an account switch, is dropped.
            if (uid == AuthCore.getInstance().userId) {
                attentionRelations.putAll(relationMap)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The field is set to null so the next requestQuoteList call is not blocked.
     */
    private fun cancelQuoteRequest() {
        quoteListDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            quoteListDisposable = null
        }
    }

    /**
     * This has no in-flight guard. The raw response is read as JSON, its "data" field is parsed
     * with Gson, and the result then goes through the id check in updateRequirement.
     */
    private fun requestRequirementDetail() {
        LookForGoodCoreImpl.getInstance()
            .getRequirementDetail(requirmentInfo.requirementId)
            .subscribe({
                val obj = JSONObject(it)
                if (obj.optInt("code") == 0) {
                    val info = com.google.gson.Gson().fromJson<LookForGoodInfo>(
                        obj.optString("data"), object : com.google.gson.reflect.TypeToken<LookForGoodInfo>() {}.type)
                    if (null != info) {
                        updateRequirement(info)
                    }
                }
            }, {
                LogHelper.logInfo(logTag, "requestRequirementDetail error:$it")
            })
    }

    /**
     * On a successful delete the screen closes; for any other code the server message is shown as
     * a toast.
     */
    fun showDeleteDialog() {
        getView().getDialogManager().showOkCancelTwoButtonDialog(
            "确认删除吗？删除后其他用户将无法在广场上再次看到该求购信息",
            "确认删除", "取消",
            object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    LookForGoodCoreImpl.getInstance()
                        .deleteRequirement(requirmentInfo.requirementId)
                        .subscribe({
                            if (it.code == 0) {
                                ToastUtil.showToast("删除成功")
                                getView().finishActivity()
                            } else {
                                ToastUtil.showToast(it.message)
                            }
                        }, {
                            LogHelper.logInfo(logTag, "deleteRequirement error:$it")
                        })
                }

                override fun cancel() {

                }
            }, false)

    }

    /**
     * On success, canBlink is changed only on the local object and pushed to the view, without
     * refetching the detail.
     */
    fun blinkRequirement() {
        LookForGoodCoreImpl.getInstance()
            .blinkRequirement(requirmentInfo.requirementId)
            .subscribe({
                if (it.code == 0) {
                    requirmentInfo.canBlink = false
                    updateBlinkState()
                    getView().getDialogManager()?.showDefaultOkDialog(
                        "您已擦亮了您的求购信息，该信息将会被更多的人看到",
                        object : DialogManager.OkDialogListener {
                            override fun onOk() {
                            }
                        }
                    )
                } else {
                    ToastUtil.showToast(it.message)
                }
            }, {
                LogHelper.logInfo(logTag, "blinkRequirement error:$it")
            })
    }

    /**
     * Cancelling first keeps requestQuoteList(1) from being blocked by an earlier load.
     * hasMorePage is reset because a previous last page would otherwise stop the request.
     */
    fun reload() {
        cancelQuoteRequest()
        hasMorePage = true
        requestQuoteList(1)
        requestRequirementDetail()
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthChanged(uid: Long, oldUid: Long) {
        getView().isSelfRequirement(requirmentInfo.buyerId > 0
            && requirmentInfo.buyerId == AuthCore.getInstance().userId)
    }

    @Observe(cls = ILookForGoodNotify::class)
    fun onRequirementChanged() {
        reload()
    }

    @Observe(cls = ILookForGoodNotify::class)
    fun onRequirementRefreshed() {
        reload()
    }

    @Observe(cls = ILookForGoodNotify::class)
    fun onRequirementDetailChanged() {
        requestRequirementDetail()
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onFollowResult(result: Boolean, uid: Long) {
        if (result) {
            getView().toast("关注成功")
            attentionRelations[uid] = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Used in the error handler of the quote request; the error itself is dropped.
     */
    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ignoreError(t)
        }

        fun ignoreError(error: Throwable) {
        }
    }

    /**
     * An item whose vaild is 0 uses the deleted-quote binder, and any other value uses the normal
     * quote binder.
     */
    private object QuoteClassLinker : ClassLinker<QuoteGoodInfo> {
        override fun index(position: Int, t: QuoteGoodInfo): Class<out ItemViewBinder<QuoteGoodInfo, *>> {
            return linkClass(position, t)
        }

        fun linkClass(position: Int, t: QuoteGoodInfo): Class<out ItemViewBinder<QuoteGoodInfo, *>> {
            if (t.vaild == 0) {
                return DeletedQuoteVb::class.java
            } else {
                return QuoteForGoodVb::class.java
            }
        }

    }
}
