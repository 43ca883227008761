/*
 * Drives the viewer's bottom bar in a live room, wiring the comment, voice input, share, shop
 * welfare and more buttons in onViewCreated. Voice input finishes in the record button's listener,
 * which sends the recognized text as a chat message through AthenaEventHandler. Share taps stop
 * the guide animation and hand shareLiveRoom to the presenter's runWhenNoTask. The presenter calls
 * back through the view methods to show the earn-money rate and toggle the red point. Every view
 * lookup goes through requireView, so these methods work only between onViewCreated and
 * onDestroyView.
 */
package com.yy.onepiece.watchlive.component.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.iflytek.cloud.SpeechError
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.im.athena.AthenaEventHandler
import com.opensource.svgaplayer.SVGAImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.ui.widget.shapeview.ShapeView
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.marketingtools.EventReporter
import com.yy.onepiece.marketingtools.ShopWelfareDialogFragment
import com.yy.onepiece.mobilelive.template.behavior.IUserBottomFunctionBehavior
import com.yy.onepiece.mobilelive.template.component.popup.MobileLiveSettingPopupComponent
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.watchlive.audio.AudioRecordTranslator
import com.yy.onepiece.watchlive.audio.LiveAudioRecordView
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessageParser
import com.yy.onepiece.watchlive.component.presenter.UserBottomBasicFunctionPresenter
import com.yy.onepiece.watchlive.component.presenterapi.IUserBottomBasicFunctionView

/** 基础功能区 */
class UserBottomBasicFunctionFragment : BaseBasicFounctionComponent<TemplatePresenter<PresenterView>, PresenterView>(), IUserBottomFunctionBehavior, IUserBottomBasicFunctionView {


    /**
     * Returns the instance built by reportShareSuccess, cast to the template presenter type the
     * base class expects.
     */
    override fun createPresenter(): TemplatePresenter<PresenterView> {
        return reportShareSuccess() as TemplatePresenter<PresenterView>
    }

    override fun getPresenter(): BasePresenter<PresenterView> {
        return reportShareSuccess() as BasePresenter<PresenterView>
    }

    /**
     * Uses the share icon as this component's anchor view.
     */
    override fun getAnchorView(): View {
        return getShareView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_basic_founction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the share guide animation on the share icon; the share click handler stops it.
        scheduleGuideAnimation(getShareView())

        // Tapping the comment box opens the chat input, then records the click with the analytics
        // helper.
        requireView().findViewById<ShapeTextView>(R.id.tvComment).setOnClickListener {
            openChat()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Receives results from the record button; empty recognition results are dropped, so
        // neither a blank chat message nor a word event is produced.
        requireView().findViewById<LiveAudioRecordView>(R.id.audioRecordBtn).translateListener = object: AudioRecordTranslator.IAudioRecordTranslateListener {
            override fun onComplete(resultText: String) {
                if (!TextUtils.isEmpty(resultText)) {
                    sendTranslatedText(resultText)
                    EventStatisticReporter.reportWordEvent("68", resultText)
                }
            }

            // A recognition error is only reported; nothing is shown to the user here.
            override fun onError(err: SpeechError?) {
                EventStatisticReporter.reportRecordInfo("69")
            }

            // Partial results are ignored; only the final text from onComplete is sent.
            override fun onTranslating(result: String) {
            }
        }

        requireView().findViewById<SVGAImageView>(R.id.ivShare).setOnClickListener {
            stopGuideAnimation(getShareView())
            (presenter as? UserBottomBasicFunctionPresenter)?.runWhenNoTask (Runnable {
                shareLiveRoom()
            })
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<ImageView>(R.id.ivShopWelfare).setOnClickListener {
            ShopWelfareDialogFragment().show(fragmentManager!!, "")
            EventReporter.reportAction("23")
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<ImageView>(R.id.moreBtn).setOnClickListener {
            // The call is a no-op when there is no template or it has no settings popup component.
            template?.getComponent(MobileLiveSettingPopupComponent::class.java)?.show(null)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    override fun getShareView(): SVGAImageView {
        return requireView().findViewById<SVGAImageView>(R.id.ivShare)
    }

    override fun getShopWelfareTimeView(): TextView {
        return requireView().findViewById<ShapeTextView>(R.id.tvShopWelfareTime)
    }

    /**
     * Makes the label visible before setting its text; nothing in this class hides it again.
     */
    override fun setShareEarnMoneyRate(rate: String) {
        requireView().findViewById<ShapeTextView>(R.id.tvEarnMoney).visibility = View.VISIBLE
        requireView().findViewById<ShapeTextView>(R.id.tvEarnMoney).text = rate
    }

    override fun showRedPoint() {
        requireView().findViewById<ShapeView>(R.id.redPoint).visibility = View.VISIBLE
    }

    override fun hideFunctionRedPoint() {
        requireView().findViewById<ShapeView>(R.id.redPoint).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the guide share popup from the base class, if there is one, once the view is
        // gone.
        guideSharePopup?.let {
            it.reset()
        }
    }

    /**
     * Only big fans attach the current channel's anchor uid to the message; everyone else passes
     * the empty default.
     */
    private fun sendTranslatedText(resultText: String) {
        var anchorUid = ""
        if (ChannelCore.getInstance().bigFansController.isBigFans()) {
            anchorUid = ChannelCore.getInstance().currentChannelAnchorUid.toString()
        }
        AthenaEventHandler.sendMessage(ChannelChatMessageParser.buildMessageXml(resultText, false, true, anchorUid))
    }

    /**
     * Left empty; recognition results from the record button arrive through the listener set in
     * onViewCreated.
     */
    override fun onRecordTranslateComplete(result: String) {
    }

    override fun onRecordTranslateError(errorMsg: String?) {
    }

    protected fun reportShareSuccess(): UserBottomBasicFunctionPresenter {
        return UserBottomBasicFunctionPresenter()
    }

    companion object
}
