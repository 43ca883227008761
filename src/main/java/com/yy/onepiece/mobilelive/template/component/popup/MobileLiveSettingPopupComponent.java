/*
 * Shows a bottom-docked dialog with a paged grid of live-room menu functions and runs the action
 * behind each tapped entry. The menu list comes from MobileLiveMenuController, either cached or
 * loaded asynchronously, and showFunctions lays it out, wires the page indicator and seeds item
 * flags from the presenter and other template components. A tap reaches handleFunctionClick
 * through the view binder's callback, which branches on the function id string, runs the action
 * and then usually closes the dialog. Afterwards the presenter and other components push state
 * back through the IMobileLiveSettingView methods, which change flags on menu items found by id
 * and refresh the whole adapter. Views must be bound before the functions are shown, because
 * showFunctions writes to the recycler and the indicator directly.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.mic.ChannelMicCoreHolder;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.StorageDirs;
import com.cynelix.core.intendeduser.IntendedUserCore;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.mobilelive.invitePush.MobileLiveInvitePushCore;
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.mobilelive.template.behavior.IUserBottomFunctionBehavior;
import com.yy.onepiece.mobilelive.template.component.MobileLiveFilterSelectComponent;
import com.yy.onepiece.mobilelive.template.component.adatper.LiveRoomFunctionVb;
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuFunction;
import com.yy.onepiece.mobilelive.template.component.controller.MobileLiveMenuController;
import com.yy.onepiece.mobilelive.template.component.pagerlayoutmanager.PagerGridLayoutManager;
import com.yy.onepiece.mobilelive.template.component.pagerlayoutmanager.PagerGridSnapHelper;
import com.yy.onepiece.mobilelive.template.component.presenter.MobileLiveSettingPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IChatMessageView;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IIntendedUsersView;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveBasicFounctionView;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveSettingView;
import com.yy.onepiece.multimic.component.MultiMicControlComponent;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.report.ReportManager;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.watchlive.component.GoldenLuckyIndicateView;
import com.yy.onepiece.watchlive.component.WatchLiveChangeQualityComponent;
import com.yy.onepiece.watchlive.component.presenterapi.IBulletinBoardShowComponentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The checked-change listener only forwards to analytics tracking, while the
 * IMobileLiveSettingView methods let the presenter push flash, multi-mic and intended-user state
 * into the menu.
 */
