/*
 * Swaps a badge lacking a usable name or finalUrl for UserBadgeInfo.empty(); other badges pass
 * through unchanged.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.UserBadgeInfo
import io.reactivex.functions.Function

/**
 * [Function]: 徽章名称或图片地址为空时返回空徽章
 */
internal object UserBadgeValidator : Function<UserBadgeInfo, UserBadgeInfo> {

    override fun apply(value: UserBadgeInfo): UserBadgeInfo {
        return validateBadgeInfo(value)
    }

    private fun validateBadgeInfo(badge: UserBadgeInfo): UserBadgeInfo {
        // Whitespace-only text counts as blank too, so a name made only of spaces gives the empty
        // badge.
        return if (badge.name.isNullOrBlank() || badge.finalUrl.isNullOrBlank()) {
            UserBadgeInfo.empty()
        } else badge
    }
}
