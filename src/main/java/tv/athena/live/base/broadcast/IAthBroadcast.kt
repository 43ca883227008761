package tv.athena.live.base.broadcast

/**
 * Joins and leaves the server's broadcast groups, by type and id or by name, and keeps the client
 * headers sent with them.
 */
interface IAthBroadcast {
    fun subscribeBroadcast(groupType: Long, groupID: Long, callback: IBroadcastCallback<Int>?)

    fun unSubscribeStrBroadcast(groupType: Long, groupID: Long, callback: IBroadcastCallback<Int>?)

    fun subscribeStrBroadcast(groupList: Set<String>, callback: IBroadcastCallback<Int>?)

    fun unSubscribeStrBroadcast(groupList: Set<String>, callback: IBroadcastCallback<Int>?)

    fun updateClientHeaders(clientHeader: Map<String, String>)

    fun updateClientHeader(key: String, value: String)
}
