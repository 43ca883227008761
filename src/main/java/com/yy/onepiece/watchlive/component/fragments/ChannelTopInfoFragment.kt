/*
 * Shows the header for the current channel anchor in a live-watch room: name, avatar, seller-level
 * badge with a tier background, a flipping strip of tips, and a subscribe button. initViews wires
 * the click handlers and then passes the current anchor uid to onAnchorChanged, which stores it
 * and starts every load. Results come back either through Rx streams bound to the fragment
 * lifecycle or through @Observe callbacks, and each callback is checked against the stored
 * anchorUid. The subscribed and awaitingSubscribe flags decide what the button does and whether a
 * subscribe result produces toasts.
 */
package com.yy.onepiece.watchlive.component.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.consts.CoreError
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.shop.ShopCore
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.SellerLevelModel
import com.cynelix.core.user.bean.UserInfo
import com.cynelix.core.user.level.UserLevelCore
import com.cynelix.core.util.BorderDrawable
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ImageLoader
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.component.util.TextFormatter
import com.yy.onepiece.shop.WatchRoomShopPagerDialog
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.watchlive.component.presenterapi.IChannelTopInfoView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

open class ChannelTopInfoFragment : BaseFragment(), IChannelTopInfoView {
    /**
     * Zero means no anchor is known yet. Callbacks compare incoming uids against this value so
     * that results for an earlier anchor are dropped.
     */
    private var anchorUid = 0L
    /**
     * Set only by the subscription query and the subscribe/unsubscribe callbacks. It decides
     * whether tapping the button subscribes or opens the shop dialog.
     */
    private var subscribed = false
    /**
     * True only between subscribeCurrentAnchor sending a request and the matching onSubscribe.
     * This lets onSubscribe tell a request started here, which gets toasts and a stat report, from
     * a result triggered elsewhere.
     */
    private var awaitingSubscribe = false
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_channel_top_info, container, false)
    }

    override fun initViews(mRootView: View?, savedInstanceState: Bundle?) {
        super.initViews(mRootView, savedInstanceState)
        bindClickListeners(mRootView)
        val channelCore = ChannelCore.getInstance()
        // The first anchor is read directly from ChannelCore. Later changes arrive through the
        // observed onAnchorChanged.
        this.onAnchorChanged(channelCore.currentChannelAnchorUid)
    }

    private fun bindClickListeners(mRootView: View?) {
        view?.findViewById<TextView?>(R.id.tvName)?.let {
            // throttleFirst keeps only the first click in each 500 ms window, so a double tap
            // opens one dialog. bindToLifecycle disposes the subscription along with the fragment.
            it.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).`as`(bindToLifecycle()).subscribe {
                openShopDialog()
            }
        }

        view?.findViewById<CircleImageView?>(R.id.ivAvatar)?.let {
            it.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).`as`(bindToLifecycle()).subscribe {
                openShopDialog()
            }
        }

        // This listener is not throttled, so every tap while a request is pending calls
        // subscribeCurrentAnchor again.
        view?.findViewById<TextView?>(R.id.tvSubscribe)?.setOnClickListener {
                if (!subscribed) {
                    subscribeCurrentAnchor()
                } else {
                    openShopDialogPlain()
                }
        }

        // A click on the root that no child with its own listener consumes takes the tip path,
        // which also logs an analytics event.
        mRootView?.let {
            it.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).`as`(bindToLifecycle()).subscribe {
                openShopDialogFromTip()
            }
        }
    }

    /**
     * Returns false when the button is GONE, which happens in small mode or when the viewer is the
     * anchor, and also when the viewer is already subscribed.
     */
    override fun canSubscribe(): Boolean {
        view?.findViewById<TextView?>(R.id.tvSubscribe)?.let {
            if (it.visibility == View.VISIBLE && !subscribed) {
                return true
            }
        }
        return false
    }

    override fun subscribe() {
        subscribeCurrentAnchor()
    }

    /**
     * When isBig is false the button is hidden whatever showView says. Otherwise showView picks
     * between two looks that differ in text size, text colour and background: 12sp white text for
     * true, 10sp dark text for false. The button stays clickable in both.
     */
    open fun updateSubscribeButton(showView: Boolean, isBig: Boolean) {
        view?.findViewById<TextView?>(R.id.tvSubscribe)?.let {
            if (!isBig) {
                it.visibility = View.GONE
            } else if (showView) {
                it.visibility = View.VISIBLE
                it.isClickable = true
                it.text = ""
                it.setTextColor(Color.parseColor("#FFFFFFFF"))
                it.textSize = 12f
                it.background = BorderDrawable(intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT), intArrayOf(parseColorOrDefault(""), parseColorOrDefault("")), 1, 14.toDp())
            } else {
                it.visibility = View.VISIBLE
                it.isClickable = true
                it.text = ""
                it.textSize = 10f
                it.setTextColor(Color.parseColor("#FF303030"))
                it.background = BorderDrawable(intArrayOf(parseColorOrDefault(""), parseColorOrDefault("")), intArrayOf(parseColorOrDefault(""), parseColorOrDefault("")), 1.toDp(), 14.toDp())
            }
        }
    }

    /**
     * For a uid of zero or less nothing is loaded, and refreshSubscribeState then hides the button
     * because it needs a positive uid.
     */
    @Observe(cls = IChannelClient::class)
    fun onAnchorChanged(currentUid: Long) {
        LogHelper.logVerbose(TAG, "onCurrentChannelAnchorUidChange uid:$currentUid current:$anchorUid")
        this.anchorUid = currentUid
        if (anchorUid > 0) {
            OrderManager.getInstance().querySellerLevel(anchorUid)
            loadUserInfo()
            loadSellerLevel()
            loadCommentAndLocation()
        }
        refreshSubscribeState()
    }

    /**
     * Asks for the comment count first and then the location, on the IO thread. Partial results
     * are kept in locals so the error path can still show what arrived. For example, a count of 12
     * followed by a failed location lookup shows only the comment tip.
     */
    private fun loadCommentAndLocation() {
        var comment = 0
        var locationName : String? = ""
        ShopCore.getInstance().queryCommentCount(anchorUid)
            .flatMap {
                comment = it
                UserCoreImpl.getInstance().queryAnchorLocation(anchorUid)
            }
            .map { locationName = it.originName }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle()).subscribe(Consumer {
                // observeOn has moved this onto the main thread, which showFlipperTips needs
                // because it touches views.
                showFlipperTips(comment, locationName ?: "")
            }, Consumer {
                LogHelper.logVerbose(TAG, "queryCommentAndLocation error is ${it.message}")
                showFlipperTips(comment, locationName ?: "")
            })
    }

    /**
     * Adds a comment page and a location page when each has data, and a fallback page only when
     * both are missing. Flipping starts only with more than one page. For example, 5 comments plus
     * a location gives two pages that rotate every 5000 ms.
     */
    private fun showFlipperTips(comment: Int, locationName: String) {
        // Returns early if the fragment is detached, since inflation needs a context.
        val context = this.context ?: return
        if (comment > 0) {
            val viewFlipper = view?.findViewById<ViewFlipper>(R.id.viewFlipper)
            // Inflated without a parent, so ViewFlipper.addView gives the page default layout
            // params.
            val flipperTips = LayoutInflater.from(context).inflate(R.layout.top_channel_info_flipper, null, false)
            // Counts above 999 are capped, so 1500 shows as "999+ ".
            flipperTips?.findViewById<TextView>(R.id.showTip)?.text = "" + (if (comment > 999) "999+" else comment) + ' '
            viewFlipper?.addView(flipperTips)
        }
        if (locationName.isNotEmpty()) {
            val viewFlipper = view?.findViewById<ViewFlipper>(R.id.viewFlipper)
            val flipperTips = LayoutInflater.from(context).inflate(R.layout.top_channel_info_flipper, null, false)
            flipperTips?.findViewById<TextView>(R.id.showTip)?.text = locationName
            flipperTips?.findViewById<ImageView>(R.id.locationImg)?.visibility = View.VISIBLE
            viewFlipper?.addView(flipperTips)
        }

        if (comment == 0 && locationName.isEmpty()) {
            val viewFlipper = view?.findViewById<ViewFlipper>(R.id.viewFlipper)
            val flipperTips = LayoutInflater.from(context).inflate(R.layout.top_channel_info_flipper, null, false)
            flipperTips?.findViewById<TextView>(R.id.showTip)?.text = "\u67e5\u770b\u5e97\u94fa\u4fe1\u606f"
            viewFlipper?.addView(flipperTips)
        }

        val viewFlipper = view?.findViewById<ViewFlipper>(R.id.viewFlipper)
        if (viewFlipper != null && viewFlipper.childCount > 1) {
            viewFlipper.flipInterval = 5000
            viewFlipper.startFlipping()
        }
    }

    /**
     * Also called directly by loadUserInfo with cached data. It ignores uid 0, results for a
     * different user, any error, and null info.
     */
    @Observe(cls = IUserNotify::class)
    fun onUserInfoLoaded(_anchorUid: Long, info: UserInfo?, isSuccess: Boolean, error: CoreError?) {
        LogHelper.logVerbose(TAG, "onRequestDetailUserInfo currentUid:$anchorUid userId:$_anchorUid")
        if (_anchorUid == 0L || _anchorUid != anchorUid || error != null || info == null)
            return

        // The avatar URL is built by ImageLoader from the fixed icon URL and the icon index.
        showAnchorInfo(info.nickName, ImageLoader.getFaceIconUrl(info.fixIconUrl, info.iconIndex))
    }

    /**
     * The button is in big mode unless the viewer is the anchor or the
     * is2Seller.is2Seller.is2Seller condition holds. showView is the negation of the subscribe
     * result, so the unsubscribed look appears only while not following.
     */
    @Observe(cls = ISubscribeNotify::class)
    fun onQueryHasSubscribed(subscribe: Boolean, objectUid: Long) {
        LogHelper.logVerbose(TAG, "onQueryHasSubscribed hasSubscribe:$subscribe objectUid:$objectUid")
        if (anchorUid == objectUid) {
            subscribed = subscribe
            updateSubscribeButton(!subscribe, !(isCurrentUserAnchor() || (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller)))
        }
    }

    /**
     * A success always updates the button and the flag, even if the request came from elsewhere.
     * Toasts and the stat report happen only when awaitingSubscribe is set. The flag is cleared on
     * any result for this anchor.
     */
    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribe(success: Boolean, objectUid: Long) {
        LogHelper.logVerbose(TAG, "onSubscribe $success $objectUid")
        if (objectUid != anchorUid) {
            return
        }
        if (success) {
            if (awaitingSubscribe) {
                EventStatisticReporter.reportClickSimple("2")
                ToastUtil.showToast("")
            }
            updateSubscribeButton(false, !(isCurrentUserAnchor() || (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller)))
            subscribed = true
        } else if (awaitingSubscribe) {
            ToastUtil.showToast(view?.context, "")
        }
        awaitingSubscribe = false
    }

    /**
     * A successful unsubscribe brings back the unsubscribed look. A failure always shows a toast,
     * because unsubscribe tracks no pending flag.
     */
    @Observe(cls = ISubscribeNotify::class)
    fun onUnsubscribe(success: Boolean, objectUid: Long) {
        if (objectUid != anchorUid)
            return

        if (success) {
            updateSubscribeButton(true, !(isCurrentUserAnchor() || (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller)))
            subscribed = false
        } else {
            ToastUtil.showToast(view?.context, "")
        }
    }

    /**
     * When the notification's taskId equals the logged-in user's id, subscription state is queried
     * again, and the answer arrives through onQueryHasSubscribed.
     */
    @Observe(cls = IOrderNotify::class)
    fun onOrderNotify(taskId: Long, nickName: String) {
        if (taskId == AuthCoreImpl.getInstance().userId) {
            SubscribeCore.getInstance().hasSubscribed(anchorUid)
        }
    }

    /**
     * Loads the avatar with a default placeholder, and skips loading when the avatar view is
     * absent.
     */
    @SuppressLint("")
    private fun showAnchorInfo(nickName: String?, iconUrl: String?) {
        view?.findViewById<TextView?>(R.id.tvName)?.text = nickName
        if (view?.findViewById<CircleImageView?>(R.id.ivAvatar) != null) {
            GlideUtils.withView(view?.findViewById<CircleImageView?>(R.id.ivAvatar)!!)
                    .load(iconUrl).placeholder(R.drawable.default_avatar)
                    .into(view?.findViewById<CircleImageView?>(R.id.ivAvatar)!!)

        }
    }

    /**
     * The badge image comes from smallPic and is circle-cropped. The container background follows
     * currentLevelType: 100 copper, 200 silver, 300 gold, 400 diamond. Any other value, or a null
     * model, uses the default background.
     */
    private fun showSellerLevel(levelModel: SellerLevelModel?) {
        if (view?.findViewById<ImageView>(R.id.ivSellerLevel) != null) { (GlideUtils.withView(view?.findViewById<ImageView>(R.id.ivSellerLevel)!!).
            load(levelModel?.smallPic).
            circleCrop().
            into(view?.findViewById<ImageView>(R.id.ivSellerLevel)!!))
            view?.findViewById<ConstraintLayout>(R.id.channelInfoContainer)?.setBackgroundResource(
                when(levelModel?.currentLevelType) {
                    100 -> R.drawable.bg_channel_anchor_info_copper
                    200 -> R.drawable.bg_channel_anchor_info_silver
                    300 -> R.drawable.bg_channel_anchor_info_gold
                    400 -> R.drawable.bg_channel_anchor_info_diamond
                    else -> R.drawable.bg_channel_anchor_info
                })
        }
    }

    /**
     * Does nothing until an anchor is known (uid above 0). Setting the flag with OR leaves the
     * other bits of userFlags as they were.
     */
    private fun openShopDialog() {
        EventStatisticReporter.reportClickSimple("2_1")
        if (anchorUid > 0) {
            (activity)?.also {
                WatchRoomShopPagerDialog.newInstance().show(it.supportFragmentManager, "")
            }
            StatisticReporter.userFlags = StatisticReporter.userFlags or 1
        }
    }

    /**
     * Unlike openShopDialog, this opens the dialog even when anchorUid is 0.
     */
    private fun openShopDialogFromTip() {
        UmengAnalytics.onEvent(view?.context, "")
        activity?.also {
            WatchRoomShopPagerDialog.newInstance().show(it.supportFragmentManager, "")
        }
        StatisticReporter.userFlags = StatisticReporter.userFlags or 1
    }


    /**
     * Used when the viewer is already subscribed, and records no statistics.
     */
    private fun openShopDialogPlain() {
        this.activity?.also {
            WatchRoomShopPagerDialog.newInstance().show(it.supportFragmentManager, "")
        }
    }


    /**
     * A logged-out viewer sees the login popup, and a viewer who is the anchor gets nothing.
     * awaitingSubscribe is set only after these guards, so the toasts in onSubscribe always belong
     * to a request that was really sent.
     */
    private fun subscribeCurrentAnchor() {
        if (!AuthCoreImpl.getInstance().isLogined) {
            (view?.context as? BaseActivity)?.showLoginPopup()
            return
        }
        if (anchorUid < 0) return

        if (AuthCoreImpl.getInstance().userId == anchorUid) {
            return
        }
        awaitingSubscribe = true
        SubscribeCore.getInstance().subscribe(anchorUid)
    }

    /**
     * Tries the cache first. A cached record with a non-empty nickname is shown at once. Otherwise
     * a detail request is sent, and its answer comes back through the observed onUserInfoLoaded.
     */
    private fun loadUserInfo() {
        if (anchorUid > 0) {
            val userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(anchorUid)
            LogHelper.logVerbose(TAG, "userInfo:$userInfo")
            if (userInfo?.nickName.isNullOrEmpty()) {
                UserCoreImpl.getInstance().requestDetailUserInfo(anchorUid, true)
            } else {
                onUserInfoLoaded(anchorUid, userInfo, true, null)
            }
        }
    }

    /**
     * Only the first level in the returned list is shown. A null or empty list leaves the badge
     * and background as they were.
     */
    private fun loadSellerLevel(_anchorUid: Long = anchorUid) {
        if (anchorUid > 0) { UserLevelCore.instance.querySellerLevels(_anchorUid.toString()).
                observeOn(AndroidSchedulers.mainThread()).
                `as`(bindToLifecycle()).
                subscribe(Consumer { sellerLevel ->
                    if (!sellerLevel.isNullOrEmpty()) {
                            showSellerLevel(sellerLevel[0])
                    }
                }, SellerLevelErrorConsumer)
        }
    }

    /**
     * A stateless singleton that only logs the error, so a failed level query changes nothing on
     * screen.
     */
    private object SellerLevelErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            LogHelper.logInfo(TAG, "querySellerLevelGrade error! $error")
        }
    }

    /**
     * When the viewer is neither the anchor nor under the is2Seller.is2Seller.is2Seller condition
     * and the uid is positive, this asks for the subscription state and the button waits for
     * onQueryHasSubscribed. In every other case the button is hidden right away.
     */
    private fun refreshSubscribeState() {
        if (!(isCurrentUserAnchor() || (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller)) && anchorUid > 0) {
                SubscribeCore.getInstance().hasSubscribed(anchorUid)
            return
        }
        updateSubscribeButton(false, false)
    }

    /**
     * Requires login, so a logged-out viewer never counts as the anchor.
     */
    private fun isCurrentUserAnchor(): Boolean {

        return AuthCoreImpl.getInstance().isLogined && AuthCoreImpl.getInstance().userId == anchorUid
    }

    /**
     * The rank container is shown under the opposite condition to the subscribe button: only for
     * the anchor or under the is2Seller condition, and only when showView is true. The group name
     * is shortened and the rank formatted by TextFormatter.
     */
    override fun showRankView(showView: Boolean, groupName: String, rank: Long) {
        view?.findViewById<LinearLayout>(R.id.normalRoomRankContainer)?.visibility =
            if (showView && (isCurrentUserAnchor() || (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller))) View.VISIBLE else View.GONE
        view?.findViewById<LinearLayout>(R.id.clickContainer)?.setOnClickListener(ActivityClickListener)
        view?.findViewById<TextView?>(R.id.normalRankGroupName)?.also {
            it.text = TextFormatter.truncateName(groupName)
        }
        view?.findViewById<TextView?>(R.id.normalRankNo)?.also {
            it.text = TextFormatter.formatRank(rank)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A stateless singleton listener. It does nothing when no FragmentActivity can be found from
     * the clicked view's context.
     */
    private object ActivityClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            v?.context?.asFragmentActivity()?.also { activity ->
                TextFormatter.openAnchorChannel(activity)
            }
        }
    }

    companion object {
        private const val TAG = "ChannelTopInfoFragment"
    }
}
