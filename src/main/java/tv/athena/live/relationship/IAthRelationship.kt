/*
 * Declares the client-side request API for the "spfRelationshipChain" server. It has ten request
 * methods, each sending one protobuf request with optional extra headers and returning a Call for
 * the matching response type, plus one method that returns a Broadcast of
 * FriendRelationshipUnicast pushes. The NewPbServiceMeta annotations name the server on the
 * interface and the function on each method. Callers reach an instance through the companion's
 * relationship property, which gets it from ChannelModule.createApi on first use.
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
import tv.athena.annotation.NewPbServiceMeta
import tv.athena.live.request.Call
import tv.athena.live.request.IRequestApi
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.service.ChannelModule

/**
 * 关系链请求接口
 */
@NewPbServiceMeta(serverName = "spfRelationshipChain")
interface IAthRelationship : IRequestApi {

    /**
     * headers defaults to null for callers, and implementations receive that default, because an
     * overriding method in Kotlin cannot redeclare default values.
     */
    @NewPbServiceMeta(funcName = "enableOSPush")
    fun enableOSPush(req: EnableOSPushReq, headers: Map<String, String>? = null): Call<EnableOSPushResp>

    @NewPbServiceMeta(funcName = "addFriend")
    fun addFriend(req: AddFriendReq, headers: Map<String, String>? = null): Call<AddFriendResp>

    @NewPbServiceMeta(funcName = "batchCheckOSPush")
    fun batchCheckOSPush(req: BatchCheckOSPushReq, headers: Map<String, String>? = null): Call<BatchCheckOSPushResp>

    @NewPbServiceMeta(funcName = "queryFriendInfoList")
    fun queryFriendInfoList(req: QueryFriendInfoListReq, headers: Map<String, String>? = null): Call<QueryFriendInfoListResp>

    @NewPbServiceMeta(funcName = "updateFriendRemark")
    fun updateFriendRemark(req: UpdateFriendRemarkReq, headers: Map<String, String>? = null): Call<UpdateFriendRemarkResp>

    @NewPbServiceMeta(funcName = "deleteFriend")
    fun deleteFriend(req: DeleteFriendReq, headers: Map<String, String>? = null): Call<DeleteFriendResp>

    @NewPbServiceMeta(funcName = "batchCheckUserIsOnline")
    fun batchCheckUserIsOnline(req: BatchCheckUserIsOnlineReq, headers: Map<String, String>? = null): Call<BatchCheckUserIsOnlineResp>

    @NewPbServiceMeta(funcName = "getFriendRemark")
    fun getFriendRemark(req: GetFriendRemarkReq, headers: Map<String, String>? = null): Call<GetFriendRemarkResp>

    @NewPbServiceMeta(funcName = "disableOSPush")
    fun disableOSPush(req: DisableOSPushReq, headers: Map<String, String>? = null): Call<DisableOSPushResp>

    @NewPbServiceMeta(funcName = "queryFriendRelationshipFlag")
    fun queryFriendRelationshipFlag(req: QueryFriendRelationshipFlagReq, headers: Map<String, String>? = null): Call<QueryFriendRelationshipFlagResp>

    /**
     * Unlike the request methods, this takes no request or headers; it returns a Broadcast whose
     * subscribe registers for server pushes under this function name.
     */
    @NewPbServiceMeta(funcName = "friendRelationshipUnicast")
    fun friendRelationshipUnicast(): Broadcast<FriendRelationshipUnicast>

    companion object {
        // Kotlin's lazy defaults to synchronized mode, so concurrent first reads run createApi
        // once; if createApi throws, no value is stored and the next read tries again.
        private val relationshipLazy = lazy {
            ChannelModule.createApi(
                IAthRelationship::class.java
            )
        }

        // Every read after a successful first one returns the same instance.
        val relationship: IAthRelationship
            get() = relationshipLazy.value

    }

}
