/*
 * Shows a seller's shop page: a header with avatar, nickname, level and license icons, good-review
 * rate and fan count, a follow/contact bar, a coupon strip, and five tabs in a ViewPager inside a
 * ScrollableLayout. onCreate reads the seller uid, and onCreateContentView starts Rx/HTTP requests
 * plus core queries. Results come back through the @Observe and @BusEvent handlers, which fill the
 * views and cache fields. Those cached fields (avatar, signature, category, paid-order text, level
 * icon, license flag) are later gathered by openShareDialog. When isInLiveRoom is set, the page
 * runs inside a parent dialog: back dismisses that dialog, the bottom bar is hidden, and no live
 * float window is added.
 */
package com.yy.onepiece.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.coupon.bean.ShopCouponInfo;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.personal.PersonalCoreImpl;
import com.cynelix.core.personal.SellerRank;
import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.user.bean.SellerLevelModel;
import com.cynelix.core.user.level.UserLevelCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.PagerSlidingTabStrip;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.ui.widget.tagview.DensityUtil;
import com.yy.common.util.AppUtils;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.shop.adapter.ShopPagerAdapter;
import com.yy.onepiece.shop.bean.ShopCouponList;
import com.yy.onepiece.shop.bean.ShopTabInfo;
import com.yy.onepiece.shop.event.JumpToCommentTabEvent;
import com.yy.onepiece.shop.fragments.CouponInfoHolder;
import com.yy.onepiece.shop.fragments.ShopMainPageFragment;
import com.yy.onepiece.shop.vb.CouponListVb;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.ScrollableHelper;
import com.yy.onepiece.ui.widget.ScrollableLayout;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.dialog.LevelDescDialog;
import com.yy.onepiece.ui.widget.ShareShopDialog.ShareInfo2;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.web.WebViewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.athena.auth.api.AuthState;

public class ShopPagerPopupComponent extends BaseFragment implements View.OnClickListener {
  private static final String TAG = "ShopPagerPopupComponent";

  /**
   * Argument keys read back in onCreate; the in-live-room key is written and read as a literal
   * string rather than a constant.
   */
  private static final String KEY_UID = "uid";
  private static final String KEY_FROM_LIVEROOM = "from_liveroom";

  private View rootView;

  /**
   * Seller uid that drives every request and filters every callback; 0 or less means no seller,
   * which hides the bottom bar and skips the per-seller queries.
   */
  private long mUid;

  private LinearLayout contactLayout;
  private LinearLayout subscribeLayout;
  private TextView subscribeButton;
  private SimpleTitleBar titleBar;
  private View headView;
  private ViewPager viewPager;
  private ScrollableLayout scrollableLayout;
  private PagerSlidingTabStrip tabStrip;
  private ShopPagerAdapter pagerAdapter;
  private TextView nicknameView;
  private CircleImageView avatarView;
  private ImageView sellerTypeIcon;
  private LinearLayout bottomLayout;
  private TextView goodRateView, goodRateTitleView;
  private LinearLayout fanLayout;
  /**
   * Set only once onShopInfoChanged has received matching customer info; until then
   * openShareDialog does nothing.
   */
  private boolean hasShopInfo;

  private String avatarUrl;
  /**
   * Share-dialog inputs cached from callbacks; they stay at their defaults until the shop-info,
   * level and deposit replies arrive.
   */
  private String signature = "";
  private boolean isSubscribed;
  private boolean fromLiveRoom;
  /**
   * True when the first seller level reports type 1 or 3; it also decides the share dialog's copy
   * option.
   */
  private boolean isLicensed;
  private ImageView sellerLevelIcon;
  private String categoryName;
  private LinearLayout commentContainer;
  private ImageView editNoticeIcon;
  private LivingFloatWindowFragment mLivingFloatFragment;
  private RecyclerView couponList;
  private View couponListContainer;
  /**
   * Holds a single ShopCouponList item, rendered by CouponListVb, which is registered in
   * onCreateContentView before the adapter is attached.
   */
  private MultiTypeAdapter couponAdapter = new MultiTypeAdapter();
  /**
   * When true the page is hosted inside a live-room dialog fragment rather than its own activity.
   */
  private boolean isInLiveRoom = false;
  public DialogManager dialogManager4;
  /**
   * Text shown as paid-order or deposit info in the share dialog: the 30-day paid-order count from
   * shop info, or the deposit text from loadPaidOrderInfo when deposit display is on.
   */
  private String paidOrderInfo = "";
  private String smallPicUrl;

  /**
   * Same as the three-argument factory with isInLiveRoom false.
   */
  public static ShopPagerPopupComponent newInstance(long uid, boolean fromLiveRoom) {
    return ShopPagerPopupComponent.newInstance(uid, fromLiveRoom, false);
  }

