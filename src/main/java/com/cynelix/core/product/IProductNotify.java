package com.cynelix.core.product;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.cynelix.core.base.INotify;
import com.cynelix.core.home.SelectProductInfo;
import com.cynelix.core.product.bean.Category;
import com.cynelix.core.product.bean.CutPriceProductInfo;
import com.cynelix.core.product.bean.ProductCertificate;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductRecord;
import com.cynelix.core.product.bean.RspValue;
import com.yy.onepiece.annotation.Observer;

import java.util.List;
import java.util.Map;

@Observer
public interface IProductNotify extends INotify {
    /**
     * 查询默认证书回调
     *
     * @param code
     * @param desc
     */
    void onGetDefaultCertificate(int code, String desc, ProductCertificate defaultCertificate);

    /**
     * Carries no certificate object, unlike onGetDefaultCertificate.
     */
    void onSetDefaultCertificate(int code, String desc);

    /**
     * 查询商品证书列表回调
     *
     * @param code
     * @param desc
     */
    void onQueryProductCertificate(int code, String desc, List<ProductCertificate> certificates);

    /**
     * 快速修改商品的回调
     *
     * @param code
     * @param desc
     */
    void onQuickUpdateProduct(int code, String desc);


    /**
     * 修改商品信息的回调
     *
     * @param code
     * @param desc
     */
    void onUpdateProduct(int code, String desc);

    /**
     * Carries only the ProductInfo, with no code or desc.
     */
    void onUpdateProductInfo(ProductInfo productInfo);

    /**
     * 创建商品的回调
     *
     * @param code
     * @param desc
     */
    void onCreateAuctionProduct(int code, String desc, Map<String, String> custom);

    /**
     * 成功回调--创建砍价商品
     */
    void createBargainSucess();

    /**
     * Shares its name with the request method deleteBargainProduct in IProduceCoreApi, but takes
     * an RspValue instead of a String. A class implementing both interfaces gets two separate
     * overloads.
     */
    void deleteBargainProduct(RspValue<Pair<String, String>> result);
    /**
     * 编辑砍价商品结果回调
     * @param rsp
     */
    void editBargainResult(RspValue<Pair<String, String>> rsp);


    /**
     * Has no arguments, so no failure or detail can reach the listener through it.
     */
    void onCreateCutProductSuccess();

    /**
     * 获取商品的详情回调
     *
     * @param code
     * @param desc
     * @param productInfo
     */
    void onQueryProductDetail(int code, String desc, ProductInfo productInfo, Map<String, String> custom);

    /**
     * 砍价商品发生变化
     */
    void onNotifyCutProductListChanged();

    /**
     * ownerId and targetUid are both long, so swapping them still compiles.
     */
    void onInviteSuccessInCutPriceProduct(long ownerId, long targetUid, String orderSeq);

    /**
     * 获取进行中砍价的商品列表的信息
     */
    void onGetIntLiveCutPriceProduct(boolean isSuccess, String errorMsg, int errorCode, CutPriceProductInfo rsp);

    /**
     * 获取商品的详情回调
     *
     * @param code
     * @param desc
     * @param productInfo
     */
    void onQueryProductDetailRsp(int code, String desc, ProductInfo productInfo);

    /**
     * 获取商品的简介
     *
     * @param code
     * @param desc
     */
    void onGetProductIntroduce(int code, String desc);

    /**
     * 保存商品的回调
     *
     * @param code
     * @param desc
     * @param custom
     */
    void onSaveAndShelvesProduct(int code, String desc, Map<String, String> custom);

    /**
     * 查询商品列表的回调
     *
     * @param code
     * @param desc
     * @param authorLssid
     */
    void onQueryProductList(int code, String desc, List<ProductRecord> productList, boolean hasNext, long authorLssid, Map<String, String> custom);

    /**
     * Carries no productSeq, so with several requests in flight a listener cannot tell them apart
     * from the arguments alone.
     */
    void onSelectedProduct(int code, String desc);

    /**
     * Like onSelectedProduct, this carries only code and desc.
     */
    void onRemoveSelectedProduct(int code, String desc);

    /**
     * 获取橱窗位商品列表的回调
     *
     * @param code
     * @param desc
     * @param recommendProduct
     * @param productList
     * @param authorLssid
     */
    void onQueryProductShowcaseList(int code, String desc, List<ProductRecord> productList,
                                    ProductRecord recommendProduct, boolean isLive, long authorLssid, @Nullable ProductRecord showCaseSellingRecord);
    /**
     * 获取不在橱窗位商品列表的回调
     *
     */
    void onQueryProductNotShowcaseList(int code, String desc, List<ProductRecord> productList, boolean hasNext, long authorLssid, Map<String, String> custom);

