/*
 * Runs the home screen: a ViewPager of tab pages built from a list of NavData, with its tab strip,
 * a more-category entry, an official-service entry, a floating resource image, a start-live button
 * and a red-packet popup. Tab data comes from the presenter and from a cache read once the main
 * looper goes idle after view setup. setNavPagerData decides whether to rebuild the adapter,
 * refills the tabs, selects the default tab and mirrors tab order into HomeManager. Resume, pause
 * and hide changes start or stop the followed-living check and the red-packet query. Child-list
 * scroll events drive the hide and auto-show animations of the resource image through
 * imageAnimating, scrollState and lastScrollTime.
 */
package com.yy.onepiece.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.AcctResInfo;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.home.CloseResouceModel;
import com.cynelix.core.home.ShowResourceModel;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.UserDbCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxBus;
import com.yy.common.ui.widget.PagerSlidingTabStrip;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.StatusBarUtils;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.HomeCacheHelper;
import com.yy.onepiece.home.HomeViewUtil;
import com.yy.onepiece.home.HomeManager;
import com.yy.onepiece.home.TreeNode;
import com.yy.onepiece.home.adapter.HomePagerAdapter;
import com.yy.onepiece.home.bean.NavData;
import com.yy.onepiece.home.event.OnListScroll;
import com.yy.onepiece.home.presenter.HomePresenter;
import com.yy.onepiece.main.bean.TabBg;
import com.yy.onepiece.marketingtools.HomeRedPacketDialog;
import com.yy.onepiece.marketingtools.bean.IngotRedPacket;
import com.yy.onepiece.marketingtools.bean.IngotRedPacketsData;
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tv.athena.auth.api.AuthState;

public class HomeFragment extends BaseMvpFragment<HomePresenter, IHomeFragment> implements PagerSlidingTabStrip.OnClickCallBack, IHomeFragment {

    private static final String TAG = "HomeFragment";
    /**
     * Static, so one value is shared by every instance; when false, queryRedPacket returns before
     * any request.
     */
    public static boolean canQueryRedPacket = true;
    @BindView(R.id.top_bg_view)
    ImageView topBgView;
    /**
     * Switched to the white variant by applyTabBg.
     */
    @BindView(R.id.icon_more_category)
    ImageView moreCategoryIcon;

    /***
     * viewpager
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Sized as the status-bar placeholder in initViews.
     */
    @BindView(R.id.stub)
    View stubView;

    @BindView(R.id.slidingStrip)
    PagerSlidingTabStrip slidingStrip;

    /**
     * Shown only when updatePlayIcon finds both the live flag and at least one visible permission.
     */
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    /**
     * Shows loading until setNavPagerData runs, then content, or an empty state with retry when
     * the adapter has no pages.
     */
    @BindView(R.id.stateLayout)
    SimpleStateLayout stateLayout;

    /**
     * Visible only while the total tab width is wider than the screen; see the size listener in
     * initViews.
     */
    @BindView(R.id.layout_more_category)
    View moreCategoryContainer;

    @BindView(R.id.home_show_img)
    ImageView vHomeShowImg;

    /**
     * Floating resource image; while it is GONE, onListScrolled records the scroll state and
     * starts no animation.
     */
    @BindView(R.id.layout_home_show_image)
    View layoutHomeShowImage;

    @BindView(R.id.home_show_img_close)
    ImageView vHomeShowImgClose;

    /***
     * 首页导航
     */
    private HomePagerAdapter pagerAdapter;

    @BindView(R.id.officialService)
    RelativeLayout officialService;

    @BindView(R.id.serviceHead)
    CircleImageView serviceHead;