  /**
   * Packs the seller uid and both flags into arguments so they survive fragment re-creation;
   * onCreate unpacks them.
   */
  public static ShopPagerPopupComponent newInstance(long uid, boolean fromLiveRoom, boolean isInLiveRoom) {
    Bundle bundle = new Bundle();
    bundle.putLong(KEY_UID, uid);
    bundle.putBoolean(KEY_FROM_LIVEROOM, fromLiveRoom);
    bundle.putBoolean("is_in_liveroom", isInLiveRoom);
    ShopPagerPopupComponent shopPageFragment = new ShopPagerPopupComponent();
    shopPageFragment.setArguments(bundle);
    return shopPageFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the uid falls back to the stream uid of the video being watched, and both
    // flags keep their false defaults.
    if (getArguments() != null) {
      mUid = getArguments().getLong(KEY_UID, 0);
      fromLiveRoom = getArguments().getBoolean(KEY_FROM_LIVEROOM, fromLiveRoom);
      isInLiveRoom = getArguments().getBoolean("is_in_liveroom", false);
    } else {
      mUid = MediaWatchVideoCoreHolder.getCore().getStreamUid();
    }
  }

  /**
   * Any coupon change posted on the bus refetches the seller's available coupons.
   */
  @BusEvent
  public void onCouponInfoUpdated(CouponInfoHolder couponInfoHolder) {
    requestUserCoupons();
  }

  /**
   * Fetches store coupons for mUid with the user token on the io scheduler and handles the reply
   * on the main thread, bound to this fragment's lifecycle so late replies are dropped.
   */
  private void requestUserCoupons() {
    LogHelper.logVerbose(TAG, "requestUserCoupons ");
    Map<String, String> map = new HashMap<>();
    map.put("token", InternationalAuthCore.getInstance().getToken());
    map.put("sellerId", String.valueOf(mUid));
    HttpManager.getInstance().createService(NormalGetApi.class)
        .get(ApiUrls.sellerAvailableStoreCouponUrl, map)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .as(bindToLifecycle())
        .subscribe(responseBody -> {
          // ResponseBody.string() consumes the body, so it is read once and the text is reused for
          // logging and parsing.
          String data = responseBody.string();
          LogHelper.logVerbose(TAG, "requestUserCoupons response:" + data);
          JSONObject response = new JSONObject(data);
          // A missing or non-zero code aborts without touching the list; -1 is the fallback when
          // the field is absent.
          int code = response.optInt("code", -1);
          if (code != 0) {
            return;
          }

          JSONArray dataJson = response.optJSONArray("data");
          List<ShopCouponInfo> coupons = JsonParser.fromJsonList(dataJson.toString(), ShopCouponInfo.class);

          // The whole coupon list is wrapped in one adapter item, so the RecyclerView holds one
          // row that CouponListVb lays out; the adapter list is replaced on each reply.
          List items = new ArrayList();
          items.add(new ShopCouponList(coupons));
          couponAdapter.setItems(items);
          couponAdapter.notifyDataSetChanged();

          // The container is only made visible here and only for a non-empty list; an empty or
          // null list leaves its visibility as it was.
          if (coupons != null && coupons.size() > 0) {
            couponListContainer.setVisibility(View.VISIBLE);
          }
          // The report fires after every reply with code 0, even when the list is empty.
          StatisticReporter.reportEvent0801Eighteen(mUid);
        }, throwable -> {
          LogHelper.logWarn(TAG, "requestUserCoupons throwable:", throwable);
        });
  }

  /**
   * Uses only the first level entry: its small picture becomes the 17dp level icon, cached in
   * smallPicUrl for sharing, and its seller type sets the license icon; an empty result or an
   * error falls back to the default frame icon.
   */
  void loadSellerLevel(String uid) {
    UserLevelCore.Companion.getInstance().querySellerLevels(uid)
        .observeOn(AndroidSchedulers.mainThread())
        .as(bindToLifecycle())
        .subscribe(levels -> {
          if (levels != null && levels.size() > 0) {
            if (!TextUtils.isEmpty(levels.get(0).getSmallPic())) {
              sellerLevelIcon.setVisibility(View.VISIBLE);
              smallPicUrl = levels.get(0).getSmallPic();
              GlideUtils.getGlideRequests(getContext()).load(levels.get(0).getSmallPic())
                  .override(DensityUtil.dpToPx(AppUtils.getAppContext(), 17), DensityUtil.dpToPx(AppUtils.getAppContext(), 17))
                  .into(sellerLevelIcon);
            }

            int sellerType = levels.get(0).getSellerType();
            // Types 1 and 3 are the values that mark the seller as licensed here; any other type
            // leaves isLicensed false and the icon hidden.
            if (sellerType == 1 || sellerType == 3) {
              isLicensed = true;
              sellerTypeIcon.setVisibility(View.VISIBLE);
            }
          } else {
            showDefaultSellerLevel();
          }
        }, throwable -> {
          showDefaultSellerLevel();
        });
  }

