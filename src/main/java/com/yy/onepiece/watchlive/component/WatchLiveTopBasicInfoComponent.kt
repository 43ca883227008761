/*
 * Draws the top strip of a live-watching screen: room id, online count with the first three online
 * avatars and their crowns, fan badge, rank badge, deduct pay rate, a red-packet slot and a
 * swappable top-info child fragment. The presenter is built from the "isMobileLive" argument that
 * newInstance stores, pushes data in through the view interface methods, and receives clicks back.
 * A layout listener on topInfoAreaSpace, added in onActivityCreated and removed in onDestroyView,
 * keeps the activity's topInfoSpace margin below this strip. The tip controller lives from
 * onActivityCreated to onDestroy, and channelTopInfoView tracks whichever top-info fragment was
 * last added, which answers the subscribe and rank calls.
 */
package com.yy.onepiece.watchlive.component

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.yyp.YypChannelUserInfo
import com.cynelix.core.util.BorderDrawable
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.ImageLoader
import com.yy.common.util.NumberFormatter
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.IPriority
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.component.util.TextFormatter
import com.yy.onepiece.mobilelive.template.component.presenter.WatchLiveTopBasicInfoPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchLiveTopBasicInfoView
import com.yy.onepiece.shop.fragments.RedpacketFragment
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.watchlive.behavior.IWatchLiveTopBasicInfoBehavior
import com.yy.onepiece.watchlive.component.fragments.ChannelTopInfoFragment
import com.yy.onepiece.watchlive.component.fragments.OfficialChannelTopInfoFragment
import com.yy.onepiece.watchlive.component.presenterapi.IChannelTopInfoView
import com.yy.onepiece.watchlive.guide.TipController

open class WatchLiveTopBasicInfoComponent : Component<WatchLiveTopBasicInfoPresenter>(), IWatchLiveTopBasicInfoView, IPriority, IWatchLiveTopBasicInfoBehavior {
    /**
     * Tip popup for the online button; it is null before onActivityCreated and after onDestroy,
     * and during those times showTipsOnOnlineButton does nothing.
     */
    private var micQueuePresenter: TipController? = null
    override fun getPresenter(): BasePresenter<*> {
        return createPresenter()
    }

    /**
     * A null channelSid throws here because of the non-null assertion, so callers must pass a real
     * id.
     */
    override fun showChannelId(channelSid: Long?) {
        showRoomId(channelSid!!)
    }

