/*
 * Shows a bottom dialog listing the people in the current live channel, and can also be used to
 * pick a buyer for an order. loadOnlineUsers asks the channel core for a page of online users. The
 * reply arrives later in onYypUsersReceived, which drops uids already seen and passes the new rows
 * to refreshList. For page 1, refreshList rebuilds the shared items list with sections for recent
 * activity, shop assistants and online users, and asks OrderManager whether the anchor is a
 * seller; a matching onOrderSellerChanged then puts shop-owner rows at the top. Taps go through
 * userHandler, which either confirms a buyer or opens a user card or shop page.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelMessage;
import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.cynelix.core.channel.client.IChannelUserInfoClient;
import com.cynelix.core.channel.yyp.IYypChannelNotify;
import com.cynelix.core.channel.yyp.YypChannelCore;
import com.cynelix.core.channel.yyp.YypChannelUserInfo;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.mobilelive.template.behavior.ISendBatchOrderPopupBehavior;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.watchlive.behavior.ISendOrderPopupBehavior;
import com.yy.onepiece.watchlive.component.mic.model.AssistantInfo;
import com.yy.onepiece.watchlive.component.onlineuser.OnlineUserBinder;
import com.yy.onepiece.watchlive.component.onlineuser.OnlineUserHandler;
import com.yy.onepiece.watchlive.component.onlineuser.OnlineUserInfoListHeader;
import com.yy.onepiece.watchlive.component.onlineuser.OnlineUserInfoListHeaderVb;
import com.yy.onepiece.watchlive.component.onlineuser.RecentOnlineUserBinder;
import com.yy.onepiece.watchlive.component.onlineuser.YypChannelUserInfoVb;
import com.yy.onepiece.watchlive.component.presenter.UserOnlinePopupPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IUserOnlinePopupView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 在线用户列表
 */
public class UserOnlinePopupComponent extends PopupComponent implements IUserOnlinePopupView {

