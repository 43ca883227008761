/*
 * Implements IVendorCore by building a protocol request for each call and sending it through the
 * main ent core. Matching responses come back as IVendorCoreNotify callbacks. The lazy
 * getVendorCore creates the single instance, and its init block sets up VendorProtocol and
 * registers the object with NotificationCenter so incoming protocols reach onEntClientProtocol.
 * That handler filters by the protocol's max type: type 9001 responses are matched by class, and
 * type 7821 carries only the white-list answer. Nothing pairs a response with its request except
 * the response class.
 */
package com.cynelix.core.vendor

import com.cynelix.core.yyp.ProtocolInfoResolver
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.error.EntError
import com.cynelix.core.yyp.ent.EntCoreManager
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.Observe

class VendorCore : IVendorCore {

    companion object {
        private var tag: String = "VendorCore"
        /**
         * Lazy's default synchronized mode builds only one instance, even if several threads make
         * the first call at once.
         */
        private val instanceLazy = lazy { VendorCore() }
        fun getVendorCore(): IVendorCore = instanceLazy.value
    }

    /**
     * Local only: QueryStoreRes.isInit is forwarded to observers but never stored here.
     */
    private var isInitProfile = true
    /**
     * Observers are registered only once getVendorCore has first been called; nothing here removes
     * the registration.
     */
    init {
        VendorProtocol.init()
        NotificationCenter.addObserver(this@VendorCore)
    }

    /**
     * Receives every protocol the ent client dispatches, not only vendor ones, which is why the
     * max type is checked before any class match.
     */
    @Observe(cls = IEntClient::class)
    fun onEntClientProtocol(res: IEntProtocol) {
        // A class with max type 9001 that matches no branch below falls through the when without
        // any callback.
        if (ProtocolInfoResolver.getMaxType(res::class.java) == 9001) {
            LogHelper.logVerbose(tag, "onReceice entProtocol:" + res)
            when (res) {
                is VendorProtocol.UpdateShopInfoRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onUpdateShopInfo(res.result.toInt(), res.msg)
                }

                is VendorProtocol.QueryStoreRes -> {
                    // The presenter map is passed through as received; nothing here reads isInit
                    // or the map.
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onQueryStoreInfo(res.result.toInt(), res.msg, res.isInit, res.presenter)
                }

                is VendorProtocol.AddPresentSegmentRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onAddPresentSegment(res.result.toInt(), res.msg)
                }

                is VendorProtocol.QueryPresentSegmentRes -> {
                    // result is narrowed with toInt and total widened with toLong to fit the
                    // callback's parameter types.
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onQueryLivePeriod(res.result.toInt(), res.msg, res.presentSegment, res.hasNextPage, res.total.toLong())
                }

                is VendorProtocol.DeletePresentSegmentRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onDeletePresentSegment(res.result.toInt(), res.msg)
                }

                is VendorProtocol.QueryCurrentActualPresentVendorRes -> {
                    // vendorId is converted with toLong, so the callback gets a plain Long.
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onQueryCurrentVendor(res.result.toInt(), res.msg, res.vendorId.toLong(), res.nickName, res.avatar)
                }

