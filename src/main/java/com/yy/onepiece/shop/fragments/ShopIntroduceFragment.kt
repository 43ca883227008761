/*
 * Builds a shop's introduction page for the uid passed in the fragment arguments: a description
 * text, up to four seller cover media in a horizontal list, a certificate row, enterprise and
 * commodity license rows, a customer phone row, and VIP and certificate sections. initViews starts
 * every request. Two Rx requests bound to the lifecycle fill views directly from their results,
 * while three core calls return nothing used here, and the fragment instead reacts to the @Observe
 * callbacks for IVipNotify, IProductNotify and IShopNotify. The shop info fetch stores baseInfo
 * and the IShopNotify callback stores shopStatus. updateCertificateView reads both and runs from
 * either path, so the certificate row reflects whichever has arrived. Every view update goes
 * through requireView, so these methods only work while the view exists.
 */
package com.yy.onepiece.shop.fragments

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.PrefixedValue
import com.cynelix.core.assistant.bean.ShopBaseInfo
import com.cynelix.core.assistant.bean.ShopMediaInfo
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductCertificate
import com.cynelix.core.shop.BindPhoneAndRealNameStatus
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.cynelix.core.vip.IVipNotify
import com.cynelix.core.vip.VipCore
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.common.util.SizeUtils
import com.yy.common.yyp.Uint64
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.personalcenter.view.CommonSettingItemView
import com.yy.onepiece.shop.ShopInfoApi
import com.yy.onepiece.shop.bean.ShopSubjectInfo
import com.yy.onepiece.shop.vb.ShopDetailPicVb
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import io.reactivex.functions.Consumer
import org.jetbrains.anko.sdk19.coroutines.onClick

class ShopIntroduceFragment : BaseFragment() {
    companion object

