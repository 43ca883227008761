/*
 * Removes the operator-opposite friend pair through friendSource; does nothing when friendSource
 * is null.
 */
package tv.athena.live.relationship.biz

internal fun AthRelationshipBizImpl.deleteFriend(operatorUid: Long, oppositeUid: Long) {
    friendSource?.delete(operatorUid, oppositeUid)
}
