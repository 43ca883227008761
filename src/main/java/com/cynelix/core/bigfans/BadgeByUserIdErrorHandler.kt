/*
 * Logs any throwable under the big-fans tag and replaces it with UserBadgeInfo.empty(). The stream
 * then carries an empty badge value instead of an error.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.UserBadgeInfo
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function

object BadgeByUserIdErrorHandler : Function<Throwable, UserBadgeInfo> {

    override fun apply(t: Throwable): UserBadgeInfo {
        LogHelper.logError(BigFansCoreImpl.logTag, "getBadgeByUserId error", t)
        return UserBadgeInfo.empty()
    }

}