                is VendorProtocol.QueryPresentingSegmentsRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onQueryLiveRoomVendorSegments(res.result.toInt(), res.msg, res.presentSegment, res.hasNextPage, res.total.toLong())
                }

                is VendorProtocol.UpdatePresentSegmentRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onUpdatePresentSegment(res.result.toInt(), res.msg)
                }

                is VendorProtocol.QueryVendorInfoRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onQueryVendorInfo(res.result.toInt(), res.msg, res.vendor, res.extend)
                }

                is VendorProtocol.CancelAppointmentRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onCancelAppointment(res.result.toInt(), res.msg)
                }

                is VendorProtocol.QueryExistTimeRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onQueryExistTime(res.result.toInt(), res.msg, res.record, res.nowTime)
                }

                is VendorProtocol.ConfirmVendorRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onSellerConfirmVendor(res.result.toInt(), res.msg)
                }

                is VendorProtocol.EndCurrentPresentRes -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onEndCurrentPresent(res.result.toInt(), res.msg)
                }

                is VendorProtocol.NotifyCurrentVendorChanged -> {
                    // This is a server push with no request behind it and it carries no data; an
                    // observer that needs the new vendor has to call queryCurrentVendor.
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onNotifyCurrentVendorChanged()
                }

                is VendorProtocol.NotifyShowToast -> {
                    NotificationCenter.getObserver(IVendorCoreNotify::class.java).onNotifyShowToast(res.desc)
                }
            }
        } else if (ProtocolInfoResolver.getMaxType(res::class.java) == 7821) {
            if (res is VendorProtocol.VendorWhiteListQueryRes) {
                LogHelper.logVerbose(tag, "onReceice entProtocol:" + res)
                NotificationCenter.getObserver(IVendorCoreNotify::class.java).onCheckIsInVendorWhiteList(res.result.toInt(), res.msg, res.checkInWhiteList)
            }
        }
    }

    /**
     * Only a failed QueryPresentingSegmentsReq produces a callback. Other failed requests reach no
     * observer, so their callers get no answer.
     */
    @Observe(cls = IEntClient::class)
    fun onEntClientError(entProtocol: IEntProtocol, entError: EntError) {
        if (entProtocol is VendorProtocol.QueryPresentingSegmentsReq) {
            // Reports the failure as result 1, with an empty message, an empty list, no next page
            // and total 0. The success callback is reused for both outcomes.
            NotificationCenter.getObserver(IVendorCoreNotify::class.java).onQueryLiveRoomVendorSegments(1, "", arrayListOf(), false, 0)
        }
    }

    /**
     * 商铺基本信息修改
     */
    override fun updateShopInfo(shopName: String, mainCategory: Long, accountingPeriod: Int, rate: Long,
                                addrProvince: String, addrCity: String, addrDistrict: String, addrDesc: String,
                                phone: String, presenterDesc: String, isShowRate: Boolean) {
        val req = VendorProtocol.UpdateShopInfoReq().apply {
            this.shopName = shopName
            this.mainCategory = Uint64(mainCategory)
            this.accountingPeriod = Uint32(accountingPeriod)
            this.rate = Uint64(rate)
            this.addrProvince = addrProvince
            this.addrCity = addrCity
            this.addrDistrict = addrDistrict
            this.addrDesc = addrDesc
            this.phone = phone
            this.presenterDesc = presenterDesc
        }

        // Derives the status sent to the server. When isShowRate is false the status is 1 whatever
        // the rate. When it is true, rate 0 gives 0 and any other rate gives 2, so rate 5 shown
        // sends "2".
        var rateStatus = 0
        if (!isShowRate) {
            rateStatus = 1
        }else{
            if (rate == 0L) {
                rateStatus = 0
            }else{
                rateStatus = 2
            }
        }
        // isShowRate itself is not sent; the server sees only this derived status in extend, next
        // to rate.
        req.extend.put("rateStatus",rateStatus.toString())

        LogHelper.logVerbose(tag, "updateShopInfo req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 查询个人店铺信息
     */
    override fun queryStoreInfo() {
        // Takes no parameters; the response arrives as onQueryStoreInfo.
        val req = VendorProtocol.QueryStoreReq()
        LogHelper.logVerbose(tag, "queryShopInfo req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 添加档期
     */
    override fun addPresentSegment(firstDay: String, startTime: String, endTime: String,
                                   maxAppointment: Int, repeat: Boolean, openAppointment: Boolean, requestDesc: String) {
        val req = VendorProtocol.AddPresentSegmentReq().apply {
            this.firstDay = firstDay
            // startTime is written into the request's day field, while firstDay has its own field.
            this.day = startTime
            this.endTime = endTime
            this.maxAppointment = Uint32(maxAppointment)
            // Booleans are sent as numbers here: repeat becomes 1 or 0.
            this.repeatTime = Uint32(if (repeat) 1 else 0)
            // Here openAppointment is set as a Boolean, while updatePresentSegment sends the same
            // value as Uint32 1 or 0.
            this.openAppointment = openAppointment
            this.requestDesc = requestDesc
        }
        LogHelper.logVerbose(tag, "addPresentSegment req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 查询档期信息
     */
    override fun queryLivePeriod(day: Long, pageNum: Int, pageSize: Int) {
        val req = VendorProtocol.QueryPresentSegmentReq().apply {
            // The day is sent as the decimal string of the Long, so a value of 20 goes out as
            // "20".
            this.day = day.toString()
            this.pageNum = Uint32(pageNum)
            this.pageSize = Uint32(pageSize)
        }
        LogHelper.logVerbose(tag, "queryLivePeriod req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 删除档期
     */
    override fun deletePresentSegment(presentSegmentId: Long) {
        val req = VendorProtocol.DeletePresentSegmentReq().apply {
            // The Long id is wrapped in Uint64 to match the protocol's unsigned field.
            this.presentSegmentId = Uint64(presentSegmentId)
        }
        LogHelper.logVerbose(tag, "deletePresentSegment req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 更新档期
     */
    override fun updatePresentSegment(presentSegmentId: Long, day: String, startTime: String, endTime: String,
                                      maxAppointment: Int, openAppointment: Boolean, requestDesc: String) {
        val req = VendorProtocol.UpdatePresentSegmentReq().apply {
            this.presentSegmentId = Uint64(presentSegmentId)
            // The day parameter goes into the request's startDay field.
            this.startDay = day
            this.startTime = startTime
            this.endTime = endTime
            this.maxAppointment = Uint32(maxAppointment)
            // Here openAppointment is encoded as 1 or 0.
            this.openAppointment = Uint32(if (openAppointment) 1 else 0)
            this.requestDesc = requestDesc
        }
        LogHelper.logVerbose(tag, "updatePresentSegment req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 获取直播间正在直播的商家
     */
    override fun queryCurrentVendor() {
        // The response arrives as onQueryCurrentVendor with the vendor id, nickname and avatar.
        val req = VendorProtocol.QueryCurrentActualPresentVendorReq()
        LogHelper.logVerbose(tag, "queryCurrentVendor req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 获取直播间商家当前档期
     */
    override fun queryLiveRoomVendorSegments(pageNum: Int, pageSize: Int) {
        // If this request fails, onEntClientError reports it with result 1, unlike every other
        // request.
        val req = VendorProtocol.QueryPresentingSegmentsReq().apply {
            this.pageNum = Uint32(pageNum)
            this.pageSize = Uint32(pageSize)
        }
        LogHelper.logVerbose(tag, "queryLiveRoomVendorSegments req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 查询商家信息
     */
    override fun queryVendorInfo(appointmentId: Long) {
        val req = VendorProtocol.QueryVendorInfoReq().apply {
            // The appointmentId argument is sent in the request's vendorId field.
            this.vendorId = Uint64(appointmentId)
        }
        LogHelper.logVerbose(tag, "queryVendorInfo req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 取消预约
     */
    override fun cancelAppointment(appointmentId: Long, remark: String) {
        val req = VendorProtocol.CancelAppointmentReq().apply {
            this.appointmentId = Uint64(appointmentId)
            // The remark has no dedicated field; it travels in the extend map under the key
            // "remark".
            extend.put("remark", remark)
        }
        LogHelper.logVerbose(tag, "cancelAppointment req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 检查是否在商家白名单中
     */
    override fun checkIsInVendorWhiteList(sellerId: Long) {
        val req = VendorProtocol.VendorWhiteListQueryReq().apply {
            // The response has max type 7821, so it is handled by the separate branch in
            // onEntClientProtocol.
            this.sellerId = Uint64(sellerId)
        }
        LogHelper.logVerbose(tag, "checkIsInVendorWhiteList req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 查询本周已存在档期
     */
    override fun queryExistTime(startDay: String) {
        val req = VendorProtocol.QueryExistTimeReq().apply {
            // The date string is passed as given; the response returns records plus the server's
            // nowTime.
            this.startDay = startDay
        }
        LogHelper.logVerbose(tag, "queryExistTime req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 商家ID确认
     */
    override fun sellerConfirmVendor(appointmentId: Long) {
        val req = VendorProtocol.ConfirmVendorReq().apply {
            // The response arrives as onSellerConfirmVendor with only a result and a message.
            this.appointmentId = Uint64(appointmentId)
        }
        LogHelper.logVerbose(tag, "sellerConfirmVendor req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    /**
     * 提前下播
     */
    override fun endCurrentPresent(appointmentId: Long) {
        val req = VendorProtocol.EndCurrentPresentReq().apply {
            // The appointmentId argument is sent in the request's presentSegmentId field.
            this.presentSegmentId = Uint64(appointmentId)
        }
        LogHelper.logVerbose(tag, "endCurrentPresent req:$req")
        EntCoreManager.getMainEntCore().send(req)
    }

    override fun getIsInitProfile(): Boolean {
        return isInitProfile
    }

    override fun setIsInitProfile(isInit: Boolean) {
        isInitProfile = isInit
    }
}
