/*
 * Binds one seller quote row in a RecyclerView: avatar, name, time, price range, text, up to three
 * pictures and a set of action buttons. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder hands each item to bindQuoteInfo, which fills the views, calls showImageList
 * and setActionVisibility, and attaches every click listener. The mutable fields attentionMap and
 * isLiving are read only while binding, so a change to either shows only after the adapter
 * rebinds. After a confirmed invite or delete, the server reply either updates the item or list
 * and calls adapter.notifyDataSetChanged, or shows the server message in a toast.
 */
package com.yy.onepiece.lookforgoods.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthCore
import com.cynelix.core.assistant.bean.ApiResponse
import com.cynelix.core.lookforgood.LookForGoodCoreImpl
import com.cynelix.core.lookforgood.ILookForGoodNotify
import com.cynelix.core.lookforgood.PriceFormatter
import com.cynelix.core.lookforgood.bean.QuoteGoodInfo
import com.cynelix.core.lookforgood.bean.QuoteGoodPicInfo
import com.cynelix.core.subscribe.SubscribeCore
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.item_quote_for_good.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 找货 -- 报价列表
 */
class QuoteForGoodVb(val dialogManager: DialogManager, private val self: Boolean) : ItemViewBinder<QuoteGoodInfo, QuoteForGoodVb.ViewHolder>() {
    //key(sellerid),value(isAttention)
    var attentionMap = HashMap<Long, Boolean>()
    var isLiving: Boolean = true // 为false时隐藏直播标识、图片不可点击，整项点击进入找货详情

    /**
     * Each new holder gets a freshly inflated row that is not yet attached to the parent; all data
     * is filled in later by onBindViewHolder.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return inflateItemView(inflater, parent)
    }

    /**
     * Runs again every time a recycled holder is reused, so every view state and listener set in
     * bindQuoteInfo is written anew for the current item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: QuoteGoodInfo) {
        bindQuoteInfo(holder, item)
    }

    /**
     * Exposes the constructor flag so the delete dialog's callback can choose its analytics event
     * in the same way the invite handler reads self directly.
     */
    fun isSelf(): Boolean {
        return self
    }

