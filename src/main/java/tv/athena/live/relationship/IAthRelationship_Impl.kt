/*
 * Builds Call objects for the relationship requests, and a Broadcast for friend relationship
 * pushes, on top of an IAthService. Each request method merges a copy of the module headers with
 * the caller's headers. It then sets server name, function name, request object and response class
 * on a new CallAdapter, using the same strings as the interface annotations. The constructor
 * registers a decoder for the unicast identifier. friendRelationshipUnicast later subscribes under
 * that same identifier, and its handler casts each delivered object to FriendRelationshipUnicast.
 */
package tv.athena.live.relationship

import com.yy.spf.proto.AddFriendReq
import com.yy.spf.proto.AddFriendResp
import com.yy.spf.proto.BatchCheckOSPushReq
import com.yy.spf.proto.BatchCheckOSPushResp
import com.yy.spf.proto.BatchCheckUserIsOnlineReq
import com.yy.spf.proto.BatchCheckUserIsOnlineResp
import com.yy.spf.proto.DeleteFriendReq
import com.yy.spf.proto.DeleteFriendResp
import com.yy.spf.proto.DisableOSPushReq
import com.yy.spf.proto.DisableOSPushResp
import com.yy.spf.proto.EnableOSPushReq
import com.yy.spf.proto.EnableOSPushResp
import com.yy.spf.proto.FriendRelationshipUnicast
import com.yy.spf.proto.GetFriendRemarkReq
import com.yy.spf.proto.GetFriendRemarkResp
import com.yy.spf.proto.QueryFriendInfoListReq
import com.yy.spf.proto.QueryFriendInfoListResp
import com.yy.spf.proto.QueryFriendRelationshipFlagReq
import com.yy.spf.proto.QueryFriendRelationshipFlagResp
import com.yy.spf.proto.UpdateFriendRemarkReq
import com.yy.spf.proto.UpdateFriendRemarkResp
import tv.athena.annotation.ProguardKeepClass
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.request.Call
import tv.athena.live.request.CallAdapter
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * Implements IAthRelationship by filling in one CallAdapter per request. Both constructor
 * parameters are functions, so the service and the module headers are read each time they are
 * needed.
 */