public class MobileLiveSettingPopupComponent extends PopupComponent implements
        CompoundButton.OnCheckedChangeListener, IMobileLiveSettingView {

    /**
     * Both views stay null until bindViews runs from onContentViewCreated, and showFunctions uses
     * them without a null check, so it must not run before that.
     */
    private RecyclerView functionRecycler;
    private GoldenLuckyIndicateView pageIndicator;

    /**
     * Holds the menu list that every flag setter searches by id, so the setters do nothing until
     * this list is filled.
     */
    private MobileLiveMenuController menuController = new MobileLiveMenuController();
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Gets its click callback only in bindFunctionClicks, which runs after the items are handed to
     * the adapter.
     */
    private LiveRoomFunctionVb functionViewBinder = new LiveRoomFunctionVb();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-window light theme with no title bar, and onCreateDialog then pins the window to
        // the bottom edge.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }


    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected factory so a subclass can supply its own presenter, but later
        // code casts the presenter to MobileLiveSettingPresenter, so any replacement must extend
        // it.
        return createSettingPresenter();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.popup_mobile_live_setting, container, false);
        return root;
    }

    @Override
    public void onContentViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(v, savedInstanceState);
        // Binding comes first because loadFunctions may call showFunctions at once when the
        // controller already has a cached list.
        bindViews(v);
        loadFunctions();
    }

    private void bindViews(View v) {
        functionRecycler = v.findViewById(R.id.functionList);
        pageIndicator = v.findViewById(R.id.pageIndicator);
    }

    /**
     * 加载功能数据
     */
    private void loadFunctions() {
        if (menuController == null) {
            return;
        }
        List<LiveRoomMenuFunction> functions = menuController.getMenuFunctions();
        // An empty cache starts an asynchronous load whose result is moved to the main thread
        // before showFunctions touches views, and the subscription is tied to this component's
        // lifecycle.
        if (functions.isEmpty()) {
            menuController.loadMenuFunctions().observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle())
                    .subscribe(new Consumer<List<LiveRoomMenuFunction>>() {
                        @Override
                        public void accept(List<LiveRoomMenuFunction> functions) throws Exception {
                            showFunctions(functions);
                        }
                    });
        } else {
            // A non-empty cache is shown at once with no reload.
            showFunctions(menuController.getMenuFunctions());
        }
    }

    private void showFunctions(List<LiveRoomMenuFunction> functions) {
        PagerGridLayoutManager layoutManager;
        // Six or more items need the taller two-row grid, while five or fewer fit in the one-row
        // layout that keeps the layout's own height.
        if (functions.size() > 5) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) functionRecycler.getLayoutParams();
            if (params == null) {
                // With no existing params, new LinearLayout params are built, and the height below
                // is written either way.
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(140.0F));
            }
            params.height = SizeUtils.dpToPx(140.0F);
            functionRecycler.setLayoutParams(params);
            // The page indicator is shown only past ten items, which is one full page at ten items
            // per page, so a single page gets no dots.
            if (functions.size() > 10) {
                pageIndicator.setVisibility(View.VISIBLE);
                // Ceiling division by ten: 23 items give (23 - 1) / 10 + 1 = 3 pages, and 11 items
                // give 2.
                int pageCount = (functions.size() - 1) / 10 + 1;
                pageIndicator.createIndicators(pageCount,
                        -2,
                        SizeUtils.dpToPx(4.0F),
                        R.drawable.menu_indicate);
            }
            // The only difference from the five-or-fewer branch is the first argument, 2 instead
            // of 1.
            layoutManager = new PagerGridLayoutManager(2, 5, 1);
        } else {
            layoutManager = new PagerGridLayoutManager(1, 5,
                    1);
        }
        functionRecycler.setLayoutManager(layoutManager);
        // Attaches snapping so swipes come to rest on page boundaries of the pager layout.
        new PagerGridSnapHelper().attachToRecyclerView(functionRecycler);
        adapter.register(LiveRoomMenuFunction.class, functionViewBinder);
        adapter.setItems(functions);
        functionRecycler.setAdapter(adapter);

        // Keeps the indicator's checked dot in step with the page the layout manager reports.
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int pageIndex) {
                if (pageIndicator != null) {
                    pageIndicator.setCheck(pageIndex);
                }
            }

            @Override
            public void onPageSizeChanged(int pageSize) {
            }
        });
        bindFunctionClicks();
        // Once the grid exists, the multi-mic state is refreshed and the intended-user red point
        // is seeded with the current list size, so these flags apply to loaded items.
        if (presenter != null) {
            ((MobileLiveSettingPresenter) presenter).refreshMultiMic();
            showIntendedUser(AcctPermissionHelper.isPermissionShown(AcctPermissionType.INTENT_USER), IntendedUserCore.getInstance().getIntendedUserList().size());
        }
        // Mirrors the chat view's current big-message state into the SELLER_CHAT_HIGH item so the
        // toggle starts out right.
        if (getTemplate() != null && getTemplate().findComponent(IChatMessageView.class) != null) {
            setChatHighSelected(getTemplate().findComponent(IChatMessageView.class).isCurrentBigChatMessage());
        }
    }

    private void bindFunctionClicks() {
        if (functionViewBinder != null) {
            // Routes every item tap, identified only by its function id string, into
            // handleFunctionClick.
            functionViewBinder.setCallBack((functionId) -> handleFunctionClick(functionId));
        }
    }

    /**
     * Dispatches on the tapped function id, and most branches report a click statistic before
     * acting. After the switch the dialog is dismissed with state loss allowed, but branches that
     * return early, such as login redirects and a missing template or bulletin view, leave it
     * open.
     */
    private void handleFunctionClick(String functionId) {
        switch (functionId) {
            case "SELLER_LIVE_INVITE":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_1");
                UmengAnalytics.onEvent(getContext(), "");
                MobileLiveInvitePushCore.getInstance().queryPushPopStatus(2);
                break;
            case "SELLER_LINK_MIC":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_3");
                UmengAnalytics.onEvent(getContext(), "");
                ((MobileLiveSettingPresenter) presenter).toggleMultiMic();
                break;
            case "SELLER_NOTE_BOARD":
                // Clears both bulletin hint flags before opening the board so the hints stay gone
                // on later visits.
                CommonPreferences.getInstance().putBoolean(StorageDirs.mobLiveBulletinHintKey, false);
                CommonPreferences.getInstance().putBoolean(StorageDirs.mobLiveBulletinSettingHintKey, false);
                setNoteBoardRedPoint(false);

                // Returning here skips the dismiss at the end, so the popup stays open when there
                // is no template.
                if (getTemplate() == null) return;
                IMobileLiveBasicFounctionView mobileLiveBasicFounctionView = getTemplate().findComponent(IMobileLiveBasicFounctionView.class);
                if (mobileLiveBasicFounctionView != null) {
                    mobileLiveBasicFounctionView.hideSettingRedDot();
                }

                IBulletinBoardShowComponentView bulletinBoardShowComponentView = getTemplate().findComponent(IBulletinBoardShowComponentView.class);
                if (bulletinBoardShowComponentView == null) return;
                StatisticReporter.reportEvent36();
                // 打开公告界面
                bulletinBoardShowComponentView.showPopup();
                break;
            case "SELLER_SWAP_CAMERA":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_4");
                UmengAnalytics.onEvent(getContext(), "");
                if (presenter != null) {
                    ((MobileLiveSettingPresenter) presenter).switchCameraOrientation();
                }
                break;
            case "SELLER_BE_BEAUTY":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_2");
                UmengAnalytics.onEvent(getContext(), "");
                new MobileLiveFilterSelectComponent().show(getTemplate(), getActivity().getSupportFragmentManager());
                break;
            case "SELLER_CAMERA_FLASH":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_7");
                UmengAnalytics.onEvent(getContext(), "");
                if (isMenuReady()) {
                    // Asks for the opposite of the item's current selection; the item itself
                    // changes only when setSwitchFlashChecked is called back.
                    LiveRoomMenuFunction flashMenu = menuController.findMenuFunction("SELLER_CAMERA_FLASH");
                    if (flashMenu != null && presenter != null) {
                        ((MobileLiveSettingPresenter) presenter).toggleFlash(!flashMenu.getSelect());
                    }
                }
                break;
            case "SELLER_BLACK_LIST":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_9");
                UmengAnalytics.onEvent(getContext(), "");
                new UserBlackListPopupComponent().show(getActivity().getSupportFragmentManager(), "");
                break;
            case "SELLER_DISABLE_TEXT":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_10");
                UmengAnalytics.onEvent(getContext(), "");
                if (presenter != null) {
                    ((MobileLiveSettingPresenter) presenter).showDisableTextPopup();
                }
                break;
            case "SELLER_INTENDED_USER":
                if (getTemplate() != null) {
                    IIntendedUsersView intendedUsersView = getTemplate().findComponent(IIntendedUsersView.class);
                    if (intendedUsersView != null) {
                        intendedUsersView.setVisible(true);
                    }
                    setIntendedUserRedPoint(0);
                }
                EventStatisticReporter.INSTANCE.reportClickSimple("51");
                break;
            case "SELLER_CHAT_HIGH":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_11");
                // Flips the chat view's current state rather than this item's flag, so the two
                // cannot drift apart.
                if (hasChatMessageView()) {
                    setBigChatMessage(!getTemplate().findComponent(IChatMessageView.class).isCurrentBigChatMessage());
                }
                break;
            case "SELLER_LIVE_QUALITY":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_8");
                UmengAnalytics.onEvent(getContext(), "");
                if (presenter != null) {
                    ((MobileLiveSettingPresenter) presenter).showChangeQualityPopup();
                }
                break;
            case "SELLER_FEEDBACK":
                EventStatisticReporter.INSTANCE.reportClickSimple("20_6");
                UmengAnalytics.onEvent(getContext(), "");
                if (presenter != null) {
                    ((MobileLiveSettingPresenter) presenter).submitFeedback();
                }
                break;
            case "USER_CUSTOMER_SERVICE":
                openCustomerService();
                break;
            case "USER_LINK_MIC":
                // A guest is sent to login and the method returns before the dismiss, leaving the
                // popup open.
                if (!AuthCoreImpl.getInstance().isLogined()) {
                    if (getContext() != null) {
                        NavigationUtils.startLoginClearTask(getContext());
                    }
                    return;
                }
                startLinkMic();
                break;
            case "USER_SHOP_ORDER":
                if (!AuthCoreImpl.getInstance().isLogined()) {
                    if (getContext() != null) {
                        NavigationUtils.startLoginClearTask(getContext());
                    }
                    return;
                }
                if (getContext() != null) {
                    NavigationUtils.openWebPageSimple(getContext(), ApiUrls.buyerOrderListUrl);
                }
                break;

            case "USER_DO_REPORT":
                if (getContext() != null) {
                    // Reporting needs both a login and a known anchor uid above zero, and a
                    // logged-in user with uid 0 gets nothing before the popup closes.
                    if (AuthCoreImpl.getInstance().isLogined() && ChannelCore.getInstance().getCurrentChannelAnchorUid() > 0) {
                        ReportManager reportManager = new ReportManager(ContextUtils.findActivity(getContext()));
                        reportManager.reportUser(ChannelCore.getInstance().getCurrentChannelAnchorUid());
                    } else if (!AuthCoreImpl.getInstance().isLogined()) {
                        NavigationUtils.startLoginClearTask(getContext());
                    }
                }
                break;
            case "USER_LIVE_QUALITY":
                if (getContext() != null) {
                    FragmentActivity activity = ContextUtils.findFragmentActivity(getContext());
                    if (activity != null) {
                        new WatchLiveChangeQualityComponent().show(activity.getSupportFragmentManager(), "");
                    }
                }
                break;
            case "XIAOER_SELLER_RECORD":
                if (getActivity() != null) {
                    PopupWebViewUtils.openWebPopup(getActivity(), ApiUrls.sellerOrderListUrl, true);
                }
                break;
            case "SELLER_AI_MESSAGE":
                toggleAiMessage();
                break;
            // Unknown ids do nothing but still close the dialog.
            default:
                break;
        }
        // Allowing state loss lets the dismiss go through even if it runs after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    private boolean hasChatMessageView() {
        // True only when a template exists and holds a chat message component, which callers check
        // before calling findComponent again.
        return getTemplate() != null && getTemplate().findComponent(IChatMessageView.class) != null;
    }

    /**
     * Override point for the presenter type, and the override must still return a
     * MobileLiveSettingPresenter because of the casts elsewhere.
     */
    protected MobileLiveSettingPresenter createSettingPresenter() {
        return new MobileLiveSettingPresenter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Bottom gravity plus full width and wrap-content height make the dialog a sheet along the
        // bottom edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        // A touch outside the content closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only feeds the toggle event to the analytics auto-tracker, with no other state change.
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    public void setSwitchFlashChecked(boolean checked) {
        // Presenter callback after a flash change, copied into the SELLER_CAMERA_FLASH item's
        // selection.
        setCameraFlashSelected(checked);
    }

    @Override
    public void showMultiMicOpen(boolean isMultiMicOpen) {
        // Presenter callback for the multi-mic state, reflected on the SELLER_LINK_MIC item.
        setLinkMicSelected(isMultiMicOpen);
    }

    /**
     * Like the other flag setters, does nothing when the menu is not loaded or has no item with
     * this id, which happens when the current menu does not list that function.
     */
    private void setLinkMicSelected(boolean selected){
        if (isMenuReady()) {
            LiveRoomMenuFunction function = menuController.findMenuFunction("SELLER_LINK_MIC");
            if (function != null) {
                function.setSelect(selected);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * False when the controller is null or its list is null or empty, so every caller skips
     * silently until the menu has loaded.
     */
    private Boolean isMenuReady() {
        if (menuController == null || menuController.getMenuFunctions() == null || menuController.getMenuFunctions().size() <= 0) {
            return false;
        }
        return true;
    }

    private void setNoteBoardRedPoint(boolean hasRedPoint) {
        if (isMenuReady()) {
            LiveRoomMenuFunction function = menuController.findMenuFunction("SELLER_NOTE_BOARD");
            if (function != null) {
                // true is stored as -1 and false as 0, unlike setIntendedUserRedPoint, which
                // stores a count; passing false clears the point.
                function.setRedPoint(hasRedPoint ? -1 : 0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setCameraFlashSelected(boolean selected) {
        if (isMenuReady()) {
            LiveRoomMenuFunction function = menuController.findMenuFunction("SELLER_CAMERA_FLASH");
            if (function != null) {
                function.setSelect(selected);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stores the count as given, so 0 clears the point, as the intended-user click does.
     */
    private void setIntendedUserRedPoint(int count) {
        if (isMenuReady()) {
            LiveRoomMenuFunction function = menuController.findMenuFunction("SELLER_INTENDED_USER");
            if (function != null) {
                function.setRedPoint(count);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setChatHighSelected(boolean selected) {
        if (isMenuReady()) {
            LiveRoomMenuFunction function = menuController.findMenuFunction("SELLER_CHAT_HIGH");
            if (function != null) {
                function.setSelect(selected);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showIntendedUser(boolean isShow, int intendedUserTotalCount) {
        // Only the count is used and isShow is ignored, so visibility comes from the menu list
        // itself.
        setIntendedUserRedPoint(intendedUserTotalCount);
    }

    /**
     * Runs four checks in order, official channel, owner on the first mic, link applications open
     * and no link in progress, and each failed check shows a toast and stops before any login
     * check.
     */
    private void startLinkMic() {
        // 官方直播间不能连麦
        if (ChannelCore.getInstance().isCurrentOfficialChannel()) {
            ToastUtil.show("当前直播间暂不支持连麦");
            return;
        }
        // 主播不在连麦
        if (!isOwnerOnMic()) {
            ToastUtil.show("");
            return;
        }
        if (!VoiceMultiMicCoreImpl.Companion.getInstance().getIsLinkOpen()) {
            ToastUtil.show("主播未开启连麦申请");
            return;
        }

        // 有人在连麦
        if (VoiceMultiMicCoreImpl.Companion.getInstance().isChannelVoiceMultiMic()) {
            ToastUtil.show("已有连麦在进行");
            return;
        }
        // Logged-in users get the link-mic control dialog, which receives this template so it can
        // find sibling components.
        if (AuthCoreImpl.getInstance().isLogined()) {
            if (getContext() != null) {
                FragmentActivity activity = ContextUtils.findFragmentActivity(getContext());
                if (activity != null) {
                    MultiMicControlComponent multiMicControlComponent = new MultiMicControlComponent();
                    multiMicControlComponent.setTemplate(this.getTemplate());
                    multiMicControlComponent.show(activity.getSupportFragmentManager(), "");
                }
            }
        } else {
            FragmentActivity activity = ContextUtils.findFragmentActivity(getContext());
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoginPopup();
            }
        }
    }

    //频道OW在首位麦序上
    private boolean isOwnerOnMic() {
        // The owner counts as on mic only when the owner uid is above zero, the mic list is
        // non-empty and its first uid equals the owner uid, so an empty list returns false before
        // get(0).
        return ChannelCore.getInstance().getCurrentChannelOWUid() > 0
                && ChannelMicCoreHolder.Companion.getCore().getMicInfo().getUidList().size() > 0
                && ChannelMicCoreHolder.Companion.getCore().getMicInfo().getUidList().get(0) == ChannelCore.getInstance().getCurrentChannelOWUid();
    }

    private void setBigChatMessage(boolean bigChatMessage) {
        // The menu flag is updated even without a chat view, while the stored preference and the
        // view change need one.
        setChatHighSelected(bigChatMessage);
        if (hasChatMessageView()) {
            // Stored under a fixed key so the enlarged-chat choice carries over to later sessions.
            CommonPreferences.getInstance().putBoolean("MOBILE_LIVE_IS_BIG_CHAT_MESSAGE", bigChatMessage);
            IChatMessageView chatMessageView = getTemplate().findComponent(IChatMessageView.class);
            if (bigChatMessage) {
                //放大
                chatMessageView.showBigChatMessage(true);
            } else {
                //缩小
                chatMessageView.showBigChatMessage(false);
            }
        }
    }

    private void openCustomerService() {
        // Without a context nothing happens, and a guest gets the login popup instead of a chat.
        if (getContext() == null) return;
        if (!AuthCoreImpl.getInstance().isLogined()) {
            ((BaseActivity) ContextUtils.findActivity(getContext())).showLoginPopup();
            return;
        }
        // When the check says the user is a seller, the private chat list popup of the current
        // template opens and the method returns early, skipping the statistics and red-point
        // clearing below.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            ChannelTemplate channelTemplate = TemplateManager.getInstance().getCurrentTemplate();
            if (channelTemplate != null && channelTemplate.findPopupComponent(PrivateChatListPopupComponent.class) != null) {
                channelTemplate.findPopupComponent(PrivateChatListPopupComponent.class).show(null);
            }
            return;
        } else {
            long anchorUid = MediaWatchVideoCoreHolder.getCore().getStreamUid();
            // A stream uid of 0 means there is no anchor to chat with, so only a toast is shown,
            // yet the red-point clearing below still runs.
            if(anchorUid == 0){
                ToastUtil.show(getContext(), getContext().getResources().getString(R.string.no_anchor_to_chat));
            }else {
                EventStatisticReporter.INSTANCE.reportClickSimple("1_1");
                StatisticReporter.setSessionId("3");
                NavigationUtils.openChat(getContext(), anchorUid);
            }
        }
        // Reached only on the non-seller path, where it clears the bottom bar's function red point
        // after the chat attempt.
        EventStatisticReporter.INSTANCE.reportClickSimple("14_1");
        if (getTemplate() != null && getTemplate().findComponent(IUserBottomFunctionBehavior.class) != null) {
            getTemplate().findComponent(IUserBottomFunctionBehavior.class).hideFunctionRedPoint();
        }
    }

    @Override
    public void updateUserUnreadMsg(int count) {
        if (isMenuReady()) {
            LiveRoomMenuFunction function = menuController.findMenuFunction("USER_CUSTOMER_SERVICE");
            if (function != null) {
                // Sets the unread count on the customer-service item, and 0 clears its red point.
                function.setRedPoint(count);
            }
            // Unlike the other setters, this refreshes the adapter even when the item is not
            // found.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Public so other code can toggle AI messages as well as the menu tap.
     */
    public void toggleAiMessage() {
        if ((isMenuReady())) {
            LiveRoomMenuFunction function = menuController.findMenuFunction("SELLER_AI_MESSAGE");
            if (function != null) {
                // Flips the item's selection first, then pushes the new value to the chat view, so
                // the view always matches the flag.
                function.setSelect(!function.getSelect());
                if (hasChatMessageView()) {
                    IChatMessageView chatMessageView = getTemplate().findComponent(IChatMessageView.class);
                    if(chatMessageView!=null){
                        chatMessageView.setAiMessageEnabled(function.getSelect());
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
