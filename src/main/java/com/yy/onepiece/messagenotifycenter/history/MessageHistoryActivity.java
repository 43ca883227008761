/*
 * Shows the stored notification messages of one classify ID as a scrolling list with
 * pull-to-refresh, paging and a clear action. The activity reads title and classify ID from its
 * intent, lets saved state override them, builds the list and refresh header, then hands the ID to
 * MessageHistoryPresenter, which starts the first load. The presenter answers through
 * IMessageHistoryView: showLoading arms a 10-second timeout, and onGetHistoryData cancels it,
 * merges the page into the messages list and decides whether more pages exist. Scrolling near the
 * bottom asks the presenter for the next page, using the current item count as the offset.
 */
package com.yy.onepiece.messagenotifycenter.history;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.messagenotifycenter.MessageNotifyCenterCore;
import com.cynelix.core.messagenotifycenter.bean.MessageClassifyID;
import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage;
import com.yy.common.image.glide.PauseOnFling;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.ClassLinker;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.FP;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.TimeFormatter;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.messagenotifycenter.history.binder.ClickableHistoryVB;
import com.yy.onepiece.messagenotifycenter.history.binder.ItemClickHistoryVB;
import com.yy.onepiece.messagenotifycenter.history.binder.MessageHistoryCommonVB;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.PtrPullRefreshHeader;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageHistoryActivity extends BaseMvpActivity implements IMessageHistoryView {

    @BindView(R.id.message_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.message_ptr_frame)
    PtrFrameLayout mPtrLayout;

    @BindView(R.id.stateLayout)
    SimpleStateLayout stateLayout;

    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;

    private String title = "";
    /**
     * Used when neither the intent nor saved state supplies a classify ID; restoreState falls back
     * to the same value.
     */
    private int classifyId = 1001;

    /**
     * Set once a page comes back shorter than the page size or empty, and blocks further
     * scroll-triggered loads until a full page arrives again.
     */
    private boolean noMoreData;
    /**
     * Time of the last scroll-triggered load, used to space such loads at least one second apart.
     */
    private long lastLoadTime;

    /**
     * Backing list handed to the adapter and read by the presenter for read marking and icon
     * updates, so it must stay in display order.
     */
    private List<BaseTemplateMessage> messages = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Separate factory so a subclass can supply a different MessageHistoryPresenter;
     * createPresenter only forwards to it.
     */
    protected MessageHistoryPresenter newPresenter() {
        return new MessageHistoryPresenter();
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras are read first and saved state second, so after recreation the saved title
        // and classify ID win.
        if (getIntent() != null) {
            restoreState(getIntent().getExtras());
        }

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        initTitleBar();
        initRecyclerView();
        initRefreshLayout();

        ((MessageHistoryPresenter) getPresenter()).initClassifyId(classifyId);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Keys must match those read in restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putInt("classifyId", classifyId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ((MessageHistoryPresenter) getPresenter()).onBackPress();
        return super.onKeyDown(keyCode, event);
    }

    private void restoreState(Bundle state) {
        if (state != null) {
            title = state.getString("title", "");
            classifyId = state.getInt("classifyId", 1001);
        }
    }

    private void initTitleBar() {
        SimpleTitleBar titleBar = findViewById(R.id.message_history_title_bar);
        titleBar.setTitle(title);
        // Marks messages read before finishing, because finishing skips the key path that would
        // otherwise do it.
        titleBar.setLeftBtnWithListener(R.drawable.ic_return, v -> {
            ((MessageHistoryPresenter) getPresenter()).onBackPress();
            finish();
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        View v = getLayoutInflater().inflate(R.layout.layout_simple_text_title_right, null);
        TextView textView = v.findViewById(R.id.simple_text_title_right);
        textView.setText(getString(R.string.str_msg_clear));
        textView.setOnClickListener(v1 -> {
            // The clear action only acts after the user confirms in the dialog; cancel does
            // nothing.
            getDialogManager().showOkCancelDialog(getString(R.string.str_msg_ignore_content), new DialogManager.OkCancelDialogListener() {
                @Override
                public void onOk() {
                    LogHelper.logVerbose("MessageHistoryActivity", "updateAllMessageReadStatus");
                    ((MessageHistoryPresenter) getPresenter()).removeAllMessage();
                }

                @Override
                public void cancel() {

                }
            }, true);
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });
    }

    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();

        // All three binders are registered for the one message class; the class linker below picks
        // which one renders each item.
        adapter.register(BaseTemplateMessage.class).to(
                new MessageHistoryCommonVB(this),
                new ItemClickHistoryVB(this),
                new ClickableHistoryVB(this)
        ).withClassLinker(new ClassLinker<BaseTemplateMessage>() {
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<BaseTemplateMessage, ?>> index(int i, @NonNull BaseTemplateMessage baseTemplateMessage) {
                return resolveBinder(i, baseTemplateMessage);
            }

            @NonNull
            public Class<? extends ItemViewBinder<BaseTemplateMessage, ?>> resolveBinder(int i, @NonNull BaseTemplateMessage m) {
                if (m.templateId == 0 || m.templateId == 2000) {
                    if (!FP.isEmpty(m.messageAction)) {
                        return ClickableHistoryVB.class;
                    } else {
                        return MessageHistoryCommonVB.class;
                    }
                } else if (m.templateId == 1000) {
                    return ItemClickHistoryVB.class;
                } else {
                    return MessageHistoryCommonVB.class;
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both values are pixel measurements. The load fires once the viewport bottom is
                // within one last-child height of the content end: with range 3000, last child
                // 100, extent 800 and offset 2150, 2950 >= 2900 triggers a load.
                int lastVisibleItem = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
                int totalItemCount = recyclerView.computeVerticalScrollRange() - recyclerView.getChildAt(recyclerView.getChildCount() - 1).getHeight();
                if (lastVisibleItem >= totalItemCount) {
                    long nowTime = Calendar.getInstance().getTimeInMillis();
                    // Throttles to one request per second, and never loads once the last page has
                    // been seen.
                    if (nowTime - lastLoadTime > 1000 && !noMoreData) {
                        ((MessageHistoryPresenter) getPresenter()).loadData(adapter.getItemCount());
                        lastLoadTime = nowTime;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Ignores scroll state changes that arrive after the activity is gone.
                if (!isAlive()) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Image loading resumes only when the list is idle and the activity is
                        // resumed, and the visible rows are reported each time scrolling stops.
                        if (GlideUtils.getGlideRequests(getContext()).isPaused() && isResumed()) {
                            GlideUtils.getGlideRequests(getContext()).resumeRequests();
                        }
                        reportVisibleItems();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Pauses image requests while the list moves, so rows flying past do not
                        // start loads.
                        GlideUtils.getGlideRequests(getContext()).pauseRequests();
                        break;
                    default:
                }
            }

        });

        mRecyclerView.addOnScrollListener(new PauseOnFling(GlideUtils.getGlideRequests(getContext())));
    }

    private void initRefreshLayout() {
        // Keeps sideways swipes from starting a pull-to-refresh.
        mPtrLayout.disableWhenHorizontalMove(true);
        final PtrPullRefreshHeader header = new PtrPullRefreshHeader(getContext());
        header.setPadding(0, in.srain.cube.views.ptr.util.PtrLocalDisplay.dp2px(15.0F), 0, 0);
        mPtrLayout.setHeaderView(header);
        mPtrLayout.addPtrUIHandler(header);
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no network the refresh is ended after 500 ms instead of at once, so the
                // header animation can settle before the toast shows.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPtrLayout != null) {
                                mPtrLayout.refreshComplete();
                            }
                            showReplacingToast(getContext().getResources().getString(R.string.str_network_not_capable));
                        }
                    }, 500);
                } else if (AuthCoreImpl.getInstance().isLogined()) {
                    // Re-arms the 10-second timeout so a server reply that never arrives still
                    // ends the refresh.
                    getHandler().removeCallbacks(timeoutRunnable);
                    getHandler().postDelayed(timeoutRunnable, TimeFormatter.SECONDS.toMillis(10L));
                    MessageNotifyCenterCore.getInstance().queryMsgListByClassifyIdFromServer(classifyId);
                } else {
                    // A user who is not logged in cannot refresh, so the header is released at
                    // once.
                    mPtrLayout.refreshComplete();
                    showReplacingToast(getString(R.string.str_login_not_yet));
                }
            }
        });
    }


    /**
     * Fires 10 seconds after showLoading or a pull-to-refresh if no data callback cancelled it
     * first, and shows the empty state when the list holds nothing.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            stopLoading();
            mPtrLayout.refreshComplete();
            if (adapter.getItemCount() <= 0) {
                stateLayout.showEmpty();
            }
        }
    };

    /**
     * Releases both the full-screen loading state and the pull-to-refresh header.
     */
    public void stopLoading() {
        stateLayout.showContent();
        mPtrLayout.refreshComplete();
    }

    @Override
    public void refreshComplete() {
        mPtrLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        // Removing before posting keeps a single pending timeout, so repeated calls restart the
        // 10-second window.
        getHandler().removeCallbacks(timeoutRunnable);
        getHandler().postDelayed(timeoutRunnable, TimeFormatter.SECONDS.toMillis(10L));
        stateLayout.showLoading();
    }

    @Override
    public void onGetHistoryData(List<BaseTemplateMessage> messages, boolean isRefresh) {

        // Data arrived, so the pending timeout must not later switch the screen to the empty
        // state.
        getHandler().removeCallbacks(timeoutRunnable);
        stopLoading();
        // A refresh replaces the list; a page load appends to it.
        if (isRefresh) {
            this.messages.clear();
        }

        if (FP.size(messages) > 0) {
            this.messages.addAll(messages);
            noMoreData = false;
            // A page shorter than pageSize is taken as the last one: with pageSize 30, 12 items
            // set noMoreData and stop scroll loading.
            if (messages.size() < MessageHistoryPresenter.pageSize) {
                noMoreData = true;
            }
            if (adapter != null) {
                adapter.setItems(this.messages);
                adapter.notifyDataSetChanged();
                // Posted so the layout manager reports positions after the new items are laid out.
                mRecyclerView.post(() -> {
                    reportVisibleItems();
                });
            }
        } else {
            // An empty refresh shows the empty state, while an empty page load only ends paging.
            if (isRefresh) {
                stateLayout.showEmpty();
            } else {
                noMoreData = true;
            }
        }
    }

    @Override
    public List<BaseTemplateMessage> getMessagesList() {
        return messages;
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Walks the positions the layout manager reports as visible; the loop bounds stop at once when
     * it reports -1 for no item, and never read past the list size.
     */
    private void reportVisibleItems() {
        int firstCompletelyItem = layoutManager.findFirstVisibleItemPosition();
        int lastCompletelyItem = layoutManager.findLastVisibleItemPosition();
        for (int i = firstCompletelyItem; i <= lastCompletelyItem && i >= 0 && i < messages.size(); i++) {
            BaseTemplateMessage message = messages.get(i);

            // Only the transaction, activity and system classify IDs are reported; messages of any
            // other classify ID are skipped.
            if (message.classifyId == MessageClassifyID.TRANSACTION.id) {
                StatisticReporter.reportEvent1201First("", message.trigger, message.messageId);
            } else if (message.classifyId == MessageClassifyID.ACTIVITY.id) {
                StatisticReporter.reportEvent1201First("", message.trigger, message.messageId);
            } else if (message.classifyId == MessageClassifyID.SYSTEM.id) {
                StatisticReporter.reportEvent1201First("", message.trigger, message.messageId);
            }
        }
    }
}
