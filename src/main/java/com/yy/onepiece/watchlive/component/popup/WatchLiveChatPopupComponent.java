/*
 * Bottom-anchored chat input dialog for a live room that sends typed text or tapped quick phrases
 * as channel chat messages. Every send goes through sendMessage, which requires login and allows
 * at most one message per second before handing built XML to AthenaEventHandler. Showing seeds the
 * input from chatInputCache, announces the chat bar height on RxBus and, when configured, embeds a
 * VoiceTranslateComponent bound to the same EditText; destroying the view clears the cache and
 * withdraws the height. Purchase info is rechecked on creation and each time the stream player
 * reports PLAYING.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.im.ImChatCore;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.user.level.UserLevelCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.MLog;
import com.yy.common.rx.RxBus;
import com.yy.common.util.KeyboardUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.marketingtools.EventReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo;
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessageParser;
import com.yy.onepiece.watchlive.component.event.ShownHeightState;
import com.yy.onepiece.watchlive.component.presenter.WatchLiveChatPopupPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IWatchLiveChatPopupView;

import java.util.List;

public class WatchLiveChatPopupComponent extends PopupComponent implements IWatchLiveChatPopupView {

    private static final String TAG = "WatchLiveChatPopupComponent";

    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.cbShoutChat)
    CheckBox cbShoutChat;
    /**
     * SystemClock.elapsedRealtime of the last accepted send, starting at 0; drives the one-second
     * throttle shared by typed and quick-chat sends.
     */
    private long lastSendTime;

    private View chatView;

    @BindView(R.id.llTexts)
    LinearLayout llTexts;
    @BindView(R.id.emptyView)
    View emptyView;
    private VoiceTranslateComponent voiceTranslateComponent;
    /**
     * Caller-supplied origin of the current showing; only "ShopWelfareUtil" triggers an extra
     * report after sending.
     */
    private String sourceTag;

    public WatchLiveChatPopupComponent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPurchaseInfo();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chatView = inflater.inflate(R.layout.popup_chat, container, false);
        return chatView;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        // Observed with this fragment as lifecycle owner, so callbacks stop once it is destroyed;
        // only the PLAYING state reacts.
        StreamPlayerController.INSTANCE.getPlayerInfo().observe(this, new Observer<LiveRoomVideoPlayerInfo>() {
            @Override
            public void onChanged(LiveRoomVideoPlayerInfo optionalMediaVideoInfo) {
                MLog.verbose(TAG, "media state:" + optionalMediaVideoInfo.getPlayState());
                if (optionalMediaVideoInfo.getPlayState() == LiveRoomVideoPlayerInfo.PlayState.PLAYING) {
                    onMediaVideoStart();
                }
            }
        });


        emptyView.setOnClickListener(v -> onEmptyViewClick(v));
        cbShoutChat.setOnCheckedChangeListener((buttonView, isChecked) -> onShoutChatCheckedChanged(buttonView, isChecked));
        // Announces a 95dp bar; onDestroyView posts the matching hide.
        postChatBarVisibility(true);
        // Seeds the input with text passed to showWithText; onDestroyView empties the cache, so it
        // applies to one showing only.
        if (!TextUtils.isEmpty(chatInputCache)) {
            etChat.setText(chatInputCache);
        }
        refreshFastChatTexts();
        // Voice input is added only when remote config enables it; otherwise
        // voiceTranslateComponent stays null and the send path skips it.
        if (MobBaseConfig.getInstance().getVoiceTranslateConfig().getOpen()) {
            voiceTranslateComponent = VoiceTranslateComponent.Companion.newInstance(() -> getChatInput());
            getChildFragmentManager().beginTransaction().replace(R.id.flSpeech, voiceTranslateComponent).commitAllowingStateLoss();
        }

        // shouldFocus is read here, after showWithTextAndSource has set it following show().
        if (shouldFocus) {
            etChat.requestFocus();
        }
    }

    @SensorsDataInstrumented
    private void onEmptyViewClick(View view) {
        // Tapping the empty area hides the keyboard first, then dismisses.
        KeyboardUtils.hideKeyboard(getActivity(), etChat);
        dismissAllowingStateLoss();
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShoutChatCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A user without a valid level cannot turn shout mode on: the box is unchecked and a small
        // web popup shown. The setChecked(false) call re-enters this listener with isChecked
        // false, which only tracks the click.
        if (isChecked && !UserLevelCore.Companion.getInstance().hasValidLevel()) {
            cbShoutChat.setChecked(false);
            KeyboardUtils.hideKeyboard(getActivity(), etChat);
            PopupWebViewUtils.showSmallPopup(getActivity());
        }
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    private EditText getChatInput() {
        return etChat;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (!TextUtils.isEmpty(chatInputCache)) {
            etChat.setText(chatInputCache);
        }
    }

    protected WatchLiveChatPopupPresenter newPresenter(){
        return new WatchLiveChatPopupPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The keyboard starts hidden only when voice translation is enabled and the
        // IS_VOICE_TRANSLATE_MODE preference is true; otherwise it opens with the dialog. Both
        // cases resize the window for the keyboard.
        if (MobBaseConfig.getInstance().getVoiceTranslateConfig().getOpen()
            && CommonPreferences.getInstance().getBoolean("IS_VOICE_TRANSLATE_MODE", false)){
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }else{
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Removes the dim so content behind the dialog is not darkened.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        KeyboardUtils.hideKeyboard(getActivity(), etChat);
        // Dropping the cache keeps a later plain show from restoring old text.
        chatInputCache = "";
        postChatBarVisibility(false);
    }

    @OnClick({R.id.tv_send, R.id.et_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Whitespace-only input trims to empty and is ignored without reporting.
                String msg = etChat.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                boolean isVoiceMsg = false;
                // Voice-translated text is reported with a different content code and flagged as
                // voice in the message.
                if (voiceTranslateComponent != null && voiceTranslateComponent.isVoiceTranslateActive()) {
                    EventStatisticReporter.INSTANCE.reportClickContent("11_7", msg, 0L);
                    isVoiceMsg = true;
                } else {
                    EventStatisticReporter.INSTANCE.reportClickContent("11_4", msg, 0L);
                }
                // On a refused send (not logged in or throttled) the text, keyboard and dialog are
                // left as they are so the user can retry.
                if (!sendMessage(msg, isVoiceMsg)) {
                    return;
                }
                etChat.setText("");
                if (voiceTranslateComponent != null) voiceTranslateComponent.stopVoiceInput();
                KeyboardUtils.hideKeyboard(getActivity(), etChat);
                hide();
                if ("ShopWelfareUtil".equals(sourceTag)) {
                    EventReporter.reportAction("7");
                }
                break;
            case R.id.et_chat:
                etChat.requestFocus();
                break;
        }
    }

    public void onMediaVideoStart() {
        MLog.verbose(TAG, "onMediaVideoStart");
        checkPurchaseInfo();
    }

    private void checkPurchaseInfo() {
        OrderManager.getInstance().checkPurchaseInfoByAnchor();
    }

    private boolean sendMessage(String message, boolean asVoice) {
        if (AuthCoreImpl.getInstance().isLogined()) {
            // elapsedRealtime is monotonic, so device clock changes cannot bypass the throttle.
            // Example: last send at 5000 ms, now 5600 ms, gap 600 < 1000, refused without moving
            // lastSendTime; at 6000 ms the gap is 1000 and the send goes through.
            long now = SystemClock.elapsedRealtime();
            // at most one message per second
            if (now - lastSendTime < 1000) {
                return false;
            }
            // When big-fans mode is on, the current anchor uid goes into the message as a string,
            // else an empty string.
            String chatBigFansId = ChannelCore.getInstance().getBigFansController().isBigFansEnabled() ? String.valueOf(ChannelCore.getInstance().getCurrentChannelAnchorUid()) : "";
            String sendContent = ChannelChatMessageParser.buildMessageXml(message, cbShoutChat.isChecked(), asVoice, chatBigFansId);
            AthenaEventHandler.INSTANCE.sendMessage(sendContent);
            // Stamped only after a send, so throttled attempts do not extend the wait.
            lastSendTime = SystemClock.elapsedRealtime();
            return true;
        } else {
            // Guests get the login popup when hosted in a BaseActivity; in any other host the send
            // is just refused.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showLoginPopup();
            }
            return false;
        }
    }

    private void postChatBarVisibility(boolean isShow) {
        RxBus.getDefault().post(new ShownHeightState(isShow, SizeUtils.dpToPx(95)));
    }

    /**
     * Text to preload into the input on the next view creation.
     */
    private CharSequence chatInputCache = "";
    private boolean shouldFocus = true;

    public void showWithText(CharSequence chatInputCache, boolean shouldFocus) {
        showWithTextAndSource(chatInputCache, shouldFocus, null);
    }

    public void showWithTextAndSource(CharSequence chatInputCache, boolean shouldFocus, String sourceTag) {
        this.chatInputCache = chatInputCache;
        // show() resets sourceTag to null and shouldFocus to true, so both are assigned after it;
        // a plain show() therefore always focuses and carries no source.
        show(null);
        this.sourceTag = sourceTag;
        this.shouldFocus = shouldFocus;
    }

    @Override
    public void show(Bundle args) {
        super.show(args);
        this.sourceTag = null;
        this.shouldFocus = true;
    }

    private void refreshFastChatTexts() {
        if (llTexts != null) {
            // Clears old views first so repeated calls do not stack duplicate phrases; llTexts is
            // null until the views are bound.
            llTexts.removeAllViews();
            List<String> strings = ImChatCore.getInstance().getChannelFastChatStrings();
            for (final String text : strings) {
                llTexts.addView(createFastChatView(text), createFastChatParams());
            }
        }
    }

    private TextView createFastChatView(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(SizeUtils.dpToPx(10), 0, SizeUtils.dpToPx(10), 0);
        tv.setBackgroundResource(R.drawable.bg_btn_fast_input);
        tv.setTextSize(14);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#1b1b1b"));
        tv.setOnClickListener(v -> onFastChatClick(text, v));
        return tv;
    }

    @SensorsDataInstrumented
    private void onFastChatClick(String text, View view) {
        // The send result is ignored: a throttled or logged-out tap still reports the click, and
        // the dialog stays open.
        sendMessage(text, false);
        EventStatisticReporter.INSTANCE.reportClickContent("11_1", text, 0L);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private LinearLayout.LayoutParams createFastChatParams() {
        // Each phrase is as wide as its text and as tall as the row, spaced by a 10dp left margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = SizeUtils.dpToPx(10);
        return lp;
    }

    @Override
    public void setEditText(String text) {
        MLog.verbose(TAG, "setEditText " + text);
        // Appends to the existing input rather than replacing it.
        etChat.append(text);
    }
}
