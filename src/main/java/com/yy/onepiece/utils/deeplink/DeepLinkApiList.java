/*
 * Registers this app's deep-link handlers for URIs whose authority is "OnePiece", each one an
 * anonymous NavRestApi that gives a path pattern through getPath and getAuthority and does its
 * work in run(). In run() a handler reads the NavParam from getParamValue (activity, uri, and
 * sometimes extra), takes values from the URI's path segments by position, and in most cases moves
 * to the activity's UI thread to open a screen, dialog or popup through NavigationUtils or a
 * fragment. A few handlers also send analytics events, and one sends a network request and only
 * logs what comes back. The handlers share no state with each other; they differ only in the route
 * they declare and in the path indexes they read. Two static helpers check a raw URL string by its
 * prefix, apart from the handler list.
 */
package com.yy.onepiece.utils.deeplink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.util.rest.base.IRestApi;
import com.cynelix.core.util.rest.base.IRestApiList;
import com.cynelix.core.util.rest.base.NavParam;
import com.cynelix.core.util.rest.base.NavRestApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.AppUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.games.redpacket.RedPacketRechargeDialogFragment;
import com.yy.onepiece.lookforgoods.fragment.LookForGoodPopupComponent;
import com.yy.onepiece.marketingtools.CreateGoldenLuckyDrawFragment;
import com.yy.onepiece.marketingtools.OtherShopWelfareListDialog;
import com.yy.onepiece.marketingtools.ShopWelfareRecordsDialogFragment;
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi;
import com.yy.onepiece.shop.fragments.ShowWebInLiveRoomDialog;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.watchlive.GetNewUserAwardDialog;
import com.yy.onepiece.watchlive.component.popup.IconBigFansComponent;
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent;
import com.yy.onepiece.watchlive.component.popup.ProductCardPopupComponent;
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent;

import io.reactivex.functions.Consumer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so the only state is in each anonymous handler and in the NavParam it gets from
 * its base class.
 */
public class DeepLinkApiList implements IRestApiList {

    /**
     * Builds a new list on every call with 30 new handler instances, so two calls never share a
     * handler object.
     */
    @Override
    public List<IRestApi> getList() {
        List<IRestApi> list = new ArrayList<>();
        // The priced and unpriced product-detail routes differ only in the number of trailing '*'
        // segments (four against three); the same is true for the bargain routes added below.
        list.add(gotoProductDetailWithPrice());
        list.add(gotoProductDetail());
        list.add(gotoShop());
        list.add(gotoPromotionDetail());
        list.add(gotoMyChat());
        list.add(openUserCard());
        list.add(openProductCard());
        list.add(openNewMainPage());
        list.add(openProductSlide());
        list.add(createProduct());
        list.add(openRequirementDetail());
        list.add(selectMainTab());
        list.add(gotoBargainProductDetailWithPrice());
        list.add(gotoBargainProductDetail());
        list.add(createShopNewGuestProduct());
        list.add(joinWelfare());
        list.add(showWelfareRecord());
        list.add(showWelfareRecordById());
        list.add(openRedPacketCharge());
        list.add(openRedPacketWithdraw());
        list.add(showAnonymityCard());
        list.add(showNewUserAwardDialog());
        list.add(showShopHalfInstruction());
        list.add(showShopRank());
        list.add(showUserConsumeRankIntroduction());
        list.add(showUserLevelIntroduction());
        list.add(showRankListPage());
        list.add(showSellerOpenFunc());
        list.add(guideUserOpenFansClub());
        list.add(openYuanbaoLottery());
        return list;

    }

