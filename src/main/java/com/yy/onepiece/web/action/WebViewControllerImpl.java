/*
 * Runs the activity web views, here called acts, that sit over a channel screen. Each act is a
 * WebViewFragment placed in a behind layout. The act is tracked by name in parallel maps that hold
 * its info, its root view and its fragment. Bus events from page JavaScript and channel callbacks
 * drive the flow: startWeb creates or reloads an act, layout and size events resize its view and
 * answer "1" or "0" through the JS callback, and close events tear it down. Acts whose URL carries
 * size parameters join visibleActs and a priority list, and the entry at currentIndex is the one
 * marked not hidden. attach or initLayouts must run before any event, because they create the maps
 * and views; destroy unregisters the observer and clears state.
 */
package com.yy.onepiece.web.action;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.webaction.ChannelRevenueCoreImpl;
import com.cynelix.core.webaction.event.CodeEvent;
import com.cynelix.core.webaction.event.JsCallEvent;
import com.cynelix.core.webaction.event.JsCallbackDispatch;
import com.cynelix.core.webaction.event.JsCallbackRegistration;
import com.cynelix.core.webaction.event.JsCallbackRemoval;
import com.cynelix.core.webaction.event.JsCallbackRequest;
import com.cynelix.core.webaction.event.JsCallbackResponse;
import com.cynelix.core.webaction.event.KeyValueEvent;
import com.cynelix.core.webaction.event.ActMsgEvent;
import com.cynelix.core.webaction.event.ShowActEvent;
import com.cynelix.core.webaction.event.TextEvent;
import com.cynelix.core.webaction.event.TitledContentEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.RxBus;
import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.FP;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.web.WebViewFragment;
import com.yy.onepiece.web.presenter.IWebViewEventListener;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all act state in instance maps keyed by act name. The view-side fields are null until
 * initLayouts runs and are nulled again by destroy.
 */
public class WebViewControllerImpl implements IWebViewController {

    /**
     * Gap kept under an act in portrait. The height handler, the drag clamp and the default
     * portrait layout all reserve it below the act.
     */
    private static final int BOTTOM_MARGIN = SizeUtils.dpToPx(52);

    /**
     * Filled by readScreenSize. screenMinWidth is the shorter screen side and screenMaxHeight the
     * longer side, whatever the orientation. These are static, so every instance shares the values
     * from the latest readScreenSize call.
     */
    public static int screenMinWidth = 0;
    public static int screenMaxHeight = 0;
    public static float density = 0f;

    /**
     * Info per act name: layout boxes, pixel size, priority and the locked, hidden, pending and
     * visible flags. Entries are created by parseActUrlSize or by the layout handlers.
     */
    private Map<String, ActStateHolder.WebActInfo> actInfos;
    /**
     * Holds the acts in visibleActs, ordered by checkAndSetVisible from highest priority down.
     * currentIndex points at the act currently marked not hidden, and is -1 while the list is
     * empty.
     */
    private List<ActStateHolder.WebActInfo> orderedActs = new ArrayList<>();
    private int currentIndex = -1;
    /**
     * Used as a set: only the keys matter, and each value is the placeholder 1. A key is added
     * only when parseActUrlSize leaves a locked info entry. HashMap iteration order is
     * unspecified, so the "first" act found by the runnables is whichever key the map yields
     * first.
     */
    private Map<String, Object> visibleActs;
    /**
     * Root view of each act's fragment. It is filled in onPageFinished, so until an act's page has
     * loaded, every handler that needs its view answers "0".
     */
    private Map<String, View> actViews;
    private Map<String, WebViewFragment> actFragments;
    /**
     * Orientation read in initLayouts. It chooses between the portrait and landscape branches of
     * every layout calculation.
     */
    private boolean isPortrait = true;
    private int pageIndex = 0;
    /**
     * 50 dp limit used together with statusBarHeight or buttonHeight to keep a moved act below the
     * top area.
     */
    private int minTopOffset;
    /**
     * Half-transparent black view inserted behind an act only while the act is being dragged.
     */
    private View maskView;
    private RelativeLayout.LayoutParams maskLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * Reused by scrollButtonTo so that each button placement avoids allocating a new array for
     * getLocationOnScreen.
     */
    private int[] locationBuffer = new int[2];

    /**
     * Defaults only; initLayouts replaces both with the pixel size of the button bitmap.
     */
    private int buttonWidth = 48;
    private int buttonHeight = 39;
    private ImageView floatButton;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the controller. clearActs removes all of its pending callbacks and messages.
     */
    private Handler mainHandler = new Handler();
    private CompositeDisposable disposables = new CompositeDisposable();

    // Places the switch button beside the first act that is not hidden.
    private Runnable nextActRunnable = new Runnable() {
        @Override
        public void run() {
            // is records whether a non-hidden act was found; actName then holds that act.
            boolean is = false;
            // The switch button only matters with at least two visible acts, so nothing is placed
            // for zero or one act.
            if (visibleActs == null || actInfos == null || visibleActs.size() <= 1) {
                return;
            }
            Iterator iterator = visibleActs.keySet().iterator();
            String actName = null;
            while(iterator.hasNext()) {
                String it = (String) iterator.next();
                // Each visibleActs key is looked up in actInfos; parseActUrlSize adds a key only
                // after storing its info entry.
                if (actInfos.get(it).hidden) {

                } else {
                    actName = it;
                    is = true;
                    break;
                }
            }
            if (is) {
                positionButtonFor(actName);
            }
        }
    };

    // Publishes the display width of the first act that is not hidden.
    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            // is becomes true once a non-hidden act is found, and only then is a width published.
            boolean is = false;
            if(visibleActs == null || actViews == null) {
                return;
            }

            Iterator iterator = visibleActs.keySet().iterator();
            String actName = null;
            while(iterator.hasNext() ) {
                String it = (String) iterator.next();
                if (actInfos.get(it).hidden) {

                } else {
                    actName = it;
                    is = true;
                    break;
                }
            }

