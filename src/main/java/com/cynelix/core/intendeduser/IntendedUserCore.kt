/*
 * Keeps an in-memory roster of intended users, keyed by sender uid, in step with a remote HTTP
 * service, and stores chat messages from roster members in a local database. The init block
 * registers the singleton with NotificationCenter, so the @Observe methods run on broadcasts, on
 * live start and on the second-seller flag. Each of these leads to queryVersion, which rebuilds
 * the roster, posts the result on RxBus and then saves recent Athena messages. Add, remove and the
 * batch membership check return Singles that callers must subscribe to. Only a successful add
 * changes the roster between queries, and every map access locks on the map itself.
 */
package com.cynelix.core.intendeduser

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.AssistantRelateInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.ChannelMessage
import com.cynelix.core.channel.client.IChannelMessageClient
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.db.DbManager
import com.cynelix.core.db.bean.IntendedUserChat
import com.cynelix.core.db.bean.IntendedUserChat_
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.im.athena.AthenaEventHandler
import com.cynelix.core.mobilelive.IMobileLiveNotify
import com.cynelix.core.oss.OssService
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.http.HttpManager
import com.yy.common.image.compress.ImageFileUtils
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxBus
import com.yy.common.util.BasicConfig
import com.yy.common.util.toKB
import com.yy.onepiece.annotation.Observe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private const val TAG = "IntendedUserCore"

/**
 * The constructor is private, so the only instance is the one built lazily in the companion
 * object.
 */
class IntendedUserCore private constructor() {

    init {
        // Registration happens once because only one instance is ever built. Without it none of
        // the @Observe callbacks below would fire.
        NotificationCenter.addObserver(this)
    }

    /**
     * key: senderUid
     */
    private val intendedUsers = LinkedHashMap<Long, IntendedUser>()

    @Observe(cls = IEntClient::class)
    fun onReceive(entProtocol: IEntProtocol) {
        // Only this broadcast type leads to a re-query, and every other protocol is ignored.
        if (entProtocol is IntendedUserProtocols.IntendedUserChangedBc) {
            LogHelper.logVerbose(TAG, "onReceive $entProtocol")
            // With the default arguments (page 1, size 100, empty version) the query replaces the
            // whole in-memory roster.
            queryVersion()
        }
    }

    @Observe(cls = IMobileLiveNotify::class)
    fun onStartLive() {
        LogHelper.logVerbose(TAG, "onStartLive")
        // Asks the server for a fresh version and then re-queries once the server answers.
        createNewVersion()
    }

    @Observe(cls = IAssistantNotify::class)
    fun onIs2Seller(isXiaoer: AssistantRelateInfo) {
        LogHelper.logVerbose(TAG, "onIs2Seller ${isXiaoer.is2Seller}")
        // A false flag only logs and leaves the roster as it is.
        if (isXiaoer.is2Seller) queryVersion()
    }

    @Observe(cls = IChannelMessageClient::class)
    fun onChannelMessage(sessOnText: ChannelMessage) {
        // A message is kept only if its sender is already on the roster. Messages that arrive
        // before the first queryVersion fills the roster are dropped.
        if (hasIntendedUser(sessOnText.senderUid)) {
            DbManager.getInstance().intendedUserChatBox.put(sessOnText.toChat())
        }
    }

    /**
     * Reads take the same lock as the writes in addIntendedUser and queryVersion, which run on io
     * threads.
     */
    fun hasIntendedUser(uid: Long) = synchronized(intendedUsers) { intendedUsers.containsKey(uid) }

