/*
 * Builds the share and follow system items for the chat list and runs each incoming chat message
 * through an on-device text classifier. handleMessage classifies on the RxJava single-thread
 * scheduler, then refreshes the message's row on the main thread if it was marked positive. The
 * classifier is created lazily on first use, once its native library, its model and the
 * channel-manager check all pass, and release stops it on that same single thread. setEnabled
 * pauses recognition, and disableFilter makes isUserAllowed return false.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.cynelix.core.ai.Classifier;
import com.cynelix.core.ai.ModelManager;
import com.cynelix.core.ai.Recognition;
import com.cynelix.core.ai.TextClassifier;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.intendeduser.IntendedUserCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.richtext.AlignedImageSpan;
import com.yy.common.richtext.EmoticonFilter;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IChatMessageView;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveBasicFounctionView;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchLiveBasicFounctionView;
import com.yy.onepiece.soloader.so.TensorflowLiteSoConfig;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.watchlive.behavior.IWatchLiveTopBasicInfoBehavior;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessage;
import com.yy.onepiece.watchlive.component.chatmessage.SystemInfoMessage;

import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * <p> 聊天消息流展示Presenter </p>
 *
 */
public class ChatMessagePresenter extends TemplatePresenter<IChatMessageView> {

    /**
     * When false, classifyMessage still runs but skips recognition, leaving the message's positive
     * flag as it was; volatile because it is read on the single scheduler thread.
     */
    private volatile boolean enabled = true;
    /**
     * Assigned inside classifyMessage on the single scheduler thread and stopped by
     * releaseClassifier on that same thread; volatile so that reads from other threads see the
     * assignment.
     */
    private volatile Classifier<String> textClassifier;
    //是否关闭filter
    private boolean filterDisabled;

