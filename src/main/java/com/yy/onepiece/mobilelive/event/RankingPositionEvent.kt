/*
 * Event wrapping the ranking list's clickable area as a Rect; equals and hashCode delegate to that
 * Rect, so two events with equal bounds compare equal and hash alike.
 */
package com.yy.onepiece.mobilelive.event

import android.graphics.Rect

/**
 * @Description: 代表排行榜可点击区域
 */
class RankingPositionEvent(val rect: Rect) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingPositionEvent) return false
        if (rect != other.rect) return false
        return true
    }

    override fun hashCode(): Int {
        return rect.hashCode()
    }

    override fun toString(): String {
        return "OnSaleRankingPositionEvent(rect=$rect)"
    }
}
