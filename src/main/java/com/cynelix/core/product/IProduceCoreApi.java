/*
 * Declares the product operations of the core layer: creating, editing and listing products,
 * showcase placement, certificates, auctions, bargain and cut-price activities, collect and resale
 * lists, and CPS promotion. Methods come in two styles. Void methods return nothing, so a caller
 * learns the outcome by some other path. Methods returning an RxJava Single or Observable hand the
 * result to the subscriber. Several operations exist in both styles, and many have overloads that
 * differ only in trailing parameters. IProductNotify in this document declares callbacks whose
 * names mirror many of the void methods, most carrying an int code and a String desc.
 */
package com.cynelix.core.product;

import android.util.Pair;

import com.cynelix.core.assistant.bean.CommonRet;
import com.cynelix.core.assistant.bean.SimpleListWrapperBean;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.product.bean.AuctionBiddingResult;
import com.cynelix.core.product.bean.AuctionDepositPayInfo;
import com.cynelix.core.product.bean.AuctionProductBean;
import com.cynelix.core.product.bean.AuctionProductInfo;
import com.cynelix.core.product.bean.BargainProduct;
import com.cynelix.core.product.bean.BuyRestriction;
import com.cynelix.core.product.bean.Category;
import com.cynelix.core.product.bean.CpsActionCommandRet;
import com.cynelix.core.product.bean.CpsProductRecommendRet;
import com.cynelix.core.product.bean.CpsPromoteProduct;
import com.cynelix.core.product.bean.CpsPromoteSelectBean;
import com.cynelix.core.product.bean.CreateCutProductInfo;
import com.cynelix.core.product.bean.ExplosionBody;
import com.cynelix.core.product.bean.ExplosionProductInfo;
import com.cynelix.core.product.bean.HotAuctionProductInfo;
import com.cynelix.core.product.bean.IsNewUserResponse;
import com.cynelix.core.product.bean.OnShelfAuctionBean;
import com.cynelix.core.product.bean.OnShelfResult;
import com.cynelix.core.product.bean.ProductCertificate;
import com.cynelix.core.product.bean.ProductCpsCategoryRet;
import com.cynelix.core.product.bean.ProductDetail;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductManageInfo;
import com.cynelix.core.product.bean.ProductManagementResult;
import com.cynelix.core.product.bean.ProductMoreInfo;
import com.cynelix.core.product.bean.ProductSlideInfo;
import com.cynelix.core.product.bean.ReverseAuctionListInfo;
import com.cynelix.core.product.bean.RspValue;
import com.cynelix.core.product.bean.ShopAllProductInfo;
import com.cynelix.core.product.bean.TriggerCpsMarqueeBean;
import com.cynelix.core.product.bean.UnExplosionProductInfo;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * No method has a default body, so a method added here must also be added to every implementing
 * class before it compiles.
 */
public interface IProduceCoreApi {

    /**
     * 保存商品
     * @param productInfo
     * @param subSeq
     */
    void saveProduct(ProductInfo productInfo, long subSeq, BuyRestriction buyRestriction);

    /**
     * @param productInfo
     * @param subSeq
     * @param autoRecommend
     */
    void saveProduct(ProductInfo productInfo, long subSeq, BuyRestriction buyRestriction, long autoRecommend);

    /**
     * 选中商品
     * @param productSeq
     */
    void selectedProduct(String productSeq);

    /**
     * 取消选中商品
     * @param productSeq
     */
    void removeSelectedProduct(String productSeq);

    /**
     * 新增商品
     */
    void createAuctionProduct(AuctionProductInfo productInfo, long subSeq, boolean addShowcase);

    /**
     * This overload drops the addShowcase flag, and the one after it also drops subSeq, leaving
     * only the AuctionProductInfo.
     */
    void createAuctionProduct(AuctionProductInfo productInfo, long subSeq);

    void createAuctionProduct(AuctionProductInfo productInfo);

    void updateAuctionProduct(AuctionProductInfo productInfo);

    /**
     * 查询默认证书
     */
    void getDefaultCertificate();

    /**
     * Same query as the no-argument form above, with an ssid added.
     */
    void getDefaultCertificate(long ssid);

