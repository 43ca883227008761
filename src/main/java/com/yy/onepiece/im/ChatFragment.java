/*
 * Shows one instant-message conversation with the user whose uid arrives in the fragment
 * arguments, and hands almost all chat logic to a ChatPresenter that it builds and configures from
 * those arguments. The fragment implements ChatView, so the presenter calls back into it to switch
 * input panels, fill title badges, scroll the list and read or set the input text. initViews sets
 * up the title bar, queues a welcome reply, binds the list and the input events, and turns on
 * seller-side features once the assistant role info has initialised. Later IAssistantNotify and
 * IUserNotify updates refresh the role label, buttons and partner id. Bus events from the transfer
 * and product pickers send custom messages through the presenter. The keyboard, emoticon and voice
 * panels share one input area, and showKeyboardInput, showEmoticonInput, showVoiceInput and
 * hideInput switch between them.
 */
package com.yy.onepiece.im;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.im.CustomImMessages;
import com.cynelix.core.im.ImChatCore;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.shop.DishonestyInfo;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.richtext.RichTextManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxUtils;
import com.yy.common.ui.fragment.back.FragmentBackHandler;
import com.yy.common.ui.widget.KeyboardWatcher;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.emoticon.EmoticonsView;
import com.yy.common.ui.widget.recyclerview.NoChangeItemAnimator;
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener;
import com.yy.common.util.KeyboardUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.im.binder.SendProductVb;
import com.yy.onepiece.im.binder.TransferServantVb;
import com.yy.onepiece.im.official.OfficialContacts;
import com.yy.onepiece.im.voice.VoiceRecordView;
import com.yy.onepiece.permission.PermissionUtils;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.shop.BuyCountIcons;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.watchlive.component.popup.VoiceTranslateComponent;
import com.yy.onepiece.web.model.WebViewPopupParam;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话Fragment. 负责会话Ui展示与逻辑。
 */
public class ChatFragment extends BaseMvpFragment implements View.OnTouchListener, FragmentBackHandler, EmoticonsView.IEmoticonsMessageListener, ChatView {

    /**
     * Stores the chat partner uid under INTENT_TO_UID. The other keys read in onCreate are then
     * absent, so originalUid reads as 0 and fromSource and insertBottomMessages stay null.
     */
    public static ChatFragment newInstance(long uid) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("INTENT_TO_UID", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses a caller-built bundle as it is. onCreate reads INTENT_TO_UID, INTENT_ORIGINAL_TO_UID,
     * INTENT_FROM and INTENT_INSERT_BOTTOM_MESSAGES from it, and a missing long key reads as 0.
     */
    public static ChatFragment newInstance(Bundle bundle) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //region 初始化参数
    private long uid;
    /**
     * Passed to the presenter as the servant uid in createChatPresenter. It is 0 when the argument
     * is absent.
     */
    private long originalUid;
    private String fromSource;
    /**
     * Handed to the presenter through setExtraItems. It stays null unless the argument held an
     * ArrayList.
     */
    private ArrayList<Serializable> insertBottomMessages;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fields are filled before super.onCreate, so uid and the other arguments are already
        // set when the base class runs its creation steps.
        if (getArguments() != null) {
            uid = getArguments().getLong("INTENT_TO_UID");
            originalUid = getArguments().getLong("INTENT_ORIGINAL_TO_UID");
            fromSource = getArguments().getString("INTENT_FROM");
            Serializable serializable = getArguments().getSerializable("INTENT_INSERT_BOTTOM_MESSAGES");
            // Only an ArrayList is accepted, and any other Serializable or a null value leaves the
            // field null. The cast does not check the element type.
            if (serializable instanceof ArrayList<?>) {
                insertBottomMessages = (ArrayList<Serializable>) serializable;
            }
        }
        super.onCreate(savedInstanceState);
    }

    //endregion