    /**
     * 获取买到的商品列表的回调
     *
     * @param code
     * @param desc
     * @param productList
     */
    void onQueryProductListByBuyer(int code, String desc, long buyerSeq, List<ProductRecord> productList,
                                   int currentIndex, int pageSize, boolean hasNext);

    /**
     * 获取推荐商品
     *
     * @param code
     * @param desc
     * @param productInfo
     */
    void onQueryRecommendRsp(int code, String desc, ProductInfo productInfo);

    /**
     * 推荐商品的回调
     *
     * @param code
     * @param desc
     */
    void onRecommendProduct(int code, String desc);

    /**
     * 取消推荐商品的回调
     *
     * @param code
     * @param desc
     */
    void onRemoveRecommendProduct(int code, String desc);

    /**
     * 添加橱窗位的回调
     *
     * @param code
     * @param desc
     */
    void onAddShowcase(int code, String desc);

    /**
     * 取消橱窗位的回调
     *
     * @param code
     * @param desc
     */
    void onRemoveShowcase(int code, String desc);

    /**
     * 橱窗位商品列表排序的回调
     *
     * @param code
     * @param desc
     */
    void onSortProductShowcaseList(int code, String desc);

    /**
     * Carries only code and desc, with no productSeq.
     */
    void onShelvesProduct(int code, String desc);

    /**
     * Carries only code and desc, with no productSeq.
     */
    void onSoldoutProduct(int code, String desc);

    /**
     * Has no code or desc, only the ProductInfo.
     */
    void onSendOrder(ProductInfo productInfo);

    /**
     * 获取商品类目的回调
     *
     * @param code
     * @param desc
     */
    void onGetProductCategory(int code, String desc, List<Category> list, Map<String, String> custom);

    /**
     * Both counts are long.
     */
    void onGetReSaleAndCollectCountResult(int code, String desc, long reSaleCount, long collectCount);

    /**
     * 重新发售商品结果
     *
     * @param code
     * @param desc
     */
    void onReSaleProductResult(int code, String desc, String productSeq);

    /**
     * 移除收藏商品结果
     *
     * @param code
     * @param desc
     */

    void onRemoveCollectProductListResult(int code, String desc, List<String> productSeqs);

    /**
     * 获取收藏商品列表结果
     *
     * @param code
     * @param desc
     */
    void onGetCollectProductList(int code, String desc, List<SelectProductInfo> productSeqs, int currentIndex, boolean hasNext);

    /**
     * Same shape as onGetCollectProductList, including currentIndex and hasNext for paging.
     */
    void onGetReSaleProductList(int code, String desc, List<SelectProductInfo> productSeqs, int currentIndex, boolean hasNext);

    /**
     * Unlike onRemoveCollectProductListResult, this does not echo back the removed product seqs.
     */
    void onRemoveReSaleProductListResult(int code, String desc);

    /**
     * 获取商品数量的回调
     *
     * @param code
     * @param desc
     * @param productCount
     * @param recommendCount
     */
    void onQueryProductCount(int code, String desc, long productCount, long recommendCount);


    /**
     * 讲解商品时的广播回调
     *
     * @param productInfo
     */
    void onIntroduceProductBroadCast(ProductInfo productInfo);

    /**
     * 推送聊天信息的回调
     *
     * @param code
     * @param desc
     */
    void onPushChatMsg(int code, String desc);

    /**
     * 是否收藏商品的回调
     *
     * @param code
     * @param desc
     * @param productSeq
     * @param isCollected
     */
    void onQueryHasCollect(int code, String desc, boolean isCollected, String productSeq);

    /**
     * 收藏商品的回调
     *
     * @param code
     * @param desc
     */
    void onCollectProductResult(int code, String desc, String productSeq);

    /**
     * 删除商品的回调
     *
     * @param code
     * @param desc
     */
    void onDeleteProduct(int code, String desc);

    /**
     * 添加证书回调
     * @param certificate
     */
    void onProductCertificateAdd(int code, String desc, ProductCertificate certificate);

    /**
     * Unlike onProductCertificateAdd, this carries no certificate.
     */
    void onProductCertificateDel(int code, String desc);

    /**
     * 快速创建拍卖的回调
     */
    void onQuickCreatAuction(int code, String desc, int auctionOnePriceType);

    /**
     * 添加CPS商品的回调
     */
    void onAddProductCps(String productSeq);

    /**
     * 刷新CPS推广商品
     */
    void refreshCpsPromoteProduct();

}