    /**
     * 设置默认证书
     * @param certificateId 证书id
     */
    void setDefaultCertificate(long certificateId);

    /**
     * 查询商品证书
     */
    void queryProductCertificate();

    /**
     * IProductNotify declares onProductCertificateAdd, which carries the added ProductCertificate,
     * and onProductCertificateDel, which carries only code and desc.
     */
    void productCertificateAdd(long certificateId);

    void productCertificateDel(long certificateId);

    /**
     * Returns an Observable rather than a Single, so the subscriber may receive zero or more
     * HotAuctionProductInfo values for the one productSeq.
     */
    io.reactivex.Observable<HotAuctionProductInfo> checkLiveAuctionFinish(String productSeq);

    /**
     * 获取某商品的详情
     *
     * @param productSeq
     */
    void queryProductDetail(String productSeq, String liveLan);

    /**
     * 获取某商品的详情
     *
     * @param productSeq
     */
    void queryProductDetail(String productSeq);

    /**
     * 获取商品数量
     */
    void getProductCount(long ssid);

    /**
     * 获取我的商品数量
     */
    void getMyProductCount();

    /**
     * 修改商品信息
     */
    void updateProduct(ProductInfo productInfo, long subSeq, BuyRestriction buyRestriction);

    /**
     * 快速修改商品
     *
     * @param productInfo
     */
    void quickUpdateProduct(ProductInfo productInfo);

    /**
     * 修改商品信息
     */
    void updateProduct(ProductInfo productInfo, long subSeq, BuyRestriction buyRestriction, long autoRecommend, int oldPrice,boolean isLive);

    /**
     * Adds a nullable Boolean isNeedPublish to the six-argument overload. Because it is a wrapper
     * type it can be null, so an implementation has three cases to handle rather than two.
     */
    void updateProduct(ProductInfo productInfo, long subSeq, BuyRestriction buyRestriction, long autoRecommend, int oldPrice, boolean isLive, Boolean isNeedPublish);

    /**
     * The three explosion-product calls return a BaseHttpRespBody with an Object payload, so
     * callers get no typed result from them.
     */
    io.reactivex.Observable<BaseHttpRespBody<Object>> updateExplosionProduct(List<ExplosionBody> list);

    io.reactivex.Observable<BaseHttpRespBody<Object>> batchAddExplosionProduct(List<ExplosionBody> list);

    io.reactivex.Observable<BaseHttpRespBody<Object>> deleteExplosionProduct(String productSeq);

    /**
     * 发送商品
     *
     * @param productInfo 商品信息
     */
    void sendOrder(ProductInfo productInfo);

    /**
     * 保存商品
     *
     * @param productInfo 商品信息
     */
    void saveProduct(ProductInfo productInfo, long subSeq, BuyRestriction buyRestriction, long autoRecommend, long shelveProductSeq);

    /**
     * Extends the five-argument saveProduct with a HashMap of string pairs. IProductNotify's
     * onSaveAndShelvesProduct hands back a Map with the same key and value types.
     */
    void saveProduct(ProductInfo productInfo, long subSeq, BuyRestriction buyRestriction, long autoRecommend, long shelveProductSeq, HashMap<String, String> custom);

    /**
     * The widest of the five saveProduct overloads, adding isLive. All five share the first three
     * parameters.
     */
    void saveProduct(ProductInfo productInfo, long subSeq, BuyRestriction buyRestriction, long autoRecommend, long shelveProductSeq, HashMap<String, String> custom,boolean isLive);

    /**
     * @param productSeq 商品Seq
     */
    void shelvesProduct(String productSeq, long ownerId);

    /**
     * Rx twin of shelvesProduct. The Single either emits one Pair of a Boolean and a String or
     * fails with an error.
     */
    io.reactivex.Single<Pair<Boolean, String>> shelvesProductRx(String productSeq, long ownerId);
    /**
     * Takes an isLive flag that shelvesProduct lacks.
     */
    void soldoutProduct(String productSeq, long ownerId, boolean isLive);

    /**
     * Rx twin of soldoutProduct, with the same Pair<Boolean, String> result shape as
     * shelvesProductRx.
     */
    io.reactivex.Single<Pair<Boolean, String>> soldoutProductRx(String productSeq, long ownerId, boolean isLive);