  /**
   * Default level icon from MedalUtil, also cached in smallPicUrl so sharing has an image when no
   * level was loaded.
   */
  private void showDefaultSellerLevel() {
    smallPicUrl = MedalUtil.getFrameUrl();
    sellerLevelIcon.setVisibility(View.VISIBLE);
    GlideUtils.withView(sellerLevelIcon)
        .load(MedalUtil.getFrameUrl())
        .override(DensityUtil.dpToPx(AppUtils.getAppContext(), 17), DensityUtil.dpToPx(AppUtils.getAppContext(), 17))
        .into(sellerLevelIcon);
  }

  @Nullable
  @Override
  public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
    // Binds every view first, because the requests below may deliver callbacks that write into
    // these views.
    rootView = inflater.inflate(R.layout.layout_shop_pager_popup, container, false);
    titleBar = rootView.findViewById(R.id.simpleTitleBar);
    nicknameView = rootView.findViewById(R.id.tv_nickname);
    avatarView = rootView.findViewById(R.id.iv_avatar);
    subscribeButton = rootView.findViewById(R.id.tv_subscribe);
    subscribeLayout = rootView.findViewById(R.id.layout_subscribe);
    contactLayout = rootView.findViewById(R.id.layout_contact);
    sellerTypeIcon = rootView.findViewById(R.id.tv_seller_type);
    sellerTypeIcon.setOnClickListener(this);
    goodRateView = rootView.findViewById(R.id.tv_good_rate);
    goodRateTitleView = rootView.findViewById(R.id.tv_good_rate_title);
    bottomLayout = rootView.findViewById(R.id.layout_bottom);
    sellerLevelIcon = rootView.findViewById(R.id.tv_seller_level);
    sellerLevelIcon.setOnClickListener(this);
    commentContainer = rootView.findViewById(R.id.good_comment_container);
    commentContainer.setOnClickListener(this);
    fanLayout = rootView.findViewById(R.id.go_to_fan);
    fanLayout.setOnClickListener(this);
    editNoticeIcon = rootView.findViewById(R.id.editLiveNotice);
    editNoticeIcon.setOnClickListener(this);
    contactLayout.setOnClickListener(this);
    subscribeLayout.setOnClickListener(this);

    // The replies to these core calls do not come back here; they arrive through the @Observe
    // methods below, which check the uid before updating.
    if (mUid > 0) {
      // 自己不能关注自己
      if (AuthCoreImpl.getInstance().getUserId() == mUid || isInLiveRoom) {
        bottomLayout.setVisibility(View.GONE);
      }
      SubscribeCore.getInstance().getFansCount(mUid);
      OrderManager.getInstance().queryShopInfo(mUid);
      // Live status is not queried inside the live room, because no float window is shown there.
      if (!isInLiveRoom) {
        ShopCore.getInstance().getAnchorLivingInfo(mUid);
      }
      SubscribeCore.getInstance().hasSubscribed(mUid);
      // 获取商家等级和类型
      loadSellerLevel(String.valueOf(mUid));
      loadPaidOrderInfo(mUid);
    } else {
      bottomLayout.setVisibility(View.GONE);
    }

    // initTitleBar must run before initViewPager, because the scroll listener set in initViewPager
    // fades the title bar views.
    initTitleBar();
    initViewPager();
    couponList = rootView.findViewById(R.id.coupon_list);
    couponListContainer = rootView.findViewById(R.id.coupon_list_container);
    couponAdapter.register(ShopCouponList.class, new CouponListVb());
    couponList.setAdapter(couponAdapter);
    // Coupons are requested for every uid, including 0, unlike the calls gated above.
    requestUserCoupons();
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * Title bar views start fully transparent and are faded in by the scroll listener in
   * initViewPager; the title text is the nickname at this moment and is replaced when shop info
   * arrives.
   */
  private void initTitleBar() {
    titleBar = rootView.findViewById(R.id.simpleTitleBar);
    titleBar.setLeftBtnWithListener(R.drawable.ico_back_shop_selector, (View.OnClickListener) v -> onBackClicked(v));
    String nickName = nicknameView.getText().toString();
    int color = Color.parseColor("#FFFFFFFF");
    titleBar.setTitleWithColor(nickName, color);
    titleBar.setBackgroundResource(R.drawable.bg_shop_page_slided);
    titleBar.getCenterTitleTextView().setAlpha(0f);
    titleBar.getBackground().setAlpha(0);
    titleBar.getLeftView().setAlpha(0f);
    titleBar.setRightBtnWithListener(R.drawable.shop_info_more_icon_white, v -> onMoreClicked(v));
    titleBar.getRightView().setAlpha(0f);
  }

