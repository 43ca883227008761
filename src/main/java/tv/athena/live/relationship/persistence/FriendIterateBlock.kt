/*
 * Names the callback that receives each FriendEntity while a friend table is walked.
 */
package tv.athena.live.relationship.persistence

typealias FriendIterateBlock = (FriendEntity) -> Unit
