/*
 * Implements IShopWelfareCore as a lazily built singleton that turns each welfare request into an
 * RxJava Single and relays pushed protocol broadcasts onto RxBus. Each HTTP method follows one
 * shape: log the call, build a string parameter map, call NormalGetApi, map the body through its
 * own parser object, narrow to one item with singleOrError, attach a logging error consumer and
 * subscribe on the io scheduler. create, requestLottery and requestReceiveAward also post their
 * successful payload on RxBus, so listeners other than the caller see those results. The class
 * keeps no fields of its own.
 */
package com.cynelix.core.shopwelfare

import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.shopwelfare.bean.AwardRecordInfoLuckyDraw
import com.cynelix.core.shopwelfare.bean.InvitedUserInfo
import com.cynelix.core.shopwelfare.bean.OtherShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.ShopWelfareActivityData
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.WinningInfo
import com.cynelix.core.yyp.PageableRes
import com.cynelix.core.yyp.ProtocolInfoResolver
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxBus
import com.yy.onepiece.annotation.Observe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private; callers reach the one instance through the companion's instance
 * property, typed as the interface.
 */
class ShopWelfareCore private constructor() : IShopWelfareCore {

    init {
        // Registers the instance with NotificationCenter on construction; since the instance is
        // built once, so is this registration.
        NotificationCenter.addObserver(this)
    }

    /**
     * Handles incoming protocol objects, acting only on those whose max type resolves to 9718; any
     * other protocol returns without a log line or a post.
     */
    @Observe(cls = IEntClient::class)
    fun onProtocolReceived(entProtocol: IEntProtocol) {
        if (ProtocolInfoResolver.getMaxType(entProtocol.javaClass) == 9718) {
            // Every protocol in the 9718 group is logged, including ones the when below does not
            // match.
            LogHelper.logVerbose("ShopWelfareCore", "onReceive " + entProtocol)

            // CreateSellerTaskBc forwards only its taskInfo, while each other matched broadcast is
            // posted as the protocol object itself, so RxBus subscribers filter by these types; an
            // unmatched subtype in the group is logged and dropped.
            when (entProtocol) {
                is ShopWelfareProtocol.CreateSellerTaskBc -> {
                    RxBus.instance().post(entProtocol.taskInfo)
                }
                is ShopWelfareProtocol.TaskFinishBc -> {
                    RxBus.instance().post(entProtocol)
                }
                is ShopWelfareProtocol.UserStatusChangeBc -> {
                    RxBus.instance().post(entProtocol)
                }
                is ShopWelfareProtocol.TimerLotteryBc -> {
                    RxBus.instance().post(entProtocol)
                }
                is ShopWelfareProtocol.RedPacketFinishBc -> {
                    RxBus.instance().post(entProtocol)
                }
                is ShopWelfareProtocol.RedPacketSellerChargeBc -> {
                    RxBus.instance().post(entProtocol)
                }

                is ShopWelfareProtocol.RedPacketAllowStatusChangeBC -> {
                    RxBus.instance().post(entProtocol)
                }
                is ShopWelfareProtocol.JoinUserLimitBc -> {
                    RxBus.instance().post(entProtocol)
                }
            }
        }
    }

    /**
     * Asks whether a task of the given type already exists; the answer is a Boolean inside the
     * response wrapper.
     */
    override fun queryHasCreated(taskType: Int): Single<BaseHttpRespBody<Boolean>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryHasCreated " + taskType)
        // Token and taskType are read when this method runs, not at subscription, so a Single kept
        // and subscribed later still sends the token taken here; the same holds for every
        // parameter map below.
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskType" to taskType.toString())

