/*
 * Fetches user profiles from the user API, one user or a batch, and turns each returned proto
 * UserInfo into the app's bean UserInfo. Each bean is stored in the shared UserCoreImpl, and then
 * IUserNotify observers are told. Failed fetches are only logged, so no observer hears about them.
 * Profile updates go through IAthUserBiz on the IO dispatcher, and the result is sent back to
 * UserCoreImpl through its success or failure callback.
 */
package com.cynelix.core.user.control

import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.launchIn
import com.yy.lpfm2.clientproto.BatchGetUserInfoReq
import com.yy.lpfm2.clientproto.GetUserInfoReq
import com.yy.lpfm2.clientproto.UserInfo
import kotlinx.coroutines.Dispatchers
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.base.Result
import tv.athena.live.user.IAthUser
import tv.athena.live.user.biz.IAthUserBiz

class RequestUserInfoControl(val userCore: UserCoreImpl) {

    private val tag = "RequestUserInfoControl"

    fun requestUserInfo(uid: Long) {
        val userInfoRequest = GetUserInfoReq(uid)
        val response = IAthUser.api.getUserInfo(userInfoRequest)
        response.enqueue(
            failure = {
                LogHelper.logInfo(tag, "getUserInfo failed $it")
            },
            success = {
                LogHelper.logVerbose(tag, "getUserInfo success $it")
                val userInfo = it.rsp.userInfo
                if (userInfo != null) {
                    // The proto is wrapped in the app bean so that the core and observers get the
                    // bean type, while the uid in the notification comes from the proto.
                    val oInfo = com.cynelix.core.user.bean.UserInfo(userInfo)
                    // The core is updated before observers are notified, so the stored profile is
                    // already current when they are called.
                    userCore.updateUserInfo(oInfo)
                    NotificationCenter.getObserver(IUserNotify::class.java)
                        .onRequestDetailUserInfo(userInfo.uid, oInfo, false, null)
                }
            }
        )
    }

    fun batchRequestUserInfo(userId: MutableList<Long>, context: String) {
        val userInfoRequest = BatchGetUserInfoReq(userId)
        val response = IAthUser.api.batchGetUserInfo(userInfoRequest)
        response.enqueue(
            failure = {
                LogHelper.logInfo(tag, "getUserInfo failed $it")
            },
            success = {
                LogHelper.logVerbose(tag, "getUserInfo success $it")
                val result = it.rsp.userInfo
                if (result != null) {
                    // The list only holds entries the server returned, so it can be shorter than
                    // the requested userId list, which is still passed to observers unchanged.
                    val basicInfoList = mutableListOf<com.cynelix.core.user.bean.UserInfo>()
                    result.forEach { info ->
                        val basicInfo = com.cynelix.core.user.bean.UserInfo(info)
                        basicInfoList.add(basicInfo)
                        // Each bean is stored as soon as it is built, so the core is fully updated
                        // before the single batch notification below.
                        userCore.updateUserInfo(basicInfo)
                    }
                    NotificationCenter.getObserver(IUserNotify::class.java)
                        .onRequestBasicUserInfo(userId, basicInfoList, false, null, context)
                }
            }
        )
    }

    fun updateUserInfo(userInfo: UserInfo) {
        LogHelper.logVerbose(tag, "updateUserInfo request $userInfo")
        // The service call runs on IO, and its result is handled in a second launchIn that uses
        // that helper's default context.
        launchIn(Dispatchers.IO) {
            val updateResult = AxisServiceLocator.getService(IAthUserBiz::class.java)?.updateUserInfo(userInfo)
            LogHelper.logVerbose(tag, "updateUserInfo result $updateResult")
            launchIn {
                when (updateResult) {
                    is Result.Failure -> userCore.onUpdateUserInfoFailed(userInfo, updateResult.errorCode, updateResult.errorMessage)
                    is Result.Success -> userCore.onUpdateUserInfoSuccess(userInfo)
                    // A null result happens when no IAthUserBiz service is found, and then neither
                    // core callback fires.
                    null -> { }
                }
            }
        }
    }

}
