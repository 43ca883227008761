/*
 * Callbacks for blacklist changes, each given only the affected user's id.
 */
package tv.athena.live.hmr.blacklist

interface AthBlacklistListener {

    fun onUnblockedByUser(uid: Long)

    fun onBlockedByUser(uid: Long)

    fun onBlockUser(uid: Long)

    fun onUnblockUser(uid: Long)

}
