/*
 * Shows the message contact list. The newInstance arguments set the title, back button, IM-only
 * filter and whether taps open a chat, and onCreate reads them back. initViews sets up the title
 * bar and RecyclerView and hands the list to MessageListPresenter. The presenter is then told to
 * refresh, to start and stop polling with onStart and onStop, and about hidden-state changes.
 * Assistant-role updates reload contacts and toggle an auto-reply entry in the title bar.
 */
package com.yy.onepiece.im;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.ui.widget.recyclerview.SafeLinearLayoutManager;
import com.yy.common.util.StatusBarUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.utils.NavigationUtils;

public class MessageListFragment extends BaseMvpFragment implements MessageListView {

    @BindView(R.id.titleBar)
    SimpleRightTextTitleBar titleBar;

    @BindView(R.id.message_list)
    RecyclerView recyclerView;

    @BindView(R.id.layoutEmpty)
    View layoutEmpty;

    @BindView(R.id.stub_view)
    View stubView;

    private boolean onlyIm;
    private boolean jumpToChatActivity;
    private ContactsHandler contactsHandler;
    private String title;
    private boolean showBack;

    /**
     * Without title or back-button arguments, onCreate falls back to the title "消息" and no back
     * button.
     */
    public static MessageListFragment newInstance(boolean onlyIm, boolean jumpToChatActivity) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_only_im", onlyIm);
        bundle.putBoolean("bundle_chat_jump_activity", jumpToChatActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MessageListFragment newInstance(String title, boolean showBack,
                                                  boolean onlyIm, boolean jumpToChatActivity) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_title", title);
        bundle.putBoolean("bundle_show_back", showBack);
        bundle.putBoolean("bundle_only_im", onlyIm);
        bundle.putBoolean("bundle_chat_jump_activity", jumpToChatActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults apply per missing key: onlyIm false, jumpToChatActivity true, title "消息",
        // showBack false. With no arguments at all, the fields keep Java defaults, so
        // jumpToChatActivity is false and title is null.
        if (getArguments() != null) {
            onlyIm = getArguments().getBoolean("bundle_only_im", false);
            jumpToChatActivity = getArguments().getBoolean("bundle_chat_jump_activity", true);
            title = getArguments().getString("bundle_title", "消息");
            showBack = getArguments().getBoolean("bundle_show_back", false);
        }
    }

    /**
     * Uses whatever handler was set before the presenter is built; setContactsHandler covers a
     * handler set later.
     */
    @Override
    protected MessageListPresenter createPresenter() {
        MessageListPresenter messagePresenter = new MessageListPresenter();
        messagePresenter.setHandler(contactsHandler);
        return messagePresenter;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        StatusBarUtils.INSTANCE.setStatusBarPlaceholder(stubView, getContext().getResources().getColor(R.color.color_white));
        titleBar.setTitleWithFont(title, getContext());
        // With a back button, the auto-reply entry is not set up here. Without one, the current
        // assistant info is applied at once, so contacts load and the title bar matches the role
        // before any notification.
        if (showBack) {
            titleBar.setLeftBtnWithListener(R.drawable.ic_back, this::onBackClick);
        } else {
            onAssistantNotify(AssistantCore.getInstance().is2Seller().getIs2Seller());
        }

        recyclerView.setLayoutManager(new SafeLinearLayoutManager(getContext()));
        // A null item animator makes refreshed rows change in place without animation.
        recyclerView.setItemAnimator(null);
        ((MessageListPresenter) presenter).bindRecyclerView(recyclerView);
        ((MessageListPresenter) presenter).setClickEnabled(jumpToChatActivity);
        ((MessageListPresenter) presenter).refreshList(onlyIm);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // getActivity returns null once the fragment is detached, so the back press is skipped
        // then.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        // click tracking
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the handler for a presenter built later and also forwards it to one already built.
     */
    public void setContactsHandler(ContactsHandler contactsHandler) {
        this.contactsHandler = contactsHandler;
        if (presenter != null) {
            ((MessageListPresenter) presenter).setHandler(contactsHandler);
        }
    }

    @Override
    public void onStart() {
        // Polling runs only while the fragment is started; onStop stops it again.
        super.onStart();
        ((MessageListPresenter) presenter).startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MessageListPresenter) presenter).stopPolling();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Forwards the flag unchanged, so true means the fragment has just been hidden.
        super.onHiddenChanged(hidden);
        ((MessageListPresenter) presenter).onVisibilityChanged(hidden);
    }

    /**
     * Also called directly from initViews. Every call reloads contacts, and the right title text
     * appears only when the info reports a role.
     */
    @Observe(cls = IAssistantNotify.class)
    public void onAssistantNotify(AssistantRelateInfo assistantRelateInfo) {
        ((MessageListPresenter) presenter).loadContacts();

        if (assistantRelateInfo.hasRole()) {
            titleBar.setRightTextWithListenerAndColor("自动回复", this::onAutoReplyClick, Color.parseColor("#A9A9A9"));
        } else {
            // Passing nulls clears both the right text and its click listener.
            titleBar.setRightTextWithListener((String) null, (View.OnClickListener) null);
        }
    }

    @SensorsDataInstrumented
    private void onAutoReplyClick(View v) {
        // Opens the auto-reply settings from the hosting activity.
        NavigationUtils.openImAutoResponseSettings(getActivity());
        // click tracking
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showEmpty(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden empty layout takes no space.
        layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