    /**
     * 获取商品类目
     *
     */
    void getProductCategory();

    /**
     * 拉取商品列表
     *
     * @param currentIndex
     * @param authorLssid
     * @param pageSize
     * @param productType
     * @param categoryId
     */
    void queryProductList(int currentIndex, long authorLssid, long productType, long categoryId, int pageSize, int langType);

    /**
     * 拉取橱窗位的商品列表
     */
    void queryProductShowcaseList(long ownerId, long skuSeq, long replaceSku, int currentIndex, int pageSize);

    /**
     * Same parameters as queryProductShowcaseList, but the result arrives as one
     * QueryProductShowcaseListRes through the Single.
     */
    io.reactivex.Single<ProductProtocols.QueryProductShowcaseListRes> queryProductShowcaseListWithResult(long ownerId, long skuSeq, long replaceSku, int currentIndex, int pageSize);

    /**
     * 拉取不在橱窗位的商品列表
     */
    io.reactivex.Single<OnShelfResult> queryProductNotShowcaseList(long ownerId, long skuSeq, long replaceSku, int currentIndex, int pageSize, boolean isPublish, int langType);

    /**
     * Both auction showcase queries take the same ownerId, skuSeq, replaceSku, currentIndex and
     * pageSize as the product ones, with auction-specific response types.
     */
    io.reactivex.Single<ProductProtocols.QueryAuctionShowcaseListRes> queryAuctionShowcaseList(long ownerId, long skuSeq, long replaceSku, int currentIndex, int pageSize);

    io.reactivex.Single<ProductProtocols.QueryAuctionProductNotShowcaseListRes> queryAuctionProductNotShowcaseList(long ownerId, long skuSeq, long replaceSku, int currentIndex, int pageSize);

    /**
     * 我买的商品列表
     *
     */
    void queryProductListByBuyer(long userSeq, int currentIndex, int pageSize);

    /**
     * Takes productSeq as a long, while most methods here take it as a String, so a caller holding
     * a String must convert it first.
     */
    void queryProductRecommend(long productSeq);

    /**
     * Returns a Single, whereas removeRecommendProduct below is void, so adding and removing a
     * recommendation report back in different ways.
     */
    io.reactivex.Single<ProductProtocols.RecommendProductRsp> recommendProduct(long ownerId, String productSeq, boolean isBeauty);

    void confirmRecommendAuctionProduct(long ownerId, String productSeq);

    /**
     * 取消推荐
     *
     * @param productSeq
     */
    void removeRecommendProduct(String productSeq, long ownerId, boolean isBeauty);
    /**
     * Adds an int shelvesType to the three-argument form above.
     */
    void removeRecommendProduct(String productSeq, long ownerId, boolean isBeauty, int shelvesType);

    /**
     * Returns a raw okhttp3 ResponseBody, so the subscriber parses the body itself. A ResponseBody
     * holds an open resource and should be closed once read.
     */
    io.reactivex.Single<ResponseBody> triggerCpsMarquee(TriggerCpsMarqueeBean bean);

    /**
     * 加橱窗位
     *
     * @param skusNo
     * @param ownerId
     */
    void addShowcase(List<String> skusNo, long ownerId, boolean isBeauty);

    /**
     * 取消橱窗位
     *
     * @param skusNo
     * @param ownerId
     * @param isBeauty
     */
    void removeShowcase(List<String> skusNo, long ownerId, boolean isBeauty);

    /**
     * 橱窗位排序
     *
     * @param skusNo
     * @param ownerId
     */
    void sortProductShowcaseList(long ownerId, List<String> skusNo, boolean isBeauty);

    /**
     * Rx twin of sortProductShowcaseList with identical arguments, yielding one
     * SortProductShowcaseListRes.
     */
    io.reactivex.Single<ProductProtocols.SortProductShowcaseListRes> sortProductShowcaseListReq(long ownerId, List<String> skusNo, boolean isBeauty);

    /**
     * 从商品详情页进入直播间
     *
     * @param ownerId
     * @param sid
     * @param productSeq
     * @param title
     */
    void toLiveRoomFromProductDetail(long ownerId, long sid, String productSeq, String title);

