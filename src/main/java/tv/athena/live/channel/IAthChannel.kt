/*
 * Declares the client-side contract for the remote channel service. Each request method takes a
 * request message and a nullable map of string headers, and returns a Call typed to the matching
 * response message. Each accessor with no arguments returns a Broadcast typed to one pushed
 * message type. The interface itself carries serverName "lpfm2Channel", and every member adds its
 * own funcName through NewPbServiceMeta. No member has a body: callers get an implementation
 * through the companion's getChannel(), which asks ChannelModule to build one from this
 * interface's class and keeps it after the first call.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.BanIpByUserReq
import com.yy.lpfm2.clientproto.BanIpByUserResp
import com.yy.lpfm2.clientproto.BanUserReq
import com.yy.lpfm2.clientproto.BanUserResp
import com.yy.lpfm2.clientproto.BindChannelReq
import com.yy.lpfm2.clientproto.BindChannelResp
import com.yy.lpfm2.clientproto.CancelFavoriteChannelReq
import com.yy.lpfm2.clientproto.CancelFavoriteChannelResp
import com.yy.lpfm2.clientproto.CancelKickUserReq
import com.yy.lpfm2.clientproto.CancelKickUserResp
import com.yy.lpfm2.clientproto.ChannelBroadcast
import com.yy.lpfm2.clientproto.ChannelCreateBroadcastForParentChannel
import com.yy.lpfm2.clientproto.ChannelDeleteBroadcastForParentChannel
import com.yy.lpfm2.clientproto.ChannelInfoUpdateBroadcast
import com.yy.lpfm2.clientproto.ChannelUpdatedBroadcast
import com.yy.lpfm2.clientproto.ChannelUserCountBroadcast
import com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast
import com.yy.lpfm2.clientproto.CreateChannelReq
import com.yy.lpfm2.clientproto.CreateChannelResp
import com.yy.lpfm2.clientproto.DeleteChannelReq
import com.yy.lpfm2.clientproto.DeleteChannelResp
import com.yy.lpfm2.clientproto.DisableChannelTextBroadcast
import com.yy.lpfm2.clientproto.DisableChannelTextReq
import com.yy.lpfm2.clientproto.DisableChannelTextResp
import com.yy.lpfm2.clientproto.DisableGuestTextBroadcast
import com.yy.lpfm2.clientproto.DisableGuestTextReq
import com.yy.lpfm2.clientproto.DisableGuestTextResp
import com.yy.lpfm2.clientproto.DisableUserTextBroadcast
import com.yy.lpfm2.clientproto.DisableUserTextReq
import com.yy.lpfm2.clientproto.DisableUserTextResp
import com.yy.lpfm2.clientproto.DisableUserTextUnicast
import com.yy.lpfm2.clientproto.DragUserToChannelBroadcast
import com.yy.lpfm2.clientproto.DragUserToChannelReq
import com.yy.lpfm2.clientproto.DragUserToChannelResp
import com.yy.lpfm2.clientproto.DragUserToChannelUnicast
import com.yy.lpfm2.clientproto.EnableChannelTextBroadcast
import com.yy.lpfm2.clientproto.EnableChannelTextReq
import com.yy.lpfm2.clientproto.EnableChannelTextResp
import com.yy.lpfm2.clientproto.EnableGuestTextBroadcast
import com.yy.lpfm2.clientproto.EnableGuestTextReq
import com.yy.lpfm2.clientproto.EnableGuestTextResp
import com.yy.lpfm2.clientproto.EnableUserTextBroadcast
import com.yy.lpfm2.clientproto.EnableUserTextReq
import com.yy.lpfm2.clientproto.EnableUserTextResp
import com.yy.lpfm2.clientproto.EnableUserTextUnicast
import com.yy.lpfm2.clientproto.EnterChannelBroadcast
import com.yy.lpfm2.clientproto.EnterChannelReq
import com.yy.lpfm2.clientproto.EnterChannelResp
import com.yy.lpfm2.clientproto.ExitAndEnterChannelReq
import com.yy.lpfm2.clientproto.ExitAndEnterChannelResp
import com.yy.lpfm2.clientproto.ExitChannelBroadcast
import com.yy.lpfm2.clientproto.ExitChannelReq
import com.yy.lpfm2.clientproto.ExitChannelResp
import com.yy.lpfm2.clientproto.FavoriteChannelReq
import com.yy.lpfm2.clientproto.FavoriteChannelResp
import com.yy.lpfm2.clientproto.FuzzyQueryOnlineUserReq
import com.yy.lpfm2.clientproto.FuzzyQueryOnlineUserResp
import com.yy.lpfm2.clientproto.GetChannelListReq
import com.yy.lpfm2.clientproto.GetChannelListResp
import com.yy.lpfm2.clientproto.GetChannelReq
import com.yy.lpfm2.clientproto.GetChannelResp
import com.yy.lpfm2.clientproto.GetChannelRoleInfoReq
import com.yy.lpfm2.clientproto.GetChannelRoleInfoResp
import com.yy.lpfm2.clientproto.GetChannelUserByRoleReq
import com.yy.lpfm2.clientproto.GetChannelUserByRoleResp
import com.yy.lpfm2.clientproto.GetChildrenTreeReq
import com.yy.lpfm2.clientproto.GetChildrenTreeResp
import com.yy.lpfm2.clientproto.GetCurrentChannelByUidsReq
import com.yy.lpfm2.clientproto.GetCurrentChannelByUidsResp
import com.yy.lpfm2.clientproto.GetDirectChildrenReq
import com.yy.lpfm2.clientproto.GetDirectChildrenResp
import com.yy.lpfm2.clientproto.GetFavoritedChannelReq
import com.yy.lpfm2.clientproto.GetFavoritedChannelResp
import com.yy.lpfm2.clientproto.GetGuestTextStatusReq
import com.yy.lpfm2.clientproto.GetGuestTextStatusResp
import com.yy.lpfm2.clientproto.GetMyRoleListReq
import com.yy.lpfm2.clientproto.GetMyRoleListResp
import com.yy.lpfm2.clientproto.GetOnlineUserByUidReq
import com.yy.lpfm2.clientproto.GetOnlineUserByUidResp
import com.yy.lpfm2.clientproto.GetOnlineUserCountReq
import com.yy.lpfm2.clientproto.GetOnlineUserCountResp
import com.yy.lpfm2.clientproto.GetOnlineUserListReq
import com.yy.lpfm2.clientproto.GetOnlineUserListResp
import com.yy.lpfm2.clientproto.GetParentPathReq
import com.yy.lpfm2.clientproto.GetParentPathResp
import com.yy.lpfm2.clientproto.GetRoleListReq
import com.yy.lpfm2.clientproto.GetRoleListResp
import com.yy.lpfm2.clientproto.GetTextDisabledUserListReq
import com.yy.lpfm2.clientproto.GetTextDisabledUserListResp
import com.yy.lpfm2.clientproto.GetTopChannelUserCountReq
import com.yy.lpfm2.clientproto.GetTopChannelUserCountResp
import com.yy.lpfm2.clientproto.GetUserCurrentChannelReq
import com.yy.lpfm2.clientproto.GetUserCurrentChannelResp
import com.yy.lpfm2.clientproto.GetUserPermissionListReq
import com.yy.lpfm2.clientproto.GetUserPermissionListResp
import com.yy.lpfm2.clientproto.GetUserWhoHasRoleInChannelReq
import com.yy.lpfm2.clientproto.GetUserWhoHasRoleInChannelResp
import com.yy.lpfm2.clientproto.GuestTextStatusBroadcast
import com.yy.lpfm2.clientproto.IsChannelTextDisabledReq
import com.yy.lpfm2.clientproto.IsChannelTextDisabledResp
import com.yy.lpfm2.clientproto.IsUserBannedReq
import com.yy.lpfm2.clientproto.IsUserBannedResp
import com.yy.lpfm2.clientproto.IsUserTextDisabledReq
import com.yy.lpfm2.clientproto.IsUserTextDisabledResp
import com.yy.lpfm2.clientproto.KickUserReq
import com.yy.lpfm2.clientproto.KickUserResp
import com.yy.lpfm2.clientproto.SendChannelBroadcastReq
import com.yy.lpfm2.clientproto.SendChannelBroadcastResp
import com.yy.lpfm2.clientproto.UnbanUserReq
import com.yy.lpfm2.clientproto.UnbanUserResp
import com.yy.lpfm2.clientproto.UnbindChannelReq
import com.yy.lpfm2.clientproto.UnbindChannelResp
import com.yy.lpfm2.clientproto.UpdateChannelReq
import com.yy.lpfm2.clientproto.UpdateChannelResp
import com.yy.lpfm2.clientproto.UpdateUserRoleReq
import com.yy.lpfm2.clientproto.UpdateUserRoleResp
import com.yy.lpfm2.clientproto.UserBannedUnicast
import com.yy.lpfm2.clientproto.UserKickedBroadcast
import com.yy.lpfm2.clientproto.UserKickedUnicast
import com.yy.lpfm2.clientproto.UserRoleChangeBroadcast
import com.yy.lpfm2.clientproto.UserRoleChangeUnicast
import tv.athena.annotation.NewPbServiceMeta
import tv.athena.live.request.Call
import tv.athena.live.request.IRequestApi
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.service.ChannelModule

/**
 * des：lpfm2Channel
 */