  /**
   * Standalone, back finishes the host activity; inside the live room, it dismisses the parent
   * DialogFragment so the live activity stays open.
   */
  @SensorsDataInstrumented
  private void onBackClicked(View v) {
    if (! isInLiveRoom) {
      if (getActivity() != null) {
        getActivity().finish();
      }
    } else {
      if (getParentFragment() != null && getParentFragment() instanceof DialogFragment) {
        ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
      }
    }
    // The click is reported to the analytics helper after the action on every path.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onMoreClicked(View v) {
    showMoreMenu();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * One listener serves all header and bottom-bar views, branching on view id.
   */
  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    if (v.getId() == R.id.layout_subscribe) {
      // Following and contacting need a logged-in user; otherwise the login screen opens and
      // clears the task.
      if (AuthCoreImpl.getInstance().getLoginState().equals(AuthState.SUCCESS)) {
        // Tapping while followed asks for confirmation before unfollowing instead of toggling at
        // once.
        if (!isSubscribed) {
          SubscribeCore.getInstance().subscribe(mUid);
        } else {
          showUnsubscribeDialog();
        }
      } else {
        NavigationUtils.startLoginClearTask(getContext());
      }
    } else if (v.getId() == R.id.layout_contact) {
      if (AuthCoreImpl.getInstance().getLoginState().equals(AuthState.SUCCESS)) {
        // 点击联系客服
        StatisticReporter.reportEvent0801Nine();
        StatisticReporter.setSessionId("1");
        NavigationUtils.openChat(getActivity(), mUid);
      } else {
        NavigationUtils.startLoginClearTask(getContext());
      }
    } else if (v.getId() == R.id.tv_seller_level) {
      // The owner opens the level rules web page, while other users see the rank and level dialog
      // built by showSellerRank.
      if (AuthCoreImpl.getInstance().getUserId() == mUid) {
        NavigationUtils.openWebPageSimple(getView().getContext(), ApiUrls.shopLevelUrl);
      } else {
        showSellerRank();
      }
      StatisticReporter.reportEvent0801Two("6");
    } else if (v.getId() == R.id.go_to_fan) {
      // 打开粉丝页面
      if (AuthCoreImpl.getInstance().getUserId() == mUid) {
        NavigationUtils.openFansList(getActivity());
      }
    }
    else if (v.getId() == R.id.good_comment_container) {
      if (AuthCoreImpl.getInstance().getUserId() == mUid) {
        // 好评率页面
        NavigationUtils.openWebPageWithTitle(getContext(), ApiUrls.evaluationListUrl + "/" + AuthCoreImpl.getInstance().getUserId(), "", true);
      }
    } else if (v.getId() == R.id.tv_seller_type) {
      // Tapping the license icon shows an informational OK dialog whose confirm action does
      // nothing.
      DialogManager dialogManager = new DialogManager(getActivity());
      dialogManager.showOkDialogColored("商家已提交营业执照信息并通过审核","知道了", Color.TRANSPARENT, true, () -> {
      });
      StatisticReporter.reportEvent0801Two("5");
    }
    else if (v.getId() == R.id.editLiveNotice) {
      showMoreMenu();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * The unfollow request is sent only on OK; the UI is updated later in onUnsubscribeResult when
   * the result arrives.
   */
  private void showUnsubscribeDialog() {
    new DialogManager(getContext()).showOkCancelDialog(getString(R.string.str_comfirm_unsubscribe),
        new DialogManager.OkCancelDialogListener() {
          @Override
          public void onOk() {
            SubscribeCore.getInstance().unsubscribe(mUid);
          }

          @Override
          public void cancel() {
          }
        }, true);
  }

  /**
   * The variable cancelSubs holds the share item and cancelSub the unfollow item. Unfollow is
   * offered only to a logged-in user who follows this shop, and share is always last.
   */
  private void showMoreMenu() {
    ButtonItem cancelSubs = new ButtonItem("分享", new ButtonItem.OnClickListener() {
      @Override public void onClick() {
        openShareDialog();
      }
    });
    ButtonItem cancelSub = new ButtonItem("取消关注", new ButtonItem.OnClickListener() {
      @Override public void onClick() {
        showUnsubscribeDialog();
      }
    });

    List<ButtonItem> buttonItems = new ArrayList<>();
    if (AuthCoreImpl.getInstance().getLoginState().equals(AuthState.SUCCESS) && isSubscribed) {
      buttonItems.add(cancelSub);
    }
    buttonItems.add(cancelSubs);

    new DialogManager(getContext()).showPopupDialogFull(null, buttonItems, "取消");
  }

  /**
   * Needs shop info and a usable WeChat install; otherwise it returns, showing a toast in the
   * WeChat case. It then copies cached fields and current on-screen texts (fan count from tv_uid,
   * good rate, nickname) into ShareInfo2.
   */
  private void openShareDialog() {
    if (!hasShopInfo) {
      return;
    }
    if (!AppUtils.isWeChatSupported()) {
      ToastUtil.show("目前你的微信版本过低或未安装微信，需要安装微信才能使用");
      return;
    }
    ShareInfo2 shareInfo = new ShareInfo2();
    shareInfo.setShareId(mUid);
    shareInfo.setTitle(avatarUrl);
    shareInfo.setLinkUrl(((TextView)rootView.findViewById(R.id.tv_uid)).getText().toString());
    shareInfo.setQrCodeUrl(goodRateView.getText().toString());
    shareInfo.setImageUrl(paidOrderInfo);
    // The subtitle label follows the same deposit-display switch that decides where paidOrderInfo
    // comes from.
    shareInfo.setSubtitle(MobBaseConfig.getInstance().isDepositShow() ? "保证金" : "30天出售");
    shareInfo.setContent(nicknameView.getText().toString());
    shareInfo.setChannel(categoryName);
    shareInfo.setShopName(signature);
    shareInfo.setExtra(smallPicUrl);
    shareInfo.setShowCopy(isLicensed);

    getDialogManager().showShareShopDialog(shareInfo);
  }

  /**
   * Rounds up to two decimals and drops the fraction when the result is whole. Example: 12.345 is
   * stored in binary slightly below that value, and rounding UP still gives 12.35, which is
   * returned as "12.35"; 49.999 becomes 50.00, equals its rounded 50, and is returned as "50".
   */
  public static String formatRate(double rate) {
    BigDecimal bg = new BigDecimal(rate);
    double v1 = bg.setScale(2, RoundingMode.UP).doubleValue();
    double v2 = Math.round(v1);
    if (v2 - v1 == 0) {
      return String.valueOf((long) v1);
    } else {
      return String.valueOf(v1);
    }
  }

  /**
   * Fetches the seller rank, turns the first entry's over-rate fraction into a percentage string,
   * and passes it to showLevelDetail; an empty list or an error shows the default dialog with an
   * empty rate.
   */
  public void showSellerRank() {

    PersonalCoreImpl.Companion.getInstance().querySellerRank(String.valueOf(mUid))
        .as(bindToLifecycle())
        .subscribe(new Consumer<List<SellerRank>>() {
          @Override
          public void accept(List<SellerRank> sellerRanks) throws Exception {
            onSellerRankLoaded(sellerRanks);
          }

          public void onSellerRankLoaded(List<SellerRank> ranks) throws Exception {
            if (ranks != null && ranks.size() > 0) {
              try {
                double overRate = ranks.get(0).getOverRate();
                // Fraction to percent: 0.8765 becomes 87.65, which formatRate keeps as "87.65",
                // while 0.5 becomes 50.0 and is shown as "50".
                overRate = overRate * 100;

                String overRateV = String.valueOf(formatRate(overRate));

                showLevelDetail(overRateV);
              }
              catch (Exception e) {
                LogHelper.logInfo(TAG, "toLevelDetial"+e.getMessage());
              }

            }
            else {
              showDefaultLevelDetail("");
            }
          }
        }, throwable -> {
          showDefaultLevelDetail("");
        });
  }

  /**
   * Second step of the dialog chain: loads the first seller level for its large picture and growth
   * value and shows the dialog with the given rate; an error falls back to the default banner with
   * growth 0.
   */
  public void showLevelDetail(String value) {
    UserLevelCore.Companion.getInstance().querySellerLevels(String.valueOf(mUid))
        .observeOn(AndroidSchedulers.mainThread())
        .as(bindToLifecycle())
        .subscribe(
            new Consumer<List<SellerLevelModel>>() {
              @Override
              public void accept(List<SellerLevelModel> result) throws Exception {
                onSellerLevelLoaded(result);
              }

              public void onSellerLevelLoaded(List<SellerLevelModel> sellerLevels) throws Exception {
                if (sellerLevels != null && sellerLevels.size() > 0) {
                  SellerLevelModel model = sellerLevels.get(0);
                  showLevelDesc(value, model.getBigPic(), model.getGrowthValue());
                }
              }
            },
            throwable -> {
              showDefaultLevelDetail(value);
            });
  }

  /**
   * Default dialog uses the MedalUtil banner and a growth value of 0.
   */
  private void showDefaultLevelDetail(final String overRateV) {
    showLevelDesc(overRateV, MedalUtil.getBannerUrl(), 0);
  }

  /**
   * Shows the dialog through the host activity's fragment manager, so it sits above the whole
   * activity rather than inside this fragment.
   */
  public void showLevelDesc(String overRate, String mSmallPic, int growValue) {
    LevelDescDialog mLevelDescDialog =
        LevelDescDialog.newInstance(overRate, growValue, mSmallPic);
    mLevelDescDialog.show(getActivity().getSupportFragmentManager(), "");
  }

  /**
   * Builds five tabs in a fixed order (products 0, home 1, reviews 2, recent trades 3, guide 4).
   * Each tab has a scrollable container that ScrollableLayout uses to know when the inner list has
   * reached its top.
   */
  private void initViewPager() {
    headView = rootView.findViewById(R.id.layout_head);
    scrollableLayout = rootView.findViewById(R.id.scrollView);
    // Pins the tab strip below the title bar once the header has scrolled away.
    scrollableLayout.setStickyTopMargin(getResources().getDimensionPixelSize(R.dimen.navigation_bar_height));
    tabStrip = rootView.findViewById(R.id.slideTab);
    tabStrip.setTabTextColor(Color.parseColor("#a6a6a6"));
    tabStrip.setPressTextColor(Color.parseColor("#303030"));
    tabStrip.setTextSize(15);
    tabStrip.setSelectedTextSize(15);
    tabStrip.setTabPaddingLeftRight(SizeUtils.dpToPx(18));
    viewPager = rootView.findViewById(R.id.viewpager);
    pagerAdapter = new ShopPagerAdapter(getChildFragmentManager());
    pagerAdapter.setTabs(new ArrayList<ShopTabInfo>() {{
      ShopProductPagerFragment shopProductFragment = ShopProductPagerFragment.Companion.newInstance(mUid);
      add(new ShopTabInfo("商品", shopProductFragment, shopProductFragment));

      ShopMainPageFragment shopMainPageFragment = ShopMainPageFragment.newInstance(mUid, isInLiveRoom);
      // The home and web tabs wrap their fragments in an anonymous container, so the fragment's
      // view or WebView is looked up only when the helper asks, after the view exists.
      add(new ShopTabInfo("主页", shopMainPageFragment, new ScrollableHelper.ScrollableContainer() {
        @Override
        public View getScrollableView() {
          return shopMainPageFragment.getView();
        }
      }));

      // Web tabs disable pull-to-refresh, so downward drags reach the outer ScrollableLayout.
      WebViewFragment reviewWebViewFragment = WebViewFragment.newInstance(ApiUrls.evaluationListUrl + "/" + mUid, false);
      reviewWebViewFragment.setPullRefreshEnable(false);
      add(new ShopTabInfo("评价", reviewWebViewFragment, new ScrollableHelper.ScrollableContainer() {
        @Override
        public View getScrollableView() {
          return reviewWebViewFragment.getWebView();
        }
      }));

      RecentOrdersFragment recentOrdersFragment = RecentOrdersFragment.newInstance(mUid);
      add(new ShopTabInfo("最新交易", recentOrdersFragment, recentOrdersFragment));

      // 购物宝典页
      WebViewFragment guideWebViewFragment = WebViewFragment.newInstance(ApiUrls.storeGuideUrl + "?sellerId=" + mUid, false);
      guideWebViewFragment.setPullRefreshEnable(false);
      add(new ShopTabInfo("购物宝典", guideWebViewFragment, new ScrollableHelper.ScrollableContainer() {
        @Override
        public View getScrollableView() {
          return guideWebViewFragment.getWebView();
        }
      }));
    }});
    viewPager.setAdapter(pagerAdapter);
    // With five tabs a limit of 4 keeps every tab page alive, so switching tabs never rebuilds a
    // page or reloads a web view.
    viewPager.setOffscreenPageLimit(4);
    tabStrip.setViewPager(viewPager);
    // Container 0 is set first; the listener added next switches it on every page change.
    scrollableLayout.getHelper().setContainer(pagerAdapter.getScrollableContainer(0));
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        if (position == 1) {
          StatisticReporter.reportEvent0801Two("2");
        }
        // Each switch points the scroll helper at the selected tab's container, so nested
        // scrolling follows the visible page.
        scrollableLayout.getHelper().setContainer(pagerAdapter.getScrollableContainer(position));
      }
    });
    // Runs after the listener is attached, so selecting the home tab also sets its scroll
    // container and sends its report.
    viewPager.setCurrentItem(1);
    scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {

      @Override
      public void onScroll(int currentY, int maxY) {
        // The title bar fades in over the last 100px before the header is fully covered. Example:
        // a 600px header and a 150px bar give 450; at currentY 400 the percent is (400 - 450 +
        // 100) / 100 = 0.5, so background alpha is 127; at 450 it reaches 1.
        int scrollViewMaxScrollY = headView.getMeasuredHeight() - titleBar.getMeasuredHeight();
        if (currentY > scrollViewMaxScrollY - 100 && currentY > 0) {
          float percent = (currentY - scrollViewMaxScrollY + 100) * 1f / 100;
          titleBar.getCenterTitleTextView().setAlpha(percent);
          titleBar.getBackground().setAlpha((int)(255 * percent));
          titleBar.getLeftView().setAlpha(percent);
          titleBar.getRightView().setAlpha(percent);
        } else {
          titleBar.getCenterTitleTextView().setAlpha(0);
          titleBar.getBackground().setAlpha(0);
          titleBar.getLeftView().setAlpha(0);
          titleBar.getRightView().setAlpha(0);
        }
      }
    });

    // Without the bottom follow/contact bar (owner or live room), the bottom margin kept free for
    // it is removed.
    if (AuthCoreImpl.getInstance().getUserId() == mUid || isInLiveRoom) {
      ((FrameLayout.LayoutParams) scrollableLayout.getLayoutParams()).bottomMargin = 0;
    }
  }

  @Override
  public void onDestroy() {
    // Drops the dialog manager reference and masks the shared StatisticReporter.userFlags,
    // clearing every bit outside the mask when the page is destroyed.
    super.onDestroy();
    if (dialogManager4 != null) {
      dialogManager4 = null;
    }
    StatisticReporter.userFlags &= 0x111010;
  }

  /**
   * Handles shop-info replies. Only code 1 is used, and customer info for another uid is ignored.
   * When customer info is null, the category and the ext fields are still applied.
   */
  @Observe(cls = IOrderNotify.class)
  public void onShopInfoChanged(int code, String category,
                                AddressInfo addressInfo, CustomerInfo customerInfo,
                                long hasPendingOrder, Map<String, String> ext) {
    LogHelper.logDebug(this, " onQueryShopInfo category=" + category);
    if (code != 1) {
      return;
    }
    if (customerInfo != null && !String.valueOf(mUid).equals(customerInfo.yyUid)) {
      return;
    }
    if (customerInfo != null) {
      if (nicknameView != null) {
        nicknameView.setText(customerInfo.nickname);
      }
      if (titleBar != null) {
        titleBar.setTitleWithColor(customerInfo.nickname, Color.parseColor("#FFFFFFFF"));
      }
      signature = customerInfo.sign;
      avatarUrl = customerInfo.avator;
      // Shop info now exists, which turns sharing on.
      hasShopInfo = true;
      GlideUtils.withFragment(this)
          .load(customerInfo.avator)
          .dontAnimate()
          .placeholder(R.drawable.default_avatar)
          .into(avatarView);
    }
    categoryName = category;
    if (ext != null) {
      // The 30-day paid-order count feeds the share text only when deposit display is off; when it
      // is on, loadPaidOrderInfo supplies that text.
      if (! MobBaseConfig.getInstance().isDepositShow() && ext.containsKey("lastThirtyDaysPaidOrderNum")) {
        paidOrderInfo = ext.get("lastThirtyDaysPaidOrderNum");
      }
      if (ext.containsKey("applauseRate") && goodRateView != null) {
        String text = ext.get("applauseRate");
        goodRateView.setText(text);
        // When the rate text is the "no good reviews yet" placeholder, the rate title is hidden so
        // the placeholder stands alone.
        if ("暂无好评".equals(text)) {
          goodRateTitleView.setVisibility(View.GONE);
        } else {
          goodRateTitleView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Index follows the tab order built in initViewPager; the check skips events that arrive before
   * the pager exists.
   */
  @Observe(cls = IShopEditNotify.class)
  public void onSwitchTab(int index) {
    if (viewPager != null)
      viewPager.setCurrentItem(index);
  }

  /**
   * Runs only when deposit display is on. It queries the seller's deposit and writes the result
   * into paidOrderInfo for the share dialog; failed replies and errors leave the previous text.
   */
  private void loadPaidOrderInfo(long uid) {
    if (!MobBaseConfig.getInstance().isDepositShow()) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("uid", uid + "");
    HttpManager.getInstance().createService(NormalGetApi.class)
        .get(ApiUrls.depositQueryUrl, map)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .as(bindToLifecycle())
        .subscribe(new Consumer<ResponseBody>() {
                     @Override
                     public void accept(ResponseBody responseBody) throws Exception {
                       onPaidOrderResponse(responseBody);
                     }

                     public void onPaidOrderResponse(ResponseBody responseBody) throws Exception {
                       String data = responseBody.string();
                       JSONObject resultJson = new JSONObject(data);
                       boolean success = resultJson.optBoolean("success", false);
                       if (!success) {
                         return;
                       }

                       long value = resultJson.optLong("data", 0);
                       String text = "";
                       // Zero or less means no deposit: the owner sees a to-pay prompt with an
                       // arrow, and other users see an unpaid label.
                       if (value <= 0) {
                         if (uid == AuthCoreImpl.getInstance().getUserId()) {
                           text =  "待缴纳>";
                         } else {
                           text =  "未缴纳";
                         }
                       } else {
                         text =  "¥" + PriceUtils.formatYuanTrimmed(value);
                       }
                       paidOrderInfo = text;
                     }
                   }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            onPaidOrderError(throwable);
          }

          public void onPaidOrderError(Throwable throwable) throws Exception {
          }
        });
  }

  /**
   * The fan count goes into the tv_uid view, which openShareDialog reads back as its link text.
   */
  public void setFansCount(int count) {
    TextView textView = rootView.findViewById(R.id.tv_uid);
    textView.setText("" + count);
  }

  /**
   * Keeps isSubscribed and the button in step. A drawable id of 0 removes the follow icon, so only
   * the unfollowed state shows it.
   */
  public void updateSubscribeState(boolean subscribed) {
    isSubscribed = subscribed;
    subscribeButton.setText(subscribed ? "已关注" : "关注");
    int textColor = Color.parseColor(subscribed ? "#a7a7a7" : "#303030");
    subscribeButton.setTextColor(textColor);
    int drawableId = subscribed ? 0 : R.drawable.ico_subscribe;
    subscribeButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
  }

  /**
   * 如果正在直播，显示直播悬浮窗
   */
  @Observe(cls = IShopNotify.class)
  public void onLivingStatusChanged(int code, Boolean isLiving, long uid,
                                    String livingTitle, String livinguid,
                                    long anchorUid, long subId, String livingPic,
                                    String info, int visiblity) {
    // Any non-zero code is ignored, so a failed live-status query leaves the page without a float
    // window.
    if (code != 0) {
      return;
    }
    showLivingFloatWindow(isLiving, uid, anchorUid, subId, livingPic, info, visiblity);
  }

  /**
   * Adds the float window only when the seller is live, the logged-in user is not broadcasting
   * from mobile, and the page is not inside the live room. replace() swaps out any earlier float
   * fragment; the last flag is the inverse of fromLiveRoom.
   */
  private void showLivingFloatWindow(Boolean isLiving, long uid, long anchorUid, long subId, String livingPic, String info, int visiblity) {
    if (isLiving && !MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() && !isInLiveRoom) {
      mLivingFloatFragment = LivingFloatWindowFragment.Companion.newInstance(anchorUid, subId, info, ! fromLiveRoom, uid);
      getChildFragmentManager()
          .beginTransaction()
          .replace(R.id.float_living_container, mLivingFloatFragment)
          .commitAllowingStateLoss();

      StatisticReporter.reportEvent0801Sixteen(uid);
    }
  }

  @BusEvent
  public void onLivingFloatClosed(LivingFloatWindowFragment.CloseEvent event) {
    // Removing with commitAllowingStateLoss lets the close work even after state is saved;
    // clearing the field makes a repeated close event a no-op.
    if (mLivingFloatFragment != null) {
      getChildFragmentManager()
          .beginTransaction()
          .remove(mLivingFloatFragment)
          .commitAllowingStateLoss();
      mLivingFloatFragment = null;
    }
  }

  // ================ 关注和粉丝相关 ===============

  @Observe(cls = ISubscribeNotify.class)
  public void onSubscribeChanged(boolean subscribed, long uid) {
    // 检查当前用户是否已关注，刷新关注按钮状态
    if (uid == mUid) {
      updateSubscribeState(subscribed);
    }
  }

  @Observe(cls = ISubscribeNotify.class)
  public void onFansCountChanged(int reqId, long uid, int fansCount) {
    // Only the reply with request id 0 and this seller's uid updates the count.
    if (reqId == 0 && uid == mUid) {
      setFansCount(fansCount);
    }
  }

  @Observe(cls = ISubscribeNotify.class)
  public void onSubscribeResult(boolean success, long uid) {
    if (uid != mUid) {
      return;
    }
    // Result toasts and button updates happen only while the page is resumed; a failed follow
    // shows a toast and leaves the state unchanged.
    if (!isResume()) {
      return;
    }
    if (success) {
      Toast.makeText(getContext(), "关注成功", Toast.LENGTH_SHORT).show();
      updateSubscribeState(true);
    } else {
      Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
    }
  }

  @Observe(cls = ISubscribeNotify.class)
  public void onUnsubscribeResult(boolean success, long uid) {
    // Failures and other sellers are ignored silently; a success resets the button and confirms
    // with a toast.
    if (!success || uid != mUid) {
      return;
    }
    updateSubscribeState(false);
    Toast.makeText(getContext(), getContext().getString(R.string.str_unsubscribe_success), Toast.LENGTH_SHORT).show();
  }

  @BusEvent
  public void onJumpToCommentTabEvent(JumpToCommentTabEvent commentTabEvent) {
    LogHelper.logVerbose(TAG, "onJumpToCommentTabEvent " + commentTabEvent);
    if (viewPager != null) {
      // Index 2 is the review tab. Its web view is sent to the review list URL plus the event's
      // tag, so it opens on the requested review filter.
      viewPager.setCurrentItem(2, commentTabEvent.getSmoothScroll());
      Fragment shopCommentTabFragment = pagerAdapter.getItem(2);
      if (shopCommentTabFragment instanceof WebViewFragment) {
        WebViewFragment webViewFragment = (WebViewFragment)shopCommentTabFragment;
        String commentUrl = ApiUrls.evaluationListUrl + "/" + mUid + "/" + commentTabEvent.getTag();
        webViewFragment.loadWebUrl(commentUrl);
      }
    }
  }

}