    private View rootView;
    /**
     * Built lazily on the first drag and reused, so its start and end translation values are fixed
     * from the layout width at creation time.
     */
    private AnimatorSet hideAnimator;
    private AnimatorSet autoShowAnimator;
    /**
     * True while a hide or auto-show animation runs; only the translation animator's end listener
     * clears it, and it blocks starting another animation.
     */
    private boolean imageAnimating;
    /**
     * Last state reported through OnListScroll; autoShowHomeImage only acts when it is idle.
     */
    private int scrollState;
    /**
     * Time of the latest non-idle scroll event; the auto-show waits until 2000 ms have passed
     * since then.
     */
    private long lastScrollTime;

    /**
     * When true, the next tab-strip scroll sends one statistic and clears it; onResume and
     * unhiding set it again, so at most one such event goes out per visible period.
     */
    private boolean scrollStatPending = true;

    /**
     * Called by pageChangeListener with the selected position. A value above -1 is used as the
     * target, anything else falls back to the current item, e.g. num -1 with current item 2
     * targets page 2. That page fragment gets scrollToPage(-1); nothing happens without an adapter
     * or fragment.
     */
    public void onTabPageSelected(Integer num) {
        int toScrollIndex;
        if (pagerAdapter != null) {
            int curIndex = viewPager.getCurrentItem();
            if (num > -1) {
                toScrollIndex = num;
            } else {
                toScrollIndex = curIndex;
            }

            LivingHomePagerFragment fragment = pagerAdapter.getFragment(toScrollIndex);
            if (fragment != null) {
                fragment.scrollToPage(-1);
            }
        }
    }