@ProguardKeepClass
class IAthRelationship_Impl(
    private val athService: () -> IAthService,
    private val moduleHeaders: () -> Map<String, String>
) : IAthRelationship {
    /**
     * Runs during construction, so athService() is invoked right away, and any exception from it
     * stops this object from being created.
     */
    init {
        athService().addParser(StringIdentifier("spfRelationshipChain", "friendRelationshipUnicast")) {
            // Turns the raw payload into a FriendRelationshipUnicast with the Wire adapter; a
            // malformed payload makes decode throw instead of returning a value.
            FriendRelationshipUnicast.ADAPTER.decode(it)
        }
    }

    /**
     * Merging example: module headers {a=1} and headers {a=2, b=3} give {a=2, b=3}, because the
     * caller's entries are put after the module ones and win on duplicate keys; null headers leave
     * a plain copy {a=1}.
     */
    override fun enableOSPush(req: EnableOSPushReq, headers: Map<String, String>?): Call<EnableOSPushResp> {
        // toMutableMap copies the module headers, so putAll never writes into the map that
        // moduleHeaders() returned.
        return CallAdapter<EnableOSPushResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            // Default and current server name are both set to the service name used in the
            // interface's NewPbServiceMeta.
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            // Taken verbatim from the interface method's funcName annotation.
            this.setFuncName("enableOSPush")
            this.setReqParam(req)
            // This class must match the CallAdapter type argument above.
            this.setClazz(EnableOSPushResp::class.java)
        }
    }

    /**
     * Same steps as enableOSPush: each invocation gets a fresh merged header map and a new
     * CallAdapter, so the returned Calls do not share a header map.
     */
    override fun addFriend(req: AddFriendReq, headers: Map<String, String>?): Call<AddFriendResp> {
        return CallAdapter<AddFriendResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("addFriend")
            this.setReqParam(req)
            this.setClazz(AddFriendResp::class.java)
        }
    }

    /**
     * When adding a request, change the CallAdapter type argument, the setFuncName string and the
     * setClazz class together; these are the only parts that differ between these methods.
     */
    override fun batchCheckOSPush(req: BatchCheckOSPushReq, headers: Map<String, String>?): Call<BatchCheckOSPushResp> {
        return CallAdapter<BatchCheckOSPushResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("batchCheckOSPush")
            this.setReqParam(req)
            this.setClazz(BatchCheckOSPushResp::class.java)
        }
    }

    override fun queryFriendInfoList(
        req: QueryFriendInfoListReq,
        headers: Map<String, String>?
    ): Call<QueryFriendInfoListResp> {
        return CallAdapter<QueryFriendInfoListResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("queryFriendInfoList")
            this.setReqParam(req)
            this.setClazz(QueryFriendInfoListResp::class.java)
        }
    }

    override fun updateFriendRemark(
        req: UpdateFriendRemarkReq,
        headers: Map<String, String>?
    ): Call<UpdateFriendRemarkResp> {
        return CallAdapter<UpdateFriendRemarkResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("updateFriendRemark")
            this.setReqParam(req)
            this.setClazz(UpdateFriendRemarkResp::class.java)
        }
    }

    override fun deleteFriend(req: DeleteFriendReq, headers: Map<String, String>?): Call<DeleteFriendResp> {
        return CallAdapter<DeleteFriendResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("deleteFriend")
            this.setReqParam(req)
            this.setClazz(DeleteFriendResp::class.java)
        }
    }

    override fun batchCheckUserIsOnline(
        req: BatchCheckUserIsOnlineReq,
        headers: Map<String, String>?
    ): Call<BatchCheckUserIsOnlineResp> {
        return CallAdapter<BatchCheckUserIsOnlineResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("batchCheckUserIsOnline")
            this.setReqParam(req)
            this.setClazz(BatchCheckUserIsOnlineResp::class.java)
        }
    }

    override fun getFriendRemark(req: GetFriendRemarkReq, headers: Map<String, String>?): Call<GetFriendRemarkResp> {
        return CallAdapter<GetFriendRemarkResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("getFriendRemark")
            this.setReqParam(req)
            this.setClazz(GetFriendRemarkResp::class.java)
        }
    }

    override fun disableOSPush(req: DisableOSPushReq, headers: Map<String, String>?): Call<DisableOSPushResp> {
        return CallAdapter<DisableOSPushResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("disableOSPush")
            this.setReqParam(req)
            this.setClazz(DisableOSPushResp::class.java)
        }
    }

    override fun queryFriendRelationshipFlag(
        req: QueryFriendRelationshipFlagReq,
        headers: Map<String, String>?
    ): Call<QueryFriendRelationshipFlagResp> {
        return CallAdapter<QueryFriendRelationshipFlagResp>(athService, moduleHeaders().toMutableMap().apply {
            if (headers != null) {
                putAll(headers)
            }
        }).apply {
            this.setDefaultServerName("spfRelationshipChain")
            this.setServerName("spfRelationshipChain")
            this.setFuncName("queryFriendRelationshipFlag")
            this.setReqParam(req)
            this.setClazz(QueryFriendRelationshipFlagResp::class.java)
        }
    }

    /**
     * Each call returns a new anonymous Broadcast object, so the subscription field belongs to
     * that returned object and is not shared across callers.
     */
    override fun friendRelationshipUnicast(): Broadcast<FriendRelationshipUnicast> {
        return object : Broadcast<FriendRelationshipUnicast> {
            /**
             * Holds the most recent subscription made through this object; a second subscribe
             * overwrites it, while the earlier ISubscription is still returned to its own caller.
             */
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<FriendRelationshipUnicast>?): ISubscription {
                // Builds a new identifier with the same two strings as the parser key from init; a
                // null callback still subscribes, but the handler then does nothing with delivered
                // objects.
                subscription = athService().subscribe(
                    StringIdentifier("spfRelationshipChain", "friendRelationshipUnicast"),
                    handler = {
                        callback?.onBroadcast(it as FriendRelationshipUnicast)
                    }
                )
                // Returns the value stored just above, so the caller and the field refer to the
                // same subscription.
                return subscription!!
            }

        }
    }
}
