/*
 * Forwards a remark change to the IFriendSource found by the Axis service locator, and does
 * nothing when that lookup returns null.
 */
package tv.athena.live.relationship.biz

import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.relationship.search.IFriendSource

internal fun updateFriendRemarkOnSource(operatorUid: Long, oppositeUid: Long, remark: String) {
    val friendService = AxisServiceLocator.getService<IFriendSource>(IFriendSource::class.java)
    friendService?.updateFriendRemark(operatorUid, oppositeUid, remark)
}
