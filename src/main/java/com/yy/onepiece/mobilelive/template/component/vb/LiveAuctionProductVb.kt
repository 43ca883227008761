/*
 * Binds auction products into RecyclerView rows: each bind loads the first picture, sets the
 * status label, prices and countdown, and wires the click listeners. Buttons and the row keep the
 * item in their view tag. Their listeners read it back through onItemClick or onActionClick and
 * pass a numeric action type to IAuctionOnClickCallBack. A recommended item at position 0 takes
 * the hot badge path through bindStateByStatus, and every other row takes bindButtonsByStatus;
 * both call the same four per-status methods. Countdown text subtracts the adapter's
 * secondsElapsed, so binding needs an attached adapter.
 */
package com.yy.onepiece.mobilelive.template.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.product.bean.ShelvesAuctionProductInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.PriceFormatter
import com.yy.onepiece.utils.ViewUtils

/**
 * 拍卖商品
 */
class LiveAuctionProductVb constructor(
    private val mIAuctionOnClickCallBack: IAuctionOnClickCallBack,
    private val activity: FragmentActivity
): ItemViewBinder<ShelvesAuctionProductInfo, LiveAuctionProductVb.ViewHolder>() {

    /**
     * The supplied inflater is ignored in favour of one built from the parent's context.
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    protected override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_live_auction_prodouct, parent, false)
        return ViewHolder(view)
    }

    protected override fun onBindViewHolder(holder: ViewHolder, item: ShelvesAuctionProductInfo) {

        // Only the first picture is shown, cropped and rounded by 8dp.
        if(item.pics != null && item.pics.size > 0) {
            GlideUtils.getGlideRequests(holder.itemView.context)
                .asBitmap()
                .load(item.pics.get(0))
                .placeholder(R.drawable.ic_image_default)
                .transforms(CenterCrop(),
                    RoundedCornersTransformation(SizeUtils.dpToPx(8f), 0))
                .into(holder.auctionImage)
        } else {
            // Clearing any pending Glide request first stops a recycled holder from later
            // receiving the previous item's image on top of the placeholder.
            GlideUtils.getGlideRequests(holder.itemView.context).clear(holder.auctionImage)
            holder.auctionImage.setImageResource(R.drawable.ic_image_default)
        }

        // The hot badge needs both the recommend flag and position 0. A recommended item at any
        // other position is bound like an ordinary row, including its labels and rank number.
        if (item.isRecommend && getPosition(holder) == 0) {
            //推荐
            holder.hotSellTip.setBackgroundResource(R.drawable.shape_hot_product_intro_round)
            holder.hotSellTip.text = "热"
            bindStateByStatus(holder, item)
            // The hot row uses its own wording for not-started and running auctions. Sold and
            // passed labels match the ordinary branch.
            when (item.auctionStatus) {
                0 -> holder.imgCover.text = "即将开始"
                1 -> holder.imgCover.text = "当前热拍"
                2 -> holder.imgCover.text = "已成交"
                3 -> holder.imgCover.text = "已流拍"
            }
        }else {
            holder.hotSellTip.setBackgroundResource(R.drawable.shape_product_intro_round)
            // The number counts down from the list end. With 10 items, position 0 shows 10 and
            // position 9 shows 1.
            holder.hotSellTip.text = (getAdapter().itemCount - getPosition(holder)).toString()
            bindButtonsByStatus(holder, item)
            when (item.auctionStatus) {
                0 -> holder.imgCover.text = "未开始"
                1 -> holder.imgCover.text = "拍卖中"
                2 -> holder.imgCover.text = "已成交"
                3 -> holder.imgCover.text = "已流拍"
            }
        }

        // Only a sold auction (status 2) labels the current price as the deal price. Every other
        // status, including passed, keeps the current-price label.
        if (item.auctionStatus != 2) {
            holder.currentPriceTip.text = "当前价格"
        } else {
            holder.currentPriceTip.text = "成交价格"
        }

        // A null name is written as an empty string so a recycled holder does not keep the
        // previous item's name.
        var name: String? = item.productName
        if (name == null) {
            name = ""
        }
        holder.name.text = name
        holder.price.text = PriceFormatter.formatPriceWithSymbol(item.productPrice)
        holder.range.text = PriceFormatter.formatPriceWithSymbol(item.increasePrice)
        holder.deposit.text = PriceFormatter.formatPriceWithSymbol(item.deposit)
        // An auctionPrice of zero or less counts as no bid yet. The smaller text size fits the
        // placeholder wording, and the larger one is used for a formatted price.
        if (item.auctionPrice > 0) {
            holder.currentPrice.setTextSize(17f)
            holder.currentPrice.text = PriceFormatter.formatPriceSmallCent(item.auctionPrice)
        } else {
            holder.currentPrice.setTextSize(14f)
            holder.currentPrice.text = "暂无报价"
        }
        // The remove button is shown only for ended auctions, meaning sold (2) or passed (3).
        val isEndAuction = item.auctionStatus == 2 || item.auctionStatus == 3
        holder.removeView.setVisibility(if (isEndAuction) View.VISIBLE else View.GONE)
        // This listener captures the item directly instead of reading the view tag, and it reports
        // through onRemoveClick rather than onClick.
        holder.removeView.setOnClickListener(object : View.OnClickListener {

            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                mIAuctionOnClickCallBack.onRemoveClick(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // The tag must be set before a click, because onItemClick reads the item from it. Type 4
        // is the view action.
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(object : View.OnClickListener {

            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                onItemClick(view!!, 4)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    /**
     * 根据状态改变按钮
     */
    fun bindButtonsByStatus(holder: ViewHolder, item: ShelvesAuctionProductInfo) {
        // A status outside 0 to 3 matches no branch, so none of the buttons or the timer are
        // touched.
        when (item.auctionStatus) {
            0 -> bindNotStartedState(holder, item)
            1 -> bindStartedState(holder, item)
            2 -> bindSoldState(holder, item)
            3 -> bindGiveUpState(holder, item)
        }
    }

    /**
     * 已成交
     */
    fun bindSoldState(holder: ViewHolder, item: ShelvesAuctionProductInfo) {
        // A sold item always offers the view button (type 4) and hides the timer and funtionOne.
        // The second button appears only for recommended items.
        holder.imgCover.setBackgroundResource(R.drawable.hot_auction_deal)
        holder.timer.visibility = View.GONE
        holder.funtionThree.setVisibility(View.VISIBLE)
        holder.funtionOne.setVisibility(View.GONE)
        holder.funtionThree.text = "查看"
        holder.funtionThree.tag = item
        holder.funtionThree.setOnClickListener(object : View.OnClickListener {

            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                onItemClick(view!!, 4)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        // funtionTwo reports type 3 directly without going through onActionClick, because only
        // recommended items reach this branch.
        if (item.isRecommend) {
            holder.funtionTwo.setVisibility(View.VISIBLE)
            holder.funtionTwo.text = "下热拍"
            holder.funtionTwo.tag = item
            holder.funtionTwo.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(view: View?) {
                    onItemClick(view!!, 3)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }else {
            holder.funtionTwo.setVisibility(View.GONE)
        }
    }

    /**
     * 未开始
     */
    fun bindNotStartedState(holder: ViewHolder, item: ShelvesAuctionProductInfo) {
        holder.imgCover.setBackgroundResource(R.drawable.hot_auction_not_start)
        holder.timer.visibility = View.VISIBLE;
        // Only startType 3 has a scheduled start and shows a countdown. Any other start type waits
        // for the host, so a manual start button is offered instead.
        if (item.startType == 3) {
            var time: Long = item.surplusStartTime
            // The adapter must be attached, or `!!` throws. The offset secondsElapsed is scaled by 1000
            // before subtracting. For example, 5000 - 8 * 1000 = -3000, which is clamped to 0 on
            // the next line, so the timer never shows a negative duration.
            time -= adapter!!.secondsElapsed * 1000L
            time = if (time <= 0) 0 else time
            holder.timer.text = ViewUtils.formatDuration(time) + " 后开始"

            // With one button, onActionClick picks type 3 for a recommended item or type 2
            // otherwise, using the item's recommend flag at click time.
            holder.funtionThree.setVisibility(View.VISIBLE)
            holder.funtionTwo.setVisibility(View.GONE)
            holder.funtionOne.setVisibility(View.GONE)
            if (item.isRecommend) {
                holder.funtionThree.text = "下热拍"
            } else {
                holder.funtionThree.text = "热拍"
            }
            holder.funtionThree.tag = item
            holder.funtionThree.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(view: View?) {
                    onActionClick(view!!)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }else {
            // For a manual start, funtionThree starts the auction (type 1) and funtionTwo toggles
            // the hot state through onActionClick.
            holder.timer.text = "等待主播开拍"
            holder.funtionThree.setVisibility(View.VISIBLE);
            holder.funtionTwo.setVisibility(View.VISIBLE)
            holder.funtionOne.setVisibility(View.GONE)
            holder.funtionThree.text = "开拍"
            if (item.isRecommend) {
                holder.funtionTwo.text = "下热拍"
            } else {
                holder.funtionTwo.text = "热拍"
            }
            holder.funtionThree.tag = item
            holder.funtionTwo.tag = item
            holder.funtionThree.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    onItemClick(v!!, 1)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
            holder.funtionTwo.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    onActionClick(v!!)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }

    }

    /**
     * A view without a tag is ignored. A non-null tag of another type throws ClassCastException on
     * the cast.
     */
    fun onItemClick(view: View, type: Int) {
        if (view.tag != null) {
            val info = view.tag as ShelvesAuctionProductInfo
            mIAuctionOnClickCallBack.onClick(type, info)
        }
    }

    /**
     * 是否是推荐商品回调不一样
     */
    fun onActionClick(it: View) {
        // The tag is cast with no null check, so the tag must be set before this listener can
        // fire. Each caller in this class sets the tag before it attaches the listener.
        val info: ShelvesAuctionProductInfo = it.tag as ShelvesAuctionProductInfo
        if (info.isRecommend) {
            onItemClick(it, 3)
        } else {
            onItemClick(it, 2)
        }
    }

    /**
     * 拍卖中
     */
    fun bindStartedState(holder: ViewHolder, item: ShelvesAuctionProductInfo) {

        // A running auction counts down to its end and offers only the hot toggle, which is
        // resolved by onActionClick.
        holder.imgCover.setBackgroundResource(R.drawable.hot_auction_start)
        holder.timer.visibility = View.VISIBLE
        var time: Long = item.surplusEndTime
        // The same offset and clamp apply here. For example, surplusEndTime 90000 with secondsElapsed = 30
        // gives 60000.
        time -= adapter!!.secondsElapsed * 1000L;
        time = if (time <= 0) 0 else time
        holder.timer.text = ViewUtils.formatDuration(time) + " 后结束"

        holder.funtionThree.setVisibility(View.VISIBLE)
        holder.funtionTwo.setVisibility(View.GONE)
        holder.funtionOne.setVisibility(View.GONE)
        if (item.isRecommend) {
            holder.funtionThree.text = "下热拍"
        } else {
            holder.funtionThree.text = "热拍"
        }
        holder.funtionThree.tag = item
        holder.funtionThree.setOnClickListener(object : View.OnClickListener {

            @SensorsDataInstrumented
            override fun onClick(view: View?) {
                onActionClick(view!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
    }

    /**
     * 已流拍，推荐商品
     */
    fun bindGiveUpState(holder: ViewHolder, item: ShelvesAuctionProductInfo) {
        // A passed item hides the timer and the first two buttons. Only a recommended item gets a
        // button, which removes it from the hot slot (type 3).
        holder.imgCover.setBackgroundResource(R.drawable.hot_auction_give_up)
        holder.timer.visibility = View.GONE
        holder.funtionTwo.setVisibility(View.GONE)
        holder.funtionOne.setVisibility(View.GONE)
        if (item.isRecommend) {
            holder.funtionThree.setVisibility(View.VISIBLE)
            holder.funtionThree.text = "下热拍"
            holder.funtionThree.tag = item
            holder.funtionThree.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(view: View?) {
                    onItemClick(view!!, 3)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }else {
            holder.funtionThree.setVisibility(View.GONE)
        }
    }

    /**
     * 推荐状态不一样
     */
    fun bindStateByStatus(holder: ViewHolder, item: ShelvesAuctionProductInfo) {
        // Used only for the recommended row at position 0. Its dispatch matches
        // bindButtonsByStatus, so both paths produce the same buttons and timer for a given
        // status.
        when (item.auctionStatus) {
            0 -> bindNotStartedState(holder, item)
            1 -> bindStartedState(holder, item)
            2 -> bindSoldState(holder, item)
            3 -> bindGiveUpState(holder, item)
        }
    }

    /**
     * Every view is looked up once in init, so binding only sets values on cached references.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val hotSellTip: TextView
        val auctionImage: ImageView
        val name: TextView
        val price: TextView
        val range: TextView
        val deposit: TextView
        val currentPrice: TextView
        val imgCover: TextView
        val funtionThree: TextView
        val funtionTwo: TextView
        val funtionOne: TextView
        val timer: TextView
        val currentPriceTip: TextView
        private val functionsLayout: LinearLayout
        val removeView: TextView

        init {
            auctionImage = view.findViewById(R.id.auctionImgIn)
            hotSellTip = view.findViewById(R.id.auctionImgTip)
            name = view.findViewById(R.id.auctionName)
            price = view.findViewById(R.id.auctionFirstPrice)
            range = view.findViewById(R.id.auctionRange)
            deposit = view.findViewById(R.id.auctionDeposit)
            currentPrice = view.findViewById(R.id.currentPrice)
            imgCover = view.findViewById(R.id.auctionImgCover)
            funtionThree = view.findViewById(R.id.auctionFunthree)
            funtionTwo = view.findViewById(R.id.auctionFunTwo)
            funtionOne = view.findViewById(R.id.auctionFunOne)
            timer = view.findViewById(R.id.auctionTimer)
            currentPriceTip = view.findViewById(R.id.current_time)
            removeView = view.findViewById(R.id.auctionRemove)
            functionsLayout = view.findViewById(R.id.auctionFunctions)
        }
    }

    /**
     * The action types sent to onClick come only from onItemClick, which is called here with 1, 2,
     * 3 or 4.
     */
    interface IAuctionOnClickCallBack {
        // type：1 开拍，2 热拍，3 下热拍，4 查看
        fun onClick(type: Int, item: ShelvesAuctionProductInfo)

        /**
         * Called only from the remove button, which is visible only for sold or passed auctions.
         */
        fun onRemoveClick(item: ShelvesAuctionProductInfo)
    }

}
