/*
 * Hosts the floating intended-users card in a live room: a list of users, and a chat area with
 * action buttons for the selected user. The presenter drives the view through the interface
 * methods, and button clicks are passed back to it. Several visibility helpers switch groups of
 * child views together, and the user-panel and chat helpers also update presenter state. The card
 * can be dragged inside the root view by swiping, within clamped margins.
 */
package com.yy.onepiece.mobilelive.template.component

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.intendeduser.IntendedUser
import com.yy.common.ui.widget.GestureFrameLayout
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.mobilelive.template.component.fragment.IntendedUserChatFragment
import com.yy.onepiece.mobilelive.template.component.presenter.IntendedUsersPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IIntendedUsersView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.TipsPopupWindow
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class IntendedUsersComponent : Component<IntendedUsersPresenter>(), IIntendedUsersView {
    companion object {

    }

    /**
     * Created on first request by getTipsWindow and reused afterwards; stays null until then.
     */
    private var tipsWindow: TipsPopupWindow? = null

    override fun onCreateComponentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when no inflater is supplied.
        return inflater?.inflate(R.layout.fragment_intented_user, container, false)
    }

    override fun createPresenter(): IntendedUsersPresenter {
        return IntendedUsersPresenter()
    }

    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // Gives the presenter the user list to set up before any click handlers are attached.
        bindRecyclerView()
        requireView().findViewById<TextView>(R.id.tvSendOrder).setOnClickListener {
            presenter.onSendOrderClick()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvUserCard).setOnClickListener {
            presenter.onShowUserInfoClick()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvRemove).setOnClickListener {
            presenter.onRemoveClick()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvTitle).setOnClickListener {
            // Only unfolds the user panel; folding is done by tvFold
            if (requireView().findViewById<RecyclerView>(R.id.userRecyclerView).visibility != View.VISIBLE) {
                setUserPanelVisible(false)
            }
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvFold).setOnClickListener {
            setUserPanelVisible(true)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvHide).setOnClickListener {
            setLayoutContentVisible(true)
            // Hides the whole card, then reports the click.
            EventStatisticReporter.reportClickSimple("50")
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<ImageView>(R.id.ivPackUp).setOnClickListener {
            // Passing true hides the chat area and the right-hand actions, and clears the selected
            // user.
            setChatPanelVisible(true)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<GestureFrameLayout>(R.id.rootView)
            .setGestureListener(object : GestureFrameLayout.GestureListener {
                override fun onSwipe(
                    stepX: Float,
                    stepY: Float,
                    totalX: Float,
                    totalY: Float,
                    isStart: Boolean
                ): Boolean {
                    // Asks the parent not to intercept on every swipe event, even before the drag
                    // passes the threshold, so the parent does not take over the gesture.
                    requireView().findViewById<GestureFrameLayout>(R.id.rootView).parent.requestDisallowInterceptTouchEvent(
                        true
                    )
                    // Moves the card only once the total swipe exceeds 20 dp on either axis;
                    // returning false below that leaves small touches unhandled by this listener.
                    val shouldCheck = abs(totalX) > 20.toDp() || abs(totalY) > 20.toDp()
                    if (shouldCheck) {
                        moveLayoutContent(stepX, stepY)
                    }
                    return shouldCheck
                }
            })
    }

    /**
     * Moves the card by one swipe step, clamped so it stays inside this component's visible area.
     * The top margin stays between 70 dp and the parent height minus the card height minus 65 dp;
     * the start margin stays between 0 and the parent width minus the card width.
     */
    private fun moveLayoutContent(stepX: Float, stepY: Float) {
        val parentRect = Rect()
        view?.getGlobalVisibleRect(parentRect)
        val layoutContent = requireView().findViewById<CardView>(R.id.layoutContent)
        val params = (layoutContent.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        // If the upper bound falls below 70 dp, max wins and the card stays at 70 dp.
        params.topMargin =
            max(70.toDp(), min(parentRect.height() - layoutContent.height - 65.toDp(), params.topMargin + stepY.toInt()))
        // Example: parent width 1080, card width 600, marginStart 450 and stepX 100 give min(480,
        // 550) = 480, so the card stops at the right edge.
        params.marginStart = max(0, min(parentRect.width() - layoutContent.width, params.marginStart + stepX.toInt()))
        // Setting the params again makes the view lay out with the new margins.
        layoutContent.layoutParams = params
    }

    /**
     * true hides the chat area and clears the selected user; false shows it. Nothing else changes.
     */
    private fun setChatPanelVisible(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<FrameLayout>(R.id.flChatContent).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llRightFunctions).visibility = View.GONE
            presenter.resetIntendedUser()
        } else {
            requireView().findViewById<FrameLayout>(R.id.flChatContent).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llRightFunctions).visibility = View.VISIBLE
        }
    }

    /**
     * true folds the panel: it hides the list, dividers, both action rows and the chat area, shows
     * a down arrow on the title, and disables intended users in the presenter. false shows the
     * list, dividers and left actions, removes the arrow and re-enables them. The chat area stays
     * as it was.
     */
    private fun setUserPanelVisible(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<View>(R.id.divider1).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.userRecyclerView).visibility = View.GONE
            requireView().findViewById<View>(R.id.divider2).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llLeftFunctions).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.flChatContent).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llRightFunctions).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTitle)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_intended_user_arrow_down, 0)
            presenter.setIntendedUsersEnabled(false)
            presenter.resetIntendedUser()
        } else {
            requireView().findViewById<View>(R.id.divider1).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.userRecyclerView).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.divider2).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llLeftFunctions).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            presenter.setIntendedUsersEnabled(true)
        }
    }

    /**
     * true hides the whole card. false shows it and folds the user panel when the presenter
     * reports no users.
     */
    private fun setLayoutContentVisible(isVisible: Boolean) {
        if (isVisible) {
            requireView().findViewById<CardView>(R.id.layoutContent).visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.layoutContent).visibility = View.VISIBLE
            setUserPanelVisible(presenter.userCount <= 0)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setUserCount(count: Int) {
        // Shows the user count inside the title, e.g. count 3 gives the title text with "(3)".
        requireView().findViewById<TextView>(R.id.tvTitle).text = "意向用户($count)"
    }

    override fun showSendOrder(show: Boolean) {
        requireView().findViewById<TextView>(R.id.tvSendOrder).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Inverts the flag, because setLayoutContentVisible(true) hides the card.
     */
    override fun setVisible(visible: Boolean) {
        setLayoutContentVisible(!visible)
    }

    /**
     * Opens the chat area first, then puts a fresh chat fragment for the user's id into it,
     * replacing any earlier chat.
     */
    override fun setSelectedUser(user: IntendedUser) {
        setChatPanelVisible(false)
        // commitAllowingStateLoss still runs after the host has saved its state; the change may
        // then be lost if that state is restored.
        childFragmentManager.beginTransaction().replace(
            R.id.flChatContent,
            IntendedUserChatFragment.create(user.userId)
        ).commitAllowingStateLoss()
    }

    /**
     * Creates the popup once, with the current context, and returns the same instance on later
     * calls.
     */
    override fun getTipsWindow(): TipsPopupWindow {
        if (tipsWindow == null) {
            tipsWindow = TipsPopupWindow(context)
        }
        return tipsWindow!!
    }

    private fun bindRecyclerView() {
        presenter.setupRecyclerView(requireView().findViewById<RecyclerView>(R.id.userRecyclerView))
    }

    override fun isIntendTipsShowing(): Boolean {
        // Returns false when the popup has never been created.
        return tipsWindow?.isShowing ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
