/*
 * Runs the app's main screen, a bottom RadioGroup whose buttons each map to a fragment shown in
 * one container. A selection change goes through onCheckedChanged, which can undo it (login or
 * privacy), and then through switchTab, which hides the old fragment, shows or adds the new one
 * and reports the tab index to HomeManager. Intents from onCreate and onNewIntent are checked in
 * turn for an exit flag, a deep link or live extra, and a push payload. A chat push that arrives
 * while logged out waits in pendingPushInfo until onLoginSucceeded or onLogout. Observer and bus
 * methods keep the message badge, the Me red dot and the tab styling from MainPresenter up to
 * date.
 */
package com.yy.onepiece;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.advertise.bean.SplashLiveBean;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.foreback.IAppForeBackGroundNotify;
import com.cynelix.core.im.ImUserCore;
import com.cynelix.core.im.nofity.IImUserNotify;
import com.cynelix.core.log.SdkInitializer;
import com.cynelix.core.pcu.app.TerminalAPPReportImpl;
import com.cynelix.core.reddot.RedDotEvent;
import com.cynelix.core.reddot.RedDotManager;
import com.cynelix.core.reddot.RedDotPosition;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.cynelix.core.user.UserCoreImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.LaunchTimeWatcher;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.StartUpJobs;
import com.yy.common.util.StatusBarUtil;
import com.yy.common.util.StatusBarUtils;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.badge.BadgeManager;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.category.CategoryFragment;
import com.yy.onepiece.home.HomeManager;
import com.yy.onepiece.home.HomeViewUtil;
import com.yy.onepiece.home.TreeNode;
import com.yy.onepiece.home.bean.FlagHolder;
import com.yy.onepiece.home.maindialog.MainDialogManager;
import com.yy.onepiece.home.view.HomeFragment;
import com.yy.onepiece.im.MessageListFragment;
import com.yy.onepiece.im.official.OfficialContacts;
import com.yy.onepiece.login.util.LoginFlowHelper;
import com.yy.onepiece.main.MainPresenter;
import com.yy.onepiece.main.MainTabIcon;
import com.yy.onepiece.main.MainView;
import com.yy.onepiece.main.bean.TabBg;
import com.yy.onepiece.messagenotifycenter.manager.IOnNotifyMsgUpdate;
import com.yy.onepiece.messagenotifycenter.manager.MessageNotifyManager;
import com.yy.onepiece.mobilelive.ShareInfo;
import com.yy.onepiece.personalcenter.bean.RoleVisibilityEvent;
import com.yy.onepiece.personalcenter.view.PersonalCenterFragment;
import com.yy.onepiece.push.IPushNotify;
import com.yy.onepiece.push.bean.NotifyInfo;
import com.yy.onepiece.splash.PrivacyAgreementManager;
import com.yy.onepiece.splash.PrivacyNoticeTexts;
import com.yy.onepiece.splash.startup.StartUpParseDataControl;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.deeplink.ChannelApiList;
import com.yy.onepiece.utils.deeplink.DeepLinkApiList;
import com.yy.onepiece.watchlive.component.weiget.GuideShareTipPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends BaseMvpActivity implements RadioGroup.OnCheckedChangeListener, MainView {

    /**
     * Bundle key under which onSaveInstanceState stores checkedTabId; onCreate reads it back and
     * falls back to rb_home.
     */
    private static final String SAVED_INSTANCE_CHECKED_ID = "SAVED_INSTANCE_CHECKED_ID";
    /**
     * Boolean intent extra; when it is true, handleExitIntent shuts the app down at once.
     */
    public static final String EXIT_APP = "EXIT_APP";
    /**
     * Int intent extra read in onNewIntent that names a RadioButton id to check; Integer.MIN_VALUE
     * marks it as absent.
     */
    public static final String MAIN_TAB_ID = "MAIN_TAB_ID";
    /**
     * elapsedRealtime of the back press that last showed the exit hint; onKeyDown exits on a
     * second press within 2000 ms of it.
     */
    private long lastBackPressTime;
    @BindView(R.id.rg_bottom)
    RadioGroup rgBottom;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_category)
    RadioButton rbCategory;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_mine)
    RadioButton rbAboutMe;
    @BindView(R.id.bg_bottom)
    ImageView ivBgBottom;
    @BindView(R.id.tagMeRedDot)
    View tagMeRedDot;
    /**
     * Fragments keyed by RadioButton id, filled by initFragments and read by switchTab and the
     * home helpers.
     */
    private SparseArray<Fragment> fragments;
    /**
     * Id of the tab whose fragment is shown. switchTab changes it only after committing, so inside
     * onCheckedChanged it still holds the previous tab.
     */
    private int checkedTabId;
    /**
     * Set by onCheckedChanged when a different tab gets selected, so that refreshHomeFragment,
     * which runs on the click that follows, skips one pull-refresh; refreshHomeFragment then
     * clears it.
     */
    private boolean skipHomeRefresh;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    @BindView(R.id.layout_live_notice)
    LinearLayout layoutLiveNotice;

    /**
     * Latest IM unread count, kept so that a notify-count change can rebuild the badge sum.
     */
    private int imUnreadCount;

    /**
     * Chat push (skipType 2) received while logged out; onLoginSucceeded uses or drops it and
     * onLogout clears it.
     */
    private NotifyInfo pendingPushInfo;

    /**
     * Latest notify-center count, summed with imUnreadCount for the message badge.
     */
    private int notifyMsgCount;

    /**
     * Last seller flag from RoleVisibilityEvent, replayed by updateTabBarTheme to restyle the Me
     * tab.
     */
    private boolean personalCenterCount = false;

    /**
     * Last flag passed to updateTabIcon, replayed by updateTabBarTheme to restore the home tab's
     * top style.
     */
    private boolean topTabSelected;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter field is later cast to MainPresenter, so an override of
        // createMainPresenter must keep returning one.
        return createMainPresenter();
    }

    @Override
    protected void onInit(Bundle bundle) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LaunchTimeWatcher.INSTANCE.logSince("MainActivity onCreate beijing.");
        StatusBarUtil.setTransparent(this);

        MainDialogManager.Companion.getInstance().setActivity(this);

        // Must run before rgBottom.check, because the check leads to switchTab, which reads the
        // fragments array.
        initFragments();

        if (savedInstanceState != null) {
            checkedTabId = savedInstanceState.getInt(SAVED_INSTANCE_CHECKED_ID, R.id.rb_home);
        } else {
            checkedTabId = R.id.rb_home;
        }
        // The listener is attached before check() so that a selection change made by check() goes
        // through onCheckedChanged and switchTab, which adds the tab's fragment.
        rgBottom.setOnCheckedChangeListener(this);
        rgBottom.check(checkedTabId);
        // An EXIT_APP intent ends the process here, before any deep link or push handling.
        handleExitIntent(getIntent());
        updateMeRedDot(RedDotManager.Companion.getInstance().hasRedDot(RedDotPosition.HomeTabMe));

        // Push extras are handled only on a fresh start, because a recreated activity gets the
        // same intent again. If neither handler claims the intent, the jump URI from startup data
        // is observed instead.
        boolean isIntentHandled = handleDeepLink(getIntent());
        if (savedInstanceState == null) {
            isIntentHandled = isIntentHandled || handlePushIntent(getIntent(), true);
        }
        if (!isIntentHandled) {
            StartUpParseDataControl.INSTANCE.observeJumpUri(this);
        }

        GuideShareTipPopupWindow.Companion.dismissAll();

        StatusBarUtils.INSTANCE.setLightStatusBar(getWindow(), true);
        // The window is transparent (setTransparent above), so the live notice is pushed down by
        // the status bar height to stay below it.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutLiveNotice.getLayoutParams();
        lp.topMargin += ScreenUtils.getStatusBarHeight(this);
        layoutLiveNotice.setLayoutParams(lp);
        LaunchTimeWatcher.INSTANCE.logSince("MainActivity onCreate over.");

    }

    private void initFragments() {
        // After recreation the fragment manager has already restored the fragments added under
        // fragmentTag ids; they are reused so no second copy lands in fl_content, and new ones are
        // built only for missing tags.
        fragments = new SparseArray<>();
        Fragment fragmentHome = getSupportFragmentManager().findFragmentByTag(fragmentTag(R.id.rb_home));
        Fragment fragmentMessage =
                getSupportFragmentManager().findFragmentByTag(fragmentTag(R.id.rb_message));
        Fragment fragmentPersonCenter =
                getSupportFragmentManager().findFragmentByTag(fragmentTag(R.id.rb_mine));
        Fragment fragmentCategory =
                getSupportFragmentManager().findFragmentByTag(fragmentTag(R.id.rb_category));

        if (fragmentHome == null) {
            fragmentHome = new HomeFragment();
        }
        if (fragmentMessage == null) {
            fragmentMessage = MessageListFragment.newInstance(false, true);
        }
        if (fragmentPersonCenter == null) {
            fragmentPersonCenter = new PersonalCenterFragment();
        }
        if (fragmentCategory == null) {
            fragmentCategory = CategoryFragment.Factory.newInstance(true);
        }

        fragments.put(R.id.rb_home, fragmentHome);
        fragments.put(R.id.rb_message, fragmentMessage);
        fragments.put(R.id.rb_mine, fragmentPersonCenter);
        fragments.put(R.id.rb_category, fragmentCategory);

        // Called once the array is filled; it uses rgBottom's child count at that moment.
        reportTabList();
    }

    private void reportTabList() {
        // 上报主页fragment 列表
        List<TreeNode> list = new ArrayList<>();
        // One node per bottom-bar child, indexed 0 to n-1, plus a -200 node. They are registered
        // under -100, the same id every updateSelectIndex call here uses.
        for (int i = 0; i < rgBottom.getChildCount(); i++) {
            list.add(new TreeNode(i, 0, new ArrayList<TreeNode>()));
        }
        list.add(new TreeNode(-200, 0, new ArrayList<TreeNode>()));
        HomeManager.getInstance()
                .updateNodes(-100, list, true);
    }

    // 切换底部tab
    private void switchTab(int checkedId) {
        // Statistics by tab: home sets moduleType 1, scrolls the home page to the top and reports
        // cards for its current page; category sends a Hiido event; any other tab sets moduleType
        // 0.
        if (checkedId == R.id.rb_home) {
            StatisticReporter.moduleType = 1;
            if (fragments.get(R.id.rb_home) != null) {
                ((HomeFragment) fragments.get(R.id.rb_home)).scrollChildToTop();
                StatisticReporter.reportProductCardShown(String.valueOf(((HomeFragment) fragments.get(R.id.rb_home)).getCurrentPageId()));
            }
        } else if (checkedId == R.id.rb_category) {
            Map<String, String> map = new HashMap<>();
            map.put("key1", "1");
            Boolean isNewPerson = UserCoreImpl.getInstance().getIsPlatformNewPerson();
            if (isNewPerson != null) {
                // key2 is "0" for a platform new person and "1" otherwise; it is left out when the
                // flag is still unknown (null).
                map.put("key2", (isNewPerson ? 0 : 1) + "");
            }
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0020", map);

        } else {
            StatisticReporter.moduleType = 0;
        }

        // Both are looked up before checkedTabId is overwritten, so lastFragment is the one now on
        // screen.
        final Fragment nextFragment = fragments.get(checkedId);
        final Fragment lastFragment = fragments.get(checkedTabId);

        // An id with no fragment changes nothing, checkedTabId included.
        if (nextFragment == null) {
            return;
        }

        // Fragment no need to commit same fragment
        if (nextFragment == lastFragment && lastFragment.isAdded()) {
            return;
        }

        // Fragments are hidden rather than removed so they keep their views and state. The tag
        // given at add lets initFragments find them again.
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        if (lastFragment != null && lastFragment.isAdded()) {
            tr.hide(lastFragment);
        }
        if (nextFragment.isAdded()) {
            tr.show(nextFragment);
        } else {
            tr.add(R.id.fl_content, nextFragment, fragmentTag(checkedId));
        }
        // Runs synchronously and is allowed after state is saved, e.g. when onNewIntent checks a
        // tab. checkedTabId is updated only after the commit.
        tr.commitNowAllowingStateLoss();
        checkedTabId = checkedId;
        HomeManager.getInstance().setCurrentTabId(checkedId);
        // Reports the checked button's position among rgBottom's children, the same index space
        // reportTabList registered under -100.
        HomeManager.getInstance().updateSelectIndex(-100, rgBottom.indexOfChild(findViewById(checkedId)));
    }

    @NonNull
    private String fragmentTag(int checkId) {
        // Format shared by the lookup in initFragments and the add in switchTab, e.g. "tag-"
        // followed by the numeric id of rb_home.
        return "tag-" + checkId;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The message tab needs login: the selection is put back to checkedTabId and a login entry
        // is tracked. Putting it back re-enters this method with the old id, where switchTab finds
        // the same fragment added and returns.
        if (checkedId == R.id.rb_message && LoginFlowHelper.isLoginRequired()) {
            StatisticReporter.reportNewPersonStatusA();
            group.check(checkedTabId);
            LoginFlowHelper.trackLoginEntry(this);
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            return;
        }

        // Every tab other than home is blocked while the privacy dialog still has to be shown, and
        // the selection is put back.
        if (checkedId != R.id.rb_home) {
            if (PrivacyAgreementManager.showPrivacyIfNeeded(this)) {
                rgBottom.check(checkedTabId);
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                return;
            }
        }

        if (checkedId == R.id.rb_message) {
            StatisticReporter.reportNewPersonStatusA();
            PrivacyNoticeTexts.INSTANCE.showImNotice();
        } else if (checkedId == R.id.rb_home) {
            StatisticReporter.reportNewPersonStatusC();
        } else if (checkedId == R.id.rb_mine) {
            StatisticReporter.reportNewPersonStatusB();
        }

        // Only a real change of tab triggers a notify-center check; re-entry with the current id
        // does not.
        if (checkedId != checkedTabId) {
            MessageNotifyManager.getInstance().checkNotifyCenterUpdate();
        }

        // True here only when the new id differs from checkedTabId, which marks the click that
        // follows as the switching click.
        if (needsTabRefresh()) {
            skipHomeRefresh = true;
        }
        // Saved before switchTab overwrites checkedTabId, so updateTabStates gets both the old and
        // the new tab.
        int oldTabId = checkedTabId;
        switchTab(checkedId);
        updateTabStates(oldTabId, checkedId);
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * True while the bottom bar's checked tab differs from the tab shown, i.e. during a tab switch.
     */
    private boolean needsTabRefresh() {
        return rgBottom.getCheckedRadioButtonId() != checkedTabId;
    }

    void updateTabStates(int oldTabId, int newTabId) {
        // Entering home tells HomeFragment a page was selected; leaving home brings back the
        // normal icon and title through updateTabIcon(false), which also clears topTabSelected.
        // The cast holds because rb_home always maps to a HomeFragment.
        if (newTabId == R.id.rb_home) {
            HomeFragment homeFragment = (HomeFragment) fragments.get(newTabId);
            homeFragment.onTabPageSelected(-1);
        }
        if (oldTabId == R.id.rb_home) {
            updateTabIcon(false, rbHome, 1);

        }
    }

    @OnClick({R.id.rb_mine, R.id.rb_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                refreshHomeFragment(view.getId());
                break;
            case R.id.rb_mine:
                if (LoginFlowHelper.isLoginRequired()) {
                    LoginFlowHelper.trackRegisterEntry(this);
                }

                RedDotManager.Companion.getInstance().clearRedDot(RedDotPosition.HomeTabMe);
                break;
        }
    }

    // 刷新当前选中的fragment
    private void refreshHomeFragment(int id) {
        // Example: tapping home from category sets skipHomeRefresh in onCheckedChanged, so this
        // click does not refresh and only resets the flag. A second tap while home is shown causes
        // no check change, so setTopRefreshing(true) runs.
        if (!skipHomeRefresh) {
            HomeFragment homeFragment = (HomeFragment) fragments.get(id);
            if (homeFragment != null) {
                homeFragment.setTopRefreshing(true);
            }
        }
        skipHomeRefresh = false;
    }

    private void resetHomeFragment(int id) {
        // Ends the top refreshing state that refreshHomeFragment started.
        HomeFragment homeFragment = (HomeFragment) fragments.get(id);
        if (homeFragment != null) {
            homeFragment.setTopRefreshing(false);
        }
    }

    /**
     * False until the first onResume, so the delayed reset below is skipped on the first resume
     * after creation.
     */
    private boolean hasResumedOnce;

    @Override
    protected void onResume() {

        super.onResume();

        MessageNotifyManager.getInstance().checkNotifyCenterUpdate();
        if (hasResumedOnce) {
            // On each later resume, 400 ms afterwards, the home refresh indicator is switched off
            // if home is still the shown tab.
            getHandler().postDelayed(this::refreshHomeOnDelay, 400);
        }
        hasResumedOnce = true;

        // Reports the currently checked button's index again on each resume, undoing the value
        // onStop reported.
        HomeManager.getInstance().updateSelectIndex(-100, rgBottom.indexOfChild(findViewById(rgBottom.getCheckedRadioButtonId())));
        LaunchTimeWatcher.INSTANCE.logSince("MainActivity onResume over.");
    }

    private void refreshHomeOnDelay() {
        if (checkedTabId == R.id.rb_home) {
            resetHomeFragment(checkedTabId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports one past the last child index, a position no tab holds, while the activity is
        // not visible.
        HomeManager.getInstance().updateSelectIndex(-100, rgBottom.getChildCount());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which handleDeepLink reads below.
        setIntent(intent);
        handleExitIntent(intent);
        // Checking the button goes through onCheckedChanged, so the login and privacy rules still
        // apply to tabs requested this way.
        int checkedId = intent.getIntExtra(MAIN_TAB_ID, Integer.MIN_VALUE);
        if (checkedId != Integer.MIN_VALUE) {
            View view = findViewById(checkedId);
            if (view instanceof RadioButton) {
                ((RadioButton) view).setChecked(true);
            }
        }
        handleDeepLink(getIntent());
        // isOnCreate false skips the IPushNotify broadcast. Return values are ignored here, and
        // there is no fallback to observeJumpUri.
        handlePushIntent(intent, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVED_INSTANCE_CHECKED_ID, checkedTabId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the hint; a press at 11500 ms (1500 ≤ 2000)
            // exits; a press at 12500 ms would show the hint again. Both paths consume the event,
            // so the default back handling never finishes the activity.
            if (SystemClock.elapsedRealtime() - lastBackPressTime > 2000) {
                showReplacingToast("再按一次退出程序");
                lastBackPressTime = SystemClock.elapsedRealtime();
            } else {
                exitApp();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exitApp() {
        // Cleanup runs before finish and System.exit(0); once the process is killed, no later
        // lifecycle code runs.
        ChannelCore.getInstance().leaveChannel();
        SdkInitializer.flushOutlet();

        BasicConfig.getInstance().release();
        TerminalAPPReportImpl.getInstance().endAppStatistic();
        UmengAnalytics.onKill(this);
        finish();
        System.exit(0);
    }

    private void handleExitIntent(Intent intent) {
        // A null intent or a missing extra counts as false.
        if (intent != null) {
            boolean exitMode = intent.getBooleanExtra(EXIT_APP, false);
            if (exitMode) {
                exitApp();
            }
        }
    }

    /**
     * Returns true only for onepiece-scheme URIs, which it opens. Other schemes fall through to
     * false, and so does the live_info path even after it opens a room. Any Throwable is logged
     * and also gives false.
     */
    private boolean handleDeepLink(Intent intent) {
        try {
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // Built from scheme, host and path only, so any query string or fragment of
                    // the incoming URI is dropped.
                    String url = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
                    if ("onepiece".equals(uri.getScheme())) {
                        if ("Web".equals(uri.getHost())) {
                            // Example: for a 20-character path whose last four characters are "a
                            // b/", the first 16 stay raw and the tail becomes "a%20b%2F".
                            if (uri.getPath() != null && uri.getPath().length() > 16) {
                                // keep the first 16 path characters, encode the rest
                                String path = uri.getPath().substring(0, 16);
                                String params = Uri.encode(uri.getPath().substring(16));
                                url = uri.getScheme() + "://" + uri.getHost() + path + params;
                                LogHelper.logDebug(this, " ulink:" + url);
                            }
                        }
                        // Each navigation path here and in handlePushIntent drains the pending
                        // startup jobs at once instead of waiting for the 2000 ms delay in
                        // schedulePostJobs.
                        StartUpJobs.drainPostJobs();
                        NavigationUtils.openUriChooser(this, url);
                        return true;
                    }
                } else {
                    // Without a URI, the intent may carry a SplashLiveBean under "live_info"; its
                    // sid, ssid, page and module ids open the live room and are reported.
                    SplashLiveBean liveBean = (SplashLiveBean) intent.getSerializableExtra("live_info");
                    if (liveBean != null) {
                        StartUpJobs.drainPostJobs();
                        NavigationUtils.openWatchLiveFromPage(this, liveBean.getSid(), liveBean.getSsid(), new ShareInfo(), String.valueOf(liveBean.getPageId()),
                                String.valueOf(liveBean.getModuleId()), "为您推荐了几家好货直播", 13);
                        StatisticReporter.reportEvent0301Fifteen("" + liveBean.getPageId(), "" + liveBean.getModuleId(), "" + liveBean.getSid(), "" + liveBean.getSsid());
                    }
                }
            }
        } catch (Throwable ex) {
            LogHelper.logError(this, ex);
        }
        return false;
    }

    @Observe(cls = IAppForeBackGroundNotify.class)
    public void onAppForeBackGround() {
        // Runs on every foreground/background change notified through IAppForeBackGroundNotify.
        BadgeManager.Companion.resetBadge(this);
    }

    @Observe(cls = IImUserNotify.class)
    public void onImUnreadCountChanged(int unreadCount) {
        // Each count is stored on its own and the badge gets their sum, so either update alone
        // gives a correct total.
        imUnreadCount = unreadCount;
        updateMessageBadge(unreadCount + notifyMsgCount);
    }

    @Observe(cls = IOnNotifyMsgUpdate.class)
    public void onNotifyMsgCountChanged(int count) {
        notifyMsgCount = count;
        updateMessageBadge(count + imUnreadCount);
    }

    @BusEvent
    public void onRedDotEvent(RedDotEvent redDotEvent) {
        LogHelper.logVerbose("MainActivity", "onRedDotEvent: " + redDotEvent);
        // Events for other red-dot positions are ignored here.
        if (redDotEvent.getPosition() == RedDotPosition.HomeTabMe) {
            updateMeRedDot(redDotEvent.getHasRedDot());
        }
    }

    private void updateMeRedDot(boolean hasRedDot) {
        tagMeRedDot.setVisibility(hasRedDot ? View.VISIBLE : View.GONE);
    }


    private void updateMessageBadge(int count) {
        // An unread official-contact message adds one to the total. Example: IM 60 plus notify 45
        // plus official gives 106, shown as "99+", and 106 is passed to BadgeManager. When the
        // total is 0 or less, only the text is hidden; the launcher badge call is skipped.
        if (OfficialContacts.hasUnreadMessage()) {
            count++;
        }

        if (count > 0) {
            tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
            tvMessageCount.setVisibility(View.VISIBLE);
            BadgeManager.Companion.updateBadge(this, count);
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void schedulePostJobs() {
        // Deferred startup jobs run 2000 ms later unless a navigation path drains them first.
        StartUpJobs.drainPostJobsDelayed(2_000L);
    }

    private boolean handlePushIntent(Intent intent, boolean isOnCreate) {
        // The intent must be non-null; both callers pass one. The payload is the Serializable
        // NotifyInfo under "info".
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            NotifyInfo info = (NotifyInfo) bundle.getSerializable("info");
            if (info != null) {
                LogHelper.logVerbose("MainActivity", "info:" + info.skipLink + " isOnCreate:" + isOnCreate + " PushFrom:" + info.pushFromThird + ",info.fromuid=" + info.fromuid + ",info.skipType=" + info.skipType);
                // Any skipType other than 2 is handled as a general push and counts as handled.
                if (info.skipType != 2) {
                    StartUpJobs.drainPostJobs();
                    handlePushNotify(isOnCreate, info);
                    return true;
                } else {
                    if (AuthCoreImpl.getInstance().isLogined()) {
                        // A chat push opens only when touid and fromuid are both non-zero and
                        // touid equals the logged-in uid; otherwise it is dropped and false is
                        // returned.
                        if (info.touid != 0 && info.fromuid != 0 && info.touid == AuthCoreImpl.getInstance().getUid()) {
                            StartUpJobs.drainPostJobs();
                            NavigationUtils.openChatWithSeller(this, info.fromuid);
                            this.pendingPushInfo = null;
                            return true;
                        } else {
                            this.pendingPushInfo = null;
                            LogHelper.logVerbose("kelvo", "MainActivity.pushNotifyIntent touid userid different");
                            return false;
                        }
                    } else {
                        // Logged out: kept for onLoginSucceeded, and false lets onCreate fall back
                        // to observeJumpUri.
                        this.pendingPushInfo = info;
                        LogHelper.logVerbose("kelvo", "MainActivity.pushNotifyIntent no login");
                        return false;
                    }

                }

            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        StartUpParseDataControl.INSTANCE.endParseData(this);
    }

    @Observe(cls = IAuthNotify.class)
    public void onLoginSucceeded(long uid) {
        LogHelper.logVerbose("kelvo", "MainActivity onLoginSucceed " + uid);
        // Opens the kept chat only when its touid equals the uid that just logged in and fromuid
        // is non-zero. Every branch clears pendingPushInfo, so a push is tried at most once.
        if (pendingPushInfo != null && pendingPushInfo.skipType == 2) {
            if (pendingPushInfo.touid != 0 && pendingPushInfo.touid == uid && pendingPushInfo.fromuid != 0) {
                NavigationUtils.openChatWithSeller(this, pendingPushInfo.fromuid);
                this.pendingPushInfo = null;
            } else {
                this.pendingPushInfo = null;
                LogHelper.logVerbose("kelvo", "MainActivity onLoginSucceed pushNotifyIntent onLoginSucceed touid userid different");
            }
        } else {
            this.pendingPushInfo = null;
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onLogout() {
        pendingPushInfo = null;
    }

    // 服务端通知
    private void handlePushNotify(boolean isOnCreate, NotifyInfo info) {
        // Observers get the push only on a cold start; from onNewIntent they do not.
        if (isOnCreate) {
            NotificationCenter.INSTANCE.getObserver(IPushNotify.class).onPushNotify(info);
        }
        // The link is followed with "from" set to "systemPush" in the extra bundle.
        Bundle bundle = new Bundle();
        bundle.putString("from", "systemPush");
        NavigationUtils.handleNavStringWithParam(this, info.skipLink, bundle);

        UmengAnalytics.onEvent(AppUtils.getAppContext(), "20035"); // 推送消息点击
        String ssid = null, sid = null;
        // For live links, sid and ssid are taken from positions 1 and 2 of the split link
        // parameters.
        if (ChannelApiList.isLiveUrl(info.skipLink)) {
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "20036"); // 直播推送消息点击
            List<String> list = AppUtils.splitParams(info.skipLink);
            sid = list.get(1);
            ssid = list.get(2);
        }
        int type = 0;
        String productId = "";
        // Bargain or detail links give the product id at position 1 with type 2; slide links give
        // it at position 3 with type 1; any other link keeps type 0 and an empty id.
        if (DeepLinkApiList.isBargainOrProductDetailUrl(info.skipLink)) {
            List<String> list = AppUtils.splitParams(info.skipLink);
            productId = list.get(1);
            type = 2;
        } else if (DeepLinkApiList.isProductSlideUrl(info.skipLink)) {
            List<String> list = AppUtils.splitParams(info.skipLink);
            productId = list.get(3);
            type = 1;
        }
        StatisticReporter.reportPlaybackEvent(info.msgSource, info.pushId, 2, sid, ssid, 0L, info.trigger, type, productId);
    }

    @BusEvent
    public void onPersonalCenterEvent(RoleVisibilityEvent event) {
        // Asks for the unread count again; the result comes back through onImUnreadCountChanged.
        // The seller flag is stored for updateTabBarTheme to replay.
        ImUserCore.getInstance().queryNotReadMsgCount();
        if (event != null) {
            this.personalCenterCount = event.isSeller();
        }
        MainTabIcon meIcon = ((MainPresenter) presenter).getTabInfo().getTabIcon(5);
        // Sellers get tab icon index 6 for the Me tab, everyone else index 5.
        if (event.isSeller()) {
            meIcon = ((MainPresenter) presenter).getTabInfo().getTabIcon(6);
        }
        applyTabStyle(rbAboutMe, meIcon);
    }

    public void updateTabIcon(boolean flag, RadioButton radioButton, int position) {
        // Stores the flag for updateTabBarTheme. True uses the icon's top-state drawable and top
        // title, false its normal ones; position is the tab icon index (home uses 1).
        this.topTabSelected = flag;
        MainTabIcon homeIcon = ((MainPresenter) presenter).getTabInfo().getTabIcon(position);
        if (flag) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, homeIcon.getTopStateListDrawable(), null, null);
            radioButton.setText(homeIcon.getTopTitle());
        } else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, homeIcon.getStateListDrawable(), null, null);
            radioButton.setText(homeIcon.getTitle());
        }
    }

    @BusEvent
    public void onHomeTabEvent(FlagHolder holder) {
        // Applied only while home is the shown tab; when home is left, updateTabStates puts the
        // normal style back.
        if (holder != null && this.checkedTabId == R.id.rb_home) {
            updateTabIcon(holder.flag, rbHome, 1);
        }
    }


    /**
     * Protected factory used by createPresenter; the instance must be a MainPresenter for the
     * casts in this class.
     */
    protected MainPresenter createMainPresenter() {
        return new MainPresenter();
    }

    @Override
    public void showToast(@NotNull String str) {
        showReplacingToast(str);
    }

    @Override
    public void updateTabBarTheme() {
        // Home, category and message are restyled from indices 1, 3 and 4. Then the two event
        // handlers replay the stored home top state and Me seller style, since applyTabStyle has
        // just reset both buttons to their normal look.
        applyTabStyle(rbHome, ((MainPresenter) presenter).getTabInfo().getTabIcon(1));
        applyTabStyle(rbCategory, ((MainPresenter) presenter).getTabInfo().getTabIcon(3));
        applyTabStyle(rbMessage, ((MainPresenter) presenter).getTabInfo().getTabIcon(4));

        onHomeTabEvent(new FlagHolder(this.topTabSelected));
        onPersonalCenterEvent(new RoleVisibilityEvent(personalCenterCount));
    }

    private void applyTabStyle(RadioButton radioButton, MainTabIcon tabIcon) {
        // Sets text size, color states, top drawable and title from the presenter's tab info, and
        // loads the typeface from assets again on every call.
        radioButton.setTextSize(((MainPresenter) presenter).getTabInfo().getTextSize());
        radioButton.setTextColor(tabIcon.createColorStateList());
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, tabIcon.getStateListDrawable(), null, null);
        radioButton.setText(tabIcon.getTitle());
        radioButton.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/ShouKeSong.ttf"));
    }

    @Override
    public void updateMainTabBg(@NotNull TabBg tabBg) {
        // Delegates drawing the bottom bar background to HomeViewUtil.
        HomeViewUtil.INSTANCE.applyTabBg(ivBgBottom, tabBg);
    }

    @Override
    public void updateTopBg(@NotNull TabBg tabBg) {
        // initFragments always puts a HomeFragment under rb_home, so this lookup has a target once
        // onCreate has run.
        HomeFragment homeFragment = (HomeFragment) fragments.get(R.id.rb_home);
        homeFragment.applyTabBg(tabBg);
    }

}
