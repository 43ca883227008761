/*
 * Sets the label, background and click action of one seckill button from a product's activity
 * status and the isLiveRoom flag. bindSeckillState is the only public entry point and hands off to
 * one private binder per status. Each binder overwrites the background, text and click listener,
 * so nothing from an earlier bind carries over. With isLiveRoom true, taps send start, remove or
 * share requests through SecKillProductCore; otherwise they either start a purchase check or only
 * show a toast. Rx results only show toasts or open a stock page, and the object keeps no state of
 * its own.
 */
package com.yy.onepiece.watchlive.component.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.order.OrderManager
import com.cynelix.core.seckill.SecKillProductCore
import com.cynelix.core.seckill.bean.BaseSecKillProductInfo
import com.cynelix.core.seckill.bean.HotSeckillProductInfo
import com.cynelix.core.seckill.bean.SecKillProductState
import com.yy.common.util.AppUtils
import com.yy.common.util.ContextUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.watchlive.component.ShareSeckillProductPopupComponent
import io.reactivex.functions.Consumer
import org.jetbrains.anko.sdk19.coroutines.onClick

object SeckillStateBinder {


    /**
     * Sets the text, background and click action of the seckill button for the product's activity status.
     */
    @JvmStatic
    fun bindSeckillState(textView: TextView,
                         info: HotSeckillProductInfo,
                         isLiveRoom: Boolean,
                         anchorId: Long) {

        // The fallback branch below sets the view to GONE, so a later bind with a known status has
        // to show it again. INVISIBLE is left as it is.
        val visibility = textView.visibility
        if (visibility == View.GONE) {
            textView.visibility = View.VISIBLE
        }

        // The status is compared with the codes of SecKillProductState. Any code that matches none
        // of the four is treated as unknown and hides the button.
        val activityStatus = info.activityStatus
        if (activityStatus == SecKillProductState.STATE_UN_START.code) {
            bindUnStartState(isLiveRoom, textView, info)

        } else if (activityStatus == SecKillProductState.STATE_SEC_KILLING.code) {
            bindSecKillingState(isLiveRoom, textView, info, anchorId)

        } else if (activityStatus == SecKillProductState.STATE_SOLD_OUT.code) {
            bindSoldOutState(isLiveRoom, textView, info)

        } else if (activityStatus == SecKillProductState.STATE_FINISHED.code) {
            bindFinishedState(isLiveRoom, textView, info)

        } else {
            // For an unknown status the text is cleared and the click listener is replaced with an
            // empty one, so a tap cannot run an action bound earlier. The background is not
            // changed.
            textView.visibility = View.GONE;
            textView.text = "";
            textView.onClick {

            };
        }
    }

    /**
     * The live-room branch builds a button that removes the product from the hot list. The other
     * branch builds a greyed, ended label whose tap only shows a toast.
     */
    private fun bindFinishedState(isLiveRoom: Boolean, view: TextView, info: BaseSecKillProductInfo) {

        if (isLiveRoom) {
            view.setBackgroundResource(R.drawable.bg_sec_kill_un_start)

            // Each style call applies to the segment appended just before it. The bold white
            // heading is always the first line.
            var span = SpanUtils()
                .append("下推荐")
                .setFontSize(13, true)
                .setForegroundColor(Color.WHITE)
                .setBold();

            // The remaining-count line is added only when the count is above zero. For 3 it reads
            // as the prefix, a 2.4dp space, the bold number 3, another 2.4dp space and the suffix.
            // For 0 the button shows the heading alone.
            if ((info.getLastProductCount() > 0)) {
                span.appendLine()

                span.append("剩")
                    .setForegroundColor(Color.parseColor("#FFFFD0C0"))
                    .setFontSize(10, true)
                    .appendSpace(SizeUtils.dpToPx(2.4f))

                    .append("${info.getLastProductCount()}")
                    .setForegroundColor(Color.parseColor("#FFFFFF"))
                    .setFontSize(10, true)
                    .setBold()
                    .appendSpace(SizeUtils.dpToPx(2.4f))

                    .append("件")
                    .setForegroundColor(Color.parseColor("#FFFFD0C0"))
                    .setFontSize(10, true)
            }

            view.text = span.create()
            view.onClick {
                // Each tap sends a new remove request by productSku. A result of 0 shows the
                // success toast. Any other result shows the server message, or nothing if that
                // message is blank. A stream error shows the failure toast.
                SecKillProductCore.removeFromHotSecKill(info.productSku)
                        .subscribe(Consumer {
                            if (it.result == 0) {
                                ToastUtil.showToast("下推荐成功")
                            } else if (it.msg.isNotBlank()) {
                                ToastUtil.showToast(it.msg)
                            }
                        }, Consumer<Throwable> {
                            ToastUtil.showToast("下推荐失败")
                        })
            }
        } else {
            view.setBackgroundResource(R.drawable.bg_sec_kill_end)
            var span = SpanUtils()
                .append("已结束")
                .setFontSize(13, true)
                .setForegroundColor(Color.parseColor("#4D303030"))
                .setBold();
            // Off the live room, the count is joined into one greyed string instead of three
            // styled segments. It is still added only when the count is positive.
            if ((info.getLastProductCount() > 0)) {
                span.appendLine()
                span.append("剩${info.getLastProductCount()}件")
                    .setForegroundColor(Color.parseColor("#4c303030"))
                    .setFontSize(10, true)
            }
            view.text = span.create();
            view.onClick {
                ToastUtil.showToast("秒杀已结束")
            };
        }

    }