    /**
     * 上报商品种类
     *
     * @param productType 商品类型
     */
    void reportProductCategory(String productType);

    /**
     * IProductNotify's onRemoveCollectProductListResult echoes a List<String> of product seqs back
     * to the listener.
     */
    void removeCollectProductList(List<String> list);
    void reSaleProduct(String productSeq);
    /**
     * IProductNotify declares onGetReSaleAndCollectCountResult, which carries a resale count and a
     * collect count, both long.
     */
    void queryReSaleAndCollectCount();
    void removeReSaleProductList(List<String> list);

    /**
     * Takes the same productSeq and liveLan pair as the two-argument queryProductDetail.
     */
    void getProductIntroduce(String productSeq, String liveLan);


    /**
     * 推送聊天信息
     *
     * @param content 自定义消息内容
     * @param topic   推送广播topic
     */
    void pushChatMsg(String content, String topic);

    /**
     * IProductNotify's onQueryHasCollect reports isCollected together with the productSeq, so a
     * listener can match each answer to its product.
     */
    void requestIsCollectProduct(String productSeq);

    /**
     * 获取订单状态
     *
     * @param orderSeq 订单号
     */
    io.reactivex.Observable<Integer> queryOrderStatus(String orderSeq);

    io.reactivex.Observable<Integer> queryLastOrderNums();

    void collectProduct(String productSeq);

    /**
     * One boolean covers both shelf directions for the whole list, and the Observable emits a
     * Boolean result.
     */
    io.reactivex.Observable<Boolean> requestUpDownShelvesProduct(List<String> productSeqs, boolean up);

    io.reactivex.Observable<Boolean> requestBatchDeleteProduct(List<String> productSeqs);

    /**
     * 删除商品
     * @param productSeq
     */
    void deleteProduct(long ownerId, String productSeq, boolean isBeauty);
    /**
     * Rx twin of deleteProduct with the same order: ownerId first, then productSeq. shelvesProduct
     * and soldoutProduct put productSeq first instead.
     */
    Single<Pair<Boolean, String>> deleteProductRx(long ownerId, String productSeq, boolean isBeauty);
    /**
     * 开始售卖拍卖商品
     * @param productSeq
     */
    io.reactivex.Single<ProductProtocols.AuctionProductStartRes> auctionProductStartOnSell(String productSeq, long ownerId);

    /**
     * 查询一口价商品
     */
    io.reactivex.Observable<SimpleListWrapperBean<ProductManageInfo>> queryFixedPriceProduct(int page, int pageSize, String categoryId);

    /**
     * 查询商品管理列表
     */
    io.reactivex.Observable<ProductManagementResult> queryProductManagement(int type, int page, int pageSize, int time);
    /**
     * 查询爆品商品
     */
    io.reactivex.Observable<SimpleListWrapperBean<ExplosionProductInfo>> queryExplosionProduct(int page, int pageSize);

    /**
     * 查询非爆品商品
     */
    io.reactivex.Observable<SimpleListWrapperBean<UnExplosionProductInfo>> queryUnExplosionProduct(int page, int pageSize);

    /**
     * 拍卖出价
     */
    io.reactivex.Observable<AuctionBiddingResult> requestAsyncAuctionBidding(long ownerId, String productSeq, long bidStartPrice, boolean showCard);

    io.reactivex.Observable<AuctionBiddingResult> requestLiveAuctionBidding(long ownerId, String productSeq, long bidStartPrice, boolean showCard);

    /**
     * 快速创建拍卖商品
     */
    io.reactivex.Single<ProductProtocols.SaveAuctionProductRsp> quickSaveAuctionProduct(AuctionProductBean bean);

    /**
     * Emits only a Boolean, while quickSaveAuctionProduct above yields a typed
     * SaveAuctionProductRsp.
     */
    io.reactivex.Observable<Boolean> reOnShelfAuctionProduct(OnShelfAuctionBean bean);

    io.reactivex.Observable<AuctionDepositPayInfo> queryAuctionDepositPayInfo(String orderSeq);

    void queryHotAuctionProduct(long ownerId);

