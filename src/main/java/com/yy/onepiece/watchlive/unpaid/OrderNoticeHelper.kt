/*
 * Decides whether the logged-in user should get the unpaid-order payment popup and then opens it
 * as a popup web page. shouldPopupUnpaidH5 is the gate and openUnpaidPage does the showing,
 * building the page URL from the report context plus the caller's source tag. The object holds no
 * state besides its log tag.
 */
package com.yy.onepiece.watchlive.unpaid

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.statistic.ReportContext
import com.yy.onepiece.utils.PopupWebViewUtils
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

object OrderNoticeHelper {

    private const val TAG = "OrderUnpaidNoticeUtil"

    /**
     * 是否需要弹出支付H5界面
     */
    @JvmStatic
    fun shouldPopupUnpaidH5(userId: Long, orderType: String): Boolean {
        LogHelper.logVerbose(TAG, "shouldPopupUnpaidH5 $userId $orderType")
        // Rejects the call unless someone is logged in with a positive id, the id matches the
        // given userId, and orderType is not empty.
        if (!AuthCore.getInstance().isLogined
                || AuthCore.getInstance().userId <= 0
                || userId != AuthCore.getInstance().userId
                || TextUtils.isEmpty(orderType)) {
            return false
        }
        // Only order type "1" qualifies, and not while MobileLiveCoreImpl reports the login user as
        // mobile live.
        if (orderType == "1") {
            return if (!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
                true
            } else {
                false
            }
        } else {
            return false
        }
    }

    /**
     * 只弹出支付H5界面--构建落地页(H5)
     */
    @JvmStatic
    fun openUnpaidPage(activity: FragmentActivity, count: Int, dismissTag: String, from : String): Boolean {
        LogHelper.logVerbose(TAG, "openUnpaidPage $activity $count")
        // The count decides both the config style and the page: for example, count 3 gives a
        // multi-page config and the order list URL, while count 1 or 0 gives the detail URL.
        val multiPage = count > 1
        try {
            val popupWebConfig = PopupWebViewUtils.getPayConfig(multiPage)
            // 几个公共参数
            popupWebConfig.dissmisTag = dismissTag

            // Starts from an empty object; if the report context is empty the payload is just the
            // from field, and if it fails to parse the exception is logged and the payload stays
            // empty, without from.
            var json = JSONObject()
            try {
                var keyString = ReportContext.getReportContext();
                if(!TextUtils.isEmpty(keyString)) {
                    json = JSONObject(keyString)
                }
                json.put("from", from)
            } catch (e: JSONException) {
                LogHelper.logError(TAG, "openUnpaidPage error", e)
            }
            if (count > 1) {
                // The JSON is URL-encoded and appended as one path segment after the base URL.
                popupWebConfig.url = ApiUrls.quickOrderListUrl + "/" + URLEncoder.encode(json.toString())
                PopupWebViewUtils.showPopupWebView(activity, popupWebConfig)
            } else {
                popupWebConfig.url = ApiUrls.quickOrderDetailUrl + "/" + URLEncoder.encode(json.toString())
                PopupWebViewUtils.showPopupWebView(activity, popupWebConfig)
            }
        } catch (e: Throwable) {
            LogHelper.logError(TAG, "openUnpaidPage error!", e)
            return false
        }
        return true
    }
}
