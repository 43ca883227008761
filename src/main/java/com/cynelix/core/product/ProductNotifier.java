/*
 * Turns each product callback into an RxEvent handed to RxEventCenter.registerObserver. Every
 * method builds one event from a fixed long key followed by its own parameters in declaration
 * order, and does nothing else. The class holds no fields of its own, and one shared instance is
 * reached through getInstance. Listeners, such as the consumers in ProductRxRegistry, read the
 * payload by position from event.args and cast each element. Both sides must therefore agree on
 * the key and on the order and types of the arguments.
 */
package com.cynelix.core.product;

import android.util.Pair;

import com.cynelix.core.home.SelectProductInfo;
import com.cynelix.core.product.bean.Category;
import com.cynelix.core.product.bean.CutPriceProductInfo;
import com.cynelix.core.product.bean.ProductCertificate;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductRecord;
import com.cynelix.core.product.bean.RspValue;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;
import java.util.Map;

/**
 * Forwards every product notification to the Rx event bus, tagged with a numeric event key.
 */
public final class ProductNotifier implements IProductNotify {

    /**
     * Lazy holder: the JVM initialises this nested class, and so creates the instance, on the
     * first call to getInstance, and class initialisation runs only once even when threads race.
     */
    private static class InstanceHolder {
        private static ProductNotifier instance = new ProductNotifier();
    }

    public static ProductNotifier getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Protected rather than private, so subclasses can be built; such instances are separate from
     * the one getInstance returns, which is always the holder's.
     */
    protected ProductNotifier() {

    }

    @Override
    public void onGetProductCategory(int seqId, String reason, List<Category> categoryList, Map<String, String> extendMap) {
        // Positions for listeners: seqId is args[0], reason args[1], categoryList args[2],
        // extendMap args[3]; primitive parameters end up boxed, so an int seqId is read back as an
        // Integer.
        RxEventCenter.registerObserver(new RxEvent(1313682991L, seqId, reason, categoryList, extendMap));
    }

    @Override
    public void onSaveAndShelvesProduct(int seqId, String reason, Map<String, String> extendMap) {
        RxEventCenter.registerObserver(new RxEvent(1262835770L, seqId, reason, extendMap));
    }

    @Override
    public void onQueryProductList(int seqId, String reason, List<ProductRecord> productList, boolean isEnd, long minProductSeq, Map<String, String> extendMap) {
        // Payload order is seqId, reason, productList, isEnd, minProductSeq, extendMap;
        // minProductSeq is a long and so arrives as a Long at args[4].
        RxEventCenter.registerObserver(new RxEvent(2037261295L, seqId, reason, productList, isEnd, minProductSeq, extendMap));
    }

    @Override
    public void onDeleteProduct(int seqId, String reason) {
        // Like most result callbacks here, only seqId and reason are carried, so a listener gets
        // no other data for this key.
        RxEventCenter.registerObserver(new RxEvent(333871290L, seqId, reason));
    }

