/*
 * Backs a shop-editing screen: it keeps an ordered list of shop images and at most one video,
 * ending with an "add" placeholder item, and shows it through a MultiTypeAdapter. attachView must
 * run first; it binds the adapter to the view and starts the loads for user, shop, live-id and
 * seller-type data. Results from ApiResponse-style streams and from the @Observe notification
 * methods are pushed into the view. Saving uploads the non-placeholder media through
 * UploadPicAndVideoUtils and then sends the returned list to AssistantCore. It closes the activity
 * only when the response code is 0.
 */
package com.yy.onepiece.shop.presenter

import android.app.Activity
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.ApiResponse
import com.cynelix.core.assistant.bean.ShopBaseInfo
import com.cynelix.core.assistant.bean.ShopMediaInfo
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.consts.CoreError
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.AddressInfo
import com.cynelix.core.order.bean.CustomerInfo
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductCertificate
import com.cynelix.core.shop.BindPhoneAndRealNameStatus
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.cynelix.core.upload.UploadPicAndVideoUtils
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.ProfileEditErrors
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.common.util.MimeUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.common.yyp.Uint64
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.shop.ShopInfoApi
import com.yy.onepiece.shop.bean.SellerTypeInfo
import com.yy.onepiece.shop.vb.EidtShopPicVb
import com.yy.onepiece.shop.viewapi.IEditShopView
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class EditShopPresenter : BasePresenter<IEditShopView>() {

    companion object {
        private const val TAG = "EditShopPresenter"
        /**
         * Upper bound on list entries: the placeholder is appended only while the list holds fewer
         * than 8 entries, so a full list has 8 real items and no placeholder.
         */
        private const val MAX_PIC_COUNT = 8
    }

    private var userInfo: UserInfo? = null
    private var shopBaseInfo: ShopBaseInfo? = null
    private var picListAdapter = MultiTypeAdapter()
    private var picList: MutableList<ShopMediaInfo>
    /**
     * Set true when a video is inserted and false when one is removed; while true the picker is
     * opened without video choices.
     */
    private var videoSelected: Boolean = false

    /**
     * The binder's callback either opens the picker (isVideo true) or passes a non-null item to
     * appendMediaItem, which removes that item from the list.
     */
    private var picVb: EidtShopPicVb =
            EidtShopPicVb { isVideo, shopMediaInfo ->
                if (isVideo) {
                    selectVideo()
                } else if (shopMediaInfo != null) {
                    appendMediaItem(shopMediaInfo)
                }
            }

    /**
     * Starts the list with only the placeholder, so every method that strips and re-adds it finds
     * one at first.
     */
    init {
        picList = ArrayList()
        val item = ShopMediaInfo()
        item.addImg = true
        picList.add(item)
    }

    fun getPicListAdapter(): MultiTypeAdapter {
        return picListAdapter
    }

    fun appendMediaItem(item: ShopMediaInfo) {
        // removeMedia changes picList in place, so the adapter is given the same list again and
        // fully redrawn.
        removeMedia(picList, item)

        picListAdapter.setItems(picList)
        picListAdapter.notifyDataSetChanged()
    }

    fun uploadMediaAndSave() {
        // The placeholder is present whenever fewer than 8 entries exist, so a size above 1 means
        // at least one real media item; with only the placeholder nothing happens and no dialog is
        // shown.
        if (picList.size > 1) {
            view.dialogManager.showPayingDialogWithListener("保存中...", false, true, null)

            // The placeholder carries no media and is left out of the upload.
            val list = picList.filter { it.addImg.not() }

            UploadPicAndVideoUtils.processMediaList(list).`as`(bindToLifecycle()).subscribe(
                    { it ->
                        getView().dialogManager.dismissDialog()
                        // The dialog is closed before saving starts; the uploaded list is cast
                        // without a check to List<ShopMediaInfo>.
                        saveShopInfo(it as List<ShopMediaInfo>)
                    }
            ) {
                // On upload failure the dialog is closed and saveShopInfo is not called.
                getView().dialogManager.dismissDialog()
                ToastUtil.show("保存失败，请稍后重试")
            }
        }
    }

    @Observe(cls = IAssistantNotify::class)
    fun onPhoneNumChanged(phone: String) {
        getView().setPhoneNum(phone)
    }

    private fun saveShopInfo(list: List<ShopMediaInfo>) {
        AssistantCore.getInstance().saveShopInfo(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
                bindToLifecycle<ApiResponse>()
        ).subscribe({
            LogHelper.logVerbose(TAG, "saveShopInfo responseInfo:" + it)

            // Only code 0 counts as success; it finishes the hosting activity when the view's
            // context is a FragmentActivity, otherwise the screen stays open.
            if (it.code == 0) {
                ToastUtil.show("保存成功")
                if (view.context != null && view.context is FragmentActivity) {
                    (view.context as FragmentActivity).finish()
                }
            } else {
                ToastUtil.show("保存失败，请稍后重试")
                view.dialogManager.dismissDialog()
            }
        }) { error ->
            LogHelper.logVerbose(TAG, "saveShopInfo error " + error)
            ToastUtil.show("保存失败，请稍后重试")
            view.dialogManager.dismissDialog()
        }
    }

    fun selectVideo() {
        // Picks allowed = 8 minus current adapter entries plus 1 for the placeholder; e.g. 2 media
        // plus the placeholder gives 8 - 3 + 1 = 6, so the list can reach 8.
        val picksize = MAX_PIC_COUNT - picListAdapter.items.size + 1

        val pickListener = object : PhotoPickListener {
            override fun onPhotoPick(photoPaths: ArrayList<String>) {
                if (photoPaths.size > 0) {
                    // Paths are merged into a copy of picList on the io thread, and picList is
                    // replaced only on the main thread, so the adapter's list is never changed off
                    // the UI thread.
                    val listShopMediaInfo = Observable.just(photoPaths).map(Function { imagePaths ->
                        val mutableList: MutableList<ShopMediaInfo> = picList.toMutableList()
                        for (media in imagePaths) {
                            insertMediaUrl(mutableList, media)
                        }
                        mutableList
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle<MutableList<ShopMediaInfo>>())
                    listShopMediaInfo.subscribe {
                        picList = it
                        picListAdapter.setItems(picList)
                        picListAdapter.notifyDataSetChanged()
                    }
                }

            }

            override fun onPickCancel() {
            }
        }

        // Video limits: at most one video, 5000 ms minimum, 5*6*1000+1000 = 31000 ms maximum, and
        // 20*1024*1024 = 20971520 bytes maximum file size.
        val picker = PhotoPicker.builder().setSelectedLimit(picksize).setPickListener(pickListener)
                .setShowVideo(videoSelected.not())
                .setVideoLimit(1, "仅能选择一个视频")
                .setVideoMaxDuration(5 * 6 * 1000 + 1000, "仅能选取5-30秒内的视频")
                .setVideoMinDuration((5 * 1000).toLong(), "仅能选取5-30秒内的视频")
                .setVideoFileLengthLimit(20 * 1024 * 1024, "视频大小不能超过20MB")

        // The view itself must be a FragmentActivity, or this cast throws ClassCastException.
        picker.showPickerDialog(view as FragmentActivity)
    }

    fun setPicList(list: MutableList<ShopMediaInfo>) {
        picList = list
    }

    fun getPicList(): MutableList<ShopMediaInfo> {
        return picList
    }

    fun setShopBaseInfo(baseInfo: ShopBaseInfo?) {
        shopBaseInfo = baseInfo
    }

    override fun attachView(view: IEditShopView?) {
        // Must come first so getView() returns this view inside setupPicList.
        super.attachView(view)
        setupPicList()
        UserCoreImpl.getInstance().requestDetailUserInfo(AuthCoreImpl.getInstance().userId, true)

        // Only this first load fills the media list; later reloads pass false.
        loadShopInfo(true)
        loadSellerLiveId()
        loadSellerTypeInfo()
    }

    //查询绑定手机号和实名认证状态
    fun checkBindStatus() {
        ShopCore.getInstance().getBindPhoneAndRealNameStatus(AuthCoreImpl.getInstance().userId)
    }

    // 查询了账户地址信息和店铺信息
    fun queryShopInfo() {
        OrderManager.getInstance().queryShopInfo(AuthCoreImpl.getInstance().userId)
    }

    // 查询当前默认证书
    fun queryProductCertificate() {
        ProductCore.getInstance().queryProductCertificate()
    }

    @Observe(cls = IOrderNotify::class)
    fun onOrderAddressUpdated(type: Int, category: String, addressInfo: AddressInfo, sellerInfo: CustomerInfo, commission: Long, extend: Map<String, String>) {
        if (type == 1) {
            // A commission of 0 shows the fixed free-shipping text; any other value is formatted
            // as yuan.
            var deliverCostStr: String = if (commission == 0L) "全国包邮" else PriceUtils.formatYuan(commission)
            var addressInfoTemp = "${addressInfo.area + addressInfo.address}"
            view?.setAddressAndPostCost(deliverCostStr, addressInfoTemp)
        }
    }

    private fun loadSellerLiveId() {
        ShopCore.getInstance().querySellerLiveId(AuthCoreImpl.getInstance().userId).observeOn(AndroidSchedulers.mainThread()).`as`(
                bindToLifecycle<Pair<Long, Long>>()
        ).subscribe(
                { pair ->
                    val result = pair.first.toString()
                    // Only the first value of the pair is shown; the second is ignored.
                    view?.setLiveId(result)

                }
        ) { error ->
            LogHelper.logVerbose(TAG, "liveId error " + error)
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateUpdated(rc: Int, msg: String, list: List<ProductCertificate>) {
        if (list.isNotEmpty()) {
            // Picks the first certificate marked default; if none is marked the view is not
            // updated.
            val selectItem: ProductCertificate? = list.firstOrNull { it.defaultSelected }
            selectItem?.let { view?.setCertificate(it.certificateName) }
        }
    }

    fun setupPicList() {
        // The binder must be registered before items are set, or the adapter has no binder for
        // ShopMediaInfo rows.
        picListAdapter.register(ShopMediaInfo::class.java, picVb)
        picListAdapter.setItems(picList)
        getView().fillImageList(picListAdapter)
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoError(rc: Int, errorMsg: String) {
        if (rc == 0) {
            // rc 0 reloads the text fields without touching media, since filling again would
            // append the server media onto a list that already holds them.
            loadShopInfo(false)
        } else {
            val errStr = ProfileEditErrors.getErrorMessage(rc, errorMsg)
            ToastUtil.show(errStr)
        }
    }

    fun copySignature() {
        // userInfo stays null until onUserInfoUpdated delivers the current user, so this and the
        // other user-based openers do nothing before that.
        if (userInfo != null) {
            NavigationUtils.openEditSignature(getView().context, userInfo?.signature)
        }
    }

    fun loadShopInfo(isNeedFillImageList: Boolean) {
        AssistantCore.getInstance().queryShopInfo().`as`(bindToLifecycle<ShopBaseInfo>()).subscribe(
                {
                    setShopBaseInfo(it)
                    getView().setUserInstruction(it.personalExplanation ?: "")
                    getView().setPhoneNum(it.customerPhone ?: "")

                    if (isNeedFillImageList) {
                        Observable.just(it.medias).map(Function { mediaList ->
                            val mutableList2: MutableList<ShopMediaInfo> = picList.toMutableList()
                            for (media in mediaList) {
                                insertMedia(mutableList2, media)
                            }
                            mutableList2
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            picList = it
                            picListAdapter.setItems(picList)
                            picListAdapter.notifyDataSetChanged()
                        }

                    }
                }
        ) { error ->
            LogHelper.logVerbose(TAG, "queryShopInfo " + error)

        }
    }

    fun callCustomerPhone() {
        shopBaseInfo?.run {
            var phoneStr = ""

            customerPhone?.let {
                // A stored phone of "0" is treated as no phone and passed on as an empty string.
                if (it != "0") {
                    phoneStr = it
                }
            }

            NavigationUtils.openServiceCallSetting(getView().context, phoneStr)
        }
    }

    fun openUserHome() {
        view?.let {
            // The view itself must be an Activity, or this cast throws ClassCastException.
            NavigationUtils.openCertifyFromActivity(it as Activity, AuthCoreImpl.getInstance().userId)
        }
    }

    fun openHelpPage() {
        view?.let {
            NavigationUtils.openCertificate(it.context)
        }
    }

    fun openRealNameCertPage() {
        view?.let {
            NavigationUtils.openWebPageSimple(it.context, ApiUrls.shopExaminedHomeUrl)
        }
    }

    fun openAccountPage() {
        view?.let {
            NavigationUtils.openEditAddressType3(it.context)
        }
    }

    fun openShopSettings() {
        view?.let {
            NavigationUtils.openDepositManage(it.context)
        }
    }

    fun openAvatar() {
        val info = userInfo
        if (info != null) {
            NavigationUtils.openUploadPortrait(view.context, info.fixIconUrl_640_640, info.iconIndex)
        }
    }

    fun openIntroduction() {
        shopBaseInfo?.let {
            NavigationUtils.openEditUserDescribe(
                    view.context,
                    it.personalExplanation, false
            )
        }
    }

    fun openNickname() {
        if (userInfo != null) {
            NavigationUtils.openEditNickname(getView().context, userInfo?.nickName)
        }
    }

    // Removes the item and keeps the trailing "add" placeholder while below the limit
    fun removeMedia(picList: MutableList<ShopMediaInfo>, info: ShopMediaInfo) {
        // The placeholder is taken out first so it can be re-added at the end after the removal.
        val item = picList.firstOrNull { it.addImg }
        item?.let {
            picList.remove(item)
        }
        // Removing a video clears the flag, so the picker shows videos again.
        if (info.isVideo()) {
            videoSelected = false
        }
        picList.remove(info)

        // E.g. 8 full entries: removing one leaves 7, 7 < 8, so a placeholder is added and the
        // list holds 8 entries again.
        if (picList.size < MAX_PIC_COUNT) {
            val item = ShopMediaInfo()
            item.addImg = true
            picList.add(item)
        }
    }

    // Videos go to the front, images to the end; the "add" placeholder stays last
    fun insertMedia(picList: MutableList<ShopMediaInfo>, tmpInfo: ShopMediaInfo) {
        val item = picList.firstOrNull { it.addImg }
        item?.let {
            picList.remove(item)
        }

        // A video goes to index 0 and each image to the end; with the placeholder removed first,
        // images stay ahead of the re-added placeholder.
        if (tmpInfo.isVideo()) {
            videoSelected = true
            picList.add(0, tmpInfo)
        } else {
            picList.add(tmpInfo)
        }

        // E.g. 7 media with no placeholder after removal: adding one gives 8, which is not below
        // 8, so no placeholder is added and the list is full.
        if (picList.size < MAX_PIC_COUNT) {
            val item = ShopMediaInfo()
            item.addImg = true
            picList.add(item)
        }
    }

    fun insertMediaUrl(picList: MutableList<ShopMediaInfo>, tempUrl: String) {
        val item = picList.firstOrNull { it.addImg }
        item?.let {
            picList.remove(item)
        }

        // The media kind comes only from MimeUtils.isVideo on the path; that choice sets mediaType
        // and decides whether the entry goes first or last.
        var isVideo = MimeUtils.isVideo(tempUrl)
        if (isVideo) {
            videoSelected = true
        }
        val shopMediaInfo = ShopMediaInfo()
        // Items made from picked local paths are tagged with albumType "seller".
        shopMediaInfo.albumType = "seller"
        shopMediaInfo.url = tempUrl
        shopMediaInfo.mediaType = if (isVideo) "video" else "image"

        if (isVideo) {
            picList.add(0, shopMediaInfo)
        } else {
            picList.add(shopMediaInfo)
        }

        if (picList.size < MAX_PIC_COUNT) {
            val item = ShopMediaInfo()
            item.addImg = true
            picList.add(item)
        }
    }


    @Observe(cls = IUserNotify::class)
    fun onUserInfoUpdated(userId: Long, userInfo: UserInfo?, isPartOfProperties: Boolean, error: CoreError?) {
        // Updates for other users, failed updates, or a null user are ignored.
        if (error == null && userInfo != null && userId == AuthCoreImpl.getInstance().userId) {
            this.userInfo = userInfo
            view?.setYYiD(userInfo.yyId.toString())
            getView().setUserInfo(userInfo)
        }
    }

    @Observe(cls = IShopNotify::class)
    fun onUserShopChanged(statusMap: Map<Uint64, BindPhoneAndRealNameStatus>?) {
        if (statusMap != null) {

            for (userId in statusMap.keys) {
                // Keys are Uint64, so each is compared through longValue() with the signed user
                // id.
                if (userId.longValue() == AuthCoreImpl.getInstance().userId) {

                    val status = statusMap[userId]

                    // Only a true status shows the real-name mark; nothing here ever hides it.
                    if (status != null && status.realNameStatus) {
                        view?.showUserRealName()
                    }
                }
            }
        }
    }


    private fun loadSellerTypeInfo() {

        ShopInfoApi.createApi().querySellerType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
                bindToLifecycle<SellerTypeInfo>()
        ).subscribe(
                { info ->

                    val type = info.data

                    if (type != null) {
                        val typeInt = type
                        // Types 1 and 3 show both entrances, type 2 shows only the subject
                        // entrance, and any other value or null shows neither.
                        if (typeInt == 1 || typeInt == 3) {
                            view?.showQualificationInfoEntrance()
                        }

                        if (typeInt == 1 || typeInt == 2 || typeInt == 3) {
                            view?.showSubjectInfoEntrance()
                        }
                    }

                }, RxUtils.errorConsumer()

        )
    }

    fun openQualificationInfo() {
        // A null view or context skips navigation.
        view?.context?.let { NavigationUtils.openWebPageSimple(it, ApiUrls.applySellerQualificationUrl) }
    }

    fun openSubjectInfo() {
        view?.context?.let { NavigationUtils.openWebPageSimple(it, ApiUrls.applySellerOperatingBodyUrl) }
    }

}
