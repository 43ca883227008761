/*
 * Shows shout chat messages one at a time as a banner that slides in from the left and hides
 * itself after 3 seconds. Bus events are filtered down to shout messages. A message arriving while
 * the banner is visible is queued in msgList, and hideRunnable hides the banner and then starts
 * the oldest queued message. The banner text joins optional clickable level and rank icons, a
 * coloured nickname, and the content with emoticons applied. Tapping the banner opens the user
 * info card. The component creates no presenter.
 */
package com.yy.onepiece.watchlive.component.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.os.bundleOf
import com.yy.common.richtext.AlignedImageSpan
import com.yy.common.richtext.RichTextManager
import com.yy.common.util.SizeUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.Utils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.utils.medal.MedalUtil
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessage
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent
import kotlinx.android.synthetic.main.layout_shout_chat_message.*

class ShoutChatMessageComponent : Component<TemplatePresenter<PresenterView>>() {

    // Holds messages that arrive while a banner is on screen, in arrival order; hideRunnable
    // drains one message per hide cycle.
    private val msgList = ArrayList<ChannelChatMessage>()

    private val hideRunnable: Runnable = object : Runnable {
        override fun run() {
            val root = llRoot
            // llRoot is null once the view is gone, and the runnable then returns without touching
            // the queue.
            root ?: return

            root.visibility = View.GONE
            if (msgList.size > 0) {
                // removeAt(0) takes the oldest message, so queued shouts play first in, first out.
                val msg = msgList.removeAt(0)
                startAnimation(msg)
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_shout_chat_message, container, false)
    }

    override fun createPresenter(): TemplatePresenter<PresenterView>? {

        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @BusEvent
    fun onShoutMessage(msg: ChannelChatMessage) {
        if (msg.isShoutChat) {
            enqueueShoutMessage(msg)
        }
    }

    private fun enqueueShoutMessage(msg: ChannelChatMessage) {
        val visibility = llRoot.visibility
        // Visibility acts as the busy flag: VISIBLE means a banner is showing and the new message
        // waits; otherwise it starts at once.
        if (visibility == View.VISIBLE) {
            msgList.add(msg)
        } else {
            startAnimation(msg)
        }
    }

    private fun startAnimation(msg: ChannelChatMessage) {
        val userLevel = msg.level
        val userRank = msg.rank

        shoutBgContainer.background = MedalUtil.getLevelBackground(userLevel)

        val spanText = SpannableStringBuilder()
        val level = MedalUtil.getUserLevelIcon(userLevel)
        // Only a positive resource id is appended, so a user without a level icon gets no image.
        if (level > 0) {
            spanText.append(createClickableImage(level) { MedalUtil.showShopDetail(it) })
        }

        val rank = MedalUtil.getUserLevelTopIcon(userRank)
        if (rank > 0) {
            spanText.append(createClickableImage(rank) {
                activity?.apply {
                    MedalUtil.openShopNav(this)
                }
            })
        }

        // The nickname and its colon are painted in a fixed gold tone ahead of the message body.
        spanText.append(SpanUtils().append("${msg.nickName}:").setForegroundColor(Color.parseColor("#fed875")).create())
        spanText.append(RichTextManager.getInstance().applyEmoticons(Utils.getContext(), msg.chatContent))
        showText.text = spanText

        // LinkMovementMethod is needed for the ClickableSpans on the icons to receive taps.
        showText.movementMethod = LinkMovementMethod.getInstance()

        // 初始化一个TranslateAnimation
        val transAnim = TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        // The banner moves from one full width to the left of its own position to its resting
        // place over 1000 ms, with no vertical movement.
        transAnim.duration = 1000
        // clearAnimation stops any slide still running before the new one starts.
        llRoot.clearAnimation()
        llRoot.visibility = View.VISIBLE
        llRoot.startAnimation(transAnim)
        llRoot.setOnClickListener {
            showUserInfoCard(msg)
        }

        // Removing the pending hide before posting keeps only one timer. For example, A shows at 0
        // s and B is queued at 1 s; at 3 s the hide runs and starts B, and B hides at 6 s.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 3000)
    }

    // A ClickableSpan that runs the given lambda with the clicked view's context.
    class FunctionClickableSpan(private val function: (ctx: Context) -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            function(widget.context)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Turns off the underline that ClickableSpan draws by default, so the icons look like
            // plain images.
            ds.isUnderlineText = false
        }
    }

    private fun showUserInfoCard(msg: ChannelChatMessage) {
        getTemplate()?.apply {
            getComponent(UserInfoCardPopupComponent::class.java)?.apply {
                // Passes the sender's id to the popup under the key "user_uid".
                show(bundleOf("user_uid" to msg.userId))
            }
        }
    }

    private fun createClickableImage(imageRes: Int, function: (Context) -> Unit): SpannableString {
        // The placeholder "[img]" is 5 characters long, which matches the 0 to 5 range that the
        // image span replaces with the drawable.
        val image = SpannableString("[img]")
        image.setSpan(
                AlignedImageSpan(
                        Utils.getContext().resources.getDrawable(
                                imageRes),
                        2, 0f,
                        SizeUtils.dpToPx(6f).toFloat()),
                0,
                5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The click span covers the same characters as the image, so a tap on the icon runs the
        // function.
        image.setSpan(FunctionClickableSpan(function), 0, image.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return image
    }
}
