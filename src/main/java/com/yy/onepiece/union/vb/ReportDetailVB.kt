/*
 * Binds one row of a member report list: it shows the avatar, the name and a metric line, and
 * offers chat, profile and remind actions. The constructor's mTalentMediaType picks which metric
 * text is shown, whether the remind button can appear, and which push API a remind tap calls.
 * onBindViewHolder wires the remind taps to submitReport. submitReport sends the request on an IO
 * thread, shows the returned message through MessageConsumer on the main thread, and logs a
 * statistic key.
 */
package com.yy.onepiece.union.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCoreImpl
import com.uber.autodispose.ObservableSubscribeProxy
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.rx.RxUtils
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.PushMsgConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.api.UnionPowerDataDetailConfig
import com.yy.onepiece.union.presenter.PaginationReportPresenter
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk19.coroutines.onClick
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_union_report_detail.*

class ReportDetailVB constructor(private val mTalentMediaType: Int
                                 , private val paginationReportPresenter: PaginationReportPresenter)
    : ItemViewBinder<UnionPowerDataDetailConfig.Data.InnerData, ReportDetailVB.VH>() {

    // Implementing LayoutContainer lets the synthetic view properties (avatar, name, remind, desc,
    // im_entry) be looked up through containerView when accessed on the holder.
    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    private fun openProfile(vh: VH, data: UnionPowerDataDetailConfig.Data.InnerData) {
        NavigationUtils.openShopPageSimple(vh.itemView.context, data.uid)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {

        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = inflater.inflate(R.layout.item_union_report_detail, parent, false)
        val vh = VH(view)
        return vh
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: VH, item: UnionPowerDataDetailConfig.Data.InnerData) {
        holder.run {
            // Copying each synthetic view into a local keeps the later uses on one lookup.
            val avatar = avatar
            GlideUtils.withView(avatar).load(item.avatar).placeholder(R.drawable.default_avatar).into(avatar)
            val name = name
            name.text = item.name
            val remind = remind

            // The remind button shows only for types other than 5 whose value is zero or less; for
            // example, type 1 with data 0 is visible, and with data 120 it is gone.
            remind.visibility = if (mTalentMediaType != 5 && item.data <= 0L) View.VISIBLE else View.GONE
            if (mTalentMediaType == 5) {
                remind.text = ""
            } else {
                remind.text = when (mTalentMediaType) {
                    1 -> "提醒开播"
                    2 -> "提醒锁粉"
                    3 -> "提醒卖货"
                    4 -> "提醒设置"
                    else -> ""
                }
            }
            // throttleFirst keeps the first tap and drops any tap in the next 500 ms, so a quick
            // double tap sends one remind request.
            remind.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(Consumer<Unit> { submitReport(item.uid) }, Consumer<Throwable> { RxUtils.errorConsumer() })

            val desc = desc

            desc.text = when (mTalentMediaType) {
                // Long division truncates, so data 150 shows as 2.
                1 -> "累计开播" + (item.data / 60) + "分钟"
                2 -> "累计锁粉" + item.data
                3 -> "卖货成交" + PriceUtils.formatYuanTrimmed(item.data) + "元"
                // data is narrowed to Int before formatting, so the Long value is cut to its low
                // 32 bits.
                4 -> "直播间分佣" + PriceUtils.formatPercent(item.data.toInt())
                5 -> "分销推广" + PriceUtils.formatYuanTrimmed(item.data) + "元"
                else -> ""
            }
            im_entry.onClick {
                val context = holder.itemView.context
                NavigationUtils.openChatWithSeller(context, item.uid)
            }
            // The chat entry is hidden when the row's uid equals the logged-in user's uid, and
            // shown in every other case. Both branches set it because rows are recycled.
            if (item.uid == AuthCoreImpl.getInstance().uid) {
                im_entry.visibility = View.GONE
            } else {
                im_entry.visibility = View.VISIBLE
            }
            avatar.onClick { openProfile(holder, item) }
            name.onClick {
                openProfile(holder, item)
            }
        }
    }

    // Used by every branch of submitReport; it shows the server's message field as a toast.
    private val MessageConsumer = Consumer<PushMsgConfig> { pushMsgConfig ->
        ToastHelperHolder.ToastUtils.showToast(pushMsgConfig.message)
    }


    // Types 1 to 4 each call their own push API. Any other type, including 5, does nothing. The
    // statistic key is logged right after subscribing, so it is sent whether or not the request
    // later succeeds.
    private fun submitReport(uid: Long) {
        when (mTalentMediaType) {
            1 -> {
                // The request runs on the IO scheduler and is delivered on the main thread. The
                // as() step ties the subscription to the presenter's bindToLifecycle scope.
                var observable = UnionApi.createGsonApi().applyPushMsgLive(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`<ObservableSubscribeProxy<PushMsgConfig>>(paginationReportPresenter.bindToLifecycle())
                observable.subscribe(MessageConsumer, RxUtils.errorConsumer())
                EventStatisticReporter.reportKeyPair("20")
                //上报点击

            }

            2 -> {
                // Same pipeline as type 1, using the lock-fans API and key "21".
                var observable = UnionApi.createGsonApi().applyPushMsgLockFans(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`<ObservableSubscribeProxy<PushMsgConfig>>(paginationReportPresenter.bindToLifecycle())
                observable.subscribe(MessageConsumer, RxUtils.errorConsumer())
                EventStatisticReporter.reportKeyPair("21")
                //上报点击
            }

            3 -> {
                // Same pipeline, using the sell-goods API and key "23".
                var observable = UnionApi.createGsonApi().applyPushMsgSellGoods(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`<ObservableSubscribeProxy<PushMsgConfig>>(paginationReportPresenter.bindToLifecycle())
                observable.subscribe(MessageConsumer, RxUtils.errorConsumer())
                EventStatisticReporter.reportKeyPair("23")
                //上报点击

            }

            4 -> {
                // Same pipeline, using the commission API and key "22".
                var observable = UnionApi.createGsonApi().applyPushMsgCommission(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`<ObservableSubscribeProxy<PushMsgConfig>>(paginationReportPresenter.bindToLifecycle())
                observable.subscribe(MessageConsumer, RxUtils.errorConsumer())
                EventStatisticReporter.reportKeyPair("22")
                //上报点击
            }
        }
    }
}