    /**
     * Returns the list synchronously and takes no parameters, unlike getProductCategory, which is
     * void.
     */
    List<Category> getCategoryListCache();

    /**
     * 从缓存中读取默认证书
     *
     */
    ProductCertificate getCacheDefaultCertificate();

    /**
     * 查询转售商品列表
     * @param page
     * @param pageSize
     */
    void queryReSaleProductList(int page, int pageSize);

    /**
     * Same page and pageSize shape as queryReSaleProductList. IProductNotify's
     * onGetCollectProductList carries currentIndex and hasNext alongside the list.
     */
    void queryCollectProductList(int page, int pageSize);

    /**
     * Keyed by activitySeq rather than productSeq, like the other bargain and cut-price calls
     * below.
     */
    void deleteBargainProduct(String activitySeq);

    /**
     * 编辑修改砍价商品
     * @param productInfo
     */
    io.reactivex.Observable<RspValue<Pair<String, String>>> eidtBargainProuduc(BargainProduct productInfo, String review_status, String activitySeq);
    /**
     * Creation takes only the BargainProduct, while the edit call above also needs review_status
     * and activitySeq. Both emit an RspValue wrapping a Pair of two Strings.
     */
    io.reactivex.Observable<RspValue<Pair<String, String>>> createNewBargainProuduc(BargainProduct productInfo);

    /**
     * Cancel, begin and remove each take only an activitySeq and yield one Pair<Boolean, String>.
     */
    Single<Pair<Boolean, String>> cancelCutPriceGame(String activitySeq);

    Single<Pair<Boolean, String>> beginCutPriceGame(String activitySeq);

    Single<Pair<Boolean, String>> removeCutProduct(String activitySeq);

    /**
     * Void counterpart of getInLiveCutPriceProductInfo. IProductNotify declares
     * onGetIntLiveCutPriceProduct, which carries a success flag, a message, a code and a
     * CutPriceProductInfo.
     */
    void getInLiveCutPriceProduct(boolean isLive, long ownerId);

    Single<ReverseAuctionListInfo> getInLiveCutPriceProductInfo(String activitySeq);

    /**
     * A Boolean flag and a page of ReverseAuctionListInfo arrive together in one emission.
     */
    Single<Pair<Boolean, List<ReverseAuctionListInfo>>> queryReverseAuctionList(int page, int pageSize);

    Single<Pair<Long, Long>> getReverseAuctionUserPermitCount(long uid);

    /**
     * This call and the bidding and bargain calls below return a raw ResponseBody, so each caller
     * parses and closes the body itself.
     */
    Single<ResponseBody> getReverseAuctionUserPermitInviteeList(long uid, int page, int pageSize);

    Single<ResponseBody> biddingBargainForMyself(String activitySeq);

    Single<ResponseBody> biddingBargainForHelpOther(String activitySeq, long ssid);

    io.reactivex.Observable<Boolean> deleteCpsProduct(String productSeq);

    /**
     * A single flag chooses the direction, and the result is a Boolean, as with deleteCpsProduct
     * above.
     */
    io.reactivex.Observable<Boolean> upOrOffShelveCpsProduct(String productSeq, boolean upOrOff);

    Single<ResponseBody> biddingInCutPriceGame(String activitySeq);

    Single<ResponseBody> createCutProduct(CreateCutProductInfo params);

    io.reactivex.Observable<ProductSlideInfo> queryProductSlide(int page, int pageSize, String categoryId, int step);

    io.reactivex.Observable<ProductCpsCategoryRet> queryCpsProductRecommendCategory();

    /**
     * queryCpsProductRecommend and searchCpsProductRecommendList below return the same
     * CpsProductRecommendRet but filter by different inputs.
     */
    io.reactivex.Observable<CpsProductRecommendRet> queryCpsProductRecommendList(long ownerId, String categoryId, String sortType, int page, int pageSize);

    /**
     * Unlike its neighbours, this takes a page but no pageSize, plus a scene int and free-text
     * category, keyword and order strings.
     */
    io.reactivex.Observable<CpsProductRecommendRet> queryCpsProductRecommend(long subsid,String category,String keyword,String order,int scene,int page);