@NewPbServiceMeta(
    serverName = "lpfm2Channel",
)
/**
 * Extends IRequestApi and declares no state; the only stored value is the lazy holder in the
 * companion. The serverName is declared once here rather than on each method, so a new remote
 * function needs only a method with its own NewPbServiceMeta(funcName = ...) annotation. The
 * headers parameter is nullable on every request method, so passing null type-checks. Only
 * getCurrentChannelByUids gives headers a default value, so everywhere else callers must pass
 * headers or null explicitly.
 */
interface IAthChannel : IRequestApi {

    /**
     * client请求
     */
    @NewPbServiceMeta(funcName = "banIpByUser")
    fun banIpByUser(req: BanIpByUserReq, headers: Map<String, String>?): Call<BanIpByUserResp>

    /**
     * banUser, banIpByUser above, and unbanUser and isUserBanned further down are four independent
     * declarations, each with its own request and response types. Nothing here links them or
     * enforces an order between a ban and its reversal. Any such rule is outside this interface.
     */
    @NewPbServiceMeta(funcName = "banUser")
    fun banUser(req: BanUserReq, headers: Map<String, String>?): Call<BanUserResp>

    /**
     * bindChannel and unbindChannel share no state on this side. Each call is built only from its
     * own request object, so this interface enforces no pairing or ordering between a bind and an
     * unbind.
     */
    @NewPbServiceMeta(funcName = "bindChannel")
    fun bindChannel(req: BindChannelReq, headers: Map<String, String>?): Call<BindChannelResp>

