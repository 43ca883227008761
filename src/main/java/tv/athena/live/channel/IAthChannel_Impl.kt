/*
 * Connects the IAthChannel interface to the lpfm2Channel service through the service object and
 * headers supplied at construction. Request methods each wrap a request message in a CallAdapter,
 * together with server name, function name and response class, and return it as a Call without
 * starting it. Broadcast methods each return an object whose subscribe call listens for one kind
 * of server push. The constructor first registers, for each push type used below, a decoder under
 * a server and function name key, and the subscriptions later build identical keys and cast what
 * they receive to the same types. Both constructor arguments are suppliers, so the service and the
 * module headers are fetched each time a call is built or a subscription is made, not once.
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
import tv.athena.annotation.ProguardKeepClass
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.request.Call
import tv.athena.live.request.CallAdapter
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * Every method below follows one of two templates: a request builder that returns Call, or a push
 * subscriber that returns Broadcast. Within a template, methods differ only in their message types
 * and the function name string. The instance keeps no state besides the two suppliers, so after
 * construction its methods may be called any number of times and in any order.
 */
@ProguardKeepClass
class IAthChannel_Impl(athService: () -> IAthService, moduleHeaders: () -> Map<String, String>) : IAthChannel {

    /**
     * Supplier of the service. It is stored unevaluated and invoked again on each use: once per
     * parser registration and once per subscribe. It is also handed as a function to each
     * CallAdapter.
     */
    private val athService: () -> IAthService
    /**
     * Supplier of the headers shared by all requests. It is called once per request built, and its
     * result is copied before caller headers are added, so this class never writes to the map it
     * returns.
     */
    private val moduleHeaders: () -> Map<String, String>

