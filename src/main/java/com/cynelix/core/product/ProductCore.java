/*
 * Runs product, auction, bargain, favourites and distribution operations through one singleton
 * created when the class loads, using two transports. Protocol requests go out through
 * EntCoreManager. Their replies come back through onReceive, which routes each reply type to
 * IProductNotify observers or posts it on RxBus; some calls also return the typed reply as a
 * Single. HTTP calls build a parameter map or JSON body, attach a token or cookie from the auth
 * cores, and map the raw body through small static parse helpers, which usually turn a non-zero
 * code or a false success flag into a stream error. Shared state is the category cache, the cached
 * default certificate and one pending live-room jump, each updated by incoming replies or channel
 * events.
 */
package com.cynelix.core.product;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.bean.CommonRet;
import com.cynelix.core.assistant.bean.ExtendListWrapperBean;
import com.cynelix.core.assistant.bean.SimpleListWrapperBean;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.home.SelectProductInfo;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.mobilelive.IMobileLiveNotify;
import com.cynelix.core.product.bean.AuctionBiddingResult;
import com.cynelix.core.product.bean.AuctionDepositPayInfo;
import com.cynelix.core.product.bean.AuctionProductBean;
import com.cynelix.core.product.bean.AuctionProductInfo;
import com.cynelix.core.product.bean.BargainProduct;
import com.cynelix.core.product.bean.BuyRestriction;
import com.cynelix.core.product.bean.BuyRestrictionType;
import com.cynelix.core.product.bean.Category;
import com.cynelix.core.product.bean.CpsActionCommandRet;
import com.cynelix.core.product.bean.CpsProductRecommendRet;
import com.cynelix.core.product.bean.CpsPromoteProduct;
import com.cynelix.core.product.bean.CpsPromoteSelectBean;
import com.cynelix.core.product.bean.CreateCutProductInfo;
import com.cynelix.core.product.bean.DefaultCategoryInfo;
import com.cynelix.core.product.bean.DistributeStockNum;
import com.cynelix.core.product.bean.ExplosionBody;
import com.cynelix.core.product.bean.ExplosionProductInfo;
import com.cynelix.core.product.bean.HotAuctionProductInfo;
import com.cynelix.core.product.bean.IsNewUserResponse;
import com.cynelix.core.product.bean.OnShelfAuctionBean;
import com.cynelix.core.product.bean.OnShelfResult;
import com.cynelix.core.product.bean.ProductCertificate;
import com.cynelix.core.product.bean.ProductCpsCategoryRet;
import com.cynelix.core.product.bean.ProductDetail;
import com.cynelix.core.product.bean.ProductDistributorStatus;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductManageInfo;
import com.cynelix.core.product.bean.ProductManagementResult;
import com.cynelix.core.product.bean.ProductMoreInfo;
import com.cynelix.core.product.bean.ProductSlideInfo;
import com.cynelix.core.product.bean.QueryProductException;
import com.cynelix.core.product.bean.ReverseAuctionListInfo;
import com.cynelix.core.product.bean.RspValue;
import com.cynelix.core.product.bean.ShopAllProductInfo;
import com.cynelix.core.product.bean.TriggerCpsMarqueeBean;
import com.cynelix.core.product.bean.UnExplosionProductInfo;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.retry.BackoffRetryPolicy;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.RxBus;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.StringUtils;
import com.yy.common.util.json.JsonParser;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;
import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCore implements IProduceCoreApi{
    /**
     * Built when the class loads. So the constructor's protocol init, observer registration and
     * category request all run on first access to ProductCore, before getInstance returns.
     */
    private static final ProductCore sInstance = new ProductCore();
    /**
     * Computed once during class initialisation from BasicConfig's root directory. That directory
     * must already be resolvable when ProductCore is first touched, or class initialisation fails
     * along with the singleton.
     */
    public static final String productMusicPath = BasicConfig.getInstance().getRootDir().getAbsolutePath() +
            File.separator + "productmusic";

    /**
     * Starts as an empty certificate rather than null, so getCacheDefaultCertificate returns an
     * object before any default-certificate reply arrives. Only a successful reply whose extend
     * map has no sellerUid key replaces it.
     */
    private ProductCertificate defaultCertificate = new ProductCertificate();
    public boolean autoReload = true;

    /**
     * The order matters. ProductProtocols.init() runs before any request is built. The instance
     * registers as an observer so the category reply can reach onReceive. categoryCache is created
     * before getProductCategory sends the request whose reply refills it.
     */
    ProductCore() {
        ProductProtocols.init();
        NotificationCenter.INSTANCE.addObserver(this);
        categoryCache = new ArrayList<>();
        getProductCategory();
    }

    /**
     * Holds the last parsed category list. parseProductCategory clears and refills it only on the
     * main thread, and getCategoryListCache hands out this same instance, so holders of the list
     * see every later refill.
     */
    private List<Category> categoryCache;

    public static ProductCore getInstance() {
        return sInstance;
    }


    /**
     * Receives every entertainment protocol message. It dispatches first on the protocol's max
     * type, then on the concrete reply class; a class that no branch matches is dropped without a
     * callback. Most branches unwrap the result code, message and payload and pass them to the
     * matching IProductNotify method on the thread that delivered the message.
     */
    @Observe(cls = IEntClient.class)
    public void onReceive(IEntProtocol entProtocol) {
        // Max type 8081 covers the save, list, update, introduce, recommend, showcase, detail and
        // quick-update replies handled in this branch.
        if (ProtocolInfoResolver.Companion.getMaxType(entProtocol.getClass()) == 8081) {
            LogHelper.logVerbose("ProductCore", "onReceive:" + entProtocol);

            if (entProtocol instanceof ProductProtocols.SaveAndShelvesProductRsp) {
                ProductProtocols.SaveAndShelvesProductRsp rsp = (ProductProtocols.SaveAndShelvesProductRsp) entProtocol;
                // The reply's extend map is passed on unchanged, so observers of
                // onSaveAndShelvesProduct get whatever extras the server attached.
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSaveAndShelvesProduct(rsp.code.intValue(), rsp.msg, rsp.extend);
            } else if (entProtocol instanceof ProductProtocols.QueryProductListRes) {
                ProductProtocols.QueryProductListRes rsp = (ProductProtocols.QueryProductListRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryProductList(rsp.result.intValue(), rsp.msg, rsp.productList, rsp.hasNextPage, rsp.total.longValue(), rsp.extend);
            } else if (entProtocol instanceof ProductProtocols.UpdateProductRsp) {
                ProductProtocols.UpdateProductRsp rsp = (ProductProtocols.UpdateProductRsp) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onUpdateProduct(rsp.code.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.IntroduceProductRes) {
                ProductProtocols.IntroduceProductRes rsp = (ProductProtocols.IntroduceProductRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onGetProductIntroduce(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.RecommendProductRsp) {
                ProductProtocols.RecommendProductRsp rsp = (ProductProtocols.RecommendProductRsp) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onRecommendProduct(rsp.code.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.AddShowcaseRes) {
                ProductProtocols.AddShowcaseRes rsp = (ProductProtocols.AddShowcaseRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onAddShowcase(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.QueryProductShowcaseListRes) {
                ProductProtocols.QueryProductShowcaseListRes rsp = (ProductProtocols.QueryProductShowcaseListRes) entProtocol;
                // One callback carries the page of products, the record list, the paging flag, the
                // total and the explained product together.
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryProductShowcaseList(rsp.result.intValue(),rsp.msg, rsp.productList, rsp.productRecord, rsp.hasNextPage, rsp.total.longValue(), rsp.explainProduct);
            } else if (entProtocol instanceof ProductProtocols.RemoveShowcaseRes) {
                ProductProtocols.RemoveShowcaseRes rsp = (ProductProtocols.RemoveShowcaseRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onRemoveShowcase(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.QueryProductRecommendRsp) {
                ProductProtocols.QueryProductRecommendRsp rsp = (ProductProtocols.QueryProductRecommendRsp) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryRecommendRsp(rsp.code.intValue(), rsp.msg, rsp.productInfo);
            } else if (entProtocol instanceof ProductProtocols.SortProductShowcaseListRes) {
                ProductProtocols.SortProductShowcaseListRes rsp = (ProductProtocols.SortProductShowcaseListRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSortProductShowcaseList(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.ProductDetailRsp) {
                ProductProtocols.ProductDetailRsp rsp = (ProductProtocols.ProductDetailRsp) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryProductDetailRsp(rsp.result.intValue(), rsp.msg, rsp.productInfo);
            } else if (entProtocol instanceof ProductProtocols.IntroduceProductBroadcast) {
                ProductProtocols.IntroduceProductBroadcast brd = (ProductProtocols.IntroduceProductBroadcast) entProtocol;
                // Broadcasts carry no result code, so only the product info is forwarded;
                // observers cannot tell a failed broadcast apart.
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onIntroduceProductBroadCast(brd.productInfo);
            } else if (entProtocol instanceof ProductProtocols.QueryProductNotShowcaseListRes) {
                ProductProtocols.QueryProductNotShowcaseListRes rsp = (ProductProtocols.QueryProductNotShowcaseListRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryProductNotShowcaseList(rsp.result.intValue(), rsp.msg, rsp.productList, rsp.hasNextPage, rsp.total.longValue(), rsp.extend);
            } else if (entProtocol instanceof ProductProtocols.RemoveRecommendProductRes) {
                ProductProtocols.RemoveRecommendProductRes rsp = (ProductProtocols.RemoveRecommendProductRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onRemoveRecommendProduct(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.QueryProductListWithPageRes) {
                ProductProtocols.QueryProductListWithPageRes rsp = (ProductProtocols.QueryProductListWithPageRes) entProtocol;
                // The count given to the observer is the size of the returned page list, not a
                // server total. A page of 12 items reports 12 even if the seller has hundreds.
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryProductListByBuyer(rsp.result.intValue(), rsp.msg, rsp.ownerId.longValue(), rsp.productList, rsp.pageNum.intValue(), rsp.productList.size(), rsp.hasNextPage);
            } else if (entProtocol instanceof ProductProtocols.QuickUpdateProductRsp) {
                ProductProtocols.QuickUpdateProductRsp rsp = (ProductProtocols.QuickUpdateProductRsp) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQuickUpdateProduct(rsp.result.intValue(), rsp.msg);
            }
        } else if (ProtocolInfoResolver.Companion.getMaxType(entProtocol.getClass()) == 7113) {
            LogHelper.logVerbose("ProductCore", "onReceive:" + entProtocol);
            if (entProtocol instanceof ProductProtocols.SelectedProductRes) {
                ProductProtocols.SelectedProductRes rsp = (ProductProtocols.SelectedProductRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSelectedProduct(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.RemoveSelectedProductRes) {
                ProductProtocols.RemoveSelectedProductRes rsp = (ProductProtocols.RemoveSelectedProductRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onRemoveSelectedProduct(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.PushChatMsgRes) {
                ProductProtocols.PushChatMsgRes rsp = (ProductProtocols.PushChatMsgRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onPushChatMsg(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.GetProductCategoryV2Res) {
                // Category replies are handed off so that the JSON parse can run off the receive
                // path. The cache and the callback are updated later on the main thread.
                handleProductCategory((ProductProtocols.GetProductCategoryV2Res) entProtocol);
            } else if (entProtocol instanceof ProductProtocols.QueryProductCertificateRes) {
                ProductProtocols.QueryProductCertificateRes rsp = (ProductProtocols.QueryProductCertificateRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryProductCertificate(rsp.result.intValue(), rsp.msg, rsp.list);
            } else if (entProtocol instanceof ProductProtocols.ProductCertificateAddRes) {
                ProductProtocols.ProductCertificateAddRes rsp = (ProductProtocols.ProductCertificateAddRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onProductCertificateAdd(rsp.result.intValue(), rsp.msg, rsp.certificate);
            } else if (entProtocol instanceof ProductProtocols.ProductCertificateDelRes) {
                ProductProtocols.ProductCertificateDelRes rsp = (ProductProtocols.ProductCertificateDelRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onProductCertificateDel(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.GetDefaultProductCertificateRes) {
                ProductProtocols.GetDefaultProductCertificateRes rsp = (ProductProtocols.GetDefaultProductCertificateRes) entProtocol;
                // A reply is cached only when its result is 0 and its extend map has no sellerUid
                // key; getDefaultCertificate(long) is the request that sets that key. So replies
                // tagged with a seller never overwrite the cached certificate, while observers are
                // notified in every case.
                if(rsp.result.intValue() ==0&&!rsp.extend.containsKey("sellerUid")){
                    defaultCertificate = rsp.certificate;
                }
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onGetDefaultCertificate(rsp.result.intValue(), rsp.msg, rsp.certificate);
            } else if (entProtocol instanceof ProductProtocols.SetDefaultProductCertificateRes) {
                ProductProtocols.SetDefaultProductCertificateRes rsp = (ProductProtocols.SetDefaultProductCertificateRes) entProtocol;
                // A fresh default-certificate request goes out before observers hear of this
                // result. The cache is then refreshed by that later reply, not by this one.
                getDefaultCertificate();
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSetDefaultCertificate(rsp.result.intValue(), rsp.msg);
            } else if (entProtocol instanceof ProductProtocols.CreateAndShelfAuctionProductRes) {
                ProductProtocols.CreateAndShelfAuctionProductRes rsp = (ProductProtocols.CreateAndShelfAuctionProductRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onCreateAuctionProduct(rsp.result.intValue(), rsp.msg, rsp.extend);
            } else if (entProtocol instanceof ProductProtocols.BuyerInLiveHotAuctionProductRsp) {
                ProductProtocols.BuyerInLiveHotAuctionProductRsp rsp = (ProductProtocols.BuyerInLiveHotAuctionProductRsp) entProtocol;
                // The hot auction info is posted only for result 0; a failed reply produces no
                // RxBus event and no observer callback.
                if (rsp.result.intValue() == 0) {
                    RxBus.getDefault().post(rsp.info);
                }
            } else if (entProtocol instanceof ProductProtocols.HotAuctionProductBc) {
                ProductProtocols.HotAuctionProductBc broadcast = (ProductProtocols.HotAuctionProductBc) entProtocol;
                // Broadcasts have no result code, so their info is always posted on the bus.
                RxBus.getDefault().post(broadcast.info);
            } else if (entProtocol instanceof ProductProtocols.UpdateAuctionProductRes) {
                // The whole reply object is posted, leaving result checks to the RxBus
                // subscribers.
                RxBus.getDefault().post(entProtocol);
            }else if(entProtocol instanceof ProductProtocols.BuyerInLiveTotalProductNumRes) {
                ProductProtocols.BuyerInLiveTotalProductNumRes rsp = (ProductProtocols.BuyerInLiveTotalProductNumRes) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryProductCount(rsp.result.intValue(),rsp.msg,rsp.productNum.intValue(),rsp.ownerId.longValue());
            } else if(entProtocol instanceof ProductProtocols.GetInLiveCutPriceProductRes) {
                ProductProtocols.GetInLiveCutPriceProductRes rsp = (ProductProtocols.GetInLiveCutPriceProductRes) entProtocol;
                // Success is reduced to a boolean here: result 0 becomes true and any other value
                // becomes false, with the message and response type passed alongside.
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onGetIntLiveCutPriceProduct(rsp.result.intValue()==0,rsp.msg,rsp.resType.intValue(),rsp.cutPriceProductInfo);
            } else if(entProtocol instanceof ProductProtocols.InviteSuccessInCutPriceProductRes) {
                ProductProtocols.InviteSuccessInCutPriceProductRes res = (ProductProtocols.InviteSuccessInCutPriceProductRes) entProtocol;
                // Forwards the owner id, the uid and the product seq from the message; no result
                // code is checked.
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onInviteSuccessInCutPriceProduct(res.ownerId.longValue(), res.uid.longValue(), res.productSeq);
            } else if (entProtocol instanceof ProductProtocols.HotProductBroadcast) {
                ProductProtocols.HotProductBroadcast rsp = (ProductProtocols.HotProductBroadcast) entProtocol;
                // Hot-product and CPS hot broadcasts reuse onIntroduceProductBroadCast, so three
                // broadcast classes share that one callback and observers cannot tell them apart
                // by callback alone.
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onIntroduceProductBroadCast(rsp.productInfo);
            } else if (entProtocol instanceof ProductProtocols.CpsOnePieceHotBroadcast) {
                ProductProtocols.CpsOnePieceHotBroadcast rsp = (ProductProtocols.CpsOnePieceHotBroadcast) entProtocol;
                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onIntroduceProductBroadCast(rsp.productInfo);
                LogHelper.logVerbose("ProductCore", "=====CpsOnePieceHotBroadCast===onReceive ok====");
            }else if (entProtocol instanceof ProductProtocols.ExplainProductBc) {
                // The explain broadcast and the explain reply below are both posted whole, so
                // RxBus subscribers must check the type.
                RxBus.getDefault().post(entProtocol);
            }else if(entProtocol instanceof ProductProtocols.GetExplainProductRsp){
                RxBus.getDefault().post(entProtocol);
            }
        }
    }


    /**
     * Maps a transport failure back to the request that failed. Only the select, remove-select and
     * push-chat requests are reported, each with code 1 and an empty message. Errors for every
     * other request type produce no callback here.
     */
    @Observe(cls = IEntClient.class)
    public void onReceiveError(IEntProtocol entProtocol, EntError error) {
        if (entProtocol instanceof ProductProtocols.SelectedProductReq) {
            NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSelectedProduct(1, "");
        } else if (entProtocol instanceof ProductProtocols.RemoveSelectedProductReq) {
            NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onRemoveSelectedProduct(1, "");
        } else if (entProtocol instanceof ProductProtocols.PushChatMsgReq) {
            NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onPushChatMsg(1, "");
        }
    }

    /**
     * An empty category string short-circuits: observers get a null list on the calling thread and
     * the cache is left as it was. Otherwise parsing is moved to the io scheduler.
     */
    private void handleProductCategory(final ProductProtocols.GetProductCategoryV2Res rsp) {
        if (StringUtils.isEmpty(rsp.categoryList)) {
            NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onGetProductCategory(rsp.result.intValue(), rsp.msg, null, rsp.extend);
            return;
        }

        // parse the category json off the main thread
        Schedulers.io().scheduleDirect(() -> parseProductCategory(rsp));
    }

    /**
     * Parses on an io thread, then clears and refills the cache and notifies observers on the main
     * thread, so both the cache change and the callback happen there. If parsing throws, the error
     * is only logged: no callback fires and the previous cache stays.
     */
    private void parseProductCategory(final ProductProtocols.GetProductCategoryV2Res rsp) {
        try{
            List<Category> list = JsonParser.fromJsonList(rsp.categoryList, Category.class);
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                categoryCache.clear();
                categoryCache.addAll(list);

                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onGetProductCategory(rsp.result.intValue(), rsp.msg, list, rsp.extend);
            });
        }catch (Exception e){
            LogHelper.logError("ProductCore",e);
        }

    }

    /**
     * Shortest overload. It sends market price 0 and, through the next overloads, distribution
     * proportion -1 and no extra extend map.
     */
    @Override
    public void saveProduct(ProductInfo productInfo,long certificateId,BuyRestriction restriction) {
        saveProduct(productInfo, certificateId, restriction,0);
    }

    @Override
    public void saveProduct(ProductInfo productInfo, long certificateId, BuyRestriction restriction,long marketPrice){
        // -1 means no distribution proportion. The final overload leaves DISTRIBUTION_PROPORTION
        // out for exactly that value.
        saveProduct(productInfo, certificateId, restriction, marketPrice, -1);
    }

    @Override
    public void saveProduct(ProductInfo productInfo, long certificateId, BuyRestriction restriction,
                            long marketPrice, long distributionProportion) {
        saveProduct(productInfo, certificateId, restriction, marketPrice, distributionProportion, null);
    }

    /**
     * Writes HAS_VALUATION_SERVER as "1" or "0". When the caller passes a map, the key is written
     * into that same map, so the caller's map is changed. With null, a new map is made.
     */
    @Override
    public void saveProduct(ProductInfo productInfo, long certificateId, BuyRestriction restriction,
                            long marketPrice, long distributionProportion, HashMap<String, String> extend,boolean hasValuation) {
        HashMap<String, String> ext;
        if(extend==null){
            ext=new HashMap<>();
        }else{
            ext=extend;
        }
        ext.put("HAS_VALUATION_SERVER", hasValuation? "1":"0");
        saveProduct(productInfo, certificateId, restriction, marketPrice, distributionProportion, ext);
    }

    /**
     * Final save overload. The caller's ProductInfo becomes the request body, so every key below
     * lands in productInfo.extend on the caller's object. Keys go in a fixed order: certificate
     * and restriction first, then the caller's extend entries (which can replace those three),
     * then market price and distribution proportion, which win over same-named extend entries.
     * Example: with the no-restriction type, marketPrice 500 and proportion -1, neither
     * PRODUCT_MARKET_PRICE nor DISTRIBUTION_PROPORTION is sent.
     */
    @Override
    public void saveProduct(ProductInfo productInfo, long certificateId, BuyRestriction restriction,
                            long marketPrice, long distributionProportion, HashMap<String, String> extend) {
        ProductProtocols.SaveAndShelvesProductReq req = new ProductProtocols.SaveAndShelvesProductReq();
        req.productInfo = productInfo;
        // restriction must be non-null, since its type and buy limit are read unconditionally;
        // productInfo.extend must also already exist.
        req.productInfo.extend.put("certificateId", String.valueOf(certificateId));
        req.productInfo.extend.put("BUY_RESTRICTION", ""+restriction.getType().getCode());
        req.productInfo.extend.put("BUY_LIMIT_NUM", ""+restriction.getBuyLimitNum());

        if(extend != null){
            for(Map.Entry<String,String> entry : extend.entrySet()){
                req.productInfo.extend.put(entry.getKey(), entry.getValue());
            }
        }

        // The market price goes out only together with a buy restriction. When the restriction's
        // code equals the no-restriction code, the marketPrice argument is dropped entirely.
        if(restriction.getType().getCode()!=BuyRestrictionType.NONE_RESTRICTION.getCode()){
            req.productInfo.extend.put("PRODUCT_MARKET_PRICE", ""+marketPrice);
        }

        if (distributionProportion != -1) {
            req.productInfo.extend.put("DISTRIBUTION_PROPORTION", String.valueOf(distributionProportion));
        }
        // Fire-and-forget. The outcome arrives later as SaveAndShelvesProductRsp in onReceive and
        // reaches observers through onSaveAndShelvesProduct.
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "saveProduct:" + req);
    }

    /**
     * Requests the full category list. The reply goes through handleProductCategory, which fills
     * categoryCache and calls onGetProductCategory.
     */
    @Override
    public void getProductCategory() {
        ProductProtocols.GetProductCategoryV2Req req = new ProductProtocols.GetProductCategoryV2Req();
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "getProductCategory:" + req);
    }

    /**
     * Fire-and-forget. The reply arrives as QueryProductListRes and is forwarded to
     * onQueryProductList with its hasNextPage flag, total and extend map.
     */
    @Override
    public void queryProductList(int pageNumber, long sellerUid, long orderNo, long shopOrderNo, int pageSize, int status) {
        ProductProtocols.QueryProductListReq req = new ProductProtocols.QueryProductListReq();
        req.stockType = new Uint32(pageNumber);
        req.ownerId = new Uint64(sellerUid);
        req.day = new Uint64(orderNo);
        req.endTime = new Uint64(shopOrderNo);
        req.pageNum = new Uint32(pageSize);
        req.pageSize = new Uint32(status);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "QueryProductList:" + req);
    }

    /**
     * Defaults: no distribution proportion (-1), shelves status 0, no valuation service, and
     * through the next overload hasJdbao false.
     */
    @Override
    public void updateProduct(ProductInfo productInfo, long certificateId, BuyRestriction restriction) {
       updateProduct(productInfo, certificateId, restriction, -1, 0, false);
    }

    @Override
    public void updateProduct(ProductInfo productInfo, long certificateId, BuyRestriction restriction,
                              long distributionProportion, int shelvesStatus,boolean hasValuation) {
        updateProduct(productInfo, certificateId, restriction, distributionProportion, shelvesStatus, hasValuation, false);
    }

    /**
     * Like saveProduct, this writes into the caller's productInfo.extend, replacing certificateId,
     * BUY_RESTRICTION and BUY_LIMIT_NUM. Unlike saveProduct, it always sends both flag keys, never
     * sends a market price and takes no caller extend map. hasJdbao is a boxed Boolean that is
     * unboxed below, so it must not be null.
     */
    @Override
    public void updateProduct(ProductInfo productInfo, long certificateId, BuyRestriction restriction,
                              long distributionProportion, int shelvesStatus,boolean hasValuation,Boolean hasJdbao) {

        ProductProtocols.UpdateProductReq req = new ProductProtocols.UpdateProductReq();
        req.productInfo = productInfo;
        req.productInfo.extend.put("certificateId", String.valueOf(certificateId));
        req.productInfo.extend.put("BUY_RESTRICTION", ""+restriction.getType().getCode());
        req.productInfo.extend.put("BUY_LIMIT_NUM", ""+restriction.getBuyLimitNum());

        // -1 is the marker for leaving the proportion unset. Any other value, including 0, is sent
        // as a decimal string.
        if (distributionProportion != -1) {
            req.productInfo.extend.put("DISTRIBUTION_PROPORTION", String.valueOf(distributionProportion));
        }
        req.productInfo.extend.put("HAS_VALUATION_SERVER", hasValuation? "1":"0");
        req.productInfo.extend.put("HAS_JDBAO", hasJdbao?"1":"0");
        // The reply comes back as UpdateProductRsp through onReceive and reaches observers as
        // onUpdateProduct.
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "updateProduct:" + req);
    }

    /**
     * Subscribes and discards the result. Observers still hear about it, because deleteProductRx
     * notifies them in doOnSuccess.
     */
    @Override
    public void deleteProduct(long channelId, String productSeq, boolean isAuction) {
        deleteProductRx(channelId, productSeq, isAuction).subscribe();
    }

    /**
     * Sends the delete and waits for the typed reply. The reply code becomes a (succeeded,
     * message) pair, and observers get onDeleteProduct before the caller sees the pair.
     */
    @Override
    public Single<Pair<Boolean, String>> deleteProductRx(long channelId, String uncheckedProductSeq, boolean isAuction) {
        ProductProtocols.DeleteProductReq req = new ProductProtocols.DeleteProductReq();
        req.ownerId = new Uint64(channelId);
        req.productSeq = uncheckedProductSeq;
        req.putProductType(isAuction);

        LogHelper.logVerbose("ProductCore", "deleteProduct:" + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.DeleteProductRsp.class)
                .map(ProductCore::toDeleteProductPair )
                .doOnSuccess(ProductCore::notifyDeleteProduct );
    }

    /**
     * Code 0 is success. For example, code 0 with msg "ok" gives (true, "ok"), and code 7 gives
     * (false, msg).
     */
    private static Pair<Boolean, String> toDeleteProductPair(ProductProtocols.DeleteProductRsp rsp) throws Exception {
        return new Pair(rsp.code.intValue() == 0, rsp.msg);
    }

    /**
     * Turns the pair back into a result code: (true, m) becomes 0 and (false, m) becomes 1. A
     * server code such as 7 therefore reaches observers as 1.
     */
    private static void notifyDeleteProduct(Pair pair) throws Exception {
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onDeleteProduct(!((boolean) pair.first) ? 1 : 0, (String) pair.second);
    }

    /**
     * The reply arrives as IntroduceProductRes and is forwarded as onGetProductIntroduce.
     */
    @Override
    public void getProductIntroduce(String productSeq, String skuSeq) {
        ProductProtocols.IntroduceProductReq rsq = new ProductProtocols.IntroduceProductReq();
        rsq.productSeq = productSeq;
        rsq.skuSeq = skuSeq;
        EntCoreManager.getMainEntCore().send(rsq);
        LogHelper.logVerbose("ProductCore", "GetProductIntroduce:" + rsq);
    }

    /**
     * Counts the products of the given seller. The reply BuyerInLiveTotalProductNumRes reaches
     * onQueryProductCount together with the owner id taken from the reply.
     */
    @Override
    public void getProductCount(long sellerUid){
        ProductProtocols.BuyerInLiveTotalProductNumReq rsq = new ProductProtocols.BuyerInLiveTotalProductNumReq();
        rsq.ownerId = new Uint64(sellerUid);

        EntCoreManager.getMainEntCore().send(rsq);
        LogHelper.logVerbose("ProductCore", "getProductCount:" + rsq);
    }

    /**
     * Chooses whose products to count: the logged-in user when they are the owner, otherwise the
     * anchor they are related to. A non-owner without a positive relateAnchorUid returns without
     * sending anything and without any callback.
     */
    @Override
    public void getMyProductCount(){
        long sellerUid;
        if(AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner()){
            sellerUid = AuthCoreImpl.getInstance().getUserId();
        } else {
            if (AssistantCore.getInstance().is2Seller().getIs2Seller().relateAnchorUid <= 0){
                return;
            }
            sellerUid = AssistantCore.getInstance().is2Seller().getIs2Seller().relateAnchorUid;
        }
        getProductCount(sellerUid);
    }

    /**
     * Returns the typed reply and notifies observers through onRecommendProduct whenever a reply
     * arrives, whatever its code. Auction products are tagged with productType "4", the same tag
     * the other auction-aware requests in this class use.
     */
    @Override
    public Single<ProductProtocols.RecommendProductRsp> recommendProduct(long channelId, String productSeq, boolean isAuction) {
        ProductProtocols.RecommendProductReq req = new ProductProtocols.RecommendProductReq();
        req.ownerId = new Uint64(channelId);
        req.productSeq = productSeq;
        if (isAuction) {
            req.extend.put("productType", "4");
        }
        LogHelper.logVerbose("ProductCore", "recommendProduct:" + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.RecommendProductRsp.class)
                .doOnSuccess(ProductCore::notifyRecommendProduct );
    }

    private static void notifyRecommendProduct(ProductProtocols.RecommendProductRsp rsp) throws Exception {
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onRecommendProduct(rsp.code.intValue(), rsp.msg);
    }

    /**
     * 推荐一口价商品
     * @param channelId
     * @param productSeq
     */
    public void recommendFixPrice(long channelId, String productSeq,int platform) {
        // Sends the platform as a decimal string in extend. No productType key is set, unlike the
        // auction-aware recommend calls.
        ProductProtocols.RecommendProductReq req = new ProductProtocols.RecommendProductReq();
        req.ownerId = new Uint64(channelId);
        req.productSeq = productSeq;
        req.extend.put("platform", String.valueOf(platform));
        LogHelper.logVerbose("ProductCore", "recommendFixPriceProduct:" + req);
        // No reply class is given, so the result is seen only through onReceive.
        EntCoreManager.getMainEntCore().send(req);
    }

    public Single<ProductProtocols.RecommendProductRsp> recommendProductWithConfirm(long channelId, String productSeq, boolean isConfirm) {
        // Delegates with isAuction false.
        return recommendProductWithConfirm(channelId, productSeq, isConfirm, false);
    }

 public Single<ProductProtocols.RecommendProductRsp> recommendProductWithConfirm(long channelId, String productSeq, boolean isConfirm, boolean isAuction) {
        // Only a false isConfirm adds confirm "false"; a true isConfirm leaves the key out. The
        // overload with a platform always sends an explicit "true" or "false" instead. No observer
        // notification is attached; the reply goes only to the Single.
        ProductProtocols.RecommendProductReq req = new ProductProtocols.RecommendProductReq();
        req.ownerId = new Uint64(channelId);
        req.productSeq = productSeq;
        if (!isConfirm) {
            req.extend.put("confirm", "false");
        }
        if (isAuction) {
            req.extend.put("productType", "4");
        }
        LogHelper.logVerbose("ProductCore", "recommendProductWithConfirm:" + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.RecommendProductRsp.class);
    }

    public Single<ProductProtocols.RecommendProductRsp> recommendProductWithConfirm(long channelId, String productSeq, boolean isConfirm, boolean isAuction,int platform) {
        // Always writes confirm and platform. For example, isConfirm true, isAuction true and
        // platform 2 give extend {confirm: "true", productType: "4", platform: "2"}.
        ProductProtocols.RecommendProductReq req = new ProductProtocols.RecommendProductReq();
        req.ownerId = new Uint64(channelId);
        req.productSeq = productSeq;
        if (!isConfirm) {
            req.extend.put("confirm", "false");
        } else{
            req.extend.put("confirm", "true");
        }
        if (isAuction) {
            req.extend.put("productType", "4");
        }
        req.extend.put("platform", String.valueOf(platform));
        LogHelper.logVerbose("ProductCore", "recommendProductWithConfirm:" + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.RecommendProductRsp.class);
    }


    @Override
    public void confirmRecommendAuctionProduct(long channelId, String productSeq) {
        // Confirmed auction recommendation: productType "4" and confirm "true" are fixed. The
        // result comes back through onReceive as RecommendProductRsp.
        ProductProtocols.RecommendProductReq req = new ProductProtocols.RecommendProductReq();
        req.ownerId = new Uint64(channelId);
        req.productSeq = productSeq;
        req.extend.put("productType", "4");
        req.extend.put("confirm", "true");
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "confirmRecommendAuctionProduct:" + req);
    }

    @Override
    public void shelvesProduct(String productSeq, long sellerUid) {
        // Fire-and-forget wrapper; observers are notified by doOnSuccess in shelvesProductRx.
        shelvesProductRx(productSeq, sellerUid).subscribe();
    }

    @Override
    public Single<Pair<Boolean, String>> shelvesProductRx(String productSeq, long sellerUid) {
        // Same pattern as deleteProductRx, except that success is read from the reply's result
        // field, not code. Observers get onShelvesProduct with 0 or 1 before the caller receives
        // the pair.
        ProductProtocols.ShelvesProductReq req = new ProductProtocols.ShelvesProductReq();
        req.productSeq = productSeq;
        req.ownerId = new Uint64(sellerUid);
        LogHelper.logVerbose("ProductCore", "shelvesProduct:" + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.ShelvesProductRsp.class)
                .map(ProductCore::toShelvesProductPair )
                .doOnSuccess(ProductCore::notifyShelvesProduct );
    }

    private static Pair<Boolean, String> toShelvesProductPair(ProductProtocols.ShelvesProductRsp rsp) throws Exception {
        return new Pair(rsp.result.intValue() == 0, rsp.msg);
    }

    private static void notifyShelvesProduct(Pair pair) throws Exception {
        // (true, m) becomes 0 and (false, m) becomes 1 for observers.
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onShelvesProduct(!((boolean) pair.first) ? 1 : 0, (String) pair.second);
    }


    @Override
    public void soldoutProduct(String productSeq, long sellerUid, boolean isAuction) {
        // Fire-and-forget wrapper; observers hear of it through soldoutProductRx's doOnSuccess.
        soldoutProductRx(productSeq, sellerUid, isAuction).subscribe();
    }

    @Override
    public Single<Pair<Boolean, String>> soldoutProductRx(String productSeq, long sellerUid, boolean isAuction) {
        // The log tag reads "shelvesProduct" but the request is the sold-out one. Success uses
        // result == 0, and observers get onSoldoutProduct with 0 for success and 1 otherwise.
        ProductProtocols.SoldoutProductReq req = new ProductProtocols.SoldoutProductReq();
        req.productSeq = productSeq;
        req.ownerId = new Uint64(sellerUid);
        req.putProductType(isAuction);
        LogHelper.logVerbose("ProductCore", "shelvesProduct:" + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.SoldoutProductRsp.class)
                .map(ProductCore::toSoldoutProductPair )
                .doOnSuccess(ProductCore::notifySoldoutProduct );
    }

    private static Pair<Boolean, String> toSoldoutProductPair(ProductProtocols.SoldoutProductRsp rsp) throws Exception {
        return new Pair(rsp.result.intValue() == 0, rsp.msg);
    }

    private static void notifySoldoutProduct(Pair pair) throws Exception {
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSoldoutProduct(!((boolean) pair.first) ? 1 : 0, (String) pair.second);
    }

    @Override
    public void addShowcase(List<String> productSeq, long channelId, boolean isSold) {
        // Adds several products to the showcase in one request. isSold goes into productTypeFlag
        // as given. The result arrives as AddShowcaseRes and is forwarded to onAddShowcase.
        ProductProtocols.AddShowcaseReq req = new ProductProtocols.AddShowcaseReq();
        req.productSeqs = productSeq;
        req.ownerId = channelId;
        req.productTypeFlag = isSold;
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "addShowcase:" + req);
    }

    @Override
    public void queryProductShowcaseList(long sellerId, long subSid, long topSid, int pageNum, int pageSize) {
        // The reply is QueryProductShowcaseListRes. onReceive forwards it with the list, record,
        // paging flag, total and explained product.
        ProductProtocols.QueryProductShowcaseListReq req = new ProductProtocols.QueryProductShowcaseListReq();
        req.ownerId = new Uint64(sellerId);
        req.day = new Uint64(subSid);
        req.endTime = new Uint64(topSid);
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "queryProductShowcaseList:" + req);
    }

    @Override
    public Single<ProductProtocols.QueryProductShowcaseListRes> queryProductShowcaseListWithResult(long sellerId, long subSid, long topSid, int pageNum, int pageSize) {
        // Same request fields as queryProductShowcaseList, but the typed reply is returned to the
        // caller as a Single.
        ProductProtocols.QueryProductShowcaseListReq req = new ProductProtocols.QueryProductShowcaseListReq();
        req.ownerId = new Uint64(sellerId);
        req.day = new Uint64(subSid);
        req.endTime = new Uint64(topSid);
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        LogHelper.logVerbose("ProductCore", "queryProductShowcaseListWithResult:" + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.QueryProductShowcaseListRes.class);
    }

    @Override
    public void removeShowcase(List<String> productSeq, long channelId, boolean isAuction) {
        // Mirrors addShowcase, but marks auction products with productType "4" in extend instead
        // of a flag field.
        ProductProtocols.RemoveShowcaseReq req = new ProductProtocols.RemoveShowcaseReq();
        req.productSeqs = productSeq;
        req.ownerId = channelId;
        if (isAuction) {
            req.extend.put("productType", "4");
        }
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "removeShowcase:" + req);
    }

    @Override
    public Single<ProductProtocols.SaveAuctionProductRsp> quickSaveAuctionProduct(AuctionProductBean product) {
        // Saves an auction product and returns the typed reply. Nothing is broadcast to observers
        // from this method.
        ProductProtocols.SaveAuctionProductReq req = new ProductProtocols.SaveAuctionProductReq();
        req.auctionProductBean = product;
        LogHelper.logVerbose("ProductCore", "quickSaveAuctionProduct:" + req);

        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.SaveAuctionProductRsp.class);
    }

    @Override
    public void sendOrder(ProductInfo auctionProduct) {
        // Purely local: no request is sent; the product is only forwarded to onSendOrder
        // observers.
        LogHelper.logVerbose("ProductCore", "sendOrder:" + auctionProduct);
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSendOrder(auctionProduct);
    }

    @Override
    public void queryProductRecommend(long channelId) {
        // The channel id is sent in the uid field. The reply QueryProductRecommendRsp is forwarded
        // as onQueryRecommendRsp.
        ProductProtocols.QueryProductRecommendReq req = new ProductProtocols.QueryProductRecommendReq();
        req.uid = new Uint64(channelId);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "queryProductRecommend:" + req);
    }

    @Override
    public void queryProductDetail(String skuSeq) {
        // Passes a null extend to the two-argument overload.
        queryProductDetail(skuSeq, null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryProductDetail(final String skuSeq, final String extend) {
        // Loads the detail over HTTP rather than the protocol core, with an empty productSeq and
        // justDetail true. It converts the detail to ProductInfo and notifies with code 0 on the
        // main thread. Failures are only logged, so observers get no failure callback. The inner
        // Single also posts the raw ProductDetail on RxBus.
        LogHelper.logVerbose("ProductCore", "queryProductDetail skuSeq:"+skuSeq);
        queryProductDetail("", skuSeq, true)
                .map(ProductCore::toProductInfo )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProductCore::notifyQueryProductDetail, e -> {
                    logQueryDetailError(skuSeq, e);
                });
    }

    private static ProductInfo toProductInfo(ProductDetail detail) throws Exception {
        return new ProductInfo().fromProductDetail(detail);
    }

    private static void notifyQueryProductDetail(ProductInfo productInfo) throws Exception {
        // Success path only, so the code is always 0 and the message empty. The ProductInfo's own
        // extend map is passed as the fourth argument.
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryProductDetail(0, "", productInfo, productInfo.extend);
    }

    private static void logQueryDetailError(String skuSeq, Throwable e) throws Exception {
        // Error sink for the detail load: logs the sku seq with the throwable, and nothing is
        // forwarded to observers.
        LogHelper.logError("ProductCore", "queryProductDetail onError: " + skuSeq, e);
    }

    @Override
    public void sortProductShowcaseList(long sellerId, List<String> newSequence, boolean isAuction) {
        // Sends the complete new order of product seqs. The reply SortProductShowcaseListRes is
        // forwarded as onSortProductShowcaseList.
        ProductProtocols.SortProductShowcaseListReq req = new ProductProtocols.SortProductShowcaseListReq();
        req.ownerId = new Uint64(sellerId);
        req.productSeqs = newSequence;
        if (isAuction) {
            req.extend.put("productType", "4");
        }
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "sortProductShowcaseList:" + req);
    }

    @Override
    public Single<ProductProtocols.SortProductShowcaseListRes> sortProductShowcaseListReq(long sellerId, List<String> newSequence, boolean isAuction) {
        // Same request as sortProductShowcaseList, returned as a Single for callers that need the
        // typed reply.
        ProductProtocols.SortProductShowcaseListReq req = new ProductProtocols.SortProductShowcaseListReq();
        req.ownerId = new Uint64(sellerId);
        req.productSeqs = newSequence;
        if (isAuction) {
            req.extend.put("productType", "4");
        }
        LogHelper.logVerbose("ProductCore", "sortProductShowcaseList:" + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.SortProductShowcaseListRes.class);
    }

    @Override
    public void removeRecommendProduct(String productSeq, long channelId, boolean isAuction) {
        // The reply RemoveRecommendProductRes is forwarded as onRemoveRecommendProduct; auction
        // items carry productType "4".
        ProductProtocols.RemoveRecommendProductReq req = new ProductProtocols.RemoveRecommendProductReq();
        req.productSeq = productSeq;
        req.ownerId = new Uint64(channelId);
        if(isAuction) {
            req.extend.put("productType", "4");
        }
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "removeRecommendProduct:" + req);
    }

    @Override
    public void removeRecommendProduct(String productSeq, long channelId, boolean isAuction, int platform) {
        // Same as the three-argument form, plus the platform as a decimal string in extend.
        ProductProtocols.RemoveRecommendProductReq req = new ProductProtocols.RemoveRecommendProductReq();
        req.productSeq = productSeq;
        req.ownerId = new Uint64(channelId);
        if(isAuction) {
            req.extend.put("productType", "4");
        }
        req.extend.put("platform", String.valueOf(platform));
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "removeRecommendProduct:" + req);
    }

    @Observe(cls = IMobileLiveNotify.class)
    public void onMobileLiveNotify() {
        // Every mobile-live notification triggers a fresh default-certificate request, so the
        // cached certificate is reloaded.
        getDefaultCertificate();
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelChanged(ChannelDetail cd) {
        // Runs on every channel change. It refreshes the channel topic. It then completes a
        // pending product-detail jump when this is the requested top and sub channel and the user
        // is logged in. Last, it refreshes the default certificate for users with another role
        // whose related channel is this one.
        ShopCore.getInstance().queryChannelTopic();
        if (pendingLiveRoom != null && cd.topSid == pendingLiveRoom.channelTopSid && cd.subSid == pendingLiveRoom.channelSubSid
                && AuthCoreImpl.getInstance().isLogined()) {
            // The seqs are copied into locals because pendingLiveRoom is cleared right after the
            // timer is scheduled. By the time the timer callback runs, the field is already null.
            final String productSeq = pendingLiveRoom.productSeq;
            final String skuSeq = pendingLiveRoom.skuSeq;
            // Waits 2 seconds after entering the channel before pushing the product to chat
            // through pushChatMsg.
            Flowable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    pushChatMsgDelayed(productSeq, skuSeq, aLong);
                }
            });
            // Clearing the field makes the jump one-shot: returning to the same channel later does
            // not push the product again.
            pendingLiveRoom = null;
        }

        // The certificate refresh runs only when the user has another role and their related
        // channel sid equals this channel's top sid.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasOtherRole() && AssistantCore.getInstance().is2Seller().getIs2Seller().relateChannelSid == cd.topSid) {
            getDefaultCertificate();
        }

    }

    private void pushChatMsgDelayed(String productSeq, String skuSeq, Long b) throws Exception {
        // Timer target that forwards to pushChatMsg.
        pushChatMsg(productSeq, skuSeq);
    }


    @Observe(cls = IChannelClient.class)
    public void onChannelError(long topSid, long subSid, int error, String errorString) {
        // A failed join drops any pending jump, so a later successful join to that channel does
        // not push the product.
        pendingLiveRoom = null;
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelClosed(ChannelDetail cd) {
        // The pending jump is also dropped when the channel closes.
        pendingLiveRoom = null;
    }

    @Override
    public List<Category> getCategoryListCache() {
        // Returns the live cache list, not a copy. It is empty until the first category reply has
        // been parsed, and it changes in place on every refresh.
        return categoryCache;
    }

    @Override
    public void queryProductListByBuyer(long owner, int pageNum, int pageSize) {
        // Queries one page of the owner's products with day 0 and the current wall-clock time in
        // milliseconds as endTime.
        ProductProtocols.QueryProductListByDayReq req = new ProductProtocols.QueryProductListByDayReq();
        req.ownerId = new Uint64(owner);
        req.day = new Uint64(0);
        req.endTime = new Uint64(System.currentTimeMillis());
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "QueryProductListByBuyer:" + req);
    }

    @Override
    public void quickUpdateProduct(ProductInfo productInfo) {
        // Sends only the seqs, price, express fee and stock from productInfo; nothing else from it
        // goes out. The reply QuickUpdateProductRsp is forwarded as onQuickUpdateProduct.
        ProductProtocols.QuickUpdateProductReq req = new ProductProtocols.QuickUpdateProductReq();
        req.productSeq = productInfo.productSeq;
        req.skuSeq = productInfo.skuSeq;
        req.productPrice = new Uint64(productInfo.productPrice);
        req.expressFee = new Uint64(productInfo.expressFee);
        req.stock = new Uint64(productInfo.stock);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "updateProduct:" + req);
    }

    @Override
    public void selectedProduct(String productSeq) {
        // Success arrives as SelectedProductRes. A transport error is reported by onReceiveError
        // as code 1 with an empty message.
        ProductProtocols.SelectedProductReq req = new ProductProtocols.SelectedProductReq();
        req.productSeq = productSeq;
        LogHelper.logVerbose("ProductCore", "selectedProduct:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void removeSelectedProduct(String productSeq) {
        // Uses the same error mapping as selectedProduct, through onRemoveSelectedProduct.
        ProductProtocols.RemoveSelectedProductReq req = new ProductProtocols.RemoveSelectedProductReq();
        req.productSeq = productSeq;
        LogHelper.logVerbose("ProductCore", "removeSelectedProduct:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void pushChatMsg(String productSeq, String skuSeq) {
        // Also called from the channel-change timer. Transport errors surface as onPushChatMsg(1,
        // "").
        ProductProtocols.PushChatMsgReq req = new ProductProtocols.PushChatMsgReq();
        req.productSeq = productSeq;
        req.skuSeq = skuSeq;
        LogHelper.logVerbose("ProductCore", "pushChatMsg:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * A single slot: a second call to toLiveRoomFromProductDetail before the channel changes
     * replaces the first target.
     */
    private LiveRoomParams pendingLiveRoom;

    @Override
    public void toLiveRoomFromProductDetail(long channelTopSid, long channelSubSid, String productSeq, String skuSeq) {
        // Only records the target. The push happens in onChannelChanged once the matching channel
        // is entered, and an error or close event drops it.
        pendingLiveRoom = new LiveRoomParams(channelTopSid, channelSubSid, productSeq, skuSeq);
    }

    @Override
    public void queryProductCertificate() {
        // The reply QueryProductCertificateRes is forwarded as onQueryProductCertificate with its
        // list.
        ProductProtocols.QueryProductCertificateReq req = new ProductProtocols.QueryProductCertificateReq();
        LogHelper.logVerbose("ProductCore", "queryProductCertificate:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void productCertificateAdd(long certificateId) {
        // The reply ProductCertificateAddRes is forwarded as onProductCertificateAdd, together
        // with the certificate it carries.
        ProductProtocols.ProductCertificateAddReq req = new ProductProtocols.ProductCertificateAddReq();
        req.certificatePrice = new Uint64(certificateId);
        LogHelper.logVerbose("ProductCore", "productCertificateAdd:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void productCertificateDel(long certificateId) {
        // The reply ProductCertificateDelRes is forwarded as onProductCertificateDel.
        ProductProtocols.ProductCertificateDelReq req = new ProductProtocols.ProductCertificateDelReq();
        req.certificateId = new Uint64(certificateId);
        LogHelper.logVerbose("ProductCore", "productCertificateDel:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void getDefaultCertificate() {
        // Without a sellerUid key, a successful reply to this request can replace the cached
        // default certificate in onReceive.
        ProductProtocols.GetDefaultProductCertificateReq req = new ProductProtocols.GetDefaultProductCertificateReq();
        LogHelper.logVerbose("ProductCore", "getDefaultCertificate:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void getDefaultCertificate(long sellerUid) {
        ProductProtocols.GetDefaultProductCertificateReq req=new ProductProtocols.GetDefaultProductCertificateReq();
        // Tags the request with sellerUid in extend. onReceive skips caching any reply whose
        // extend map has that key, so this lookup leaves the cache alone.
        req.extend.put("sellerUid", ""+sellerUid);
        LogHelper.logVerbose("ProductCore", "getDefaultCertificate:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Nullable
    @Override
    public ProductCertificate getCacheDefaultCertificate() {
        // Marked nullable. It starts as an empty certificate and becomes null only if a successful
        // untagged reply carried a null certificate.
        return defaultCertificate;
    }

    @Override
    public void setDefaultCertificate(long certificateId) {
        // The reply makes onReceive send a new getDefaultCertificate request, which later
        // refreshes the cache.
        ProductProtocols.SetDefaultProductCertificateReq req = new ProductProtocols.SetDefaultProductCertificateReq();
        req.certificateId = new Uint64(certificateId);
        LogHelper.logVerbose("ProductCore", "setDefaultCertificate:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void reportProductCategory(String category) {
        // Reports a category name with the request; the call returns right after sending.
        ProductProtocols.ReportProductCategoryReq req = new ProductProtocols.ReportProductCategoryReq();
        req.categoryName = category;
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "reportProductCategory:" + req);
    }

    /************************* 商详页用户商品收藏 Start ************************/
    @Override
    public void requestIsCollectProduct(final String productSeq ){
        // Checks whether the product is in the user's favourites. When not logged in, it returns
        // without a request or any callback.
        if(!AuthCoreImpl.getInstance().isLogined()){
            return ;
        }
        // The request runs on the io scheduler and both consumers run on the main thread; the
        // order of observeOn and subscribeOn does not change that. Any network or parse failure
        // reports -1 with a fixed retry message, false and the seq.
        HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .checkHasCollect(AuthCoreImpl.getInternationalCookie(), productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody);
                    }

                    public void parseResponse(ResponseBody responseBody) throws Exception {
                        String responseString = responseBody.string().trim();
                        LogHelper.logVerbose("ProductCore", "requestIsCollectProduct response:" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        // A missing code defaults to -1 and a missing data flag to false. For
                        // example, {"code":0,"data":true} gives onQueryHasCollect(0, "", true,
                        // seq).
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");
                        boolean data = jsonObject.optBoolean("data", false);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onQueryHasCollect(code, message, data, productSeq);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {
                        LogHelper.logError("ProductCore", "requestIsCollectProduct", e);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onQueryHasCollect(-1, "网络问题，请稍后重试", false, productSeq);
                    }
        });
    }

    @Override
    public void collectProduct(final String productSeq){
        // Adds the product to favourites. Unlike requestIsCollectProduct, there is no login check
        // before the request.
        HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .collectProduct(AuthCoreImpl.getInternationalCookie(), productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {

                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody);
                    }

                    public void parseResponse(ResponseBody responseBody) throws Exception {
                        String responseString = responseBody.string().trim();
                        LogHelper.logVerbose("ProductCore", "collectProduct response:" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        // A body without a code is reported as -1, the same value used for network
                        // errors, so observers cannot tell the two apart by code.
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onCollectProductResult(code, message, productSeq);
                    }

                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {
                        LogHelper.logError("ProductCore", "collectProduct", e);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onCollectProductResult(-1, "网络问题，请稍后重试", productSeq);
                    }
                });
    }

    @Override
    public void removeCollectProductList( final List<String> productSeqs){
        // Removes several favourites in one call. The same list is handed back in both the success
        // and failure callbacks, so observers can match the outcome to the request.
        HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .removeCollectProduct(AuthCoreImpl.getInternationalCookie(), productSeqs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody);
                    }

                    public void parseResponse(ResponseBody responseBody) throws Exception {
                        String responseString = responseBody.string().trim();
                        LogHelper.logVerbose("ProductCore", "removeCollectProductList response:" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onRemoveCollectProductListResult(code, message, productSeqs);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {
                        LogHelper.logError("ProductCore", "removeCollectProductList", e);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onRemoveCollectProductListResult(-1, "网络问题，请稍后重试", productSeqs);
                    }

                });
    }


    @Override
    public void queryCollectProductList(final int pageNum, int pageSize) {
        // Pages the favourites list. When the body has a data object, its pageNum replaces the
        // requested one and its hasNextPage defaults to false. Without data, the requested page,
        // an empty list and no next page are reported.
        HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .getCollectProductList(AuthCoreImpl.getInternationalCookie(), pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody);
                    }

                    public void parseResponse(ResponseBody responseBody) throws Exception {
                        String responseString = responseBody.string().trim();
                        JSONObject jsonObject = new JSONObject(responseString);
                        LogHelper.logVerbose("ProductCore", "queryCollectProductList response:" + responseString);
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");
                        List<SelectProductInfo> productList = new ArrayList<>();
                        boolean hasNetPage = false;
                        int curApgNum = pageNum;
                        if(jsonObject.optJSONObject("data") != null){
                            hasNetPage = jsonObject.optJSONObject("data").optBoolean("hasNextPage", false);
                            // A data object without pageNum reports page -1, not the requested
                            // page. For example, requesting page 3 and getting
                            // {"data":{"hasNextPage":true}} reports page -1 with hasNext true and
                            // an empty list.
                            curApgNum = jsonObject.optJSONObject("data").optInt("pageNum", -1);
                            if(jsonObject.optJSONObject("data").optJSONArray("productList") != null){
                                // Gson needs a TypeToken here because the element type of a
                                // generic list is erased at run time.
                                productList = new Gson().fromJson(jsonObject.optJSONObject("data").optJSONArray("productList").toString(),
                                        new TypeToken<ArrayList<SelectProductInfo>>(){}.getType());
                            }
                        }

                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onGetCollectProductList(code, message ,productList, curApgNum, hasNetPage);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {
                        LogHelper.logError("ProductCore", "queryCollectProductList", e);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onGetCollectProductList(-1, "网络问题，请稍后重试", new ArrayList<>(), pageNum, false);
                    }

                });

    }
    /************************* 商详页用户商品收藏 End ************************/


    /************************* 商详页用户商品再销 Start ************************/

    @Override
    public void reSaleProduct(final String productSeq){
        // Marks a product for resale. The outcome goes to onReSaleProductResult: the server code,
        // or -1 for a missing code or any failure.
        HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .reSellProduct(AuthCoreImpl.getInternationalCookie(), productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody);
                    }

                    public void parseResponse(ResponseBody responseBody) throws Exception {
                        String responseString = responseBody.string().trim();
                        LogHelper.logVerbose("ProductCore", "reSaleProduct response:" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onReSaleProductResult(code, message, productSeq);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {
                        LogHelper.logError("ProductCore", "reSaleProduct", e);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onReSaleProductResult(-1, "网络问题，请稍后重试", productSeq);
                    }
                });
    }

    @Override
    public void removeReSaleProductList(final List<String> productSeqs) {
        // Removes resale entries in bulk. Unlike the favourites removal, the callback does not
        // echo the seqs back.
        HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .removeReSellProduct(AuthCoreImpl.getInternationalCookie(), productSeqs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody);
                    }

                    public void parseResponse(ResponseBody responseBody) throws Exception {
                        String responseString = responseBody.string().trim();
                        LogHelper.logVerbose("ProductCore", "removeReSaleProductList response:" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onRemoveReSaleProductListResult(code, message);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {
                        LogHelper.logError("ProductCore", "removeReSaleProductList", e);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onRemoveReSaleProductListResult(-1, "网络问题，请稍后重试");
                    }

                });
    }


    @Override
    public void queryReSaleProductList(final int pageNum, int pageSize) {
        // Paging works exactly as in queryCollectProductList: data.pageNum overrides the requested
        // page, -1 if absent, and failures report the requested page with an empty list.
        HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .getReSellProductList(AuthCoreImpl.getInternationalCookie(), pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody);
                    }

                    public void parseResponse(ResponseBody responseBody) throws Exception {
                        String responseString = responseBody.string().trim();
                        JSONObject jsonObject = new JSONObject(responseString);
                        LogHelper.logVerbose("ProductCore", "queryReSaleProductList response:" + responseString);
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");
                        List<SelectProductInfo> productList = new ArrayList<>();
                        boolean hasNetPage = false;
                        int curApgNum = pageNum;
                        if(jsonObject.optJSONObject("data") != null){
                            hasNetPage = jsonObject.optJSONObject("data").optBoolean("hasNextPage", false);
                            curApgNum = jsonObject.optJSONObject("data").optInt("pageNum", -1);
                            if(jsonObject.optJSONObject("data").optJSONArray("productList") != null){
                                productList = new Gson().fromJson(jsonObject.optJSONObject("data").optJSONArray("productList").toString(),
                                        new TypeToken<ArrayList<SelectProductInfo>>(){}.getType());
                            }
                        }

                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onGetReSaleProductList(code, message ,productList, curApgNum, hasNetPage);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {
                        LogHelper.logError("ProductCore", "queryReSaleProductList", e);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onGetReSaleProductList(-1, "网络问题，请稍后重试", new ArrayList<>(), pageNum, false);
                    }

                });

    }

    @Override
    public void queryReSaleAndCollectCount(){
        // Fetches both counters in one call. Missing fields or a missing data object leave each
        // count at 0. The callback takes the collect count before the resale count.
        HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .getReSellAndCollectProductCount(AuthCoreImpl.getInternationalCookie())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    public void accept(ResponseBody responseBody) throws Exception {
                        parseResponse(responseBody);
                    }

                    public void parseResponse(ResponseBody responseBody) throws Exception {
                        String responseString = responseBody.string().trim();
                        LogHelper.logVerbose("ProductCore", "reSaleProduct response:" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        int code = jsonObject.optInt("code", -1);
                        String message = jsonObject.optString("message", "");
                        long reSaleCount = 0;
                        long collectCount = 0;
                        if(jsonObject.optJSONObject("data") != null){
                            // optLong without a fallback returns 0 for a missing key, so
                            // {"data":{"collectCount":4}} reports 4 collected and 0 resold.
                            reSaleCount = jsonObject.optJSONObject("data").optLong("resaleCount");
                            collectCount = jsonObject.optJSONObject("data").optLong("collectCount");
                        }

                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onGetReSaleAndCollectCountResult(code, message, collectCount, reSaleCount);
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    public void onError(Throwable e) throws Exception {
                        LogHelper.logError("ProductCore", "reSaleProduct", e);
                        NotificationCenter.INSTANCE.getObserver(IProductNotify.class)
                                .onGetReSaleAndCollectCountResult(-1, "网络问题，请稍后重试", 0, 0);
                    }

                });
    }


    /************************* 商详页用户商品再销 End ************************/

    @Override
    public Observable<ProductSlideInfo> queryProductSlide(int pageId, int moduleId, String skuSeq, int pageSize) {
        LogHelper.logVerbose("ProductCore", "queryProductSlide() called with: pageId = [" + pageId + "], moduleId = [" + moduleId + "], skuSeq = [" + skuSeq + "], pageSize = [" + pageSize + "]");
        // Uses the data service base URL and the international token. There is no observeOn, so
        // the result arrives on an io thread unless the caller switches threads.
        return HttpManager.getInstance().createService(UriProvider.dataUrl, IProductHttpApi.class)
                .getProductSlide(pageId, moduleId, skuSeq, pageSize, InternationalAuthCore.getInstance().getToken())
                .map((Function<ResponseBody, ProductSlideInfo>) ProductCore::parseProductSlide )
                .subscribeOn(Schedulers.io());
    }

    private static ProductSlideInfo parseProductSlide(ResponseBody resp) throws Exception {
        String respStr = resp.string();
        LogHelper.logVerbose("ProductCore", "queryProductSlide onResponse " + respStr);
        JSONObject jsonObject = new JSONObject(respStr);
        // optInt returns 0 when code is missing, so such a body counts as success and its data is
        // parsed. Any non-zero code becomes an IllegalStateException carrying both values, for
        // example "code:5, msg:busy".
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("message");
        if (code != 0) {
            throw new IllegalStateException("code:" + code + ", msg:" + msg);
        }
        return JsonParser.fromJson(jsonObject.optString("data"), ProductSlideInfo.class);

    }

    @Override
    public void createAuctionProduct(AuctionProductInfo productInfo) {
        // Delegates with no distribution proportion (-1) and, through the next overload, no
        // valuation service.
        createAuctionProduct(productInfo, -1);
    }

    @Override
    public void createAuctionProduct(AuctionProductInfo productInfo, long distributionProportion) {
        createAuctionProduct(productInfo, distributionProportion, false);
    }

    @Override
    public void createAuctionProduct(AuctionProductInfo productInfo, long distributionProportion,boolean hasValuation) {
        // Writes into the caller's productInfo.extend: DISTRIBUTION_PROPORTION unless it is -1,
        // and HAS_VALUATION_SERVER always. The reply CreateAndShelfAuctionProductRes is forwarded
        // as onCreateAuctionProduct.
        ProductProtocols.CreateAndShelfAuctionProductReq req = new ProductProtocols.CreateAndShelfAuctionProductReq();
        req.auctionProductInfo = productInfo;
        if (distributionProportion != -1) {
            req.auctionProductInfo.extend.put("DISTRIBUTION_PROPORTION", String.valueOf(distributionProportion));
        }
        req.auctionProductInfo.extend.put("HAS_VALUATION_SERVER",hasValuation? "1":"0");
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "createAuctionProduct req:" + req);
    }

    @Override
    public void queryHotAuctionProduct(long channelId) {
        // Uses a signed Int64 owner id, unlike the Uint64 used by the other requests. The reply
        // posts the hot auction info on RxBus only when its result is 0.
        ProductProtocols.BuyerInLiveHotAuctionProductReq req = new ProductProtocols.BuyerInLiveHotAuctionProductReq();
        req.ownerId = new Int64(channelId);
        LogHelper.logVerbose("ProductCore", "queryHotAuctionProduct: " + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * 上下架商品(商品在线状态)
     * @param productSeqList
     * @param upShelve
     * @return
     */
    @Override
    public Observable<Boolean> requestUpDownShelvesProduct(final List<String> productSeqList, boolean upShelve) {
        // Copies the seqs into a JSONArray in list order; a null list throws here, before any
        // request is built.
        JSONArray array = new JSONArray();
        for (int i = 0; i < productSeqList.size(); i++) {
            array.put(productSeqList.get(i));
        }

        // The body carries token, productSeqs and upShelve. If building the JSON throws, the error
        // is logged and the caller gets an error Observable of IllegalStateException, with no
        // request sent.
        try {
            JSONObject json = new JSONObject();
            json.put("token", InternationalAuthCore.getInstance().getToken());
            json.put("productSeqs", array);
            json.put("upShelve", upShelve);
            LogHelper.logVerbose("ProductCore", "requestUpDownShelvesProduct: productSeqList=" + productSeqList + ", upShelve = " + upShelve);
            return HttpManager.getInstance()
                    .createService(NormalGetApi.class)
                    .post(ApiUrls.shelveBatchUrl, RequestBodies.jsonBody(json.toString()))
                    .map((Function<ResponseBody, Boolean>) ProductCore::parseUpDownShelves )
                    .subscribeOn(Schedulers.io());
        } catch (JSONException e) {
            LogHelper.logError("ProductCore", "requestUpDownShelvesProduct error=", e);
        }
        return Observable.error(new IllegalStateException());
    }

    private static Boolean parseUpDownShelves(ResponseBody resp) throws Exception {
        String s = resp.string();
        LogHelper.logVerbose("ProductCore", "requestUpDownShelvesProduct onResponse: " + s);
        JSONObject resultJson = new JSONObject(s);
        // code defaults to -1, so a body without code maps to false; only code 0 gives true. A
        // non-zero code is a normal false value, not a stream error.
        int code = resultJson.optInt("code", -1);
        return code == 0;
    }

    /**
     * 批量删除商品
     * @param productSeqList
     * @return
     */
    @Override
    public Observable<Boolean> requestBatchDeleteProduct(final List<String> productSeqList) {
        // Same body shape as the shelve call, without upShelve; the reply is parsed the same way
        // by parseBatchDelete.
        JSONArray array = new JSONArray();
        for (int i = 0; i < productSeqList.size(); i++) {
            array.put(productSeqList.get(i));
        }

        try {
            JSONObject json = new JSONObject();
            json.put("token", InternationalAuthCore.getInstance().getToken());
            json.put("productSeqs", array);
            LogHelper.logVerbose("ProductCore", "requestBatchDeleteProduct: productSeqList=" + productSeqList);
            return HttpManager.getInstance()
                    .createService(NormalGetApi.class)
                    .post(ApiUrls.deleteProductBatchUrl, RequestBodies.jsonBody(json.toString()))
                    .map((Function<ResponseBody, Boolean>) ProductCore::parseBatchDelete )
                    .subscribeOn(Schedulers.io());
        } catch (JSONException e) {
            LogHelper.logError("ProductCore", "requestBatchDeleteProduct error=", e);
        }
        return Observable.error(new IllegalStateException());
    }

    private static Boolean parseBatchDelete(ResponseBody resp) throws Exception {
        String s = resp.string();
        LogHelper.logVerbose("ProductCore", "requestBatchDeleteProduct onResponse: " + s);
        JSONObject resultJson = new JSONObject(s);
        int code = resultJson.optInt("code", -1);
        return code == 0;
    }

    /**
     * 直播榜 买家点击竞拍按钮
     */
    @Override
    public Observable<AuctionBiddingResult> requestLiveAuctionBidding(long channelId, String productSeq, long bidPrice, boolean isConfirm) {
        try {
            // The live-list bid body carries productSeq, the channel as ownerId, the current user
            // as buyerId, the price, whether it came from the confirmation box, and the token. The
            // parsed result is posted on RxBus in doOnNext, on the io thread, before the
            // subscriber gets it.
            JSONObject json = new JSONObject();
            json.put("productSeq", productSeq);
            json.put("ownerId", channelId);
            json.put("buyerId", AuthCoreImpl.getInstance().getUserId());
            json.put("biddingPrice", bidPrice);
            json.put("fromConfirmBox", isConfirm);
            json.put("token", InternationalAuthCore.getInstance().getToken());

            LogHelper.logVerbose("ProductCore", "requestLiveAuctionBidding: " + channelId + ", " + productSeq + ", " + bidPrice + ", " + isConfirm);
            return HttpManager.getInstance()
                    .createService(NormalGetApi.class)
                    .post(ApiUrls.buyerLiveBiddingUrl, RequestBodies.jsonBody(json.toString()))
                    .map((Function<ResponseBody, AuctionBiddingResult>) o -> parseLiveBidding(productSeq, o) )
                    .doOnNext(ProductCore::notifyLiveBidding )
                    .subscribeOn(Schedulers.io());
        } catch (JSONException e) {
            LogHelper.logError("ProductCore", "requestLiveAuctionBidding error!", e);
        }
        return Observable.error(new IllegalStateException());
    }

    private static AuctionBiddingResult parseLiveBidding(String productSeq, ResponseBody responseBody) throws Exception {
        String string = responseBody.string();
        LogHelper.logVerbose("ProductCore", "requestLiveAuctionBidding onResponse: " + string);
        JSONObject jsonObject = new JSONObject(string);
        AuctionBiddingResult result = new AuctionBiddingResult();
        // A missing code parses as 0. The result is marked as a live bid so RxBus listeners can
        // tell it from the async bid result, which shares the same type.
        result.setLiveBidding(true);
        result.setProductSeq(productSeq);
        result.setCode(jsonObject.optInt("code"));
        result.setMessage(jsonObject.optString("message"));
        return result;
    }

    private static void notifyLiveBidding(AuctionBiddingResult result) throws Exception {
        RxBus.getDefault().post(result);
    }


    /**
     * 买家站（非直播榜）竞拍
     */
    @Override
    public Observable<AuctionBiddingResult> requestAsyncAuctionBidding(long sellerId, String productSeq, long bidPrice, boolean isConfirm) {
        try {
            // The body is identical to requestLiveAuctionBidding but uses the seller as ownerId
            // and a different endpoint. The posted result has liveBidding false.
            JSONObject json = new JSONObject();
            json.put("productSeq", productSeq);
            json.put("ownerId", sellerId);
            json.put("buyerId", AuthCoreImpl.getInstance().getUserId());
            json.put("biddingPrice", bidPrice);
            json.put("fromConfirmBox", isConfirm);
            json.put("token", InternationalAuthCore.getInstance().getToken());

            LogHelper.logVerbose("ProductCore", "requestAsyncAuctionBidding: " + sellerId + ", " + productSeq + ", " + bidPrice + ", " + isConfirm);
            return HttpManager.getInstance()
                    .createService(NormalGetApi.class)
                    .post(ApiUrls.buyerAsyncBiddingUrl, RequestBodies.jsonBody(json.toString()))
                    .map((Function<ResponseBody, AuctionBiddingResult>) o -> parseAsyncBidding(productSeq, o) )
                    .doOnNext(ProductCore::notifyAsyncBidding )
                    .subscribeOn(Schedulers.io());
        } catch (JSONException e) {
            LogHelper.logError("ProductCore", "requestLiveAuctionBidding error!", e);
        }
        return Observable.error(new IllegalStateException());
    }

    private static AuctionBiddingResult parseAsyncBidding(String productSeq, ResponseBody responseBody) throws Exception {
        String string = responseBody.string();
        LogHelper.logVerbose("ProductCore", "requestAsyncAuctionBidding onResponse: " + string);
        JSONObject jsonObject = new JSONObject(string);
        AuctionBiddingResult result = new AuctionBiddingResult();
        result.setLiveBidding(false);
        result.setProductSeq(productSeq);
        result.setCode(jsonObject.optInt("code"));
        result.setMessage(jsonObject.optString("message"));
        return result;
    }

    private static void notifyAsyncBidding(AuctionBiddingResult result) throws Exception {
        RxBus.getDefault().post(result);
    }

    /**
     * 请求竞拍支付保证金信息
     * @param productSeq
     * @return
     */
    @Override
    public Observable<AuctionDepositPayInfo> queryAuctionDepositPayInfo(String productSeq) {
        // Uses the fund service base URL. The typed body is unwrapped to its data only when
        // success() holds; otherwise the stream fails with the whole response in the message.
        return HttpManager.getInstance()
                .createService(UriProvider.fundUrl, IProductHttpApi.class)
                .queryAuctionDepositPayInfo(productSeq, InternationalAuthCore.getInstance().getToken())
                .map((Function<BaseHttpRespBody<AuctionDepositPayInfo>, AuctionDepositPayInfo>) ProductCore::parseAuctionDeposit )
                .subscribeOn(Schedulers.io());
    }

    private static AuctionDepositPayInfo parseAuctionDeposit(BaseHttpRespBody<AuctionDepositPayInfo> response) throws Exception {
        LogHelper.logVerbose("ProductCore", "queryAuctionDepositPayInfo onResponse: " + response);
        if (!response.success()) {
            throw new IllegalStateException("queryAuctionDepositPayInfo not success, " + response);
        }
        return response.getData();
    }


    /**
     * 检测直播拍卖是否结束
     * @param productSeq
     * @return
     */
    @Override
    public Observable<HotAuctionProductInfo> checkLiveAuctionFinish(String productSeq) {
        // GET with productSeq and token. Failures carry the server message, or "code:N" when the
        // message is empty.
        Map<String, String> params = new HashMap<>();
        params.put("productSeq", productSeq);
        String token = InternationalAuthCore.getInstance().getToken();
        params.put("token", token);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.checkLiveAuctionFinishUrl, params)
                .map((Function<ResponseBody, HotAuctionProductInfo>) ProductCore::parseLiveAuctionFinish )
                .subscribeOn(Schedulers.io());
    }

    private static HotAuctionProductInfo parseLiveAuctionFinish(ResponseBody resp) throws Exception {
        String s = resp.string();
        LogHelper.logVerbose("ProductCore", "checkLiveAuctionFinish onResponse: " + s);
        JSONObject jsonObject = new JSONObject(s);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("message");
        if (code != 0) {
            // For example, {"code":7,"message":""} fails with "code:7", while
            // {"code":7,"message":"ended"} fails with "ended".
            throw new IllegalStateException(TextUtils.isEmpty(msg)?"code:"+code:msg);
        }
        return JsonParser.fromJson(jsonObject.optString("data"), HotAuctionProductInfo.class);
    }

    /**
     * 拍卖精选 已上架商品
     * @param ownerId
     * @param subSid
     * @param topSid
     * @param pageNum
     * @param pageSize
     */
    @Override
    public Single<ProductProtocols.QueryAuctionShowcaseListRes> queryAuctionShowcaseList(long ownerId, long subSid, long topSid, int pageNum, int pageSize) {
        // Returns the typed protocol reply. Failures are logged as warnings and still passed on to
        // the subscriber.
        ProductProtocols.QueryAuctionShowcaseListReq req = new ProductProtocols.QueryAuctionShowcaseListReq();
        req.ownerId = new Uint64(ownerId);
        req.startTime = new Uint64(subSid);
        req.endTime = new Uint64(topSid);
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        LogHelper.logVerbose("ProductCore", "queryAuctionShowcaseList: " + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.QueryAuctionShowcaseListRes.class)
                .doOnError(ProductCore::logAuctionShowcaseError );
    }

    private static void logAuctionShowcaseError(Throwable throwable) throws Exception {
        LogHelper.logWarn("ProductCore", "queryAuctionShowcaseList:" + throwable);
    }

    /**
     * 拍卖精选未上架商品
     * @param ownerId
     * @param subSid
     * @param topSid
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Override
    public Single<ProductProtocols.QueryAuctionProductNotShowcaseListRes> queryAuctionProductNotShowcaseList(long ownerId, long subSid, long topSid, int pageNum, int pageSize) {
        // Same request shape as queryAuctionShowcaseList for the not-yet-shown auction list;
        // failures are logged and passed on.
        ProductProtocols.QueryAuctionProductNotShowcaseListReq req = new ProductProtocols.QueryAuctionProductNotShowcaseListReq();
        req.ownerId = new Uint64(ownerId);
        req.startTime = new Uint64(subSid);
        req.endTime = new Uint64(topSid);
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        LogHelper.logVerbose("ProductCore", "queryAuctionProductNotShowcaseList: " + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.QueryAuctionProductNotShowcaseListRes.class)
                .doOnError(ProductCore::logAuctionNotShowcaseError );
    }

    private static void logAuctionNotShowcaseError(Throwable throwable) throws Exception {
        LogHelper.logWarn("ProductCore", "queryAuctionProductNotShowcaseList:" + throwable);
    }


    /**
     * 查询商品详情
     */
    @Override
    public Single<ProductDetail> queryProductDetail(String productSeq, String skuSeq, boolean justDetail) {
        // Defaults enableWebp to false.
        return queryProductDetail(productSeq, skuSeq, justDetail, false);
    }

    @Override
    public Single<ProductDetail> queryProductDetail(String productSeq, String skuSeq, boolean justDetail, boolean enableWebp) {
        // Sends "webp" when enableWebp is true and an empty string otherwise. Only the first
        // emission is used. On success the parsed detail is posted on RxBus before the hop to the
        // main thread, then delivered to the subscriber on the main thread.
        LogHelper.logVerbose("ProductCore", "queryProductDetail() called with: productSeq = [" + productSeq + "], skuSeq = [" + skuSeq + "], isJustDetail = [" + justDetail + "]");
        return HttpManager.getInstance().createService(UriProvider.productUrl, IProductHttpApi.class)
                .getProductDetail(productSeq, skuSeq, justDetail, (enableWebp ? "webp" : ""))
                .singleOrError()
                .map(ProductCore::parseProductDetail )
                .doOnSuccess(ProductCore::notifyProductDetail )
                .doOnError(ProductCore::logProductDetailError )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ProductDetail parseProductDetail(ResponseBody response) throws Exception {
        String body = response.string();
        LogHelper.logVerbose("ProductCore", "queryProductDetail onResponse: " + body);
        final JSONObject data = new JSONObject(body);
        int code = data.optInt("code");
        String msg = data.optString("message");
        // Only code 0 is parsed; any other code throws QueryProductException with the server code
        // and message. getString("data") throws when data is missing, even with code 0.
        if (code == 0) {
            ProductDetail detail = JsonParser.fromJson(data.getString("data"), ProductDetail.class);
            // The auction sub-object gets the parent's owner id and seqs copied in. An
            // auctionPrice of 0 falls back to the product price: price 1500 with auctionPrice 0
            // gives auctionPrice 1500.
            if (detail.auctionInfo != null) {
                detail.auctionInfo.ownerId = detail.ownerId;
                detail.auctionInfo.productSeq = detail.productSeq;
                detail.auctionInfo.skuSeq = detail.skuSeq;
                if (detail.auctionInfo.auctionPrice == 0) {
                    detail.auctionInfo.auctionPrice = detail.price;
                }
            }
            return detail;
        }
        throw new QueryProductException(code, msg);
    }

    private static void notifyProductDetail(ProductDetail o) throws Exception {
        RxBus.getDefault().post(o);
    }

    private static void logProductDetailError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "queryProductDetail error!", throwable);
    }


    /**
     * 开始拍卖-在售
     */
    @Override
    public Single<ProductProtocols.AuctionProductStartRes> auctionProductStartOnSell(String productSeq, long channelId) {
        // Starts the auction for a product on sale and returns the typed reply to the caller; no
        // observer is notified here.
        ProductProtocols.AuctionProductStartReq req = new ProductProtocols.AuctionProductStartReq();
        req.productSeq = productSeq;
        req.ownerId = new Uint64(channelId);
        LogHelper.logVerbose("ProductCore", "auctionProductStartOnSell: " + req);
        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.AuctionProductStartRes.class);
    }


    /**
     * 更新商品-拍卖
     */
    @Override
    public void updateAuctionProduct(final AuctionProductInfo productInfo) {
        // The public entry point sends no distribution proportion and no valuation service.
        updateAuctionProductInner(productInfo, -1, false);
    }

    public void updateAuctionProductInner(final AuctionProductInfo productInfo, long distributionProportion,boolean hasValuationServer) {
        // Writes DISTRIBUTION_PROPORTION unless it is -1, and HAS_VALUATION_SERVER always, into
        // the caller's auction info. onReceive posts the UpdateAuctionProductRes reply whole on
        // RxBus.
        ProductProtocols.UpdateAuctionProductReq req = new ProductProtocols.UpdateAuctionProductReq();
        req.auctionProductInfo = productInfo;
        if (distributionProportion != -1) {
            req.auctionProductInfo.extend.put("DISTRIBUTION_PROPORTION", String.valueOf(distributionProportion));
        }
        req.auctionProductInfo.extend.put("HAS_VALUATION_SERVER",hasValuationServer? "1":"0");
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("ProductCore", "updateAuctionProduct: " + req);
    }

    /**
     * 查询更多商品
     * @param ownerId
     * @param type
     * @param stepDirection
     * @return
     */
    @Override
    public Single<Pair<Boolean, List<ProductMoreInfo>>>
    queryMoreProductList(long ownerId, int type, int stepDirection) {
        // Success is read with getBoolean, so a body without the success field fails the stream.
        // On success, data.hasNext and data.list are required; on failure, msg becomes the
        // IllegalArgumentException message. The result arrives on the main thread.
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryMoreProductList(ownerId, type, stepDirection)
                .singleOrError()
                .map(new Function<ResponseBody, Pair<Boolean, List<ProductMoreInfo>>>() {
                    @Override
                    public Pair<Boolean, List<ProductMoreInfo>> apply(ResponseBody response) throws Exception {
                        JSONObject result = new JSONObject(response.string());
                        if (result.getBoolean("success")) {
                            boolean hasNext = result.getJSONObject("data").getBoolean("hasNext");
                            List<ProductMoreInfo> list = JsonParser.fromJsonList(result.getJSONObject("data").getString("list"), ProductMoreInfo.class);
                            return new Pair<>(hasNext, list);
                        } else {
                            throw new IllegalArgumentException(result.getString("msg"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询出价记录
     * @param productId
     * @param timeSlice
     * @param stepDirection
     * @return
     */
    @Override
    public Single<ProductDetail.BiddingRecords>
    getProductBiddingInfoList(String productId, int timeSlice, int stepDirection) {
        // Same success and msg contract as queryMoreProductList, but data is parsed whole into
        // BiddingRecords.
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .getProductBiddingInfoList(productId, timeSlice, stepDirection)
                .singleOrError()
                .map(new Function<ResponseBody, ProductDetail.BiddingRecords>() {
                    @Override
                    public ProductDetail.BiddingRecords apply(ResponseBody response) throws Exception {
                        JSONObject result = new JSONObject(response.string());
                        if (result.getBoolean("success")) {
                            ProductDetail.BiddingRecords info = JsonParser.fromJson(result.getString("data"), ProductDetail.BiddingRecords.class);
                            return info;
                        } else {
                            throw new IllegalArgumentException(result.getString("msg"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询爆款卖家竞拍信息
     * @param ownerId
     * @param type
     * @param stepDirection
     * @return
     */
    @Override
    public Single<Pair<Boolean, List<ProductMoreInfo>>>
    queryShopAuction(long ownerId, int type, int stepDirection) {
        // Same parsing as queryMoreProductList, against the shop auction endpoint.
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .getShopAuctionList(ownerId, type, stepDirection)
                .singleOrError()
                .map(new Function<ResponseBody, Pair<Boolean, List<ProductMoreInfo>>>() {
                    @Override
                    public Pair<Boolean, List<ProductMoreInfo>> apply(ResponseBody response) throws Exception {
                        JSONObject result = new JSONObject(response.string());
                        if (result.getBoolean("success")) {
                            boolean hasNext = result.getJSONObject("data").getBoolean("hasNext");
                            List<ProductMoreInfo> list = JsonParser.fromJsonList(result.getJSONObject("data").getString("list"), ProductMoreInfo.class);
                            return new Pair<>(hasNext, list);
                        } else {
                            throw new IllegalArgumentException(result.getString("msg"));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查询订单状态
     * @param orderSeq
     * @return
     */
    @Override
    public Observable<Integer> queryOrderStatus(String orderSeq) {
        LogHelper.logVerbose("ProductCore", "queryOrderStatus: " + orderSeq);

        // GET with orderSeq and token. A false or missing success flag fails the stream with the
        // full response text as the message. Otherwise data.orderStatus is returned, or 0 if
        // absent.
        Map<String, String> params = new HashMap<>();
        params.put("orderSeq", orderSeq);
        params.put("token", InternationalAuthCore.getInstance().getToken());
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.orderFontDetailListUrl, params)
                .map((Function<ResponseBody, Integer>) ProductCore::parseOrderStatus )
                .subscribeOn(Schedulers.io());
    }

    private static Integer parseOrderStatus(ResponseBody resp) throws Exception {
        String s = resp.string();
        LogHelper.logVerbose("ProductCore", "queryOrderStatus onResponse: " + s);
        JSONObject jsonObject = new JSONObject(s);
        boolean succ = jsonObject.optBoolean("success", false);
        if (!succ) {
            throw new IllegalStateException(s);
        }

        return jsonObject.optJSONObject("data").optInt("orderStatus", 0);
    }


    /**
     * 发布砍价商品
     * @param createCutProductInfo
     * @return
     */
    @Override
    public Single<ResponseBody> createCutProduct(CreateCutProductInfo createCutProductInfo) {
        // Serialises the whole bean with Gson as the JSON body. The raw response is returned
        // unparsed, from the first emission only.
        IProductHttpApi productHttpApi = HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class);
        return productHttpApi.createCutProduct(RequestBodies.jsonBody(new Gson().toJson(createCutProductInfo)))
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }

    @Override
    public Single<Pair<Boolean, List<ReverseAuctionListInfo>>> queryReverseAuctionList(int pageNum, int pageSize) {
        IProductHttpApi productHttpApi = HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class);

        // Uses the international cookie as the credential. Pages of cut-price products map to
        // (hasNext, list), with msg as the error on failure.
        return productHttpApi.cutProductList(AuthCoreImpl.getInternationalCookie(), pageNum, pageSize)
                .map((Function<ResponseBody, Pair<Boolean, List<ReverseAuctionListInfo>>>) ProductCore::parseCutPriceList )
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }


    private static Pair<Boolean, List<ReverseAuctionListInfo>> parseCutPriceList(ResponseBody response) throws Exception {
        JSONObject result = new JSONObject(response.string());
        if (result.getBoolean("success")) {
            boolean hasNext = result.getJSONObject("data").getBoolean("hasNext");
            List<ReverseAuctionListInfo> list = JsonParser.fromJsonList(result.getJSONObject("data").getString("list"), ReverseAuctionListInfo.class);
            return new Pair<>(hasNext, list);
        } else {
            throw new IllegalArgumentException(result.getString("msg"));
        }
    }

    /**
     * 砍价榜查询
     *
     * 进入直播间获取砍价榜商品列表
     * @param isAuction
     * @param sellerUid
     */
    @Override
    public void getInLiveCutPriceProduct(boolean isAuction, long sellerUid) {
        ProductProtocols.GetInLiveCutPriceProductReq req = new ProductProtocols.GetInLiveCutPriceProductReq();
        req.ownerId = new Uint64(sellerUid);
        // reqType is 2 for auction products and 1 otherwise. The request is sent with a backoff
        // retry policy. The reply GetInLiveCutPriceProductRes reaches onGetIntLiveCutPriceProduct
        // with success reduced to result == 0.
        req.reqType = new Uint32(isAuction ? 2 : 1);

        LogHelper.logVerbose("ProductCore", "getInLiveCutPriceProduct req:" + req);
        EntCoreManager.getMainEntCore().send(req, new BackoffRetryPolicy());
    }

    /**
     * 下架砍价商品
     * @param productSeq
     * @return
     */
    @Override
    public Single<Pair<Boolean, String>> removeCutProduct(String productSeq) {
        LogHelper.logVerbose("ProductCore", "removeCutProduct: " + productSeq);

        // Returns (success, message) without turning false into a stream error. Missing fields
        // make getBoolean or getString throw a JSONException instead.
        Map<String, String> params = new HashMap<>();
        params.put("productSeq", productSeq);
        params.put("token", InternationalAuthCore.getInstance().getToken());
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.removeCutProductUrl, params)
                .map((Function<ResponseBody, Pair<Boolean, String>>) o -> parseRemoveCutProduct(o) )
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    private static Pair<Boolean, String> parseRemoveCutProduct(ResponseBody body) throws Exception {
        JSONObject jsonObject = new JSONObject(body.string());
        return new Pair<>(jsonObject.getBoolean("success"), jsonObject.getString("message"));
    }

    /**
     * 获取商品砍价信息
     * @param productSeq
     * @return
     */
    @Override
    public Single<ReverseAuctionListInfo> getInLiveCutPriceProductInfo(String productSeq) {
        LogHelper.logVerbose("ProductCore", "getInLiveCutPriceProductInfo: " + productSeq);

        // No token is sent for this lookup, unlike removeCutProduct. A false success flag becomes
        // an IllegalArgumentException with the server message.
        Map<String, String> params = new HashMap<>();
        params.put("productSeq", productSeq);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.inLiveCutPriceInfoUrl, params)
                .map((Function<ResponseBody, ReverseAuctionListInfo>) o -> parseCutPriceProductInfo(o) )
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    private static ReverseAuctionListInfo parseCutPriceProductInfo(ResponseBody body) throws Exception {
        JSONObject jsonObject = new JSONObject(body.string());
        if (!jsonObject.getBoolean("success")) {
            throw new IllegalArgumentException(jsonObject.getString("message"));
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.getString("data"), ReverseAuctionListInfo.class);
    }

    /**
     * 获取用户砍价抵用券
     * @param ownerId
     * @return
     */
    @Override
    public Single<Pair<Long, Long>> getReverseAuctionUserPermitCount(long ownerId) {
        LogHelper.logVerbose("ProductCore", "getReverseAuctionUserPermitCount ownerId:" + ownerId);

        // Returns (validPermit, totalPermit) from data; getLong requires both fields to be
        // present.
        Map<String, String> params = new HashMap<>();
        params.put("ownerId", String.valueOf(ownerId));
        params.put("token", InternationalAuthCore.getInstance().getToken());
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.userPermitCountUrl, params)
                .map((Function<ResponseBody, Pair<Long, Long>>) o -> parsePermitCount(o) )
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    private static Pair<Long, Long> parsePermitCount(ResponseBody body) throws Exception {
        JSONObject jsonObject = new JSONObject(body.string());
        if (!jsonObject.getBoolean("success")) {
            throw new IllegalArgumentException(jsonObject.getString("message"));
        }
        return new Pair<>(jsonObject.getJSONObject("data").getLong("validPermit"), jsonObject.getJSONObject("data").getLong("totalPermit"));
    }

    /**
     * 获取用户邀请好友列表
     * @param ownerId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @Override
    public Single<ResponseBody> getReverseAuctionUserPermitInviteeList(long ownerId, int pageNum, int pageSize) {
        LogHelper.logVerbose("ProductCore", "getReverseAuctionUserPermitInviteeList ownerId:" + ownerId
                + " pageNum:" + pageNum + " pageSize:" + pageSize);

        // Sends token, owner and paging as strings; the raw body is returned for the caller to
        // parse.
        Map<String, String> params = new HashMap<>();
        params.put("token", InternationalAuthCore.getInstance().getToken());
        params.put("ownerId", String.valueOf(ownerId));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.userPermitInviteeListUrl, params)
                .singleOrError()
                .subscribeOn(Schedulers.io());

    }

    /**
     * 砍价页面买家给主播点赞
     * @param productSeq
     * @return
     */
    @Override
    public Single<ResponseBody> biddingInCutPriceGame(String productSeq) {
        LogHelper.logVerbose("ProductCore", "biddingInCutPriceGame productSeq:" + productSeq);
        // Form-encoded body with productSeq only and no token parameter. The unparsed response is
        // delivered on the main thread.
        FormBody requestBody = new FormBody.Builder().add("productSeq", productSeq).build();

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.cutPriceBiddingUrl, requestBody)
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开启砍价页面授权
     * @param productSeq
     * @return
     */
    @Override
    public Single<Pair<Boolean, String>> beginCutPriceGame(String productSeq) {
        LogHelper.logVerbose("ProductCore", "beginCutPriceGame productSeq:" + productSeq);
        // Same (success, message) contract as removeCutProduct: a false success is a value, not an
        // error.
        FormBody requestBody = new FormBody.Builder().add("productSeq", productSeq).build();

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.cutPriceGameBeginUrl, requestBody)
                .map((Function<ResponseBody, Pair<Boolean, String>>) o -> parseBeginCutPrice(o) )
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    private static Pair<Boolean, String> parseBeginCutPrice(ResponseBody body) throws Exception {
        JSONObject jsonObject = new JSONObject(body.string());
        return new Pair<>(jsonObject.getBoolean("success"), jsonObject.getString("message"));
    }

    /**
     * 取消砍价页面授权
     * @param productSeq
     * @return
     */
    @Override
    public Single<Pair<Boolean, String>> cancelCutPriceGame(String productSeq) {
        LogHelper.logVerbose("ProductCore", "beginCutPriceGame productSeq:" + productSeq);
        // Mirrors beginCutPriceGame against the cancel endpoint; the log tag reads
        // "beginCutPriceGame".
        FormBody requestBody = new FormBody.Builder().add("productSeq", productSeq).build();

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.cutPriceGameCancelUrl, requestBody)
                .map((Function<ResponseBody, Pair<Boolean, String>>) o -> parseCancelCutPrice(o) )
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    private static Pair<Boolean, String> parseCancelCutPrice(ResponseBody body) throws Exception {
        JSONObject jsonObject = new JSONObject(body.string());
        return new Pair<>(jsonObject.getBoolean("success"), jsonObject.getString("message"));
    }


    /**
     * 创建新的砍价商品
     * @param bargainProduct
     * @return
     */
    @Override
    public Observable<RspValue<Pair<String, String>>> createNewBargainProuduc(BargainProduct bargainProduct) {
        // getPics() must be non-null; its entries become the pics array in order.
        JSONArray jarry = new JSONArray();
        for (int i = 0; i < bargainProduct.getPics().size(); i++) {
            jarry.put(bargainProduct.getPics().get(i));
        }

        try {
            JSONObject j = new JSONObject();
            // Numeric fields are sent as decimal strings, so a price of 990 becomes "990". video
            // is added only when it is non-empty.
            j.put("productName",bargainProduct.getProductName());
            j.put("productDesc",bargainProduct.getProductDesc());
            j.put("productLowestPrice",String.valueOf(bargainProduct.getProductLowestPrice()));
            j.put("productPrice",String.valueOf(bargainProduct.getProductPrice()));
            j.put("stock",String.valueOf(bargainProduct.getStock()));
            j.put("pics",jarry);

            j.put("categoryId",String.valueOf(bargainProduct.getCategoryId()));
            j.put("startType",String.valueOf(bargainProduct.getStartType()));
            j.put("startTypeTime",String.valueOf(bargainProduct.getStartTypeTime()));
            j.put("endTypeDelay",String.valueOf(bargainProduct.getEndTypeDelay()));
            j.put("expressFee",String.valueOf(bargainProduct.getExpressFee()));
            j.put("refundPolicy",String.valueOf(bargainProduct.getRefundPolicy()));
            j.put("certificateType",String.valueOf(bargainProduct.getCertificateType()));
            j.put("certificateId",String.valueOf(bargainProduct.getCertificateId()));
            j.put("certificateAmount",String.valueOf(bargainProduct.getCertificateAmount()));
            if (!TextUtils.isEmpty(bargainProduct.getVideo())) {
                j.put("video", bargainProduct.getVideo());
            }
            j.put("token",AuthCoreImpl.getInternationalCookie());
            // Runs on the computation scheduler and delivers results on the main thread. If
            // building the body throws, the method falls through to an error Observable of
            // IllegalStateException.
            return  HttpManager.getInstance()
                    .createService(NormalGetApi.class)
                    .post(ApiUrls.createBargainProductUrl, RequestBodies.jsonBody(j.toString()))
                    .map((Function<ResponseBody, RspValue<Pair<String, String>>>) o -> parseCreateBargain(o) )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {

        }
        return Observable.error(new IllegalStateException());
    }

    private static RspValue<Pair<String, String>> parseCreateBargain(ResponseBody body) throws Exception {
        JSONObject jos = new JSONObject(body.string());
        // Code 0 yields a pair of productSeq and productSku from data; any other code yields a
        // null pair, so callers must check the code before reading the value. For example,
        // {"code":0,"data":{"productSeq":"a","productSku":"b"}} gives RspValue(0, "", ("a","b")).
        int code = jos.optInt("code");
        String message = jos.optString("message");
        Pair p = null;
        if (code == 0) {
            JSONObject j = jos.optJSONObject("data");
            String productSeq = j.optString("productSeq");
            String productSku = j.optString("productSku");
            p = new Pair<>(productSeq, productSku);
        }
        return new RspValue<>(code,message,p);
    }

    /**
     * 自己给自己新建的拍卖商品点赞
     * @param productSeq
     * @return
     */
    @Override
    public Single<ResponseBody> biddingBargainForMyself(String productSeq) {
        LogHelper.logVerbose("ProductCore", "biddingBargainForMyself productSeq:" + productSeq);
        // Form body with productSeq only; the raw response is returned.
        FormBody requestBody = new FormBody.Builder().add("productSeq", productSeq).build();

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.bargainSelfBiddingUrl, requestBody)
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 帮助砍一刀
     * @param productSeq
     * @return
     */
    @Override
    public Single<ResponseBody> biddingBargainForHelpOther(String productSeq, long sponsorUid) {
        LogHelper.logVerbose("ProductCore", "biddingBargainForHelpOther productSeq:" + productSeq + "sponsorUid:"+sponsorUid);
        // sponsor is sent as the decimal string of the uid.
        FormBody requestBody = new FormBody.Builder().
                add("productSeq", productSeq)
                .add("sponsor",sponsorUid+"")
                .build();

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.bargainHelpBiddingUrl, requestBody)
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取砍价活动详情
     * @param productSeq
     * @return
     */
    @Override
    public Single<ResponseBody> getBargainActivityDetailInfo(String productSeq) {
        LogHelper.logVerbose("ProductCore", "getBargainActivityDetailInfo productSeq:" + productSeq);
        // Sends productSeq and token as query parameters; the raw body is returned.
        Map<String,String> parms = new HashMap<>();
        parms.put("productSeq", productSeq);
        parms.put("token",InternationalAuthCore.getInstance().getToken());

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.bargainActivityDetailUrl, parms)
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取砍价排行榜
     * @param productSeq
     * @return
     */
    @Override
    public Single<ResponseBody> getBargainRankList(String productSeq, int pageSize, int pageNum) {
        LogHelper.logVerbose("ProductCore", "getBargainRankList"+productSeq + " pageSize:"+pageSize + " pageNum:"+pageNum);
        // Sends page size, page number and seq as strings along with the token.
        Map<String,String> parms = new HashMap<>();
        parms.put("productSeq", productSeq);
        parms.put("pageSize", ""+pageSize);
        parms.put("pageNum", ""+pageNum);
        parms.put("token",InternationalAuthCore.getInstance().getToken());

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.bargainRankListUrl, parms)
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 商品管理查询
     * @return
     */
    @Override
    public Observable<ProductManagementResult> queryProductManagement(int shelveStateCode,
                                                             int stepDirection,
                                                             int pageNum,
                                                             int pageSize) {
        LogHelper.logVerbose("ProductCore", "queryProductManagement productType:" + shelveStateCode
                + ", type:" + stepDirection
                + ", pageNum:" + pageNum
                + ", pageSize:"+pageSize);
        // Delegates with platform 0; both overloads write their own log line.
        return queryProductManagement(shelveStateCode, stepDirection, pageNum, pageSize, 0);
    }

    @Override
    public Observable<ProductManagementResult> queryProductManagement(int productType,
                                                             int type,
                                                             int pageNum,
                                                             int pageSize,
                                                             int platform) {
        LogHelper.logVerbose("ProductCore", "queryProductManagement productType:" + productType
                + ", type:" + type
                + ", pageNum:" + pageNum
                + ", pageSize:"+pageSize
                + ", platform:" + platform);
        // The typed body is unwrapped by parseProductManagement. Errors are logged in doOnError
        // and still reach the subscriber. There is no observeOn, so results arrive on an io
        // thread.
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryProductManagement(InternationalAuthCore.getInstance().getToken(), pageNum, pageSize, productType, type, platform)
                .map((Function<BaseHttpRespBody<ProductManagementResult>, ProductManagementResult>) ProductCore::parseProductManagement )
                .subscribeOn(Schedulers.io())
                .doOnError(ProductCore::logProductManagementError );
    }

    private static ProductManagementResult parseProductManagement(BaseHttpRespBody<ProductManagementResult> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "queryProductManagement onResponse " + times);
        // Failure here throws with an empty message, unlike the punish queries, which include the
        // code.
        if (!times.success()) {
            throw new IllegalStateException("");
        }
        return times.getData();
    }

    private static void logProductManagementError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "queryProductManagement error!", throwable);
    }


    /**
     * 商品管理查询（处罚商品)
     * @return
     */
    @Override
    public Observable<ProductManagementResult> queryPunishProductManagement(int shelveStateCode,
                                                                   int pageNum,
                                                                   int pageSize) {
        LogHelper.logVerbose("ProductCore", "queryPunishProductManagement productType:" + shelveStateCode
                + ", pageNum:" + pageNum
                + ", pageSize:"+pageSize);
        // Same shape as queryProductManagement on the punish endpoint; failures carry "code N".
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryPunishProductManagement(InternationalAuthCore.getInstance().getToken(), pageNum, pageSize, shelveStateCode)
                .map((Function<BaseHttpRespBody<ProductManagementResult>, ProductManagementResult>) ProductCore::parsePunishManagement )
                .subscribeOn(Schedulers.io())
                .doOnError(ProductCore::logPunishManagementError );
    }

    private static ProductManagementResult parsePunishManagement(BaseHttpRespBody<ProductManagementResult> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "queryPunishProductManagement onResponse " + times);
        if (!times.success()) {
            throw new IllegalStateException("code " + times.getCode());
        }
        return times.getData();
    }

    private static void logPunishManagementError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "queryPunishProductManagement error!", throwable);
    }

    /**
     * 商品管理查询( 特殊处罚的状态 )
     *
     * @return
     */
    @Override
    public Observable<ProductManagementResult> queryPunishProductManagementWithStatus(int shelveStateCode,
                                                                             int pageNum,
                                                                             int pageSize) {
        LogHelper.logVerbose("ProductCore", "queryPunishProductManagementWithStatus punishStatus:"
                + shelveStateCode
                + ", pageNum:"
                + pageNum
                + ", pageSize:"
                + pageSize);
        // Same as queryPunishProductManagement but on the status endpoint, with the state code
        // sent as the punish status.
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryPunishProductManagementWithStatus(InternationalAuthCore.getInstance().getToken(), pageNum, pageSize, shelveStateCode)
                .map((Function<BaseHttpRespBody<ProductManagementResult>, ProductManagementResult>) ProductCore::parsePunishStatusManagement )
                .subscribeOn(Schedulers.io())
                .doOnError(ProductCore::logPunishStatusError );
    }

    private static ProductManagementResult parsePunishStatusManagement(BaseHttpRespBody<ProductManagementResult> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "queryPunishProductManagementWithStatus onResponse " + times);
        if (!times.success()) {
            throw new IllegalStateException("code " + times.getCode());
        }
        return times.getData();
    }

    private static void logPunishStatusError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "queryPunishProductManagementWithStatus error!", throwable);
    }

    /**
     * 查询一口价商品
     * @return
     */
    @Override
    public Observable<SimpleListWrapperBean<ProductManageInfo>> queryFixedPriceProduct(int pageNum,
                                                                             int pageSize,
                                                                             String searchValue) {
        LogHelper.logVerbose("ProductCore", "queryFixedPriceProduct searchValue:"
                + searchValue
                + ", pageNum:"
                + pageNum
                + ", pageSize:"
                + pageSize);
        // searchValue is passed as given; failures carry "code N" and are logged before reaching
        // the subscriber.
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryFixedPriceProduct(InternationalAuthCore.getInstance().getToken(), pageNum, pageSize, searchValue)
                .map((Function<BaseHttpRespBody<SimpleListWrapperBean<ProductManageInfo>>, SimpleListWrapperBean<ProductManageInfo>>) ProductCore::parseFixedPriceProduct )
                .subscribeOn(Schedulers.io())
                .doOnError(ProductCore::logFixedPriceError );
    }

    private static SimpleListWrapperBean<ProductManageInfo> parseFixedPriceProduct(BaseHttpRespBody<SimpleListWrapperBean<ProductManageInfo>> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "queryFixedPriceProduct onResponse " + times);
        if (!times.success()) {
            throw new IllegalStateException("code " + times.getCode());
        }
        return times.getData();
    }

    private static void logFixedPriceError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "queryFixedPriceProduct error!", throwable);
    }

    /**
     * 查询爆款商品
     *
     * @return
     */
    @Override
    public Observable<SimpleListWrapperBean<ExplosionProductInfo>> queryExplosionProduct(int pageNum,
                                                                                int pageSize) {
        LogHelper.logVerbose("ProductCore", "queryExplosionProduct , pageNum:"
                + pageNum
                + ", pageSize:"
                + pageSize);
        // Results are delivered on the main thread. doOnError comes after observeOn, so errors are
        // logged on the main thread too.
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryExplosionProduct(InternationalAuthCore.getInstance().getToken(), pageNum, pageSize)
                .map((Function<BaseHttpRespBody<ExtendListWrapperBean<ExplosionProductInfo>>, SimpleListWrapperBean<ExplosionProductInfo>>) ProductCore::parseExplosionProduct )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ProductCore::logExplosionError );
    }

    private static SimpleListWrapperBean<ExplosionProductInfo> parseExplosionProduct(BaseHttpRespBody<ExtendListWrapperBean<ExplosionProductInfo>> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "queryExplosionProduct onResponse " + times);
        if (!times.success()) {
            throw new IllegalStateException("code " + times.getCode());
        }
        ExtendListWrapperBean<ExplosionProductInfo> data = times.getData();
        if (data == null) {
            return null;
        }
        // correctField adjusts the extended wrapper before it is returned as the simpler
        // SimpleListWrapperBean type.
        data.correctField();
        return data;
    }

    private static void logExplosionError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "queryExplosionProduct error: ", throwable);
    }


    /**
     * 可加入爆款商品
     *
     * @return
     */
    @Override
    public Observable<SimpleListWrapperBean<UnExplosionProductInfo>> queryUnExplosionProduct(int pageNum,
                                                                                    int pageSize) {
        LogHelper.logVerbose("ProductCore", "queryUnExplosionProduct , pageNum:"
                + pageNum
                + ", pageSize:"
                + pageSize);
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryUnExplosionProduct(InternationalAuthCore.getInstance().getToken(), pageNum, pageSize)
                .map((Function<BaseHttpRespBody<ExtendListWrapperBean<UnExplosionProductInfo>>, SimpleListWrapperBean<UnExplosionProductInfo>>) ProductCore::parseUnExplosionProduct )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ProductCore::logUnExplosionError );
    }

    private static SimpleListWrapperBean<UnExplosionProductInfo> parseUnExplosionProduct(BaseHttpRespBody<ExtendListWrapperBean<UnExplosionProductInfo>> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "queryUnExplosionProduct onResponse " + times);
        if (!times.success()) {
            throw new IllegalStateException("code " + times.getCode());
        }
        ExtendListWrapperBean<UnExplosionProductInfo> data = times.getData();
        if (data == null) {
            return null;
        }
        data.correctField();
        return data;
    }

    private static void logUnExplosionError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "queryUnExplosionProduct error: ", throwable);
    }


    /**
     * 删除爆款商品
     * @param productSeq
     * @return
     */
    @Override
    public Observable<BaseHttpRespBody<Object>> deleteExplosionProduct(String productSeq) {
        LogHelper.logVerbose("ProductCore", "deleteExplosionProduct, productSeq:" + productSeq);
        // The typed body is passed through unchanged, so callers must check its success flag
        // themselves; only transport or parse failures reach onError.
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .deleteExplosionProduct(InternationalAuthCore.getInstance().getToken(), productSeq)
                .map((Function<BaseHttpRespBody<Object>, BaseHttpRespBody<Object>>) ProductCore::passThroughDeleteExplosion )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ProductCore::logDeleteExplosionError );
    }

    private static BaseHttpRespBody<Object> passThroughDeleteExplosion(BaseHttpRespBody<Object> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "deleteExplosionProduct onResponse " + times);
        return times;
    }

    private static void logDeleteExplosionError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "deleteExplosionProduct error: ", throwable);
    }


    /**
     * 批量加入爆款商品
     *
     * @return
     */
    @Override
    public Observable<BaseHttpRespBody<Object>> batchAddExplosionProduct(List<ExplosionBody> bodyList) {
        // Each ExplosionBody converts itself, and the array goes under supplyList next to the
        // token. A JSONException is printed and the request is still sent with whatever was
        // already put.
        JSONObject body = new JSONObject();
        JSONArray array = new JSONArray();
        for (int i = 0; i < bodyList.size(); i++) {
            array.put(bodyList.get(i).toJsonObject());
        }

        try {
            body.put("token", InternationalAuthCore.getInstance().getToken());
            body.put("supplyList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .batchAddExplosionProduct(RequestBodies.jsonBody(body.toString()))
                .map((Function<BaseHttpRespBody<Object>, BaseHttpRespBody<Object>>) ProductCore::passThroughBatchAdd )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ProductCore::logBatchAddError );
    }

    private static BaseHttpRespBody<Object> passThroughBatchAdd(BaseHttpRespBody<Object> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "batchAddExplosionProduct onResponse " + times);
        return times;
    }

    private static void logBatchAddError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "batchAddExplosionProduct error: ", throwable);
    }

    /**
     * 批量更新爆款商品
     *
     * @param bodyList
     * @return
     */
    @Override
    public Observable<BaseHttpRespBody<Object>> updateExplosionProduct(List<ExplosionBody> bodyList) {
        // Same body shape as batchAddExplosionProduct, posted to the update endpoint; the response
        // is passed through unchanged.
        JSONObject body = new JSONObject();
        JSONArray array = new JSONArray();
        for (int i = 0; i < bodyList.size(); i++) {
            array.put(bodyList.get(i).toJsonObject());
        }

        try {
            body.put("token", InternationalAuthCore.getInstance().getToken());
            body.put("supplyList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .updateExplosionProduct(RequestBodies.jsonBody(body.toString()))
                .map((Function<BaseHttpRespBody<Object>, BaseHttpRespBody<Object>>) ProductCore::passThroughUpdateExplosion )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ProductCore::logUpdateExplosionError );
    }

    private static BaseHttpRespBody<Object> passThroughUpdateExplosion(BaseHttpRespBody<Object> times) throws Exception {
        LogHelper.logVerbose("ProductCore", "updateExplosionProduct onResponse " + times);
        return times;
    }

    private static void logUpdateExplosionError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductCore", "updateExplosionProduct error: ", throwable);
    }


    /**
     * 编辑更新砍价商品
     */
    @Override
    public Observable<RspValue<Pair<String, String>>> eidtBargainProuduc(BargainProduct bargainProduct, String productSeq, String productSku) {
        // Same body as createNewBargainProuduc, plus productSeq and productSku to identify the
        // product being edited.
        JSONArray jarry = new JSONArray();
        for (int i = 0; i < bargainProduct.getPics().size(); i++) {
            jarry.put(bargainProduct.getPics().get(i));
        }

        try {
            JSONObject j = new JSONObject();
            j.put("productName",bargainProduct.getProductName());
            j.put("productDesc",bargainProduct.getProductDesc());
            j.put("productLowestPrice",String.valueOf(bargainProduct.getProductLowestPrice()));
            j.put("productPrice",String.valueOf(bargainProduct.getProductPrice()));
            j.put("stock",String.valueOf(bargainProduct.getStock()));
            j.put("pics",jarry);

            j.put("categoryId",String.valueOf(bargainProduct.getCategoryId()));
            j.put("startType",String.valueOf(bargainProduct.getStartType()));
            j.put("startTypeTime",String.valueOf(bargainProduct.getStartTypeTime()));
            j.put("endTypeDelay",String.valueOf(bargainProduct.getEndTypeDelay()));
            j.put("expressFee",String.valueOf(bargainProduct.getExpressFee()));
            j.put("refundPolicy",String.valueOf(bargainProduct.getRefundPolicy()));
            j.put("certificateType",String.valueOf(bargainProduct.getCertificateType()));
            j.put("certificateId",String.valueOf(bargainProduct.getCertificateId()));
            j.put("certificateAmount",String.valueOf(bargainProduct.getCertificateAmount()));
            j.put("token",AuthCoreImpl.getInternationalCookie());
            j.put("productSeq",productSeq);
            j.put("productSku",productSku);
            if (!TextUtils.isEmpty(bargainProduct.getVideo())) {
                j.put("video", bargainProduct.getVideo());
            }
            return  HttpManager.getInstance()
                    .createService(NormalGetApi.class)
                    .post(ApiUrls.editBargainProductUrl, RequestBodies.jsonBody(j.toString()))
                    .map((Function<ResponseBody, RspValue<Pair<String, String>>>) o -> parseEditBargain(o) )
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {

        }
        return Observable.error(new IllegalStateException());
    }

    private static RspValue<Pair<String, String>> parseEditBargain(ResponseBody body) throws Exception {
        JSONObject jos = new JSONObject(body.string());
        int code = jos.optInt("code");
        String message = jos.optString("message");
        // A successful edit returns a pair of empty strings rather than the seqs; a non-zero code
        // yields a null pair.
        Pair p = null;
        if (code == 0) {
            p = new Pair<>("", "");
        }
        return new RspValue<>(code,message,p);
    }


    @Override
    public Observable<Integer> queryLastOrderNums() {
        // No parameters or token are sent. success true returns data as an int, 0 if absent;
        // otherwise msg becomes the error.
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.lastOrderNumsUrl)
                .map((Function<ResponseBody, Integer>) o -> parseLastOrderNums(o) )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Integer parseLastOrderNums(ResponseBody body) throws Exception {
        JSONObject jos = new JSONObject(body.string());
        if (jos.optBoolean("success")) {
            return jos.optInt("data");
        } else {
            throw new IllegalStateException(jos.optString("msg"));
        }
    }

    @Override
    public Single<ResponseBody> getBargainProductList(long ownerId) {
        LogHelper.logVerbose("ProductCore", "getBargainProductList ownerId:" +ownerId);
        // The raw Map holds ownerId as a decimal string and the token.
        Map map = new HashMap<String, String>();
        map.put("ownerId", ""+ownerId);
        map.put("token", InternationalAuthCore.getInstance().getToken());
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.bargainListUrl, map)
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取漂亮的列表
     * @return
     */
    @Override
    public Single<ResponseBody> getBeautifulBargainList() {
        LogHelper.logVerbose("ProductCore", "getBeautifulBargainList" );
        // Only the token is sent; the raw body is returned.
        Map<String,String> parms = new HashMap<>();
        parms.put("token", InternationalAuthCore.getInstance().getToken());
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.beautifulBargainListUrl, parms)
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取帮助砍价列表
     * @return
     */
    @Override
    public Single<ResponseBody> getBargainUserList(String productSeq, int pageNum, int pageSize) {
        LogHelper.logVerbose("ProductCore", "getBeautifulBargainList" );
        // productSeq goes through String.valueOf, so a null seq is sent as the text "null".
        Map<String,String> parms = new HashMap<>();
        parms.put("token", InternationalAuthCore.getInstance().getToken());
        parms.put("pageNum",String.valueOf(pageNum));
        parms.put("pageSize",String.valueOf(pageSize));
        parms.put("productSeq",String.valueOf(productSeq));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.bargainUserListUrl, parms)
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 删除砍价商品
     * @param productSeq
     */
    @Override
    public void deleteBargainProduct(String productSeq) {
        // Fire-and-forget delete whose outcome reaches observers through deleteBargainProduct
        // either way: the server code and message on a reply, or code 1 with a fixed failure
        // message on any error.
        Map<String, String> params = new HashMap<>();
        params.put("productSeq", productSeq);
        params.put("token", InternationalAuthCore.getInstance().getToken());
         HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.removeBargainProductUrl, params)
                 .map(new Function<ResponseBody, RspValue>() {
                     @Override
                     public RspValue apply(ResponseBody responseBody) throws Exception {
                         String responseString = responseBody.string();
                         JSONObject jsonObject = new JSONObject(responseString);
                         // The code defaults to 0 when missing, so such a body is reported to
                         // observers as code 0.
                         int ret = jsonObject.optInt("code");
                         String message = jsonObject.optString("message");
                         return  new RspValue(ret, message, null);
                     }
                 }).subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RspValue>() {
             @Override
             public void accept(RspValue rspValue) throws Exception {
                 notifyDeleteBargain(rspValue);
             }
         }, new Consumer<Throwable>() {
             @Override
             public void accept(Throwable throwable) throws Exception {
                 notifyDeleteBargainError(throwable);
             }
         });
    }

    private static void notifyDeleteBargain(RspValue rspValue) throws Exception {
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).deleteBargainProduct(rspValue);
    }

    private static void notifyDeleteBargainError(Throwable throwable) throws Exception {
        RspValue rspValue = new RspValue(1, "删除砍价商品失败", null);
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).deleteBargainProduct(rspValue);
    }

    /**
     * 查询自己的商铺商品列表
     * @param ownerId
     * @param pageNum
     * @param pageSize
     * @param includeBargainProd 是否包含砍价商品
     * @return
     */

    @Override
    public Observable<Pair<Boolean, List<ShopAllProductInfo>>>
    queryShopProudctList(long ownerId, int pageNum, int pageSize, boolean includeBargainProd) {
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryShopProductList(ownerId, pageNum, pageSize, includeBargainProd)
                .map((Function<ResponseBody, Pair<Boolean, List<ShopAllProductInfo>>>) ProductCore::parseShopProductList )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Pair<Boolean, List<ShopAllProductInfo>> parseShopProductList(ResponseBody times) throws Exception {
        JSONObject data = new JSONObject(times.string());
        if (data.getBoolean("success")) {
            // hasNext uses optBoolean, false if absent, while list uses getString. So a missing
            // list fails the stream but a missing hasNext does not.
            boolean hasNext = data.optJSONObject("data").optBoolean("hasNext");
            List<ShopAllProductInfo> list = JsonParser.fromJsonList(data.getJSONObject("data").getString("list"), ShopAllProductInfo.class);
            return new Pair<>(hasNext, list);
        } else {
            throw new IllegalArgumentException(data.getString("msg"));
        }
    }


    @Override
    public Observable<Pair<Boolean, List<ShopAllProductInfo>>> queryShopProudctListForBonus(long ownerId, int pageNum, int pageSize) {
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .queryShopProductListForBonus(ownerId, pageNum, pageSize)
                .map((Function<ResponseBody, Pair<Boolean, List<ShopAllProductInfo>>>) ProductCore::parseShopProductListForBonus )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private static Pair<Boolean, List<ShopAllProductInfo>> parseShopProductListForBonus(ResponseBody times) throws Exception {
        JSONObject data = new JSONObject(times.string());
        if (data.getBoolean("success")) {
            // Same parsing as parseShopProductList, for the bonus endpoint.
            boolean hasNext = data.optJSONObject("data").optBoolean("hasNext");
            List<ShopAllProductInfo> list = JsonParser.fromJsonList(data.getJSONObject("data").getString("list"), ShopAllProductInfo.class);
            return new Pair<>(hasNext, list);
        } else {
            throw new IllegalArgumentException(data.getString("msg"));
        }
    }

    /**
     * 查询是否新用户
     */
    @Override
    public Observable<IsNewUserResponse> queryIsNewUser(long ownerId) {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("ownerId", ""+ownerId);
        // fromType is fixed at "1". The whole body is mapped by Gson into IsNewUserResponse
        // without checking any code.
        parms.put("fromType", "1");
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.buyRestrictionCheckUrl, parms)
                .map((Function<ResponseBody, IsNewUserResponse>) ProductCore::parseIsNewUser )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static IsNewUserResponse parseIsNewUser(ResponseBody res) throws Exception {
        String statement = res.string();
        return new Gson().fromJson(statement, IsNewUserResponse.class);
    }

    /**
     * 添加CPS推荐
     */
    @Override
    public Observable<CommonRet> addCpsRecommendToStore(String productSeq) {
        // Defaults isAddToShowcase to true.
        return addCpsRecommendToStore(productSeq, true);
    }

    @Override
    public Observable<CommonRet> addCpsRecommendToStore(final String productSeq, boolean isAddToShowcase) {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("productSeq", productSeq);
        parms.put("isAddToShowcase", String.valueOf(isAddToShowcase));
        // No scheduler is set here, so the caller chooses the threads.
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.addCpsRecommendUrl, parms)
                .map(new Function<ResponseBody, CommonRet>() {
                    @Override
                    public CommonRet apply(ResponseBody responseBody) throws Exception {
                        // Parsing into a JSONObject first makes a non-JSON body fail with
                        // JSONException before Gson runs.
                        JSONObject times = new JSONObject(responseBody.string());
                        CommonRet ret = new Gson().fromJson(times.toString(), CommonRet.class);
                        // onAddProductCps fires inside map, before the subscriber gets the result,
                        // and only when the parsed result reports success.
                        if (ret.getSuccess()) {
                            NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onAddProductCps(productSeq);
                        }
                        return ret;
                    }
                });
    }
    /**
     * 查询CPS推荐类型列表
     */
    @Override
    public Observable<ProductCpsCategoryRet> queryCpsProductRecommendCategory() {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        // Sends only the cookie token and maps the whole body with Gson; no scheduler is applied.
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.cpsRecommendCategorySearchUrl, parms)
                .map(new Function<ResponseBody, ProductCpsCategoryRet>() {
                    @Override
                    public ProductCpsCategoryRet apply(ResponseBody responseBody) throws Exception {
                        JSONObject times = new JSONObject(responseBody.string());
                        ProductCpsCategoryRet ret = new Gson().fromJson(times.toString(), ProductCpsCategoryRet.class);
                        return ret;
                    }
                });
    }

    /**
     * 搜索CPS推荐列表
     */
    @Override
    public Observable<CpsProductRecommendRet> queryCpsProductRecommend(long categoryId, String searchText, String sortField, String sortType, int pageNum, int pageSize) {
        Map parms = new HashMap<String, String>();

        // Sends every parameter as given, including sortType and sortFields, unlike the list
        // variants below, which filter them.
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("categoryId", ""+categoryId);
        parms.put("searchText", searchText);
        parms.put("sortType", sortType);
        parms.put("sortFields", sortField);
        parms.put("pageNum", ""+pageNum);
        parms.put("pageSize", ""+pageSize);

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.queryCpsRecommendUrl, parms)
                .map(new Function<ResponseBody, CpsProductRecommendRet>() {
                    @Override
                    public CpsProductRecommendRet apply(ResponseBody responseBody) throws Exception {
                        JSONObject times = new JSONObject(responseBody.string());
                        CpsProductRecommendRet ret = new Gson().fromJson(times.toString(), CpsProductRecommendRet.class);
                        return ret;
                    }
                });
    }


    @Override
    public Observable<CpsProductRecommendRet> queryCpsProductRecommendList(long categoryId, String sortField, String sortType, int pageNum, int pageSize) {
        Map parms = new HashMap<String, String>();

        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("categoryId", ""+categoryId);
        // "synthesize" sorting leaves sortFields out, and sortType is sent only when sorting by
        // productPrice. For example, "sales" sends sortFields "sales" with no sortType, while
        // "productPrice" with "asc" sends both. sortField must not be null.
        if(!sortField.equals("synthesize")) {
            parms.put("sortFields", sortField);
        }
        if(sortField.equals("productPrice")) {
            parms.put("sortType", sortType);
        }
        parms.put("pageNum", ""+pageNum);
        parms.put("pageSize", ""+pageSize);

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.queryCpsRecommendUrl, parms)
                .map(new Function<ResponseBody, CpsProductRecommendRet>() {
                    @Override
                    public CpsProductRecommendRet apply(ResponseBody responseBody) throws Exception {
                        JSONObject times = new JSONObject(responseBody.string());
                        CpsProductRecommendRet ret = new Gson().fromJson(times.toString(), CpsProductRecommendRet.class);
                        return ret;
                    }
                });
    }

    @Override
    public Observable<CpsProductRecommendRet> searchCpsProductRecommendList(String searchText, String sortField, String sortType, int pageNum, int pageSize) {
        Map parms = new HashMap<String, String>();

        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("searchText", searchText);
        // Same sort filtering as queryCpsProductRecommendList, keyed by searchText instead of a
        // category.
        if(!sortField.equals("synthesize")) {
            parms.put("sortFields", sortField);
        }
        if(sortField.equals("productPrice")) {
            parms.put("sortType", sortType);
        }
        parms.put("pageNum", ""+pageNum);
        parms.put("pageSize", ""+pageSize);

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.queryCpsRecommendUrl, parms)
                .map(new Function<ResponseBody, CpsProductRecommendRet>() {
                    @Override
                    public CpsProductRecommendRet apply(ResponseBody responseBody) throws Exception {
                        JSONObject times = new JSONObject(responseBody.string());
                        CpsProductRecommendRet ret = new Gson().fromJson(times.toString(), CpsProductRecommendRet.class);
                        return ret;
                    }
                });
    }


    /**
     * 获取分享的文案
     */
    @Override
    public Observable<CpsActionCommandRet> getCpsActionCommand(String productSeq, int fromType) {
        Map<String,String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("productSeq", productSeq);
        // ownerId is the related uid from the assistant role state at the moment of the call.
        parms.put("ownerId", ""+ AssistantCore.getInstance().is2Seller().getIs2Seller().getRelateUid());
        parms.put("fromType", ""+fromType);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.cpsActionCommandUrl, parms)
                .map(new Function<ResponseBody, CpsActionCommandRet>() {
                    @Override
                    public CpsActionCommandRet apply(ResponseBody responseBody) throws Exception {
                        JSONObject times = new JSONObject(responseBody.string());
                        CpsActionCommandRet ret = new Gson().fromJson(times.toString(), CpsActionCommandRet.class);
                        return ret;
                    }
                });
    }

    @Override
    public Single<OnShelfResult> queryProductNotShowcaseList(long sellerId, long subSid, long topSid,
                                                               int pageNum, int pageSize, boolean isShowDelayUpShelve,int platform) {
        // Sent through the protocol core but resolved as a Single. isShowDelayUpShelve goes into
        // extend as "true" or "false" and platform as a decimal string.
        ProductProtocols.QueryProductNotShowcaseListReq req = new ProductProtocols.QueryProductNotShowcaseListReq();
        req.ownerId = new Uint64(sellerId);
        req.day = new Uint64(subSid);
        req.endTime = new Uint64(topSid);
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        req.extend.put("IS_UP_SHELVE", String.valueOf(isShowDelayUpShelve));
        req.extend.put("platform", String.valueOf(platform));
        LogHelper.logVerbose("ProductCore", "queryProductNotShowcaseList:" + req);

        return EntCoreManager.getMainEntCore().send(req, ProductProtocols.QueryProductNotShowcaseListRes.class)
                .map(ProductCore::toOnShelfResult )
                .subscribeOn(Schedulers.io());
    }


    private static OnShelfResult toOnShelfResult(ProductProtocols.QueryProductNotShowcaseListRes rsp) throws Exception {
        // A non-zero result fails the Single with the server message. For example, result 0 with
        // total 35 gives OnShelfResult(list, hasNextPage, 35).
        if (rsp.result.intValue() != 0) {
            throw new IllegalStateException(rsp.msg);
        }
        return new OnShelfResult(rsp.productList, rsp.hasNextPage, rsp.total.longValue());
    }

    @Override
    public Observable<Boolean> upOrOffShelveCpsProduct(String productSeq, boolean isUpShelve) {
        // No token is added to this request; the seq is sent under the productSeqStr key.
        LogHelper.logVerbose("ProductCore", "upOrOffShelveCpsProduct" + productSeq+" " +isUpShelve);
        Map<String,String> parms = new HashMap<>();
        parms.put("productSeqStr", productSeq);
        parms.put("isUpShelve", String.valueOf(isUpShelve));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.cpsSetUpShelveUrl, parms)
                .map((Function<ResponseBody, Boolean>) ProductCore::parseCpsSetUpShelve )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Boolean parseCpsSetUpShelve(ResponseBody body) throws Exception {
        String statement = body.string();
        LogHelper.logVerbose("ProductCore", "upOrOffShelveCpsProduct " + statement);
        JSONObject res = new JSONObject(statement);

        // A non-zero code fails with an IllegalAccessException carrying the message. On success
        // data is returned, false if absent.
        int code = res.optInt("code");
        String msg = res.optString("message");
        if (code != 0) {
            throw new IllegalAccessException(msg);
        }

        return res.optBoolean("data");
    }

    @Override
    public Observable<Boolean> deleteCpsProduct(String productSeq) {
        LogHelper.logVerbose("ProductCore", "deleteCpsProduct" + productSeq);
        Map<String,String> parms = new HashMap<>();
        parms.put("productSeqStr", productSeq);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.cpsDeleteUrl, parms)
                .map((Function<ResponseBody, Boolean>) ProductCore::parseDeleteCps )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Boolean parseDeleteCps(ResponseBody body) throws Exception {
        String statement = body.string();
        LogHelper.logVerbose("ProductCore", "deleteCpsProduct " + statement);
        JSONObject res = new JSONObject(statement);

        // Same contract as parseCpsSetUpShelve: a non-zero code is an error, and otherwise data is
        // read as a boolean.
        int code = res.optInt("code");
        String msg = res.optString("message");
        if (code != 0) {
            throw new IllegalAccessException(msg);
        }

        return res.optBoolean("data");
    }

    @Override
    public Observable<Pair<Boolean, List<CpsPromoteProduct>>> queryCpsPromoteList(long pageNum, long pageSize) {
        LogHelper.logVerbose("ProductCore", "queryCpsPromoteList");
        Map<String,String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("pageNum", String.valueOf(pageNum));
        parms.put("pageSize", String.valueOf(pageSize));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.cpsSupplyListUrl, parms)
                .map((Function<ResponseBody, Pair<Boolean, List<CpsPromoteProduct>>>) ProductCore::parseCpsPromoteList )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Pair<Boolean, List<CpsPromoteProduct>> parseCpsPromoteList(ResponseBody body) throws Exception {
        String statement = body.string();
        LogHelper.logVerbose("ProductCore", "queryCpsPromoteList " + statement);
        JSONObject res = new JSONObject(statement);

        int code = res.optInt("code");
        String msg = res.optString("message");
        // After a zero code, an empty list is returned when data has no list array; hasNextPage
        // defaults to false.
        if (code != 0) {
            throw new IllegalAccessException(msg);
        }
        JSONObject data = res.optJSONObject("data");
        boolean hasNext = data.optBoolean("hasNextPage", false);
        if (data.optJSONArray("list") != null) {
            List<CpsPromoteProduct> list = JsonParser.fromJsonList(data.optJSONArray("list").toString(), CpsPromoteProduct.class);
            return new Pair<>(hasNext, list);
        } else {
            List<CpsPromoteProduct> list = new ArrayList<>();
            return new Pair<>(hasNext, list);
        }

    }

    @Override
    public Observable<Pair<Boolean, List<ProductManageInfo>>> queryCpsPromoteNotSelect(long pageNum, long pageSize) {
        LogHelper.logVerbose("ProductCore", "queryCpsPromoteNotSelect");
        Map<String,String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("pageNum", String.valueOf(pageNum));
        parms.put("pageSize", String.valueOf(pageSize));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.cpsNotSupplyListUrl, parms)
                .map((Function<ResponseBody, Pair<Boolean, List<ProductManageInfo>>>) ProductCore::parseCpsPromoteNotSelect )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Pair<Boolean, List<ProductManageInfo>> parseCpsPromoteNotSelect(ResponseBody body) throws Exception {
        String statement = body.string();
        LogHelper.logVerbose("ProductCore", "queryCpsPromoteNotSelect " + statement);
        JSONObject res = new JSONObject(statement);

        int code = res.optInt("code");
        String msg = res.optString("message");
        // Same shape as parseCpsPromoteList, mapping list entries to ProductManageInfo.
        if (code != 0) {
            throw new IllegalAccessException(msg);
        }
        JSONObject data = res.optJSONObject("data");
        boolean hasNext = data.optBoolean("hasNextPage", false);
        if (data.optJSONArray("list") != null) {
            List<ProductManageInfo> list = JsonParser.fromJsonList(data.optJSONArray("list").toString(), ProductManageInfo.class);
            return new Pair<>(hasNext, list);
        } else {
            List<ProductManageInfo> list = new ArrayList<>();
            return new Pair<>(hasNext, list);
        }

    }

    @Override
    public Observable<Integer> cpsPromoteBatchAdd(List<CpsPromoteSelectBean> supplyList) {
        // The beans are serialised to a JSON string, then re-parsed into a JSONArray so supplyList
        // nests as an array rather than a quoted string. If that fails, a warning is logged and
        // the body is posted without a complete supplyList.
        String json = JsonParser.toJson(supplyList);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
            jsonObject.put("supplyList", new JSONArray(json));
        } catch (Throwable e) {
            LogHelper.logWarn("ProductCore", "cpsPromoteBatchAdd create param error" + e.toString());
        }

        LogHelper.logVerbose("ProductCore", "cpsPromoteBatchAdd " + json);

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.cpsSupplyBatchAddUrl, RequestBodies.jsonBody(jsonObject.toString()))
                .map((Function<ResponseBody, Integer>) ProductCore::parseCpsPromoteBatchAdd )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Integer parseCpsPromoteBatchAdd(ResponseBody body) throws Exception {
        String statement = body.string();
        LogHelper.logVerbose("ProductCore", "cpsPromoteBatchAdd " + statement);
        JSONObject res = new JSONObject(statement);

        // A non-zero code fails with an IllegalArgumentException; data is read as an int, 0 if
        // absent.
        int code = res.optInt("code");
        String msg = res.optString("message");
        if (code != 0) {
            throw new IllegalArgumentException(msg);
        }

        return res.optInt("data");
    }

    @Override
    public Observable<Boolean> cpsPromoteUpdateCommission(List<CpsPromoteSelectBean> supplyList) {
        // Same body as cpsPromoteBatchAdd, posted to the update endpoint; data is read as a
        // boolean.
        String json = JsonParser.toJson(supplyList);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
            jsonObject.put("supplyList", new JSONArray(json));
        } catch (Throwable e) {
            LogHelper.logWarn("ProductCore", "cpsPromoteUpdateCommission create param error" + e.toString());
        }

        LogHelper.logVerbose("ProductCore", "cpsPromoteUpdateCommission " + json);

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.cpsSupplyUpdateUrl, RequestBodies.jsonBody(jsonObject.toString()))
                .map((Function<ResponseBody, Boolean>) ProductCore::parseCpsPromoteUpdateCommission )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Boolean parseCpsPromoteUpdateCommission(ResponseBody body) throws Exception {
        String statement = body.string();
        LogHelper.logVerbose("ProductCore", "cpsPromoteUpdateCommission " + statement);
        JSONObject res = new JSONObject(statement);

        int code = res.optInt("code");
        String msg = res.optString("message");
        if (code != 0) {
            throw new IllegalArgumentException(msg);
        }

        return res.optBoolean("data");
    }

    @Override
    public Observable<Boolean> deleteCpsPromoteProduct(String productSeq) {
        LogHelper.logVerbose("ProductCore", "deleteCpsPromoteProduct productSeq " + productSeq);
        Map<String,String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("productSeq", productSeq);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.cpsSupplyDeleteUrl, parms)
                .map((Function<ResponseBody, Boolean>) ProductCore::parseDeleteCpsPromote )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Boolean parseDeleteCpsPromote(ResponseBody body) throws Exception {
        String statement = body.string();
        LogHelper.logVerbose("ProductCore", "deleteCpsPromoteProduct " + statement);
        JSONObject res = new JSONObject(statement);

        // A non-zero code fails with an IllegalAccessException; otherwise data is returned, false
        // if absent.
        int code = res.optInt("code");
        String msg = res.optString("message");
        if (code != 0) {
            throw new IllegalAccessException(msg);
        }

        return res.optBoolean("data");
    }

    @Override
    public Single<ResponseBody> triggerCpsMarquee(TriggerCpsMarqueeBean triggerCpsMarqueeBean) {
        // Serialises the bean with Gson and returns the raw response from the first emission.
        IProductHttpApi productHttpApi = HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class);
        return productHttpApi.triggerCpsMarquee(RequestBodies.jsonBody(new Gson().toJson(triggerCpsMarqueeBean)))
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }


    /**
     * 再次上架竞拍商品
     *
     * @param onShelfAuctionBean 再次上架商品参数
     * @return 上架是否成功
     */
    @Override
    public Observable<Boolean> reOnShelfAuctionProduct(OnShelfAuctionBean onShelfAuctionBean) {
        // A null bean gives an empty Observable that completes without emitting, so subscribers
        // see neither true nor an error.
        if (onShelfAuctionBean == null) {
            return Observable.empty();
        }
        String body = JsonParser.toJson(onShelfAuctionBean);
        LogHelper.logVerbose("ProductCore", "reOnShelfAuctionProduct request params is " + body);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.batchUpShelveAuctionUrl, RequestBodies.jsonBody(body))
                .map((Function<ResponseBody, Boolean>) ProductCore::parseReOnShelfAuction )
                .subscribeOn(Schedulers.io());
    }

    private static Boolean parseReOnShelfAuction(ResponseBody body) throws Exception {
        String result = body.string();
        LogHelper.logVerbose("ProductCore", "reOnShelfAuctionProduct response is " + result);
        JSONObject jsonObject = new JSONObject(result);
        // Returns true only for code 0; a missing code also reads as 0. Any other code fails with
        // the server message.
        int code = jsonObject.optInt("code");
        if (code != 0) {
            String msg = jsonObject.optString("message");
            throw new IllegalStateException(msg);
        }
        return true;
    }

    public Observable<String> checkFansRestriction(String productSeq) {
        return HttpManager.getInstance()
                .createService(UriProvider.productUrl, IProductHttpApi.class)
                .checkFansRestriction(productSeq)
                .map((Function<ResponseBody, String>) ProductCore::parseFansRestriction )
                .subscribeOn(Schedulers.io());
    }

    /**
     * An empty string means success was true. Otherwise the server message is returned as a value
     * rather than an error, so a false success never fails the stream.
     */
    private static String parseFansRestriction(ResponseBody times) throws Exception {
        String res = times.string();
        JSONObject jsonObject = new JSONObject(res);
        boolean success = jsonObject.optBoolean("success",false);
        if (success) {
            return "";
        } else {
            return jsonObject.optString("message");
        }
    }

    public Observable<DistributeStockNum> getDistributeStockNum(String productSeq) {
        Map<String,String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("productSeq", productSeq);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.distributeStockUrl, parms)
                .map((Function<ResponseBody, DistributeStockNum>) ProductCore::parseDistributeStockNum )
                .subscribeOn(Schedulers.io());
    }

    private static DistributeStockNum parseDistributeStockNum(ResponseBody times) throws Exception {
        String responseBody = times.string();
        LogHelper.logVerbose("ProductCore", "getDistributeStockNum responseBody " + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        String msg = jsonObject.optString("message");
        boolean success = jsonObject.optBoolean("success");
        // The data object is parsed whole into DistributeStockNum. A false or missing success flag
        // fails with an IllegalAccessException carrying the message.
        if (success) {
            JSONObject json = jsonObject.optJSONObject("data");
            DistributeStockNum distributeStockNum = JsonParser.fromJson(json.toString(), DistributeStockNum.class);
            return distributeStockNum;
        } else {
            throw new IllegalAccessException(msg);
        }
    }

    public Observable<ProductDistributorStatus> getDistributorStatus(String productSeq) {
        Map<String,String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        parms.put("productSeq", productSeq);

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.distributionStatusUrl, parms)
                .map((Function<ResponseBody, ProductDistributorStatus>) ProductCore::parseDistributorStatus )
                .subscribeOn(Schedulers.io());
    }

    private static ProductDistributorStatus parseDistributorStatus(ResponseBody times) throws Exception {
        String responseBody = times.string();
        LogHelper.logVerbose("ProductCore", "getDetailDistributorStatus responseBody " + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        // Same contract as parseDistributeStockNum, mapping data to ProductDistributorStatus.
        boolean success = jsonObject.optBoolean("success");
        String msg = jsonObject.optString("message");
        if (success) {
            JSONObject json = jsonObject.optJSONObject("data");
            ProductDistributorStatus status = JsonParser.fromJson(json.toString(), ProductDistributorStatus.class);
            return status;
        } else {
            throw new IllegalAccessException(msg);
        }
    }

    public Observable<DefaultCategoryInfo> getDefaultCategory(Long sellerId) {
        Map<String,String> parms = new HashMap<>();
        parms.put("token", AuthCoreImpl.getInternationalCookie());
        // sellerId is a boxed Long passed through String.valueOf, so null is sent as the text
        // "null".
        parms.put("sellerId", String.valueOf(sellerId));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.appSellerCategoryUrl, parms)
                .map((Function<ResponseBody, DefaultCategoryInfo>) ProductCore::parseDefaultCategory )
                .subscribeOn(Schedulers.io());
    }

    private static DefaultCategoryInfo parseDefaultCategory(ResponseBody times) throws Exception {
        String responseBody = times.string();
        LogHelper.logVerbose("ProductCore", "getDefaultCategorySelect responseBody " + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        boolean success = jsonObject.optBoolean("success");
        String msg = jsonObject.optString("message");
        if (success) {
            JSONObject json = jsonObject.optJSONObject("data");
            DefaultCategoryInfo status = JsonParser.fromJson(json.toString(), DefaultCategoryInfo.class);
            return status;
        } else {
            throw new IllegalAccessException(msg);
        }
    }


    /**
     * Target of a pending jump from a product detail page to a live room: the channel to wait for
     * and the product to push once it is entered. Created only by toLiveRoomFromProductDetail and
     * read in onChannelChanged.
     */
    class LiveRoomParams {
        long channelTopSid;
        long channelSubSid;
        String productSeq;
        String skuSeq;

        private LiveRoomParams(long channelTopSid, long channelSubSid, String productSeq, String skuSeq) {
            this.channelTopSid = channelTopSid;
            this.channelSubSid = channelSubSid;
            this.productSeq = productSeq;
            this.skuSeq = skuSeq;
        }
    }

}
