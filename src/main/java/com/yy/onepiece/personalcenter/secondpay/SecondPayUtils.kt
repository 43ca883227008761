/*
 * Drives the daily second-pay prompt for the logged-in user. shouldRequestStatus skips the network
 * call when the user is logged out or when both the intro and progress dialogs were already shown
 * today. requestSecondPayStatus fetches and parses the status. showSecondPayIntro and
 * showSecondPayProgress each show the dialog at most once per day and store the time in the
 * current user's preferences. The daily checks read those stored times.
 */
package com.yy.onepiece.personalcenter.secondpay

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.util.DateFormatter
import com.cynelix.core.util.rest.NavHandler
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.util.prefs.KeyedPreferences
import com.yy.onepiece.personalcenter.bean.UserSecondPayStatusInfo
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import okhttp3.ResponseBody

object SecondPayUtils {
    private const val TAG = "SecondPayUtils"
    private const val KEY_INTRO_TIME = "LAST_SHOW_SECOND_PAY_INTRO_TIME"
    private const val KEY_PROGRESS_TIME = "LAST_SHOW_SECOND_PAY_PROGRESS_TIME"

    /**
     * 是否需要请求二次支付状态接口
     */
    fun shouldRequestStatus(): Boolean {
        val core: IAuthCore = AuthCoreImpl.getInstance()
        if (!core.isLogined) {
            return false
        }
        // Returns true unless both dialogs were shown today. Example: if the intro was shown today
        // and the progress dialog was not, this gives true and the status is still fetched.
        val need = !(isIntroShownToday() && isProgressShownToday())
        LogHelper.logVerbose(TAG, "needRequestSecondPayStatus $need")
        return need
    }

    /**
     * The request and the Gson parsing run on an io thread, and results arrive on the main thread,
     * where the dialogs are shown.
     */
    fun requestSecondPayStatus(): Observable<BaseHttpRespBody<UserSecondPayStatusInfo>> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java).get(ApiUrls.subMerchantStatusUrl)
                .map(SecondPayStatusParser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Checks title, while showSecondPayDialog checks content, so a true result alone does not
     * guarantee that a dialog appears.
     */
    fun isAnnualFeeEligible(info: UserSecondPayStatusInfo?): Boolean {
        return info != null && info.payAnnualFee == 1 && !info.title.isNullOrBlank()
    }

    private fun isIntroShownToday(): Boolean {
        val core: IAuthCore = AuthCoreImpl.getInstance()
        val time = KeyedPreferences.getInstance(core.userId).getLong(KEY_INTRO_TIME, 0L)
        // A missing stamp reads as 0 and counts as not shown. Otherwise DateFormatter.isSameDay
        // compares the stamp with the current day.
        if (time > 0L) {
            val now = Calendar.getInstance()
            return DateFormatter.isSameDay(now, time)
        }
        return false
    }

    private fun isProgressShownToday(): Boolean {
        val core: IAuthCore = AuthCoreImpl.getInstance()
        val time = KeyedPreferences.getInstance(core.userId).getLong(KEY_PROGRESS_TIME, 0L)
        if (time > 0L) {
            val now = Calendar.getInstance()
            return DateFormatter.isSameDay(now, time)
        }
        return false
    }

    fun showSecondPayIntro(activity: FragmentActivity, info: UserSecondPayStatusInfo) {
        if (isIntroShownToday()) {
            LogHelper.logVerbose(TAG, "todayHasShowSecondPayIntro")
            return
        }
        // The stamp is written even if showSecondPayDialog returns early, so the intro stays
        // suppressed for the rest of the day.
        showSecondPayDialog(info, activity)
        val core: IAuthCore = AuthCoreImpl.getInstance()
        KeyedPreferences.getInstance(core.userId).putLong(KEY_INTRO_TIME, System.currentTimeMillis())
    }

    fun showSecondPayProgress(activity: FragmentActivity, info: UserSecondPayStatusInfo) {
        if (isProgressShownToday()) {
            LogHelper.logVerbose(TAG, "todayHasShowSecondPayProgess")
            return
        }
        showSecondPayDialog(info, activity)
        val core: IAuthCore = AuthCoreImpl.getInstance()
        KeyedPreferences.getInstance(core.userId).putLong(KEY_PROGRESS_TIME, System.currentTimeMillis())
    }

    fun showSecondPayDialog(info: UserSecondPayStatusInfo, activity: FragmentActivity) {
        // This check makes content non-null for the !! below. A null title is still allowed and is
        // shown as empty.
        if (info.payAnnualFee != 1 || info.content.isNullOrBlank()) {
            return
        }
        val manager = DialogManager(activity)
        manager.showOkCloseDialog(info.title ?: "", info.content!!, info.button ?: "确定",
                true, object : DialogManager.OkDialogListener {
            override fun onOk() {
                // Only OK navigates, and only when canAction is 1 and action has text.
                if (info.canAction == 1 && !info.action.isNullOrBlank()) {
                    //navigate
                    NavHandler.getInstance().handleNavString(activity, info.action)
                }
            }
        })
    }

    /**
     * Turns the raw response body into BaseHttpRespBody<UserSecondPayStatusInfo>. The local
     * TypeToken subclass keeps the generic type, so Gson builds the nested
     * UserSecondPayStatusInfo.
     */
    object SecondPayStatusParser : Function<ResponseBody, BaseHttpRespBody<UserSecondPayStatusInfo>> {

        override fun apply(t: ResponseBody): BaseHttpRespBody<UserSecondPayStatusInfo> {
            class ParseType : TypeToken<BaseHttpRespBody<UserSecondPayStatusInfo>>()

            // string() consumes the body, so the text is read once and the same text is both
            // logged and parsed.
            val res = t.string()
            LogHelper.logVerbose(TAG, "queryIsSecondPayAnchor res:$res")
            return Gson().fromJson(res, ParseType().type)
        }
    }
}
