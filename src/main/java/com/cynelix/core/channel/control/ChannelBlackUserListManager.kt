/*
 * Sends channel blacklist requests (add, remove, paged list, membership check) through the main
 * ent core, and relays the server's answers to IChannelBlackUserNotify observers. Each request
 * method only builds and sends a message, and its result arrives later through onEntProtocol.
 * onEntProtocol matches each response by type and passes its fields on as plain Int, Long and
 * String values. A single instance is created through the companion, and its init registers it
 * with NotificationCenter so that it receives responses.
 */
package com.cynelix.core.channel.control

import com.cynelix.core.channel.client.IChannelBlackUserNotify
import com.cynelix.core.channel.yyp.ChannelMessages
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.ent.EntCoreManager
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.Observe

class ChannelBlackUserListManager private constructor() : IChannelBlackUserListManager {

    private var tag = "ChannelBlackUserListManager"

    /**
     * Fire-and-forget: success or failure is reported later by handleAddResult.
     */
    override fun addUserToBlackList(uid: Long) {
        val req = ChannelMessages.AddChannelUserBlacklistReq()
        req.uid = Uint64(uid)
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose(tag, "addUserToBlackList " + req)
    }

    override fun delUserFromBlackList(uid: Long) {
        val req = ChannelMessages.DelChannelUserBlacklistReq()
        req.uid = Uint64(uid)
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose(tag, "delUserFromBlackList " + req)
    }

    /**
     * Both values are wrapped as Uint32, so page numbering follows the server's convention; the
     * answer arrives through handleQueryResult.
     */
    override fun queryChannelUserBlackList(pageNum: Int, pageSize: Int) {
        val req = ChannelMessages.ChannelUserBlacklistReq()
        req.pageNum = Uint32(pageNum)
        req.pageSize = Uint32(pageSize)
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose(tag, "queryChannelUserBlackList " + req)
    }

    /**
     * Returns nothing; the membership answer is delivered asynchronously through
     * onIsChannelBlackUserResult.
     */
    override fun isUserInChannelBlackList(uid: Long) {
        val req = ChannelMessages.IsBlackUserReq()
        req.uid = Uint64(uid)
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose(tag, "isUserInChannelBlackList " + req)
    }

    @Observe(cls = IEntClient::class)
    fun onEntProtocol(entProtocol: IEntProtocol) {
        // Responses of any other type are ignored, because there is no else branch.
        when (entProtocol) {
            is ChannelMessages.AddChannelUserBlacklistRsp -> handleAddResult(entProtocol)
            is ChannelMessages.DelChannelUserBlacklistRsp -> handleDelResult(entProtocol)
            is ChannelMessages.ChannelUserBlacklistRsp -> handleQueryResult(entProtocol)
            is ChannelMessages.IsBlackUserRsp -> handleIsBlackResult(entProtocol)
        }
    }

    /**
     * Looked up on each call, so every result goes to the observers registered at that moment.
     */
    fun getNotify(): IChannelBlackUserNotify {
        return NotificationCenter.getObserver(IChannelBlackUserNotify::class.java)
    }


    fun handleAddResult(entProtocol: ChannelMessages.AddChannelUserBlacklistRsp) {
        LogHelper.logVerbose(tag, "onAddUserToBlackListResult " + entProtocol)

        // Each notify call passes the server's result code and message along with the uid that was
        // echoed back, so listeners can match the reply to the request.
        getNotify().onAddUserToBlackListResult(
                entProtocol.result.toInt(),
                entProtocol.msg,
                entProtocol.uid.toLong()
        )
    }


    fun handleDelResult(entProtocol: ChannelMessages.DelChannelUserBlacklistRsp) {
        LogHelper.logVerbose(tag, "onDelUserFromBlackListResult " + entProtocol)

        getNotify().onDelUserFromBlackListResult(
                entProtocol.result.toInt(),
                entProtocol.msg,
                entProtocol.uid.toLong()
        )
    }


    fun handleQueryResult(entProtocol: ChannelMessages.ChannelUserBlacklistRsp) {
        LogHelper.logVerbose(tag, "onQueryChannelBlackListResult " + entProtocol)
        // Passes on hasNextPage and the returned pageNum, so a caller can ask for the next page
        // with pageNum + 1 until hasNextPage is false.
        getNotify().onQueryChannelBlackListResult(
                entProtocol.result.toInt(),
                entProtocol.msg,
                entProtocol.blackList,
                entProtocol.hasNextPage,
                entProtocol.pageNum.toInt()
        )
    }


    fun handleIsBlackResult(entProtocol: ChannelMessages.IsBlackUserRsp) {
        LogHelper.logVerbose(tag, "onIsChannelBlackUserResult " + entProtocol)
        getNotify().onIsChannelBlackUserResult(
                entProtocol.result.toInt(),
                entProtocol.msg,
                entProtocol.isBlacklist,
                entProtocol.uid.toLong()
        )
    }

    /**
     * The private constructor makes this the only instance, built once when the companion is first
     * used.
     */
    companion object Companion {
        val instance: IChannelBlackUserListManager = ChannelBlackUserListManager()
    }

    /**
     * Runs once for that instance; without addObserver, onEntProtocol would never receive
     * responses.
     */
    init {
        ChannelMessages.load()
        NotificationCenter.addObserver(this)
    }
}