        // Order of the chain: map parses each body before singleOrError narrows to one item,
        // doOnError logs without swallowing the error, and subscribeOn makes the subscription
        // happen on the io scheduler rather than on the caller's thread.
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftTaskHasCreateUrl, params)
                .map(HasCreatedParser)
                .singleOrError()
                .doOnError(HasCreatedErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Same parameters as queryHasCreated, sent to the can-create URL, with the reply parsed as
     * CanCreateResp instead of a Boolean.
     */
    override fun queryCanCreate(taskType: Int): Single<BaseHttpRespBody<CanCreateResp>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryCanCreate " + taskType)
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskType" to taskType.toString())

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftTaskCanCreateUrl, params)
                .map(CanCreateParser)
                .singleOrError()
                .doOnError(CanCreateErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the GET queries, the body is built inside fromCallable, so serialization and the
     * token read happen on the io scheduler at subscription. The body is then posted, parsed with
     * the submitted task's type stamped on, and a successful CreateResp is broadcast on RxBus
     * before the caller's own onSuccess runs.
     */
    override fun create(info: ShopWelfareTaskInfo): Single<BaseHttpRespBody<CreateResp>> {
        LogHelper.logVerbose("ShopWelfareCore", "create " + info)
        // An exception while building the body, posting or parsing becomes an error of the Single,
        // which CreateErrorConsumer logs and then passes on to the subscriber.
        return Single.fromCallable(CreateBodyCallable(info))
                .subscribeOn(Schedulers.io())
                .flatMap(CreatePostFunction)
                .map(CreateResponseParser(info))
                .doOnSuccess(CreateResultConsumer)
                .doOnError(CreateErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Looks up end times for one seller; the reply is a map with Int keys and Long values, as
     * declared by NewestEndTimeParser.
     */
    override fun queryNewestEndTime(sellerId: Long): Single<BaseHttpRespBody<Map<Int, Long>>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryNewestEndTime " + sellerId)
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "sellerId" to sellerId.toString())

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftNewestEndTimeUrl, params)
                .map(NewestEndTimeParser)
                .singleOrError()
                .doOnError(NewestEndTimeErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Pages through tasks of one type; this endpoint takes the key pageNumber, whereas the other
     * paged queries here send pageNum.
     */
    override fun queryTaskList(taskType: Int, status: Int, pageNumber: Int, pageSize: Int)
            : Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryTaskList " + taskType + " " + status + " " + pageNumber + " " + pageSize)
        // mutableMapOf is used so the optional status entry can be added below.
        val params = mutableMapOf(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskType" to taskType.toString(),
                "pageNumber" to pageNumber.toString(),
                "pageSize" to pageSize.toString())
        // status is optional: 0 or below leaves the key out, so status=0 sends only token,
        // taskType, pageNumber and pageSize, while status=3 adds status=3.
        if (status > 0) {
            params.put("status", status.toString())
        }

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftTaskByStatusUrl, params)
                .map(TaskListParser)
                .singleOrError()
                .doOnError(TaskListErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Sends only taskId, without the login token that every other call here except
     * getActivingTaskList attaches.
     */
    override fun queryActivityData(taskId: Long): Single<BaseHttpRespBody<ShopWelfareActivityData>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryActivityData " + taskId)
        val params = mapOf<String, String>(
                "taskId" to taskId.toString())

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftTaskQueryUrl, params)
                .map(ActivityDataParser)
                .singleOrError()
                .doOnError(ActivityDataErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Pages through a seller's award records; onlyWinning is sent as the text true or false, and
     * the log line records taskId and paging but not that flag.
     */
    override fun querySellerAwardRecord(taskId: Long, pageNum: Int, pageSize: Int, onlyWinning: Boolean)
            : Single<BaseHttpRespBody<PageableRes<AwardRecordInfo>>> {
        LogHelper.logVerbose("ShopWelfareCore", "querySellerAwardRecord " + taskId + " " + pageNum + " " + pageSize)
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskId" to taskId.toString(),
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
                "onlyWinning" to onlyWinning.toString()
        )

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftSellerRecordUrl, params)
                .map(SellerAwardRecordParser)
                .singleOrError()
                .doOnError(SellerAwardRecordErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike its neighbours this query logs neither the call nor the raw reply, takes no
     * onlyWinning flag, and its errors are logged under the querySellerAwardRecordNew label.
     */
    override fun querySellerAwardRecordLuckyDraw(taskId: Long, pageNum: Int, pageSize: Int)
            : Single<BaseHttpRespBody<PageableRes<AwardRecordInfoLuckyDraw>>> {
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskId" to taskId.toString(),
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString()
        )

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftPlayerListUrl, params)
                .map(SellerAwardRecordLuckyDrawParser)
                .singleOrError()
                .doOnError(SellerAwardRecordNewErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Same parameters as querySellerAwardRecord plus a fixed myself=false entry, sent to the buyer
     * record URL and parsed into the same AwardRecordInfo pages.
     */
    override fun queryBuyerAwardRecord(taskId: Long, pageNum: Int, pageSize: Int, onlyWinning: Boolean)
            : Single<BaseHttpRespBody<PageableRes<AwardRecordInfo>>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryBuyerAwardRecord " + taskId + " " + pageNum + " " + pageSize)
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskId" to taskId.toString(),
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
                "onlyWinning" to onlyWinning.toString(),
                "myself" to "false")

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftBuyerRecordUrl, params)
                .map(BuyerAwardRecordParser)
                .singleOrError()
                .doOnError(BuyerAwardRecordErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches one hot task for a seller; the reply holds a single ShopWelfareTaskInfo, not a page.
     */
    override fun queryHotTask(sellerId: Long): Single<BaseHttpRespBody<ShopWelfareTaskInfo>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryHotTask " + sellerId)
        val params = mapOf<String, String>(
                "sellerId" to sellerId.toString(),
                "token" to InternationalAuthCore.getInstance().getToken())

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftHotTaskUrl, params)
                .map(HotTaskParser)
                .singleOrError()
                .doOnError(HotTaskErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches one task by taskId and sellerId; the raw reply is written to the verbose log by
     * TaskInfoParser before parsing.
     */
    override fun queryTaskInfo(taskId: Long, sellerId: Long): Single<BaseHttpRespBody<ShopWelfareTaskInfo>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryTaskInfo " + taskId + " " + sellerId)
        val params = mapOf<String, String>(
                "taskId" to taskId.toString(),
                "sellerId" to sellerId.toString(),
                "token" to InternationalAuthCore.getInstance().getToken())

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftTaskInfoUrl, params)
                .map(TaskInfoParser)
                .singleOrError()
                .doOnError(TaskInfoErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Pages through a seller's tasks; the explicit String types let the optional taskStatus entry
     * be added after construction.
     */
    override fun querySellerTaskList(sellerId: Long, taskStatus: Int, pageNum: Int, pageSize: Int)
            : Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>> {
        LogHelper.logVerbose("ShopWelfareCore", "querySellerTaskList " + sellerId + " " + taskStatus + " " + pageNum + " " + pageSize)
        val params = mutableMapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "sellerId" to sellerId.toString(),
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString())
        // taskStatus > 0 adds the filter; 0 or a negative value omits it, e.g. taskStatus=-1 sends
        // no taskStatus key at all.
        if (taskStatus > 0) {
            params.put("taskStatus", taskStatus.toString())
        }

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftSellerTaskListUrl, params)
                .map(SellerTaskListParser)
                .singleOrError()
                .doOnError(SellerTaskListErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Pages through the user's tasks, optionally narrowed to one seller and one status.
     */
    override fun queryUserTaskList(sellerId: Long, taskStatus: Int, pageNum: Int, pageSize: Int)
            : Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryUserTaskList " + sellerId + " " + taskStatus + " " + pageNum + " " + pageSize)
        // A sellerId of 0 or below still sends the sellerId key, only with an empty value:
        // sellerId=0 gives an empty sellerId, sellerId=42 gives 42.
        val params = mutableMapOf(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "sellerId" to (if (sellerId > 0) sellerId.toString() else ""),
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString())
        // Same status rule as querySellerTaskList: only a positive taskStatus is sent.
        if (taskStatus > 0) {
            params.put("taskStatus", taskStatus.toString())
        }

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftUserTaskListUrl, params)
                .map(UserTaskListParser)
                .singleOrError()
                .doOnError(UserTaskListErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Pages through the user's award tasks with the same sellerId rule as queryUserTaskList, but
     * with no status filter.
     */
    override fun queryUserGetWardTaskList(sellerId: Long, pageNum: Int, pageSize: Int)
            : Single<BaseHttpRespBody<PageableRes<ShopWelfareTaskInfo>>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryUserGetWardTaskList " + sellerId + " " + pageNum + " " + pageSize)
        val params = mutableMapOf(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "sellerId" to (if (sellerId > 0) sellerId.toString() else ""),
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString()
        )
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftAwardQueryUrl, params)
                .map(UserGetWardTaskListParser)
                .singleOrError()
                .doOnError(UserGetWardTaskListErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Requests a draw for the task; the reply is parsed into WinningInfo.
     */
    override fun requestLottery(taskId: Long): Single<BaseHttpRespBody<WinningInfo>> {
        LogHelper.logVerbose("ShopWelfareCore", "requestLottery " + taskId)
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskId" to taskId.toString())

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftLotteryUrl, params)
                .map(LotteryParser)
                .singleOrError()
                .doOnSuccess(LotteryResultConsumer)
                .doOnError(LotteryErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Requests the award for the task; its reply has the same WinningInfo shape as requestLottery.
     */
    override fun requestReceiveAward(taskId: Long): Single<BaseHttpRespBody<WinningInfo>> {
        LogHelper.logVerbose("ShopWelfareCore", "requestReceiveAward " + taskId)
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskId" to taskId.toString())

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftAwardReceivedUrl, params)
                .map(ReceiveAwardParser)
                .singleOrError()
                .doOnSuccess(ReceiveAwardResultConsumer)
                .doOnError(ReceiveAwardErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Same parameters as queryTaskInfo, but sent to the share URL and parsed with
     * ShareTaskInfoParser.
     */
    override fun queryShareTaskInfo(taskId: Long, sellerId: Long): Single<BaseHttpRespBody<ShopWelfareTaskInfo>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryShareTaskInfo " + taskId + " " + sellerId)
        val params = mapOf<String, String>(
                "taskId" to taskId.toString(),
                "sellerId" to sellerId.toString(),
                "token" to InternationalAuthCore.getInstance().getToken())

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftShareTaskInfoUrl, params)
                .map(ShareTaskInfoParser)
                .singleOrError()
                .doOnError(ShareTaskInfoErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Pages through the users invited for one task, using pageNum and pageSize as given.
     */
    override fun queryInvitedList(taskId: Long, pageNum: Int, pageSize: Int)
            : Single<BaseHttpRespBody<PageableRes<InvitedUserInfo>>> {
        LogHelper.logVerbose("ShopWelfareCore", "queryInvitedList " + taskId + " " + pageNum + " " + pageSize)
        val params = mapOf<String, String>(
                "token" to InternationalAuthCore.getInstance().getToken(),
                "taskId" to taskId.toString(),
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString()
        )

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftInvitedListUrl, params)
                .map(InvitedListParser)
                .singleOrError()
                .doOnError(InvitedListErrorConsumer)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Takes taskType and filterTaskId already as strings and sends them as they are, without a
     * token.
     */
    override fun getActivingTaskList(taskType: String, filterTaskId: String)
            : Single<BaseHttpRespBody<java.util.ArrayList<OtherShopWelfareTaskInfo>>> {
        LogHelper.logVerbose("ShopWelfareCore", "getActivingTaskList " + taskType + " " + filterTaskId)
        val params = mapOf<String, String>(
                "taskType" to taskType,
                "filterTaskId" to filterTaskId
        )

        // observeOn(mainThread) comes after doOnError, so the error is logged before the hop and
        // only the subscriber's callbacks run on the Android main thread; this is the only call
        // here that switches threads for the caller.
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.giftRandomTaskUrl, params)
                .map(ActivingTaskListParser)
                .singleOrError()
                .doOnError(ActivingTaskListErrorConsumer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    companion object {

        @JvmStatic
        val instance: IShopWelfareCore by lazy { ShopWelfareCore() }
    }

}
