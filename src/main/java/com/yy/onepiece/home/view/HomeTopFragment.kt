/*
 * Shows the home page's top bar: a brand image that opens a web page and a search box that opens
 * search, and each click also sends analytics events. initViews wires the clicks, loads the brand
 * image and hands DefaultSearchTask to StartUpJobs. The brand image URL is read from
 * MobBaseConfig. If it is empty, the fragment registers itself as a config update listener and
 * loads the image from onUpdate instead, and onDestroy removes that listener. The search hint is
 * replaced in onSearchHintUpdate, which the @Observe annotation ties to ISearchNotify.
 */
package com.yy.onepiece.home.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.AppUrls
import com.cynelix.core.search.ISearchNotify
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.LaunchTimeWatcher
import com.yy.common.util.StartUpJobs
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.layout_home_top_view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class HomeTopFragment : BaseFragment(), MobBaseConfig.UpdateListener {
    private companion object {
        private const val TAG = "HomeTopFragment"
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_home_top_view, container, false)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        initClick()
        initBrandImage()
        // Passed to StartUpJobs.runOrQueue instead of calling SearchCore here, so the
        // default-search query goes through startup job handling.
        StartUpJobs.runOrQueue(DefaultSearchTask)
    }

    private fun initClick() {
        brandImg.onClick {
            NavigationUtils.openWebPageSimple(context, AppUrls.getSpecialBlockSevenUrl())
            val params = HashMap<String, String>()
            params["key1"] = "4"
            // The event carries the current user id from AuthCore, and the mutable params map is
            // converted with toMap before sending.
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0301", "0034", params.toMap())
        }

        tvSearch.onClick {
            NavigationUtils.openSearch(context)
            StatisticReporter.reportNewPersonStatusD()
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "20043")
        }
    }

    private fun initBrandImage() {
        val brandImgUrl = MobBaseConfig.getInstance().brandImageUrl
        // Null and empty are treated alike, and either one defers loading until a config update
        // arrives.
        if (brandImgUrl.isNullOrEmpty()) {
            LogHelper.logVerbose(TAG, "MobBaseConfig homeBrandImg is empty, try to add listener")
            MobBaseConfig.getInstance().addUpdateListener(this)
        } else {
            loadBrandImg(brandImgUrl)
        }
    }

    fun applySearchStyle() {
        tvSearch.setBackgroundResource(R.drawable.bg_et_search_trans)
        // context!! throws if the fragment is not attached, so this must only be called while
        // attached.
        tvSearch.setHintTextColor(context!!.resources.getColor(R.color.color_white))
        tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_white, 0, 0, 0)
    }

    private fun loadBrandImg(url: String) {
        LogHelper.logVerbose(TAG, "setBrandImg url=$url")
        GlideUtils.getGlideRequests(AppUtils.getAppContext())
                .load(url)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        LogHelper.logVerbose(TAG, "download BrandImg success")
                        // The request is built from the application context rather than this
                        // fragment, so the image can arrive after the view is destroyed. Returning
                        // here avoids touching the missing brandImg.
                        if (view == null) return
                        val width = resource.intrinsicWidth
                        val height = resource.intrinsicHeight
                        // Keeps the aspect ratio at a fixed 48dp height. For example, a 200x100
                        // drawable gives a width of 200/100*48dp, i.e. 96dp in pixels. Only the
                        // width is changed, and a non-positive intrinsic width leaves the layout
                        // width as it was.
                        if (width > 0) {
                            val params = brandImg.layoutParams
                            params.width = (width * 1.0F / height * 48.toDp()).toInt()
                            brandImg.layoutParams = params
                        }
                        brandImg.setImageDrawable(resource)
                    }
                })
    }

    @Observe(cls = ISearchNotify::class)
    fun onSearchHintUpdate(haveData: Boolean, name: String, description: String) {
        // When haveData is false the existing hint stays; name is never used.
        if (haveData) {
            tvSearch.hint = description
        }
    }

    override fun onUpdate(configs: Map<String, String>, extend: Map<String, String>, isCache: Boolean) {
        // Ignores the configs map and re-reads the URL from MobBaseConfig. isCache is not checked,
        // so cached and fresh updates both trigger a load.
        val brandImgUrl = MobBaseConfig.getInstance().brandImageUrl
        if (!brandImgUrl.isNullOrEmpty()) {
            loadBrandImg(brandImgUrl)
        } else {
            LogHelper.logVerbose(TAG, "MobBaseConfig onUpdate, homeBrandImg is empty")
        }
    }

    override fun onResume() {
        super.onResume()
        LaunchTimeWatcher.logSince("$TAG onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addUpdateListener in initBrandImage. It runs in onDestroy rather than
        // onDestroyView, so onUpdate can still fire while the view is gone, which the view check
        // in loadBrandImg's callback covers.
        MobBaseConfig.getInstance().removeUpdateListener(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