            if (is) {
                // The same width goes to bus listeners through CodeEvent and to readers of
                // WebActionConfig.sharedValue, so both see one value. It falls back to 0 when the
                // act's info is gone.
                RxBus.getInstance().post(new CodeEvent(actInfos.get(actName) != null ? actInfos.get(actName).displayWidth : 0));
                WebActionConfig.sharedValue = actInfos.get(actName) != null ? actInfos.get(actName).displayWidth : 0;
            }
        }
    };

    private float touchStartY;
    private File cacheDir;
    private Context context;
    private RelativeLayout frontLayout;
    private RelativeLayout behindLayout;
    private FragmentManager fragmentManager;
    private int statusBarHeight;
    /**
     * On each finger-down inside an act's WebView, this reports an audience-leave statistic for
     * the current anchor and top sid and sends an analytics event. It returns false, so the
     * WebView still receives the touch.
     */
    private View.OnTouchListener actTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    EventStatisticReporter.instance.reportAudienceLeave(ChannelCore.getInstance().getCurrentChannelAnchorUid(), ChannelCore.getInstance().getChannelInfo().topSid);
                    UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    break;
            }
            return false;
        }
    };


    public WebViewControllerImpl(){
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Stores the given fragment manager before initLayouts, so the fallback there that reads the
     * manager from a FragmentActivity is skipped.
     */
    public void attach(Context context, RelativeLayout container, FragmentManager fm) {
        this.fragmentManager = fm;
        initLayouts(context, container);
    }

    /**
     * Builds fresh act maps, discarding any earlier ones, and sets up the behind layout, the float
     * button, the screen metrics and the mask. If already in a channel, it requests that channel's
     * acts at once. The context must be an Activity, because isAlive and readScreenSize cast it.
     * It must also be a FragmentActivity when no manager was attached.
     */
    public void initLayouts(Context context, RelativeLayout container) {
        LogHelper.logVerbose("WebViewController", "webviewcontrol is onEntertaimentTemplateInit " + this);
        actInfos = new HashMap<>();
        actViews = new HashMap<>();
        actFragments = new HashMap<>();
        visibleActs = new HashMap<>();
        frontLayout = container;
        // Fixed ids matter here. isBehindReady checks the behind layout's id, and fragment
        // transactions target behindLayout.getId().
        frontLayout.setId(R.id.webviewcontrol_front);

        this.context = context;
        if(fragmentManager == null) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }

        behindLayout = new RelativeLayout(this.context);
        behindLayout.setId(R.id.webviewcontrol_behind);
        // The middle argument is used as the child index. ViewGroup.LayoutParams.MATCH_PARENT
        // equals -1, and addView treats -1 as appending at the end.
        frontLayout.addView(behindLayout, ViewGroup.LayoutParams.MATCH_PARENT, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        isPortrait = (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        floatButton = new ImageView(this.context);
        // The bitmap is decoded once. Its pixel size becomes buttonWidth and buttonHeight, which
        // set the button's offset from the act and the top limit used by dragging.
        Bitmap buttonBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.webview_active_change_btn);
        buttonWidth = buttonBitmap.getWidth();
        buttonHeight = buttonBitmap.getHeight();
        floatButton.setImageBitmap(buttonBitmap);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The button starts hidden. refreshVisibility or the end of a drag shows it when
        // visibleActs holds more than one act.
        floatButton.setVisibility(View.INVISIBLE);
        // The button is added after the behind layout, so it is the later child and draws above
        // the acts.
        frontLayout.addView(floatButton, layoutParams);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                switchToNextAct();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Reads the screen size before acts are requested, because the height, width and drag
        // limits compare against these sizes.
        readScreenSize();

        ensureCacheDir();
        isPortrait = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        // When the controller is built while already in a channel, the current acts are cleared
        // and requested now instead of waiting for a join or change callback.
        if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
            clearActs();
            resetAndRequestActs();
        }

        // minTopOffset is the 50 dp top limit, truncated to whole pixels.
        minTopOffset = (int) Math.floor(SizeUtils.dpToPx(50));

        // Resets the shared act width, so readers do not see a width left over from an earlier
        // controller.
        WebActionConfig.sharedValue = 0;
        maskView = new View(this.context);
        maskView.setBackgroundResource(R.color.color_black);
        maskView.setAlpha(0.5f);
        maskLayoutParams.topMargin = minTopOffset + buttonHeight;
        maskLayoutParams.bottomMargin = BOTTOM_MARGIN;
        // The mask is right-aligned with the acts. During a drag its width is set to match the act
        // being moved.
        maskLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        maskLayoutParams.topMargin = 0;
    }

    /**
     * Clears every act collection and detaches each fragment's listener, so late page callbacks no
     * longer reach this controller. The runnables are nulled, which makes every later post check
     * skip them. Nulling context makes isAlive return false, so posted view removals do nothing.
     */
    public void destroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        LogHelper.logVerbose("WebViewController", "webviewcontrol is destroy "+ this);
        if(actInfos != null) {
            actInfos.clear();
        }
        if(orderedActs != null) {
            orderedActs.clear();
        }
        currentIndex = -1;
        if(actViews != null) {
            actViews.clear();
        }
        if(actFragments != null) {
            for(Map.Entry<String, WebViewFragment> map : actFragments.entrySet()) {
                WebViewFragment fragment = map.getValue();
                if(fragment != null) {
                    fragment.setEventListener(null);
                }
            }
            actFragments.clear();
        }
        if(visibleActs != null) {
            visibleActs.clear();
        }
        nextActRunnable = null;
        syncRunnable = null;
        context = null;
        frontLayout = null;
        fragmentManager = null;
        WebActionConfig.sharedValue = 0;
        // Disposes the subscriptions held in the composite.
        disposables.clear();
    }

    /**
     * Applies a layout given in dp for both orientations, then answers "1". It answers "0" if the
     * act is locked, if no view exists yet, or if any required key is missing or not an int, since
     * getJSONObject and getInt throw JSONException for those.
     */
    @BusEvent
    public void handleSetLayoutEvent(JsCallbackResponse event) {
        String info = event.getName();
        IApiModule.IJSCallback callback = event.getCallback();

        try {
            LogHelper.logVerbose("WebViewController", "setlayout:" + info);
            JSONObject actinfo = new JSONObject(info);
            String actName = actinfo.optString("actId");
            // Locked acts, those sized from their URL, keep their own layout, and page requests to
            // move them are refused.
            if (actInfos != null && actInfos.get(actName) != null && actInfos.get(actName).locked) {
                replyCallback(callback, "0");
                return;
            }
            // Reuses the stored info so that priority and flags survive; a new object is only for
            // the view check below.
            ActStateHolder.WebActInfo item = (actInfos != null && actInfos.get(actName) != null) ? actInfos.get(actName) : new ActStateHolder.WebActInfo();
            item.actId = actName;
            // A new item is never stored when the act has no view yet, so a failed request leaves
            // actInfos unchanged.
            if (actInfos == null || actViews == null || actViews.get(item.actId) == null) {
                replyCallback(callback, "0");
                return;
            }
            JSONObject o = actinfo.getJSONObject("portrait");
            item.portraitLeft = o.getInt("");
            item.portraitTop = o.getInt("");
            item.portraitWidth = o.getInt("width");
            item.portraitHeight = o.getInt("height");
            JSONObject l = actinfo.getJSONObject("landscape");
            item.landscapeLeft = l.getInt("");
            item.landscapeTop = l.getInt("");
            item.landscapeWidth = l.getInt("width");
            item.landscapeHeight = l.getInt("height");
            actInfos.put(item.actId, item);
            // Only the current orientation's box is applied now; the other box is stored for
            // buildDpLayoutParams to use.
            actViews.get(item.actId).setLayoutParams(buildDpLayoutParams(item.actId));
            replyCallback(callback, "1");
        } catch (JSONException ex) {
            LogHelper.logWarn("WebViewController", "setlayout json is parse error , json is %s", info);
            replyCallback(callback, "0");
            return;
        }
    }

    /**
     * Tolerates a null callback, so every handler can answer without checking.
     */
    private void replyCallback(IApiModule.IJSCallback callback, String res) {
        if (callback != null) {
            callback.invokeCallback(res);
        }
    }

    /**
     * Shows or hides an act's view on request and records the choice in the visible flag. It does
     * not touch hidden or orderedActs, so a later refreshVisibility sets this view again from its
     * hidden flag when the act is in visibleActs.
     */
    @BusEvent
    public void handleShowActEvent(JsCallbackDispatch event) {
        String info = event.getName();
        IApiModule.IJSCallback callback = event.getCallback();
        String actName;
        boolean show;
        try {
            LogHelper.logVerbose("WebViewController", "showact:" + info);
            JSONObject actinfo = new JSONObject(info);
            actName = actinfo.optString("actId");
            show = actinfo.optBoolean("isShow");
            // This check runs inside the try block, but it only reads values that were already
            // parsed.
            if (actInfos != null && actInfos.get(actName) != null && actInfos.get(actName).locked) {
                replyCallback(callback, "0");
                return;
            }
        } catch (JSONException ex) {
            replyCallback(callback, "0");
            return;
        }
        // The act must have both a view and an info entry; otherwise the request is answered with
        // "0".
        if (actViews == null || actInfos == null || actViews.get(actName) == null || actInfos.get(actName) == null) {
            replyCallback(callback, "0");
            return;
        }
        if (show) {
            actInfos.get(actName).visible = true;
            actViews.get(actName).setVisibility(View.VISIBLE);
        } else {
            actInfos.get(actName).visible = false;
            actViews.get(actName).setVisibility(View.INVISIBLE);
        }
        replyCallback(callback, "1");
    }

    /**
     * Sets an act's height from a dp value. In portrait it also re-anchors the act at its current
     * screen position and pulls it up if it would pass the bottom gap. It answers "0" on bad JSON,
     * a missing view or info entry, or a null context.
     */
    @BusEvent
    public void handleSetWebViewHeight(JsCallbackRegistration event) {
        String info = event.getName();
        IApiModule.IJSCallback callback = event.getCallback();

        LogHelper.logVerbose("WebViewController", "setwebviewheight:" + info);
        String actName;
        int height;
        try {
            JSONObject actinfo = new JSONObject(info);
            actName = actinfo.optString("actId");
            height = actinfo.optInt("");
        } catch (JSONException ex) {
            replyCallback(callback, "0");
            return;
        }

        if (actViews == null || actInfos == null || actViews.get(actName) == null || actInfos.get(actName) == null
                || context == null) {
            replyCallback(callback, "0");
            return;
        }

        // The dp value is converted to pixels with SizeUtils.dpToPx before it is compared against
        // screen pixels.
        height = SizeUtils.dpToPx(height);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
        // A rule verb of 0 removes ALIGN_PARENT_BOTTOM, so topMargin now controls the vertical
        // position instead of the bottom edge.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

        if (isPortrait) {
            // location[1] is the act's top in screen coordinates. Subtracting statusBarHeight
            // turns it into a top margin that keeps the act where it is.
            int[] location = new int[2];
            actViews.get(actName).getLocationOnScreen(location);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
            params.topMargin = location[1] - statusBarHeight;
            params.height = height;
            actInfos.get(actName).height = params.height;
            params.bottomMargin = BOTTOM_MARGIN;
            // Example with screenMaxHeight 2000, statusBarHeight 60, minTopOffset 150,
            // BOTTOM_MARGIN 156, act top 1500 and height 600: 600 + 1500 + 156 is over 2000. The
            // top margin becomes 1500 - 100 - 60 = 1340. Since 1340 - 210 - 156 > 0, it is lowered
            // by 156 to 1184, which stays above the floor of 210.
            if (params.height + location[1] + params.bottomMargin > screenMaxHeight) {
                params.topMargin = location[1] - (params.height + location[1] - screenMaxHeight) - statusBarHeight;
                if((params.topMargin - (statusBarHeight + minTopOffset)) - BOTTOM_MARGIN > 0) {
                    params.topMargin -= BOTTOM_MARGIN;
                } else {
                    // When there is no room to lift the act by the bottom gap, the gap is dropped
                    // instead.
                    params.bottomMargin = 0;
                }
                if(params.topMargin < statusBarHeight + minTopOffset) {
                    params.topMargin = statusBarHeight + minTopOffset;
                }
            }
            actViews.get(actName).setLayoutParams(params);
            // Both runnables are posted so that they run after this layout change is handled. The
            // button then follows the new top edge, and the published width is refreshed.
            if(visibleActs != null && visibleActs.containsKey(actName) ) {
                if (nextActRunnable != null && visibleActs.size() > 1) {
                    actViews.get(actName).post(nextActRunnable);
                }
                if(syncRunnable != null) {
                    actViews.get(actName).post(syncRunnable);
                }
            }
        } else {
            // Landscape only changes the height; the position and the button are left as they are.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
            params.height = height;
            actInfos.get(actName).height = params.height;
            actViews.get(actName).setLayoutParams(params);
        }

        replyCallback(callback, "1");
    }

    /**
     * Sets an act's width from a dp value and answers "1", or "0" on bad JSON, a missing view or
     * info entry, or a null context.
     */
    @BusEvent
    public void handleSetWebViewWidth(JsCallbackRemoval event) {
        String info = event.getName();

        IApiModule.IJSCallback callback = event.getCallback();

        LogHelper.logVerbose("WebViewController", "setwebviewWidth:" + info);
        String actName;
        int width;
        try {
            JSONObject actinfo = new JSONObject(info);
            actName = actinfo.optString("actId");
            width = actinfo.optInt("");
        } catch (JSONException ex) {
            replyCallback(callback, "0");
            return;
        }

        if (actViews == null || actInfos == null || actViews.get(actName) == null || actInfos.get(actName) == null
                || context == null) {
            replyCallback(callback, "0");
            return;
        }

        width = SizeUtils.dpToPx(width);
        // Widths over the shorter screen side are refused, so an act is never set wider than the
        // screen in either orientation.
        if(width > screenMinWidth) {
            replyCallback(callback, "0");
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
        params.width = width;
        actInfos.get(actName).width = params.width;
        actViews.get(actName).setLayoutParams(params);

        replyCallback(callback, "1");
    }

    @BusEvent
    public void handleStartWebEvent(ShowActEvent event) {
        startWeb(event.url, event.channelInfo, event.actName, event.flag1, event.flag2, event.priority, event.from);
    }

    /**
     * Handles three cases. With no fragment for the name it creates one and adds it to the behind
     * layout, if that layout is ready. With the same URL already loaded it only pushes new data
     * through JavaScript. With another URL it reparses the sizes and loads that URL into the
     * existing fragment. isLive only appears in the log.
     */
    public void startWeb(String url, String jsonInfo, String applyAct, boolean isCompetition, boolean isLive, long priority, String from) {
        LogHelper.logVerbose("WebViewController", "new web is:" + url + ",actname:" + applyAct + ",priority=" + priority + ",from=" + from + ",isCompet:" + isCompetition + ",islive:" + isLive + ",jsonstr:" + jsonInfo);
        if(actFragments.get(applyAct) == null || actFragments.get(applyAct).getWebView() == null) {
            if(isBehindReady()) {
                // A fragment stored under this name whose WebView is still null has already been
                // created and added, so a second one is not made.
                if (actFragments.containsKey(applyAct)) {
                    LogHelper.logWarn("WebViewController", "fragment has added %s", applyAct);
                    return;
                }

                // The order matters. Parsing the URL creates the locked info and the visibleActs
                // key that checkAndSetVisible requires. The listener is bound before the fragment
                // is added, so onPageFinished is observed.
                parseActUrlSize(url, applyAct, priority);
                WebViewFragment mFragment = WebViewFragment.newInstance(url, false, true, true, true);
                bindFragmentListener(mFragment, jsonInfo, applyAct, isCompetition, false);
                actFragments.put(applyAct, mFragment);
                checkAndSetVisible(applyAct, isCompetition);

                // The transaction uses commitAllowingStateLoss, so it is still committed after the
                // activity has saved its state, instead of throwing.
                if (isAlive() && fragmentManager != null && behindLayout != null && behindLayout.getParent() != null && behindLayout.getId() > 0) {
                    WebViewFragment mCurFragment = actFragments.get(applyAct);
                    if (mCurFragment != null && !mCurFragment.isAdded()) {
                        // An audience-join statistic is reported each time a new act fragment is
                        // added.
                        EventStatisticReporter.instance.reportAudienceJoin(ChannelCore.getInstance().getCurrentChannelAnchorUid(), ChannelCore.getInstance().getChannelInfo().topSid);
                        fragmentManager.beginTransaction().replace(behindLayout.getId(), mCurFragment, applyAct).commitAllowingStateLoss();
                    }
                }
            } else {
                LogHelper.logInfo("WebViewController", "startWebByActId behindRL not ready done!!!");
                return;
            }
        } else {
            // When the same URL is already loaded, the page is not reloaded; the new data goes
            // through updateGiftCompetition or refreshAct.
            if(url.equals(actFragments.get(applyAct).getWebView().getUrl())) {
                if(isCompetition) {
                    updateCompetition(jsonInfo, applyAct);
                } else {
                    sendJsCall("refreshAct", jsonInfo, applyAct);
                }
            } else {
                parseActUrlSize(url, applyAct, priority);
                // groupIn is true here, so onPageFinished does not force the reloaded view to be
                // invisible.
                bindFragmentListener(actFragments.get(applyAct), jsonInfo, applyAct, isCompetition, true);
                actFragments.get(applyAct).setUrl(url, true);
            }
        }
    }

    /**
     * Forwards data to an act's notifyActData function, but only once its WebView exists.
     */
    @BusEvent
    public void handleNotifyActDataEvent(KeyValueEvent event) {
        String actName = event.getKey();
        String arg = event.getValue();
        if(actFragments != null && actFragments.get(actName) != null && actFragments.get(actName).getWebView() != null) {
            sendJsCall("notifyActData", arg, actName);
        }
    }

    /**
     * The behind layout counts as ready only while it still carries its id, has a parent, and is a
     * child of frontLayout.
     */
    private boolean isBehindReady() {
        if(behindLayout == null || behindLayout.getParent() == null || behindLayout.getId() != R.id.webviewcontrol_behind) {
            return false;
        }
        return frontLayout != null && frontLayout.indexOfChild(behindLayout) != -1;
    }

    /**
     * Moves the float button at once, with no animation, so its bottom-right corner sits on the
     * act's top-right corner. onEnd runs after the margins are set but before the layout pass
     * requested here.
     */
    private void scrollButtonTo(@NonNull String key, Runnable onEnd) {
        if (FP.isEmpty(actViews) || actViews.get(key) == null) {
            return;
        }
        actViews.get(key).getLocationOnScreen(locationBuffer);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) floatButton.getLayoutParams();
        if (isPortrait) {
            // Example in portrait: act at screen (600, 900), width 480, button 96 by 78,
            // statusBarHeight 60. The top margin is 900 - 60 - 78 = 762 and the left margin is 600
            // + 480 - 96 = 984.
            params.topMargin = locationBuffer[1] - statusBarHeight - buttonHeight;
        } else {
            // In landscape the status bar is not subtracted.
            params.topMargin = locationBuffer[1] - buttonHeight;
        }
        params.leftMargin = locationBuffer[0] + actViews.get(key).getWidth() - buttonWidth;
        floatButton.requestLayout();
        if (onEnd != null) {
            onEnd.run();
        }
        actViews.get(key).requestLayout();
    }

    /**
     * Used by nextActRunnable, which needs no callback after placing the button.
     */
    private void positionButtonFor(@NonNull String key) {
        scrollButtonTo(key, null);
    }

    /**
     * Inserts an act into orderedActs by priority and decides whether it becomes the shown act. It
     * does nothing unless the act has info and a visibleActs key, so it must follow
     * parseActUrlSize.
     */
    private void checkAndSetVisible(String actName, boolean isCompetition) {
        if(actInfos == null || visibleActs == null || !actInfos.containsKey(actName) || !visibleActs.containsKey(actName)) {
            return;
        }
        ActStateHolder.WebActInfo item = actInfos.get(actName);
        if (orderedActs == null) {
            orderedActs = new ArrayList<>();
        }
        int showIndex = orderedActs.size();

        for(int i = 0; i < orderedActs.size(); i++) {
            // The act goes before the first entry with a non-zero priority at or below its own,
            // while a priority of 0 goes to the front. Example: priorities [5, 3] and a new 4:
            // index 0 fails since 5 > 4, index 1 passes since 3 <= 4, giving [5, 4, 3].
            if (item.priority == 0 || (orderedActs.get(i).priority != 0 && orderedActs.get(i).priority <= item.priority)) {
                showIndex = i;
                break;
            }
        }

        // The first act is shown. An act inserted after the current one stays hidden. Otherwise
        // the newcomer takes the current position and is shown, and the old current act, which
        // moves one place down, is hidden.
        if(currentIndex < 0) {
            currentIndex = 0;
            item.hidden = false;
        } else if (currentIndex < showIndex) {
            item.hidden = true;
        } else {
            orderedActs.get(currentIndex).hidden = true;
            item.hidden = false;
            currentIndex = showIndex;
        }

        orderedActs.add(showIndex, item);
        LogHelper.logVerbose("WebViewController", "checkAndSetVisible current show pos=" + currentIndex + ",mModule=" + orderedActs.get(currentIndex).actId);
    }

    /**
     * Hides the current act, shows the next one in orderedActs, wrapping around, and refreshes the
     * views.
     */
    private void switchToNextAct() {
        if (actInfos == null && visibleActs == null) {
            return;
        }

        if (FP.isEmpty(orderedActs) || currentIndex < 0) {
            return;
        }

        // Example: with 3 acts and currentIndex 2, nextIndex is 0. With one act, next equals
        // current, so the act is set hidden and then shown again.
        int nextIndex = (currentIndex + 1) % orderedActs.size();

        if (nextIndex >= orderedActs.size() || currentIndex >= orderedActs.size()) {
            return;
        }

        if(!actInfos.containsKey(orderedActs.get(currentIndex).actId) || !actInfos.containsKey(orderedActs.get(nextIndex).actId)) {
            return;
        }

        actInfos.get(orderedActs.get(currentIndex).actId).hidden = true;
        actInfos.get(orderedActs.get(nextIndex).actId).hidden = false;
        LogHelper.logVerbose("WebViewController", "changeVisibleView currenindex=" + currentIndex + ",actname=" + orderedActs.get(currentIndex).actId + ",nextpos=" + nextIndex + ",nactname=" + orderedActs.get(nextIndex).actId);
        currentIndex = nextIndex;
        refreshVisibility();
    }

    /**
     * Sets every visible act's view from its hidden flag. It then places the button over the last
     * non-hidden act found and shows it, or hides it when visibleActs holds one act or none.
     */
    private void refreshVisibility() {
        if(FP.isEmpty(actInfos) || FP.isEmpty(visibleActs)) {
            return;
        }
        Iterator iterator = visibleActs.keySet().iterator();
        String lastActName = null;
        while(iterator.hasNext()) {
            String it = (String) iterator.next();
            // Acts whose page has not finished have no view yet and are skipped.
            if(actViews == null || actViews.get(it) == null) {
                continue;
            }
            if(actInfos.get(it) == null || actInfos.get(it).hidden) {
                actViews.get(it).setVisibility(View.INVISIBLE);
                continue;
            }

            // pending acts are shown once through this branch, which also sends an analytics
            // event, and the flag is then cleared.
            if(actInfos.get(it).pending) {
                actInfos.get(it).pending = false;
                if(actViews != null && actViews.get(it) != null) {
                    if (!actInfos.get(it).hidden) {
                        actViews.get(it).setVisibility(View.VISIBLE);
                        UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    }
                }
            } else {
                actViews.get(it).setVisibility(View.VISIBLE);
            }
            // lastActName ends as the last non-hidden act in map iteration order.
            lastActName = it;
        }
        if (visibleActs.size() > 1 && lastActName != null) {
            // The button is shown from onEnd, only after its margins have been set, so it does not
            // appear at an old position.
            scrollButtonTo(lastActName, new Runnable() {
                @Override
                public void run() {
                    floatButton.setVisibility(visibleActs.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
            if(syncRunnable != null && actViews.get(lastActName) != null) {
                actViews.get(lastActName).post(syncRunnable);
            }
        } else {
            floatButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads a width and then a height from the URL's query parameters as dp values. Each value is
     * applied only if it parses to more than zero. When no info exists yet, a locked entry with
     * the given priority is created. If parsing throws, the act's info is removed. Any act left
     * locked is then added to visibleActs.
     */
    private void parseActUrlSize(String url, String actName, long priority) {
        try {
            Uri mUri = Uri.parse(url);
            String param = mUri.getQueryParameter("");
            int newWidth = NumberParser.parseInt(param, 0);
            if((param != null) && (newWidth > 0)) {
                if(actInfos != null && actInfos.get(actName) != null) {
                    // Example: a width parameter of 120 sets width to SizeUtils.dpToPx(120), and
                    // displayWidth copies it for syncRunnable to publish.
                    actInfos.get(actName).width = SizeUtils.dpToPx(newWidth);
                    actInfos.get(actName).displayWidth = actInfos.get(actName).width;
                } else {
                    ActStateHolder.WebActInfo item = new ActStateHolder.WebActInfo();
                    item.locked = true;
                    item.width = SizeUtils.dpToPx(newWidth);
                    item.displayWidth = item.width;
                    item.priority = priority;
                    item.actId = actName;
                    if(actInfos != null) {
                        actInfos.put(actName, item);
                    }
                }
            }
            // The same local is reused here, but this value sets the height.
            param = mUri.getQueryParameter("");
            newWidth = NumberParser.parseInt(param, 0);
            if(newWidth > 0 && actInfos != null) {
                if (actInfos.get(actName) != null) {
                    actInfos.get(actName).height = SizeUtils.dpToPx(newWidth);
                } else {
                    ActStateHolder.WebActInfo heightItem = new ActStateHolder.WebActInfo();
                    heightItem.locked = true;
                    heightItem.priority = priority;
                    heightItem.actId = actName;
                    heightItem.height = SizeUtils.dpToPx(newWidth);
                    if(actInfos != null) {
                        actInfos.put(actName, heightItem);
                    }
                }
            }
        } catch(Exception ex) {
            LogHelper.logInfo("WebViewController", "parse url is error, the url is:" + url);
            if(actInfos != null && actInfos.get(actName) != null) {
                actInfos.remove(actName);
            }
        }
        // Only locked acts join visibleActs, so acts that were never given a URL size never enter
        // the switching order.
        if (actInfos != null && actInfos.get(actName) != null && actInfos.get(actName).locked) {
            visibleActs.put(actName, 1);
        }
    }

    /**
     * Installs the page listener for one act. isFirst carries the JSON data for the first call
     * into the page. isCompet chooses updateGiftCompetition over refreshAct. groupIn false makes
     * the view start invisible.
     */
    private void bindFragmentListener(WebViewFragment mFragment, String isFirst, String actname, boolean isCompet, boolean groupIn) {

        mFragment.setEventListener(new IWebViewEventListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onPageFinished(WebView view, String url) {
                if(actFragments != null && actFragments.get(actname) != null && actFragments.get(actname).getView() != null && actViews != null) {
                    // The view is recorded here; this is what lets the size and layout handlers
                    // act on the act.
                    actViews.put(actname, actFragments.get(actname).getView());
                    // The root view consumes all touches, so touches on the act's area do not fall
                    // through to views behind it.
                    actFragments.get(actname).getView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    if(!groupIn) {
                        actViews.get(actname).setVisibility(View.INVISIBLE);
                    }
                    // A transparent WebView background lets the screen behind show around the page
                    // content.
                    view.setBackgroundColor(0);

                    String judgeJson = "";
                    // actId is added to the data so the page knows its own name. On a JSON error,
                    // judgeJson keeps its initial value.
                    if(isFirst != null) {
                        try {
                            JSONObject info = new JSONObject(isFirst);
                            info.put("actId", actname);
                            judgeJson = info.toString();
                        } catch(JSONException ex) {
                            LogHelper.logError("WebViewController", "Empty Catch on onPageFinished", ex);
                        }
                    }
                    if(isCompet) {
                        updateCompetition(judgeJson, actname);
                    } else {
                        sendJsCall("refreshAct", judgeJson, actname);
                    }

                    WebViewFragment f = actFragments.get(actname);
                    if (f != null) {
                        // Passes pageIndex to the page's dealSecondAnc function after each load.
                        f.executeJavascript("javascript:dealSecondAnc(" + pageIndex + ")");
                        if (f.getWebView() != null) {
                            f.getWebView().setOnTouchListener(actTouchListener);
                        }
                    }

                    // Locked acts get the default corner layout from their URL size. Their button
                    // and published width are refreshed after layout, and their drag handle is
                    // enabled.
                    if(actInfos != null && actInfos.get(actname) != null && actInfos.get(actname).locked) {
                        actViews.get(actname).setLayoutParams(buildButtonLayoutParams(actname));
                        if(visibleActs.size() > 1 && !actInfos.get(actname).hidden) {
                            if(nextActRunnable != null) {
                                actViews.get(actname).post(nextActRunnable);
                            }
                        }
                        if(syncRunnable != null) {
                            actViews.get(actname).post(syncRunnable);
                        }
                        View dragView = actFragments.get(actname).getDragView();
                        if(dragView != null) {
                            dragView.setVisibility(View.VISIBLE);
                            // Dragging moves the act vertically in portrait, with a dim mask behind it.
                            dragView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Dragging only works in portrait; in landscape the touch is
                                    // left to other handlers.
                                    if(!isPortrait) {
                                        return false;
                                    }
                                    // y is the finger's raw screen position less the status bar,
                                    // matching how top margins are measured.
                                    float y = event.getRawY() - statusBarHeight;
                                    if(actViews == null || actViews.get(actname) == null) {
                                        return true;
                                    }
                                    switch(event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            // Stops parent views from intercepting the rest of
                                            // this gesture, for example to scroll.
                                            v.getParent().requestDisallowInterceptTouchEvent(true);

                                            // The mask is moved from any earlier parent into this
                                            // act's parent at index 0, so it draws behind the act
                                            // with the act's width.
                                            if(maskView.getParent() != null) {
                                                ((ViewGroup)maskView.getParent()).removeView(maskView);
                                            }
                                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actViews.get(actname).getLayoutParams();
                                            maskLayoutParams.width = params.width;
                                            // touchStartY is the finger offset inside the drag
                                            // handle. The act's top follows the finger minus this
                                            // offset, so the act does not jump when grabbed.
                                            touchStartY = event.getY();
                                            ((RelativeLayout)actViews.get(actname).getParent()).addView(maskView, 0, maskLayoutParams);

                                            // Drops bottom alignment, so the top margin set by
                                            // adjustTopMargin decides the position.
                                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                                            params.bottomMargin = BOTTOM_MARGIN;

                                            int tempY = (int) (y - touchStartY);
                                            adjustTopMargin(actname, tempY);
                                            if (floatButton != null) {
                                                floatButton.setVisibility(View.INVISIBLE);
                                            }
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            int t = (int) (y - touchStartY);
                                            adjustTopMargin(actname, t);
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            // On release the mask is removed, the button is placed
                                            // over the act's new position, and it is shown only
                                            // when several acts can be switched.
                                            if (actViews != null && actViews.get(actname) != null && actViews.get(actname).getParent() != null) {
                                                ((RelativeLayout) actViews.get(actname).getParent()).removeView(maskView);
                                            }
                                            if (nextActRunnable != null) {
                                                actViews.get(actname).post(nextActRunnable);
                                            }
                                            if(visibleActs == null || visibleActs.size() <= 1) {
                                                if (floatButton != null) {
                                                    floatButton.setVisibility(View.INVISIBLE);
                                                }
                                            } else {
                                                if (floatButton != null) {
                                                    floatButton.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            break;
                                        default:
                                    }
                                    return true;
                                }
                            });
                        }
                    }

                    // Runs for every finished page, so the new view gets its visibility from its
                    // hidden flag.
                    refreshVisibility();
                }
            }

            @Override
            public void onViewCreated(View view) {

            }

            @Override
            public void onActWebData(String webData) {

            }

            @Override
            public void onReceivedTitle(WebView url, String title) {

            }

            @Override
            public void onPageStarted(WebView url, String title, Bitmap icon) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                LogHelper.logInfo("WebViewController", "error code:" + errorCode + ",description:" + description
                        + ",url:" + failingUrl);
            }

            @Override
            public void shouldOverrideUrlLoading(WebView url, String msg) {
            }

            @Override
            public void handleBackAction() {
            }

            @Override
            public void changeHeight(int height) {

            }

            @Override
            public Animation createAnim(int anim, boolean enter, int duration) {
                return null;

            }
        });
    }

    /**
     * Clamps a dragged top margin. If the act would pass the bottom gap while y is below the top
     * limit, it is pinned just above the gap, but not above statusBarHeight + minTopOffset. If y
     * is too high, it is set to buttonHeight + minTopOffset to leave room for the button.
     */
    private void adjustTopMargin(String name, int y) {
        if(context == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actViews.get(name).getLayoutParams();
        // Example with screenMaxHeight 2000, height 600 and BOTTOM_MARGIN 156: y = 1400 gives 2156
        // > 2000, so the top margin becomes 1244. With buttonHeight 78 and minTopOffset 150, y =
        // 100 becomes 228.
        if (y + params.height + BOTTOM_MARGIN > screenMaxHeight && y > (statusBarHeight + minTopOffset)) {
            params.topMargin = screenMaxHeight - params.height - BOTTOM_MARGIN;
            if(params.topMargin < statusBarHeight + minTopOffset) {
                params.topMargin = statusBarHeight + minTopOffset;
            }
        } else if(y < buttonHeight + minTopOffset) {
            params.topMargin = buttonHeight + minTopOffset;
        } else {
            params.topMargin = y;

        }
        actViews.get(name).requestLayout();
    }

    /**
     * Builds the default layout for a locked act from its pixel width and height. In portrait the
     * act sits at the bottom right above the bottom gap; in landscape it is right-aligned 84 dp
     * from the top.
     */
    private RelativeLayout.LayoutParams buildButtonLayoutParams(String actName) {
        if(context == null) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(actInfos.get(actName).width, actInfos.get(actName).height);
        if (isPortrait) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.bottomMargin = BOTTOM_MARGIN;
        } else {
            params.topMargin = SizeUtils.dpToPx(84);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        return params;
    }

    /**
     * Removes an act from orderedActs and keeps currentIndex on the same act. If the current act
     * itself is removed, the index moves to the next act, wrapping around, and that act is shown.
     * actInfos and the views are left to the caller.
     */
    public void removeAct(String actName) {
        if (FP.isEmpty(actName)) {
            return;
        }
        if ( actInfos == null || !actInfos.containsKey(actName)) {
            return;
        }
        ActStateHolder.WebActInfo info = actInfos.get(actName);
        // The entry is found with indexOf on the info object stored for this name.
        int index = orderedActs.indexOf(info);
        if (index == -1) {
            return;
        }
        if (currentIndex == index) {
            if (currentIndex >= 0 && currentIndex < orderedActs.size()) {
                ActStateHolder.WebActInfo current = orderedActs.remove(currentIndex);
                current.hidden = true;

                if (orderedActs.size() <= 0) {
                    currentIndex = -1;
                } else {
                    // Example: [A, B, C] with B current: removing B gives [A, C] and index 1 % 2 =
                    // 1, so C is shown. Removing C while C is current gives 2 % 2 = 0, so A is
                    // shown.
                    currentIndex %= orderedActs.size();
                    if (currentIndex >= 0 && currentIndex < orderedActs.size()) {
                        orderedActs.get(currentIndex).hidden = false;
                    }
                }
                refreshVisibility();
            }
        } else if (currentIndex < index) {
            orderedActs.remove(index);
        } else {
            // Removing an entry before the current one shifts the current act down by one place.
            currentIndex--;
            orderedActs.remove(index);
        }
        LogHelper.logVerbose("WebViewController", " remove act pos=" + index + ",actname=" + actName + ",mcurrent=" + currentIndex + ",size=" + orderedActs.size() + ",actname=" + (orderedActs.size() <= 0 ? "" : orderedActs.get(currentIndex).actId));
    }

    /**
     * Closes an act. removeAct runs first, while the info entry still exists to find its list
     * position. Then the fragment is removed and the view is detached in a posted task. Then every
     * map entry is dropped. A width of 0 is published when no visible act remains.
     */
    @BusEvent
    public void handleCloseEvent(TextEvent event) {
        String actName = event.getText();

        LogHelper.logVerbose("WebViewController", "web is close-----------------" + actName);
        removeAct(actName);

        if(isAlive() ) {
            // A fragment's getId is non-zero once it has been added with a container id, so
            // fragments that were never added are skipped.
            if(actFragments != null && actFragments.get(actName) != null && actFragments.get(actName).getId() > 0 && behindLayout != null && behindLayout.getParent() != null && behindLayout.getId() > 0) {
                fragmentManager.beginTransaction().remove(actFragments.get(actName)).commitAllowingStateLoss();
            }
        }

        final View actView = actViews.get(actName);
        if (actView != null) {
            // The view removal is posted, so it runs after the current event. It is skipped if the
            // activity has gone by then.
            frontLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isAlive()) {
                        if (frontLayout != null) {
                            frontLayout.removeView(actView);
                        }
                        if (behindLayout != null) {
                            behindLayout.removeView(actView);
                        }
                    }
                }
            });
        }
        if(actViews != null) {
            actViews.remove(actName);
        }
        if(actInfos != null) {
            actInfos.remove(actName);
        }
        if(actFragments != null) {
            actFragments.remove(actName);
        }
        if(visibleActs.containsKey(actName)) {
            visibleActs.remove(actName);
        }

        if (visibleActs.size() == 0) {
            RxBus.getInstance().post(new CodeEvent(0));
            WebActionConfig.sharedValue = 0;
        }
        refreshVisibility();
    }

    /**
     * The event's title is used as the JSON data and its content as the act name.
     */
    @BusEvent
    public void handleUpdateCompetitionEvent(TitledContentEvent event) {
        String title = event.getTitle();
        String actName = event.getContent();
        updateCompetition(title, actName);
    }

    /**
     * Adds actId to the JSON and calls the act's updateGiftCompetition function. A null jsonInfo
     * is ignored, and invalid JSON is only logged.
     */
    public void updateCompetition(String jsonInfo, String actName) {
        if(jsonInfo != null) {
            try {
                JSONObject info = new JSONObject(jsonInfo);
                info.put("actId", actName);
                sendJsCall("updateGiftCompetition", info.toString(), actName);
            } catch(JSONException e) {
                LogHelper.logError("WebViewController", "Empty Catch on updateCompetRevenueAct", e);
            }
        }
    }

    @BusEvent
    public void handleRefreshActEvent(ActMsgEvent event) {
        // Forwards the event's data to the refreshAct function of the act named by actTag.
        sendJsCall("refreshAct", event.data, event.actTag);
    }

    /**
     * Converts the stored dp layout box for the current orientation into pixel layout params. The
     * info entry for actName must exist; its only caller stores the entry just before calling.
     */
    private RelativeLayout.LayoutParams buildDpLayoutParams(String actName) {
        if(actInfos == null) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout.LayoutParams params;
        if(isPortrait) {
            params = new RelativeLayout.LayoutParams(SizeUtils.dpToPx(actInfos.get(actName).portraitWidth), SizeUtils.dpToPx(actInfos.get(actName).portraitHeight));
            params.topMargin = SizeUtils.dpToPx(actInfos.get(actName).portraitTop);
            params.leftMargin = SizeUtils.dpToPx(actInfos.get(actName).portraitLeft);
        } else {
            params = new RelativeLayout.LayoutParams(SizeUtils.dpToPx(actInfos.get(actName).landscapeWidth), SizeUtils.dpToPx(actInfos.get(actName).landscapeHeight));
            params.topMargin = SizeUtils.dpToPx(actInfos.get(actName).landscapeTop);
            params.leftMargin = SizeUtils.dpToPx(actInfos.get(actName).landscapeLeft);
        }
        return params;
    }

    @BusEvent
    public void handleNewWebEvent(JsCallEvent event) {
        sendJsCall(event.getFunction(), event.getArg(), event.getActName());
    }

    /**
     * Calls a page function with one string argument by running a javascript: URL on the act's
     * fragment. A null or empty arg becomes an empty string, and the argument is trimmed and
     * escaped. Example: an arg of it's gives javascript:refreshAct('it\'s').
     */
    public void sendJsCall(String functionName, String arg, String actName) {
        LogHelper.logVerbose("WebViewController", "" +functionName + ",actName=" + actName);
        if(FP.isEmpty(actFragments)) {
            return;
        }
        WebViewFragment fragment = actFragments.get(actName);
        if (fragment != null) {
            fragment.executeJavascript("javascript:" + functionName + "('" + escapeJsString((FP.isEmpty(arg)?"":arg).trim()) + "')");
        }
    }

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String text) {
        // Backslashes are doubled first, so an existing backslash cannot combine with the next
        // character into an escape.
        StringBuilder builder = new StringBuilder(text.length());
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            switch (ch) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                // Engines before ES2019 treat U+2028 and U+2029 as line terminators, which would
                // break a raw string literal, so both are written as escapes.
                case '\u2028':
                    builder.append("\\u2028");
                    break;
                case '\u2029':
                    builder.append("\\u2029");
                    break;
                // Double quotes pass through unchanged because the literal is single-quoted.
                default:
                    builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Joining a channel drops every act and asks for the new channel's acts.
     */
    @Observe(cls = IChannelClient.class)
    public void onChannelJoin(ChannelDetail channelInfo) {
        LogHelper.logVerbose("WebViewController", "join channel");
        reloadChannelActs();
    }

    /**
     * A channel change is handled exactly like a join.
     */
    @Observe(cls = IChannelClient.class)
    public void onChannelChange(ChannelDetail channelInfo) {
        LogHelper.logVerbose("WebViewController", "tuoren event");
        reloadChannelActs();
    }

    private void reloadChannelActs() {
        clearActs();
        resetAndRequestActs();
    }

    /**
     * Tears down every act. It cancels queued handler work, publishes a width of 0, hides the
     * button, removes each act's fragment while the activity is alive, posts each view's removal,
     * and empties every collection. initLayouts must have run, because the button and maps are
     * used without null checks.
     */
    private void clearActs() {
        LogHelper.logVerbose("WebViewController", "do leave channel things");
        mainHandler.removeCallbacksAndMessages(null);
        WebActionConfig.sharedValue = 0;
        RxBus.getInstance().post(new CodeEvent(0));
        floatButton.setVisibility(View.INVISIBLE);
        // Iterates the info keys. An act whose fragment or view exists but has no info entry is
        // not removed here, though its map entry is cleared below.
        for(String actName : actInfos.keySet()) {
            if(isAlive()) {
                if (actFragments.get(actName) != null && actFragments.get(actName).getId() > 0 && behindLayout != null && behindLayout.getParent() != null && behindLayout.getId() > 0) {
                    fragmentManager.beginTransaction().remove(actFragments.get(actName)).commitAllowingStateLoss();
                }
            }

            final View actView = actViews.get(actName);
            if(actView != null) {
                frontLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if(isAlive()) {
                            if (frontLayout != null) {
                                frontLayout.removeView(actView);
                            }
                            if (behindLayout != null) {
                                behindLayout.removeView(actView);
                            }
                        }
                    }
                });
            }
        }
        if(actInfos != null) {
            actInfos.clear();
        }
        if(orderedActs != null) {
            orderedActs.clear();
        }
        currentIndex = -1;
        if(actViews != null) {
            actViews.clear();
        }
        if(actFragments != null) {
            actFragments.clear();
        }
        if(visibleActs != null) {
            visibleActs.clear();
        }
    }

    /**
     * Empties the act collections and requests the act list for the current channel's top and sub
     * sids. visibleActs is left to clearActs.
     */
    private void resetAndRequestActs() {
        if(actInfos != null) {
            actInfos.clear();
        }
        if(orderedActs != null) {
            orderedActs.clear();
        }
        currentIndex = -1;
        if(actViews != null) {
            actViews.clear();
        }
        if(actFragments != null) {
            actFragments.clear();
        }
        requestChannelActs(ChannelCore.getInstance().getChannelInfo().topSid, ChannelCore.getInstance().getChannelInfo().subSid);
    }

    private void requestChannelActs(long sid, long ssid) {
        LogHelper.logVerbose("WebViewController", "reqChannelAct");
        ChannelRevenueCoreImpl.getInstance().reqIsChannelRevenueActShow(sid, ssid, 0L);
    }

    /**
     * Same flow as handleSetLayoutEvent, but the values are already pixels, and the act is marked
     * hasLayout. The reply is "0" for a locked act, a missing view or a JSON error.
     */
    @BusEvent
    public void handlePxLayoutEvent(JsCallbackRequest event) {
        String info = event.getName();

        IApiModule.IJSCallback callback = event.getCallback();

        try {
            LogHelper.logVerbose("WebViewController", "setPXlayout:" + info);
            JSONObject actinfo = new JSONObject(info);
            String actName = actinfo.optString("actId");
            if (actInfos != null && actInfos.get(actName) != null && actInfos.get(actName).locked) {
                replyCallback(callback, "0");
            } else {
                ActStateHolder.WebActInfo item = (actFragments != null && actInfos.get(actName) != null) ? actInfos.get(actName) : new ActStateHolder.WebActInfo();
                item.actId = actName;
                if (actInfos == null || actViews == null || actViews.get(item.actId) == null) {
                    replyCallback(callback, "0");
                } else {

                    JSONObject o = actinfo.getJSONObject("portrait");
                    item.hasLayout = true;
                    item.portraitLeft = o.getInt("");
                    item.portraitTop = o.getInt("");
                    item.portraitWidth = o.getInt("width");
                    item.portraitHeight = o.getInt("height");
                    JSONObject l = actinfo.getJSONObject("landscape");
                    item.landscapeLeft = l.getInt("");
                    item.landscapeTop = l.getInt("");
                    item.landscapeWidth = l.getInt("width");
                    item.landscapeHeight = l.getInt("height");
                    actInfos.put(item.actId, item);
                    actViews.get(item.actId).setLayoutParams(buildPxLayoutParams(item.actId));

                    replyCallback(callback, "1");
                }
            }
        } catch (JSONException ex) {
            LogHelper.logWarn("WebViewController", "setlayout json is parse error , json is %s", info);
            replyCallback(callback, "0");
        }
    }

    /**
     * Builds layout params straight from the stored pixel box for the current orientation, with no
     * conversion.
     */
    private RelativeLayout.LayoutParams buildPxLayoutParams(String actName) {
        if(actInfos == null) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout.LayoutParams params;
        if(isPortrait) {
            params = new RelativeLayout.LayoutParams(actInfos.get(actName).portraitWidth, actInfos.get(actName).portraitHeight);
            params.topMargin = actInfos.get(actName).portraitTop;
            params.leftMargin = actInfos.get(actName).portraitLeft;
        }  else {
            params = new RelativeLayout.LayoutParams(actInfos.get(actName).landscapeWidth, actInfos.get(actName).landscapeHeight);
            params.topMargin = actInfos.get(actName).landscapeTop;
            params.leftMargin = actInfos.get(actName).landscapeLeft;
        }
        return params;
    }

    /**
     * Reads the status bar height and screen size. If the context is not an Activity, the cast
     * throws, the error is logged, and the earlier values are kept.
     */
    private void readScreenSize() {
        if (context == null) {
            return;
        }
        try {
            Activity activity = (Activity) context;
            DisplayMetrics metrics = new DisplayMetrics();
            Window window = activity.getWindow();
            Rect frame = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame is taken as the status bar height. If it reads
            // 0, ScreenUtils supplies the height instead.
            statusBarHeight = frame.top;
            if (statusBarHeight == 0) {
                statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            }
            if (activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            density = metrics.density;
            int width = ScreenUtils.getScreenWidth(activity);
            int height = ScreenUtils.getScreenHeight(activity);
            // The sides are sorted, so the stored values stay the same whatever the orientation.
            if (width < height) {
                screenMinWidth = width;
                screenMaxHeight = height;
            } else {
                screenMinWidth = height;
                screenMaxHeight = width;
            }
        } catch (Exception ex) {
            LogHelper.logInfo("WebViewController", "getScreensize error cannot change context to activity:" + ex);
        }
    }

    /**
     * Makes sure the cache directory exists. A failed mkdirs is only logged.
     */
    private void ensureCacheDir() {
        cacheDir = BasicConfig.getInstance().getCacheDir();
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                LogHelper.logInfo("WebViewController", "Can't create webviewcontrol cache dir " + cacheDir);
                return;
            }
        }
    }

    /**
     * Returns the act's left edge and vertical middle in screen coordinates, or null when the name
     * is empty or the act has no view. Example: a view at (100, 400) with height 300 gives (100,
     * 550).
     */
    @Override
    public Point getWebViewCenterLeftPosition(String actName) {
        if (!NumberParser.isEmpty(actName) && actViews != null && actViews.get(actName) != null) {
            Point position = new Point();
            int[] location = new int[2];
            View view = actViews.get(actName);
            view.getLocationOnScreen(location);
            position.x = location[0];
            position.y = location[1] + view.getHeight() / 2;
            LogHelper.logVerbose("WebViewController", "" + actName + ", position is x:" + position.x + "" + position.y);
            return position;
        }
        return null;
    }

    /**
     * Returns false after destroy, since context is null, and while the activity is finishing. On
     * API 17 and later it also returns false once the activity is destroyed, because isDestroyed
     * only exists from that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean isAlive() {
        if(context == null) {
            return false;
        }
        Activity activity = (Activity)context;
        if(activity.isFinishing()) {
            return false;
        }

        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
