/*
 * Turns the callback-based user-service RPCs into suspend functions that each return a Result.
 * Every method follows the same steps: build a request, note the start time, and enqueue the call
 * with a failure callback and a response callback. The failure callback reports the transport
 * error code and resumes with Failure. The response callback checks baseResp, maps the payload to
 * Success or Failure, reports the outcome with the elapsed time, logs it and resumes. The only
 * shared state is a UserInfo cache keyed by uid; getUserInfo fills it and getUserInfoFromCache
 * reads it, so a cache read returns null until getUserInfo has succeeded for that uid.
 */
package tv.athena.live.user.biz

import com.yy.lpfm2.clientproto.BatchGetImidByUidReq
import com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsReq
import com.yy.lpfm2.clientproto.BatchGetUserInfoReq
import com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoReq
import com.yy.lpfm2.clientproto.GetImidByUidReq
import com.yy.lpfm2.clientproto.GetUidByImidReq
import com.yy.lpfm2.clientproto.GetUserInfoByImidReq
import com.yy.lpfm2.clientproto.GetUserInfoColumnsReq
import com.yy.lpfm2.clientproto.GetUserInfoReq
import com.yy.lpfm2.clientproto.UpsertUserInfoColumnsReq
import com.yy.lpfm2.clientproto.UpsertUserInfoReq
import com.yy.lpfm2.clientproto.UserInfo

import java.util.Date

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import tv.athena.annotation.ServiceRegister
import tv.athena.live.base.Result
import tv.athena.live.base.log.IAthLog
import tv.athena.live.report.StatisticsReporter
import tv.athena.live.service.ChannelModule
import tv.athena.live.user.IAthUser
import tv.athena.live.user.biz.model.IndexedTable
import tv.athena.live.user.biz.cache.ConcurrentCache
import tv.athena.live.utils.BaseRespHelper

/**
 * Registered through ServiceRegister as the IAthUserBiz implementation. Apart from cache, each
 * request method keeps its request, timer and call in local values, so concurrent calls share
 * nothing but the cache.
 */
@ServiceRegister(serviceInterface = IAthUserBiz::class)
class AthUserBizImpl : IAthUserBiz {

    // user info cached by uid
    internal val cache = ConcurrentCache<Long, UserInfo>()

    /**
     * Read through on every access, so whatever ChannelModule.logger holds at that moment is used.
     */
    override val logger: IAthLog
        get() = ChannelModule.logger