    /**
     * Stays 0 when the arguments carry no "uid". Every query uses it, and onShopInfoChanged
     * matches map keys against it.
     */
    private var uid: Long = 0
    /**
     * Set only by the queryShopInfo subscriber. Until then it is null, so fillViews and
     * updateCertificateView do nothing.
     */
    private var baseInfo: ShopBaseInfo? = null
    /**
     * Null until onShopInfoChanged gets an entry for this uid. While it is null, the certificate
     * row never shows the real-name text.
     */
    private var shopStatus: BindPhoneAndRealNameStatus?= null
    /**
     * Assigned only in initRecyclerView, so reading it before the first fillViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: MultiTypeAdapter
    private lateinit var shopDetailPicVb: ShopDetailPicVb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            uid = getLong("uid", 0)
        }

        // Starts with an empty list. initRecyclerView later puts the full cover list into it,
        // while the adapter receives at most four items.
        shopDetailPicVb = ShopDetailPicVb(arrayListOf())
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_shop_introduce, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)

        VipCore.getInstance().queryStarRecommend(uid)
        ProductCore.getInstance().getDefaultCertificate(uid)
        ShopCore.getInstance().getBindPhoneAndRealNameStatus(uid)

        // The subscriber stores the result before calling fillViews, because fillViews and
        // updateCertificateView read baseInfo rather than taking it as a parameter.
        AssistantCore.getInstance().queryShopInfo(uid)
            .`as`(bindToLifecycle())
            .subscribe(Consumer<ShopBaseInfo> { baseInfo ->
                this.baseInfo = baseInfo
                fillViews()
            }, RxUtils.errorConsumer())

        requireView().findViewById<RelativeLayout>(R.id.rlVipLayout).onClick {
            StatisticReporter.reportEvent0801Two("23")
            PopupWebViewUtils.openVipPage(activity, uid)
        }

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which the view changes in the subscriber need.
        ShopInfoApi.createApi()
            .querySubjectInfo(uid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer<ShopSubjectInfo> { info ->
                info.data?.let {
                    // Seller types 1 and 3 show the enterprise row with the comma-separated
                    // license pictures, so "a,b" becomes two previews. The commodity license row
                    // appears only when certificationPic is not empty. Type 2 shows the
                    // description container, and any other type leaves all three hidden.
                    if (it.sellerType == 1 || it.sellerType == 3) {//营业执照  企业认证
                        showEnterpriseCertification(ArrayList(it.bizLicPic.split(",")))
                        if (it.certificationPic.isNotEmpty()) {//商品许可证
                            showCommodityLicense(ArrayList(it.certificationPic.split(",")))
                        }
                    } else if (it.sellerType == 2) {
                        showDescContainer()
                    }
                }
            }, RxUtils.errorConsumer())
    }

    private fun showDescContainer() {
        requireView().findViewById<LinearLayout>(R.id.desc_container).visibility = View.VISIBLE
    }

    private fun showEnterpriseCertification(list: ArrayList<String>) {
        requireView().findViewById<CommonSettingItemView>(R.id.enterpriseCertification).apply {
            setRightTextAndColor("已通过企业认证", Color.parseColor("#737373"))
            this.visibility = View.VISIBLE

            // Every click opens the preview at the first picture of the list captured when the row
            // was shown.
            onClick {
                this@ShopIntroduceFragment.context?.run {
                    PhotoPreviewActivity.previewPhotos(this, list, 0)
                }
            }
        }
    }

    private fun showCommodityLicense(list: ArrayList<String>) {
        requireView().findViewById<CommonSettingItemView>(R.id.commodityLicense).apply {
            this.visibility = View.VISIBLE
            onClick {
                this@ShopIntroduceFragment.context?.run {
                    PhotoPreviewActivity.previewPhotos(this, list, 0)
                }
            }
        }
    }

    /**
     * Does nothing until baseInfo is set. When it runs, it refreshes the certificate row, the
     * description, the cover list and the phone row from that one object.
     */
    fun fillViews() {
        baseInfo?.let { info ->
            updateCertificateView()

            val picList = mutableListOf<ShopMediaInfo>()
            info.medias.forEach {
                // Only seller cover media are kept, and videos are inserted at index 0 so they
                // come first. For example, [img1, vid, img2] becomes [vid, img1, img2]. Two videos
                // v1 then v2 end up as [v2, v1], the reverse of their input order.
                if (it.isSellerCover()) {
                    if (it.isVideo())
                        picList.add(0, it)
                    else
                        picList.add(it)
                }
            }
            requireView().findViewById<TextView>(R.id.tvShopDescribe).apply {
                // The text view is gone for both a null and an empty explanation.
                this.visibility = if (TextUtils.isEmpty(info.personalExplanation)) View.GONE else View.VISIBLE
                text = info.personalExplanation
            }
            initRecyclerView(picList)

            // The phone row is set up only when a phone number exists. Otherwise it keeps whatever
            // the layout defines.
            if (!info.customerPhone.isNullOrEmpty()) {
                requireView().findViewById<CommonSettingItemView>(R.id.serviceCallView).apply {
                    setRightText("")
                    setRightIcon(R.drawable.ic_telephone)
                    onClick {
                        StatisticReporter.reportEvent0801Two("22")
                        // The same toFullString value is used for the dialog text and for dialing.
                        // No dialog appears if that value is empty.
                        PrefixedValue(info.customerPhone ?: "").run {
                            if (toFullString().isNotEmpty()) {
                                dialogManager.showOkCancelTwoButtonDialog("电话联系商家\n" + toFullString(), "呼叫", "取消",
                                        object : DialogManager.OkCancelDialogListener {
                                            override fun onOk() {
                                                // Dialing happens only after every CALL_PHONE
                                                // permission is granted. Cancelling the dialog does
                                                // nothing.
                                                PermissionUtils.requestPermissions(this@ShopIntroduceFragment,
                                                        PermissionUtils.CALL_PHONE_PERMISSIONS, object : PermissionUtils.PermissionCallback() {
                                                    override fun onAllGranted() {
                                                        NavigationUtils.dialPhone(this@ShopIntroduceFragment.context, toFullString())
                                                    }
                                                })
                                            }

                                            override fun cancel() {

                                            }

                                        }, true)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateCertificateView() {
        baseInfo?.let { info ->
            val certificatePicList = mutableListOf<ShopMediaInfo>()
            info.medias.forEach {
                if (it.isCertificate()) certificatePicList.add(it)
            }

            // Only media marked as certificates are counted, so num is 0 when the shop has none.
            val num = certificatePicList.size
            val status = shopStatus
            requireView().findViewById<CommonSettingItemView>(R.id.picView).apply {
                // Real-name status wins. Without it, the text is cleared only when certificates
                // exist, and otherwise the layout's text stays. The arrow icon follows num alone.
                if (status != null && status.realNameStatus) {
                    setRightTextAndColor("已通过实名认证", Color.parseColor("#737373"))
                } else if (num > 0) {
                    setRightText("")
                }

                setRightIconVisible(num > 0)

                if (num > 0) {
                    // The click handler is attached only when certificates exist, so a row with
                    // none stays inert.
                    onClick {
                        StatisticReporter.reportEvent0801Two("21")
                        val picList = arrayListOf<String>().apply {
                            certificatePicList.forEach {
                                // Videos are skipped. If every certificate is a video, the click
                                // still reports the event but opens no page.
                                if (!it.isVideo()) add(it.url)
                            }
                        }
                        if (picList.size > 0) {
                            NavigationUtils.openCommonPicList(activity, "商家证照", "商家资质信息公示", picList, true)
                        }
                    }
                }
            }
        }
    }

    private fun initRecyclerView(list: MutableList<ShopMediaInfo>) {
        // Called from every fillViews run, so the adapter and its items are rebuilt from the given
        // list each time.
        val mRecyclerView: RecyclerView = requireView().findViewById(R.id.picRecyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                when {
                    // The first item gets 10dp on the left, the last item 5dp left and 10dp right,
                    // and the rest 5dp left. A single item matches the first branch, so it gets
                    // only the 10dp left offset.
                    position == 0 -> outRect.set(SizeUtils.dpToPx(10f), 0, 0, 0)
                    position + 1 == (parent.adapter?.itemCount ?: 0) -> outRect.set(SizeUtils.dpToPx(5f), 0, SizeUtils.dpToPx(10f), 0)
                    else -> outRect.set(SizeUtils.dpToPx(5f), 0, 0, 0)
                }
            }
        })

        mAdapter = MultiTypeAdapter()
        mAdapter.register(ShopMediaInfo::class.java, shopDetailPicVb)

        mRecyclerView.adapter = mAdapter

        val pics = mutableListOf<ShopMediaInfo>().apply {
            addAll(list)
        }
        // The binder keeps the whole list, for example six items, while the adapter gets only the
        // first four.
        shopDetailPicVb.picList.clear()
        shopDetailPicVb.picList.addAll(pics)

        // 只显示前4张图片
        while (pics.size > 4)
            pics.removeAt(pics.size - 1)

        // The list is hidden when the shop has no seller cover media.
        mRecyclerView.visibility = if (pics.size > 0) View.VISIBLE else View.GONE
        mAdapter.setItems(pics)
        mAdapter.notifyDataSetChanged()
    }

    @Observe(cls = IVipNotify::class)
    fun onVipChanged(isVip: Boolean) {
        // The service view is only ever shown here and is never hidden. The VIP layout, by
        // contrast, is toggled both ways.
        if (isVip) {
            requireView().findViewById<CommonSettingItemView>(R.id.shopServiceView).visibility = View.VISIBLE
        }

        requireView().findViewById<RelativeLayout>(R.id.rlVipLayout).visibility = if (isVip) View.VISIBLE else View.GONE
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateChanged(num: Int, msg: String, certificate: ProductCertificate) {
        // Any certificate type other than 1 reveals both the service view and the certificate
        // layout. Nothing here hides them again.
        if (certificate.type != 1) {
            requireView().findViewById<CommonSettingItemView>(R.id.shopServiceView).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlCertificateLayout).visibility = View.VISIBLE
        }
    }

    @Observe(cls = IShopNotify::class)
    fun onShopInfoChanged(infoMap: Map<Uint64, BindPhoneAndRealNameStatus>) {
        LogHelper.logVerbose("ShopPagerPopupComponent", "getBindPhoneAndRealNameStatusRep: $infoMap")
        infoMap.forEach {
            val uid = it.key
            val status = it.value
            // Only the entry whose key equals this fragment's uid is used. If baseInfo has not
            // arrived yet, updateCertificateView does nothing, and the stored status is applied
            // when fillViews later runs.
            if (uid.toLong() == this.uid) {
                this.shopStatus = status
                updateCertificateView()
            }
        }
    }

    /**
     * Only defers to the base class and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
