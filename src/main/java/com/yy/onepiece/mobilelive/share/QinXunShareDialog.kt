/*
 * Shows a full-width share sheet pinned to the bottom, with a horizontal row of WeChat and Moments
 * targets, and sends a tapped target to a ShareSDK platform. initViews checks distributor status,
 * fills items and binds them through the adapter and ShareItemBinder, whose click callback hands
 * the item's type code back here. On a tap, shareParams is rebuilt from shareRequest, the platform
 * is chosen by type code, platformListener is attached, and shareCallback decides whether the
 * dialog shares by itself before it closes. shareTitle is read once in initViews, while
 * shareRequest, shareCallback and platformListener are read at tap time.
 */
package com.yy.onepiece.mobilelive.share

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.user.DistributorCore
import com.yy.android.MyShareContentCustomizeCallback
import com.yy.android.ShareRequest
import com.yy.android.ShareSDKModel
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers

open class QinXunShareDialog : BaseDialogFragment() {
    var shareCallback: MyShareContentCustomizeCallback? = null
    var platformListener: PlatformActionListener? = null
    var shareTitle: String? = null

    var shareRequest: ShareRequest = ShareRequest()
    /**
     * Replaced by a fresh build from shareRequest on every tap, so this default instance is never
     * shared.
     */
    var shareParams: Platform.ShareParams = Platform.ShareParams()
    /**
     * Rows given to the adapter; observeLoginState changes their flags in place and then notifies
     * the adapter.
     */
    val items = arrayListOf<ShareQinXunItem>()
    val adapter = MultiTypeAdapter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_layout_qin_xun_share, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style must be in place before onCreateDialog builds the window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Full width, content height, bottom gravity and a transparent background make the layout
        // read as a bottom sheet.
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.DialogAnimation)
            window.setGravity(Gravity.BOTTOM)
        }

        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Called before initItems, but observeOn queues the result onto the main thread, so it is
        // handled only after this method has filled items.
        observeLoginState()
        initItems()
        setupTitleClick()
        // shareTitle is read only here, so setting it after the view exists has no effect.
        requireView().findViewById<TextView>(R.id.tvTitle).text = shareTitle
        requireView().findViewById<TextView>(R.id.tvTitle).visibility = if (shareTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @SuppressLint("CheckResult")
    fun initItems(){
        // Only type codes 1 and 2 are listed, though shareToPlatform and the binder also handle 4,
        // 5 and a fallback.
        items.add(ShareQinXunItem("微信",1, false))
        items.add(ShareQinXunItem("朋友圈",2, false))

        setupShareList()
    }

    private fun setupTitleClick(){
        requireView().findViewById<ShapeRelativeLayout>(R.id.titleTip).setOnClickListener {
            NavigationUtils.openWebPageSimple(context, ApiUrls.distributionRightsUrl)
        }
    }
    
    open fun observeLoginState(){
        DistributorCore.instance.queryIsDistributor()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe {
                    // For distributors, shows the rights tip and sets the earn tag on the WeChat
                    // and Moments rows; otherwise hides the tip and leaves the flags unchanged.
                    when (it) {
                        true -> {
                            requireView().findViewById<ShapeRelativeLayout>(R.id.titleTip).visibility = View.VISIBLE
                            for(item in items){
                                if(item.type == 1 || item.type == 2){
                                    item.showEarn = true
                                }
                            }

                            adapter.notifyDataSetChanged()
                        }
                        else -> {
                            requireView().findViewById<ShapeRelativeLayout>(R.id.titleTip).visibility = View.GONE
                        }
                    }
                }
    }

    private fun setupShareList(){
        requireView().findViewById<RecyclerView>(R.id.shareList).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        val shareItemBinder = ShareItemBinder()
        shareItemBinder.itemClickListener = object : ShareItemBinder.IItemClick{
            override fun onclick(kind: Int) {
                //生成shareParams进行分享
                shareParams = ShareSDKModel.buildShareParams(shareRequest)
                shareToPlatform(kind)
            }
        }

        adapter.register(ShareQinXunItem::class.java, shareItemBinder)
        adapter.setItems(items)
        requireView().findViewById<RecyclerView>(R.id.shareList).adapter = adapter
    }

    /**
     * Maps a type code to a platform: 1 WeChat, 2 Moments, 4 QQ, 5 QZone, any other value Weibo.
     * For example, tapping the Moments row passes 2, checks that WeChat is available and picks
     * WechatMoments.
     */
    private fun shareToPlatform(type: Int){
        var platform: Platform
        when (type) {
        1 -> {//微信
                // Both WeChat targets stop with a toast when WeChat is unavailable, before any
                // platform is fetched or the dialog closes.
                if(!AppUtils.isWeChatAvailable()){
                    ToastUtil.show("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
                    return
                }

                platform = ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.Wechat)
            }

            2 ->{//朋友圈
                if(!AppUtils.isWeChatAvailable()){
                    ToastUtil.show("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
                    return
                }

                platform = ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.WechatMoments)
            }
            4 ->{
                platform = ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.QQ)
            }

            5 ->{//QQ空间
                platform = ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.QZone)
            }

            else -> {//微博
                platform = ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.Sina_Weibo)
            }
        }

        platform.setPlatformActionListener(platformListener)

        shareCallback?.let {
            // When onShare2 returns false, the dialog shares through the platform itself; when it
            // returns true, that step is skipped. The dialog is dismissed in both cases.
            if(!it.onShare2(platform, shareParams)){
                platform.share(shareParams)
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Uses commitAllowingStateLoss, so showing the dialog after the host has saved its state does
     * not throw.
     */
    override fun show(manager: FragmentManager?, tag: String?) {
        val ft: FragmentTransaction? = manager?.beginTransaction()
        ft?.add(this, tag)
        ft?.commitAllowingStateLoss()
    }
}