    /**
     * The live-room branch is the same remove-from-hot-list button as the finished state. Off the
     * live room, the sold-out label never shows a remaining count.
     */
    private fun bindSoldOutState(isLiveRoom: Boolean, view: TextView, info: HotSeckillProductInfo) {

        if (isLiveRoom) {
            view.setBackgroundResource(R.drawable.bg_sec_kill_un_start)

            var span = SpanUtils()
                .append("下推荐")
                .setFontSize(13, true)
                .setForegroundColor(Color.WHITE)
                .setBold();

            if ((info.getLastProductCount() > 0)) {
                span.appendLine()

                span.append("剩")
                    .setForegroundColor(Color.parseColor("#FFFFD0C0"))
                    .setFontSize(10, true)
                    .appendSpace(SizeUtils.dpToPx(2.4f))

                    .append("${info.getLastProductCount()}")
                    .setForegroundColor(Color.parseColor("#FFFFFF"))
                    .setFontSize(10, true)
                    .setBold()
                    .appendSpace(SizeUtils.dpToPx(2.4f))

                    .append("件")
                    .setForegroundColor(Color.parseColor("#FFFFD0C0"))
                    .setFontSize(10, true)
            }

            view.text = span.create()
            view.onClick {
                SecKillProductCore.removeFromHotSecKill(info.productSku)
                        .subscribe(Consumer {
                            if (it.result == 0) {
                                ToastUtil.showToast("下推荐成功")
                            } else if (it.msg.isNotBlank()) {
                                ToastUtil.showToast(it.msg)
                            }
                        }, Consumer<Throwable> {
                            ToastUtil.showToast("下推荐失败")
                        })
            }
        } else {
            view.setBackgroundResource(R.drawable.bg_sec_kill_end)
            view.text = SpanUtils()
                .append("已售罄")
                .setFontSize(13, true)
                .setForegroundColor(Color.parseColor("#4D303030"))
                .setBold()
                .create();

            view.onClick {
                ToastUtil.showToast("宝贝已被抢光")
            };
        }
    }