    /**
     * The body runs inside itemView.run, so the synthetic view ids such as tvName and tvInvite
     * resolve against this row's view.
     */
    protected fun bindQuoteInfo(holder: ViewHolder, item: QuoteGoodInfo) {
        val itemView = holder.itemView
        itemView.let {
            itemView.run {
                GlideUtils.getGlideRequests(itemView.context).load(item.sellerAvatar)
                        .error(R.drawable.default_avatar).into(civAvatar)
                tvName.text = item.selllerNickName
                tvTime.text = item.showDateStr
                // The Pair's first value is the text shown as the price, and its second value
                // decides whether tvNoMaxPrice is shown; for example, a true second value makes
                // tvNoMaxPrice VISIBLE.
                val pair: Pair<String, Boolean> = PriceFormatter.formatPriceRange(item.quotePriceMin, item.quotePriceMax)
                tvPrice.text = pair.first
                tvNoMaxPrice.visibility = if (pair.second) View.VISIBLE else View.GONE
                tvContent.text = item.quoteContent
                // The live badge needs both conditions: the item must report isLiving == 1 and
                // this binder's isLiving must be true, so setting the field to false hides the
                // badge on every row.
                livingStatus.visibility = if (item.isLiving == 1 && isLiving) View.VISIBLE else View.GONE

                // Only status 2 disables the button and switches its label to the invited text;
                // any other value, including 0, leaves it clickable.
                tvInvite.isEnabled = (item.inviteBuyerStatus != 2)
                tvInvite.text = if (item.inviteBuyerStatus == 2) "已邀请观看直播" else "邀请观看直播"

                // This is called on every bind so that pictures left over from a recycled row are
                // cleared before this item's pictures are shown.
                showImageList(itemView, item)

                //邀请观看直播
                tvInvite.onClick {
                    // The self flag picks which analytics event is logged when the invite button
                    // is tapped.
                    if (self) {
                        UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    } else {
                        UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    }
                    // The invite request is sent only after the user confirms it in the dialog;
                    // cancel does nothing.
                    dialogManager.showOkCancelTwoButtonDialog("将在10分钟后向发布者发送邀请，请尽快开播哦.", "", "", object : DialogManager.OkCancelDialogListener {
                        override fun onOk() {
                            if (self) {
                                UmengAnalytics.onEvent(AppUtils.getContext(), "");
                            } else {
                                UmengAnalytics.onEvent(AppUtils.getContext(), "");
                            }
                            // On code 0 the item itself is marked as invited, so the full refresh
                            // rebinds the row with the button disabled; any other code leaves the
                            // item unchanged and only toasts the message.
                            LookForGoodCoreImpl.getInstance().inviteQuote(item.id).subscribe { result: ApiResponse ->
                                if (result.code == 0) {
                                    // 修改item为已邀请
                                    item.inviteBuyerStatus = 2
                                    adapter.notifyDataSetChanged()
                                } else {
                                    ToastUtil.show(result.message)
                                }
                            }
                        }

                        override fun cancel() {
                        }
                    }, true)
                }
                tvDeleteQuote.onClick {
                    // Deletion also waits for confirmation in the dialog and logs an analytics
                    // event chosen by isSelf before it sends the request.
                    dialogManager.showOkCancelTwoButtonDialog("", "", "", object : DialogManager.OkCancelDialogListener {
                        override fun onOk() {
                            if (isSelf()) {
                                UmengAnalytics.onEvent(AppUtils.getContext(), "");
                            } else {
                                UmengAnalytics.onEvent(AppUtils.getContext(), "");
                            }
                            // On success there are two paths: in live mode the observers of
                            // ILookForGoodNotify are told so they can reload the list, and
                            // otherwise the item is removed from the adapter's list here.
                            // notifyDataSetChanged runs in both cases.
                            LookForGoodCoreImpl.getInstance().deleteQuote(item.id).subscribe { response: ApiResponse ->
                                if (response.code == 0) {
                                    // 删除item
                                    if (isLiving) {
                                        NotificationCenter.getObserver(ILookForGoodNotify::class.java).onDeleteQuoteSuccess()
                                    } else {
                                        adapter.items.remove(item)
                                    }
                                    adapter.notifyDataSetChanged()
                                } else {
                                    ToastUtil.show(response.message)
                                }
                            }
                        }

                        override fun cancel() {
                        }
                    }, true)
                }

                // The current user counts as the quoting seller only when sellerId is positive and
                // equal to getQuoteUserid, so a sellerId of 0 or below always gets the buyer
                // buttons, even if getQuoteUserid returns the same value.
                if (item.sellerId > 0 && LookForGoodCoreImpl.getInstance().getQuoteUserid() == item.sellerId) {
                    // 是卖家 显示删除 邀请 按钮
                    setActionVisibility(itemView, true)
                } else {
                    // 买家 显示关注 私聊 按钮
                    setActionVisibility(itemView, false)
                    // The follow button is disabled only when the map has an entry for this seller
                    // and that entry is true; a missing entry or false keeps it enabled. This
                    // class only reads the map.
                    if (attentionMap.containsKey(item.sellerId) && attentionMap[item.sellerId]!!) {
                        tvAttention.isEnabled = false
                        tvAttention.text = ""
                    } else {
                        tvAttention.isEnabled = true
                        tvAttention.text = ""
                    }
                }

                //关注
                tvAttention.onClick {
                    // Logs the tap first, then requires a login; a logged-out user gets the login
                    // popup and no subscribe call is made.
                    UmengAnalytics.onEvent(AppUtils.getContext(), "")
                    val authCore: IAuthCore = AuthCoreImpl.getInstance();
                    if (!authCore.isLogined) {
                        // Precondition: the row's context must be a BaseActivity, otherwise this
                        // cast throws.
                        val loginActivity: BaseActivity = itemView.context as BaseActivity
                        loginActivity.showLoginPopup()
                        return@onClick
                    }
                    SubscribeCore.getInstance().subscribe(item.sellerId)

                }
                //私聊
                tvPrivateChat.onClick {
                    // Uses the same login gate as the follow button before opening a chat with the
                    // seller.
                    UmengAnalytics.onEvent(AppUtils.getContext(), "")
                    val authCore: IAuthCore = AuthCoreImpl.getInstance();
                    if (!authCore.isLogined) {
                        val loginActivity: BaseActivity = itemView.context as BaseActivity
                        loginActivity.showLoginPopup()
                        return@onClick
                    }
                    NavigationUtils.openChatWithSeller(itemView.context, item.sellerId)
                }

                //直播中点击跳转
                livingStatus.onClick {
                    // Opens the seller's live room using the item's sid and ssid.
                    NavigationUtils.openWatchLiveFromSeller(itemView.context, item.sid, item.ssid, item.sellerId, 0)
                }

                // 整项点击进入找货详情
                if (!isLiving) {
                    // The whole row is made clickable only when isLiving is false, and it opens
                    // the detail page for the item's requirementId.
                    itemView.onClick {
                        NavigationUtils.openLookForGoodDetail(itemView.context, item.requirementId)
                    }
                }
            }
        }

    }