    @Override
    @SuppressLint("CheckResult")
    public void release() {
        super.release();
        // Stopping is posted to Schedulers.single(), the same one-thread scheduler that
        // handleMessage classifies on. Tasks there run in order, so stop() runs after any queued
        // classifications and never overlaps recognize(). The value 1 only triggers the call.
        io.reactivex.Observable.just(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .subscribe(this::releaseClassifier);
    }

    /**
     * The Integer argument is ignored. The classifier is only stopped, and the field keeps its
     * reference.
     */
    private void releaseClassifier(Integer integer) throws Exception {
        if (textClassifier != null) {
            textClassifier.stop();
        }
    }

    /**
     * 创建分享条目
     */
    public SystemInfoMessage createShareItem(ChannelTemplate channelTemplate) {

        SpannableStringBuilder ssbShared = new SpannableStringBuilder();
        // The image span covers both characters (0 to 2), so the drawable is shown in place of the
        // text; the clickable span below uses the same range.
        SpannableString span = new SpannableString("分享");
        span.setSpan(new AlignedImageSpan(AppUtils.getContext().getResources().getDrawable(R.drawable.ic_share_too)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan spanClickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // The click is reported first, then forwarded to whichever live-view component the
                // template provides.
                EventStatisticReporter.INSTANCE.reportClickSimple("31");
                dispatchShareClick(channelTemplate);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        span.setSpan(spanClickableSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbShared.append(span);
        SystemInfoMessage systemInfoMessage = new SystemInfoMessage(ssbShared);
        return systemInfoMessage;
    }

    /**
     * 分享点击，触发
     */
    private void dispatchShareClick(ChannelTemplate channelTemplate) {
        // The watch-live component takes precedence, and the mobile-live one is used only when the
        // template has no watch-live component. A null template, or one with neither component,
        // does nothing.
        if (channelTemplate != null && channelTemplate.getComponent(IWatchLiveBasicFounctionView.class) != null) {
            channelTemplate.getComponent(IWatchLiveBasicFounctionView.class).onShareClick();
        } else if (channelTemplate != null && channelTemplate.getComponent(IMobileLiveBasicFounctionView.class) != null) {
            channelTemplate.getComponent(IMobileLiveBasicFounctionView.class).onShareClick();
        }
    }

    /**
     * （聊天页面）创建关注条目
     */
    public SystemInfoMessage createAttentionItem(ChannelTemplate channelTemplate) {
        // The item is created before its content so that the click handler below can capture it
        // and later remove exactly this item; its content is filled in just before returning.
        SystemInfoMessage item = new SystemInfoMessage(null);
        SpannableStringBuilder ssbAttention = new SpannableStringBuilder();
        SpannableString spanAttention = new SpannableString("关注");
        spanAttention.setSpan(new AlignedImageSpan(AppUtils.getContext().getResources().getDrawable(R.drawable.ic_attention_too)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan spanAttentionClickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                EventStatisticReporter.INSTANCE.reportClickSimple("32");
                // Only a logged-in user's click removes the item. The subscribeAnchor call below
                // still runs in either case whenever the template has the top-info component.
                if (AuthCoreImpl.getInstance().isLogined()) {
                    removeItem(item);
                }
                if (channelTemplate != null && channelTemplate.getComponent(IWatchLiveTopBasicInfoBehavior.class) != null) {
                    channelTemplate.getComponent(IWatchLiveTopBasicInfoBehavior.class).subscribeAnchor();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        spanAttention.setSpan(spanAttentionClickableSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbAttention.append(spanAttention);
        item.content = ssbAttention;
        return item;
    }

    private void removeItem(SystemInfoMessage d) {
        if (getView() == null) {
            return;
        }

        // Edits the adapter's own list in place, then notifies that single position so the row is
        // removed. indexOf uses equals, so the first equal item is the one removed.
        List<Object> data = getView().getAdapterItems();
        if (data != null && data.size() > 0) {
            int position = -1;
            if (data.contains(d)) {
                position = data.indexOf(d);
                data.remove(position);
                if (getView().getAdapter() != null) {
                    getView().getAdapter().notifyItemRemoved(position);
                }
            }

        }
    }

    @SuppressLint("CheckResult")
    public void handleMessage(ChannelChatMessage message) {
        // subscribeOn applies to the whole chain wherever it is placed, so classifyMessage runs on
        // the single scheduler thread and updateItem runs on the main thread. An error thrown
        // during classification is only logged, and the row is not refreshed.
        io.reactivex.Observable.just(message)
                .map(messageFilter())
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::updateItem, throwable -> LogHelper.d("TFLiteTextClassifier", "classify error %s", throwable));
    }

    private void updateItem(ChannelChatMessage message) {
        // Non-positive messages need no redraw. A positive message must already be in the
        // adapter's list; otherwise indexOf returns -1 and nothing is notified.
        if (!message.positive || getView() == null) {
            return;
        }

        List<Object> data = getView().getAdapterItems();
        if (data != null && data.size() > 0) {
            int position = data.indexOf(message);
            if (position >= 0 && getView().getAdapter() != null) {
                getView().getAdapter().notifyItemChanged(position);
            }
        }
    }

    @NotNull
    private Function<ChannelChatMessage, ChannelChatMessage> messageFilter() {
        return this::classifyMessage;
    }

    private ChannelChatMessage classifyMessage(ChannelChatMessage chatMessage) throws Exception {
        // Without a view there is no context from which to create the classifier, so the message
        // passes through unchanged.
        if (this.getView() == null) {
            return chatMessage;
        }
        // t1 times the whole method for the cost log at the end, while t2 below times only
        // recognition for the statistics report.
        long t1 = System.currentTimeMillis();
        LogHelper.d("TFLiteTextClassifier", "load model condition %s %s %s", TensorflowLiteSoConfig.Companion.getInstance().isReady(), ModelManager.Companion.getInstance().isAvailable(), AssistantCore.getInstance().is2Seller().isChannelManager());

        //机器学习：so已就绪、模型可用、操作者是主播时加载分类器
        if (textClassifier == null
                && TensorflowLiteSoConfig.Companion.getInstance().isReady()
                && ModelManager.Companion.getInstance().isAvailable()
                && AssistantCore.getInstance().is2Seller().isChannelManager()
        ) {
            textClassifier = TextClassifier.Companion.create(this.getView().getContext(), 4);
            textClassifier.start(null);
        }

        // Messages flagged isXiaoer, or any message while the presenter is disabled, skip
        // recognition entirely, so their positive flag keeps its prior value.
        if (textClassifier != null && enabled && !chatMessage.isXiaoer) {
            long t2 = System.currentTimeMillis();
            List<Recognition> results = textClassifier.recognize(EmoticonFilter.filter(chatMessage.chatContent, ""));
            // Only the top-ranked result counts. With a threshold of 0.6, a top result (auc, 0.8)
            // gives true, while a top result (neg, 0.9) or a pos entry in second place gives
            // false. The next line also requires the current channel id to be allowed.
            chatMessage.positive = hasLabel(results, "pos") || hasLabel(results, "auc");
            chatMessage.positive = chatMessage.positive && ModelManager.Companion.getInstance().isAllowedId(ChannelCore.getInstance().getChannelInfo().getChannelId());
            //上报。
            if (ChannelCore.getInstance().getUserChannelPermission().getChannelRole().isOw()) {
                // Classification results and recognition time are reported only when the current
                // role is the owner role.
                StatisticReporter.reportClassifyResult(chatMessage, results, System.currentTimeMillis() - t2);
            }
            if (chatMessage.positive && isUserAllowed(chatMessage.userId)) {
                // A positive hit is reported with the channel id and anchor uid only while the
                // filter is on and the sender is not already an intended user.
                StatisticReporter.reportPositiveMessage(ChannelCore.getInstance().getChannelInfo().getChannelId(), ChannelCore.getInstance().getCurrentChannelAnchorUid());
            }
        }

        LogHelper.d("TFLiteTextClassifier", "cost %s", System.currentTimeMillis() - t1);
        return chatMessage;
    }

    private boolean hasLabel(final List<Recognition> results, String s) {
        // An empty result list gives false. Otherwise the top result's title must equal s, and its
        // confidence must be at least the threshold, inclusive.
        return results.size() > 0 && s.equals(results.get(0).getTitle()) && results.get(0).getConfidence() >= ModelManager.Companion.getInstance().getThreshold();
    }


    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isUserAllowed(long userId) {
        // Returns false once disableFilter has been called, and false for any user that
        // IntendedUserCore already lists.
        return !filterDisabled && !IntendedUserCore.getInstance().hasIntendedUser(userId);
    }

    public void disableFilter() {
        // The change is one-way: nothing in this class sets the flag back to false.
        filterDisabled = true;
    }
}