    /**
     * cancelFavoriteChannel, favoriteChannel and getFavoritedChannel are separate functions. A
     * favorite added through one call is not visible to the others through any client-side cache
     * declared here, so reading the list back always goes through getFavoritedChannel.
     */
    @NewPbServiceMeta(funcName = "cancelFavoriteChannel")
    fun cancelFavoriteChannel(req: CancelFavoriteChannelReq, headers: Map<String, String>?): Call<CancelFavoriteChannelResp>

    /**
     * cancelKickUser has its own request type and is declared apart from kickUser. It does not
     * take a KickUserResp or Call as input, so callers must build the cancel request themselves
     * from whatever identifies the user.
     */
    @NewPbServiceMeta(funcName = "cancelKickUser")
    fun cancelKickUser(req: CancelKickUserReq, headers: Map<String, String>?): Call<CancelKickUserResp>

    /**
     * createChannel and deleteChannel each return a Call typed to their own response. Other
     * clients learn of these changes only through the channelCreateBroadcastForParentChannel and
     * channelDeleteBroadcastForParentChannel accessors declared further down.
     */
    @NewPbServiceMeta(funcName = "createChannel")
    fun createChannel(req: CreateChannelReq, headers: Map<String, String>?): Call<CreateChannelResp>

    @NewPbServiceMeta(funcName = "deleteChannel")
    fun deleteChannel(req: DeleteChannelReq, headers: Map<String, String>?): Call<DeleteChannelResp>

