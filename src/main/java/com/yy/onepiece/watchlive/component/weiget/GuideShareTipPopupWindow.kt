/*
 * Shows a share tip bubble above a given view and keeps process-wide state in the companion:
 * whether a tip is showing, which entry opened it, and one main-thread handler. Constructing a
 * window records from and replaces the shared handler. Dismissing the window schedules reset after
 * 10 seconds, which clears showing and from. shouldShow limits how often the tip appears for each
 * channel and user by keeping a JSON map of show counts in the default shared preferences. It both
 * checks and increments that count, so each true result counts as one showing.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import kotlin.jvm.JvmField

class GuideShareTipPopupWindow(context: Context, from: Int) : PopupWindow(context) {

    private val tag = "ShareSuccessTipPopupWindow"

    private var rootView: View
    private var clickListener: GuideShareClick? = null

    init {
        GuideShareTipPopupWindow.from = from

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_guide_share_tip, null, false)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Measuring with unspecified specs (0) gives rootView the measured width and height that
        // showAbove needs to position the bubble before it is shown.
        rootView.measure(0, 0)
        contentView = rootView
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isTouchable = true
        isOutsideTouchable = false
        isFocusable = true

        // A from of 1 picks the first text and any other value picks the second; isFromHostInvite
        // checks the same value 1.
        if (from == 1) {
            rootView.findViewById<TextView>(R.id.tvText).text = "主播邀你帮忙分享"
        } else {
            rootView.findViewById<TextView>(R.id.tvText).text = "分享帮主播加人气"
        }

        // Notifies the listener, if one is set, and then dismisses, which starts the delayed
        // reset.
        rootView.findViewById<TextView>(R.id.tvText).setOnClickListener {
            clickListener?.onClick()
            dismiss()
        }

        // Cancels any reset still pending from an earlier window before the handler is replaced,
        // so that reset cannot clear the state this window has just set.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper())
        setOnDismissListener {
            // The handler is read at dismiss time, so if reset or dismissAll has already nulled
            // it, no reset is scheduled. Dismissed at time t, showing and from stay set until t
            // plus 10 s unless a new window cancels the reset.
            getHandler()?.postDelayed({
                reset()
            }, 10000)
        }
    }

    fun showAbove(view: View?) {
        // With a null anchor nothing is shown and showing is left unchanged.
        view ?: return
        GuideShareTipPopupWindow.showing = true

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        LogHelper.logVerbose(tag, "getLocationOnScreen $location")

        val popupHeight = rootView.measuredHeight
        // Centres the bubble over the anchor and places its bottom 3 dp above the anchor's top.
        // For an anchor at x=100 with width 200 and a bubble 120 wide, x = 100 + (200-120)/2 =
        // 140.
        showAtLocation(view, Gravity.TOP or Gravity.START, location[0] + ((view.measuredWidth - rootView.measuredWidth) / 2), location[1] - popupHeight - SizeUtils.dpToPx(3f))
    }

    fun setClickListener(click: GuideShareClick) {
        this.clickListener = click
    }

    interface GuideShareClick {
        fun onClick()
    }

    /**
     * Clears state shared by every window, not just this one, because showing, from and handler
     * live in the companion.
     */
    fun reset() {
        GuideShareTipPopupWindow.showing = false
        from = -1
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    companion object {
        @JvmField
        var showing = false

        // Entry the tip was opened from, -1 when none
        @JvmField
        var from = -1

        /**
         * Shared by all windows; each construction replaces it, and reset and dismissAll set it to
         * null.
         */
        private var handler: Handler? = null

        fun getHandler(): Handler? {
            return handler
        }

        /**
         * Returns false only when this key's stored count is already 2 or more; otherwise it
         * raises the count and returns true. For example, no entry is stored as 1 and gives true,
         * 1 becomes 2 and gives true, and 2 gives false.
         */
        fun shouldShow(channelId: Long, uid: Long): Boolean {
            val realShow = PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext()).getString("guide_share_show_time_map", "")
            val key = "liveRoom_${channelId}_$uid"
            if (TextUtils.isEmpty(realShow)) {
                // An empty store starts a new map that holds only this key with a count of 1.
                saveFirstShow(key)
            } else {
                try {
                    val gson = Gson()
                    // The stored JSON maps keys of the form liveRoom_channel_uid to show counts.
                    val timeRealShowMap = gson.fromJson<java.util.HashMap<String, Int>>(realShow, object : TypeToken<java.util.HashMap<String, Int>>() {}.type)
                    val showTimes = timeRealShowMap[key]
                    //已经展示了2次
                    if (showTimes != null && showTimes >= 2) {
                        return false
                    } else if (showTimes != null && showTimes < 2) {
                        timeRealShowMap[key] = showTimes + 1
                        saveShowTimes(timeRealShowMap)
                    } else {
                        timeRealShowMap[key] = 1
                        saveShowTimes(timeRealShowMap)
                    }
                } catch (e: JsonSyntaxException) {
                    // Unparseable data is overwritten by a map holding only this key with a count
                    // of 1, so counts for every other key are lost.
                    saveFirstShow(key)
                    e.printStackTrace()
                }
            }
            return true
        }

        private fun saveFirstShow(key: String) {
            val map = java.util.HashMap<String, Int>()
            map[key] = 1
            saveShowTimes(map)
        }

        private fun saveShowTimes(timeRealShowMap: java.util.HashMap<String, Int>) {
            val gson = Gson()
            val saveData = gson.toJson(timeRealShowMap)
            PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext())
                .edit().putString("guide_share_show_time_map", saveData).apply()
        }

        /**
         * Writes an empty string instead of removing the entry; shouldShow treats an empty value
         * the same as a missing one.
         */
        fun clearShowTimes() {
            PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext())
                .edit().putString("guide_share_show_time_map", "").apply()
        }

        /** Clears what the last window left shared (as reset does), for a start with no tip open. */
        @JvmStatic
        fun dismissAll() {
            showing = false
            from = -1
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }

        fun isFromHostInvite(): Boolean {
            return from == 1
        }

        /**
         * The value 2 only counts here; the constructor gives 2 the same text as any other value
         * that is not 1.
         */
        fun isFromShare(): Boolean {
            return from == 2
        }

    }

}
