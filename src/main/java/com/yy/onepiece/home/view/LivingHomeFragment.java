/*
 * Hosts one home tab as a pull-to-refresh list: the presenter, built from the fragment arguments,
 * loads pages, and LivingHomeViewControl owns the RecyclerView's adapter and feed playback.
 * initViews wires scroll listeners, the pull handler and the back-to-top icon, then starts the
 * first refresh. The presenter answers through completeRefresh, showNoDataPage or showError.
 * Scrolling adds up an offset and posts a FlagHolder on RxBus whenever the back-to-top flag flips.
 * Tab-change bus events, lifecycle callbacks and the user-visible hint switch the controller's
 * visible state and layout flags on and off.
 */
package com.yy.onepiece.home.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.rx.RxBus;
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.home.HomeManager;
import com.yy.onepiece.home.NodeChangeEvent;
import com.yy.onepiece.home.bean.FlagHolder;
import com.yy.onepiece.home.bean.PagingState;
import com.yy.onepiece.home.bean.RedPacketInfo;
import com.yy.onepiece.home.control.LivingHomeViewControl;
import com.yy.onepiece.home.maindialog.MainDialogManager;
import com.yy.onepiece.home.maindialog.item.RedPacketDialogItem;
import com.yy.onepiece.home.presenter.HomePresenter;
import com.yy.onepiece.home.vb.AnchorHeadLiveRoomVb;
import com.yy.onepiece.home.vb.SubTabsVB;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.utils.ViewUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class LivingHomeFragment extends BaseMvpFragment<HomePresenter, ILivingHomeView> implements ILivingHomeView {

    @BindView(R.id.homepage_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.simple_state_layout)
    SimpleStateLayout simpleStateLayout;
    @BindView(R.id.ivBackToTop)
    ImageView ivBackToTop;

    /**
     * Created in initRecyclerView and released and nulled in onDestroyView, so every later caller
     * null-checks it.
     */
    private LivingHomeViewControl feedController;

    /**
     * PagingState used as a holder for the anchor item's screen position, width and height; once
     * set, getRecyclerViewItem returns at once.
     */
    PagingState anchorInfo;
    private View rootView;
    /**
     * elapsedRealtime of the last completed or triggered refresh; 0 means none yet, and that
     * blocks the timed refresh in refreshToTop.
     */
    private long lastRefreshTime;
    /**
     * Running sum of every dy seen by onScrolled; refreshToTop resets it to 0 after jumping to the
     * top.
     */
    private int scrollOffset;
    /**
     * Read lazily from the display on the first scroll callback, because the activity is needed to
     * get it.
     */
    private int screenHeight;
    private boolean backToTopShown;
    /**
     * Default handler reports whether this fragment's tab is the current home node; it is passed
     * to the controller in initRecyclerView, so replacing the field later through setHandler does
     * not change the instance the controller already holds.
     */
    private Handler handler2 = () -> {
        return isCurrentTabSelected();
    };

    @Override
    protected HomePresenter createPresenter() {
        return buildPresenter();
    }

    private boolean isCurrentTabSelected() {
        // False before the presenter exists; otherwise it compares the current HomeManager node id
        // with this presenter's tab id.
        return presenter != null && (HomeManager.getInstance().getCurrentNode().getId() == presenter.getTabId());
    }

    /**
     * The argument keys here must match the ones buildPresenter reads.
     */
    public static LivingHomeFragment newInstance(int tabId, boolean isLogin, boolean isCache) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putBoolean("login_relative", isLogin);
        args.putBoolean("key_cache", isCache);
        LivingHomeFragment fragment = new LivingHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_living_home, container, false);
        return rootView;
    }

    /**
     * Without arguments the presenter is built with its no-argument constructor.
     */
    protected HomePresenter buildPresenter() {
        final Bundle args = getArguments();
        if (args != null) {
            int tabId = args.getInt("tab_id", 0);
            boolean isLogin = args.getBoolean("login_relative", false);
            return new HomePresenter(tabId, isLogin);
        }
        return new HomePresenter();
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        initRecyclerView();
        initPtrLayout();
        ivBackToTop.setOnClickListener(v -> {
            recyclerView.smoothScrollToPosition(0);
        });
    }

    /**
     * init RecyclerView and load data.
     */
    private void initRecyclerView() {
        feedController = new LivingHomeViewControl(recyclerView, handler2);
        // The presenter is null-checked because the listener can fire while the fragment has no
        // presenter.
        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener(10, 0) {

            @Override
            public void onLoadMore() {
                if (presenter != null)
                    presenter.loadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleScrollOffset(dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Ignores scroll-state changes once the host activity is gone or finishing, since
                // the icon and activity are touched below.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, a stuck nested list forces the flag on, while an
                    // unstuck one lets the accumulated offset decide.
                    if (recyclerView instanceof NestedScrollRecyclerView) {
                        setBackToTopShown(((NestedScrollRecyclerView) recyclerView).isStuck());
                    }
                    // The icon stays hidden inside MainActivity or while the list is scrolled less
                    // than one view height; otherwise it is shown.
                    if (getActivity() instanceof MainActivity || recyclerView.computeVerticalScrollOffset() <= recyclerView.getHeight()) {
                        ivBackToTop.setVisibility(View.GONE);
                    } else {
                        ivBackToTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Runs after the controller exists, so the first page's results have an adapter to fill.
        loadFirstPage();
    }

    @BusEvent
    public void onTabEvent(NodeChangeEvent event) {
        if (feedController == null) return;
        if (event.getPrevNode().getId() == presenter.getTabId()) {
            feedController.setLayoutFlags(false, false);
            feedController.setVisibleState(false);
        }

        if (event.getNewNode().getId() == presenter.getTabId()) {
            feedController.setLayoutFlags(true, false);
            feedController.setVisibleState(true);
        }
    }

    /**
     * Posts a FlagHolder only when the flag changes; with a screen height of 1920 the flag turns
     * on once the offset passes 3840 and turns off again at 3840 or below.
     */
    private void handleScrollOffset(int dy) {
        scrollOffset += dy;
        if (screenHeight == 0) {
            screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        }

        if (scrollOffset > (screenHeight * 2)) {
            if (!backToTopShown) {
                backToTopShown = true;
                RxBus.getDefault().post(new FlagHolder(backToTopShown));
            }
        } else if (backToTopShown) {
            backToTopShown = false;
            RxBus.getDefault().post(new FlagHolder(backToTopShown));
        }
    }

    /**
     * Turning on is forced at once, but turning off goes through handleScrollOffset(0), so the
     * flag stays on while the offset is still beyond two screen heights.
     */
    private void setBackToTopShown(boolean b) {
        if (backToTopShown == b) return;
        if (!b) {
            handleScrollOffset(0);
        } else {
            backToTopShown = b;
            RxBus.getDefault().post(new FlagHolder(backToTopShown));
        }
    }

    /**
     * Re-posts the current flag without changing it.
     */
    public void notifyBackToTopState() {
        RxBus.getDefault().post(new FlagHolder(backToTopShown));
    }

    /**
     * The loading state stays until completeRefresh, showNoDataPage or showError replaces it.
     */
    private void loadFirstPage() {
        presenter.refresh();
        simpleStateLayout.showLoading();
    }

    /**
     * 缓存RecyclerView的某个item
     */
    @Override
    public void getRecyclerViewItem() {
        // Runs at most until an anchor has been captured, and only for new users whose bubble
        // preference is unset or true.
        if (anchorInfo != null) return;
        if (AuthCoreImpl.getInstance().isNewUser() &&
                CommonPreferences.getInstance().getBoolean("setting_is_show_bubble", true)) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself after the first layout pass that has children,
                    // whether or not an anchor was captured.
                    if (checkAnchorVisible()) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Checks adapter positions 0 through childCount - 1 for an anchor live-room holder and, for
     * the first RecyclerView directly inside it, records the holder's rect; returns true whenever
     * any child is laid out.
     */
    public boolean checkAnchorVisible() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) return false;
        final int childCount = recyclerView.getLayoutManager().getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof AnchorHeadLiveRoomVb.ViewHolder) {
                    ViewGroup multiTypeAdapter = (ViewGroup) ((AnchorHeadLiveRoomVb.ViewHolder) viewHolder).itemView;
                    for (int j = 0; j < multiTypeAdapter.getChildCount(); j++) {
                        View subRecyclerView = multiTypeAdapter.getChildAt(j);
                        if (subRecyclerView instanceof RecyclerView) {
                            captureAnchorRect(subRecyclerView, viewHolder.itemView);
                            break;
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Captures only while the inner list is visible; pageNum and pageSize take the two
     * screen-location values from ViewUtils, total takes the width and offset the height.
     */
    private void captureAnchorRect(View subRecyclerView, View itemView) {
        if (subRecyclerView.getVisibility() == View.VISIBLE) {
            PagingState point = ViewUtils.getScreenLocation(itemView);
            anchorInfo = new PagingState();
            anchorInfo.setPageNum(point.getPageNum());
            anchorInfo.setPageSize(point.getPageSize());
            anchorInfo.setTotal(itemView.getWidth());
            anchorInfo.setOffset(itemView.getHeight());
        }
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * init PtrLayout.
     */
    private void initPtrLayout() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // 首项为子tab列表时，以子列表判断能否下拉刷新
                if (content instanceof NestedScrollRecyclerView) {
                    NestedScrollRecyclerView recyclerView = (NestedScrollRecyclerView) content;
                    if (recyclerView.getLayoutManager() != null) {
                        // If position 0 is a sub-tab holder with a child list, the check repeats
                        // on that inner list, falling through to the default rule once no such
                        // holder is found.
                        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                        if (viewHolder != null && viewHolder instanceof SubTabsVB.ViewHolder) {
                            SubTabsVB.ViewHolder tabHolder = (SubTabsVB.ViewHolder) viewHolder;
                            if (tabHolder.getChildRecycler() != null)
                                return checkCanDoRefresh(frame, tabHolder.getChildRecycler(), header);
                        }
                    }
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down runs the same refresh as the first load; completeRefresh ends the
                // pull animation.
                presenter.refresh();
            }
        });
    }

    /**
     * 点击state bar回到顶部时，刷新当前页面
     *
     * @param clickable 为true时直接刷新,否则仅在presenter判断距上次刷新已超时时刷新
     */
    public void refreshToTop(boolean clickable) {
        // Nothing happens before views are bound or while a refresh is already running.
        if (ptrLayout == null || ptrLayout.isRefreshing()) return;

        if (clickable) {
            ptrLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        // The list jumps to the top before autoRefresh, so the pull header can
                        // show, and the offset is cleared to match the new position.
                        recyclerView.scrollToPosition(0);
                        ptrLayout.autoRefresh(false);
                        scrollOffset = 0;
                    }
                }
            });
        } else {
            // Without clickable, a refresh happens only after one has already finished and the
            // presenter reports that the time since lastRefreshTime has expired.
            if (lastRefreshTime > 0 && (presenter != null && presenter.isRefreshExpired(lastRefreshTime))) {
                ptrLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                            ptrLayout.autoRefresh(false);
                            scrollOffset = 0;
                        }
                    }
                });
                // Stamped right away so repeated calls before the refresh completes do not queue
                // more refreshes.
                lastRefreshTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public void showNoDataPage() {
        // Tapping the empty or error page retries through loadFirstPage, which shows loading
        // again.
        simpleStateLayout.showEmptyWithClick("暂无数据", v -> loadFirstPage());
    }

    @Override
    public void showError() {
        simpleStateLayout.showErrorTextWithClick("网络异常", v -> loadFirstPage());
    }

    @Override
    public void completeRefresh() {
        simpleStateLayout.showContent();
        lastRefreshTime = SystemClock.elapsedRealtime();
        ptrLayout.refreshComplete();
        if (feedController != null) {
            // Feed playback starts only after data has been refreshed.
            feedController.start();
        }
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        if (feedController != null) {
            return feedController.getAdapter();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // The controller is released and nulled before the view is torn down, so later bus events
        // and lifecycle calls skip it.
        if (feedController != null) {
            feedController.release();
            feedController = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        simpleStateLayout.showLoading();
    }

    public void loadNextPage() {
        presenter.loadNextPage();
    }

    @Override
    public void popRedPacket(RedPacketInfo redPacketInfo) {
        RedPacketDialogItem dialogItem = new RedPacketDialogItem();
        dialogItem.setRedPacketInfo(redPacketInfo);
        MainDialogManager.Companion.getInstance().addIfAbsent(dialogItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the controller is always marked visible, but layout flags are switched on only
        // if the controller itself reports the user can see it.
        if (feedController != null) {
            feedController.setVisibleState(true);
            if (feedController.isUserVisible()) {
                feedController.setLayoutFlags(true, false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, layout flags are turned off only when the controller reports it is not
        // user-visible.
        if (feedController != null && !feedController.isUserVisible()) {
            feedController.setLayoutFlags(false, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedController != null) {
            feedController.setVisibleState(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUsr) {
        super.setUserVisibleHint(isVisibleToUsr);
        if (feedController != null) {
            // The visibility hint is forwarded as-is; before initViews or after onDestroyView it
            // only updates the base fragment.
            feedController.setVisibleState(isVisibleToUsr);
        }
    }

    public void pauseFeed() {
        if (feedController != null) {
            // Delegates to the controller's refreshIfIdle and does nothing when no controller
            // exists.
            feedController.refreshIfIdle();
        }
    }

    @Override
    public boolean isVisibleToUser() {
        return getUserVisibleHint();
    }

    @Override
    public void setHandler(Handler handler) {
        handler2 = handler;
    }
}