    /**
     * The text controls come in three scopes: channel, guest and user. Each scope has a disable
     * request, an enable request and a disable and an enable broadcast accessor. The user scope
     * also has Unicast accessors, and the guest scope adds getGuestTextStatus and
     * guestTextStatusBroadcast. All of these are independent declarations.
     */
    @NewPbServiceMeta(funcName = "disableChannelText")
    fun disableChannelText(req: DisableChannelTextReq, headers: Map<String, String>?): Call<DisableChannelTextResp>

    @NewPbServiceMeta(funcName = "disableGuestText")
    fun disableGuestText(req: DisableGuestTextReq, headers: Map<String, String>?): Call<DisableGuestTextResp>

    @NewPbServiceMeta(funcName = "disableUserText")
    fun disableUserText(req: DisableUserTextReq, headers: Map<String, String>?): Call<DisableUserTextResp>

    /**
     * dragUserToChannel has a matching broadcast accessor and a matching unicast accessor further
     * down. All three are separate members, and the request call does not return either push
     * stream.
     */
    @NewPbServiceMeta(funcName = "dragUserToChannel")
    fun dragUserToChannel(req: DragUserToChannelReq, headers: Map<String, String>?): Call<DragUserToChannelResp>

    @NewPbServiceMeta(funcName = "enableChannelText")
    fun enableChannelText(req: EnableChannelTextReq, headers: Map<String, String>?): Call<EnableChannelTextResp>

    @NewPbServiceMeta(funcName = "enableGuestText")
    fun enableGuestText(req: EnableGuestTextReq, headers: Map<String, String>?): Call<EnableGuestTextResp>

    @NewPbServiceMeta(funcName = "enableUserText")
    fun enableUserText(req: EnableUserTextReq, headers: Map<String, String>?): Call<EnableUserTextResp>

    /**
     * enterChannel and exitChannel have matching enterChannelBroadcast and exitChannelBroadcast
     * accessors below. Entering and leaving are plain request calls; nothing here tracks which
     * channel the caller is in.
     */
    @NewPbServiceMeta(funcName = "enterChannel")
    fun enterChannel(req: EnterChannelReq, headers: Map<String, String>?): Call<EnterChannelResp>

    @NewPbServiceMeta(funcName = "exitChannel")
    fun exitChannel(req: ExitChannelReq, headers: Map<String, String>?): Call<ExitChannelResp>

    /**
     * exitAndEnterChannel is one request with its own message type rather than a composition of
     * exitChannel followed by enterChannel. Replacing it with those two calls would change how
     * many remote requests are made.
     */
    @NewPbServiceMeta(funcName = "exitAndEnterChannel")
    fun exitAndEnterChannel(req: ExitAndEnterChannelReq, headers: Map<String, String>?): Call<ExitAndEnterChannelResp>

    @NewPbServiceMeta(funcName = "favoriteChannel")
    fun favoriteChannel(req: FavoriteChannelReq, headers: Map<String, String>?): Call<FavoriteChannelResp>

    @NewPbServiceMeta(funcName = "fuzzyQueryOnlineUser")
    fun fuzzyQueryOnlineUser(req: FuzzyQueryOnlineUserReq, headers: Map<String, String>?): Call<FuzzyQueryOnlineUserResp>

    /**
     * The default headers = null lets callers write getCurrentChannelByUids(req). Kotlin fixes
     * default values at the interface declaration, and an overriding implementation cannot
     * redeclare them. This differs from getUserCurrentChannel below, which has its own request
     * type and no default.
     */
    @NewPbServiceMeta(funcName = "getCurrentChannelByUids")
    fun getCurrentChannelByUids(req: GetCurrentChannelByUidsReq, headers: Map<String, String>? = null): Call<GetCurrentChannelByUidsResp>