    /**
     * The live room gets a share button only when AppUtils.isShareEnabled() is true; otherwise it
     * gets a greyed, inert label. Viewers get the buy button, which checks login and purchase
     * eligibility before opening the stock page.
     */
    private fun bindSecKillingState(isLiveRoom: Boolean, view: TextView, info: HotSeckillProductInfo, anchorId: Long) {

        if (isLiveRoom) {
            if (AppUtils.isShareEnabled()) {
                view.setBackgroundResource(R.drawable.bg_sec_kill_un_start)
                // Unlike the finished and sold-out states, the count line here is always added, so
                // a count of 0 is shown as is.
                view.text = SpanUtils()
                    .appendLine("分享引流")
                    .setFontSize(13, true)
                    .setForegroundColor(Color.WHITE)
                    .setBold()
                    .appendLine("剩${info.getLastProductCount()}件")
                    .setForegroundColor(Color.parseColor("#FFFFD0C0"))
                    .setFontSize(10, true)
                    .create()

                view.onClick {
                    // The share popup needs a FragmentActivity for its supportFragmentManager. If
                    // the view's context does not resolve to one, the tap does nothing.
                    val activity = ContextUtils.getFragmentActivity(view.context)
                    if (activity != null) {
                        ShareSeckillProductPopupComponent
                            .createHotProductComponent(info)
                            .show(activity.supportFragmentManager, "")
                    }
                }
            } else {
                view.setBackgroundResource(R.drawable.bg_sec_kill_end)
                view.text = SpanUtils()
                    .appendLine("秒杀中")
                    .setFontSize(13, true)
                    .setForegroundColor(Color.parseColor("#4D303030"))
                    .setBold()
                    .appendLine("剩${info.getLastProductCount()}件")
                    .setForegroundColor(Color.parseColor("#4c303030"))
                    .setFontSize(10, true)
                    .create()

                // The empty listener replaces any action left by an earlier bind, so this greyed
                // state does nothing on tap.
                view.onClick {
                }
            }
        } else {
            view.setBackgroundResource(R.drawable.bg_sec_kill_un_start)
            // The buy label uses the same three-part count style as the remove button. Here the
            // count is always shown, even when it is zero.
            view.text = SpanUtils()
                .appendLine("立即秒杀")
                .setFontSize(13, true)
                .setForegroundColor(Color.WHITE)
                .setBold()

                .append("剩")
                .setForegroundColor(Color.parseColor("#FFFFD0C0"))
                .setFontSize(10, true)
                .appendSpace(SizeUtils.dpToPx(2.4f))

                .append("${info.getLastProductCount()}")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .setFontSize(10, true)
                .setBold()
                .appendSpace(SizeUtils.dpToPx(2.4f))

                .append("件")
                .setForegroundColor(Color.parseColor("#FFFFD0C0"))
                .setFontSize(10, true)
                .create();
            view.onClick {
                // The statistic report and the purchase-action upload run before the activity and
                // login checks, so they fire on every tap, including taps that end at the login
                // popup.
                EventStatisticReporter.reportClickSimple("34")

                OrderManager.getInstance().uploadPurchaseAction(2)

                val activity = ContextUtils.getFragmentActivity(view.context);
                if (activity != null) {
                    // A user who is not logged in gets the login popup, and no eligibility request
                    // is sent.
                    if (!AuthCore.getInstance().isLogined) {
                        (activity as BaseActivity).showLoginPopup()
                    } else {
                        // Eligibility is checked against anchorId. A result of 0 opens the stock
                        // page for productSeq and productSku. Any other result shows the server
                        // message as it is, and a stream error shows the failure toast.
                        SecKillProductCore.checkBuySecKillProduct(anchorId)
                            .subscribe({
                                if (it.result == 0) {
                                    PopupWebViewUtils.openStockDetail(
                                        activity,
                                        info.productSeq,
                                        info.productSku
                                    )
                                } else {
                                    ToastUtil.showToast(it.msg)
                                }
                            }, {
                                ToastUtil.showToast("秒杀失败")
                            })
                    }

                }
            };
        }

    }

    /**
     * The live-room branch builds a start button with the remaining count always on its second
     * line, and startSeckill runs on tap. The other branch shows an upcoming label whose tap only
     * shows a toast.
     */
    private fun bindUnStartState(isLiveRoom: Boolean, textView: TextView, info: BaseSecKillProductInfo) {
        if (isLiveRoom) {
            textView.setBackgroundResource(R.drawable.bg_sec_kill_un_start)
            textView.text = SpanUtils()
                .appendLine("开始秒杀")
                .setFontSize(13, true)
                .setForegroundColor(Color.WHITE)
                .setBold()
                .appendLine("剩${info.getLastProductCount()}件")
                .setForegroundColor(Color.WHITE)
                .setFontSize(10, true)
                .create();

            textView.onClick {
                startSeckill(info)
            }
        } else {
            textView.setBackgroundResource(R.drawable.bg_sec_kill_end)
            textView.text = SpanUtils()
                .append("即将开始")
                .setFontSize(13, true)
                .setForegroundColor(Color.parseColor("#4D303030"))
                .setBold()
                .create()
            textView.onClick {
                ToastUtil.showToast("秒杀尚未开始")
            };
        }
    }

    /**
     * Sends a start request for productSku. A result of 0 shows the success toast. Otherwise a
     * non-blank server message is shown, and a blank one shows nothing. A stream error shows the
     * failure toast.
     */
    private fun startSeckill(info: BaseSecKillProductInfo) {
        SecKillProductCore.startSecKill(info.productSku)
            .subscribe(Consumer {
                when {
                    it.result == 0 -> {
                        ToastUtil.showToast("开始秒杀成功")
                    }
                    it.msg.isNotBlank() -> {
                        ToastUtil.showToast(it.msg)
                    }
                }
            }, Consumer<Throwable> {
                ToastUtil.showToast("开始秒杀失败")
            })
    }

}
