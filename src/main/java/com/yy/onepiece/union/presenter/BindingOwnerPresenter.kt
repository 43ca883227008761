/*
 * Fills a dialog with the details of the owner bound to the given uid. loadBindingOwner fetches
 * the detail, and the consumer writes the avatar, category, nickname, counts and settling time
 * into the dialog's views. The consumer also wires the chat and shop buttons, then queries whether
 * that seller is live to show an animated entry into the live room. The dialog must already
 * contain these views. Build the presenter first, since its constructor registers the dismiss
 * handler, then call loadBindingOwner.
 */
package com.yy.onepiece.union.presenter

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynelix.core.util.DateFormatter
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.union.api.SellerLivingConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.BindingOwnerDetail
import com.yy.onepiece.utils.NavigationUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * <p> 上级帮主详情
 */
class BindingOwnerPresenter(private val dialog: Dialog, private val uid: Long) {
    /**
     * Holds only the detail subscription. The later live-status query is not kept here, so
     * dismissing the dialog does not cancel it.
     */
    private var disposable: Disposable? = null

    init {
        // Any dismissal cancels a detail load that is still pending. This replaces any dismiss
        // listener set on the dialog earlier.
        dialog.setOnDismissListener { disposeSubscription() }
    }

    fun getDialog(): Dialog {
        return dialog
    }

    fun getUid(): Long {
        return uid
    }

    /**
     * Safe to call when nothing was loaded or the subscription is already disposed.
     */
    private fun disposeSubscription() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private class BindingOwnerDetailConsumer(private val presenter: BindingOwnerPresenter) : Consumer<BindingOwnerDetail> {
        override fun accept(detail: BindingOwnerDetail) {
            bindDetail(detail)
        }

        private fun bindDetail(detail: BindingOwnerDetail) {
            // If the dialog has no window, the detail is dropped and nothing is bound.
            val window = presenter.getDialog().window ?: return
            val ivHead = window.findViewById<View>(com.cynelix.core.R.id.iv_head) as ImageView
            val tvCategory = window.findViewById<View>(R.id.tv_category) as TextView
            GlideUtils.withView(ivHead)
                .load(detail.avatarUrl)
                .placeholder(R.drawable.default_avatar)
                .into(ivHead)

            if (TextUtils.isEmpty(detail.category)) {
                // INVISIBLE keeps the category's space in the layout. The text is still assigned
                // below, even when it is empty.
                tvCategory.visibility = View.INVISIBLE
            } else {
                tvCategory.visibility = View.VISIBLE
            }
            tvCategory.text = detail.category
            (window.findViewById<View>(R.id.tv_nick) as TextView).text = detail.nickName
            (window.findViewById<View>(R.id.tv_invited_seller_count) as TextView).text = detail.invitedSellerCount.toString()
            (window.findViewById<View>(R.id.tv_lock_fans_count) as TextView).text = detail.lockFansCount.toString()
            (window.findViewById<View>(R.id.tv_enter_time) as TextView).text =
                "入驻成功时间：" + DateFormatter.getDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(detail.settlingTime))
            // 与TA聊天
            val chat = window.findViewById<View>(R.id.chat)
            chat.onClick {
                NavigationUtils.openChatWithSeller(window.context, presenter.getUid())
            }
            // 进入小铺
            val shop = window.findViewById<View>(R.id.shop)
            shop.onClick {
                NavigationUtils.openShopPageSimple(window.context, presenter.getUid())
            }
            //动画
            val liveIcon = window.findViewById<ImageView>(R.id.live_icon)
            // The cast requires live_icon's drawable to be an AnimationDrawable. Any other
            // drawable type throws here.
            val drawable = liveIcon.drawable as AnimationDrawable
            val layout = window.findViewById<LinearLayout>(R.id.live_entry_container)
            // The live-status query starts only after the detail has arrived, and it is keyed by
            // the same uid.
            UnionApi.createMainApi().querySellerLiving(presenter.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SellerLivingConsumer(layout, drawable, window), RxUtils.errorConsumer())
        }

        private class SellerLivingConsumer(
            private val layout: LinearLayout,
            private val animationDrawable: AnimationDrawable,
            private val window: Window
        ) : Consumer<SellerLivingConfig> {
            override fun accept(config: SellerLivingConfig) {
                handleLivingConfig(config)
            }
            private fun handleLivingConfig(config: SellerLivingConfig) {
                // A null data field leaves the live entry as it is. Status 1 shows the entry,
                // starts the animation and makes a tap open the live room. Any other status hides
                // the entry and stops the animation.
                config.data?.let { data ->
                    //动画显示隐藏
                    if (data.status == 1) {
                        layout.visibility = View.VISIBLE
                        animationDrawable.start()
                        layout.onClick {
                            // sid and ssid are asserted non-null only at tap time, so a missing
                            // value throws when the entry is tapped.
                            NavigationUtils.openWatchLiveFromSeller(window.context, data.sid!!, data.ssid!!, data.anchorId, 0)
                        }
                    } else {
                        layout.visibility = View.GONE
                        animationDrawable.stop()
                    }
                }
            }
        }
    }

    companion object {
        private var TAG = "BindingOwnerLogic"
    }

    /**
     * Calling this again overwrites the stored subscription without disposing the earlier one. The
     * threading is whatever the stream returned by getBindingSellerDetail uses.
     */
    fun loadBindingOwner() {
        disposable = UnionCore.get().getBindingSellerDetail(uid)
            .subscribe(BindingOwnerDetailConsumer(this), QueryErrorConsumer)
    }

    private object QueryErrorConsumer: Consumer<Throwable> {
        /**
         * Failures are only logged, so the dialog keeps its layout defaults.
         */
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(e: Throwable) {
            LogHelper.logError(TAG, "queryChildOwnerOrderNum accept error : ", e)
        }
    }
}