    /**
     * Suspends until one of the two enqueue callbacks resumes the continuation, which turns the
     * callback API into a single Result for the caller.
     */
    override suspend fun getUserInfo(uid: Long): Result<UserInfo> =
        suspendCancellableCoroutine { continuation ->
            val apiName = "getUserInfo"
            val req = GetUserInfoReq(uid)
            // Wall-clock milliseconds; each callback subtracts this to get the reported cost, so a
            // call started at 1000 that answers at 1250 reports 250.
            val startTime = Date().time
            val call = IAthUser.api.getUserInfo(req)
            // Captured before enqueue so both callbacks can log against the same request
            // parameters; when it is null, both callbacks skip logging and still resume normally.
            val reqParam = call.getReqParam()
            // The first lambda handles a call that produced no usable response and carries
            // errorCode, msg and throwable. The second receives the response in t.rsp.
            call.enqueue(
                { t ->
                    val cost = Date().time - startTime
                    // The failure path reports only the raw error code through reportCode, while
                    // the response path reports the mapped Result through reportResult.
                    StatisticsReporter.reportCode(apiName, cost, t.errorCode)

                    if (reqParam != null) {
                        reqParam.log(apiName, t)
                    }
                    // A null msg becomes an empty string so Failure always has a message, and the
                    // throwable is passed on for the caller to inspect.
                    continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
                },
                { t ->
                    val baseResp = t.rsp?.baseResp
                    // Three outcomes are possible. A successful baseResp with a user record gives
                    // Success. A successful baseResp without a record gives Failure carrying
                    // baseResp's own code and message. A missing or unsuccessful baseResp gives
                    // Failure with baseResp's code, or -1 and an empty message when baseResp
                    // itself is absent.
                    val result =
                            if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                                if (t.rsp?.userInfo != null) {
                                    // The record is cached before the continuation resumes, so a
                                    // caller that reads getUserInfoFromCache right after this
                                    // returns sees the new value.
                                    cache.put(t.rsp.userInfo!!.uid ,t.rsp.userInfo!!)
                                    Result.Success(t.rsp.userInfo!!)
                                } else {
                                    Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                                }
                            } else {
                                Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
                            }
                    val cost = Date().time - startTime
                    // The Result itself is handed to the reporter, so the same reportResult call
                    // covers both the success case and the baseResp failure case.
                    StatisticsReporter.reportResult(apiName, cost, result)

                    // The success flag passed to log comes from the mapped Result, not from
                    // baseResp, so a successful baseResp with no record is logged as unsuccessful.
                    if (reqParam != null) {
                    // 记录log日志
                        reqParam.log(apiName, t.rsp, result is Result.Success)
                    }
                    // Each callback resumes exactly once, and only one of the two callbacks runs
                    // per call in this flow.
                    continuation.resume(result)
                })
        }

    /**
     * Non-suspending and makes no network call; returns null for any uid that getUserInfo has not
     * yet fetched successfully.
     */
    override fun getUserInfoFromCache(uid: Long): UserInfo? {
        return cache.get(uid)
    }


    /**
     * Same request pipeline as getUserInfo, but the returned records are not put into cache.
     */
    override suspend fun batchGetUserSimpleInfo(uidList: List<Long>): Result<List<UserInfo>> =
        suspendCancellableCoroutine { continuation ->
            val apiName = "batchGetUserSimpleInfo"
            val req = BatchGetUserSimpleInfoReq(uidList)
            val startTime = Date().time
            val call = IAthUser.api.batchGetUserSimpleInfo(req)
            val reqParam = call.getReqParam()
            call.enqueue({ t ->
                val cost = Date().time - startTime
                StatisticsReporter.reportCode(apiName, cost, t.errorCode)

                if (reqParam != null) {
                    reqParam.log(apiName, t)
                }

                continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
            }, { t ->
                val baseResp = t.rsp?.baseResp
                val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                    if (t.rsp?.userInfo != null) {
                        // Only a null userInfo list is turned into Failure, so an empty list from
                        // the server is still Success.
                        Result.Success(t.rsp!!.userInfo)
                    } else {
                        Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                    }
                } else {
                    Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
                }
                val cost = Date().time - startTime
                StatisticsReporter.reportResult(apiName, cost, result)

                if (reqParam != null) {
                    // 记录log日志
                    reqParam.log(apiName, t.rsp, result is Result.Success)
                }

                continuation.resume(result)
            })
        }

    /**
     * Mirrors batchGetUserSimpleInfo against a different endpoint and request type; neither batch
     * call fills cache.
     */
    override suspend fun batchGetUserInfo(uidList: List<Long>): Result<List<UserInfo>> =
        suspendCancellableCoroutine { continuation ->
            val apiName = "batchGetUserInfo"
            val req = BatchGetUserInfoReq(uidList)
            val startTime = Date().time
            val call = IAthUser.api.batchGetUserInfo(req)
            val reqParam = call.getReqParam()
            call.enqueue({ t ->
                val cost = Date().time - startTime
                StatisticsReporter.reportCode(apiName, cost, t.errorCode)

                if (reqParam != null) {
                    reqParam.log(apiName, t)
                }

                continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
            }, { t ->
                val baseResp = t.rsp?.baseResp
                val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                    if (t.rsp?.userInfo != null) {
                        Result.Success(t.rsp!!.userInfo)
                    } else {
                        Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                    }
                } else {
                    Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
                }
                val cost = Date().time - startTime
                StatisticsReporter.reportResult(apiName, cost, result)

                if (reqParam != null) {
                    // 记录log日志
                    reqParam.log(apiName, t.rsp, result is Result.Success)
                }

                continuation.resume(result)
            })
        }

    /**
     * Resolves an imid to a uid through the same enqueue-and-map pattern, with a Long as the
     * Success payload.
     */
    override suspend fun getUidByImid(imid: Long): Result<Long> =
        suspendCancellableCoroutine { continuation ->
            val apiName = "getUidByImid"
            val req = GetUidByImidReq(imid)
            val startTime = Date().time
            val call = IAthUser.api.getUidByImid(req)
            val reqParam = call.getReqParam()
            call.enqueue({ t ->
                val cost = Date().time - startTime
                StatisticsReporter.reportCode(apiName, cost, t.errorCode)

                if (reqParam != null) {
                    reqParam.log(apiName, t)
                }

                continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
            }, { t ->
                val baseResp = t.rsp?.baseResp
                val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                    // When baseResp reports success, the response's uid field becomes the Success
                    // value directly, with no separate payload branch as in the record lookups.
                    Result.Success(t.rsp?.uid!!)
                } else {
                    Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
                }
                val cost = Date().time - startTime
                StatisticsReporter.reportResult(apiName, cost, result)

                if (reqParam != null) {
                    // 记录log日志
                    reqParam.log(apiName, t.rsp, result is Result.Success)
                }

                continuation.resume(result)
            })
        }

    /**
     * The reverse lookup of getUidByImid. The Success value is the response's imid field, taken
     * under the same baseResp check.
     */
    override suspend fun getImidByUid(uid: Long): Result<Long> =
        suspendCancellableCoroutine { continuation ->
            val apiName = "getImidByUid"
            val req = GetImidByUidReq(uid)
            val startTime = Date().time
            val call = IAthUser.api.getImidByUid(req)
            val reqParam = call.getReqParam()
            call.enqueue({ t ->
                val cost = Date().time - startTime
                StatisticsReporter.reportCode(apiName, cost, t.errorCode)

                if (reqParam != null) {
                    reqParam.log(apiName, t)
                }

                continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
            }, { t ->
                val baseResp = t.rsp?.baseResp
                val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                    Result.Success(t.rsp?.imid!!)
                } else {
                    Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
                }
                val cost = Date().time - startTime
                StatisticsReporter.reportResult(apiName, cost, result)

                if (reqParam != null) {
                    // 记录log日志
                    reqParam.log(apiName, t.rsp, result is Result.Success)
                }

                continuation.resume(result)
            })
        }


    /**
     * Sends the whole uid list in one request and returns the response's mapping as a Map<Long,
     * Long>.
     */
    override suspend fun batchGetImidByUid(uidList: List<Long>): Result<Map<Long, Long>> =
        suspendCancellableCoroutine { continuation ->
            val apiName = "batchGetImidByUid"
            val req = BatchGetImidByUidReq(uidList)
            val startTime = Date().time
            val call = IAthUser.api.batchGetImidByUid(req)
            val reqParam = call.getReqParam()
            call.enqueue({ t ->
                val cost = Date().time - startTime
                StatisticsReporter.reportCode(apiName, cost, t.errorCode)

                if (reqParam != null) {
                    reqParam.log(apiName, t)
                }

                continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
            }, { t ->
                val baseResp = t.rsp?.baseResp
                val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                    // A successful baseResp with a null mapping becomes Failure carrying that
                    // baseResp's code and message, the same rule the record lookups apply.
                    if (t.rsp?.mapping != null) {
                        Result.Success(t.rsp?.mapping!!)
                    } else {
                        Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                    }
                } else {
                    Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
                }
                val cost = Date().time - startTime
                StatisticsReporter.reportResult(apiName, cost, result)

                if (reqParam != null) {
                    // 记录log日志
                    reqParam.log(apiName, t.rsp, result is Result.Success)
                }

                continuation.resume(result)
            })
        }

    /**
     * Success carries true: the server's baseResp accepted the upsert.
     */
    override suspend fun updateUserInfo(user: UserInfo): Result<Boolean> =
        suspendCancellableCoroutine { continuation ->
        val apiName = "updateUserInfo"
        // The whole UserInfo is sent as an upsert.
        val req = UpsertUserInfoReq(user)
        val startTime = Date().time
        val call = IAthUser.api.upsertUserInfo(req)
        val reqParam = call.getReqParam()
        call.enqueue({ t ->
            val cost = Date().time - startTime
            StatisticsReporter.reportCode(apiName, cost, t.errorCode)

            if (reqParam != null) {
                reqParam.log(apiName, t)
            }

            continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
        }, { t ->
            val baseResp = t.rsp?.baseResp
            val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                // cache is not touched here, so getUserInfoFromCache keeps returning whatever the
                // last getUserInfo stored until getUserInfo runs again for that uid.
                Result.Success(BaseRespHelper.isSuccess(baseResp))
            } else {
                Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
            }
            val cost = Date().time - startTime
            StatisticsReporter.reportResult(apiName, cost, result)

            if (reqParam != null) {
                // 记录log日志
                reqParam.log(apiName, t.rsp, result is Result.Success)
            }

            continuation.resume(result)
        })

    }

    /**
     * Same mapping as getUserInfo, but the record found by imid is returned without being stored
     * in cache.
     */
    override suspend  fun getUserInfoByImid(imid: Long): Result<UserInfo> =
        suspendCancellableCoroutine { continuation ->
        val apiName = "getUserInfoByImid"
        val req = GetUserInfoByImidReq(imid)
        val startTime = Date().time
        val call = IAthUser.api.getUserInfoByImid(req)
        val reqParam = call.getReqParam()
        call.enqueue({ t ->
            val cost = Date().time - startTime
            StatisticsReporter.reportCode(apiName, cost, t.errorCode)

            if (reqParam != null) {
                reqParam.log(apiName, t)
            }

            continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
        }, { t ->
            val baseResp = t.rsp?.baseResp
            val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                if (t.rsp?.userInfo != null) {
                    Result.Success(t.rsp?.userInfo!!)
                } else {
                    Result.Failure(baseResp.code, baseResp.message, null, baseResp)
                }
            } else {
                Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
            }
            val cost = Date().time - startTime
            StatisticsReporter.reportResult(apiName, cost, result)

            if (reqParam != null) {
                // 记录log日志
                reqParam.log(apiName, t.rsp, result is Result.Success)
            }

            continuation.resume(result)
        })


    }

    override suspend fun upsertUserInfoColumns(
        uid: Long,
        props: Map<String, String>
    ): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val apiName = "upsertUserInfoColumns"
        // props is sent as given; the keys and values are column names and their new string
        // values.
        val req = UpsertUserInfoColumnsReq(uid = uid, props = props)
        val startTime = Date().time
        val call = IAthUser.api.upsertUserInfoColumns(req)
        val reqParam = call.getReqParam()
        call.enqueue({ t ->
            val cost = Date().time - startTime
            StatisticsReporter.reportCode(apiName, cost, t.errorCode)

            if (reqParam != null) {
                reqParam.log(apiName, t)
            }

            continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
        }, { t ->
            val baseResp = t.rsp?.baseResp
            // Success(Unit) only signals that baseResp accepted the write, and no updated values
            // are read back.
            val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                Result.Success( Unit )
            } else {
                Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
            }
            val cost = Date().time - startTime
            StatisticsReporter.reportResult(apiName, cost, result)

            if (reqParam != null) {
                // 记录log日志
                reqParam.log(apiName, t.rsp, result is Result.Success)
            }

            continuation.resume(result)
        })
    }

    /**
     * Fetches the named columns for one uid and returns the response's data_ map as the Success
     * value when baseResp reports success.
     */
    override suspend fun getUserInfoColumns(uid: Long, columns: List<String>):  Result<Map<String, String>> =
        suspendCancellableCoroutine { continuation ->
            val apiName = "getUserInfoColumns"
            val req = GetUserInfoColumnsReq(uid = uid, columns = columns)
            val startTime = Date().time
            val call = IAthUser.api.getUserInfoColumns(req)
            val reqParam = call.getReqParam()
            call.enqueue({ t ->
                val cost = Date().time - startTime
                StatisticsReporter.reportCode(apiName, cost, t.errorCode)

                if (reqParam != null) {
                    reqParam.log(apiName, t)
                }

                continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
            }, { t ->
                val baseResp = t.rsp?.baseResp
                val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                    Result.Success( t.rsp?.data_!! )
                } else {
                    Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
                }
                val cost = Date().time - startTime
                StatisticsReporter.reportResult(apiName, cost, result)

                if (reqParam != null) {
                    // 记录log日志
                    reqParam.log(apiName, t.rsp, result is Result.Success)
                }

                continuation.resume(result)
            })
        }

    /**
     * Both lists are sent to the server; the IndexedTable is built from the response.
     */
    override suspend fun batchGetUserInfoColumns(uids: List<Long>, columns: List<String>):  Result<IndexedTable> =
        suspendCancellableCoroutine { continuation ->
            val apiName = "batchGetUserInfoColumns"
            // The request field is named uid but receives the whole uids list, and columns names
            // the fields wanted for every uid.
            val req = BatchGetUserInfoColumnsReq(uid = uids, columns = columns)
            val startTime = Date().time
            val call = IAthUser.api.batchGetUserInfoColumns(req)
            val reqParam = call.getReqParam()
            call.enqueue({ t ->
                val cost = Date().time - startTime
                StatisticsReporter.reportCode(apiName, cost, t.errorCode)

                if (reqParam != null) {
                    reqParam.log(apiName, t)
                }

                continuation.resume(Result.Failure(t.errorCode, t.msg ?: "", t.throwable))
            }, { t ->
                val baseResp = t.rsp?.baseResp
                val result = if (baseResp != null && BaseRespHelper.isSuccess(baseResp)) {
                    // The table is built from the response's keyIndex and dataSet together; no
                    // separate null branch exists here, so a successful baseResp always produces a
                    // Success wrapping that pair.
                    Result.Success( IndexedTable(t.rsp.keyIndex, t.rsp.dataSet) )
                } else {
                    Result.Failure(baseResp?.code ?: -1, baseResp?.message ?: "", null, baseResp)
                }
                val cost = Date().time - startTime
                StatisticsReporter.reportResult(apiName, cost, result)

                if (reqParam != null) {
                    // 记录log日志
                    reqParam.log(apiName, t.rsp, result is Result.Success)
                }

                continuation.resume(result)
            })
        }

    /**
     * Holds the constant exposed through the tag property below.
     */
    companion object {
        private const val TAG = "AthUserBizImpl"
    }

    /**
     * Returns the constant name rather than the runtime class name, so a subclass would still
     * report the same tag.
     */
    override val tag: String
        get() = AthUserBizImpl.TAG

}
