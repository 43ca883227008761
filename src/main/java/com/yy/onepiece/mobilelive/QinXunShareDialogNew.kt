/*
 * Shows a bottom-anchored, full-width share sheet with two share targets; a tap maps the item's
 * kind to a ShareSDK platform, then shares and dismisses the dialog. Share data comes from an
 * OnepieceShareImpl seeded from the fragment arguments and fetched through prepareShareInfo. The
 * fetch runs once when the views are built and again on tap if the first attempt did not succeed.
 * infoLoaded is the state shared between those two paths. A separate distributor query toggles the
 * tip banner and the earning badges on the items.
 */
package com.yy.onepiece.mobilelive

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.cynelix.core.consts.ApiUrls
import com.yy.android.MyShareContentCustomizeCallback
import com.yy.android.ShareSDKModel
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout
import com.yy.common.util.AppUtils
import com.yy.common.util.NetworkUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.mobilelive.share.OnepieceShareImpl
import com.yy.onepiece.mobilelive.share.ShareItemBinder
import com.yy.onepiece.mobilelive.share.ShareQinXunItem
import com.yy.onepiece.utils.NavigationUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import com.cynelix.core.user.DistributorCore

class QinXunShareDialogNew : BaseDialogFragment() {
    /**
     * The same list is handed to adapter.setItems, so changing showEarn on an element and calling
     * notifyDataSetChanged updates the rows.
     */
    private val shareItems = ArrayList<ShareQinXunItem>()
    val adapter: MultiTypeAdapter = MultiTypeAdapter()
    val shareRepository = OnepieceShareImpl()
    private var shareTitle: String? = null
    private var platformListener: PlatformActionListener? = null
    private var shareCallback: MyShareContentCustomizeCallback? = null
    /**
     * Written by the initial fetch and by the retry in shareTo; while false, a tap fetches again
     * before sharing.
     */
    var infoLoaded = false

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; width, height and gravity are set on the window in
        // onCreateDialog.
        return inflater?.inflate(R.layout.dialog_layout_qin_xun_share, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window spans the full width, wraps its height and sits at the bottom, with a
        // transparent background and the DialogAnimation style.
        val window = dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.DialogAnimation)
            window.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun initViews(views: View?, savedInstanceState: Bundle?) {
        super.initViews(views, savedInstanceState)
        // The repository is seeded from the "SHARE_INFO" argument before initShareItems calls
        // prepareShareInfo.
        shareRepository.setShareInfo(arguments?.getParcelable("SHARE_INFO"))
        // The listener is built before any share can start, so shareTo never attaches a null
        // listener; only onComplete reaches the repository, while cancel and error are just
        // logged.
        platformListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                LogHelper.logVerbose("QinXunShareDialogNew", "onComplete() called with: platform = [$platform], p1 = [$p1], p2 = [$p2]")
                shareRepository.onShareComplete(platform)
            }

            override fun onCancel(platform: Platform?, p1: Int) {
                LogHelper.logVerbose("QinXunShareDialogNew", "onCancel() called with: platform = [$platform], p1 = [$p1]")

            }

