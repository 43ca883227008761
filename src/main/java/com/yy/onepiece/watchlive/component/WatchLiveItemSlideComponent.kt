/*
 * Shows a channel-switch page for sliding between live channels. It displays an adjacent channel's
 * cover plus either a top or a bottom panel, depending on the slide direction. newInstance stores
 * the direction and first channel in the fragment arguments, and onCreate reads them back. Later,
 * setAdjacentInfo swaps in the next or previous channel. refreshSlideUi draws the state, either
 * once the view is created or immediately if the fragment is already resumed. captureCover returns
 * a snapshot of the cover for the host.
 */
package com.yy.onepiece.watchlive.component

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import com.cynelix.core.channel.bean.SlideChannelInfo
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.watchlive.component.logic.LiveCoverLoader
import kotlinx.android.synthetic.main.fragment_item_slide_channel.*

/**
 * <p>频道切换页<p>
 *
 */
class WatchLiveItemSlideComponent : Component<TemplatePresenter<PresenterView>>() {
    private val tag = "WatchLiveItemSlideComponent"

    // When true, the page shows the next channel and the top panel; when false, it shows the
    // previous channel and the bottom panel.
    private var slideUp = false
    private var channelInfo: SlideChannelInfo? = null

    override fun getPresenter(): TemplatePresenter<PresenterView>? = createPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing direction flag finish the host activity and show a toast.
        if (arguments == null || !arguments!!.containsKey("IS_SLIDE_UP")) {
            activity?.finish()
            ToastUtil.show("数据异常请稍后重试")
        }
        slideUp = arguments?.getBoolean("IS_SLIDE_UP", false)!!
        channelInfo = arguments?.getParcelable("SLIDE_ITEM_CHANNEL_INFO")
    }

    /**
     * 设置上下频道数据
     */
    fun setAdjacentInfo(preInfo: SlideChannelInfo, nextInfo: SlideChannelInfo) {
        // For example, with slideUp true, nextInfo is kept and preInfo is ignored.
        channelInfo = if (slideUp) nextInfo else preInfo
        //布局已经加载
        if (isResume()) {
            refreshSlideUi()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_item_slide_channel, container, false)

    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // This is the first draw, made once the synthetic views exist.
        refreshSlideUi()
    }

    private fun refreshSlideUi() {
        channelInfo?.let {
            // The cover is loaded only when it is non-blank and the fragment is attached;
            // otherwise ivCover keeps its previous image.
            if (!it.cover.isNullOrBlank() && activity != null) {
                LiveCoverLoader.loadCover(ivCover, it.cover)
            }
        }
        if (slideUp) {
            rlTop.visibility = View.VISIBLE
            rlBottom.visibility = View.GONE
        } else {
            rlTop.visibility = View.GONE
            rlBottom.visibility = View.VISIBLE
        }
    }

    /**
     * 返回上下页面当前封面截图
     */
    fun captureCover(): Bitmap? = try {
        // RGB_565 drops alpha. Any throwable, such as from a view that is not yet laid out, makes
        // this return null.
        ivCover.drawToBitmap(Bitmap.Config.RGB_565)
    } catch (t: Throwable) {
        null
    }

    // Returns null, so the component has no presenter.
    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }


    companion object {
        /**
         * @param isSlideUp 当前滑动的方向是否为向上
         */
        fun newInstance(isSlideUp: Boolean, channelInfo: SlideChannelInfo): WatchLiveItemSlideComponent {
            val fragment = WatchLiveItemSlideComponent()
            val bundle = Bundle()
            // These keys must match the ones onCreate reads back.
            bundle.putBoolean("IS_SLIDE_UP", isSlideUp)
            bundle.putParcelable("SLIDE_ITEM_CHANNEL_INFO", channelInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