    //region View生命周期
    //region 初始化View
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void initViews(View container, @Nullable Bundle savedInstanceState) {
        // The title views looked up here, such as shopEntryView, roleView and centerTitleView, are
        // dereferenced by later callbacks like showTitleRightShopIcon and setTitle, so this setup
        // comes first.
        initTitleBar();
        super.initViews(container, savedInstanceState);
        // 先插入一条本地消息到列表
        insertLocalReplyIfNeeded();
        // Besides configuring the list, this gives the presenter its adapter and starts loading
        // the latest messages.
        initRecyclerView();
        bindInputEvents();

        // Seller-side buttons are set up here only if the seller info has already initialised.
        // Otherwise onUserInfoUpdate is not involved; onUpdateAssistantInfo makes the same two
        // calls when the assistant notification arrives.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasInit) {
            initMobileLive();
            refreshSellerPermissions();
        }
    }

    /**
     * For an official contact, the welcome reply is queued only when markWelcomeRead returns true.
     * It runs at once if the presenter already holds userInfo; otherwise it waits in
     * pendingInsertAction until tryToInsertMsg is called again.
     */
    private void insertLocalReplyIfNeeded() {
        if (OfficialContacts.isOfficialUid(uid) && OfficialContacts.markWelcomeRead()) {
            pendingInsertAction = this::sendLocalReply;
            tryToInsertMsg();
        }
    }

    /**
     * The nickname comes from the presenter's userInfo, or an empty string when userInfo is null.
     * localReply adds the text to the conversation with the assistant-tip ext map attached.
     */
    private void sendLocalReply() {
        String welcomeText = OfficialContacts.getWelcomeText((((ChatPresenter) presenter).userInfo == null ? "" : ((ChatPresenter) presenter).userInfo.nickName));
        ImChatCore.getInstance().localReply(false, uid, welcomeText,
                CustomImMessages.AssistantTipMessage.buildExtMap());
    }

    /**
     * Holds at most one deferred insert. It is cleared right after it runs, so it fires once.
     */
    private Runnable pendingInsertAction;

    /**
     * Runs and clears the pending action only when the presenter's userInfo is non-null. With no
     * pending action, or no userInfo yet, the call does nothing, so repeated calls are harmless.
     */
    @Override
    public void tryToInsertMsg() {
        if (((ChatPresenter) presenter).userInfo != null) {
            if (pendingInsertAction != null) {
                pendingInsertAction.run();
                pendingInsertAction = null;
            }
        }
    }

    /**
     * Repeats the seller setup on every assistant info update. initMobileLive may therefore
     * replace the child live fragment again each time.
     */
    @Observe(cls = IAssistantNotify.class)
    public void onUpdateAssistantInfo(AssistantRelateInfo info) {
        LogHelper.logVerbose("ChatFragment", "ChatFragment onUpdateAssistantInfo " + info);
        //update mobileLive view
        initMobileLive();
        refreshSellerPermissions();
    }

    /**
     * Three permission checks reveal the product-list, history-order and auto-reply buttons. Each
     * check only makes its button visible and never hides it. With the servant permission, the
     * transfer button is shown for the shop owner, while other roles ask the presenter to check
     * servant status. The checks and the intended-user refresh need an attached activity, but the
     * role query, the user info request and the padding update run in every case.
     */
    private void refreshSellerPermissions() {
        //ui
        boolean isOwner = AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner();
        boolean haveOtherLabel = AssistantCore.getInstance().is2Seller().getIs2Seller().hasOtherRole();

        if (getActivity() != null) {
            AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.PRODUCT_MANAGE, new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState state) {
                    if (state.hasVisiblePermission()) {
                        sendProductList.setVisibility(View.VISIBLE);
                    }
                }
            }, getActivity());

            AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.ORDER_MANAGE, new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState state) {
                    if (state.hasVisiblePermission()) {
                        hisOrder.setVisibility(View.VISIBLE);
                    }
                }
            }, getActivity());

            AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.SERVANT, new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState state) {
                    if (state.hasVisiblePermission()) {
                        tvAutoReply.setVisibility(View.VISIBLE);
                        if (isOwner) {
                            updateTransferView(true);
                        } else if (haveOtherLabel) {
                            ((ChatPresenter) presenter).checkAssistantServant();
                        }
                    }
                }
            }, getActivity());

            ((ChatPresenter) presenter).refreshIntendedUserView();
        }

        AssistantCore.getInstance().queryOtherUserRole(uid);

        ((ChatPresenter) presenter).requestUserInfo(uid);

        //padding
        updateChatPadding();
    }

    /**
     * With tabs present, the list gets bottom padding of im_tab_cointainer_height and stops
     * clipping to padding. This lets the last message scroll clear of the tab strip while items
     * can still draw beneath it. With no children, padding returns to zero with clipping on. Only
     * the child count is checked, not the children's visibility.
     */
    private void updateChatPadding() {
        if (tabCointainer.getChildCount() > 0) {
            chatRecyclerView.setClipToPadding(false);
            chatRecyclerView.setPadding(0, 0, 0,
                    getResources().getDimensionPixelOffset(R.dimen.im_tab_cointainer_height));
        } else {
            chatRecyclerView.setClipToPadding(true);
            chatRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Acts only when the seller reported is this chat's uid and type is 0; in all other cases it
     * just hides the shop icon. For the owner the role label reads 店主 and for staff 店小二, and both
     * wire the shop entry to sellerSubId. In every other case the presenter is asked for purchase
     * count, dishonesty count and buyer level. The presenter then learns the owner and staff
     * flags.
     */
    @Observe(cls = IAssistantNotify.class)
    public void onOppositeRoleUpdate(int type, String msg, long seller, long sellerSubId,
                             boolean isLoginUserOwner, boolean isLoginUserStaff, boolean isLoginUserBuyer) {
        LogHelper.logDebug("ChatFragment", "im opposite role: ========= "
                + "code = " + type
                + " isSeller = " + isLoginUserOwner + " isStaff = " + isLoginUserStaff + " isBuyer = " + isLoginUserBuyer);
        // The shop icon is hidden first, so it reappears only when initShopEntry turns it back on.
        showTitleRightShopIcon(false);
        if (seller == uid && type == 0) {
            if (isLoginUserOwner) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setText("店主");
                initShopEntry(sellerSubId);
            } else if (isLoginUserStaff) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setText("店小二");
                initShopEntry(sellerSubId);
            } else {
                showTitleRightShopIcon(false);
                //查询会话购买力
                ((ChatPresenter) presenter).queryBuyCount(uid);
                //查询黑名单
                ((ChatPresenter) presenter).queryBlackNum();
                //买家等级
                ((ChatPresenter) presenter).queryBuyerLevel(uid);
            }
            ((ChatPresenter) presenter).onActiveChanged(isLoginUserOwner, isLoginUserStaff);
        }
    }

    //endregion

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createChatPresenter, which also assigns the presenter field.
        return createChatPresenter();
    }

    //region 界面展示及交互处理
    //region Ui初始化
    //region 初始化TitleBar
    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.tab_cointainer)
    LinearLayout tabCointainer;

    private TextView centerTitleView, onlineStateView, roleView;
    private ImageView buyCountIcon;
    private RelativeLayout blackFansLayout;
    private TextView blackCountView;
    private ImageView buyerLevelIcon;

    /**
     * Looks up every title-center view once and stores it in a field for the ChatView callbacks.
     */
    private void initTitleBar() {
        titleBar.setCenterLayout(R.layout.layout_chat_title_center);
        officialIcon = titleBar.getCenterView().findViewById(R.id.ivOfficial);
        centerTitleView = titleBar.getCenterView().findViewById(R.id.tvCenterTitle);
        onlineStateView = titleBar.getCenterView().findViewById(R.id.tvOnlineState);
        roleView = titleBar.getCenterView().findViewById(R.id.tvRole);
        buyCountIcon = titleBar.getCenterView().findViewById(R.id.iv_buy_count);
        blackFansLayout = titleBar.getCenterView().findViewById(R.id.rl_black_fans);
        blackCountView = titleBar.getCenterView().findViewById(R.id.tv_black_count);
        buyerLevelIcon = titleBar.getCenterView().findViewById(R.id.buyer_level);
        intendedUserIcon = titleBar.getCenterView().findViewById(R.id.ivIntendedUser);
        ConstraintLayout centerContainer = (ConstraintLayout) titleBar.getCenterView();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(centerContainer);
        // Caps the center row at the screen width minus 90dp on each side. For example, a
        // 1080px-wide screen at density 3 gives 1080 − 270 × 2 = 540px.
        constraintSet.constrainMaxWidth(R.id.horizontal_container, ScreenUtils.getScreenWidth(getContext()) - SizeUtils.dpToPx(90) * 2);
        constraintSet.applyTo(centerContainer);

        titleBar.setLeftBtn(R.drawable.ic_back);

        titleBar.setRightLayout(R.layout.layout_chat_right);
        shopEntryView = titleBar.getRightView().findViewById(R.id.ivShop);
        // The default click opens the chat partner's profile. initShopEntry later replaces this
        // listener so that it opens sellerSubId instead.
        shopEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatPresenter) presenter).openUserProfile();
            }
        });
        titleBar.getRightView().findViewById(R.id.ivShield).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatPresenter) presenter).checkBlackList();
            }
        });
    }

    private View shopEntryView;
    /**
     * Set by initShopEntry. onReceiveHeadClick opens this profile only when the value is non-zero.
     */
    private long shopEntryUid;
    private View officialIcon;
    /**
     * Filled by onUserInfoUpdate for this chat's uid. openOrderH5 does nothing while it is still
     * 0.
     */
    private long yyId;
    private View intendedUserIcon;

    /**
     * myStoreOrder is visible only when the seller info reports no role. The padding is then
     * recomputed and the shop icon shown. sellerSubId is kept for head clicks and bound to the
     * shop icon click.
     */
    private void initShopEntry(long sellerSubId) {
        myStoreOrder.setVisibility(!AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole() ? View.VISIBLE : View.GONE);
        updateChatPadding();
        showTitleRightShopIcon(true);
        shopEntryUid = sellerSubId;
        shopEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatPresenter) presenter).openProfileById(sellerSubId);
            }
        });
    }

    //endregion

    //region 初始化RecyclerView
    @BindView(R.id.list)
    RecyclerView chatRecyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * stackFromEnd anchors content to the bottom, so a short conversation sits just above the
     * input area, as a chat should.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        //consume event
        chatRecyclerView.setOnTouchListener(this);
        //scroll listener
        chatRecyclerView.addOnScrollListener(loadMoreListener);
        chatRecyclerView.setItemAnimator(new NoChangeItemAnimator());

        ((ChatPresenter) presenter).setupAdapter(chatRecyclerView);
        ((ChatPresenter) presenter).loadLatestMessages();
    }

    /**
     * A single tap on the list first asks the presenter to hide the input panels. Only if that
     * returns false does it try to hide the voice-translate view. A true result marks the tap as
     * consumed.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return ((ChatPresenter) presenter).hideInputOnTouch() || dismissVoiceTranslate();
        }
    });

    /**
     * Reaching the top of the list loads older history through the presenter. The null check
     * covers scroll callbacks that arrive while no presenter exists.
     */
    private OnLoadMoreScrollListener loadMoreListener = new OnLoadMoreScrollListener() {

        @Override
        public void onLoadPrevious() {
            if (presenter != null) {
                ((ChatPresenter) presenter).loadMoreMessages();
            }
        }

        @Override
        public void onLoadMore() {

        }
    };

    //endregion

    //region 初始化输入部分
    @BindView(R.id.btn_emoticon)
    ToggleButton btnEmoticon;
    @BindView(R.id.emoticon_layout)
    View emoticonLayout;
    @BindView(R.id.btn_image)
    ImageButton btnImage;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.btnVoice)
    ToggleButton btnVoice;
    @BindView(R.id.btnVoiceHide)
    ImageButton btnVoiceHide;
    @BindView(R.id.btnVoiceShow)
    ImageButton btnVoiceShow;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.layoutVoice)
    VoiceRecordView voiceRecordView;


    @BindView(R.id.flVoiceTranlsate)
    View flVoiceTranlsate;
    @BindView(R.id.flMobileLive)
    View flMobileLive;
    @BindView(R.id.send_order)
    TextView stvSendOrder;
    @BindView(R.id.send_product_list)
    TextView sendProductList;
    @BindView(R.id.transfer)
    TextView transfer;
    @BindView(R.id.his_order)
    TextView hisOrder;
    @BindView(R.id.my_store_order)
    TextView myStoreOrder;
    @BindView(R.id.tvAutoReply)
    TextView tvAutoReply;
    @BindView(R.id.tvUserIntent)
    TextView tvUserIntent;
    private VoiceTranslateComponent voiceTranslateComponent;

    private ChatWatchLiveFragment mobileLiveFragment;

    /**
     * Runs only when the IM send-order switch is on in the config. The send-order button appears
     * once ORDER_MANAGE permission is visible. If the mobile-live flag is also on, a new
     * ChatWatchLiveFragment for this uid replaces whatever occupies flMobileLive; otherwise the
     * container is hidden.
     */
    private void initMobileLive() {
        if (MobBaseConfig.getInstance().getImSendOrderOpen()) {
            if (getActivity() != null) {
                AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.ORDER_MANAGE, new IAcctPermissonCallBack() {
                    @Override
                    public void onCheckPermisson(@NotNull PermissionState state) {
                        if (state.hasVisiblePermission()) {
                            stvSendOrder.setVisibility(View.VISIBLE);
                        }
                    }
                }, getActivity());
            }
            if (MobBaseConfig.getInstance().getShowMobileLive()) {
                flMobileLive.setVisibility(View.VISIBLE);
                mobileLiveFragment = new ChatWatchLiveFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("extra_to_uid", uid);
                mobileLiveFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state has been saved, so this fragment will not be restored from that state.
                getChildFragmentManager().beginTransaction().replace(R.id.flMobileLive, mobileLiveFragment).commitAllowingStateLoss();
            } else {
                flMobileLive.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created once per fragment instance and released in onDestroy.
     */
    private KeyboardWatcher keyboardWatcher;

    /**
     * The watcher is reused if it already exists, but its listener is set again each time, and
     * every height change is forwarded to the presenter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (keyboardWatcher == null) {
            keyboardWatcher = new KeyboardWatcher(getActivity());
        }
        keyboardWatcher.setListener((visible, height) -> {
            onKeyboardHeightChange(visible, height);
        });
    }

    /**
     * Releases the keyboard watcher created in onActivityCreated. It is null if that method never
     * ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardWatcher != null) {
            keyboardWatcher.destroy();
        }
    }

    //endregion
    //endregion

    //region 输入相关事件绑定
    private void bindInputEvents() {
        // 输入内容变化
        com.jakewharton.rxbinding3.widget.RxTextView.afterTextChangeEvents(etInput)
                .as(bindToLifecycle())
                .subscribe(it -> onInputTextChanged(it), RxUtils.errorConsumer());

        // Ime Action Send
        com.jakewharton.rxbinding3.widget.RxTextView.editorActionEvents(etInput, ChatFragment::isImeActionDone)
                .as(bindToLifecycle())
                .subscribe(it -> onInputActionDone(it), RxUtils.errorConsumer());

        // 消息发送按钮
        com.jakewharton.rxbinding3.view.RxView.clicks(btnSend).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindToLifecycle())
                .subscribe(it -> onSendClicked(it), RxUtils.errorConsumer());

        // 语音输入事件
        voiceRecordView.setRecordListener(((ChatPresenter) presenter).getRecordListener());

        // 语音转写
        if (!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() && MobBaseConfig.getInstance().getVoiceTranslateConfig().getOpen()) {
            // Voice translation is attached only when the user is not in mobile live and the
            // config enables it. The component reaches the input box through a lambda. When it is
            // not created, voiceTranslateComponent stays null, and every later use checks for
            // that.
            voiceTranslateComponent = VoiceTranslateComponent.Companion.newInstance(() -> getInputEditText());
            getChildFragmentManager().beginTransaction().replace(R.id.flVoiceTranlsate, voiceTranslateComponent).commitAllowingStateLoss();
        }
    }

    /**
     * Emoticon codes are rendered in place inside the editable before the presenter sees the plain
     * string. A null editable is ignored.
     */
    private void onInputTextChanged(com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent it) throws Exception {
        Editable editable = it.getEditable();
        if(editable == null){
            return;
        }
        RichTextManager.getInstance().applyEmoticons(getContext(), editable);
        ((ChatPresenter) presenter).onInputChanged(editable.toString());
    }

    /**
     * Filter for editorActionEvents: only the keyboard's IME_ACTION_SEND action passes.
     */
    private static Boolean isImeActionDone(TextViewEditorActionEvent it) {
        return it.getActionId() == EditorInfo.IME_ACTION_SEND;
    }

    /**
     * Goes through performClick, so a send from the keyboard takes the same path as the button and
     * shares its one-second throttle.
     */
    private void onInputActionDone(TextViewEditorActionEvent it) throws Exception {
        btnSend.performClick();
    }

    /**
     * After the presenter sends the input text, any voice input running in the translate component
     * is stopped.
     */
    private void onSendClicked(Unit it) throws Exception {
        ((ChatPresenter) presenter).sendInputText();

        if (voiceTranslateComponent != null) {
            voiceTranslateComponent.stopVoiceInput();
        }
    }

    private EditText getInputEditText() {
        return etInput;
    }

    private void onKeyboardHeightChange(boolean visible, int height) {
        if (presenter != null) {
            ((ChatPresenter) presenter).onKeyboardChanged(visible, height);
        }
    }

    /**
     * Assigns the presenter field directly and configures it with the values read in onCreate. If
     * this ran before onCreate had read the arguments, the presenter would get uid 0 and null
     * extras.
     */
    protected ChatPresenter createChatPresenter() {
        presenter = new ChatPresenter(uid);
        ((ChatPresenter) presenter).setServantUid(originalUid);
        ((ChatPresenter) presenter).setEntrySource(fromSource);
        ((ChatPresenter) presenter).setExtraItems(insertBottomMessages);
        return (ChatPresenter) presenter;
    }

    //endregion
    //endregion

    //region 会话相关事件
    @Override
    public void onStart() {
        // The presenter's resume and pause hooks follow the fragment's start and stop, not its
        // resume and pause.
        super.onStart();
        ((ChatPresenter) presenter).onResume();
    }

    @Override
    public void onStop() {
        // The soft keyboard is also hidden whenever the fragment stops.
        super.onStop();
        ((ChatPresenter) presenter).onPause();
        hideIme();
    }
    //endregion

    //endregion

    //region Ui事件处理
    @OnClick({R.id.btnVoice, R.id.btnVoiceHide, R.id.etInput,
            R.id.btn_emoticon, R.id.btn_image, R.id.simple_title_left, R.id.transfer,
            R.id.send_product_list, R.id.send_order, R.id.tvAutoReply,
            R.id.tvFAQ, R.id.tvUserIntent,
            R.id.his_order, R.id.my_store_order,
            R.id.btnVoiceShow})
    public void onViewClicked(View view) {
        // The toggle buttons have already flipped by the time this runs. A checked btnVoice
        // therefore means switch to voice and an unchecked one means back to the keyboard, and
        // btnEmoticon works the same way.
        switch (view.getId()) {
            case R.id.btnVoiceShow:
                ((ChatPresenter) presenter).showVoiceInputAgain();
                break;
            case R.id.btnVoice: //语音输入
                if (btnVoice.isChecked()) {
                    ((ChatPresenter) presenter).showVoiceInput();
                } else {
                    ((ChatPresenter) presenter).showKeyboard();
                }
                break;
            case R.id.btnVoiceHide:
                ((ChatPresenter) presenter).hideVoiceInput();
                break;
            case R.id.btn_emoticon:    //表情输入
                if (btnEmoticon.isChecked()) {
                    ((ChatPresenter) presenter).showEmoticons();
                } else {
                    ((ChatPresenter) presenter).showKeyboard();
                }
                break;
            case R.id.btn_image: //图片输入
                ((ChatPresenter) presenter).pickMedia(getActivity());
                break;
            case R.id.etInput: //输入框
                ((ChatPresenter) presenter).showKeyboard();
                break;
            case R.id.simple_title_left:
                ((ChatPresenter) presenter).onQuitClick();
                break;
            // The order popup opens from the callback of the permission-dialog check. The status
            // flag is reported right away without waiting for that check.
            case R.id.send_order:
                AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.ORDER_MANAGE, getActivity(), new IAcctPermissonCallBack() {
                    @Override
                    public void onCheckPermisson(@NotNull PermissionState state) {
                        ((ChatPresenter) presenter).showOrderPopup();
                    }
                });

                EventStatisticReporter.INSTANCE.reportStatusFlag(AssistantCore.getInstance().is2Seller().getIs2Seller().hasOtherRole());
                break;
            case R.id.send_product_list:
                AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.PRODUCT_MANAGE, getActivity(), new IAcctPermissonCallBack() {
                    @Override
                    public void onCheckPermisson(@NotNull PermissionState state) {
                        ((ChatPresenter) presenter).showSendProductPopup();
                    }
                });
                break;
            case R.id.transfer:
                ((ChatPresenter) presenter).showTransferPopup();
                EventStatisticReporter.reportKeyType("19");
                break;
            case R.id.tvAutoReply:
                NavigationUtils.openImAutoResponseSettings(getActivity());
                EventStatisticReporter.reportKeyType("18");
                break;
            case R.id.tvFAQ:
                ((ChatPresenter) presenter).openSupport();
                break;

            // Both buttons pass the partner's yyId. his_order opens the seller-side list keyed as
            // buyerYY, and my_store_order opens the buyer-side list keyed as sellerYY.
            case R.id.his_order:
                openOrderH5(true, yyId);
                break;
            case R.id.my_store_order:
                openOrderH5(false, yyId);
                break;

            case R.id.tvUserIntent:
                ((ChatPresenter) presenter).openIntendedUserDialog();
                break;
        }
    }

    /**
     * Returns early while uid is 0, that is before the partner's yyId has arrived. The JSON is
     * URL-encoded and appended to a fixed list URL. For example, seller true with 123 builds
     * {"buyerYY":123}, which is appended as %7B%22buyerYY%22%3A123%7D. The outer catch logs any
     * other failure so a click does not crash.
     */
    private void openOrderH5(boolean seller, Long uid) {
        if (uid == 0) return;
        try {
            WebViewPopupParam param = PopupWebViewUtils.getDefaultPayConfig();
            JSONObject jsonObject = new JSONObject();
            try {
                if (seller) {
                    jsonObject.put("buyerYY", uid);
                    param.url = ApiUrls.sellerImOrderListUrl + URLEncoder.encode(jsonObject.toString());
                } else {
                    jsonObject.put("sellerYY", uid);
                    param.url = ApiUrls.buyerImOrderListUrl + URLEncoder.encode(jsonObject.toString());
                }

                LogHelper.logVerbose("ChatFragment", "H5 order url === " + param.url);
                PopupWebViewUtils.showPopupWebView(getActivity(), param);

            } catch (JSONException e) {
                LogHelper.logError("ChatFragment", "openOrderH5 error", e);
            }
        } catch (Throwable e) {
            LogHelper.logError(this, e);
        }
    }

    /**
     * Hides the translate view only if it is currently visible, and returns true in that case so
     * the tap counts as consumed.
     */
    private boolean dismissVoiceTranslate() {
        boolean consumed = false;
        if (voiceTranslateComponent != null && voiceTranslateComponent.getView() != null &&
                voiceTranslateComponent.getView().getVisibility() == View.VISIBLE) {
            voiceTranslateComponent.getView().setVisibility(View.GONE);
            consumed = true;
        }
        return consumed;
    }

    //endregion

    //region ChatView
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each touch on the list goes through the gesture detector, and its result tells the list
        // whether the event was consumed.
        return gestureDetector.onTouchEvent(event);
    }

    private EmoticonsView emoticonsView;

    @Override
    public boolean onBackPressed() {
        // Back first closes any open input through the presenter. Only when nothing was closed
        // does the base class handle it.
        if (((ChatPresenter) presenter).hideInputOnBack()) {
            return true;
        }
        return super.onBackPressed();
    }

    //region Input
    @Override
    public void showKeyboardInput() {
        // Switches back to the plain text box. The emoticon and voice panels are hidden, the send
        // button's state follows whether text exists, and the translate view comes back.
        if (emoticonsView != null) {
            emoticonsView.setEmoticonVisibility(View.GONE);
        }
        voiceRecordView.setVisibility(View.GONE);
        btnEmoticon.setChecked(false);
        btnVoiceHide.setVisibility(View.GONE);
        btnVoiceShow.setVisibility(View.GONE);
        etInput.setVisibility(View.VISIBLE);
        etInput.requestFocus();
        setSendBtnEnable(!TextUtils.isEmpty(etInput.getText()));
        setVoiceTranslateVisible(true);
    }

    private void setVoiceTranslateVisible(boolean visible) {
        if (voiceTranslateComponent != null && voiceTranslateComponent.getView() != null) {
            voiceTranslateComponent.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * hideInput first closes whichever panel is open and the IME. The emoticon view is created on
     * first use and then reused. The translate view stays hidden while emoticons show.
     */
    @Override
    public void showEmoticonInput() {
        hideInput();
        if (emoticonsView == null) {
            emoticonsView = new EmoticonsView(getContext(), emoticonLayout, this, etInput);
        }
        emoticonsView.setEmoticonVisibility(View.VISIBLE);
        btnEmoticon.setChecked(true);
        btnVoiceHide.setVisibility(View.GONE);
        btnVoiceShow.setVisibility(View.GONE);
        etInput.setVisibility(View.VISIBLE);
        etInput.requestFocus();
        setVoiceTranslateVisible(false);
        setSendBtnEnable(!TextUtils.isEmpty(etInput.getText()));
    }

    /**
     * When false, the send button stays visible. When true, setSendBtnEnable swaps the send button
     * and the voice toggle depending on whether there is text.
     */
    private boolean voiceInputEnabled = true;

    /**
     * With voice enabled, the voice toggle replaces the send button; with it disabled, the send
     * button takes its place.
     */
    @Override
    public void enableVoiceInput(boolean enableVoice) {
        voiceInputEnabled = enableVoice;
        btnVoice.setVisibility(enableVoice ? View.VISIBLE : View.GONE);
        btnSend.setVisibility(enableVoice ? View.GONE : View.VISIBLE);
    }

    /**
     * The panel appears only from onAllGranted, so without the record-audio permission the input
     * stays as it was.
     */
    @Override
    public void showVoiceInput() {
        PermissionUtils.requestPermissions(this, PermissionUtils.RECORD_AUDIO_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onAllGranted() {
                hideInput();
                if (voiceRecordView != null) {
                    voiceRecordView.setVisibility(View.VISIBLE);
                    btnVoice.setChecked(true);
                    btnVoiceHide.setVisibility(View.VISIBLE);
                    btnVoiceShow.setVisibility(View.GONE);
                    etInput.setVisibility(View.GONE);

                    setVoiceTranslateVisible(false);
                }
            }
        });
    }

    /**
     * Collapses the recorder but leaves btnVoiceShow visible, so the presenter's
     * showVoiceInputAgain can reopen it.
     */
    @Override
    public void hideVoiceInput() {
        if (voiceRecordView != null) {
            voiceRecordView.setVisibility(View.GONE);
            btnVoiceHide.setVisibility(View.GONE);
            btnVoiceShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true if the emoticon or voice panel was open. An open voice panel is collapsed to
     * the show-again state. Otherwise the text box and translate view are restored. Hiding an
     * active IME does not affect the return value.
     */
    @Override
    public boolean hideInput() {
        boolean hasInputShow = false;
        if (emoticonsView != null && emoticonsView.getEmoticonVisibility() != View.GONE) {
            emoticonsView.setEmoticonVisibility(View.GONE);
            btnEmoticon.setChecked(false);
            hasInputShow = true;
        }
        if (voiceRecordView != null && voiceRecordView.getVisibility() != View.GONE) {
            voiceRecordView.setVisibility(View.GONE);
            // btnVoice stays checked here, so the voice mode remains selected while only the
            // recorder panel is collapsed.
            btnVoice.setChecked(true);
            btnVoiceHide.setVisibility(View.GONE);
            btnVoiceShow.setVisibility(View.VISIBLE);
            hasInputShow = true;
        } else {
            btnVoice.setChecked(false);
            btnVoiceHide.setVisibility(View.GONE);
            btnVoiceShow.setVisibility(View.GONE);
            etInput.setVisibility(View.VISIBLE);

            setVoiceTranslateVisible(true);
        }
        if (KeyboardUtils.isSoftInputActive(etInput)) {
            hideIme();
        }
        return hasInputShow;
    }

    @Override
    public void hideIme() {
        KeyboardUtils.hideSoftInput(getActivity(), etInput);
    }

    @Override
    public String getInputText() {
        String content = etInput.getText().toString();
        return content;
    }

    /**
     * The emoticon view's send path trims the text, so " hi " is sent as "hi".
     */
    @Override
    public void sendMessageFromEmoticon(String message) {
        ((ChatPresenter) presenter).sendTypedText(message.trim());
    }


    /**
     * Example with voice enabled: text "a" shows the send button and hides the voice toggle;
     * clearing it hides the send button and shows the voice toggle unchecked. With voice disabled,
     * only the enabled state changes and the button stays visible.
     */
    @Override
    public void setSendBtnEnable(boolean sendEnable) {
        btnSend.setEnabled(sendEnable);
        if (!voiceInputEnabled) {
            btnSend.setVisibility(View.VISIBLE);
        } else {
            if (sendEnable) {
                btnSend.setVisibility(View.VISIBLE);
                btnVoice.setChecked(false);
                btnVoice.setVisibility(View.GONE);
            } else {
                btnSend.setVisibility(View.GONE);
                btnVoice.setChecked(false);
                btnVoice.setVisibility(View.VISIBLE);
            }
        }
    }
    //endregion

    //region ListView
    @Override
    public void setTitle(String title) {
        centerTitleView.setText(title);
    }

    @Override
    public void setOnlineState(String onlineState) {
        onlineStateView.setText(onlineState);
    }

    @Override
    public void showOfficialServiceIcon() {
        officialIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitleRightShopIcon(boolean show) {
        shopEntryView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return chatRecyclerView;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void setInputText(String inputText) {
        etInput.setText(inputText);
    }

    /**
     * Scrolls to index itemCount − 1 and does nothing while the list has no adapter.
     */
    @Override
    public void scrollToBottom(boolean smooth) {
        if (chatRecyclerView.getAdapter() != null) {
            scrollToPosition(smooth, chatRecyclerView.getAdapter().getItemCount() - 1);
        }
    }

    public void scrollToPosition(boolean smooth, int position) {
        if (smooth) {
            chatRecyclerView.smoothScrollToPosition(position);
        } else {
            chatRecyclerView.scrollToPosition(position);
        }
    }

    //endregion

    @Override
    public void updateTransferView(boolean show) {
        transfer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses only the entry for this chat's uid. Negative counts are skipped, while a count of 0
     * still shows an icon. Glide loads the drawable for the count as a bitmap, and the callback
     * rescales it.
     */
    @Override
    public void showBuyCount(Map<Long, Long> buyCountMap) {
        if (buyCountMap.containsKey(uid)) {
            long buyCount = buyCountMap.get(uid);
            if (buyCount >= 0) {
                buyCountIcon.setVisibility(View.VISIBLE);
                GlideUtils.getGlideRequests(getContext()).asBitmap().load(Integer.valueOf(BuyCountIcons.getBuyCountIcon((int) buyCount))).into(new com.bumptech.glide.request.target.SimpleTarget() {

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        setBuyCountBitmap((Bitmap) resource, transition);
                    }

                    public void setBuyCountBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                        float buyCountIconHeight = SizeUtils.dpToPx(16.5f) * 1f;
                        float scale = buyCountIconHeight / resource.getHeight(); //缩放图标高度固定为16.5dp
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale); //长和宽放大缩小的比例
                        // Example: at density 2 the target is 33px. A 100×66 source gives scale
                        // 0.5 and becomes 50×33, keeping its aspect ratio.
                        Bitmap scaledBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                        buyCountIcon.setImageBitmap(scaledBitmap);
                    }
                });
            }
        }
    }

    /**
     * Reads the cached dishonesty info for this uid from ShopCore. A count of 0 or a missing entry
     * leaves the layout as it was. The cached map is cleared after every call.
     */
    @Override
    public void showBlackNum(List<DishonestyInfo> list) {
        DishonestyInfo dishonestyInfo = ShopCore.getInstance().queryDishonestyInfoInCache(uid);
        if (dishonestyInfo != null) {
            if (dishonestyInfo.dishonestyCount > 0) {
                blackFansLayout.setVisibility(View.VISIBLE);
                // Counts above 99 are capped for display: 5 shows "5", and 120 shows "99+".
                blackCountView.setText(dishonestyInfo.dishonestyCount > 99 ? "99+" : String.valueOf(dishonestyInfo.dishonestyCount));
            }
        }
        ShopCore.getInstance().clearCurrentChannelDishonestyMap();
    }

    /**
     * The level icon is shown only when MedalUtil returns a positive resource id; otherwise it is
     * hidden.
     */
    @Override
    public void setBuyerLevel(int level) {
        int iconId = MedalUtil.getUserLevelIcon(level);
        if (iconId > 0) {
            buyerLevelIcon.setVisibility(View.VISIBLE);
            buyerLevelIcon.setImageResource(iconId);
        } else {
            buyerLevelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A head click opens the shop entry profile only after initShopEntry has set a non-zero
     * shopEntryUid.
     */
    @Override
    public void onReceiveHeadClick() {
        if (shopEntryUid != 0){
            ((ChatPresenter) presenter).openProfileById(shopEntryUid);
        }
    }
    //endregion

    @Observe(cls = IUserNotify.class)
    public void onUserInfoUpdate(List<Long> userIds, List<UserInfo> userInfos, boolean isSuccess, CoreError error, String userId) {
        // Only a single-user update for this chat's uid is used, and its yyId enables the order
        // buttons. Batches and other users are ignored.
        if (userInfos == null || userInfos.size() != 1 || userInfos.get(0).userId != uid) {
            return;
        }
        yyId = userInfos.get(0).yyId;
    }

    /**
     * Closes any open input first, then lets the activity handle back.
     */
    @Override
    public void onQuit() {
        hideInput();
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean isContainsVoiceTranslateContent() {
        return voiceTranslateComponent != null && voiceTranslateComponent.isVoiceTranslateActive();
    }

    /**
     * The transfer picker posts the chosen servant. The popup is closed, and a KefuMessage with
     * that id and nickname is sent as label text plus an ext map.
     */
    @BusEvent
    public void onTransferServant(TransferServantVb.ServantTarget servantTarget) {
        ((ChatPresenter) presenter).hideTransferPopup();
        CustomImMessages.KefuMessage kefuTransferMessage = new CustomImMessages.KefuMessage();
        kefuTransferMessage.setKefuId(servantTarget.getUserId());
        kefuTransferMessage.setNickName(servantTarget.getNickName());
        ((ChatPresenter) presenter).sendText(kefuTransferMessage.buildLabel(), kefuTransferMessage.buildExtMap());
    }

    /**
     * The picked product is sent as descriptive text plus an ext map built by ProductMessageCodec,
     * after the product popup is closed.
     */
    @BusEvent
    public void onSendProductEvent(SendProductVb.SendProductEvent sendProductEvent) {
        ((ChatPresenter) presenter).hideSendProductPopup();
        ((ChatPresenter) presenter).sendText(CustomImMessages.ProductMessage.ProductMessageCodec.describe(sendProductEvent.getProductInfo()),
                CustomImMessages.ProductMessage.ProductMessageCodec.buildExtMap(sendProductEvent.getProductInfo()));
    }

    /**
     * The translate component's fast-input strip follows the keyboard's pull state.
     */
    @Override
    public void onKeyboardChange(boolean isPull) {
        if (voiceTranslateComponent != null) {
            voiceTranslateComponent.setFastInputVisible(isPull);
        }
    }

    @Override
    public long getChatUid() {
        return uid;
    }

    /**
     * The title icon and the tvUserIntent button are shown or hidden together.
     */
    @Override
    public void showIntendedUser(boolean show) {
        intendedUserIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        tvUserIntent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
