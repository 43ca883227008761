/*
 * Gathers what a seller's about page shows: deposit, shop photos, qualification labels, location
 * and signature. loadArguments supplies anchorUid and must run first, because onResume fires all
 * five requests with it, and a missing argument leaves it at 0. Four requests answer through their
 * own subscriptions, which are bound to the presenter's lifecycle. The user detail request answers
 * only through the onUserInfoUpdated observer. Each failure path still calls the view with an
 * empty or default value, so every section is drawn either way.
 */
package com.yy.onepiece.shop.presenter

import android.os.Bundle
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.consts.CoreError
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.shop.ShopInfoApi
import com.yy.onepiece.shop.viewapi.ISubAboutView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.util.HashMap

class SubAboutPresenter : BasePresenter<ISubAboutView>() {
    /**
     * This field is overwritten with the articleUrl of the location response, not with the user
     * signature that onUserInfoUpdated shows.
     */
    var signature : String = ""
    var anchorUid : Long = 0L
        private set
    var showInFragment : Boolean = false
        private set
    val mediaCoverPaths = ArrayList<String>()
    companion object {
        private const val TAG = "SubAboutPresenter"
    }

    fun loadArguments(args: Bundle?) {
        args?.let {
            this.anchorUid = it.getLong("ANCHOR_UID", 0)
            this.showInFragment = it.getBoolean("IS_SHOW_IN_FRAGMENT", false)
        }
    }

    fun onResume() {
        LogHelper.logVerbose(TAG, "onResume")
        requestDeposit()
        requestShopInfo()
        requestQualification()
        requestAnchorLocation()
        requestUserDetail()
    }

    /**
     * Receives every user info notification, so error results, null info and results for other
     * users are dropped before they reach the view.
     */
    @Observe(cls = IUserNotify::class)
    fun onUserInfoUpdated(uid: Long, userInfo: UserInfo?, isMyUserInfo: Boolean, error: CoreError?) {
        if (error != null) return
        if (userInfo != null && uid == anchorUid) {
            val userSign = userInfo.signature
            view?.showSignature(userSign)
        }
    }

    private fun requestUserDetail() {
        UserCoreImpl.getInstance().requestDetailUserInfo(anchorUid,true)
    }

    private fun requestAnchorLocation() {
        UserCoreImpl.getInstance().queryAnchorLocation(anchorUid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                signature = it.articleUrl
                // Prefers the current location, then the last living location, each joined to the
                // title with a dash; for example, location "A" with title "B" gives "A-B", and
                // both locations empty give an empty string.
                val location = when {
                    it.location.isNotEmpty() -> it.location + "-" + it.title
                    it.lastLivingLocation.isNotEmpty() -> it.lastLivingLocation + "-" + it.title
                    else -> ""
                }
                view?.showLocation(location)
            }, {
                LogHelper.logVerbose(TAG, "queryAnchorLocation error is ${it.message}")
                view?.showLocation("")
            })
    }

    private fun requestDeposit(){
        val params = HashMap<String, String>()
        params["uid"] =  "$anchorUid"

        HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.depositQueryUrl, params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                val obj = JSONObject(it.string())
                // Only a body with success true shows its data value; anything else reaches the
                // error consumer, which shows a deposit of 0.
                if(obj.optBoolean("success", false)) {
                    val data = obj.optLong("data", 0L)
                    view?.showDeposit(data)
                } else {
                    // an unsuccessful response is handed to the error consumer
                    throw IllegalAccessException()
                }

            }, Consumer {
                view?.showDeposit(0)
                LogHelper.logDebug(TAG, "queryDeposit.accept:${it.message}")
            })
    }

    private fun requestShopInfo() {
        AssistantCore.getInstance().queryShopInfo(anchorUid).`as`(bindToLifecycle()).subscribe({
            view?.showPhoto(it.medias)
            // mediaCoverPaths is replaced only when medias is non-empty, so an empty response
            // keeps the previous paths while the view gets the empty list; covers are read after
            // sortMedias, so they follow its order.
            if (it.medias.isNotEmpty()) {
                mediaCoverPaths.clear()
                it.sortMedias()
                mediaCoverPaths.addAll(it.medias.asSequence().map {
                    it.getMediaCoverPath()
                }.toList())
            }
        }, {
            view?.showPhoto(ArrayList())
            LogHelper.logVerbose(TAG, "queryShopInfo $it")
        })
    }

    private fun requestQualification() {
        ShopInfoApi.createApi().querySubjectInfo(anchorUid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                val info = it
                val sellerType = info.data?.sellerType
                var qualification = ""
                // && binds tighter than ||, so sellerType 1 or 3 gives the enterprise label, and
                // any other value, null included, gives the real-name label.
                if (sellerType != null && sellerType == 1 || sellerType == 3) {
                    qualification += "已通过企业认证"

                } else {
                    qualification += "已通过实名认证"
                }
                var specialQualification = ""
                // The special label is added only when certificationPic is present and non-empty.
                if (it.data != null && it.data?.certificationPic != null && it.data?.certificationPic!!.isNotEmpty()) {
                    specialQualification += "已通过特殊资质认证"
                }
                view?.showQualification(qualification, specialQualification)
            }, {
                // On failure the real-name label is shown with no special label.
                view?.showQualification("已通过实名认证", "")
            })
    }
}