    @Override
    public void onUpdateProduct(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-1718558632L, seqId, reason));
    }

    @Override
    public void onGetProductIntroduce(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-734676648L, seqId, reason));
    }

    @Override
    public void onQueryProductCount(int seqId, String reason, long shelvesCount, long soldoutCount) {
        // Both counts follow reason as Longs, shelvesCount at args[2] and soldoutCount at args[3];
        // swapping them here would go unnoticed by listeners, because both cast to the same type.
        RxEventCenter.registerObserver(new RxEvent(891919126L, seqId, reason, shelvesCount, soldoutCount));
    }

    @Override
    public void onRecommendProduct(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(1937587471L, seqId, reason));
    }

    @Override
    public void onAddShowcase(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-895719600L, seqId, reason));
    }

    @Override
    public void onShelvesProduct(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-294760901L, seqId, reason));
    }

    @Override
    public void onSoldoutProduct(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-1790991539L, seqId, reason));
    }

    @Override
    public void onQueryProductShowcaseList(int seqId, String reason, List<ProductRecord> showcaseList, ProductRecord recommendProduct, boolean isEnd, long minProductId, ProductRecord selectProduct) {
        // Worked index for this seven-part payload: seqId 0, reason 1, showcaseList 2,
        // recommendProduct 3, isEnd 4, minProductId 5, selectProduct 6; recommendProduct and
        // selectProduct share a type, so misordering them would not fail a cast.
        RxEventCenter.registerObserver(new RxEvent(720626853L, seqId, reason, showcaseList, recommendProduct, isEnd, minProductId, selectProduct));
    }

    @Override
    public void onRemoveShowcase(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-1545458927L, seqId, reason));
    }

    @Override
    public void onSendOrder(ProductInfo productInfo) {
        // There is no seqId or reason here: the ProductInfo itself is args[0], so a listener
        // written for the result-style layout would fail its cast on args[0].
        RxEventCenter.registerObserver(new RxEvent(1229735142L, productInfo));
    }

    @Override
    public void onQueryRecommendRsp(int seqId, String reason, ProductInfo productInfo) {
        RxEventCenter.registerObserver(new RxEvent(-101313247L, seqId, reason, productInfo));
    }

    @Override
    public void onQueryProductDetail(int seqId, String reason, ProductInfo productList, Map<String, String> extend) {
        // The parameter named productList is a single ProductInfo, and it is posted at args[2] as
        // that one object, not a list.
        RxEventCenter.registerObserver(new RxEvent(5944229L, seqId, reason, productList, extend));
    }

    @Override
    public void onSortProductShowcaseList(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(380253954L, seqId, reason));
    }

    @Override
    public void onQueryProductDetailRsp(int uSeq, String reason, ProductInfo productInfo) {
        RxEventCenter.registerObserver(new RxEvent(-2071165307L, uSeq, reason, productInfo));
    }

    @Override
    public void onIntroduceProductBroadCast(ProductInfo productInfo) {
        // Same single-argument layout as onSendOrder, under its own key.
        RxEventCenter.registerObserver(new RxEvent(1416423345L, productInfo));
    }

    @Override
    public void onQueryProductNotShowcaseList(int seqId, String reason, List<ProductRecord> productList, boolean isEnd, long mineProductSeq, Map<String, String> extendMap) {
        RxEventCenter.registerObserver(new RxEvent(-1520871655L, seqId, reason, productList, isEnd, mineProductSeq, extendMap));
    }

    @Override
    public void onRemoveRecommendProduct(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-1242470293L, seqId, reason));
    }

    @Override
    public void onUpdateProductInfo(ProductInfo productInfo) {
        RxEventCenter.registerObserver(new RxEvent(1643233012L, productInfo));
    }

    @Override
    public void onQueryProductListByBuyer(int seqId, String reason, long ownId, List<ProductRecord> productRecords, int count, int offset, boolean isEnd) {
        // Mixed widths: ownId is boxed as a Long at args[2], while count and offset are ints and
        // arrive as Integers at args[4] and args[5].
        RxEventCenter.registerObserver(new RxEvent(517377074L, seqId, reason, ownId, productRecords, count, offset, isEnd));
    }

    @Override
    public void onQuickUpdateProduct(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-583623063L, seqId, reason));
    }

    @Override
    public void onSelectedProduct(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(1272711722L, seqId, reason));
    }

    @Override
    public void onRemoveSelectedProduct(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(1724318542L, seqId, reason));
    }

    @Override
    public void onPushChatMsg(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(1433272207L, seqId, reason));
    }

    @Override
    public void onQueryProductCertificate(int seqId, String reason, List<ProductCertificate> list) {
        RxEventCenter.registerObserver(new RxEvent(-1070794257L, seqId, reason, list));
    }

    @Override
    public void onProductCertificateAdd(int seqId, String reason, ProductCertificate productCertificate) {
        RxEventCenter.registerObserver(new RxEvent(-1007292990L, seqId, reason, productCertificate));
    }

    @Override
    public void onProductCertificateDel(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(2119046235L, seqId, reason));
    }

    @Override
    public void onGetDefaultCertificate(int seqId, String reason, ProductCertificate productCertificate) {
        RxEventCenter.registerObserver(new RxEvent(526317237L, seqId, reason, productCertificate));
    }

    @Override
    public void onSetDefaultCertificate(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-1985162650L, seqId, reason));
    }

    @Override
    public void onQueryHasCollect(int seqID, String reason, boolean isCollect, String productId) {
        // isCollect is boxed as a Boolean at args[2], and productId stays a String at args[3].
        RxEventCenter.registerObserver(new RxEvent(741294113L, seqID, reason, isCollect, productId));
    }
    @Override
    public void onCollectProductResult(int seqID, String reason, String productId) {
        RxEventCenter.registerObserver(new RxEvent(-1179720464L, seqID, reason, productId));

    }

    @Override
    public void onReSaleProductResult(int seqID, String reason, String productId) {
        RxEventCenter.registerObserver(new RxEvent(-1400136572L, seqID, reason, productId));
    }

    @Override
    public void onRemoveCollectProductListResult(int seqId, String reason, List<String> productSeqList) {
        RxEventCenter.registerObserver(new RxEvent(-1483574241L, seqId, reason, productSeqList));

    }

    @Override
    public void onRemoveReSaleProductListResult(int seqId, String reason) {
        RxEventCenter.registerObserver(new RxEvent(-1594231054L, seqId, reason));

    }

    @Override
    public void onGetCollectProductList(int seqID, String reason, List<SelectProductInfo> productList, int minSeq, boolean isEnd) {
        // minSeq is an int, so it arrives as an Integer at args[3]; a (long) cast on that element,
        // as used for long cursors elsewhere, would throw ClassCastException, because Java casts
        // an Object to long through Long.
        RxEventCenter.registerObserver(new RxEvent(-896252143L, seqID, reason, productList, minSeq, isEnd));
    }

    @Override
    public void onGetReSaleProductList(int seqID, String reason, List<SelectProductInfo> productList, int minSeq, boolean isEnd) {
        RxEventCenter.registerObserver(new RxEvent(1530079345L, seqID, reason, productList, minSeq, isEnd));
    }

    @Override
    public void onGetReSaleAndCollectCountResult(int seqId, String reason, long reSaleSize, long collectSize) {
        RxEventCenter.registerObserver(new RxEvent(-1898125447L, seqId, reason, reSaleSize, collectSize));
    }

    @Override
    public void onCreateAuctionProduct(int seqId, String reason, Map<String, String> extend) {
        RxEventCenter.registerObserver(new RxEvent(-224651337L, seqId, reason, extend));
    }

    @Override
    public void onQuickCreatAuction(int seqID, String reason, int auctionId) {
        // auctionId is an int and arrives as an Integer at args[2].
        RxEventCenter.registerObserver(new RxEvent(1842288199L, seqID, reason, auctionId));
    }

    @Override
    public void onGetIntLiveCutPriceProduct(boolean success, String reason, int intLiveId, CutPriceProductInfo cutPriceProductInfo){
        // Unlike the other result callbacks, args[0] here is a Boolean success flag rather than an
        // int sequence id, followed by reason, intLiveId as an Integer and the
        // CutPriceProductInfo.
        RxEventCenter.registerObserver(new RxEvent(-782626071L, success, reason, intLiveId, cutPriceProductInfo));
    }

    @Override
    public void onInviteSuccessInCutPriceProduct(long sid, long ssid, String pid) {
        // Carries no reason: sid and ssid are Longs at args[0] and args[1], and pid is a String at
        // args[2].
        RxEventCenter.registerObserver(new RxEvent(134518953L, sid, ssid, pid));
    }

    @Override
    public void onNotifyCutProductListChanged() {
        // Pure signal: the event is built from its key alone, with nothing after it, as are the
        // other parameterless notifications below.
        RxEventCenter.registerObserver(new RxEvent(2089058626L));
    }

    @Override
    public void onCreateCutProductSuccess() {
        RxEventCenter.registerObserver(new RxEvent(1966038460L));

    }

    @Override
    public void deleteBargainProduct(RspValue<Pair<String, String>> rspValue) {
        // The whole RspValue is passed as a single argument at args[0]; its type parameters are
        // erased at run time, so a listener can only cast to the raw RspValue.
        RxEventCenter.registerObserver(new RxEvent(-195048806L, rspValue));
    }

    @Override
    public void editBargainResult(RspValue<Pair<String, String>> rspValue) {
        RxEventCenter.registerObserver(new RxEvent(-540605573L, rspValue));
    }

    @Override
    public void createBargainSucess() {
        RxEventCenter.registerObserver(new RxEvent(-1217075525L));
    }

    @Override
    public void onAddProductCps(String promoteData) {
        // promoteData is forwarded as the only argument, exactly as received.
        RxEventCenter.registerObserver(new RxEvent(1962930038L, promoteData));
    }

    @Override
    public void refreshCpsPromoteProduct() {
        RxEventCenter.registerObserver(new RxEvent(846994777L));
    }
}