    /**
     * Runs before any other method of the instance can be reached, so every decoder is registered
     * before a broadcast object from this instance can subscribe. The service supplier is invoked
     * here during construction, so it must already return a working service.
     */
    init {
         // Inside init the constructor parameters shadow the properties of the same names, which
         // is why the explicit this. is needed to store them.
         this.athService = athService
         this.moduleHeaders = moduleHeaders


	// Each registration binds a (serverName, funcName) key to a decoder that turns the raw
	// payload, it, into the typed message using that type's ADAPTER. The broadcast method of the
	// same name builds an identical StringIdentifier, so both strings must match exactly.
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "disableGuestTextBroadcast")) { DisableGuestTextBroadcast.ADAPTER.decode(it) }
	// Only push message types are registered here. The request methods give their response type
	// through setClazz instead, so adding a request method needs no entry in this block.
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "dragUserToChannelBroadcast")) { DragUserToChannelBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "enableUserTextBroadcast")) { EnableUserTextBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "channelBroadcast")) { ChannelBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "channelUserCountBroadcast")) { ChannelUserCountBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "enableChannelTextBroadcast")) { EnableChannelTextBroadcast.ADAPTER.decode(it) }
	// Unicast and broadcast variants, such as userKickedUnicast here and userKickedBroadcast
	// further down, are separate keys, each bound to its own message type and decoder.
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "userKickedUnicast")) { UserKickedUnicast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "channelUserCountChangeBroadcast")) { ChannelUserCountChangeBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "disableChannelTextBroadcast")) { DisableChannelTextBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "channelCreateBroadcastForParentChannel")) { ChannelCreateBroadcastForParentChannel.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "enableGuestTextBroadcast")) { EnableGuestTextBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "disableUserTextUnicast")) { DisableUserTextUnicast.ADAPTER.decode(it) }
	// The request functions enterChannel and exitChannel have no entry in this block; only the
	// push names enterChannelBroadcast and exitChannelBroadcast are keyed here.
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "enterChannelBroadcast")) { EnterChannelBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "exitChannelBroadcast")) { ExitChannelBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "channelInfoUpdateBroadcast")) { ChannelInfoUpdateBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "userRoleChangeUnicast")) { UserRoleChangeUnicast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "userRoleChangeBroadcast")) { UserRoleChangeBroadcast.ADAPTER.decode(it) }
	// Bans have only a unicast key; no broadcast-style ban push is registered in this block.
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "userBannedUnicast")) { UserBannedUnicast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "channelUpdatedBroadcast")) { ChannelUpdatedBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "channelDeleteBroadcastForParentChannel")) { ChannelDeleteBroadcastForParentChannel.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "dragUserToChannelUnicast")) { DragUserToChannelUnicast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "userKickedBroadcast")) { UserKickedBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "guestTextStatusBroadcast")) { GuestTextStatusBroadcast.ADAPTER.decode(it) }
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "enableUserTextUnicast")) { EnableUserTextUnicast.ADAPTER.decode(it) }
	// Each construction of the class repeats all of these registrations against whatever service
	// the supplier returns at that moment. How a repeated key is handled is up to addParser.
	athService().addParser(StringIdentifier(serverName = "lpfm2Channel", funcName = "disableUserTextBroadcast")) { DisableUserTextBroadcast.ADAPTER.decode(it) }
}


	/**
	* 调整频道
	* 
	*/
	override fun exitChannel(req: ExitChannelReq, headers: Map<String, String>?): Call<ExitChannelResp> {
		// toMutableMap allocates a new map, so the putAll below cannot modify the map the supplier
		// returned. The supplier is read here, so header changes made after this method returns do
		// not reach this call.
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		// Caller headers overwrite module headers on equal keys, because putAll runs second. For
		// example, module {app: 1, lang: en} plus caller {lang: zh} gives {app: 1, lang: zh}. A
		// null headers argument leaves the module headers as they are.
		headers?.let {
			map.putAll(it)
		}

		// The adapter receives the athService supplier itself, not a resolved service, together
		// with the merged header map. Its type argument fixes the response type of the returned
		// Call.
		val httpCall = CallAdapter<ExitChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		// The default and the explicit server name are the same literal, which is also the
		// serverName in every parser key registered in init. Renaming the service means changing
		// all of these together.
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// This string is the only thing besides the message types that tells this call apart from
		// the other request methods. A mistyped name still compiles, so nothing here catches it.
		httpCall.setFuncName("exitChannel")
		// No validation happens in this method; req goes straight to the adapter as the caller
		// passed it.
		httpCall.setReqParam(req)
		// Generic types are erased on the JVM, so the response class has to be passed explicitly.
		// It must be the same type as CallAdapter's type argument and the Call return type.
		// Otherwise the declared Call type and the class given to the adapter disagree.
		httpCall.setClazz(ExitChannelResp::class.java)

		// The method returns the Call fully configured but does not start it. Every invocation
		// builds a new adapter and a new header map, so two calls never share header state.
		return httpCall
	}

	/**
	* 频道：开启频道公屏
	* 
	*/
	override fun enableChannelText(req: EnableChannelTextReq, headers: Map<String, String>?): Call<EnableChannelTextResp> {
		// If the supplier returns an empty map and headers is null, the adapter gets an empty map.
		// The template adds no headers of its own.
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<EnableChannelTextResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The push named enableChannelTextBroadcast uses a different funcName key and is reached
		// through the broadcast method of that name. This call only configures the request.
		httpCall.setFuncName("enableChannelText")
		httpCall.setReqParam(req)
		httpCall.setClazz(EnableChannelTextResp::class.java)

		return httpCall
	}

	/**
	*  频道：禁用游客公屏
	* 
	*/
	override fun disableGuestTextBroadcast(): Broadcast<DisableGuestTextBroadcast> {
		// Returns a new anonymous Broadcast on every call, and nothing is cached. Two calls give
		// two independent objects, each with its own subscription field.
		return object : Broadcast<DisableGuestTextBroadcast> {
            /**
             * Holds only the latest result of subscribe on this object. A second subscribe
             * overwrites it, and the earlier ISubscription remains only with whoever received it.
             */
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<DisableGuestTextBroadcast>?): ISubscription {
                // Rebuilt on each subscribe with the same server and function names that the init
                // block used to register the DisableGuestTextBroadcast decoder.
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "disableGuestTextBroadcast")
				// athService() is resolved when subscribe runs, not when the Broadcast object was
				// created. The lambda casts each delivered object to the type of the decoder
				// registered for this key. With a null callback the subscription is still made,
				// but the safe call drops every event.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as DisableGuestTextBroadcast) }
                // The property is a nullable var, which Kotlin does not smart-cast, so !! is
                // needed here to return the value assigned on the line above as non-null.
                return subscription!!
            }
        }
	}

	/**
	*  频道：取消挤下线
	* 
	*/
	override fun cancelKickUser(req: CancelKickUserReq, headers: Map<String, String>?): Call<CancelKickUserResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		// Only the function name and the message types set this apart from kickUser further down.
		// Both build the same kind of adapter from the same merged headers.
		val httpCall = CallAdapter<CancelKickUserResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		httpCall.setFuncName("cancelKickUser")
		httpCall.setReqParam(req)
		httpCall.setClazz(CancelKickUserResp::class.java)

		return httpCall
	}

	/**
	*  上麦/拖拽上麦
	* 
	*/
	override fun dragUserToChannelBroadcast(): Broadcast<DragUserToChannelBroadcast> {
		// The object does not keep the callback. The callback is captured only by the lambda
		// passed to athService().subscribe.
		return object : Broadcast<DragUserToChannelBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<DragUserToChannelBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "dragUserToChannelBroadcast")
				// Listens under dragUserToChannelBroadcast and casts to that type.
				// dragUserToChannelUnicast further down is a separate key with its own type, so
				// one BroadcastCallback cannot be registered for both.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as DragUserToChannelBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：禁言
	* 
	*/
	override fun disableUserText(req: DisableUserTextReq, headers: Map<String, String>?): Call<DisableUserTextResp> {
		// Example: if module headers hold {uid: 10} and the caller passes {uid: 20}, the adapter
		// sees uid 20. On a conflict the caller's value always wins.
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<DisableUserTextResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// enableUserText further down is the reverse request. disableUserTextUnicast and
		// disableUserTextBroadcast are push keys separate from this funcName.
		httpCall.setFuncName("disableUserText")
		httpCall.setReqParam(req)
		httpCall.setClazz(DisableUserTextResp::class.java)

		return httpCall
	}

	/**
	*  频道：收藏频道
	* 
	*/
	override fun favoriteChannel(req: FavoriteChannelReq, headers: Map<String, String>?): Call<FavoriteChannelResp> {
		// The supplier runs again for each request built, so any headers it computes at call time
		// apply only to this call.
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<FavoriteChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// favoriteChannel, cancelFavoriteChannel and getFavoritedChannel are three separate
		// funcNames, each with its own response class.
		httpCall.setFuncName("favoriteChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(FavoriteChannelResp::class.java)

		return httpCall
	}

	/**
	* 根据uid列表，获取他们所在频道
	* 
	*/
	override fun getCurrentChannelByUids(req: GetCurrentChannelByUidsReq, headers: Map<String, String>?): Call<GetCurrentChannelByUidsResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetCurrentChannelByUidsResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// However many uids the request carries, this method builds one Call. Any batching lives
		// inside GetCurrentChannelByUidsReq, not here.
		httpCall.setFuncName("getCurrentChannelByUids")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetCurrentChannelByUidsResp::class.java)

		return httpCall
	}

	/**
	* 模糊查询频道中用户信息
	* 
	*/
	override fun fuzzyQueryOnlineUser(req: FuzzyQueryOnlineUserReq, headers: Map<String, String>?): Call<FuzzyQueryOnlineUserResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		// The adapter is typed to FuzzyQueryOnlineUserResp but is returned as the IAthChannel Call
		// type. Callers therefore cannot reach the setters used here.
		val httpCall = CallAdapter<FuzzyQueryOnlineUserResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		httpCall.setFuncName("fuzzyQueryOnlineUser")
		httpCall.setReqParam(req)
		httpCall.setClazz(FuzzyQueryOnlineUserResp::class.java)

		return httpCall
	}

	/**
	*  频道：开启用户公屏通知
	* 
	*/
	override fun enableUserTextBroadcast(): Broadcast<EnableUserTextBroadcast> {
		// enableUserTextBroadcast and enableUserTextUnicast are distinct keys with distinct
		// message types. A callback subscribed here is typed to EnableUserTextBroadcast only.
		return object : Broadcast<EnableUserTextBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<EnableUserTextBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "enableUserTextBroadcast")
				// The cast runs on each delivery, not at subscribe time. A payload decoded to
				// another type under this key would throw ClassCastException inside the lambda.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as EnableUserTextBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	* 创建频道（后台）
	* 
	*/
	override fun createChannel(req: CreateChannelReq, headers: Map<String, String>?): Call<CreateChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		// On the response side the only input is CreateChannelResp. The request side is whatever
		// CreateChannelReq holds, and this method does not change it.
		val httpCall = CallAdapter<CreateChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		httpCall.setFuncName("createChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(CreateChannelResp::class.java)

		return httpCall
	}

	/**
	* 获取指定用户信息
	* 
	*/
	override fun getOnlineUserByUid(req: GetOnlineUserByUidReq, headers: Map<String, String>?): Call<GetOnlineUserByUidResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetOnlineUserByUidResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// This is the single-user lookup. getOnlineUserList and getOnlineUserCount use their own
		// funcNames and response classes.
		httpCall.setFuncName("getOnlineUserByUid")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetOnlineUserByUidResp::class.java)

		return httpCall
	}

	/**
	* 频道通用广播
	* 
	*/
	override fun channelBroadcast(): Broadcast<ChannelBroadcast> {
		return object : Broadcast<ChannelBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<ChannelBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "channelBroadcast")
				// The generic channel push. Its key channelBroadcast is registered in init with
				// ChannelBroadcast.ADAPTER, the same type this lambda casts to.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as ChannelBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	* 频道相关推送
	*/
	override fun channelUserCountBroadcast(): Broadcast<ChannelUserCountBroadcast> {
		return object : Broadcast<ChannelUserCountBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<ChannelUserCountBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "channelUserCountBroadcast")
				// channelUserCountChangeBroadcast below is a separate key and message type.
				// Receiving both needs a subscription on each.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as ChannelUserCountBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：开启频道公屏
	* 
	*/
	override fun enableChannelTextBroadcast(): Broadcast<EnableChannelTextBroadcast> {
		return object : Broadcast<EnableChannelTextBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<EnableChannelTextBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "enableChannelTextBroadcast")
				// Calling subscribe twice on the same returned object calls athService().subscribe
				// twice, and the object then remembers only the second result.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as EnableChannelTextBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：被挤下线通给自己
	* 
	*/
	override fun userKickedUnicast(): Broadcast<UserKickedUnicast> {
		return object : Broadcast<UserKickedUnicast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<UserKickedUnicast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "userKickedUnicast")
				// The self-directed form of the kick notice. userKickedBroadcast later in the
				// class is keyed separately and casts to UserKickedBroadcast.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as UserKickedUnicast) }
                return subscription!!
            }
        }
	}

	/**
	* 调整频道
	* 
	*/
	override fun enterChannel(req: EnterChannelReq, headers: Map<String, String>?): Call<EnterChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		// All five setters run on the adapter before it is returned, so callers never receive a
		// partly configured Call.
		val httpCall = CallAdapter<EnterChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		httpCall.setFuncName("enterChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(EnterChannelResp::class.java)

		return httpCall
	}

	/**
	* 查询频道
	* 
	*/
	override fun getChannel(req: GetChannelReq, headers: Map<String, String>?): Call<GetChannelResp> {
		// If headers is an empty map rather than null, let still runs and putAll adds nothing. The
		// result then equals the module headers, the same as in the null case.
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		httpCall.setFuncName("getChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetChannelResp::class.java)

		return httpCall
	}

	/**
	* channel-server广播 父频道人数变化
	* 
	*/
	override fun channelUserCountChangeBroadcast(): Broadcast<ChannelUserCountChangeBroadcast> {
		return object : Broadcast<ChannelUserCountChangeBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<ChannelUserCountChangeBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "channelUserCountChangeBroadcast")
				// Unlike channelUserCountBroadcast, this subscription casts to
				// ChannelUserCountChangeBroadcast. Each of the two keys needs its own
				// subscription.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as ChannelUserCountChangeBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	* 更新频道（后台）
	* 
	*/
	override fun updateChannel(req: UpdateChannelReq, headers: Map<String, String>?): Call<UpdateChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<UpdateChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Like createChannel and deleteChannel, this method checks nothing locally. It only sets a
		// different funcName and different message types.
		httpCall.setFuncName("updateChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(UpdateChannelResp::class.java)

		return httpCall
	}

	/**
	*  频道：禁用频道公屏
	* 
	*/
	override fun disableChannelTextBroadcast(): Broadcast<DisableChannelTextBroadcast> {
		return object : Broadcast<DisableChannelTextBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<DisableChannelTextBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "disableChannelTextBroadcast")
				// disableChannelTextBroadcast and enableChannelTextBroadcast are two keys, not one
				// key carrying a status. A listener for both states needs two subscriptions.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as DisableChannelTextBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：禁言列表
	* 
	*/
	override fun getTextDisabledUserList(req: GetTextDisabledUserListReq, headers: Map<String, String>?): Call<GetTextDisabledUserListResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetTextDisabledUserListResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Lists text-disabled users. Single-user checks go through isUserTextDisabled, which has
		// its own funcName.
		httpCall.setFuncName("getTextDisabledUserList")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetTextDisabledUserListResp::class.java)

		return httpCall
	}

	/**
	* 获取我在频道中的身份列表（前台）
	* 
	*/
	override fun getMyRoleList(req: GetMyRoleListReq, headers: Map<String, String>?): Call<GetMyRoleListResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		// The map passed here belongs to this adapter alone. Later edits to the caller's headers
		// map do not reach it, because putAll copied the entries.
		val httpCall = CallAdapter<GetMyRoleListResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		httpCall.setFuncName("getMyRoleList")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetMyRoleListResp::class.java)

		return httpCall
	}

	/**
	*  频道：收藏列表
	* 
	*/
	override fun getFavoritedChannel(req: GetFavoritedChannelReq, headers: Map<String, String>?): Call<GetFavoritedChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetFavoritedChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Reads the favourites written by favoriteChannel and cancelFavoriteChannel. Each of the
		// three has its own funcName and response class.
		httpCall.setFuncName("getFavoritedChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetFavoritedChannelResp::class.java)

		return httpCall
	}

	/**
	*  绑定频道
	* 
	*/
	override fun bindChannel(req: BindChannelReq, headers: Map<String, String>?): Call<BindChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<BindChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// unbindChannel further down is the reverse, under its own funcName. Neither method holds
		// any binding state locally.
		httpCall.setFuncName("bindChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(BindChannelResp::class.java)

		return httpCall
	}

	/**
	* channel-server广播 父频道创建子频道
	* 
	*/
	override fun channelCreateBroadcastForParentChannel(): Broadcast<ChannelCreateBroadcastForParentChannel> {
		return object : Broadcast<ChannelCreateBroadcastForParentChannel> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<ChannelCreateBroadcastForParentChannel>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "channelCreateBroadcastForParentChannel")
				// channelDeleteBroadcastForParentChannel further down is the matching key for
				// deletions. Each key decodes to its own ForParentChannel type.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as ChannelCreateBroadcastForParentChannel) }
                return subscription!!
            }
        }
	}

	/**
	* 调整频道
	* 
	*/
	override fun exitAndEnterChannel(req: ExitAndEnterChannelReq, headers: Map<String, String>?): Call<ExitAndEnterChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<ExitAndEnterChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// A single funcName with its own request type. This method builds one Call; it does not
		// chain exitChannel and enterChannel on the client.
		httpCall.setFuncName("exitAndEnterChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(ExitAndEnterChannelResp::class.java)

		return httpCall
	}

	/**
	*  频道：禁用频道公屏
	* 
	*/
	override fun disableChannelText(req: DisableChannelTextReq, headers: Map<String, String>?): Call<DisableChannelTextResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<DisableChannelTextResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// disableChannelText, enableChannelText and isChannelTextDisabled share the template and
		// differ in funcName and message types.
		httpCall.setFuncName("disableChannelText")
		httpCall.setReqParam(req)
		httpCall.setClazz(DisableChannelTextResp::class.java)

		return httpCall
	}

	/**
	*  频道：开启游客公屏
	* 
	*/
	override fun enableGuestTextBroadcast(): Broadcast<EnableGuestTextBroadcast> {
		return object : Broadcast<EnableGuestTextBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<EnableGuestTextBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "enableGuestTextBroadcast")
				// enableGuestTextBroadcast, disableGuestTextBroadcast and guestTextStatusBroadcast
				// are three separate keys. Each subscription receives only its own type.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as EnableGuestTextBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：被禁用文字消息广播给自己
	* 
	*/
	override fun disableUserTextUnicast(): Broadcast<DisableUserTextUnicast> {
		return object : Broadcast<DisableUserTextUnicast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<DisableUserTextUnicast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "disableUserTextUnicast")
				// Casts to DisableUserTextUnicast. disableUserTextBroadcast near the end of the
				// class uses another key and type.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as DisableUserTextUnicast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：取消收藏
	* 
	*/
	override fun cancelFavoriteChannel(req: CancelFavoriteChannelReq, headers: Map<String, String>?): Call<CancelFavoriteChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<CancelFavoriteChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Reverses favoriteChannel. A call with a channel that is not in the favourites still
		// builds an ordinary Call here.
		httpCall.setFuncName("cancelFavoriteChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(CancelFavoriteChannelResp::class.java)

		return httpCall
	}

	/**
	*  频道：用户进入频道通知
	* 
	*/
	override fun enterChannelBroadcast(): Broadcast<EnterChannelBroadcast> {
		return object : Broadcast<EnterChannelBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<EnterChannelBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "enterChannelBroadcast")
				// Each entry push is decoded by EnterChannelBroadcast.ADAPTER in init before this
				// cast sees it.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as EnterChannelBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	* channel-server广播 频道通用广播
	* 
	*/
	override fun sendChannelBroadcast(req: SendChannelBroadcastReq, headers: Map<String, String>?): Call<SendChannelBroadcastResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		// Despite its name this is a request method. It returns a Call built from the same
		// template as the others, not a Broadcast.
		val httpCall = CallAdapter<SendChannelBroadcastResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		httpCall.setFuncName("sendChannelBroadcastReq")
		httpCall.setReqParam(req)
		httpCall.setClazz(SendChannelBroadcastResp::class.java)

		return httpCall
	}

	/**
	*  频道：解除封禁
	* 
	*/
	override fun unbanUser(req: UnbanUserReq, headers: Map<String, String>?): Call<UnbanUserResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<UnbanUserResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Reverses banUser and uses the same header merging; the request message alone carries the
		// details.
		httpCall.setFuncName("unbanUser")
		httpCall.setReqParam(req)
		httpCall.setClazz(UnbanUserResp::class.java)

		return httpCall
	}

	/**
	*  频道：查询用户的公屏权限
	* 
	*/
	override fun isUserTextDisabled(req: IsUserTextDisabledReq, headers: Map<String, String>?): Call<IsUserTextDisabledResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<IsUserTextDisabledResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// A query under its own funcName. The state it reads is changed by disableUserText and
		// enableUserText.
		httpCall.setFuncName("isUserTextDisabled")
		httpCall.setReqParam(req)
		httpCall.setClazz(IsUserTextDisabledResp::class.java)

		return httpCall
	}

	/**
	*  频道：频道退出通知
	* 
	*/
	override fun exitChannelBroadcast(): Broadcast<ExitChannelBroadcast> {
		return object : Broadcast<ExitChannelBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<ExitChannelBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "exitChannelBroadcast")
				// Casts to ExitChannelBroadcast. Subscribing here and to enterChannelBroadcast
				// yields two independent ISubscription handles.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as ExitChannelBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：频道信息更新
	* 
	*/
	override fun channelInfoUpdateBroadcast(): Broadcast<ChannelInfoUpdateBroadcast> {
		return object : Broadcast<ChannelInfoUpdateBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<ChannelInfoUpdateBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "channelInfoUpdateBroadcast")
				// channelInfoUpdateBroadcast and channelUpdatedBroadcast are different keys and
				// different message types, so one subscription does not cover both.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as ChannelInfoUpdateBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：频道身份更新
	* 
	*/
	override fun userRoleChangeUnicast(): Broadcast<UserRoleChangeUnicast> {
		return object : Broadcast<UserRoleChangeUnicast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<UserRoleChangeUnicast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "userRoleChangeUnicast")
				// The unicast variant of the role change. userRoleChangeBroadcast below is keyed
				// separately and casts to its own type.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as UserRoleChangeUnicast) }
                return subscription!!
            }
        }
	}

	/**
	* 删除频道
	* 
	*/
	override fun deleteChannel(req: DeleteChannelReq, headers: Map<String, String>?): Call<DeleteChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<DeleteChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Builds the Call and returns it; no local channel state is touched in this method.
		httpCall.setFuncName("deleteChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(DeleteChannelResp::class.java)

		return httpCall
	}

	/**
	*  频道：频道身份更新
	* 
	*/
	override fun userRoleChangeBroadcast(): Broadcast<UserRoleChangeBroadcast> {
		return object : Broadcast<UserRoleChangeBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<UserRoleChangeBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "userRoleChangeBroadcast")
				// Casts to UserRoleChangeBroadcast, the type registered for this key in init.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as UserRoleChangeBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：被封禁
	* 
	*/
	override fun userBannedUnicast(): Broadcast<UserBannedUnicast> {
		return object : Broadcast<UserBannedUnicast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<UserBannedUnicast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "userBannedUnicast")
				// The only ban-related push key in this class, and it decodes to
				// UserBannedUnicast.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as UserBannedUnicast) }
                return subscription!!
            }
        }
	}

	/**
	*  解绑频道
	* 
	*/
	override fun unbindChannel(req: UnbindChannelReq, headers: Map<String, String>?): Call<UnbindChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<UnbindChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Reverse of bindChannel. The request message alone says what to unbind.
		httpCall.setFuncName("unbindChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(UnbindChannelResp::class.java)

		return httpCall
	}

	/**
	* 获取用户当前所在频道
	* 
	*/
	override fun getUserCurrentChannel(req: GetUserCurrentChannelReq, headers: Map<String, String>?): Call<GetUserCurrentChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetUserCurrentChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The one-user form. getCurrentChannelByUids above is a separate funcName that takes many
		// uids.
		httpCall.setFuncName("getUserCurrentChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetUserCurrentChannelResp::class.java)

		return httpCall
	}

	/**
	* 批量获取频道信息
	* 
	*/
	override fun getChannelList(req: GetChannelListReq, headers: Map<String, String>?): Call<GetChannelListResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetChannelListResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The batch form of getChannel. Both build exactly one Call per invocation.
		httpCall.setFuncName("getChannelList")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetChannelListResp::class.java)

		return httpCall
	}

	/**
	*  获取顶部频道人数
	* 
	*/
	override fun getTopChannelUserCount(req: GetTopChannelUserCountReq, headers: Map<String, String>?): Call<GetTopChannelUserCountResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetTopChannelUserCountResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Uses its own funcName, separate from getOnlineUserCount and from the channelUserCount
		// pushes.
		httpCall.setFuncName("getTopChannelUserCount")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetTopChannelUserCountResp::class.java)

		return httpCall
	}

	/**
	* 查询用户的封禁情况
	* 
	*/
	override fun isUserBanned(req: IsUserBannedReq, headers: Map<String, String>?): Call<IsUserBannedResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<IsUserBannedResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Query counterpart of banUser and unbanUser, with its own response class.
		httpCall.setFuncName("isUserBanned")
		httpCall.setReqParam(req)
		httpCall.setClazz(IsUserBannedResp::class.java)

		return httpCall
	}

	/**
	* 获取用户权限列表
	* 
	*/
	override fun getUserPermissionList(req: GetUserPermissionListReq, headers: Map<String, String>?): Call<GetUserPermissionListResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetUserPermissionListResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Permission lookup under its own funcName. getRoleList and getMyRoleList are separate
		// calls.
		httpCall.setFuncName("getUserPermissionList")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetUserPermissionListResp::class.java)

		return httpCall
	}

	/**
	*  频道：根据uid封ip
	* 
	*/
	override fun banIpByUser(req: BanIpByUserReq, headers: Map<String, String>?): Call<BanIpByUserResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<BanIpByUserResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Separate funcName from banUser. Both use the same lpfm2Channel server name and the same
		// header merge.
		httpCall.setFuncName("banIpByUser")
		httpCall.setReqParam(req)
		httpCall.setClazz(BanIpByUserResp::class.java)

		return httpCall
	}

	/**
	* 管理员及频道所有者更新用户角色（前台）
	* 
	*/
	override fun updateUserRole(req: UpdateUserRoleReq, headers: Map<String, String>?): Call<UpdateUserRoleResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<UpdateUserRoleResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// This method sends nothing by itself. Role-change pushes are handled by the
		// userRoleChange subscriptions, not by this Call.
		httpCall.setFuncName("updateUserRole")
		httpCall.setReqParam(req)
		httpCall.setClazz(UpdateUserRoleResp::class.java)

		return httpCall
	}

	/**
	*  频道：挤下线
	* 
	*/
	override fun kickUser(req: KickUserReq, headers: Map<String, String>?): Call<KickUserResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<KickUserResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// cancelKickUser above reverses this call under its own funcName.
		httpCall.setFuncName("kickUser")
		httpCall.setReqParam(req)
		httpCall.setClazz(KickUserResp::class.java)

		return httpCall
	}

	/**
	*  频道：更新频道
	* 
	*/
	override fun channelUpdatedBroadcast(): Broadcast<ChannelUpdatedBroadcast> {
		return object : Broadcast<ChannelUpdatedBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<ChannelUpdatedBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "channelUpdatedBroadcast")
				// Casts to ChannelUpdatedBroadcast. This is not the same key as
				// channelInfoUpdateBroadcast.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as ChannelUpdatedBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	* 获取频道中拥有指定role的用户列表（后台）
	* 
	*/
	override fun getUserWhoHasRoleInChannel(req: GetUserWhoHasRoleInChannelReq, headers: Map<String, String>?): Call<GetUserWhoHasRoleInChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetUserWhoHasRoleInChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// getChannelUserByRole further down is a different funcName with different message types.
		httpCall.setFuncName("getUserWhoHasRoleInChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetUserWhoHasRoleInChannelResp::class.java)

		return httpCall
	}

	/**
	* 批量获取频道内用户身份（前台）
	* 
	*/
	override fun getChannelRoleInfo(req: GetChannelRoleInfoReq, headers: Map<String, String>?): Call<GetChannelRoleInfoResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetChannelRoleInfoResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The batch role lookup. getMyRoleList covers only the current user.
		httpCall.setFuncName("getChannelRoleInfo")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetChannelRoleInfoResp::class.java)

		return httpCall
	}

	/**
	*  获取频道的直属子频道
	* 
	*/
	override fun getDirectChildren(req: GetDirectChildrenReq, headers: Map<String, String>?): Call<GetDirectChildrenResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetDirectChildrenResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Returns one level of children. getChildrenTree and getParentPath are separate funcNames
		// for the subtree and the ancestors.
		httpCall.setFuncName("getDirectChildren")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetDirectChildrenResp::class.java)

		return httpCall
	}

	/**
	*  频道：查询频道的公屏权限
	* 
	*/
	override fun isChannelTextDisabled(req: IsChannelTextDisabledReq, headers: Map<String, String>?): Call<IsChannelTextDisabledResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<IsChannelTextDisabledResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The channel-wide check. isUserTextDisabled covers a single user.
		httpCall.setFuncName("isChannelTextDisabled")
		httpCall.setReqParam(req)
		httpCall.setClazz(IsChannelTextDisabledResp::class.java)

		return httpCall
	}

	/**
	*  频道：获取在线用户列表
	* 
	*/
	override fun getOnlineUserList(req: GetOnlineUserListReq, headers: Map<String, String>?): Call<GetOnlineUserListResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetOnlineUserListResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The list form. getOnlineUserCount returns the number only, under another funcName.
		httpCall.setFuncName("getOnlineUserList")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetOnlineUserListResp::class.java)

		return httpCall
	}

	/**
	*  频道：开启用户公屏
	* 
	*/
	override fun enableUserText(req: EnableUserTextReq, headers: Map<String, String>?): Call<EnableUserTextResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<EnableUserTextResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Reverse of disableUserText, under its own funcName and message types.
		httpCall.setFuncName("enableUserText")
		httpCall.setReqParam(req)
		httpCall.setClazz(EnableUserTextResp::class.java)

		return httpCall
	}

	/**
	* channel-server广播，通知父频道频道被删除
	* 
	*/
	override fun channelDeleteBroadcastForParentChannel(): Broadcast<ChannelDeleteBroadcastForParentChannel> {
		return object : Broadcast<ChannelDeleteBroadcastForParentChannel> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<ChannelDeleteBroadcastForParentChannel>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "channelDeleteBroadcastForParentChannel")
				// Counterpart of channelCreateBroadcastForParentChannel; it casts to the delete
				// type registered for this key.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as ChannelDeleteBroadcastForParentChannel) }
                return subscription!!
            }
        }
	}

	/**
	*  上麦/拖拽上麦
	* 
	*/
	override fun dragUserToChannelUnicast(): Broadcast<DragUserToChannelUnicast> {
		return object : Broadcast<DragUserToChannelUnicast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<DragUserToChannelUnicast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "dragUserToChannelUnicast")
				// The unicast variant of the drag push. dragUserToChannelBroadcast above casts to
				// a different type.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as DragUserToChannelUnicast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：查询游客的公屏权限
	* 
	*/
	override fun getGuestTextStatus(req: GetGuestTextStatusReq, headers: Map<String, String>?): Call<GetGuestTextStatusResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetGuestTextStatusResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Query counterpart of enableGuestText and disableGuestText, which come at the end of the
		// class.
		httpCall.setFuncName("getGuestTextStatus")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetGuestTextStatusResp::class.java)

		return httpCall
	}

	/**
	*  频道：被挤下线通给频道
	* 
	*/
	override fun userKickedBroadcast(): Broadcast<UserKickedBroadcast> {
		return object : Broadcast<UserKickedBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<UserKickedBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "userKickedBroadcast")
				// The channel-wide kick notice. userKickedUnicast above is the self-directed one.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as UserKickedBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	* 获取身份列表
	* 
	*/
	override fun getRoleList(req: GetRoleListReq, headers: Map<String, String>?): Call<GetRoleListResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetRoleListResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Unlike getMyRoleList, which covers only the caller's own roles, this uses its own
		// funcName and returns GetRoleListResp.
		httpCall.setFuncName("getRoleList")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetRoleListResp::class.java)

		return httpCall
	}

	/**
	* 根据身份获取用户列表
	* 
	*/
	override fun getChannelUserByRole(req: GetChannelUserByRoleReq, headers: Map<String, String>?): Call<GetChannelUserByRoleResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetChannelUserByRoleResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Builds one Call whatever role the request names. The role value is carried only inside
		// GetChannelUserByRoleReq.
		httpCall.setFuncName("getChannelUserByRole")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetChannelUserByRoleResp::class.java)

		return httpCall
	}

	/**
	* 获取频道的子频道树
	* 
	*/
	override fun getChildrenTree(req: GetChildrenTreeReq, headers: Map<String, String>?): Call<GetChildrenTreeResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetChildrenTreeResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The whole subtree, compared with getDirectChildren, which returns one level.
		httpCall.setFuncName("getChildrenTree")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetChildrenTreeResp::class.java)

		return httpCall
	}

	/**
	*  频道：游客禁言/解除禁言
	* 
	*/
	override fun guestTextStatusBroadcast(): Broadcast<GuestTextStatusBroadcast> {
		return object : Broadcast<GuestTextStatusBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<GuestTextStatusBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "guestTextStatusBroadcast")
				// A single key whose messages carry the guest status, next to the separate enable
				// and disable guest keys.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as GuestTextStatusBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  频道：获取在线用户数量
	* 
	*/
	override fun getOnlineUserCount(req: GetOnlineUserCountReq, headers: Map<String, String>?): Call<GetOnlineUserCountResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetOnlineUserCountResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The count-only request, separate from getOnlineUserList and getTopChannelUserCount.
		httpCall.setFuncName("getOnlineUserCount")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetOnlineUserCountResp::class.java)

		return httpCall
	}

	/**
	*  频道：开启用户公屏通知
	* 
	*/
	override fun enableUserTextUnicast(): Broadcast<EnableUserTextUnicast> {
		return object : Broadcast<EnableUserTextUnicast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<EnableUserTextUnicast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "enableUserTextUnicast")
				// Casts to EnableUserTextUnicast. enableUserTextBroadcast above is keyed apart.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as EnableUserTextUnicast) }
                return subscription!!
            }
        }
	}

	/**
	* 获取频道的父频道树
	* 
	*/
	override fun getParentPath(req: GetParentPathReq, headers: Map<String, String>?): Call<GetParentPathResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<GetParentPathResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Ancestors of a channel. getChildrenTree and getDirectChildren go the other way.
		httpCall.setFuncName("getParentPath")
		httpCall.setReqParam(req)
		httpCall.setClazz(GetParentPathResp::class.java)

		return httpCall
	}

	/**
	*  频道：禁用用户公屏广播
	* 
	*/
	override fun disableUserTextBroadcast(): Broadcast<DisableUserTextBroadcast> {
		return object : Broadcast<DisableUserTextBroadcast> {
            private var subscription: ISubscription? = null
            override fun subscribe(callback: BroadcastCallback<DisableUserTextBroadcast>?): ISubscription {
                val stringIdentifer = StringIdentifier(serverName = "lpfm2Channel", funcName = "disableUserTextBroadcast")
				// Uses the last key registered in init. Adding a push means a new parser there and
				// a new method of this shape with matching strings.
				subscription = athService().subscribe(stringIdentifer) { callback?.onBroadcast(it as DisableUserTextBroadcast) }
                return subscription!!
            }
        }
	}

	/**
	*  上麦/拖拽上麦
	* 
	*/
	override fun dragUserToChannel(req: DragUserToChannelReq, headers: Map<String, String>?): Call<DragUserToChannelResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<DragUserToChannelResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// The request behind the dragUserToChannel pushes; its own funcName is dragUserToChannel.
		httpCall.setFuncName("dragUserToChannel")
		httpCall.setReqParam(req)
		httpCall.setClazz(DragUserToChannelResp::class.java)

		return httpCall
	}

	/**
	*  频道：开启游客公屏
	* 
	*/
	override fun enableGuestText(req: EnableGuestTextReq, headers: Map<String, String>?): Call<EnableGuestTextResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<EnableGuestTextResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Reverse of disableGuestText. getGuestTextStatus reads the result under a separate
		// funcName.
		httpCall.setFuncName("enableGuestText")
		httpCall.setReqParam(req)
		httpCall.setClazz(EnableGuestTextResp::class.java)

		return httpCall
	}

	/**
	*  频道：封禁用户/封禁ip
	* 
	*/
	override fun banUser(req: BanUserReq, headers: Map<String, String>?): Call<BanUserResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<BanUserResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Separate from banIpByUser, though both share server name and header handling.
		httpCall.setFuncName("banUser")
		httpCall.setReqParam(req)
		httpCall.setClazz(BanUserResp::class.java)

		return httpCall
	}

	/**
	*  频道：禁用游客公屏
	* 
	*/
	override fun disableGuestText(req: DisableGuestTextReq, headers: Map<String, String>?): Call<DisableGuestTextResp> {
		val map: MutableMap<String, String> = moduleHeaders().toMutableMap()
		headers?.let {
			map.putAll(it)
		}

		val httpCall = CallAdapter<DisableGuestTextResp>(this.athService, map)
		val defaultServerName: String = "lpfm2Channel"
		httpCall.setDefaultServerName(defaultServerName)
		httpCall.setServerName("lpfm2Channel")
		// Like every request method, this one ends by returning the adapter unstarted, with
		// headers merged at the moment it was built.
		httpCall.setFuncName("disableGuestText")
		httpCall.setReqParam(req)
		httpCall.setClazz(DisableGuestTextResp::class.java)

		return httpCall
	}


}
