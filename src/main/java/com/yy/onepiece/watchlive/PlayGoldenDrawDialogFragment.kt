/*
 * A bottom-anchored dialog for joining a lucky draw. It shows the buyer's balance, past
 * participation and the price per share, and lets the user choose how many shares to buy.
 * newInstance puts the join time, price and task id into arguments. initViews fetches the balance,
 * reads those arguments and then wires the views. The plus/minus view updates joinCount and the
 * total. A throttled submit tap either sends the user to log in or calls joinLuckyDraw. The server
 * code then decides the result: success reports back through updateCallback and dismisses, a
 * shortage offers a way to get more currency, and any other code shows the server message.
 */
package com.yy.onepiece.watchlive

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.JoinLuckyDrawBean
import com.cynelix.core.personal.bean.GoldenAccountBean
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.ui.widget.leftandright.CommonPlusMinusView
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class PlayGoldenDrawDialogFragment : BaseDialogFragment() {

    /**
     * Receives myDrawNum after a successful join, just before dismissal. If it is null, nothing is
     * notified.
     */
    var updateCallback: ((Long) -> Unit)? = null

    private var joinTime = 0L

    /**
     * Price per share, taken from the REQUEST_GOLDEN argument. Only this class can set it.
     */
    var requestGolden: Long = 0L
        private set

    private var taskId = 0L

    /**
     * Starts at 1 and follows the plus/minus view. It is used for the join request and for the
     * shortage amount.
     */
    var joinCount: Long = 1L

    companion object {

        /**
         * These keys must match the ones readArguments reads. Any missing key reads back as 0.
         */
        @JvmStatic
        fun newInstance(joinTime: Long, requestGolden: Long, taskId: Long): PlayGoldenDrawDialogFragment {
            val fragment = PlayGoldenDrawDialogFragment()
            val bundle = Bundle()
            bundle.putLong("JOIN_TIME", joinTime)
            bundle.putLong("REQUEST_GOLDEN", requestGolden)
            bundle.putLong("TASK_ID", taskId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCanceledOnTouchOutside(true)
            // The feature has to be requested before any content is set on the dialog, which is
            // why it happens here.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                setWindowAnimations(R.style.DialogAnimation)
                setGravity(Gravity.BOTTOM)
                // Full width, content height and a transparent window background, so the layout
                // draws its own sheet at the bottom.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_play_golden_draw, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        queryGoldenBalance()
        // readArguments has to run before initialView, because initialView writes the total from
        // requestGolden, which would still be 0.
        readArguments()
        //set views
        initialView()
    }

    private fun initialView() {
        // With a price of 50 and a count of 3, the total reads "150元宝". If the count or the price
        // is 0, only joinCount changes and the total keeps its previous text.
        requireView().findViewById<CommonPlusMinusView>(R.id.joinCount).updateCallBack = { count: Long ->
            joinCount = count
            if (count > 0 && requestGolden > 0) {
                requireView().findViewById<TextView>(R.id.totalNeedGolden).text = "${requestGolden * count}元宝"
            }
        }
        // Submit is only wired when the context is a FragmentActivity. The subscription is
        // disposed with that activity, not with this fragment.
        context?.let { ctx ->
            ctx.asFragmentActivity()?.run {
                requireView().findViewById<ShapeTextView>(R.id.submit).also {
                    it.clicks()
                        .throttleFirst(600, TimeUnit.MILLISECONDS)
                        .`as`(AutoDisposeHelper.autoDispose(this))
                        .subscribe {
                            val authCore = AuthCore.getInstance()
                            if (!authCore.isLogined) {
                                // Logged-out users go to login and no join request is sent.
                                NavigationUtils.startLoginClearTask(this@PlayGoldenDrawDialogFragment.context)
                            } else {
                                joinLuckyDraw()
                            }
                        }
                }
            }
        }
        // The starting total is the price of one share, which matches the default joinCount of 1.
        requireView().findViewById<TextView>(R.id.totalNeedGolden).text = "${requestGolden}元宝"
    }

    private fun readArguments() {
        arguments?.let {
            joinTime = it.getLong("JOIN_TIME", 0)
            requestGolden = it.getLong("REQUEST_GOLDEN", 0)
            taskId = it.getLong("TASK_ID", 0)
            // A join time of 0 shows "尚未参与". A join time of 3 shows "共参与3 份".
            requireView().findViewById<TextView>(R.id.joinTimeTxt).text = if (joinTime > 0) "共参与" + joinTime + " 份" else "尚未参与"
            requireView().findViewById<TextView>(R.id.requestGoldenTxt).text = "$requestGolden 元宝/份"
        }
    }

    private fun joinLuckyDraw() {
        val bigFansCore = BigFansCoreImpl.getInstance()
        // Results are handled on the main thread and are tied to the fragment through
        // bindToLifecycle. Thrown errors go to JoinErrorConsumer, which only logs.
        bigFansCore.userJoinLuckJoin(taskId, joinCount)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({ bean ->
                if (bean.code == 0) {
                    ToastUtils.showToast("已参与" + bean.myDrawNum + "份抽奖")
                    updateCallback?.invoke(bean.myDrawNum)
                    dismissAllowingStateLoss()
                } else if (bean.code == JoinLuckyDrawBean.Code.NOT_ENOUGH_GOLDEN.type) {
                    if (context != null) {
                        // The amount shown is requestGolden × joinCount, for example 50 × 3 = 150.
                        val tips = "您的元宝不足${requestGolden * joinCount},参与抽奖失败,参与当前店铺大哥团活动可赠送元宝"
                        DialogManager(context).showOkCancelTwoButtonDialog(tips,
                            "查看大哥团",
                            "取消",
                            object : DialogManager.OkCancelDialogListener {
                                override fun onOk() {
                                    activity?.let {
                                        // This opens the fans homepage with an empty second
                                        // argument. It dismisses only while the fragment is
                                        // attached to an activity.
                                        PopupWebViewUtils.openFansHomepageAlt(it, "")
                                        dismissAllowingStateLoss()
                                    }
                                }

                                // Cancelling leaves this fragment open, so the user can change the
                                // count and try again.
                                override fun cancel() {

                                }
                            }, true)
                    }
                } else {
                    // An empty message shows nothing, so the user gets no feedback for that code.
                    if (bean.message.isNotEmpty()) {
                        ToastUtils.showToast(bean.message)
                    }
                }
            }, JoinErrorConsumer.instance)
    }

    private fun queryGoldenBalance() {
        val bigFansCore = BigFansCoreImpl.getInstance()
        bigFansCore.queryBuyerGoldenAccount()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer<GoldenAccountBean> {
                it?.let {
                    // The balance is shown as a plain number. If the query fails,
                    // QueryErrorConsumer only logs and the field keeps its inflated text.
                    requireView().findViewById<TextView>(R.id.goldenCount).text = "${it.balance}"
                }
            }, QueryErrorConsumer.instance)
    }
}
