/*
 * Shows a sliding banner in the live room for order, VIP, big-fans and broadcast notices, one
 * notice at a time. The notice handlers and a delayed order query each build a MarqueeInfo and
 * pass it to enqueueMarquee. That method either shows the notice at once or, while the banner is
 * visible, appends it to marqueeQueue. hideMarqueeTask hides the banner after the slide time plus
 * a delay, then shows the oldest queued notice, so notices play in arrival order. Both the slide
 * time and the display delay shrink as the queue grows.
 */
package com.yy.onepiece.watchlive.component.fragments;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.broadcast.BroadcastCore;
import com.cynelix.core.broadcast.BroadcastProtocol;
import com.cynelix.core.broadcast.model.MarqueeContent;
import com.cynelix.core.broadcast.model.Paragraph;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.MarqueeInfo;
import com.cynelix.core.order.bean.MarqueeType;
import com.cynelix.core.vip.IVipNotify;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.richtext.SpanTextView;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.ui.widget.FrameAnimationImgView;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.watchlive.component.util.BigFansAnimationUtil;
import com.yy.onepiece.watchlive.component.util.BigFansBadgeBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChannelMarqueeComponent extends Component {

    @BindView(R.id.tv_text1)
    SpanTextView tvNoticeText1;
    @BindView(R.id.tv_order_paid_nick)
    SpanTextView tvOrderPaidNick;
    @BindView(R.id.tv_text)
    SpanTextView tvNoticeText;
    @BindView(R.id.ll_unpaid)
    RelativeLayout llUnpaid;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.rl_xing)
    ImageView mRlXing;
    @BindView(R.id.rl_unpaid_layout)
    RelativeLayout mRlMarqueeLayout;
    @BindView(R.id.light_scan)
    ImageView liveScan;
    @BindView(R.id.startLight)
    FrameAnimationImgView starsLight;
    @BindView(R.id.name)
    TextView userName;
    @BindView(R.id.bigFans_icon)
    ImageView bigFansIcon;
    @BindView(R.id.bigFans_marquee_container)
    RelativeLayout bigFansContainer;
    @BindView(R.id.normalContainer)
    RelativeLayout normalContainer;
    @BindView(R.id.usericon)
    ImageView mUserIcon;
    @BindView(R.id.productName)
    TextView mProductName;

    /**
     * Holds notices that arrive while the banner is visible, oldest first. Its size drives
     * getStepDuration and getIdleDelay.
     */
    private List<MarqueeInfo> marqueeQueue;

    /**
     * Shared by both display paths. startBigFansAnimation replaces it with a scan animation, and
     * showNormalMarquee then reuses whatever is stored, only resetting the duration.
     */
    private TranslateAnimation slideAnimation;

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.component_channel_marquee, viewGroup, false);
    }

    @Override
    public void initViews(View v, @Nullable Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);
        // Must exist before any notice arrives, because enqueueMarquee and the timing helpers read
        // it without a null check.
        marqueeQueue = new ArrayList<>();
        tvNoticeText1.setMovementMethod(LinkMovementMethod.getInstance());
        tvNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        // The live-order query is scheduled only when the watched stream has a non-zero uid, and
        // it runs 5000 ms after the views are set up.
        long streamUid = MediaWatchVideoCoreHolder.getCore().getStreamUid();
        if (streamUid != 0) {
            getHandler().postDelayed(() -> subscribeLiveOrders(), 5000);
        }
    }

    private void subscribeLiveOrders() {
        // The query runs on the io scheduler and delivers on the main thread. It is disposed with
        // the component's lifecycle, and errors are only logged.
        OrderManager.getInstance().queryLiveOrderInAnHour()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(pair -> showPairOrder(pair),
                        e -> LogHelper.logVerbose("ChannelMarqueeComponent", "queryLiveOrderInAnHour error:" + e));
    }

    /**
     * pair.first picks paid or paying. An empty name is dropped here, because maskName needs at
     * least one character.
     */
    private void showPairOrder(Pair<Boolean, String> pair) throws Exception {
        if (TextUtils.isEmpty(pair.second)) {
            return;
        }
        MarqueeType type = pair.first ? MarqueeType.ORDER_PAID : MarqueeType.ORDER_PAYING;
        enqueueMarquee(new MarqueeInfo(type, maskName(pair.second)));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * If the banner is already showing, the notice only waits in the queue. Otherwise it is shown
     * now, and its type picks the texts, colour, background and star icon.
     */
    private void enqueueMarquee(MarqueeInfo info) {
        if (mRlMarqueeLayout.getVisibility() == View.VISIBLE) {
            marqueeQueue.add(info);
            // Each notice that arrives during a display posts one more hide, timed with the new
            // queue size. For example, with one item queued the hide comes after 300 + 1000 = 1300
            // ms, which can end the current notice sooner than its own delay.
            getHandler().postDelayed(hideMarqueeTask, getStepDuration() + getIdleDelay());
        } else {
            // Only a broadcast notice with a positive duration keeps its own time. Every other
            // notice gets the queue-based idle delay.
            if (info.type != MarqueeType.COMMON_BC || info.duration <= 0) {
                info.duration = getIdleDelay();
            }
            if (info.type == MarqueeType.ORDER_PAID) {
                setMarqueeTexts("恭喜 ", " 购得一件好物！", getResources().getColor(R.color.broad_paid_text_color), R.drawable.bg_order_paid, View.VISIBLE);
                showNormalMarquee(info.text, info.duration);
            } else if (info.type == MarqueeType.ORDER_PAYING) {
                setMarqueeTexts("", " 正在去买", getResources().getColor(R.color.broad_paying_text_color), R.drawable.bg_order_paying, View.VISIBLE);
                showNormalMarquee(info.text, info.duration);
            } else if (info.type == MarqueeType.BE_VIP) {
                // The VIP text fills the prompt field with no suffix, a single space stands in for
                // the nick, and the star icon is hidden.
                setMarqueeTexts(info.text, "", getResources().getColor(R.color.color_white), R.drawable.bg_order_paid, View.GONE);
                showNormalMarquee(" ", info.duration);
            } else if (info.type == MarqueeType.COMMON_BC) {
                // Priority 1, which comes from the broadcast template, selects the paying
                // background. Any other value selects the paid background.
                if (info.priority == 1) {
                    setMarqueeTexts(info.text, "", getResources().getColor(R.color.color_white), R.drawable.bg_order_paying, View.GONE);
                } else {
                    setMarqueeTexts(info.text, "", getResources().getColor(R.color.color_white), R.drawable.bg_order_paid, View.GONE);
                }
                showNormalMarquee("", info.duration);
            } else if (info.type == MarqueeType.BIG_FANS_ORDER_PAYING
                    || info.type == MarqueeType.BIG_FANS_OPEN) {
                // Big-fans notices ignore info.duration; startBigFansAnimation uses its own fixed
                // hold time.
                startBigFansAnimation(info);
            }
        }
    }

    private void startBigFansAnimation(MarqueeInfo info) {
        if (getContext() != null) {
            // The icon URL stays empty if the controller lookup throws, and that empty URL is
            // still passed to the image load.
            String url = "";
            try {
                url = ChannelCore.getInstance().getBigFansController().getIconUrl();
            } catch (Throwable throwable) {
                LogHelper.logVerbose("ChannelMarqueeComponent", "startBigFansAnimation");
            }
            GlideUtils.getGlideRequests(getContext()).load(url).into(bigFansIcon);
        }
        bigFansContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FragmentActivity activity = ContextUtils.getFragmentActivity(v.getContext());
                // When the viewer is the current channel's anchor, the direct homepage variant
                // opens; any other viewer gets openFansHomepage.
                if (ChannelCore.getInstance().getCurrentChannelAnchorUid() == AuthCoreImpl.getInstance().getUserId()) {
                    PopupWebViewUtils.openFansHomepageDirect(activity, "");
                } else
                    PopupWebViewUtils.openFansHomepage(activity, "");
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The three MarqueeInfo fields go to three views: link to the name text, picUrl to the
        // product text, and title as the circular avatar image.
        userName.setText(info.link);
        Drawable backGround = ChannelCore.getInstance().getBigFansController().createAnimationConfig(SizeUtils.dpToPx(20));

        bigFansContainer.setBackground(backGround);
        liveScan.setAlpha(0f);
        mProductName.setText(info.picUrl);
        // The outline's 20 dp corner radius matches the radius passed to createAnimationConfig.
        // Together with setClipToOutline, it clips the scan light to the rounded background.
        bigFansContainer.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dpToPx(20));
            }
        });
        bigFansContainer.measure(0, 0);
        bigFansContainer.setClipToOutline(true);

        GlideUtils
                .getGlideRequests(getContext())
                .load(info.title)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .circleCrop()
                .into(mUserIcon);

        // Any running slide is cleared, and the normal container is swapped for the big-fans one,
        // before the banner is made visible.
        mRlMarqueeLayout.clearAnimation();
        normalContainer.setVisibility(View.GONE);
        bigFansContainer.setVisibility(View.VISIBLE);
        mRlMarqueeLayout.setVisibility(View.VISIBLE);

        // This scan animation now lives in slideAnimation, so a later normal notice reuses it with
        // a new duration.
        slideAnimation = BigFansAnimationUtil.createScanAnimation(liveScan, bigFansContainer, starsLight, ChannelCore.getInstance().getBigFansImage());
        slideAnimation.setDuration(getStepDuration());
        mRlMarqueeLayout.startAnimation(slideAnimation);
        getHandler().removeCallbacks(hideMarqueeTask);
        // The banner stays for a fixed 5000 ms after the animation, regardless of queue length.
        // Earlier pending hides are removed so that only this timer applies.
        getHandler().postDelayed(hideMarqueeTask, slideAnimation.getDuration() + 5000);
    }

    /**
     * The prompt goes to tvNoticeText1 and the suffix to tvNoticeText. The nick view only gets its
     * colour here; its text is set by showNormalMarquee.
     */
    private void setMarqueeTexts(CharSequence prompt, CharSequence suffix, @ColorInt int textColor, @DrawableRes int bgId, int starVisibility) {
        tvNoticeText1.setText(prompt);
        tvNoticeText.setText(suffix);
        tvNoticeText1.setTextColor(textColor);
        tvNoticeText.setTextColor(textColor);
        tvOrderPaidNick.setTextColor(textColor);
        llUnpaid.setBackgroundResource(bgId);
        mRlXing.setVisibility(starVisibility);
    }

    /**
     * Sets the nick, sizes the banner, shows the normal container and slides it in. A hide is then
     * scheduled for the slide duration plus idleDelay.
     */
    private void showNormalMarquee(CharSequence nick, long idleDelay) {
        if (slideAnimation == null) {
            // 默认的配置,保证第一次设置，后面在调用动画的地方会重新设置
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        }
        slideAnimation.setDuration(getStepDuration());
        // Clearing the old animation lets the same Animation object start again from the
        // beginning.
        mRlMarqueeLayout.clearAnimation();

        tvOrderPaidNick.setText(nick);
        // The width is adjusted after the nick is set, so the measurement includes the new text.
        adjustMarqueeWidth();
        mRlMarqueeLayout.setVisibility(View.VISIBLE);

        normalContainer.setVisibility(View.VISIBLE);
        bigFansContainer.setVisibility(View.GONE);

        mRlMarqueeLayout.startAnimation(slideAnimation);
        // Removing earlier hide posts means the timer set here decides when this notice ends.
        getHandler().removeCallbacks(hideMarqueeTask);
        getHandler().postDelayed(hideMarqueeTask, slideAnimation.getDuration() + idleDelay);
    }

    /**
     * Hides the banner and immediately shows the next queued notice. Because the banner is hidden
     * first, enqueueMarquee takes its show-now branch instead of re-queuing.
     */
    private Runnable hideMarqueeTask = new Runnable() {
        @Override
        public void run() {
            // Several hide posts can be pending from queued arrivals. Clearing them all lets one
            // run advance the queue by exactly one item.
            getHandler().removeCallbacks(this);
            // The null check covers a run after unbind has nulled the bound views.
            if (mRlMarqueeLayout != null) {
                mRlMarqueeLayout.setVisibility(View.GONE);
                if (marqueeQueue.size() > 0) {
                    enqueueMarquee(marqueeQueue.remove(0));
                }
            }
        }
    };

    /**
     * Caps the banner at three quarters of the screen width. For a 1080 px screen the cap is 810
     * px; a wider measurement sets the layout to 810 and the top and bottom strips to 810 minus 15
     * dp.
     */
    private void adjustMarqueeWidth() {
        boolean setScreenWidth = false;
        // Measuring with 0, 0 gives the banner's unconstrained width, which is then compared with
        // the cap.
        mRlMarqueeLayout.measure(0, 0);
        int screen3_4Width = ScreenUtils.getScreenWidth(BasicConfig.getInstance().getAppContext()) * 3 / 4;
        if (mRlMarqueeLayout.getMeasuredWidth() > screen3_4Width) {
            setScreenWidth = true;
        }
        // Below the cap, the strips follow the measured width of the inner background instead,
        // again minus 15 dp.
        viewTop.getLayoutParams().width = (setScreenWidth ? screen3_4Width : llUnpaid.getMeasuredWidth()) - SizeUtils.dpToPx(15);
        viewBottom.getLayoutParams().width = (setScreenWidth ? screen3_4Width : llUnpaid.getMeasuredWidth()) - SizeUtils.dpToPx(15);
        if (setScreenWidth) {
            mRlMarqueeLayout.getLayoutParams().width = screen3_4Width;
        } else {
            mRlMarqueeLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }


    @Observe(cls = IOrderNotify.class)
    public void onOrderPaidNotify(long cId, String nick) {
        // llUnpaid is null after unbind, so a notify that arrives later is dropped.
        if (TextUtils.isEmpty(nick) || llUnpaid == null) {
            return;
        }
        enqueueMarquee(new MarqueeInfo(MarqueeType.ORDER_PAID, maskName(nick)));
    }

    @Observe(cls = IOrderNotify.class)
    public void onOrderPayingNotify(long cId, String nick, String prodName) {
        if (TextUtils.isEmpty(nick) || llUnpaid == null) {
            return;
        }
        enqueueMarquee(new MarqueeInfo(MarqueeType.ORDER_PAYING, maskName(nick)));
    }

    /**
     * The bought and buying notices share one type. Only the fixed text passed as the last
     * argument tells them apart.
     */
    @Observe(cls = IOrderNotify.class)
    public void onBigFansBoughtNotify(String link, String nick, long userId, String prodName) {

        // The view binding is checked here, and an empty nick is dropped before maskName.
        if (mRlMarqueeLayout != null && !TextUtils.isEmpty(nick))
            enqueueMarquee(new MarqueeInfo(MarqueeType.BIG_FANS_ORDER_PAYING, link, maskName(nick), userId, "购得一件好物"));
    }

    @Observe(cls = IOrderNotify.class)
    public void onBigFansOpenNotify(String link, String nick, long userId, String txtContent) {
        if (mRlMarqueeLayout != null && !TextUtils.isEmpty(nick))
            enqueueMarquee(new MarqueeInfo(MarqueeType.BIG_FANS_OPEN, link, maskName(nick), userId, txtContent));
    }

    @Observe(cls = IOrderNotify.class)
    public void onBigFansBuyingNotify(String link, String nick, long userId, String prodName) {
        if (mRlMarqueeLayout != null && !TextUtils.isEmpty(nick))
            enqueueMarquee(new MarqueeInfo(MarqueeType.BIG_FANS_ORDER_PAYING, link, maskName(nick), userId, "正在去买....."));
    }

    /**
     * The VIP text is shown as given, without masking.
     */
    @Observe(cls = IVipNotify.class)
    public void onVipNotify(String text) {
        if (TextUtils.isEmpty(text) || llUnpaid == null) {
            return;
        }
        enqueueMarquee(new MarqueeInfo(MarqueeType.BE_VIP, text));
    }

    @BusEvent
    public void onBroadcastNotice(BroadcastProtocol.MarqueeBroadcastMsg msg) {
        // Only position 2 is handled here. Empty messages are dropped before any text is built.
        if (msg == null || msg.getContents().size() == 0 || msg.getPosition() != 2) {
            return;
        }

        appendBroadcastMessage(msg.getPosition(), msg.getContents(), msg.getTemplate(), msg.getAction(), msg.getDuration(), false);
    }

    @BusEvent
    public void onBroadcastRoomMessage(BroadcastProtocol.ScreenBroadcastMessage msg) {
        if (msg == null || msg.getParagraphs().size() == 0 || msg.getPosition() != 2) {
            return;
        }
        // Messages sent by the signed-in user are not shown back to that user.
        if (msg.getUserId() == AuthCoreImpl.getInstance().getUserId()) {
            return;
        }
        // Each paragraph becomes its own queued notice. Its retryCount becomes the display time in
        // appendBroadcastMessage.
        for (Paragraph paragraph : msg.getParagraphs()) {
            // The big-fans badge is added only when the paragraph has openFans set to 1 and its
            // seller is the current channel's anchor.
            boolean showBigFans = paragraph.openFans == 1 && ChannelCore.getInstance().getCurrentChannelAnchorUid() == paragraph.sellerId;
            appendBroadcastMessage(msg.getPosition(), paragraph.sections,
                    msg.getTemplate(), paragraph.action, paragraph.retryCount, showBigFans);
        }
    }

    /**
     * The template becomes the priority that selects the background. A positive retryCount is
     * converted from seconds to ms, e.g. 5 → 5000. Zero or below leaves 0, so the idle delay is used.
     */
    private void appendBroadcastMessage(int position, List<MarqueeContent> sections, int template, String action, long retryCount, boolean needBigFans) {
        if (position != 2) {
            LogHelper.logVerbose("ChannelMarqueeComponent", "parseBroadCastMsg error position:" + position);
        } else {

            final SpannableStringBuilder showText;
            if (needBigFans) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The badge is placed in front of the section text, in one spannable.
                builder.append(BigFansBadgeBuilder.INSTANCE.buildBadge())
                        .append(BroadcastCore.Companion.getInstance().buildSpannableWithAction(sections, action));
                showText = builder;
            } else {
                showText = BroadcastCore.Companion.getInstance().buildSpannableWithAction(sections, action);
            }
            MarqueeInfo info = new MarqueeInfo(MarqueeType.COMMON_BC, showText);
            info.priority = template;
            info.duration = retryCount > 0 ? retryCount * 1000 : 0;
            enqueueMarquee(info);
        }
    }

    /**
     * Replaces every character except the last with an asterisk, so "abc" becomes "**c". The name
     * must not be empty, and each caller in this class checks that before calling.
     */
    private String maskName(String name) {
        StringBuilder nicks = new StringBuilder("");
        for (int i = 0; i < name.length() - 1; i++) {
            nicks.append("*");
        }
        nicks.append(name.charAt(name.length() - 1));
        return nicks.toString();
    }

    private long getStepDuration() {
        // The divisor grows by 1 for every 5 queued items, up to 40. Up to 15 items the result
        // stays at the 300 ms cap (for example 11 items gives 1000 / 3 = 333, capped to 300). At
        // 16 items it falls to 250, and from 196 items on it is 25 ms.
        int fact = Math.min((marqueeQueue.size() + 4) / 5, 40);
        return Math.min(fact > 0 ? 1000 / fact : 300, 300);
    }

    private long getIdleDelay() {
        int fact = Math.min((marqueeQueue.size() + 4) / 5, 40);
        // An empty queue gives 10000 ms. One to five items give 1000 ms, six to ten give 500, and
        // from 196 items on it is 25 ms.
        long delay = fact > 0 ? 1000 / fact : 10000;
        return delay;
    }

}
