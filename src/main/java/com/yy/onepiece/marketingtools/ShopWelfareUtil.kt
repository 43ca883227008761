/*
 * Handles a tap on a shop-welfare task and the claiming of a won prize. For a logged-in user,
 * onTaskClick asks the server whether the user may join for the task's seller and applies its
 * answer in RiskCheckConsumer. It then calls handleTaskEvent, which sends the user to the
 * live-room chat popup, a share dialog or channel entry, and afterwards subscribes the user to the
 * seller if not already subscribed. receiveAward claims a prize behind a loading dialog and
 * reports the outcome through its onDone callback. Rx callbacks are small named classes; the
 * object itself keeps no mutable state.
 */
package com.yy.onepiece.marketingtools

import android.content.Context
import android.content.DialogInterface
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.foreback.AppForeBackgroundCore
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.UserTypeLimit
import com.cynelix.core.shopwelfare.bean.WinningInfo
import com.cynelix.core.subscribe.SubscribeCore
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.findFragmentActivity
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.basicchanneltemplate.TemplateManager
import com.yy.onepiece.marketingtools.bean.RiskUserInfo
import com.yy.onepiece.marketingtools.request.ShopWelfareApi
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.watchlive.WatchLiveActivity
import com.yy.onepiece.watchlive.component.popup.WatchLiveChatPopupComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object ShopWelfareUtil {

    /**
     * The risk query uses createSellerId when it is positive and sellerId otherwise, so
     * createSellerId 0 with sellerId 88 queries 88. A 2-second timeout sends the error path to
     * JoinErrorConsumer, so a slow check never blocks joining.
     */
    fun onTaskClick(context: Context, taskInfo: ShopWelfareTaskInfo) {
        val authCore: IAuthCore = AuthCore.getInstance()
        if (authCore.isLogined) {
            ShopWelfareApi.getWelfareApi().queryIsRiskUser(
                if (taskInfo.createSellerId > 0) taskInfo.createSellerId else taskInfo.sellerId
            )
                .subscribeOn(Schedulers.io())
                .timeout(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RiskCheckConsumer(context, taskInfo),
                    JoinErrorConsumer(taskInfo, context)
                )
        } else {
            // Only a BaseActivity can show the login popup; any other host, including null, is
            // just logged.
            val fragmentActivity = findFragmentActivity(context)
            if (fragmentActivity is BaseActivity) {
                fragmentActivity.showLoginPopup()
            } else {
                LogHelper.logInfo("ShopWelfareUtil", "showLoginDialog error! $fragmentActivity")
            }
        }
    }

    private fun showBindPhoneDialog(context: Context) {
        val dialogManager = DialogManager(context)
        dialogManager.showOkCancelTwoButtonDialog(
            "绑定手机后才可参与活动哦", "去绑定", "取消",
            UnbindPhoneListener(context), true
        )
    }

    /**
     * OK opens the phone-binding web page only when the context resolves to a FragmentActivity;
     * cancel does nothing.
     */
    class UnbindPhoneListener(val context: Context?) : DialogManager.OkCancelDialogListener {
        override fun onOk() {
            context?.let {
                val fragmentActivity = it.asFragmentActivity()
                if (fragmentActivity != null) {
                    NavigationUtils.openInternationalAuthWeb(fragmentActivity)
                }
            }
        }

        override fun cancel() {}
    }

    /**
     * eventType 1 goes to the live room and 2 or 3 to the share dialog; other values skip event
     * handling. The subscription check runs in every case.
     */
    fun handleTaskEvent(taskInfo: ShopWelfareTaskInfo, context: Context) {
        when (taskInfo.eventType) {
            1 -> handleLiveTask(context, taskInfo)
            2, 3 -> showShareDialog(context, taskInfo)
        }
        checkSubscription(taskInfo)
    }

    /**
     * The user stays in the current room only if the foreground activity is the live activity and
     * the task either names no room (topSid <= 0) or names the current topSid and subSid. For
     * example, a task with topSid 0 is served by any open live room. In every other case the app
     * enters the task's channel.
     */
    private fun handleLiveTask(context: Context, taskInfo: ShopWelfareTaskInfo) {
        val isAtLive: Boolean = if (AppForeBackgroundCore.getInstance()
                .getLastForegroundAct() is WatchLiveActivity
        ) true else false
        val hasAssignLive: Boolean = if (taskInfo.topSid > 0) true else false
        val isAssignLive: Boolean = ChannelCore.getInstance().channelInfo.topSid == taskInfo.topSid && ChannelCore.getInstance().channelInfo.subSid == taskInfo.subSid
        if (isAtLive && (hasAssignLive != true || isAssignLive == true)) {
            val templateBase: ChannelTemplate? = TemplateManager.getInstance().currentTemplate
            // If the template or popup component is missing, nothing happens and there is no
            // fallback to enterChannel.
            if (templateBase != null) {
                val popupComponent: WatchLiveChatPopupComponent? =
                    templateBase.getComponent(WatchLiveChatPopupComponent::class.java)
                if (popupComponent != null) {
                    // The chat input is pre-filled with the task's screen text, which the user
                    // must send to enter the draw, and the action is then reported with the task
                    // id.
                    popupComponent.showWithTextAndSource(taskInfo.screen, false, "ShopWelfareUtil")
                    popupComponent.toast("发送“${taskInfo.screen}”可参与抽奖")
                    EventReporter.reportActionWithValue("6", taskInfo.taskId)
                }
            }
        } else {
            enterChannel(
                context,
                taskInfo.topSid,
                taskInfo.subSid,
                taskInfo.taskId,
                taskInfo.sellerId
            )
        }
    }

    private fun showShareDialog(context: Context, taskInfo: ShopWelfareTaskInfo) {
        val params = ShopWelfareShareDialogFragment.newInstance(taskInfo)
        params.display(context)
    }

    fun enterChannel(context: Context, topSid: Long, subSid: Long, taskId: Long, sellerId: Long) {
        NavigationUtils.openWatchLiveTask(
            context,
            topSid,
            subSid,
            taskId,
            sellerId,
            0
        )
    }

    /**
     * 领取奖品
     * @param context
     * @param joinId
     */
    fun receiveAward(context: Context, joinId: Long, onDone: (Boolean) -> Unit) {
        // The request is subscribed on the main thread because doOnSubscribe shows a dialog.
        // doFinally hides it after success, error or disposal. onDone always gets exactly one
        // result: true on server success, false on a failed response or an error.
        val dialogManager = DialogManager(context)
        ShopWelfareCore.instance.requestReceiveAward(joinId)
            .doOnSubscribe(ShowLoadingConsumer(dialogManager))
            .doFinally(HideLoadingAction(dialogManager))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AwardResultConsumer(context, onDone), AwardErrorConsumer(onDone))
    }

    /**
     * 检查是否订阅 (收藏直购或抽奖商家)
     */
    private fun checkSubscription(taskInfo: ShopWelfareTaskInfo) {
        // The filter passes only a false "has subscribed" result, so SubscribeTaskConsumer runs
        // only for users not yet subscribed. Errors are only logged. This check is not tied to the
        // join flow's outcome.
        val subscribeCore = SubscribeCore.getInstance()
        subscribeCore.hasSubscribedRx(taskInfo.sellerId)
            .filter(NotSubscribedPredicate)
            .subscribe(SubscribeTaskConsumer(taskInfo), SubscribeErrorLogger)
    }

    private class RiskCheckConsumer(
        private val context: Context,
        private val taskInfo: ShopWelfareTaskInfo
    ) : Consumer<BaseHttpRespBody<RiskUserInfo>> {
        @Throws(Exception::class)
        override fun accept(respBody: BaseHttpRespBody<RiskUserInfo>) {
            checkRiskAndJoin(respBody)
        }

        /**
         * The checks run in order and stop at the first that matches. First, an unbound phone
         * shows the bind dialog. Second, a bound phone with riskUser shows a busy toast. Third,
         * overAwardLimit shows a toast. Last, the customer-rank limit is applied. A null data
         * skips the first three checks but fails any OLD or NEW restriction.
         */
        private fun checkRiskAndJoin(respBody: BaseHttpRespBody<RiskUserInfo>) {
            if (context == null) {
                return
            }
            if (respBody.data?.bindingPhone == false) {
                showBindPhoneDialog(
                    context
                )
            } else if (respBody.data?.bindingPhone == true && respBody.data?.riskUser == true) {
                ToastUtil.showToast("活动太火爆了，请稍后再试")
            } else if (respBody.data != null && respBody.data!!
                    .overAwardLimit
            ) {
                ToastUtil.showToast("你已中奖多次，把机会留给别人吧")
            } else {
                val limitType: Int? = taskInfo.joinUserLimit
                // The limit is OLD, but the user's rank is NEW or unknown, so the user gets the
                // old-customers-only toast and does not join.
                if (limitType != null && limitType == UserTypeLimit.OLD.value) {
                    if (respBody.data == null ||
                        respBody.data!!
                            .userRank != UserTypeLimit.OLD.value
                    ) {
                        ToastUtil.showToast("该活动仅限店铺老客参与")
                        return
                    }
                }
                if (limitType != null && limitType == UserTypeLimit.NEW.value) {
                    if (respBody.data == null ||
                        respBody.data!!
                            .userRank != UserTypeLimit.NEW.value
                    ) {
                        ToastUtil.showToast("该活动仅限店铺新客参与")
                        return
                    }
                }
                handleTaskEvent(taskInfo, context)
            }
        }
    }

    /**
     * Any failure of the risk query, timeout included, joins the task as if every check had
     * passed.
     */
    private class JoinErrorConsumer(
        private val taskInfo: ShopWelfareTaskInfo,
        private val context: Context
    ) : Consumer<Throwable?> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable?) {
            handleTaskEvent(taskInfo, context)
        }
    }

    /**
     * Subscribes the user to the seller, using a source tag chosen by task type and the task id as
     * text.
     */
    private class SubscribeTaskConsumer internal constructor(private val taskInfo: ShopWelfareTaskInfo) :
        Consumer<Boolean> {
        @Throws(Exception::class)
        override fun accept(hasSubscribed: Boolean) {
            val subscribeCore = SubscribeCore.getInstance()
            // taskType 2 is tagged "zero_buy", 1 "lottery", and any other type an empty tag.
            if (taskInfo.taskType == 2) {
                subscribeCore.subscribe(taskInfo.sellerId, "zero_buy", taskInfo.taskId.toString())
            } else if (taskInfo.taskType == 1) {
                subscribeCore.subscribe(taskInfo.sellerId, "lottery", taskInfo.taskId.toString())
            } else {
                subscribeCore.subscribe(taskInfo.sellerId, "", taskInfo.taskId.toString())
            }
        }
    }

    private object EmptyOnDoneCallback : (Boolean) -> Unit {
        override fun invoke(success: Boolean) {
        }
    }

    /**
     * Inverts the subscription flag, so only users who are not subscribed reach the subscribe
     * step.
     */
    private object NotSubscribedPredicate : Predicate<Boolean> {
        @Throws(Exception::class)
        override fun test(hasSubscribed: Boolean): Boolean {
            return !hasSubscribed
        }
    }

    private object SubscribeErrorLogger : Consumer<Throwable?> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable?) {
            LogHelper.logError(
                "ShopWelfareUtil",
                "query hasSubscribedRx error!",
                throwable
            )
        }
    }

    /**
     * Gives the loading dialog the request's Disposable, so closing the dialog early cancels the
     * claim, and neither callback nor onDone then runs.
     */
    private class ShowLoadingConsumer(private val dialogManager: DialogManager) :
        Consumer<Disposable> {
        @Throws(Exception::class)
        override fun accept(disposable: Disposable) {
            dialogManager.showPayingDialogWithListener(
                "加载中", false, true,
                LoadingDismissListener(disposable)
            )
        }

        /**
         * The isDisposed check skips disposing again when the dialog is dismissed by
         * HideLoadingAction after the request has already ended.
         */
        private class LoadingDismissListener(private val disposable: Disposable?) :
            DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                }
            }
        }
    }

    private class HideLoadingAction(private val dialogManager: DialogManager) : Action {
        override fun run() {
            dialogManager.dismissDialog()
        }
    }

    private class AwardResultConsumer(
        private val context: Context,
        private val onDone: (Boolean) -> Unit
    ) : Consumer<BaseHttpRespBody<WinningInfo>> {
        @Throws(Exception::class)
        override fun accept(awardResult: BaseHttpRespBody<WinningInfo>) {
            // When server success has an empty or missing orderSeq, the user is told the order is
            // still being created. Otherwise the payment dialog opens for that order. Both cases
            // report onDone(true).
            if (awardResult.success()) {
                if (awardResult.data?.orderSeq.isNullOrEmpty()) {
                    ToastHelperHolder.ToastUtils.showToast("奖品订单生成中，请稍后查看待支付订单")
                } else {
                    PopupWebViewUtils.openPayOrderDialog(
                        findFragmentActivity(context),
                        awardResult.data!!.orderSeq)
                }
                onDone(true)
            } else {
                // Shows the server message, with a default failure text also supplied, and reports
                // false.
                ToastHelperHolder.ToastUtils.showToast(awardResult.message, "领取失败，请稍后再试")
                onDone(false)
            }
        }
    }

    /**
     * Errors are only logged, with no toast, before onDone(false) lets the caller restore its
     * state.
     */
    private class AwardErrorConsumer(private val onDone: (Boolean) -> Unit) : Consumer<Throwable?> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable?) {
            LogHelper.logWarn(ShopWelfareUtil, "requestReceiveAward error! $throwable")
            onDone(false)
        }
    }
}