    /**
     * This method shares its name with the companion's getChannel(), which takes no arguments.
     * IAthChannel.getChannel() resolves to the companion and returns the service instance, while
     * instance.getChannel(req, headers) issues this request. Renaming either one does not affect
     * the other.
     */
    @NewPbServiceMeta(funcName = "getChannel")
    fun getChannel(req: GetChannelReq, headers: Map<String, String>?): Call<GetChannelResp>

    @NewPbServiceMeta(funcName = "getChannelList")
    fun getChannelList(req: GetChannelListReq, headers: Map<String, String>?): Call<GetChannelListResp>

    @NewPbServiceMeta(funcName = "getChannelUserByRole")
    fun getChannelUserByRole(req: GetChannelUserByRoleReq, headers: Map<String, String>?): Call<GetChannelUserByRoleResp>

    /**
     * getChildrenTree, getDirectChildren and getParentPath are three separate lookups with
     * distinct request and response types. None is derived from another on the client.
     */
    @NewPbServiceMeta(funcName = "getChildrenTree")
    fun getChildrenTree(req: GetChildrenTreeReq, headers: Map<String, String>?): Call<GetChildrenTreeResp>

    @NewPbServiceMeta(funcName = "getDirectChildren")
    fun getDirectChildren(req: GetDirectChildrenReq, headers: Map<String, String>?): Call<GetDirectChildrenResp>

    @NewPbServiceMeta(funcName = "getFavoritedChannel")
    fun getFavoritedChannel(req: GetFavoritedChannelReq, headers: Map<String, String>?): Call<GetFavoritedChannelResp>

    @NewPbServiceMeta(funcName = "getGuestTextStatus")
    fun getGuestTextStatus(req: GetGuestTextStatusReq, headers: Map<String, String>?): Call<GetGuestTextStatusResp>

    @NewPbServiceMeta(funcName = "getMyRoleList")
    fun getMyRoleList(req: GetMyRoleListReq, headers: Map<String, String>?): Call<GetMyRoleListResp>

    @NewPbServiceMeta(funcName = "getOnlineUserByUid")
    fun getOnlineUserByUid(req: GetOnlineUserByUidReq, headers: Map<String, String>?): Call<GetOnlineUserByUidResp>

    /**
     * getOnlineUserCount and getTopChannelUserCount are request-based reads.
     * channelUserCountBroadcast and channelUserCountChangeBroadcast below are the push
     * counterparts, and nothing here merges polled counts with pushed ones.
     */
    @NewPbServiceMeta(funcName = "getOnlineUserCount")
    fun getOnlineUserCount(req: GetOnlineUserCountReq, headers: Map<String, String>?): Call<GetOnlineUserCountResp>

    @NewPbServiceMeta(funcName = "getOnlineUserList")
    fun getOnlineUserList(req: GetOnlineUserListReq, headers: Map<String, String>?): Call<GetOnlineUserListResp>

    @NewPbServiceMeta(funcName = "getParentPath")
    fun getParentPath(req: GetParentPathReq, headers: Map<String, String>?): Call<GetParentPathResp>

    @NewPbServiceMeta(funcName = "getRoleList")
    fun getRoleList(req: GetRoleListReq, headers: Map<String, String>?): Call<GetRoleListResp>

    @NewPbServiceMeta(funcName = "getTopChannelUserCount")
    fun getTopChannelUserCount(req: GetTopChannelUserCountReq, headers: Map<String, String>?): Call<GetTopChannelUserCountResp>

    @NewPbServiceMeta(funcName = "getUserCurrentChannel")
    fun getUserCurrentChannel(req: GetUserCurrentChannelReq, headers: Map<String, String>?): Call<GetUserCurrentChannelResp>

    @NewPbServiceMeta(funcName = "getUserPermissionList")
    fun getUserPermissionList(req: GetUserPermissionListReq, headers: Map<String, String>?): Call<GetUserPermissionListResp>

    @NewPbServiceMeta(funcName = "getUserWhoHasRoleInChannel")
    fun getUserWhoHasRoleInChannel(req: GetUserWhoHasRoleInChannelReq, headers: Map<String, String>?): Call<GetUserWhoHasRoleInChannelResp>