    io.reactivex.Observable<CpsProductRecommendRet> searchCpsProductRecommendList(String keyword, String categoryId, String sortType, int page, int pageSize);

    io.reactivex.Observable<CommonRet> addCpsRecommendToStore(String productSeq);

    /**
     * Overload that adds isLive to addCpsRecommendToStore.
     */
    io.reactivex.Observable<CommonRet> addCpsRecommendToStore(String productSeq, boolean isLive);

    io.reactivex.Observable<CpsActionCommandRet> getCpsActionCommand(String productSeq, int type);

    /**
     * Both promote queries pair a Boolean with a list in each emission. This one is keyed by ssid,
     * the next by uid.
     */
    io.reactivex.Observable<Pair<Boolean, List<CpsPromoteProduct>>> queryCpsPromoteList(long ssid, long skuSeq);
    
    io.reactivex.Observable<Pair<Boolean, List<ProductManageInfo>>> queryCpsPromoteNotSelect(long uid, long skuSeq);

    io.reactivex.Observable<Boolean> cpsPromoteUpdateCommission(List<CpsPromoteSelectBean> list);

    /**
     * Emits an Integer, while the update call above emits a Boolean, although both take the same
     * List<CpsPromoteSelectBean>.
     */
    io.reactivex.Observable<Integer> cpsPromoteBatchAdd(List<CpsPromoteSelectBean> list);

    io.reactivex.Observable<Boolean> deleteCpsPromoteProduct(String productSeq);
    
    io.reactivex.Observable<IsNewUserResponse> queryIsNewUser(long serviceType);

    Single<ResponseBody> getBeautifulBargainList();

    /**
     * The Rx forms of queryProductDetail deliver one ProductDetail through a Single. There are
     * four overloads in all: two void and two returning a Single.
     */
    Single<ProductDetail> queryProductDetail(String productSeq, String liveLan, boolean isFirstQuery);
    /**
     * Adds isNeedCache to the three-argument form above.
     */
    Single<ProductDetail> queryProductDetail(String productSeq, String liveLan, boolean isFirstQuery, boolean isNeedCache);


    Single<ProductDetail.BiddingRecords> getProductBiddingInfoList(String activitySeq, int page, int pageSize);

    Single<ResponseBody> getBargainProductList(long ssid);

    /**
     * The rank and user lists share the same seq, superior and page parameters, and both return a
     * raw ResponseBody.
     */
    Single<ResponseBody> getBargainRankList(String seq, int superior, int page);

    Single<ResponseBody> getBargainUserList(String seq, int superior, int page);

    Single<ResponseBody> getBargainActivityDetailInfo(String activitySeq);

    /**
     * Both shop lists page by uid and yield a Boolean and a list of ProductMoreInfo together in
     * one Pair.
     */
    Single<Pair<Boolean, List<ProductMoreInfo>>> queryShopAuction(long uid, int page, int pageSize);

    Single<Pair<Boolean, List<ProductMoreInfo>>> queryMoreProductList(long uid, int page, int pageSize);

    io.reactivex.Observable<ProductManagementResult> queryPunishProductManagement(int dataScopeType, int page, int pageSize);

    /**
     * isPlayback is the only extra flag. The ForBonus variant below takes the same ssid, page and
     * pageSize without it.
     */
    io.reactivex.Observable<Pair<Boolean, List<ShopAllProductInfo>>> queryShopProudctList(long ssid, int page, int pageSize, boolean isPlayback);
    io.reactivex.Observable<Pair<Boolean, List<ShopAllProductInfo>>> queryShopProudctListForBonus(long ssid, int page, int pageSize);

    /**
     * Same result type as queryPunishProductManagement, but the first int is a status instead of a
     * dataScopeType.
     */
    io.reactivex.Observable<ProductManagementResult> queryPunishProductManagementWithStatus(int status, int page, int pageSize);
    /**
     * The queryProductManagement overloads differ by arity. Four ints mean type, page, pageSize
     * and time, while five mean dataScopeType, status, page, pageSize and category, so the
     * position of each int matters when calling.
     */
    io.reactivex.Observable<ProductManagementResult> queryProductManagement(int dataScopeType, int status, int page, int pageSize, int category);

}