    override fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.component_lunmai_top_basic_info, container, false)
    }

    override fun createPresenter(): WatchLiveTopBasicInfoPresenter {
        // Missing arguments and a missing key both fall back to false, so a component created
        // without newInstance behaves as non-mobile live.
        val isMobileLive = arguments?.getBoolean("isMobileLive", false) ?: false
        return WatchLiveTopBasicInfoPresenter(isMobileLive)
    }

    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // Listeners are bound only after super has run, because bindClickListeners reaches every
        // view through requireView.
        bindClickListeners()
    }

    override fun showMore(visible: Boolean) {
    }

    /**
     * The container is shown with the supplied border drawable as its background, and the icon
     * loads only while a context is attached; setting the click listener on each call replaces the
     * previous one instead of adding another.
     */
    override fun showBigFansIcon(iconUrl: String, drawable: BorderDrawable) {
        requireView().findViewById<LinearLayout>(R.id.bigFansContainer).apply {
            visibility = View.VISIBLE
            background = drawable
        }
        context?.let {
            GlideUtils.getGlideRequests(it).load(iconUrl)
                    .into(requireView().findViewById<ImageView>(R.id.bigFansIcon))
        }
        requireView().findViewById<LinearLayout>(R.id.bigFansContainer).setOnClickListener {
            // The statistics are reported and the fan homepage is opened only while the fragment
            // is attached to an activity; a click after detach does nothing.
            activity?.let {
                StatisticReporter.reportBigFansClick("1")
                EventStatisticReporter.reportRecordInfo("72")
                PopupWebViewUtils.openFansHomepage(it, "")
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener follows later layout passes, but a space that has already finished layout
        // may not fire again, so the check below sets the margin at once in that case.
        requireView().findViewById<Space>(R.id.topInfoAreaSpace)?.addOnLayoutChangeListener(layoutChangeListener)
        if (requireView().findViewById<Space>(R.id.topInfoAreaSpace) != null
                && ViewCompat.isLaidOut(requireView().findViewById(R.id.topInfoAreaSpace)) &&
                !requireView().findViewById<Space>(R.id.topInfoAreaSpace).isLayoutRequested) {
            updateTopInfoMargin()
        }
        // Created here because it needs views from the inflated layout; onDestroy releases it.
        micQueuePresenter = TipController(requireView().findViewById(R.id.micQueueContainer), requireView().findViewById(R.id.micQueueTxt))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener added in onActivityCreated; view may already be null, hence the
        // safe calls.
        view?.findViewById<Space>(R.id.topInfoAreaSpace)?.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        micQueuePresenter?.release()
        micQueuePresenter = null
    }

    /**
     * Each handler looks views up through requireView when it runs, so it depends on the component
     * view still existing; tapping the subscribe tip simply hides it.
     */
    private fun bindClickListeners() {
        requireView().findViewById<ShapeTextView>(R.id.tvOnlineUserCount).setOnClickListener {
            (presenter as WatchLiveTopBasicInfoPresenter).onOnlineListClick()
            EventStatisticReporter.reportRecordInfo("71")
        }
        requireView().findViewById<RelativeLayout>(R.id.userContainer).setOnClickListener {
            presenter?.onFansListClick()
            EventStatisticReporter.reportRecordInfo("70")
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            (presenter as WatchLiveTopBasicInfoPresenter).onBackClick()
        }
        requireView().findViewById<TextView>(R.id.tvSubscribeTips).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tvSubscribeTips).visibility = View.GONE
        }
        requireView().findViewById<ShapeTextView>(R.id.goldenDeductPayRate).setOnClickListener {
            (presenter as WatchLiveTopBasicInfoPresenter).onGoldenDeductInfoClick()
            EventStatisticReporter.reportRecordInfo("73")
        }
    }

    override fun watchLiveExit() {
        // Back handling reaches the presenter only when one exists; otherwise the exit request is
        // dropped.
        presenter?.run {
            (presenter as WatchLiveTopBasicInfoPresenter).onBackClick()
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(isMobileLive: Boolean) = WatchLiveTopBasicInfoComponent().apply {
            // Stores the flag under the same key that createPresenter reads back.
            arguments = bundleOf("isMobileLive" to isMobileLive)
        }
    }

    /**
     * The new and old bounds are ignored; the margin is always recomputed from the space's current
     * height.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { view, left, top, right,
                                                                      bottom, oldLeft, oldTop, oldRight, oldBottom ->
        updateTopInfoMargin()
    }

    // Pushes the activity's top info area below this component's top area
    private fun updateTopInfoMargin() {
        // If the activity has no topInfoSpace view or its params are not margin params, nothing
        // changes.
        val view = activity?.findViewById<View>(R.id.topInfoSpace)?.layoutParams as? ViewGroup.MarginLayoutParams
        view?.run {
            val topInfoTop = requireView().findViewById<Space>(R.id.topInfoAreaSpace).height
            // The top margin becomes the space's height plus 5.toDp(), and the left, right and
            // bottom margins are kept as they were.
            setMargins(leftMargin, topInfoTop + 5.toDp(), rightMargin, bottomMargin)
        }
    }

    override fun showRedPacket(isShow: Boolean) {
        if (isShow) {
            // Each show puts a fresh RedpacketFragment in the slot, and commitAllowingStateLoss
            // lets the transaction run even after state has been saved.
            childFragmentManager.beginTransaction().replace(R.id.fl_red_packet, RedpacketFragment.newInstance()).commitAllowingStateLoss()
        } else {
            // Hiding removes the fragment only when one is present, so repeated hides are no-ops.
            val redFragment = childFragmentManager.findFragmentById(R.id.fl_red_packet)
            redFragment?.let {
                childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Set only by showChannelTopInfo, so it stays null until the first call.
     */
    private var channelTopInfoView: IChannelTopInfoView? = null
    override fun showChannelTopInfo(showVip: Boolean) {
        // A swap happens only when the current fragment is not already the wanted type. For
        // example, showVip true with a ChannelTopInfoFragment in place removes it and adds an
        // OfficialChannelTopInfoFragment, while a repeated call with the same flag keeps the
        // existing fragment and reference.
        val topFragment = childFragmentManager.findFragmentById(R.id.layoutTopInfoContainer)
        if (showVip) {
            if (topFragment !is OfficialChannelTopInfoFragment){
                topFragment?.also {
                    childFragmentManager.beginTransaction().remove(topFragment).commitAllowingStateLoss()
                }
                val fragment = OfficialChannelTopInfoFragment()
                channelTopInfoView = fragment
                childFragmentManager.beginTransaction().replace(R.id.layoutTopInfoContainer, fragment).commitAllowingStateLoss()
            }
        }else{
            if (topFragment !is ChannelTopInfoFragment){
                topFragment?.also {
                    childFragmentManager.beginTransaction().remove(topFragment).commitAllowingStateLoss()
                }
                val fragment = ChannelTopInfoFragment()
                channelTopInfoView = fragment
                childFragmentManager.beginTransaction().replace(R.id.layoutTopInfoContainer, fragment).commitAllowingStateLoss()
            }
        }
    }

    override fun getCurrentAnchorUid(): Long {
        // Returns 0 when there is no presenter.
        return presenter?.currentAnchorUid ?: 0
    }

    override fun setVisible(visible: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.rootView).visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun showLittleFollowTips(show: Boolean) {
        requireView().findViewById<TextView>(R.id.tvSubscribeTips).visibility = if(show) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun showOnlineCount(count: Int) {
        requireView().findViewById<ShapeTextView>(R.id.tvOnlineUserCount).text = NumberFormatter.getFormatNumber(count)
    }

    override fun showTipsOnOnlineButton(tipsContent: String) {
        micQueuePresenter?.showTip(tipsContent)
    }

    /**
     * Fixed value returned through IPriority.
     */
    override fun getPriority(): Int
        = 150

    override fun shouldShowAttention(): Boolean {
        // Returns false while no top-info fragment has been created.
        return channelTopInfoView?.canSubscribe() ?: false
    }

    override fun subscribeAnchor() {
        channelTopInfoView?.subscribe()
    }

    override fun showSlideChannelGuidance(): Boolean {
        // A ViewStub leaves the hierarchy once inflated, so a later lookup finds nothing and
        // returns false. The guidance is therefore inflated at most once per activity view.
        activity?.findViewById<ViewStub>(R.id.guidance_slide_channel)?.let {
            val view = it.inflate()
            view.setOnClickListener(HideOnClickListener(view))
            return true
        }
        return false
    }

    /**
     * Hides the inflated guidance when it is tapped; it is not removed from the hierarchy.
     */
    private class HideOnClickListener(private val targetView: View) : View.OnClickListener {

        override fun onClick(v: View?) {
            targetView.visibility = View.GONE
        }
    }

    /**
     * When the presenter's canLeaveMic returns true, the back press counts as handled; otherwise
     * the decision passes to the superclass.
     */
    override fun onBackPressed(): Boolean = (presenter as WatchLiveTopBasicInfoPresenter).canLeaveMic().let {
        if (it) true
        else super.onBackPressed()
    }

    override fun showOnlineUserList(onlineUsers: List<YypChannelUserInfo>?) {
        // Only indices 0 to 2 fill a slot, and later users are ignored; a null list changes
        // nothing. This method only ever makes slots visible.
        onlineUsers?.forEachIndexed { index, yypChannelUserInfo ->
            when (index) {
                0 -> {

                    requireView().findViewById<RelativeLayout>(R.id.layoutOnlineUser1).visibility = View.VISIBLE
                    requireView().findViewById<CircleImageView>(R.id.onlineImageOne).let {
                        ImageLoader.loadImage(it, yypChannelUserInfo.logoUrl, yypChannelUserInfo.logoIndex)
                    }
                    requireView().findViewById<ImageView>(R.id.onlineCrownOne).let {
                        setCrownIcon(it, yypChannelUserInfo.rank)
                    }
                }
                1 -> {

                    requireView().findViewById<RelativeLayout>(R.id.layoutOnlineUser2).visibility = View.VISIBLE
                    requireView().findViewById<CircleImageView>(R.id.onlineImageTwo).let {
                        ImageLoader.loadImage(it, yypChannelUserInfo.logoUrl, yypChannelUserInfo.logoIndex)
                    }
                    requireView().findViewById<ImageView>(R.id.onlineCrownTwo).let {
                        setCrownIcon(it, yypChannelUserInfo.rank)
                    }
                }
                2 -> {
                    requireView().findViewById<RelativeLayout>(R.id.layoutOnlineUser3).visibility = View.VISIBLE
                    requireView().findViewById<CircleImageView>(R.id.onlineImageThree).let {
                        ImageLoader.loadImage(it, yypChannelUserInfo.logoUrl, yypChannelUserInfo.logoIndex)
                    }
                    requireView().findViewById<ImageView>(R.id.onlineCrownThree).let {
                        setCrownIcon(it, yypChannelUserInfo.rank)
                    }
                }
            }
        }
    }

    /**
     * The yySid parameter receives the user's rank: 1, 2 and 3 show the golden, silver and copper
     * crowns, and any other value clears the image and hides it.
     */
    private fun setCrownIcon(iv: ImageView, yySid: Int) {

        when (yySid) {

            1 -> {

                iv.setImageResource(R.drawable.live_room_top_crown_golden)
                iv.visibility = View.VISIBLE
            }

            2 -> {

                iv.setImageResource(R.drawable.live_room_top_crown_silver)
                iv.visibility = View.VISIBLE
            }

            3 -> {

                iv.setImageResource(R.drawable.live_room_top_crown_copper)
                iv.visibility = View.VISIBLE
            }

            else -> {

                iv.setImageResource(0)
                iv.visibility = View.GONE
            }
        }
    }

    override fun showChannelRankInfo(showView: Boolean, rank: Long, rankName: String) {
        // The badge is drawn here only when the current user is not the channel's anchor and the
        // is2Seller check is false. In every other case the top-info fragment draws its own rank
        // view, and nothing happens if there is no such fragment.
        if (ChannelCore.getInstance().currentChannelAnchorUid != AuthCoreImpl.getInstance().userId && !AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            if (showView) {
                requireView().findViewById<ShapeLinearLayout>(R.id.SellerRankContainer).apply {
                    visibility = View.VISIBLE
                    setOnClickListener(RankClickListener)
                }
                requireView().findViewById<TextView>(R.id.rankText).apply {
                    // The text is the truncated rank name followed directly by the formatted rank.
                    text = TextFormatter.truncateName(rankName) + TextFormatter.formatRank(rank)
                }
            } else {
                requireView().findViewById<ShapeLinearLayout>(R.id.SellerRankContainer).visibility = View.GONE
            }
        } else {
            channelTopInfoView?.showRankView(showView, rankName, rank)
        }
    }

    override fun getTopSellerInfoView(): View? {
        // Returns null once the component view is gone.
        return view?.findViewById<FrameLayout>(R.id.layoutTopInfo)
    }

    /**
     * A stateless singleton shared by every badge; it opens the anchor channel only when the
     * clicked view's context resolves to a FragmentActivity.
     */
    private object RankClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            v?.context?.asFragmentActivity()?.let {
                TextFormatter.openAnchorChannel(it)
            }
        }
    }


    override fun showDeductPayRate(payRate: String) {
        // An empty rate hides the label, and any other value is shown exactly as given.
        if (payRate.isNotEmpty()) {
            requireView().findViewById<ShapeTextView>(R.id.goldenDeductPayRate).apply {
                visibility = View.VISIBLE
                text = payRate
            }
        } else {
            requireView().findViewById<ShapeTextView>(R.id.goldenDeductPayRate).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Open so subclasses can change how the id is shown; the text is a fixed label, a space and
     * the id, e.g. roomId 12345 ends in " 12345", and nothing happens when the view is gone.
     */
    open fun showRoomId(roomId: Long) {
        view?.findViewById<ShapeTextView>(R.id.roomId)?.apply {
            visibility = View.VISIBLE
            text = "一件ID $roomId"
        }
    }

}