    @NewPbServiceMeta(funcName = "getChannelRoleInfo")
    fun getChannelRoleInfo(req: GetChannelRoleInfoReq, headers: Map<String, String>?): Call<GetChannelRoleInfoResp>

    @NewPbServiceMeta(funcName = "getTextDisabledUserList")
    fun getTextDisabledUserList(req: GetTextDisabledUserListReq, headers: Map<String, String>?): Call<GetTextDisabledUserListResp>

    /**
     * The is* queries return a Call of a response message like every other request. Whatever
     * answer they carry lives in the response type, not in a Boolean return value.
     */
    @NewPbServiceMeta(funcName = "isChannelTextDisabled")
    fun isChannelTextDisabled(req: IsChannelTextDisabledReq, headers: Map<String, String>?): Call<IsChannelTextDisabledResp>

    @NewPbServiceMeta(funcName = "isUserBanned")
    fun isUserBanned(req: IsUserBannedReq, headers: Map<String, String>?): Call<IsUserBannedResp>

    @NewPbServiceMeta(funcName = "isUserTextDisabled")
    fun isUserTextDisabled(req: IsUserTextDisabledReq, headers: Map<String, String>?): Call<IsUserTextDisabledResp>

    @NewPbServiceMeta(funcName = "kickUser")
    fun kickUser(req: KickUserReq, headers: Map<String, String>?): Call<KickUserResp>

    /**
     * The funcName here is "sendChannelBroadcastReq", while the Kotlin method is
     * sendChannelBroadcast. The annotation string and the method name are separate values, so
     * renaming the method leaves the funcName unchanged, and each must be edited on its own.
     */
    @NewPbServiceMeta(funcName = "sendChannelBroadcastReq")
    fun sendChannelBroadcast(req: SendChannelBroadcastReq, headers: Map<String, String>?): Call<SendChannelBroadcastResp>

    @NewPbServiceMeta(funcName = "unbanUser")
    fun unbanUser(req: UnbanUserReq, headers: Map<String, String>?): Call<UnbanUserResp>

    @NewPbServiceMeta(funcName = "unbindChannel")
    fun unbindChannel(req: UnbindChannelReq, headers: Map<String, String>?): Call<UnbindChannelResp>

    /**
     * updateChannel and updateUserRole return only their response Calls. Clients learn of the
     * results through channelInfoUpdateBroadcast, channelUpdatedBroadcast and the userRoleChange
     * accessors below.
     */
    @NewPbServiceMeta(funcName = "updateChannel")
    fun updateChannel(req: UpdateChannelReq, headers: Map<String, String>?): Call<UpdateChannelResp>

    @NewPbServiceMeta(funcName = "updateUserRole")
    fun updateUserRole(req: UpdateUserRoleReq, headers: Map<String, String>?): Call<UpdateUserRoleResp>

    /**
     * From here on, every member takes no arguments and returns a Broadcast of a message type
     * instead of a Call. None of them accepts a request or headers, so the only thing that selects
     * the stream is the funcName together with the serverName.
     */
    @NewPbServiceMeta(funcName = "channelBroadcast")
    fun channelBroadcast(): Broadcast<ChannelBroadcast>

    @NewPbServiceMeta(funcName = "channelCreateBroadcastForParentChannel")
    fun channelCreateBroadcastForParentChannel(): Broadcast<ChannelCreateBroadcastForParentChannel>

    @NewPbServiceMeta(funcName = "channelDeleteBroadcastForParentChannel")
    fun channelDeleteBroadcastForParentChannel(): Broadcast<ChannelDeleteBroadcastForParentChannel>

    @NewPbServiceMeta(funcName = "channelInfoUpdateBroadcast")
    fun channelInfoUpdateBroadcast(): Broadcast<ChannelInfoUpdateBroadcast>

    @NewPbServiceMeta(funcName = "channelUpdatedBroadcast")
    fun channelUpdatedBroadcast(): Broadcast<ChannelUpdatedBroadcast>

    @NewPbServiceMeta(funcName = "channelUserCountBroadcast")
    fun channelUserCountBroadcast(): Broadcast<ChannelUserCountBroadcast>