    /**
     * The screenshot is saved as a JPEG, uploaded, and wrapped in a one-item list of upload
     * results. Any failure in that chain, or the 1 s timeout on it, turns into an empty list, so
     * the add request is still sent without pictures. A null bitmap fails at once and never
     * reaches the server.
     */
    @SuppressLint("CheckResult")
    fun addIntendedUser(
        uid: Long,
        bitmap: Bitmap?,
        version: String
    ): Single<BaseHttpRespBody<String>> {

        LogHelper.logVerbose(TAG, "add uid:$uid called")

        if (bitmap == null) return Single.error(IllegalStateException("takeScreenShoot return null"))
        return Single.just(bitmap)
            .map {
                val dir = BasicConfig.getInstance().imageDir.absolutePath + "screenshot_" +
                        System.currentTimeMillis()
                // The screenshot is compressed at JPEG quality 80 with a size target of 300 KB.
                val file = ImageFileUtils.saveBitmap(
                    dir,
                    it,
                    Bitmap.CompressFormat.JPEG,
                    80,
                    300.toKB()
                )
                file
            }
            .flatMap {
                OssService.uploadWithObjectKey(
                    it.absolutePath,
                    "screenshot_" + System.currentTimeMillis() + ".jpg"
                )
                    .timeout(10000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .map {
                // The 1 s timeout that follows covers the whole save-and-upload chain. It is
                // shorter than the upload's own 10 s timeout, so an upload taking 2 s still ends
                // with no pictures.
                listOf(it)
            }
            .timeout(1, TimeUnit.SECONDS)
            .onErrorReturn {
                LogHelper.logVerbose(TAG, "add get screenshot error! ignore pics!", it)
                ArrayList<String>()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                LogHelper.logVerbose(
                    TAG,
                    "add uid:$uid pics:$it version:$version"
                )
                // The list passed here holds zero or one upload result. singleOrError requires the
                // request to emit exactly one response.
                HttpManager.getInstance().createService(UriProvider.orderUrl,
                    IntendedUserHttpApi::class.java).add(
                    InternationalAuthCore.getInstance().token,
                    uid,
                    it,
                    version
                ).singleOrError()
            }
            .map {
                LogHelper.logVerbose(TAG, "add onResponse $it")
                // On success the roster gets an empty IntendedUser placeholder rather than server
                // data. The next queryVersion with an empty version replaces it.
                if (it.success()) synchronized(intendedUsers) { intendedUsers[uid] = IntendedUser() }
                it
            }
            .doOnError {
                LogHelper.logInfo(TAG, "add error! $it")
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The roster map is not changed here. Only version "all" with a successful response posts
     * IsIntendedUser(uid, false) on RxBus so that listeners can drop the user. With the default
     * empty version nothing is posted.
     */
    @SuppressLint("CheckResult")
    fun removeIntendedUser(uid: Long, version: String = ""): Single<BaseHttpRespBody<String>> {
        LogHelper.logVerbose(TAG, "remove uid:$uid version:$version")
        return HttpManager.getInstance().createService(UriProvider.orderUrl,
            IntendedUserHttpApi::class.java).remove(
            InternationalAuthCore.getInstance().token,
            uid,
            version
        )
            .map {
                LogHelper.logVerbose(TAG, "remove onResponse $it")
                it
            }
            .doOnError {
                LogHelper.logVerbose(TAG, "remove error! $it")
            }
            .doOnNext {
                if (version == "all" && it.success()) RxBus.getInstance()
                    .post(IsIntendedUser(uid, false))
            }
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * 创建新的意向用户版本
     */
    @SuppressLint("CheckResult")
    fun createNewVersion() {
        // This is fire-and-forget: errors are only logged, and on success queryVersion runs with
        // its defaults and reloads the roster.
        LogHelper.logVerbose(TAG, "createNewVersion")
        HttpManager.getInstance().createService(
            UriProvider.orderUrl,
            IntendedUserHttpApi::class.java
        )
            .createNewVersion(InternationalAuthCore.getInstance().token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogHelper.logVerbose(TAG, "createNewVersion onResponse ${it.string()}")
                queryVersion()
            }, {
                LogHelper.logVerbose(TAG, "createNewVersion error! $it")
            })
    }

    /**
     * The data is posted on RxBus for any version. The in-memory roster is only rebuilt for the
     * empty version, which stands for the current list.
     */
    @SuppressLint("CheckResult")
    fun queryVersion(pageNum: Int = 1, pageSize: Int = 100, version: String = "") {
        LogHelper.logVerbose(
            TAG,
            "queryVersion pageNum:$pageNum pageSize:$pageSize version:$version"
        )
        HttpManager.getInstance().createService(UriProvider.orderUrl, IntendedUserHttpApi::class.java).query(
            InternationalAuthCore.getInstance().token,
            version,
            pageNum,
            pageSize
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // A response whose success() is false becomes an error. It reaches only the error
                // logger, so the roster and subscribers are left untouched.
                if (!it.success()) throw IllegalStateException("code ${it.code}")
                else it.data
            }
            .subscribe({
                LogHelper.logVerbose(TAG, "queryVersion $it")
                // The requested version overwrites whatever the server returned, so RxBus
                // subscribers see the version they asked for.
                it?.version = version
                if (version == "") {
                    synchronized(intendedUsers) {
                        // The map is cleared before it is refilled, so users missing from the new
                        // page drop out. Only the first page, 100 users by default, is loaded.
                        intendedUsers.clear()
                        it?.list?.forEach { user -> intendedUsers[user.userId] = user }
                    }
                }
                RxBus.getInstance().post(it)
                // Runs after the roster update, so recent messages from newly listed users are
                // saved too.
                saveChats()
            }, {
                LogHelper.logInfo(TAG, "queryVersion error! $it")
            })
    }

    /**
     * 批量获取uidList中是否在意向用户名单中
     */
    fun queryIsIntendedUser(uidList: List<Long>, version: String): Single<BaseHttpRespBody<List<IsIntendedUser>>> {
        LogHelper.logVerbose(
            TAG,
            "queryIsIntendedUser uidList.size=${uidList.size} $version"
        )
        // This is a pure server lookup: the local roster is neither read nor changed.
        return HttpManager.getInstance().createService(UriProvider.orderUrl,
            IntendedUserHttpApi::class.java).isIntendedUser(
            InternationalAuthCore.getInstance().token,
            version,
            uidList
        ).subscribeOn(Schedulers.io())
            .map {
                LogHelper.logVerbose(TAG, "queryIsIntendedUser onResponse $it")
                it
            }
            .doOnError {
                LogHelper.logVerbose(TAG, "queryIsIntendedUser error! $it")
            }
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /** 获取某用户发送的Athena消息对应的意向信息 */
    fun getIntendedInfoList(uid: Long): List<IntendedUserState> {
        // Gives one state per recent Athena message from this uid, in the order getRecentMessages
        // returns them, or an empty list when there are none.
        return AthenaEventHandler.getRecentMessages().filter { it.senderUid == uid }.map {
            IntendedUserState().apply { this.seqId = it.msgSeq; this.channel = it }
        }
    }

    /**
     * Returns a copy in insertion order, so callers can iterate it without holding the lock.
     */
    fun getIntendedUserList() = synchronized(intendedUsers) { intendedUsers.values.toList() }

    /**
     * Finds messages from uid to the current user received within the last 7 days (now minus
     * 604,800,000 ms), oldest first.
     */
    fun getSentChats(uid: Long): Single<List<IntendedUserChat>> {
        return Single.create<List<IntendedUserChat>> { emitter ->
            emitter.onSuccess(
                DbManager.getInstance()
                    .intendedUserChatBox
                    .query().equal(IntendedUserChat_.sendUid, uid)
                    .equal(IntendedUserChat_.receiveUid, AuthCore.getInstance().userId)
                    .greater(
                        IntendedUserChat_.receiveTime,
                        System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
                    )
                    .order(IntendedUserChat_.receiveTime)
                    .build()
                    .find()
            )
        }.subscribeOn(Schedulers.io())
    }

    /**
     * For each uid this takes the earliest chat to the current user, with no time window. Uids
     * with no stored chat are skipped, so the result can be shorter than uidList. The queries run
     * one after another on the io thread.
     */
    fun getChatsForUids(uidList: List<Long>) = Single.create<List<IntendedUserChat>> { emitter ->
        emitter.onSuccess(ArrayList<IntendedUserChat>().also {
            uidList.forEach { uid ->
                DbManager.getInstance().intendedUserChatBox.query()
                    .equal(IntendedUserChat_.receiveUid, AuthCore.getInstance().userId)
                    .equal(
                        IntendedUserChat_.sendUid,
                        uid
                    )
                    .order(IntendedUserChat_.receiveTime)
                    .build()
                    .findFirst()?.let { temp ->
                        it.add(temp)
                    }
            }
        })
    }.subscribeOn(Schedulers.io())

    /**
     * Messages with msgSeq of zero or below are skipped. The rest are written in one batch, and
     * nothing is written when the batch is empty.
     */
    private fun saveChats() {
        val chats = ArrayList<IntendedUserChat>()
        AthenaEventHandler.getRecentMessages().forEach {
            if (hasIntendedUser(it.senderUid) && it.msgSeq > 0) {
                chats.add(it.toChat())
            }
        }
        if (chats.isNotEmpty()) DbManager.getInstance().intendedUserChatBox.put(chats)
    }

    /**
     * The record id is the message's hashCode widened to Long. The receiver is always the
     * logged-in user.
     */
    private fun ChannelMessage.toChat(): IntendedUserChat {
        return IntendedUserChat(
            hashCode().toLong(),
            senderUid,
            AuthCore.getInstance().userId,
            msgSeq,
            content
        )
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first access still builds one
         * instance. JvmName keeps the generated getter from clashing with getInstance() for Java
         * callers.
         */
        @get:JvmName("lazyInstance")
        val instance: IntendedUserCore by lazy { IntendedUserCore() }

        @JvmStatic
        fun getInstance() = instance
    }
}