    @BindView(R.id.stb_online_user)
    SimpleTitleBar stbOnlineUser;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rv_online_list)
    RecyclerView rvOnlineList;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;

    private View rootView;

    private MultiTypeAdapter adapter;

    /**
     * Starts with text for a count of 0 and is updated when the view is created and when the user
     * count changes; refreshUserItem finds its row by identity with indexOf, so this instance must
     * stay the one placed in items.
     */
    private OnlineUserInfoListHeader onlineHeader = new OnlineUserInfoListHeader(onlineStatusText(0));
    private OnlineUserInfoListHeader recentHeader = new OnlineUserInfoListHeader("最近活跃用户");
    private OnlineUserInfoListHeader shopAssistantHeader = new OnlineUserInfoListHeader("店铺小二");
    private OnlineUserInfoListHeader shopOwnerHeader = new OnlineUserInfoListHeader("店主");

    /**
     * Backing list handed to the adapter by reference, so every change to it must be followed by a
     * notify call; it is created in onCreate, before the adapter exists.
     */
    private List<Object> items;
    /**
     * Uid of the shop-owner row, set only by addSelectedBuyer; a tap on this uid opens the shop
     * page instead of the user card.
     */
    private long selectedUid;

    boolean isChooseBuyer = false;
    int chooseBuyerFrom;
    boolean showTitle = true;

    /**
     * Paging state. nextCursor comes from the last successful reply and goes back to 0 for page 1.
     * pageIndex is the page last requested, which the reply handler uses to choose between
     * replacing and appending. isEnd starts true, so load-more does nothing before the first
     * reply.
     */
    long nextCursor = 0;
    int pageIndex = 1;
    int pageSize = 30;
    boolean isEnd = true;

    /**
     * Holds every user accepted across pages; the map keyed by uid is used to filter out users who
     * appear again on a later page.
     */
    private List<YypChannelUserInfo> onlineUsers = new ArrayList<>();
    private LongSparseArray<YypChannelUserInfo> onlineUserMap = new LongSparseArray<>();


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The arguments are read back in onCreate (title) and onContentViewCreated (buyer mode);
     * chooseBuyerFrom 0 sends the chosen buyer to the single-order behavior and 1 to the
     * batch-order behavior.
     */
    public static UserOnlinePopupComponent newInstance(boolean showTitle, boolean isChooseBuyer, int chooseBuyerFrom) {
        UserOnlinePopupComponent instance = new UserOnlinePopupComponent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_show_title", showTitle);
        bundle.putInt("choose_buyer_from", chooseBuyerFrom);
        bundle.putBoolean("is_choose_buyer", isChooseBuyer);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);

        if (getArguments() != null) {
            showTitle = getArguments().getBoolean("extra_show_title", true);
        }

        // Buyer mode starts off and is only switched on in onContentViewCreated, after the
        // arguments are checked.
        isChooseBuyer = false;
        items = new ArrayList<>();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popup_online_user_list, container, false);
        return rootView;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstatnceState) {
        super.onContentViewCreated(view, savedInstatnceState);

        adapter = new MultiTypeAdapter();

        // This check must come before the binders are registered, because each binder receives
        // isChooseBuyer when it is constructed.
        if (getArguments() != null
                && getArguments().containsKey("is_choose_buyer")
                && getArguments().getBoolean("is_choose_buyer")) {
            isChooseBuyer = true;

            chooseBuyerFrom = getArguments().getInt("choose_buyer_from");
        }

        adapter.register(ChannelMessage.class,
                new RecentOnlineUserBinder(isChooseBuyer, userHandler));
        adapter.register(AssistantInfo.class,
                new OnlineUserBinder(isChooseBuyer, userHandler));
        adapter.register(OnlineUserInfoListHeader.class,
                new OnlineUserInfoListHeaderVb());
        adapter.register(YypChannelUserInfo.class,
                new YypChannelUserInfoVb(isChooseBuyer, userHandler));

        rvOnlineList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Reads the channel's online count, although onlineStatusText currently gives the same
        // label for any count.
        onlineHeader.setText(onlineStatusText(ChannelCore.getInstance().getChannelInfo().onlineCount));

        // The same list instance is passed, so later edits to items appear once the adapter is
        // notified.
        adapter.setItems(items);
        rvOnlineList.setAdapter(adapter);

        stbOnlineUser.setLeftBtnWithListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 15dp padding on every side of the back button's view makes its touch area larger.
        int leftPadding = SizeUtils.dpToPx(15.0F);
        stbOnlineUser.getLeftView().findViewById(R.id.simple_title_left)
                .setPadding(leftPadding, leftPadding, leftPadding, leftPadding);
        updateTitle();

        stbOnlineUser.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        divider.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        // 下拉刷新
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOnlineUsers(1);
            }
        });
        // 上滑加载更多
        rvOnlineList.addOnScrollListener(new OnLoadMoreScrollListener(2, 0) {
            @Override
            public void onLoadMore() {
                // Requests the next page only while the last successful reply said more pages
                // remain.
                if (!isEnd) {
                    loadOnlineUsers(pageIndex + 1);
                }
            }

            @Override
            public void onLoadPrevious() {

            }
        });
        // First load of page 1; the rows appear only when onYypUsersReceived runs.
        loadOnlineUsers(1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Full width, and three quarters of the screen height; for example, a 1920px screen gives
        // 1440px.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight(AppUtils.getContext()) * 3 / 4);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected UserOnlinePopupPresenter newPresenter() {
        return new UserOnlinePopupPresenter();
    }

    /**
     * Shared by the three row binders; clicks from all of them arrive here with the row's position
     * and data.
     */
    private OnlineUserHandler userHandler = new OnlineUserHandler() {
        @Override
        public void openBigFans() {
            if (getActivity() == null) {
                return;
            }

            if (AuthCoreImpl.getInstance().getUserId() == ChannelCore.getInstance().getCurrentChannelAnchorUid()) {
                PopupWebViewUtils.openFansHomepageDirect(getActivity(), "");
            } else {
                PopupWebViewUtils.openFansHomepage(getActivity(), "");
            }
        }

        @Override
        public void onItemClicked(int position, @NotNull Object obj) {
            // obj may be a Long uid, a YypChannelUserInfo that carries its own profile, or another
            // row read from items by position; uid stays 0 if no branch matches, and the click is
            // then ignored.
            long uid = 0L;
            UserInfo info = null;

            if (obj instanceof Long) {
                uid = (long) obj;
            } else if (obj instanceof YypChannelUserInfo) {
                YypChannelUserInfo userInfo = (YypChannelUserInfo) obj;
                uid = userInfo.getUid();
                info = new UserInfo();
                info.userId = userInfo.getUid();
                info.nickName = userInfo.getNickname();
                info.iconUrl = userInfo.getLogoUrl();
                info.iconIndex = userInfo.getLogoIndex();
            } else {
                Object object = items.get(position);
                if (object instanceof AssistantInfo) {
                    uid = ((AssistantInfo) obj).getUid();
                }
            }

            if (uid == 0) {
                LogHelper.info("UserOnlinePopupComponent", "onItemClicked: uid = 0");
                return;
            }

            // When the row brought no profile, the cached user profile is used; without one, a
            // minimal profile is built from the uid and, if the channel cache has the user, their
            // channel name.
            if (info == null) {
                if (UserCoreImpl.getInstance().getCacheUserInfoByUid(uid) == null) {
                    info = new UserInfo();
                    info.userId = uid;
                    ChannelUserInfo userInfo
                            = ChannelCore.getInstance().getCurrentCacheChannelUserInfo(uid);
                    if (userInfo != null) {
                        info.nickName = userInfo.name;
                    }
                } else {
                    info = UserCoreImpl.getInstance().getCacheUserInfoByUid(uid);
                }
            }

            // Both paths below need the template, and this check also ends a buyer-mode click when
            // the template has no UserInfoCardPopupComponent.
            if (getTemplate() == null
                    || getTemplate().getComponent(UserInfoCardPopupComponent.class) == null) {
                return;
            }

            // In buyer mode the current user, and any uid for which
            // InternationalAuthCore.isValidUid is true, is refused with a toast before the confirm
            // dialog is shown.
            if (isChooseBuyer) {
                if (AuthCoreImpl.getInstance().getUserId() == uid) {
                    ToastUtil.show(getContext(), "不能选择自己");
                    return;
                } else if (InternationalAuthCore.isValidUid(uid)) {
                    ToastUtil.show(getContext(), "不能给匿名用户发送订单");
                    return;
                }

                // Copied into finals so the anonymous dialog listener can use them.
                final UserInfo selectedInfo = info;
                final long buyerUid = info.userId;
                new DialogManager(getContext()).showOkCancelDialog("确认发送订单给：" + selectedInfo.nickName, new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {

                        if (presenter != null) {
                            ((UserOnlinePopupPresenter) presenter).confirmBuyer(buyerUid);
                        }
                        if (selectedInfo != null) {
                            EventStatisticReporter.INSTANCE.reportClickDuration("21_2", selectedInfo.userId);
                        }

                        // chooseBuyerFrom picks the behavior that receives the buyer; any value
                        // other than 0 or 1 reaches neither, but the popup still hides.
                        if (chooseBuyerFrom == 0) {
                            if (getTemplate().getBehavior(ISendOrderPopupBehavior.class) != null) {
                                getTemplate().getBehavior(ISendOrderPopupBehavior.class).finishSelectBuyer(selectedInfo);
                            }
                        } else if (chooseBuyerFrom == 1) {
                            if (getTemplate().getBehavior(ISendBatchOrderPopupBehavior.class) != null) {
                                getTemplate().getBehavior(ISendBatchOrderPopupBehavior.class).finishSelectBuyer(selectedInfo);
                            }
                        }
                        hide();
                    }

                    @Override
                    public void cancel() {

                    }
                },false);
            } else {
                // 店主条目跳转到橱窗页面
                if (selectedUid == uid) {
                    NavigationUtils.openShopPageSimple(getContext(), uid);
                } else {
                    getTemplate().getComponent(UserInfoCardPopupComponent.class)
                            .show(UserInfoCardPopupComponent.createArguments(uid));
                }
            }
        }
    };

    /**
     * Only the online header row is redrawn, and only if it is currently in the list.
     */
    @Observe(cls = IChannelUserInfoClient.class)
    public void refreshUserItem(int userNum) {
        onlineHeader.setText(onlineStatusText(userNum));
        int index = items.indexOf(onlineHeader);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Gives the same label for every count, so the argument does not change the text.
     */
    private CharSequence onlineStatusText(int av) {
        return "在线";
    }

    private void updateTitle() {
        stbOnlineUser.setTitleStyle("在线列表", getResources().getColor(R.color.online_count_title), 17);
    }

    /**
     * Page 1 resets the cursor so the list starts over; later pages send the cursor from the
     * previous reply. pageIndex is set before the request so the reply handler knows which page it
     * is handling.
     */
    private void loadOnlineUsers(int loadPageIndex) {
        if (loadPageIndex == 1) {
            nextCursor = 0;
        }
        pageIndex = loadPageIndex;

        YypChannelCore.Companion.getInstance().reqChannelUserList(ChannelCore.getInstance().getChannelInfo().topSid,
                ChannelCore.getInstance().getChannelInfo().subSid,
                pageIndex,
                pageSize,
                nextCursor,
                ChannelCore.getInstance().getCurrentChannelAnchorUid()
                );
    }

    /**
     * 频道在线用户列表
     * @param isEnd 是否是最后啊一页
     * @param nextCursor 下一页游标
     * @param yypChannelUserInfoList 当前页的在线用户列表
     */
    @Observe(cls = IYypChannelNotify.class)
    public void onYypUsersReceived(boolean isSuccess, boolean isEnd, long nextCursor, List<YypChannelUserInfo> yypChannelUserInfoList) {
        // tips gathers only users not seen on earlier pages; if the reply failed or has no list it
        // stays empty and the paging state is left as it was.
        List<YypChannelUserInfo> tips = new ArrayList<>();
        if (isSuccess && yypChannelUserInfoList != null) {
            this.isEnd = isEnd;
            this.nextCursor = nextCursor;

            // For example, if page 1 held uids 5 and 6 and page 2 returns 5 and 7, only 7 is
            // appended.
            if (pageIndex == 1) {
                onlineUsers.clear();
                onlineUserMap.clear();
            }
            for (YypChannelUserInfo info : yypChannelUserInfoList) {
                if (onlineUserMap.get(info.getUid()) == null) {
                    onlineUsers.add(info);
                    tips.add(info);
                    onlineUserMap.put(info.getUid(), info);
                }
            }
        }

        // Runs even when the reply failed, so pull-to-refresh is always completed; a failed page 1
        // still rebuilds the other sections, without online users.
        refreshList(pageIndex == 1, tips);
    }

    /**
     * 刷新列表
     * @param isFirstLoad 是否是刷新列表
     * @param adds 新增的在线用户
     */
    private void refreshList(Boolean isFirstLoad, List<YypChannelUserInfo> adds) {
        // A first load rebuilds items in order: recent active users (only for the live host or a
        // seller assistant), shop assistants, then the online header if any online users came
        // back.
        if (isFirstLoad) {
            items.clear();
            // Items were just cleared, so the shop-owner rows stay gone until onOrderSellerChanged
            // adds them again.
            OrderManager.getInstance().queryIsSeller(
                    ChannelCore.getInstance().getCurrentChannelAnchorUid(),
                    false);

            if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() ||
                    AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
                addRecentActiveUsers();   // 最近活跃用户
            }

            addShopAssistants(); // 店铺小二

            if (adds.size() > 0) {
                addOnlineHeader();
            }
        }

        if (adds.size() > 0) {
            items.addAll(adds);
        }
        // A full refresh is used because rows may have been removed as well as added.
        adapter.notifyDataSetChanged();
        ptrLayout.refreshComplete();
        // selectedUid is cleared whenever the owner rows are absent; only addSelectedBuyer sets it.
        if (!items.contains(shopOwnerHeader)) {
            selectedUid = 0;
        }
    }

    /**
     * The section header is added only when there are messages, so an empty section never shows.
     */
    private void addRecentActiveUsers() {
        List<ChannelMessage> recents = AthenaEventHandler.INSTANCE.getRecentMessages();
        if (recents.size() > 0) {
            items.add(recentHeader);
            items.addAll(recents);
        }
    }

    private void addOnlineHeader() {
        items.add(onlineHeader);
    }

    private void addShopAssistants() {
        List<AssistantInfo> temps = new ArrayList<>();

        // A seller assistant is listed if they hold any channel admin role or are in the channel's
        // online uid list.
        for (Long l : AssistantCore.getInstance().is2Seller().getmChannel2SellerList()) {
            long uid = l;
            if (ChannelCore.getInstance().getChannelAdminRoles(uid) != null ||
                    ChannelCore.getInstance().getOnlineUidList().contains(uid)) {
                temps.add(new AssistantInfo(uid));
            }
        }

        if (temps.size() > 0) {
            items.add(shopAssistantHeader);
            items.addAll(temps);
        }
    }

    /**
     * 将主播作为店主添加到列表头部
     */
    private void addSelectedBuyer(final long uid) {
        // The guard keeps the owner rows from being inserted twice when the seller notice repeats.
        if (!items.contains(shopOwnerHeader)) {
            items.add(0, shopOwnerHeader);
            items.add(1, new AssistantInfo(uid, true));
            // Notifies exactly the two rows inserted at positions 0 and 1, then scrolls to the top
            // so they can be seen.
            adapter.notifyItemRangeInserted(0, 2);
            rvOnlineList.smoothScrollToPosition(0);
            selectedUid = uid;
        }
    }

    /**
     * 当前主播是卖家时，把主播加到列表头部。
     * @param sellerUid 卖家uid
     * @param isSeller 是否是卖家
     */
    @Observe(cls = IOrderNotify.class)
    public void onOrderSellerChanged(long sellerUid, boolean isSeller) {
        // Owner rows are added only when the seller notice is for the current anchor and confirms
        // they sell.
        if (sellerUid == ChannelCore.getInstance().getCurrentChannelAnchorUid() && isSeller) {
            addSelectedBuyer(sellerUid);
        }
    }

    /**
     * 用户信息更新，反绑到 Item
     */
    @Observe(cls = IUserNotify.class)
    public void onUserInfoUpdated(List<Long> uids, List<UserInfo> userInfos, boolean isSuccess, @Nullable CoreError coreError, String rid) {
        // For each updated profile, every Long or AssistantInfo row with that uid is redrawn;
        // other row types give uid 0 and do not match a real uid.
        if (userInfos != null) {
            for (UserInfo info : userInfos) {
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    long uid = 0L;
                    if (object instanceof Long) {
                        uid = (long) object;
                    } else if (object instanceof AssistantInfo) {
                        uid = ((AssistantInfo) object).getUid();
                    }
                    if (uid == info.userId) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