    /**
     * Route "RedPacket/WithDraw" reads nothing from the URI; it only needs the activity to open
     * the withdraw screen.
     */
    private IRestApi openRedPacketWithdraw() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                // Activity.runOnUiThread runs the lambda at once when the caller is already on the
                // UI thread and posts it otherwise, so the navigation can happen after run()
                // returns.
                activity.runOnUiThread(() -> withdraw(activity));
            }

            private void withdraw(final Activity activity) {
                NavigationUtils.openRedPacketWithdraw(activity);
            }

            @Override
            public String getPath() {
                return "RedPacket/WithDraw";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "RedPacket/Charge" shows the red-packet recharge dialog over the current activity and
     * reads no path values.
     */
    private IRestApi openRedPacketCharge() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                activity.runOnUiThread(() -> charge(activity));
            }

            private void charge(final Activity activity) {
                // A new dialog fragment is made for each link, so opening the link twice makes two
                // separate instances.
                new RedPacketRechargeDialogFragment().display(activity,true);
            }

            @Override
            public String getPath() {
                return "RedPacket/Charge";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Handles "BargainProduct/a/b/c" with no price segment; segment 0 is the literal
     * "BargainProduct", so the values start at index 1.
     */
    private IRestApi gotoBargainProductDetail() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        LogHelper.logVerbose("gotoOnepieceBargainProductDetail",
                                "[gotoOnepieceBargainProductDetail] uri = " + uri + " getQuery = " + uri.getQuery());
                        String competitionStageId = paths.get(1); // competitionStageId
                        String competitionTemplateId = paths.get(2);
                        String productId = paths.get(3);

                        // -1 fills the argument that the priced variant fills with the parsed
                        // price from segment 4.
                        NavigationUtils.openBargainProductDetail(activity, competitionStageId, competitionTemplateId,
                                -1);
                    }
                });
            }

            @Override
            public String getPath() {
                return "BargainProduct/*/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }


    /**
     * Same as the unpriced bargain route, but the pattern has a fourth value segment that holds
     * the current price.
     */
    private IRestApi gotoBargainProductDetailWithPrice() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        LogHelper.logVerbose("gotoOnepieceBargainProductDetail",
                                "[gotoOnepieceBargainProductDetail] uri = " + uri + " getQuery = " + uri.getQuery());
                        String competitionStageId = paths.get(1); // competitionStageId
                        String competitionTemplateId = paths.get(2);
                        String productId = paths.get(3);
                        String currentPrice = paths.get(4);

                        // With .../BargainProduct/11/22/33/1500 the string "1500" from index 4
                        // goes through NumberParser.parseInt before it is passed as the price.
                        NavigationUtils.openBargainProductDetail(activity, competitionStageId, competitionTemplateId,
                                NumberParser.parseInt(currentPrice));
                    }
                });
            }

            @Override
            public String getPath() {
                return "BargainProduct/*/*/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Handles "ProductDetail/shop/item/product"; the three ids are passed on as strings with no
     * parsing.
     */
    private IRestApi gotoProductDetail() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        LogHelper.logVerbose("gotoOnepieceProductDetail",
                                "[gotoOnepieceProductDetail] uri = " + uri + " getQuery = " + uri.getQuery());
                        // Index 1, not 0, because index 0 holds the literal "ProductDetail".
                        String shopId = paths.get(1);
                        String itemId = paths.get(2);
                        String productId = paths.get(3);

                        // The last argument is -1 here, where the priced route passes its parsed
                        // price.
                        NavigationUtils.openProductDetailBasic(activity, shopId, itemId, productId, -1);

                    }
                });
            }

            @Override
            public String getPath() {
                return "ProductDetail/*/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Handles "ProductDetail/shop/item/product/price", the same route with one more segment that
     * holds a price.
     */
    private IRestApi gotoProductDetailWithPrice() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        LogHelper.logVerbose("gotoOnepieceProductDetail",
                                "[gotoOnepieceProductDetail] uri = " + uri + " getQuery = " + uri.getQuery());
                        String shopId = paths.get(1);
                        String itemId = paths.get(2);
                        String productId = paths.get(3);
                        String productPrice = paths.get(4);



                        NavigationUtils.openProductDetailBasic(activity, shopId, itemId, productId,
                                NumberParser.parseInt(productPrice));
                        // ORs bit 0x1000 into the shared StatisticReporter.userFlags and leaves
                        // the other bits as they were, so 0x0003 becomes 0x1003; this happens only
                        // on this priced route and only after the navigation call.
                        StatisticReporter.userFlags |= 0x1000;
                    }
                });
            }

            @Override
            public String getPath() {
                return "ProductDetail/*/*/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "Shop/<shopId>" opens the shop page; it also records where the link came from when the
     * caller passed a Bundle as extra.
     */
    private IRestApi gotoShop() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        LogHelper.logVerbose("gotoOnepieceShopPager",
                                "[gotoOnepieceShopPager] uri = " + uri + " getQuery = " + uri.getQuery());
                        String shopId = paths.get(1);

                        // The shop id segment is parsed as a long with 0L given as the fallback
                        // argument.
                        NavigationUtils.openShopPageSimple(activity, NumberParser.parseLongOrDefault(shopId, 0L));
                    }
                });

                // This block runs on the calling thread right after the runnable is handed off, so
                // when the caller is not on the UI thread the event can be sent before the shop
                // page opens.
                if (paramValue != null && paramValue.extra != null && paramValue.extra instanceof Bundle) {
                    Bundle paramBundle = (Bundle) paramValue.extra;
                    // A missing "from" key gives "" by default, which matches none of the three
                    // values below, so no event is sent.
                    String extraFrom = paramBundle.getString("from", "");
                    if (extraFrom.equals("messageCenter")) {
                        UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    } else if (extraFrom.equals("systemPush") || extraFrom.equals("pushDialog")) {
                        UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    }
                }
            }

            @Override
            public String getPath() {
                return "Shop/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "PromotionDetail/a/b/c/d" passes four raw string segments, in order, to the promotion
     * detail screen.
     */
    private IRestApi gotoPromotionDetail() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        LogHelper.logVerbose("gotoOnepieceProductDetail",
                                "[gotoOnepieceProductDetail] uri = " + uri + " getQuery = " + uri.getQuery());
                        // Segments 1 to 4 map to activity id, promotion id, shop id and category
                        // id; for .../PromotionDetail/1/2/3/4 they are "1", "2", "3", "4".
                        String activityId = paths.get(1);
                        String promotionId = paths.get(2);
                        String shopId = paths.get(3);
                        String categoryId = paths.get(4);

                        NavigationUtils.toPromotionDetail(activity, activityId, promotionId, shopId, categoryId);
                    }
                });
            }

            @Override
            public String getPath() {
                return "PromotionDetail/*/*/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "GotoMyChat" opens the message list and reads nothing from the URI.
     */
    private IRestApi gotoMyChat() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.openMessageList(activity);
                    }
                });
            }

            @Override
            public String getPath() {
                return "GotoMyChat";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "UserCard/<uid>" shows a user info card, either through the popup component of the
     * current channel template or as a stand-alone fragment.
     */
    private IRestApi openUserCard() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        LogHelper.logVerbose("openUserCard", "openUserCard" + uri);
                        String uid = paths.get(1);

                        // Activities that are not a FragmentActivity get nothing, because both
                        // ways of showing the card need the fragment system.
                        if(activity instanceof FragmentActivity){
                            final ChannelTemplate currentTemplate = TemplateManager.getInstance().getCurrentTemplate();
                            // When the current template already hosts the popup component, the uid
                            // is handed over in a Bundle under "user_uid" so that component shows
                            // the card, and no new fragment is created.
                            if(currentTemplate!=null && currentTemplate.getComponent(UserInfoCardPopupComponent.class)!=null) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("user_uid", NumberParser.parseLong(uid));
                                currentTemplate.getComponent(UserInfoCardPopupComponent.class).show(bundle);
                            }else{
                                // Otherwise a new popup fragment is made from the parsed uid and
                                // added to the activity's support FragmentManager with an empty
                                // tag.
                                UserInfoCardPopupComponent.newInstance(NumberParser.parseLong(uid)).show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                            }
                        }
                    }
                });
            }

            @Override
            public String getPath() {
                return "UserCard/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "anonymityCard/<uid>" opens no card; it only shows a toast that joins the uid segment
     * with a fixed message.
     */
    private IRestApi showAnonymityCard() {
        return new NavRestApi() {
            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = uri.getPathSegments();
                        String uid = paths.get(1);
                        // The uid is put into the toast text as it is, with no parsing.
                        ToastUtil.show(uid + ",用户尚未登录");

                    }
                });
            }

            @Override
            public String getPath() {
                return "anonymityCard/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "ProductCard/<shopId>/<itemId>" shows a product card popup built from the two raw
     * string segments.
     */
    private IRestApi openProductCard() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                final Uri uri = paramValue.uri;
                activity.runOnUiThread(() -> openCard(uri, activity));
            }

            private void openCard(final Uri uri, final Activity activity) {
                List<String> paths = uri.getPathSegments();
                LogHelper.logVerbose("openUserCard", "openUserCard" + uri);
                String shopId = paths.get(1);
                String itemId = paths.get(2);
                // Like the user card route, this does nothing unless the activity is a
                // FragmentActivity, because it needs the support FragmentManager.
                if (activity instanceof FragmentActivity) {
                    ProductCardPopupComponent.newInstance(shopId, itemId).show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                }
            }

            @Override
            public String getPath() {
                return "ProductCard/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "OpenNewMainPage" opens the main tab screen on the page id saved in shared
     * preferences.
     */
    private IRestApi openNewMainPage() {

        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If "HOME_DEFAULT_SELECTED_PAGE_ID" has never been written, 0 is passed
                        // on.
                        int pageId = CommonPreferences.getInstance()
                                .getInt("HOME_DEFAULT_SELECTED_PAGE_ID", 0);
                        NavigationUtils.openMainTab(activity, pageId);
                    }
                });
            }

            @Override
            public String getPath() {
                return "OpenNewMainPage";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "CreateProduct" opens product creation with an empty picture list and the constant 1
     * as the last argument.
     */
    private IRestApi createProduct() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List competitionInfos = new ArrayList();
                        // The raw List is empty, so the create screen starts with no pictures.
                        NavigationUtils.openCreateProductWithPics(activity, competitionInfos, 1);
                    }
                });
            }

            @Override
            public String getPath() {
                return "CreateProduct";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "CreateProduct/ShopNewGuest" calls the same creation screen as "CreateProduct"; the
     * only difference is the constant 6 in place of 1.
     */
    private IRestApi createShopNewGuestProduct() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                final Activity activity = paramValue.activity;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new typed empty list is passed each time, so the screen gets no
                        // pictures.
                        NavigationUtils.openCreateProductWithPics(activity, new ArrayList<String>(), 6);
                    }
                });
            }

            @Override
            public String getPath() {
                return "CreateProduct/ShopNewGuest";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "ProductSlide/<shop>/<item>/<infoId>" opens the product slide view.
     */
    private IRestApi openProductSlide() {
        return new NavRestApi() {
            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                // Returns before touching the UI when there is no NavParam or no activity.
                if (paramValue == null || paramValue.activity == null)
                    return;
                paramValue.activity.runOnUiThread(() -> showProductSlide(paramValue));
            }

            private void showProductSlide(final NavParam paramValue) {
                List<String> paths = paramValue.uri.getPathSegments();
                // Shop and item ids are parsed to int here, while the product detail routes pass
                // them on as strings; itemInfoId stays a string.
                int shopId = NumberParser.parseInt(paths.get(1));
                int itemId = NumberParser.parseInt(paths.get(2));
                String itemInfoId = paths.get(3);

                // -1 fills the same argument that the unpriced product detail route fills with -1.
                NavigationUtils.openProductSlide(paramValue.activity, shopId, itemId, itemInfoId, -1);
            }

            @Override
            public String getPath() {
                return "ProductSlide/*/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "Requirement/Detail/<uid>/<pub>" shows a look-for-goods requirement, then reports the
     * link source the same way the shop route does.
     */
    private IRestApi openRequirementDetail() {
        return new NavRestApi() {
            @Override
            public void run() {
                final NavParam paramValue = getParamValue();
                // The UI work is queued only when an activity is present; the analytics check
                // below runs either way.
                if (paramValue != null && paramValue.activity != null)
                    paramValue.activity.runOnUiThread(() -> showRequirement(paramValue));

                // Same source rule as the shop route: "messageCenter" sends one event, and
                // "pushDialog" or "systemPush" sends the other.
                if (paramValue != null && paramValue.extra != null && paramValue.extra instanceof Bundle) {
                    Bundle paramBundle = (Bundle) paramValue.extra;
                    String extraFrom = paramBundle.getString("from", "");
                    if (extraFrom.equals("messageCenter")) {
                        UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    } else if (extraFrom.equals("pushDialog") || extraFrom.equals("systemPush")) {
                        UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    }

                }
            }

            // Index 2, not 1, because the pattern begins with two literal segments, "Requirement"
            // and "Detail".
            private void showRequirement(final NavParam paramValue) {
                List<String> paths = paramValue.uri.getPathSegments();
                long uid = NumberParser.parseLong(paths.get(2));
                // Only a segment equal to 1 after parsing makes isPub true; for
                // .../Requirement/Detail/77/0 isPub is false.
                boolean isPub = NumberParser.parseInt(paths.get(3)) == 1;

                // A logged-in user who is live on mobile and is in a FragmentActivity gets a popup
                // over the current screen; in every other case a full detail page opens, and isPub
                // is used only on that path.
                if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() && paramValue.activity instanceof FragmentActivity) {
                    LookForGoodPopupComponent.LookForGoodPopupFactory.newInstance(uid).show(((FragmentActivity) paramValue.activity).getSupportFragmentManager(), "");
                } else {
                    NavigationUtils.openLookForGoodDetailScroll(paramValue.activity, uid, isPub);
                }
            }

            @Override
            public String getPath() {
                return "Requirement/Detail/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "Main/tab/<n>" turns a numeric tab index into one of the four main-tab view ids and
     * opens the main screen on that tab.
     */
    private IRestApi selectMainTab() {
        return new NavRestApi() {
            @Override
            public void run() {
                // The index is read from segment 2 on the calling thread, before the activity null
                // check, because "Main" and "tab" take indexes 0 and 1.
                int tabIndex = NumberParser.parseInt(getParamValue().uri.getPathSegments().get(2));
                final Activity activity = getParamValue().activity;
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            int tabId;
                            // 2, 3 and 4 select category, message and mine; any other value, such
                            // as 1, 0 or 9, falls to the home tab.
                            switch (tabIndex) {
                                case 2:
                                    tabId = R.id.rb_category;
                                    break;
                                case 3:
                                    tabId = R.id.rb_message;
                                    break;
                                case 4:
                                    tabId = R.id.rb_mine;
                                    break;
                                default: {
                                    tabId = R.id.rb_home;
                                }
                            }
                            NavigationUtils.openMainTab(activity, tabId);
                        }
                    });
            }

            @Override
            public String getPath() {
                return "Main/tab/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "Welfare/join/a/b/c" opens another shop's welfare list dialog with the three raw
     * segments as arguments.
     */
    private IRestApi joinWelfare() {
        return new NavRestApi() {
            @Override
            public void run() {
                // The three segments are read on the calling thread before the activity check, at
                // indexes 2 to 4, after the literals "Welfare" and "join".
                final String segment2 = getParamValue().uri.getPathSegments().get(2);
                final String segment3 = getParamValue().uri.getPathSegments().get(3);
                final String segment4 = getParamValue().uri.getPathSegments().get(4);


                final Activity activity = getParamValue().activity;
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OtherShopWelfareListDialog.Companion.newInstance(segment2,segment3,segment4).display(activity,true);
                        }
                    });
            }

            @Override
            public String getPath() {
                return "Welfare/join/*/*/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    /**
     * Route "Welfare/record" with no id shows the welfare records dialog with the fixed id "0".
     */
    private IRestApi showWelfareRecord() {
        return new NavRestApi() {
            @Override
            public void run() {
                final Activity activity = getParamValue().activity;
                if (activity != null)
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same dialog as "Welfare/record/<id>", but with "0" in place of a
                            // path value.
                            ShopWelfareRecordsDialogFragment.Companion.newInstance(true, "0").display(activity, true);
                        }
                    });
            }

            @Override
            public String getPath() {
                return "Welfare/record";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }


    /**
     * Route "Welfare/record/<id>" shows the welfare records dialog for the id in segment 2.
     */
    private IRestApi showWelfareRecordById() {
        return new NavRestApi() {
            @Override
            public void run() {
                final Activity activity = getParamValue().activity;
                // The segment is read before the activity null check, so it is parsed even when
                // nothing is shown.
                String segment2 = getParamValue().uri.getPathSegments().get(2);

                if (activity != null) {
                    activity.runOnUiThread(() -> showRecord(segment2,activity));
                }
            }

            private void showRecord(final String segment2, final Activity activity) {
                ShopWelfareRecordsDialogFragment.Companion.newInstance(true, segment2).display(activity, true);
            }

            @Override
            public String getPath() {
                return "Welfare/record/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }


    /**
     * Route "showGetNewUserAwardDialog/<mode>" shows the new-user award dialog either full or
     * half.
     */
    private IRestApi showNewUserAwardDialog() {
        return new NavRestApi() {
            @Override
            public void run() {
                final  Activity activity = getParamValue().activity;
                // Only the exact, case-sensitive segment "half" gives isFull false; "full", "Half"
                // or any other text gives true.
                boolean isFull = !getParamValue().uri.getPathSegments().get(1).equals("half");
                if(activity!=null)
                    activity.runOnUiThread(() -> showAward(activity,isFull));
            }

            private void showAward(final Activity activity, final boolean isFull) {
                new GetNewUserAwardDialog().display(activity,isFull);
            }

            @Override
            public String getPath() {
                return "showGetNewUserAwardDialog/*";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }



    /**
     * Route "shopHalfInstruction/<encodedUrl>" shows a web page inside a live-room dialog; unlike
     * most handlers here it does not use runOnUiThread and runs on the calling thread.
     */
    private IRestApi showShopHalfInstruction() {
        return new NavRestApi() {
            @Override
            public void run() {
                final Activity activity = getParamValue().activity;
                // getPathSegments already returns decoded segments, and it splits only on raw
                // slashes, so an escaped slash in the link stays inside this one segment.
                final String url = getParamValue().uri.getPathSegments().get(1);
                try {
                    // This is a second decoding pass; URLDecoder also turns '+' into a space, and
                    // it throws on a malformed %-escape, which the catch below handles.
                    String realUrl = URLDecoder.decode(url,"UTF-8");
                    ShowWebInLiveRoomDialog.newInstance(ShowWebInLiveRoomDialog.WebInLiveRoomType.SHOP_DETAIL_WEB,realUrl).display(activity, false);

                }catch (Throwable e){
                    // Any failure in decoding or in showing the dialog is only logged, and no
                    // error reaches the caller.
                    LogHelper.logVerbose("OnepieceApiList","showShopInstructionDialog error is " + e.getMessage());
                }
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }

            @Override
            public String getPath() {
                return "shopHalfInstruction/*";
            }
        };
    }


    /**
     * Route "UserConsumeRank/Introduction" opens the medal shop screen through MedalUtil and reads
     * no path values.
     */
    private IRestApi showUserConsumeRankIntroduction() {
        return new NavRestApi() {
            @Override
            public void run() {
                final Activity activity = getParamValue().activity;
                // Returns early when there is no activity, so nothing is queued.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(activity!=null)
                            MedalUtil.openShopNav(activity);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }

            @Override
            public String getPath() {
                return "UserConsumeRank/Introduction";
            }
        };
    }

    /**
     * Route "UserLevel/Introduction" works like the consume-rank route but calls
     * MedalUtil.showShopDetail.
     */
    private IRestApi showUserLevelIntroduction() {
        return new NavRestApi() {
            @Override
            public void run() {
                final Activity activity = getParamValue().activity;
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(activity!=null)
                            MedalUtil.showShopDetail(activity);
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }

            @Override
            public String getPath() {
                return "UserLevel/Introduction";
            }
        };
    }


    /**
     * Route "showShopRank" opens tab 1 of the online pager popup in the current channel template;
     * the role and login checks decide how it opens.
     */
    private IRestApi showShopRank() {
        return new NavRestApi() {
            @Override
            public void run() {
                final Activity activity = getParamValue().activity;
                // Only a FragmentActivity starts the lookup; for any other activity the link does
                // nothing.
                if(activity instanceof FragmentActivity)
                 activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ChannelTemplate currentTemplate = TemplateManager.getInstance().getCurrentTemplate();
                        // Both the template and its online pager component must exist; if either
                        // one is missing the toast below is shown.
                        if(currentTemplate!=null && currentTemplate.getComponent(OnlinePagerPopupComponent.class)!=null) {
                            // A popup that is already showing is left as it is, so repeated links
                            // do not reset its tab.
                            if(currentTemplate.getComponent(OnlinePagerPopupComponent.class).isShowing())
                                return;
                            // When the logged-in user is the anchor of the current channel, tab 1
                            // is selected and multi-mic mode is turned off, with no login check.
                            if(ChannelCore.getInstance().getCurrentChannelAnchorUid() == AuthCoreImpl.getInstance().getUserId()) {
                                currentTemplate.getComponent(OnlinePagerPopupComponent.class).selectTab(1).setMultiMicMode(false);
                            }else {
                                // A viewer who is not logged in is sent to login, with the task
                                // cleared, and the popup is not opened.
                                if(!AuthCoreImpl.getInstance().isLogined()){
                                  NavigationUtils.startLoginClearTask(activity);
                                  return;
                                }
                                // A logged-in viewer gets tab 1 with the default tab set.
                                currentTemplate.getComponent(OnlinePagerPopupComponent.class).selectTab(1).showDefaultTabs();
                            }

                        }else{
                            ToastUtil.show("");
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }

            @Override
            public String getPath() {
                return "showShopRank";
            }
        };
    }

    /**
     * Route "ShowRankListPage" opens a plain web page at UriProvider.groupRankUrl.
     */
    private IRestApi showRankListPage() {
        return new NavRestApi() {
            @Override
            public void run() {
                final Activity activity = getParamValue().activity;
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> showRankList(activity));
            }

            private void showRankList(final Activity activity) {
                NavigationUtils.openWebPageSimple(activity, UriProvider.groupRankUrl);
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }

            @Override
            public String getPath() {
                return "ShowRankListPage";
            }
        };
    }

    /**
     * Route "Dagetuan/SellerOpenFunc" shows the big-fans icon component, created with true, as a
     * fragment.
     */
    private IRestApi showSellerOpenFunc() {
        return new NavRestApi() {
            @Override
            public void run() {
                final Activity activity = getParamValue().activity;

                // The cast to FragmentActivity in showSellerFunc relies on this instanceof check
                // being done first.
                if(activity instanceof FragmentActivity)
                    activity.runOnUiThread(() -> showSellerFunc(activity));
            }

            private void showSellerFunc(Activity activity) {
                IconBigFansComponent.newInstance(true).show(((FragmentActivity) activity).getSupportFragmentManager(), "");
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }

            @Override
            public String getPath() {
                return "Dagetuan/SellerOpenFunc";
            }
        };
    }


    /**
     * Route "Dagetuan/GuideUserOpen" has no UI; it sends the fans-club guide request with the
     * current token and international cookie and only logs the result.
     */
    private IRestApi guideUserOpenFansClub() {
        return new NavRestApi() {

            // Suppresses the lint warning for the Disposable that subscribe returns and that is
            // dropped here, so the request is not tied to any activity lifecycle.
            @Override
            @SuppressLint("CheckResult")
            public void run() {
                // subscribeOn moves the request to the io scheduler, and no observeOn is set, so
                // both callbacks also run off the UI thread; that is enough because they only log.
                IngotRedPacketApi.IngotRedPacketApiProvider.getIngotRedPacketApi().fansClubGuide(InternationalAuthCore.getInstance().getToken(), AuthCoreImpl.getInternationalCookie())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe((Consumer<BaseHttpRespBody<Object>>) body -> {
                                    logBody(body);
                                },
                                 (Throwable e) -> {
                                    logError(e);
                                });
            }

            // Declares throws Exception so it can be called inside the RxJava Consumer lambdas,
            // whose accept method may throw.
            private void logBody(BaseHttpRespBody body) throws Exception {
                LogHelper.logVerbose("OnepieceApiList", "Dagetuan/GuideUserOpen fansClubGuide body=" + body);
            }

            private void logError(Throwable e) throws Exception {
                LogHelper.logError("OnepieceApiList", "Dagetuan/GuideUserOpen fansClubGuide error", e);
            }

            @Override
            public String getPath() {
                return "Dagetuan/GuideUserOpen";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }


    /**
     * Route "YuanbaoLottery/Create" shows the golden lucky-draw creation fragment on the current
     * FragmentActivity.
     */
    private IRestApi openYuanbaoLottery() {
        return new NavRestApi() {

            @Override
            public void run() {
                final Activity activity = getParamValue().activity;
                // Only a FragmentActivity gets the fragment; for any other activity the link is
                // ignored.
                if(activity instanceof FragmentActivity)
                 activity.runOnUiThread(() -> showLottery(activity));
            }

            private void showLottery(Activity activity) {
                new CreateGoldenLuckyDrawFragment().show(((FragmentActivity) activity).getSupportFragmentManager(), "");
            }

            @Override
            public String getPath() {
                return "YuanbaoLottery/Create";
            }

            @Override
            public String getAuthority() {
                return "OnePiece";
            }
        };
    }

    public static boolean isBargainOrProductDetailUrl(String url) {
        return url != null && (url.startsWith("onepiece://OnePiece/BargainProduct/")
                || url.startsWith("onepiece://OnePiece/ProductDetail/"));
    }

    public static boolean isProductSlideUrl(String url) {
        return url != null && url.startsWith("onepiece://OnePiece/ProductSlide/");
    }
}