            override fun onError(platform: Platform?, p1: Int, p2: Throwable?) {
                LogHelper.logError("QinXunShareDialogNew", "onError: ", p2)

            }
        }
        observeShareStatus()
        initShareItems()
        bindTitleTipClick()
        requireView().findViewById<TextView>(R.id.tvTitle).setText(shareTitle)
        // The title is hidden when shareTitle is null or empty.
        requireView().findViewById<TextView>(R.id.tvTitle).visibility = if (shareTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }


    @SuppressLint("CheckResult")
    fun initShareItems() {
        shareItems.add(ShareQinXunItem("微信", 1, false))
        shareItems.add(ShareQinXunItem("朋友圈", 2, false))
        setupShareList()
        shareRepository.prepareShareInfo()
                .subscribe(Consumer {
                    infoLoaded = it
                }, Consumer {
                    infoLoaded = false
                })
    }

    private fun bindTitleTipClick() {
        requireView().findViewById<ShapeRelativeLayout>(R.id.titleTip).setOnClickListener {
            // A tap on the tip banner opens ApiUrls.distributionRightsUrl.
            NavigationUtils.openWebPageSimple(context, ApiUrls.distributionRightsUrl)
        }
    }

    private fun observeShareStatus() {
        // The subscription is tied to the fragment lifecycle through bindToLifecycle, and results
        // are delivered on the main thread, where the views and adapter are touched.
        DistributorCore.instance.queryIsDistributor()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<Boolean>())
                .subscribe {
                    if (it) {
                        requireView().findViewById<ShapeRelativeLayout>(R.id.titleTip).visibility = View.VISIBLE
                        // WeChat and WeChat Moments items show the earning hint
                        shareItems.forEach {
                            if (it.type == 1 || it.type == 2) {
                                it.showEarn = true
                            }
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        requireView().findViewById<ShapeRelativeLayout>(R.id.titleTip).visibility = View.GONE
                    }
                }
    }

    private fun setupShareList() {
        requireView().findViewById<RecyclerView>(R.id.shareList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The binder passes the tapped item's kind straight to shareTo.
        adapter.register(ShareQinXunItem::class.java, ShareItemBinder().apply {
            itemClickListener = (object : ShareItemBinder.IItemClick {
                override fun onclick(kind: Int) {
                    shareTo(kind)
                }
            })
        })
        adapter.setItems(shareItems)
        requireView().findViewById<RecyclerView>(R.id.shareList).adapter = adapter
    }

    private fun shareTo(i: Int) {
        // Kind 1 maps to WeChat and 2 to WeChat Moments; both return early with a toast if WeChat
        // is not installed. Kind 4 maps to QQ, 5 to QZone, and any other value to Sina Weibo.
        // context must be an Activity for these casts.
        val platform: Platform = when (i) {
            1 -> {
                if (!AppUtils.isWeChatInstalled()) {
                    ToastUtil.show("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
                    return
                }
                ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.Wechat)
            }
            2 -> {
                if (!AppUtils.isWeChatInstalled()) {
                    ToastUtil.show("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
                    return
                }
                ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.WechatMoments)
            }
            4 -> ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.QQ)
            5 -> ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.QZone)
            else -> {
                ShareSDKModel.getInstance().getPlatform(context as Activity, ShareSDKModel.SharePlatform.Sina_Weibo)
            }
        }
        // The listener is attached before sharing so that a completed share reaches
        // shareRepository.onShareComplete.
        platform.setPlatformActionListener(this.platformListener)

        // If the data is ready, the share starts at once; otherwise it is fetched again, a true
        // result shares, and a false result shows the retry toast.
        if (infoLoaded) {
            doShare(platform)
        } else {
            shareRepository.prepareShareInfo()
                    .subscribe(Consumer {
                        infoLoaded = it
                        if (infoLoaded) {
                            doShare(platform)
                        } else {
                            ToastUtil.show("获取分享参数失败，请重试")
                        }
                    }, Consumer {
                        // On error, the message depends on connectivity; infoLoaded is reset to
                        // false only in the branch where the network is available.
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastUtil.show("网络异常")
                        } else {
                            ToastUtil.show("获取分享参数失败，请重试")
                            infoLoaded = false
                        }
                    })
        }
    }

    private fun doShare(platform: Platform) {
        // A new callback is made for each share; if it is null, the run block is skipped, so
        // nothing is shared and the dialog stays open.
        shareCallback = shareRepository.createCustomizeCallback(activity, platformListener)

        shareCallback?.run {
            val params = ShareSDKModel.buildShareParams(shareRepository.buildShareRequest(activity, null))
            // platform.share is called only when onShare2 returns false.
            if (!onShare2(platform, params)) {
                platform.share(params)
            }
            // Allowing state loss lets the dismissal go through even if the host's state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        // The fragment is added with commitAllowingStateLoss, so showing after the host has saved
        // its state does not throw; a null manager does nothing.
        var ft = manager?.beginTransaction()
        ft = ft?.add(this, tag)
        ft?.commitAllowingStateLoss()
    }

    companion object {
    }
}