    /**
     * Only the first three pictures get a slot. For example, with 5 entries iv1 to iv3 show
     * pictures 0 to 2 and the last two are skipped. With a null list everything stays hidden, and
     * with an empty list llPic stays GONE.
     */
    private fun showImageList(view: View, info: QuoteGoodInfo) {
        // All slots are hidden first, so a row with fewer pictures does not keep images from the
        // row it was recycled from.
        hideImageViews(view)
        val imageList: List<QuoteGoodPicInfo>? = info.imageList
        imageList?.let {
            if (it.size > 0) {
                view.findViewById<LinearLayout>(R.id.llPic).visibility = View.VISIBLE
            }
            for (i in imageList.indices) {
                val picInfo: QuoteGoodPicInfo = imageList.get(i)
                when (i) {
                    0 -> {
                        view.findViewById<ImageView>(R.id.iv1).visibility = View.VISIBLE
                        GlideUtils.getGlideRequests(view.context).load(picInfo.url)
                                .error(R.drawable.ic_onepiece_logo).into(view.findViewById<ImageView>(R.id.iv1))
                        // Picture taps open the product detail page for that picture's productSeq
                        // and skuSeq, and these listeners are attached only in live mode.
                        if (isLiving){
                            view.findViewById<ImageView>(R.id.iv1).onClick {
                                NavigationUtils.openProductDetailBasic(view.context, picInfo.productSeq, picInfo.skuSeq, "", 0)
                            }
                        }
                    }
                    1 -> {
                        view.findViewById<ImageView>(R.id.iv2).visibility = View.VISIBLE
                        GlideUtils.getGlideRequests(view.context).load(picInfo.url)
                                .error(R.drawable.ic_onepiece_logo).into(view.findViewById<ImageView>(R.id.iv2))
                        if (isLiving) {
                            view.findViewById<ImageView>(R.id.iv2).onClick {
                                NavigationUtils.openProductDetailBasic(view.context, picInfo.productSeq, picInfo.skuSeq, "", 0)
                            }
                        }
                    }
                    2 -> {
                        view.findViewById<ImageView>(R.id.iv3).visibility = View.VISIBLE
                        GlideUtils.getGlideRequests(view.context).load(picInfo.url)
                                .error(R.drawable.ic_onepiece_logo).into(view.findViewById<ImageView>(R.id.iv3))
                        if (isLiving) {
                            view.findViewById<ImageView>(R.id.iv3).onClick {
                                NavigationUtils.openProductDetailBasic(view.context, picInfo.productSeq, picInfo.skuSeq, "", 0)
                            }
                        }
                    }
                }
            }
        }
    }

    protected fun inflateItemView(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_quote_for_good, parent, false))
    }

    private fun hideImageViews(view: View) {
        view.findViewById<LinearLayout>(R.id.llPic).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv1).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv2).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv3).visibility = View.GONE
    }

    /**
     * Exactly two of the four button groups are shown. The seller sees delete and invite, and
     * anyone else sees follow and private chat.
     */
    private fun setActionVisibility(view: View, sellerSelf: Boolean) {
        if (sellerSelf) {
            view.findViewById<RelativeLayout>(R.id.rlAttention).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.rlDeleteQuote).visibility = View.VISIBLE

            view.findViewById<RelativeLayout>(R.id.rlQuotePrivate).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.rlQuoteInvite).visibility = View.VISIBLE


        } else {
            view.findViewById<RelativeLayout>(R.id.rlAttention).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.rlDeleteQuote).visibility = View.GONE

            view.findViewById<RelativeLayout>(R.id.rlQuotePrivate).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.rlQuoteInvite).visibility = View.GONE
        }
    }

    /**
     * This is a plain holder; the rows' child views are reached through itemView with synthetic
     * ids or findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }


}
