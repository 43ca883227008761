/*
 * Adjusts the share dialog's hint and title for the current shareMode, then combines two
 * background queries into one pair of flags that controls the hint, the tip banner and the earning
 * badges on list items. The role lookup for the logged-in uid and the distributor check are
 * zipped, so the UI reacts only once both have answered. The subscription is kept in
 * loginStateDisposable, which is disposed before each new observation and in onDestroyView.
 * ownerId must be set before observeLoginState runs, because the zip compares against it.
 */
package com.yy.onepiece.mobilelive

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.user.DistributorCore
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout
import com.yy.onepiece.R
import com.yy.onepiece.mobilelive.share.QinXunShareDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.json.JSONObject

class ProductShareDialog : QinXunShareDialog() {

    /**
     * A value of 0 never matches, because the zip also requires the returned ownerId to be
     * nonzero.
     */
    var ownerId: Long = 0
    /**
     * Mode 1 shows a partly coloured hint whose visibility follows the query result; any other
     * value shows a fixed hint and restyles the title.
     */
    var shareMode = 1

    private var loginStateDisposable: Disposable? = null

    override fun initViews(views: View?, savedInstanceState: Bundle?) {
        super.initViews(views, savedInstanceState)

        if (shareMode == 1) {
            val spannable = SpannableString("分享后才有更多官方平台流量哦")
            // The span runs from index 5 up to but not including 13, so only the middle of the
            // hint text is coloured.
            spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFF8301")),
                    5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.tvProductShareHint).text = spannable
        } else {
            // The hint is forced visible here because observeLoginState only toggles it in mode 1.
            requireView().findViewById<TextView>(R.id.tvProductShareHint).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvProductShareHint).text = "分享商品到微信或朋友图，锁定用户，获取分享佣金哟！"
            requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(resources.getColor(R.color.color_black))
            requireView().findViewById<TextView>(R.id.tvTitle).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
    }

    override fun observeLoginState() {
        // Disposing first keeps repeated calls from leaving two subscriptions writing to the same
        // views.
        loginStateDisposable?.dispose()
        // zip emits only after both sources emit; if either fails, the empty error consumer
        // swallows it and the views stay as they are.
        loginStateDisposable = Observable.zip(UserCoreImpl.getInstance().queryOtherUserRoleForObservable(AuthCore.getInstance().uid),
                DistributorCore.instance.queryIsDistributor(),
                BiFunction<ResponseBody, Boolean, BooleanArray> { responseBody, test ->
                    // [0]: the queried role belongs to ownerId, [1]: the user is a distributor
                    val booleans = booleanArrayOf(false, test)
                    // Malformed JSON throws inside the zipper, so it ends in the silent error
                    // consumer rather than producing flags.
                    val result = JSONObject(responseBody.string())
                    if (result.optBoolean("success", false)) {
                        val data = result.optJSONObject("data")
                        data ?: return@BiFunction booleans
                        val userOwnerId = data.optLong("ownerId", 0)
                        // For example, with ownerId 42, data.ownerId 42 gives [true, x]; a missing
                        // ownerId reads as 0 and leaves [false, x].
                        if (userOwnerId != 0L && userOwnerId == ownerId) {
                            booleans[0] = true
                        }
                    }
                    return@BiFunction booleans
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            if (shareMode == 1) {
                requireView().findViewById<TextView>(R.id.tvProductShareHint).visibility = if (it[0]) View.VISIBLE else View.GONE
                // The tip shows only for a distributor who did not match: [false, true] shows it,
                // while [true, true] and [false, false] hide it.
                requireView().findViewById<ShapeRelativeLayout>(R.id.titleTip).visibility = if (it[0] || !it[1])  View.GONE else View.VISIBLE
            }
            if (it[1]) {
                // For a distributor, items of types 1 and 2 get the earning flag, and the whole
                // list is then refreshed.
                items.forEach {
                    if (it.type == 1 || it.type == 2) {
                        it.showEarn = true
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }, Consumer<Throwable> { })
    }

    override fun onDestroyView() {
        loginStateDisposable?.dispose()
        loginStateDisposable = null
        super.onDestroyView()
    }

    companion object {
    }
}