    @NewPbServiceMeta(funcName = "channelUserCountChangeBroadcast")
    fun channelUserCountChangeBroadcast(): Broadcast<ChannelUserCountChangeBroadcast>

    @NewPbServiceMeta(funcName = "disableChannelTextBroadcast")
    fun disableChannelTextBroadcast():Broadcast<DisableChannelTextBroadcast>

    @NewPbServiceMeta(funcName = "disableGuestTextBroadcast")
    fun disableGuestTextBroadcast():Broadcast<DisableGuestTextBroadcast>

    @NewPbServiceMeta(funcName = "disableUserTextBroadcast")
    fun disableUserTextBroadcast():Broadcast<DisableUserTextBroadcast>

    /**
     * Message types named Unicast are exposed through the same Broadcast wrapper as the broadcast
     * ones. The return type does not tell them apart; only the funcName and the message type
     * differ.
     */
    @NewPbServiceMeta(funcName = "disableUserTextUnicast")
    fun disableUserTextUnicast():Broadcast<DisableUserTextUnicast>

    @NewPbServiceMeta(funcName = "dragUserToChannelBroadcast")
    fun dragUserToChannelBroadcast():Broadcast<DragUserToChannelBroadcast>

    @NewPbServiceMeta(funcName = "dragUserToChannelUnicast")
    fun dragUserToChannelUnicast():Broadcast<DragUserToChannelUnicast>

    @NewPbServiceMeta(funcName = "enableChannelTextBroadcast")
    fun enableChannelTextBroadcast():Broadcast<EnableChannelTextBroadcast>

    @NewPbServiceMeta(funcName = "enableGuestTextBroadcast")
    fun enableGuestTextBroadcast():Broadcast<EnableGuestTextBroadcast>

    @NewPbServiceMeta(funcName = "enableUserTextBroadcast")
    fun enableUserTextBroadcast():Broadcast<EnableUserTextBroadcast>

    @NewPbServiceMeta(funcName = "enableUserTextUnicast")
    fun enableUserTextUnicast():Broadcast<EnableUserTextUnicast>

    @NewPbServiceMeta(funcName = "enterChannelBroadcast")
    fun enterChannelBroadcast():Broadcast<EnterChannelBroadcast>

    @NewPbServiceMeta(funcName = "exitChannelBroadcast")
    fun exitChannelBroadcast():Broadcast<ExitChannelBroadcast>

    @NewPbServiceMeta(funcName = "guestTextStatusBroadcast")
    fun guestTextStatusBroadcast():Broadcast<GuestTextStatusBroadcast>

    /**
     * userBannedUnicast has no matching broadcast accessor, unlike userKicked and userRoleChange,
     * which each have both a broadcast and a unicast form.
     */
    @NewPbServiceMeta(funcName = "userBannedUnicast")
    fun userBannedUnicast():Broadcast<UserBannedUnicast>

    @NewPbServiceMeta(funcName = "userKickedBroadcast")
    fun userKickedBroadcast():Broadcast<UserKickedBroadcast>

    @NewPbServiceMeta(funcName = "userKickedUnicast")
    fun userKickedUnicast():Broadcast<UserKickedUnicast>

    @NewPbServiceMeta(funcName = "userRoleChangeBroadcast")
    fun userRoleChangeBroadcast():Broadcast<UserRoleChangeBroadcast>

    @NewPbServiceMeta(funcName = "userRoleChangeUnicast")
    fun userRoleChangeUnicast():Broadcast<UserRoleChangeUnicast>


    //-------------------------- 接口结束 --------------------------
    companion object {
        // Kotlin's lazy with no mode argument is synchronized, so ChannelModule.createApi runs at
        // most once even if several threads call getChannel() at the same moment. If createApi
        // throws, no value is stored, and the next access runs the initializer again. The holder
        // is private, so getChannel() is the only reader.
        private val channelLazy = lazy { ChannelModule.createApi(IAthChannel::class.java) }

        // The first call triggers creation through the lazy holder, and every later call returns
        // that same instance, because lazy keeps the value once it has been computed.
        fun getChannel(): IAthChannel = channelLazy.value
    }
}
