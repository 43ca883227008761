/*
 * Binds BindingSellerInnerBean items into item_binging_owner rows in one of two modes, picked by
 * the viewType given at construction. In mode 3 the row shows a message and a remind button, which
 * sends a push request through UnionApi and swaps to the already-reminded label when it succeeds.
 * In every other mode the row shows a level tag, monthly GMV and the inviter. In both modes a row
 * tap opens a dialog through presenterView.dialogManager. All views are found with findViewById on
 * each bind, and click listeners are replaced on each bind, so recycled rows pick up the new bean.
 */
package com.yy.onepiece.union.vb

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.UnionBindingOwnerFragment
import com.yy.onepiece.union.UnionSellerLevel
import com.yy.onepiece.union.api.PushMsgConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.bean.BindingSellerInnerBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * viewType applies to every row this binder produces. With viewType 3, presenterView must be a
 * UnionBindingOwnerFragment, or the cast in bind throws ClassCastException.
 */
class BindingOwnerVb(val presenterView: PresenterView,val viewType: Int) :
    ItemViewBinder<Any, RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val v = inflater.inflate(R.layout.item_binging_owner, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, `object`: Any) {
        // Both casts are unchecked. The holder must come from this binder and the item must be a
        // BindingSellerInnerBean, otherwise a ClassCastException is thrown.
        bindItem(holder as ViewHolder, `object` as BindingSellerInnerBean)
    }

    protected fun bindItem(holder: ViewHolder, data: BindingSellerInnerBean) {
        holder.bind(data)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(bean: BindingSellerInnerBean) {

            // default_avatar is shown as the placeholder until the avatar URL loads.
            GlideUtils.withView(itemView.findViewById<CircleImageView>(R.id.iv_head)).load(bean.avatarUrl).placeholder(R.drawable.default_avatar).into(itemView.findViewById<CircleImageView>(R.id.iv_head))
            itemView.findViewById<TextView>(R.id.tvName).text = bean.nickName
            if(viewType==3) {
                itemView.findViewById<TextView>(R.id.tvDesc).text = bean.message

                // The level is read from the fragment on every bind, so rebinding picks up a level
                // change.
                var level = (presenterView as UnionBindingOwnerFragment).getSellerLevel()
                // Sellers and users with level NONE see neither the remind button nor the reminded
                // label.
                if (level == UnionSellerLevel.LEVEL_SELLER || level==UnionSellerLevel.NONE) {
                    itemView.findViewById<TextView>(R.id.tvRemind).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tvHasRemind).visibility = View.GONE
                }else{
                    // canRemindSettling is compared with == true, so both null and false show the
                    // already-reminded label.
                    if(bean.canRemindSettling==true){
                        itemView.findViewById<TextView>(R.id.tvRemind).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tvHasRemind).visibility = View.GONE
                    }else{
                        itemView.findViewById<TextView>(R.id.tvRemind).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tvHasRemind).visibility = View.VISIBLE
                    }
                }
                // The listener is attached even when tvRemind is hidden, and it captures this
                // bind's bean.uid.
                itemView.findViewById<TextView>(R.id.tvRemind).setOnClickListener {
                    // The request runs on the io scheduler and its result arrives on the main
                    // thread, bound to the view's lifecycle through bindToLifecycle.
                    UnionApi.createGsonApi().applyPushMsgEnter(bean.uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
                        presenterView.bindToLifecycle()).subscribe(
                        Consumer<PushMsgConfig> {
                            // Success needs both the success flag and code 0. On success the
                            // buttons are swapped locally, without reloading the list.
                            if (it.success && it.code == 0) {
                                ToastUtil.show("提醒成功")
                                itemView.findViewById<TextView>(R.id.tvRemind).visibility = View.GONE
                                itemView.findViewById<TextView>(R.id.tvHasRemind).visibility = View.VISIBLE
                            } else {
                                // A non-empty server message is shown. Otherwise the fixed failure
                                // text is used.
                                ToastUtil.show(if (TextUtils.isEmpty(it.message)) "提醒失败" else it.message)
                            }
                        },
                        Consumer<Throwable> {
                            ToastUtil.show("提醒失败")
                        }
                    )
                    // The statistic is reported on every tap as soon as the request is subscribed,
                    // before any response and whatever the outcome.
                    EventStatisticReporter.reportKeyPair("27")
                }
                itemView.setOnClickListener {
                    // In mode 3, tapping the row opens the potential-seller dialog with the whole
                    // bean.
                    presenterView.dialogManager.showPotentialSellerDialog(bean)
                }
            }else {
                // level 100: normal president, level 200: top president
                if (bean.level == 100) {
                    itemView.findViewById<TextView>(R.id.tvDesc).text = UnionSellerLevel.LEVEL_NORMAL_PRESIDENT.identity
                    itemView.findViewById<ImageView>(R.id.iv_head_tag).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_head_tag).setImageResource(R.drawable.ic_normal_tag)
                } else if(bean.level == 200){
                    itemView.findViewById<TextView>(R.id.tvDesc).text = UnionSellerLevel.LEVEL_TOP_PRESIDENT.identity
                    itemView.findViewById<ImageView>(R.id.iv_head_tag).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_head_tag).setImageResource(R.drawable.ic_top_tag)
                }else{
                    itemView.findViewById<TextView>(R.id.tvDesc).text = UnionSellerLevel.LEVEL_SELLER.identity
                    itemView.findViewById<ImageView>(R.id.iv_head_tag).visibility = View.GONE
                }
                // This mode hides the remind button and shows the invite block, which holds the
                // money and inviter fields.
                itemView.findViewById<TextView>(R.id.tvRemind).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.ll_invite).visibility = View.VISIBLE
                // The GMV is formatted by PriceUtils.formatYuanTrimmed and prefixed with the ￥
                // sign.
                itemView.findViewById<TextView>(R.id.tvMoney).text = "￥"+PriceUtils.formatYuanTrimmed(bean.gmvOfMonth)
                itemView.findViewById<TextView>(R.id.tvInviteMan).text = "邀请人："+bean.invitorNickName
                // Only the row at adapter position 0 shows the GMV header. Every other position,
                // including RecyclerView.NO_POSITION (-1), hides it, so a recycled first row
                // resets.
                if(adapterPosition==0){
                    itemView.findViewById<TextView>(R.id.tv_gmv_head).visibility = View.VISIBLE
                }else{
                    itemView.findViewById<TextView>(R.id.tv_gmv_head).visibility = View.GONE
                }
                itemView.setOnClickListener {
                    // This dialog receives only the uid, unlike mode 3, which passes the whole
                    // bean. Statistic 28 is reported on each tap.
                    presenterView.dialogManager.showBindingOwnerDialog(bean.uid)
                    EventStatisticReporter.reportKeyPair("28")
                }
            }

        }
    }


}
