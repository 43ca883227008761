/*
 * Implements IAthUser by returning, from each method, a new CallAdapter typed to that method's
 * response. Each adapter is set up with the lpfm2User server name, the method's own function name,
 * the request object and the response class. All eleven methods follow these same steps and differ
 * only in those names and types. athService is passed to each adapter as a function and is not
 * invoked here. moduleHeaders is called once per method call, so each adapter gets its own copy of
 * the headers.
 */
package tv.athena.live.user

import com.yy.lpfm2.clientproto.BatchGetImidByUidReq
import com.yy.lpfm2.clientproto.BatchGetImidByUidResp
import com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsReq
import com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsResp
import com.yy.lpfm2.clientproto.BatchGetUserInfoReq
import com.yy.lpfm2.clientproto.BatchGetUserInfoResp
import com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoReq
import com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoResp
import com.yy.lpfm2.clientproto.GetImidByUidReq
import com.yy.lpfm2.clientproto.GetImidByUidResp
import com.yy.lpfm2.clientproto.GetUidByImidReq
import com.yy.lpfm2.clientproto.GetUidByImidResp
import com.yy.lpfm2.clientproto.GetUserInfoByImidReq
import com.yy.lpfm2.clientproto.GetUserInfoByImidResp
import com.yy.lpfm2.clientproto.GetUserInfoColumnsReq
import com.yy.lpfm2.clientproto.GetUserInfoColumnsResp
import com.yy.lpfm2.clientproto.GetUserInfoReq
import com.yy.lpfm2.clientproto.GetUserInfoResp
import com.yy.lpfm2.clientproto.UpsertUserInfoColumnsReq
import com.yy.lpfm2.clientproto.UpsertUserInfoColumnsResp
import com.yy.lpfm2.clientproto.UpsertUserInfoReq
import com.yy.lpfm2.clientproto.UpsertUserInfoResp

import tv.athena.annotation.ProguardKeepClass
import tv.athena.live.base.service.IAthService
import tv.athena.live.request.Call
import tv.athena.live.request.CallAdapter

/**
 * The constructor takes suppliers rather than values, so headers are read each time a method runs
 * and later header changes reach later calls.
 */
@ProguardKeepClass
internal class IAthUser_Impl(
    private val athService: () -> IAthService,
    private val moduleHeaders: () -> Map<String, String>
) : IAthUser {

    override fun batchGetImidByUid(req: BatchGetImidByUidReq): Call<BatchGetImidByUidResp> {
        // toMutableMap copies the supplied headers, so edits on one adapter's map cannot reach the
        // supplier's map or another call's adapter.
        return CallAdapter<BatchGetImidByUidResp>(athService, moduleHeaders().toMutableMap()).apply {
            // The default and current server names are both lpfm2User, matching the serverName on
            // IAthUser's annotation.
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            // This string must stay equal to the funcName that IAthUser's annotation gives this
            // method.
            this.setFuncName("batchGetImidByUid")
            this.setReqParam(req)
            // The response class is passed explicitly because the adapter's type argument is
            // erased at run time.
            this.setClazz(BatchGetImidByUidResp::class.java)
        }
    }

    /**
     * Same steps as batchGetImidByUid; only the function name, request and response types change.
     */
    override fun batchGetUserSimpleInfo(req: BatchGetUserSimpleInfoReq): Call<BatchGetUserSimpleInfoResp> {
        return CallAdapter<BatchGetUserSimpleInfoResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("batchGetUserSimpleInfo")
            this.setReqParam(req)
            this.setClazz(BatchGetUserSimpleInfoResp::class.java)
        }
    }

    /**
     * batchGetUserInfo and batchGetUserSimpleInfo are separate function names on the same server,
     * so each keeps its own string.
     */
    override fun batchGetUserInfo(req: BatchGetUserInfoReq): Call<BatchGetUserInfoResp> {
        return CallAdapter<BatchGetUserInfoResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("batchGetUserInfo")
            this.setReqParam(req)
            this.setClazz(BatchGetUserInfoResp::class.java)
        }
    }

    /**
     * This is the single-uid counterpart of batchGetImidByUid and differs only in request,
     * response and function name.
     */
    override fun getImidByUid(req: GetImidByUidReq): Call<GetImidByUidResp> {
        return CallAdapter<GetImidByUidResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("getImidByUid")
            this.setReqParam(req)
            this.setClazz(GetImidByUidResp::class.java)
        }
    }

    /**
     * This is keyed by imid but uses the same header copy and server settings as the uid-keyed
     * getUserInfo.
     */
    override fun getUserInfoByImid(req: GetUserInfoByImidReq): Call<GetUserInfoByImidResp> {
        return CallAdapter<GetUserInfoByImidResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("getUserInfoByImid")
            this.setReqParam(req)
            this.setClazz(GetUserInfoByImidResp::class.java)
        }
    }

    /**
     * An upsert builds its adapter exactly as a read does; nothing here tells writes apart from
     * queries.
     */
    override fun upsertUserInfoColumns(req: UpsertUserInfoColumnsReq): Call<UpsertUserInfoColumnsResp> {
        return CallAdapter<UpsertUserInfoColumnsResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("upsertUserInfoColumns")
            this.setReqParam(req)
            this.setClazz(UpsertUserInfoColumnsResp::class.java)
        }
    }

    /**
     * The batch form of getUserInfoColumns, with its own function name and response class.
     */
    override fun batchGetUserInfoColumns(req: BatchGetUserInfoColumnsReq): Call<BatchGetUserInfoColumnsResp> {
        return CallAdapter<BatchGetUserInfoColumnsResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("batchGetUserInfoColumns")
            this.setReqParam(req)
            this.setClazz(BatchGetUserInfoColumnsResp::class.java)
        }
    }

    override fun getUserInfoColumns(req: GetUserInfoColumnsReq): Call<GetUserInfoColumnsResp> {
        return CallAdapter<GetUserInfoColumnsResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("getUserInfoColumns")
            this.setReqParam(req)
            this.setClazz(GetUserInfoColumnsResp::class.java)
        }
    }

    /**
     * The reverse lookup of getImidByUid, sent under the getUidByImid function name.
     */
    override fun getUidByImid(req: GetUidByImidReq): Call<GetUidByImidResp> {
        return CallAdapter<GetUidByImidResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("getUidByImid")
            this.setReqParam(req)
            this.setClazz(GetUidByImidResp::class.java)
        }
    }

    /**
     * The request object is handed over as given; nothing here checks or changes it before
     * setReqParam.
     */
    override fun upsertUserInfo(req: UpsertUserInfoReq): Call<UpsertUserInfoResp> {
        return CallAdapter<UpsertUserInfoResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("upsertUserInfo")
            this.setReqParam(req)
            this.setClazz(UpsertUserInfoResp::class.java)
        }
    }

    /**
     * Like every method here, this returns a new adapter per call, so two calls never share header
     * or parameter state.
     */
    override fun getUserInfo(req: GetUserInfoReq): Call<GetUserInfoResp> {
        return CallAdapter<GetUserInfoResp>(athService, moduleHeaders().toMutableMap()).apply {
            this.setDefaultServerName("lpfm2User")
            this.setServerName("lpfm2User")
            this.setFuncName("getUserInfo")
            this.setReqParam(req)
            this.setClazz(GetUserInfoResp::class.java)
        }
    }
}