    /**
     * Goes through newPresenter so a subclass can supply its own presenter by overriding that
     * protected method.
     */
    @Override
    protected HomePresenter createPresenter() {
        return newPresenter();
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment base class adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes only pageChangeListener; cancelling both animators stops them from writing
        // translation and alpha into layoutHomeShowImage once the view is torn down.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        if (autoShowAnimator != null) {
            autoShowAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        StatusBarUtils.INSTANCE.setStatusBarPlaceholder(stubView, getContext().getResources().getColor(R.color.transparent));

        // Starts with an empty adapter; setNavPagerData may replace it with a new one when the tab
        // set changes.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getContext());

        // Kept for applyTabBg, which restyles this child fragment's search area.
        topFragment = (HomeTopFragment) getChildFragmentManager().findFragmentById(R.id.nav_bar);

        // Asks the presenter for navigation data; the loading state below stays until data
        // arrives.
        presenter.loadNavData(true);

        stateLayout.showLoading();
        // On each selection, an attention tab hides its dot and stops the followed-living check,
        // while any other tab restarts it. The bounds check skips that work when the position is
        // past the nav list, but HomeManager still receives the position as the level-0 selection.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter != null && pagerAdapter.getNavList() != null && pagerAdapter.getNavList().size() > position) {
                    if (pagerAdapter.getNavList().get(position).beAttentionTab) {
                        pagerAdapter.hideAttentionDot();
                        stopFollowCheck();
                    } else {
                        startFollowCheck();
                    }
                    tryToShowOfficialService();
                    StatisticReporter.reportCountOnly(pagerAdapter.getNavList().get(position).pageId);
                }
                HomeManager.getInstance().updateSelectIndex(0, position);
            }
        });
        // Keeps 3 pages on each side of the current one alive instead of the ViewPager default of
        // 1.
        viewPager.setOffscreenPageLimit(REPORT_FRAGMENT_SIZE);
        viewPager.setAdapter(pagerAdapter);

        slidingStrip.setOnClickCallBack(this);
        slidingStrip.setTabPaddingLeftRight(0);
        // ARGB value: fully opaque dark gray tab text.
        slidingStrip.setTextColor(0xFF303030);
        slidingStrip.setTextSize(16);
        slidingStrip.setSelectedTextSize(16);
        ViewGroup.LayoutParams layoutParams = slidingStrip.getLayoutParams();
        // 45 dp converted to pixels for the current screen density.
        layoutParams.height = SizeUtils.dpToPx(45);
        slidingStrip.setLayoutParams(layoutParams);

        // Bound after setAdapter so the strip reads the adapter's pages when building its tabs.
        slidingStrip.setViewPager(viewPager);
        // One typeface from the app assets serves both normal and selected tab text.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ShouKeSong.ttf");
        slidingStrip.setTextTypeface(typeface);
        slidingStrip.setSelectedTextTypeface(typeface);
        slidingStrip.setIndicatorEnable(false);
        // The adapter also acts as the tab decorator.
        slidingStrip.setTabDecorator(pagerAdapter);
        // Example: tabs totalling 1200 px on a 1080 px wide screen show the more-category entry;
        // 900 px hides it.
        slidingStrip.setOnTabLayoutSizeChangedListener(new PagerSlidingTabStrip.TabLayoutSizeListener() {
            @Override
            public void onSizeChanged(int totalTabSize) {
                if (totalTabSize > ScreenUtils.getScreenWidth(AppUtils.getContext())) {
                    moreCategoryContainer.setVisibility(View.VISIBLE);
                } else {
                    moreCategoryContainer.setVisibility(View.GONE);
                }
            }
        });
        slidingStrip.setITabClickListener(index -> sendTabClickStatistic(index));
        slidingStrip.setOnScrollListener((oldl, oldt, l, t) -> sendScrollStatistic(oldl, oldt, l, t));

        // Second listener on the same pager; this one forwards to onTabPageSelected and is the one
        // removed in onDestroyView.
        viewPager.addOnPageChangeListener(pageChangeListener);
        presenter.onViewInitialized();

        // Runs loadCachedNavData once the main looper has no pending messages, after the first
        // layout work is done.
        Looper.myQueue().addIdleHandler(this::loadCachedNavData);

        // Any mobile-config update rechecks the official-service entry.
        MobBaseConfig.getInstance().addUpdateListener(this::onMobConfigChanged);
    }

    /**
     * Sends event 0301/0034 with key1 "2" for a tab click, plus that tab's pageId and name; the
     * same event uses key1 "1" for strip scroll and "3" for the more-category click. An index past
     * the list does nothing.
     */
    private void sendTabClickStatistic(int index) {
        List<NavData> navList = pagerAdapter.getNavList();
        if (navList != null && navList.size() > index) {
            NavData data = navList.get(index);
            Map<String, String> map = new HashMap<>();
            map.put("key1", "2");
            map.put("key2", "" + data.pageId);
            map.put("key3", data.name);
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0034", map);
        }
    }

    /**
     * The scroll offsets are ignored; only the first scroll after scrollStatPending was reset is
     * reported.
     */
    private void sendScrollStatistic(int oldl, int oldt, int l, int t) {
        if (scrollStatPending) {
            scrollStatPending = false;

            Map<String, String> map = new HashMap<>();
            map.put("key1", "1");
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0034", map);
        }
    }

    /**
     * Returning false removes the idle handler, so the cache is applied only once; a null cached
     * list is ignored by setNavPagerData.
     */
    private boolean loadCachedNavData() {

        setNavPagerData(HomeCacheHelper.getInstance().getNavData());

        return false;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            HomeFragment.this.onTabPageSelected(position);
        }
    };

    /**
     * All three arguments are ignored; the refresh is posted to the fragment's handler rather than
     * run inside the config callback.
     */
    private void onMobConfigChanged(Map configs, Map extendConfigs, boolean hasUpdate) {
        getHandler().post(this::refreshOfficialService);
    }

    private void refreshOfficialService() {
        tryToShowOfficialService();
    }

    /**
     * The entry shows only when the current tab has customerEntry 1 and the configured uid is
     * above 0, and each time it shows, key type "31" is reported. When the current index is past
     * the nav list it returns and leaves visibility as it was.
     */
    @Override
    public void tryToShowOfficialService() {
        int index = viewPager.getCurrentItem();

        if (pagerAdapter.getNavList().size() <= index) {
            return;
        }

        NavData navData = pagerAdapter.getNavList().get(index);

        if (navData.customerEntry == 1) {
            if (MobBaseConfig.getInstance().getOfficialServiceConfig().get_officialServiceUid() > 0) {
                officialService.setVisibility(View.VISIBLE);
                showOfficialService();
                EventStatisticReporter.reportKeyType("31");
            } else {
                officialService.setVisibility(View.GONE);
            }
        } else {
            officialService.setVisibility(View.GONE);
        }
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    private static final int REPORT_FRAGMENT_SIZE = 3;


    /**
     * Three outcomes for a non-null list. If isNavDataChanged is true, a new adapter is built and
     * installed so old child pages are dropped. Otherwise the list is applied only when
     * isSameNavData is true; if it is false the method returns and the pager is untouched. A null
     * list does nothing.
     */
    @Override
    public void setNavPagerData(List<NavData> list) {
        if (list != null) {
            if (HomeCacheHelper.getInstance().isNavDataChanged(list)) {
                LogHelper.logVerbose(TAG, "setNavPagerData cache dirty");
                pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getContext());
                viewPager.setAdapter(pagerAdapter);
            } else if (!HomeCacheHelper.getInstance().isSameNavData(list)) {
                LogHelper.logVerbose(TAG, "setNavPagerData no change");
                return;
            }
            pagerAdapter.setNavList(list);
            slidingStrip.populateTabs();
            // With zero or one entry the strip is hidden and no default tab is chosen; with more,
            // the first entry having selected == 1 wins.
            if (list.size() > 1) {
                for (NavData data : list) {
                    if (data.selected == 1) {
                        LogHelper.logVerbose(TAG, "setTab data1:" + data.name);
                        // The chosen pageId is saved under HOME_DEFAULT_SELECTED_PAGE_ID before
                        // the pager switches to it.
                        CommonPreferences.getInstance().putInt("HOME_DEFAULT_SELECTED_PAGE_ID", data.pageId);
                        setTab(data.pageId);
                        break;
                    }
                }
                slidingStrip.setVisibility(View.VISIBLE);
            } else {
                slidingStrip.setVisibility(View.GONE);
            }
            // Empty state relies on the adapter's page count after setNavList, not on list size.
            if (pagerAdapter.getCount() == 0) {
                stateLayout.showEmptyWithClick("暂无数据", this::onEmptyStateRetry);
            } else {
                stateLayout.showContent();
            }
            // Runs for every list that gets applied, keeping HomeManager's level-0 nodes in step
            // with the pager.
            syncNavCache(list);
        }
    }

    /**
     * Reloads nav data and shows loading again; the last call records the click for Sensors Data
     * auto-tracking.
     */
    @SensorsDataInstrumented
    private void onEmptyStateRetry(View view) {
        presenter.loadNavData(true);
        stateLayout.showLoading();
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each tab becomes a TreeNode with its pageId, level 0 and an empty child list, then the whole
     * level is handed to HomeManager.
     */
    private void syncNavCache(List<NavData> list) {
        List<TreeNode> nodes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // One level-0 node per tab, in pager order, so node positions match ViewPager
            // positions used in updateSelectIndex(0, position).
            nodes.add(new TreeNode(list.get(i).pageId, 0, new ArrayList<>()));
        }
        HomeManager.getInstance().updateNodes(0, nodes, true);
    }

    /**
     * The official-service entry opens a chat with the configured uid when logged in, else starts
     * login. The play button needs login state SUCCESS; it then leaves the current channel before
     * asking the presenter to start live.
     */
    @OnClick({R.id.iv_play, R.id.layout_more_category, R.id.retryButton, R.id.officialService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_more_category:
                Map<String, String> map = new HashMap<>();
                map.put("key1", "3");
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0034", map);
                NavigationUtils.openCategory(getActivity());
                break;
            case R.id.officialService:
                EventStatisticReporter.reportKeyType("32");
                if (AuthCoreImpl.getInstance().isLogined()) {
                    NavigationUtils.openChat(getActivity(), MobBaseConfig.getInstance().getOfficialServiceConfig().get_officialServiceUid());
                } else {
                    NavigationUtils.startLoginClearTask(getContext());
                }
                break;
            case R.id.retryButton:
                presenter.onRetryClicked();
                break;
            case R.id.iv_play:
                if (AuthCoreImpl.getInstance().getLoginState().equals(AuthState.SUCCESS)) {
                    ChannelCore.getInstance().leaveChannel();
                    leaveLiveChannel();
                } else {
                    NavigationUtils.startLoginClearTask(getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Red-packet id to the time it was shown in milliseconds; ids present are skipped, and entries
     * older than 24 hours are pruned in queryRedPacket so those packets can appear again.
     */
    HashMap<Long, Long> hasShownRedPackets = new HashMap<>();

    /**
     * Set only when a dialog is actually shown; starts at 0, so the first query is never
     * throttled.
     */
    private long lastRedPacketCheckTime;

    /**
     * Marks the page visible, restarts the followed-living check, re-arms the scroll statistic and
     * tries a red-packet query subject to its throttles.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.setPageVisible(true);
        startFollowCheck();
        scrollStatPending = true;
        queryRedPacket();
    }

    /**
     * Disposing the in-flight query stops a red-packet dialog from appearing while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopFollowCheck();

        if (redPacketDisposable != null) {
            redPacketDisposable.dispose();
        }
    }

    /**
     * A fragment hidden or shown inside its activity gets no pause or resume, so this repeats that
     * work for hide and show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.setPageVisible(!hidden);
        if (!hidden) {
            startFollowCheck();
            scrollStatPending = true;
            queryRedPacket();
        } else {
            stopFollowCheck();

            if (redPacketDisposable != null) {
                redPacketDisposable.dispose();
            }
        }
    }

    /**
     * Delegates to the current page's pauseCurrentFragment; does nothing without an adapter or
     * current page.
     */
    public void scrollChildToTop() {

        if (pagerAdapter == null || pagerAdapter.getCurrentFragment() == null) {
            return;
        }

        pagerAdapter.getCurrentFragment().pauseCurrentFragment();
    }

    /**
     * 设置首页页签
     */
    @Override
    public void setTab(int pageId) {
        List<NavData> navDataList = pagerAdapter.getNavList();
        for (int i = 0; i < navDataList.size(); i++) {
            if (navDataList.get(i).pageId == pageId) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * The position argument is unused; the current page is refreshed, read through the pager's own
     * adapter rather than the field.
     */
    @Override
    public void notifyScrollToHead(int position) {
        if (viewPager.getAdapter() instanceof HomePagerAdapter) {
            if ((((HomePagerAdapter) viewPager.getAdapter()).getCurrentFragment()) != null) {
                ((HomePagerAdapter) viewPager.getAdapter()).getCurrentFragment().refreshCurrentFragment();
            }
        }
    }

    /**
     * Passes the flag to the current page's setCurrentFragmentVisible; no current page means no
     * effect.
     */
    public void setTopRefreshing(boolean refreshing) {
        if (viewPager.getAdapter() instanceof HomePagerAdapter) {
            if ((((HomePagerAdapter) viewPager.getAdapter()).getCurrentFragment()) != null) {
                ((HomePagerAdapter) viewPager.getAdapter()).getCurrentFragment().setCurrentFragmentVisible(refreshing);
            }
        }
    }

    public void leaveLiveChannel() {
        presenter.startLive();
    }

    /**
     * All three arguments are ignored; an account change always rechecks the play button with the
     * live flag set.
     */
    @Observe(cls = IAssistantNotify.class)
    public void onAcctResInfoChanged(AcctResInfo acctResInfo, List<AcctPermission> list, Map<String, Boolean> map) {
        showPlayIcon(true);
    }


    /**
     * While the image is showing, idle schedules an auto-show after 2000 ms, and any non-idle
     * state stamps lastScrollTime. Only dragging hides it, and only when no animation runs and it
     * is not already at half its width, e.g. width 200 gives hidden translationX 100. Settling
     * just updates the time.
     */
    @Observe(cls = OnListScroll.class)
    public void onListScrolled(int state) {
        scrollState = state;

        if (layoutHomeShowImage.getVisibility() == View.GONE) {
            return;
        }

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleAutoShowImage();
        } else {
            lastScrollTime = System.currentTimeMillis();
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (imageAnimating) {
                    return;
                }
                if (layoutHomeShowImage.getTranslationX() != (layoutHomeShowImage.getWidth() / 2)) {
                    if (hideAnimator == null) {
                        hideAnimator = createHideAnimator();
                    }
                    hideAnimator.start();
                    imageAnimating = true;
                }
            }
        }
    }

    /**
     * Shows the attention dot unless the current tab is the attention tab; an empty or null list
     * stops evaluation before list.get. The followed-living check is stopped in every case.
     */
    @Observe(cls = ISubscribeNotify.class)
    public void onSubscribeChanged() {
        List<NavData> list = pagerAdapter.getNavList();
        if (list == null || list.isEmpty() || !list.get(viewPager.getCurrentItem()).beAttentionTab) {
            pagerAdapter.showAttentionDot();
        }

        stopFollowCheck();
    }

    /**
     * Each idle event posts a fresh delayed call, so several can be queued; autoShowHomeImage's
     * guards stop repeats.
     */
    private void scheduleAutoShowImage() {
        getHandler().postDelayed(this::autoShowHomeImage, 2000);
    }

    /**
     * Example: idle at t=0 queues a call for t=2000, a drag at t=1500 sets lastScrollTime, and at
     * t=2000 the gap is 500 ms, so nothing happens; the next idle queues a new attempt. It also
     * returns while animating or not idle, and skips when translationX is already 0.
     */
    private void autoShowHomeImage() {
        if (System.currentTimeMillis() - lastScrollTime < 2000) {
            return;
        }

        if (imageAnimating) {
            return;
        }

        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (layoutHomeShowImage.getTranslationX() != 0) {
            if (autoShowAnimator == null) {
                autoShowAnimator = createAutoShowAnimator();
            }
            autoShowAnimator.start();
            imageAnimating = true;
        }
    }

    /**
     * Slides from half the width back to 0 while fading alpha from 0.5 to 1, both over 500 ms;
     * only the translation animator's end clears imageAnimating.
     */
    private AnimatorSet createAutoShowAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator tranlationAnimator = ObjectAnimator.ofFloat(layoutHomeShowImage, "translationX",
                layoutHomeShowImage.getWidth() / 2, 0).setDuration(500);
        tranlationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageAnimating = false;
            }
        });
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(layoutHomeShowImage, "alpha", 0.5f, 1).setDuration(500);
        animatorSet.playTogether(tranlationAnimator, alphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        return animatorSet;
    }

    /**
     * Mirror of the auto-show: slides out to half the width while fading to 0.5 over 500 ms.
     */
    private AnimatorSet createHideAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator tranlationAnimator = ObjectAnimator.ofFloat(layoutHomeShowImage, "translationX",
                0, layoutHomeShowImage.getWidth() / 2).setDuration(500);
        tranlationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageAnimating = false;
            }
        });
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(layoutHomeShowImage, "alpha", 1, 0.5f).setDuration(500);
        animatorSet.playTogether(tranlationAnimator, alphaAnimator);
        return animatorSet;
    }

    /**
     * The three permission types whose states decide the play button.
     */
    private List<AcctPermissionType> permissionTypes = Arrays.asList(AcctPermissionType.ADD_PRODUCT, AcctPermissionType.LIVING_GIFT, AcctPermissionType.OPEN_LIVE);

    /**
     * Returns when the view is not bound or the fragment has no activity; the collected map goes
     * to updatePlayIcon.
     */
    @Override
    public void showPlayIcon(boolean livePermisssion) {
        if (ivPlay == null || getActivity() == null) {
            return;
        }
        AcctPermissionHelper.collectPermissionMap(permissionTypes, getActivity(), (map) -> updatePlayIcon(livePermisssion, map));
    }

    /**
     * ORs hasVisiblePermission across all collected states, so one visible permission is enough;
     * an empty map leaves it false and hides the button.
     */
    private void updatePlayIcon(boolean livePermisssion, Map<AcctPermissionType, PermissionState> map) {
        boolean producePermission = false;
        for (PermissionState permission : map.values()) {
            producePermission |= permission.hasVisiblePermission();
        }
        if (livePermisssion && producePermission) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the image on any CloseResouceModel bus event, including the one this fragment posts
     * from its own close button.
     */
    @BusEvent
    public void onCloseResource(CloseResouceModel model) {
        layoutHomeShowImage.setVisibility(View.GONE);
    }

    /**
     * Shown only when component1() is 0 and the picture URL is non-empty. Closing hides the image,
     * tells the presenter, posts CloseResouceModel on the bus and reports "3"; tapping navigates
     * with the action value and reports "2".
     */
    @Override
    public void showResourceImg(ShowResourceModel model) {
        if (model.component1() == 0 && !TextUtils.isEmpty(model.getPicture())) {
            layoutHomeShowImage.setVisibility(View.VISIBLE);
            GlideUtils.withFragmentActivity(getActivity()).load(model.getPicture()).into(vHomeShowImg);
            vHomeShowImg.setOnClickListener(view -> {
                NavigationUtils.handleNavString(getActivity(), model.getAction_value());
                StatisticReporter.reportEvent0301Sixteen("2");
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            vHomeShowImgClose.setOnClickListener(view -> {
                layoutHomeShowImage.setVisibility(View.GONE);
                presenter.closeResource();
                RxBus.getDefault().post(new CloseResouceModel());
                StatisticReporter.reportEvent0301Sixteen("3");
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            layoutHomeShowImage.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 when the pager or adapter is missing or the current index is not below the
     * adapter's count.
     */
    public int getCurrentPageId() {
        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > viewPager.getCurrentItem()) {
            return pagerAdapter.getNavList().get(viewPager.getCurrentItem()).pageId;
        }
        return 0;
    }

    /**
     * Uid whose avatar was loaded over the network; showOfficialService skips when the configured
     * uid equals it. The database path does not set it.
     */
    long officialServiceUid;
    private HomeTopFragment topFragment;

    /**
     * The tabBg argument only reaches HomeViewUtil; the search style and white category icon are
     * applied regardless.
     */
    public void applyTabBg(TabBg tabBg) {
        topFragment.applySearchStyle();
        moreCategoryIcon.setImageResource(R.drawable.ic_home_category_white_more);

        HomeViewUtil.INSTANCE.applyTabBg(topBgView, tabBg);
    }

    /**
     * Tries the local user database first; on a miss it fetches user info on the io scheduler,
     * delivers on the main thread and binds to the fragment lifecycle. Errors are only logged.
     */
    private void showOfficialService() {

        long uid = MobBaseConfig.getInstance().getOfficialServiceConfig().get_officialServiceUid();

        LogHelper.logVerbose(TAG, "showOfficialService:uid:" + uid);

        if (uid > 0 && officialServiceUid != uid) {
            LogHelper.logVerbose(TAG, "start showOfficialService");

            UserInfo userInfo = UserDbCoreImpl.getInstance().getUserInfo(uid);

            if (userInfo != null) {
                GlideUtils.withFragment(this)
                        .load(userInfo.getFixIconUrl())
                        .placeholder(R.drawable.ic_image_default)
                        .error(R.drawable.ic_image_default)
                        .into(serviceHead);
            } else {
                UserCoreImpl.getInstance().getUserInfo(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindToLifecycle())
                        .subscribe(info -> onOfficialUserLoaded(uid, info), e -> LogHelper.logError(TAG, "showOfficialService", e));
            }
        }
    }

    /**
     * Records the uid before loading, so later calls for the same uid do no more work.
     */
    private void onOfficialUserLoaded(long uid, UserInfo info) throws Exception {
        officialServiceUid = uid;
        GlideUtils.withFragment(this)
                .load(info.getFixIconUrl())
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .into(serviceHead);
    }

    /**
     * Starts checking followed live rooms unless the current tab is the attention tab; a null or
     * empty list also starts it.
     */
    public void startFollowCheck() {
        List<NavData> list = pagerAdapter.getNavList();
        if (list == null || list.isEmpty()
                || !list.get(viewPager.getCurrentItem()).beAttentionTab) {
            SubscribeCore.getInstance().startCheckFollowedLiving();
        }
    }

    public void stopFollowCheck() {
        SubscribeCore.getInstance().stopCheckFollowedLiving();
    }

    /**
     * The one in-flight red-packet request; disposed on pause, on hide and before each new query,
     * so two never overlap.
     */
    private Disposable redPacketDisposable;

    /**
     * Skips when hidden, when the global switch is off, or within 60 s of the last shown dialog:
     * shown at 100000 ms, a query at 130000 returns, one at 170000 proceeds. Shown records older
     * than 86,400,000 ms are pruned before requesting with the auth token and cookie.
     */
    private void queryRedPacket() {
        if (isHidden()) {
            return;
        }

        if (!canQueryRedPacket) {
            return;
        }

        long curTime = System.currentTimeMillis();
        if (curTime - lastRedPacketCheckTime < 60 * 1000) {
            return;
        }

        for (Iterator<Map.Entry<Long, Long>> it = hasShownRedPackets.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, Long> item = it.next();
            if (curTime - item.getValue() > 24 * 60 * 60 * 1000) { //24 hours
                it.remove();
            }
        }

        LogHelper.logVerbose(TAG, "queryIngotRedPacketList curTime=" + curTime + " lastCheckRedPacketTime=" + lastRedPacketCheckTime);

        if (redPacketDisposable != null) {
            redPacketDisposable.dispose();
        }

        redPacketDisposable = IngotRedPacketApi.IngotRedPacketApiProvider.getIngotRedPacketApi().queryIngotRedPacketList(InternationalAuthCore.getInstance().getToken(), AuthCoreImpl.getInternationalCookie())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(body -> onRedPacketsLoaded(curTime, body), e -> LogHelper.logError(TAG, "queryRedPacket", e));
    }

    /**
     * Rechecks visibility because the fragment may have been hidden while the request ran. It
     * takes the first packet not sold by the current user and not yet shown, records it with the
     * response time, stores the request time as the throttle mark and shows the dialog.
     */
    private void onRedPacketsLoaded(long curTime, BaseHttpRespBody<IngotRedPacketsData> body) throws Exception {
        if (isHidden()) {
            return;
        }

        IngotRedPacketsData data = body.getData();
        if (data == null) {
            return;
        }

        ArrayList<IngotRedPacket> list = data.getList();

        if (list != null && !list.isEmpty()) {
            LogHelper.logVerbose(TAG, "queryIngotRedPacketList list=" + list + " hasShownRedPackets=" + hasShownRedPackets);

            IngotRedPacket redPacket = null;
            for (int i = 0; i < list.size(); i++) {
                IngotRedPacket item = list.get(i);

                if (item.getSellerId() == AuthCoreImpl.getInstance().getUserId()) {
                    continue;
                }

                if (hasShownRedPackets.containsKey(item.getRedpackId())) {
                    continue;
                }

                redPacket = item;
                break;
            }

            if (redPacket != null) {
                lastRedPacketCheckTime = curTime;
                hasShownRedPackets.put(redPacket.getRedpackId(), System.currentTimeMillis());
                HomeRedPacketDialog.Companion.newInstance(redPacket).show(getFragmentManager(), "");
            }
        }
    }
}
