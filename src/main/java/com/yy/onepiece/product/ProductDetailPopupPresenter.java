/*
 * Keeps an ordered list of product-detail sections, each a ProductBaseParams keyed by an integer
 * position, and fills them from asynchronous queries that are bound to the presenter's lifecycle.
 * Those queries cover property lists, display values, distributor status, coupons and stock
 * counts. Most handlers merge their result into the existing section at position 10, or into
 * position 50, and pass it to upsertItem, which either notifies the view of a change or inserts
 * the section at the index that keeps positions ascending. A result that arrives before a
 * position-10 section has been added is dropped, so the caller must add that section first. Other
 * methods decide whether to show a share tip, load share-earning info once and cache it, track the
 * shop's subscription state, and on a pay click optionally claim a coupon before opening checkout.
 */
package com.yy.onepiece.product;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.coupon.CouponCoreImpl;
import com.cynelix.core.coupon.bean.ProductSuitCoupon;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.ShareEarnMomenyInfo;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.DistributeStockNum;
import com.cynelix.core.product.bean.ProductDetail;
import com.cynelix.core.product.bean.ProductDistributorStatus;
import com.cynelix.core.product.property.ProductPropertyControl;
import com.cynelix.core.product.property.bean.PPropertyInfo;
import com.cynelix.core.product.property.bean.PPropertyInfoWrapper;
import com.cynelix.core.product.property.bean.PPropertyItemInfo;
import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo;
import com.cynelix.core.product.property.bean.ShowPPropertyInfo;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.user.DistributorCore;
import com.cynelix.core.user.UserCoreImpl;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.product.bean.ProductBaseParams;
import com.yy.onepiece.product.bean.ProductBiddingParams;
import com.yy.onepiece.product.bean.ProductExtraParams;
import com.yy.onepiece.product.bean.ProductLabelParams;
import com.yy.onepiece.product.bean.ProductMoreParams;
import com.yy.onepiece.product.bean.ProductPopupParams;
import com.yy.onepiece.product.bean.ProductSellerParams;
import com.yy.onepiece.product.bean.ProductSkuSelection;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.utils.PopupWebViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ProductDetailPopupPresenter extends TemplatePresenter<IProductDetailPopupView> {

    /**
     * Sorted by ascending getPosition() through findInsertIndex; the indices passed to the view's
     * notify calls are indices into this list, so the view's items must mirror it exactly.
     */
    private ArrayList<ProductBaseParams> productItems = new ArrayList<>();

    /**
     * Null until the first successful share-earning query; once set, loadShareEarnMoney reuses it
     * and sends no further requests.
     */
    private ShareEarnMomenyInfo shareEarnInfo;

    /**
     * Last display-value list received, or null before any arrives; it is kept so that position-10
     * and position-50 sections created later can still be given the values.
     */
    private ArrayList<PropertyValueDisplayInfo> propertyValueDisplays;

    /**
     * There is no observeOn here, so applyDisplayValues, and the upsertItem view notifications it
     * triggers, run on whatever thread the query emits on.
     */
    public void loadProductValues(String productSeq) {
        ProductPropertyControl.INSTANCE.queryProductValuesDisplay(productSeq)
                .as(bindToLifecycle())
                .subscribe(this::applyDisplayValues);

    }

    public void loadProductProperties(String productSeq, boolean didLikeUser) {
        // The result is switched to the main thread and handed to onPropertyListLoaded, which only
        // casts the raw list before publishing it.
        ProductPropertyControl.INSTANCE.queryProductDetailProductProperty(productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(this::onPropertyListLoaded);
    }

    private void onPropertyListLoaded(List loaded) throws Exception {
        // Unchecked cast: the query's list is assumed to hold only PPropertyInfo entries; a wrong
        // element type would fail later, where an element is read.
        List<PPropertyInfo> paramList = (List<PPropertyInfo>) loaded;
        publishPropertyInfo(paramList);
    }


    // <editor-fold defaultstate="collapsed" desc="属性处理逻辑">

    private boolean hasPropertyPics(List<PPropertyInfo> propertyInfoList) {
        // Returns true as soon as any entry has at least one picture; every entry and its pics
        // list must be non-null, because neither is checked here.
        boolean res = false;
        for (int i = 0; i < propertyInfoList.size(); i++) {
            if (propertyInfoList.get(i).getPics().size() > 0) {
                res = true;
                break;
            }
        }
        return res;
    }

    void loadDistributorStatus(String productSeq) {
        // Attaches the distributor status to the position-10 section and re-notifies the view; the
        // status is dropped if that section is not a ProductPopupParams.
        ProductCore.getInstance().getDistributorStatus(productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {

                    @Override
                    public void accept(Object o) throws Exception {
                        handleDistributorStatus((ProductDistributorStatus) o);
                    }

                    public void handleDistributorStatus(ProductDistributorStatus status) throws Exception {
                        ProductBaseParams paramList = findItem(10);
                        if (paramList instanceof ProductPopupParams) {
                            ProductPopupParams params = (ProductPopupParams) paramList;
                            params.setDistributorStatus(status);
                            upsertItem(paramList);
                            // The product statistic is reported only when the status marks the
                            // product as CPS-promoted.
                            if (status.isCpsPromote()) {
                                StatisticReporter.reportProductEvent("", paramList.getProductInfo());
                            }
                        }
                    }
                });
    }

    /**
     * In picture mode it adds one picture chip per distinct first picture and skips entries
     * without pictures. In text mode it adds one text chip per entry, taking the first value of
     * its first sale attribute, or leaving the text empty. For example, pictures A,A,B,C,D,E,F
     * give chips A,B,C,D,E: the second A is skipped and the loop stops once five chips exist.
     */
    private List<ShowPPropertyInfo> buildShowPropertyList(boolean haspic, List<PPropertyInfo> propertyInfoList) {
        List<ShowPPropertyInfo> result = new ArrayList<>();
        for (int i = 0; i < propertyInfoList.size(); i++) {
            if (haspic) {
                if (propertyInfoList.get(i) != null && propertyInfoList.get(i).getPics() != null
                        && propertyInfoList.get(i).getPics().size() > 0) {
                    String url = propertyInfoList.get(i).getPics().get(0);
                    // Chips are de-duplicated by picture URL only, so two entries that share a
                    // first picture collapse into one chip.
                    boolean found = false;
                    for (ShowPPropertyInfo item : result) {
                        if (FP.isEqual(item.getPic(), url)) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        continue;
                    }
                    ShowPPropertyInfo item = new ShowPPropertyInfo();
                    item.setPic(url);
                    item.setShowPic(true);
                    result.add(item);
                }
            } else {
                ShowPPropertyInfo item = new ShowPPropertyInfo();
                String txt = "";
                if (propertyInfoList.get(i) != null && propertyInfoList.get(i).getSaleAttrList() != null
                        && propertyInfoList.get(i).getSaleAttrList().size() > 0
                        && propertyInfoList.get(i).getSaleAttrList().get(0) != null) {
                    txt = propertyInfoList.get(i).getSaleAttrList().get(0).getAttrValueFirst();
                }
                item.setShowPic(false);
                item.setTxt(txt);
                result.add(item);
            }
            // This cap is reached only after an item is added, since the duplicate path continues
            // past it; text mode can therefore stop before reading every entry.
            if (result.size() >= 5) {
                break;
            }
        }

        return result;
    }

    /**
     * Counts the distinct first values of each entry's first sale attribute and prefixes the count
     * to the attribute name taken from entry 0. For example, values Red, Blue, Red with attribute
     * name Color give the text "2Color". If entry 0 is null or has no attributes, the name stays
     * empty while later entries are still counted.
     */
    private ShowPPropertyInfo buildSummaryInfo(List<PPropertyInfo> paramList) {
        HashSet<String> values = new HashSet<>();
        String key = "";
        for (int i = 0; i < paramList.size(); i++) {
            PPropertyInfo info = paramList.get(i);
            if (info == null || info.getSaleAttrList() == null
                    || info.getSaleAttrList().size() <= 0) {
                continue;
            }
            PPropertyItemInfo itemInfo;
            itemInfo = info.getSaleAttrList().get(0);
            if (i == 0) {
                key = itemInfo.getAttrName();
            }

            if (itemInfo.getAttrValueFirst() != null) {
                values.add(itemInfo.getAttrValueFirst());
            }
        }
        ShowPPropertyInfo showPPropertyInfo = new ShowPPropertyInfo();
        // The count comes from a HashSet, so repeated values and null values do not raise it.
        showPPropertyInfo.setTxt("" + values.size() + key + "");
        showPPropertyInfo.setShowPic(false);
        return showPPropertyInfo;
    }

    private void publishPropertyInfo(final List<PPropertyInfo> propertyInfoList) {
        // The show list is built on an io thread and applied on the main thread; the original,
        // unfiltered list is captured by the final parameter and stored alongside the show list.
        io.reactivex.Observable.just(propertyInfoList)
                .map(new Function<Object, List<ShowPPropertyInfo>>() {
                    @Override
                    public List<ShowPPropertyInfo> apply(Object o) throws Exception {
                        return buildShowList((List<PPropertyInfo>) o);
                    }

                    public List<ShowPPropertyInfo> buildShowList(List<PPropertyInfo> propertyInfoList) throws Exception{
                        // An empty input yields an empty show list with no summary chip, so the
                        // section still receives a wrapper with both lists empty.
                        if (propertyInfoList.size() <= 0) {
                            return new ArrayList<>();
                        }

                        boolean hasPics = hasPropertyPics(propertyInfoList);
                        List<ShowPPropertyInfo> showList = buildShowPropertyList(hasPics, propertyInfoList);
                        // The summary chip is always appended last, after at most five chips, so a
                        // non-empty input gives between one and six items.
                        showList.add(buildSummaryInfo(propertyInfoList));
                        return showList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        applyShowList((List<ShowPPropertyInfo>) o);
                    }

                    public void applyShowList(List<ShowPPropertyInfo> showPropertyInfoList) throws Exception{
                        // A fresh wrapper is filled each time, so any earlier property wrapper on
                        // the section is replaced rather than merged.
                        PPropertyInfoWrapper wrapper = new PPropertyInfoWrapper();
                        wrapper.getPropertyList().clear();
                        wrapper.getPropertyList().addAll(propertyInfoList);
                        wrapper.getShowPropertyList().clear();
                        wrapper.getShowPropertyList().addAll(showPropertyInfoList);
                        updatePropertyWrapper(wrapper);
                    }
                });
    }

    private void updatePropertyWrapper(PPropertyInfoWrapper wrapper) {
        // The result is dropped unless a position-10 ProductPopupParams already sits in
        // productItems, because findItem does not create one.
        ProductBaseParams paramList = findItem(10);
        if (paramList instanceof ProductPopupParams) {
            ProductPopupParams params = (ProductPopupParams) paramList;
            params.setPropertyInfo(wrapper);
            upsertItem(paramList);
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="商品属性列表管理">

    private void applyDisplayValues(ArrayList<PropertyValueDisplayInfo> list) {
        // Cached before the section lookup, so the values survive even when position 10 is absent
        // and can seed a section created later by findOrCreateItem.
        propertyValueDisplays = list;
        ProductBaseParams paramList = findItem(10);
        if (paramList instanceof ProductPopupParams) {
            ProductPopupParams params = (ProductPopupParams) paramList;
            params.setPropertyValues(list);
            upsertItem(paramList);
        }
        // Runs after the position-10 update so that the position-50 selection receives the same
        // list, creating and inserting that section if needed.
        refreshDisplayValues();
    }

    private void refreshDisplayValues() {
        if (propertyValueDisplays == null) {
            return;
        }
        // findOrCreateItem returns a new, detached ProductSkuSelection when none exists, and
        // upsertItem then inserts it in order.
        ProductBaseParams paramList = findOrCreateItem(50);
        if (paramList instanceof ProductSkuSelection) {
            ProductSkuSelection selection = (ProductSkuSelection) paramList;
            if (propertyValueDisplays != null) {
                selection.setValues(propertyValueDisplays);
                upsertItem(paramList);
            }
        }
    }

    public void updateSubtitle(String seq) {
        // Stores the selected SKU sequence on the position-50 section, creating and inserting it
        // if absent; the display values are not copied here.
        ProductBaseParams paramList = findOrCreateItem(50);
        if (paramList instanceof ProductSkuSelection) {
            ProductSkuSelection selection = (ProductSkuSelection) paramList;
            selection.setSkuSeq(seq);
            upsertItem(paramList);
        }
    }

    public ArrayList<ProductBaseParams> getProductItems() {
        return productItems;
    }

    /**
     * Returns the existing section for the position, or builds a new one that is not yet in
     * productItems, so a caller must pass it to upsertItem to show it. Positions 0, 10, 30, 40,
     * 50, 60 and 70 get their own subclasses; every other position gets a plain ProductBaseParams.
     */
    public ProductBaseParams findOrCreateItem(int position) {
        for (ProductBaseParams itemOne : productItems) {
            if (itemOne.getPosition() == position) {
                return itemOne;
            }
        }
        switch (position) {
            case 10: {
                ProductPopupParams params = new ProductPopupParams();
                params.setPosition(position);
                // A new position-10 section is seeded with any cached display values, so a section
                // created after those values arrived does not miss them.
                if (propertyValueDisplays != null) {
                    params.setPropertyValues(propertyValueDisplays);
                }
                return params;
            }
            case 0:
                return new ProductSellerParams().setPosition(position);
            case 20:
                return new ProductBaseParams().setPosition(position);
            case 30:
                return new ProductBiddingParams().setPosition(position);
            case 21:
                return new ProductBaseParams().setPosition(position);
            case 22:
                return new ProductBaseParams().setPosition(position);
            case 40:
                return new ProductExtraParams()
                        .setPosition(position);
            case 50:
                return new ProductSkuSelection().setPosition(position);
            case 60:
                return new ProductLabelParams().setPosition(position);
            case 70:
                return new ProductMoreParams().setPosition(position);
            case 80: {
                return new ProductBaseParams().setPosition(position);
            }
            default:
                return new ProductBaseParams().setPosition(position);
        }
    }

    /**
     * Unlike findOrCreateItem, this returns null when no section has the position, and it returns
     * the first match when several share it.
     */
    public ProductBaseParams findItem(int position) {
        for (ProductBaseParams itemOne : productItems) {
            if (itemOne.getPosition() == position) {
                return itemOne;
            }
        }
        return null;
    }

    /**
     * Returns the first index whose position is strictly greater, so a section whose position
     * equals an existing one goes after it. For example, with positions [0, 10, 50], inserting 30
     * gives index 2 and the list becomes [0, 10, 30, 50].
     */
    private int findInsertIndex(ProductBaseParams item) {
        for (int i = 0; i < productItems.size(); i++) {
            if (productItems.get(i).getPosition() > item.getPosition()) {
                return i;
            }
        }
        return productItems.size();
    }

    /**
     * Membership and index use equals, so an equal but different object is treated as already
     * present and is not added. getView() must be non-null here, since it is called without a
     * check.
     */
    public void upsertItem(ProductBaseParams paramList) {
        if (productItems.contains(paramList)) {
            getView().notifyItemRangeChanged(productItems.indexOf(paramList));
        } else {
            int pos = findInsertIndex(paramList);
            productItems.add(pos, paramList);
            getView().notifyItemInserted(pos);
        }
    }

    public void removeItemsOfType(int position) {
        // Collects the matching indices in ascending order first, then removes them, so the list
        // is never changed while it is being scanned.
        List<Integer> paramList = new ArrayList<>();
        for (int i = 0; i < this.productItems.size(); i++) {
            if (this.productItems.get(i).getPosition() == position) {
                paramList.add(i);
            }
        }
        for (int i = 0; i < paramList.size(); i++) {
            // Each earlier removal shifts later items down by one, so the saved index is reduced
            // by the number already removed. For example, matches at 2 and 5 remove index 2 and
            // then index 4.
            int idx = paramList.get(i) - i;
            productItems.remove(idx);
            getView().notifyItemRemoved(idx);
        }
    }

    public int getItemCount() {
        if (productItems == null) {
            return 0;
        }
        return productItems.size();
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="分享赚钱">

    public void checkShareExist(String productSeq, long sellerId) {
        // A seller id of 0 never counts as the current user, so that case falls through to the
        // role query.
        if (sellerId != 0 && sellerId == AuthCoreImpl.getInstance().getUid()) {
            requestShareTip(productSeq, sellerId);
            return;
        }
        // For another seller, the current user's role is queried, and the share tip is checked
        // only when the returned ownerId equals the seller id.
        UserCoreImpl.getInstance().queryOtherUserRole(AuthCoreImpl.getInstance().getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(bindToLifecycle())
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                parseOwnerResponse((ResponseBody) o);
                            }

                            public void parseOwnerResponse(ResponseBody body) throws Exception {
                                // body.string() reads and consumes the response body, so it can be
                                // read only once here.
                                JSONObject object = new JSONObject(body.string());
                                boolean success = object.optBoolean("success", false);
                                if (!success) {
                                    return;
                                }
                                // org.json getJSONObject throws when the data key is missing or
                                // not an object, rather than returning null.
                                JSONObject dataObject = object.getJSONObject("data");
                                if (dataObject == null) {
                                    return;
                                }
                                long ownerId = dataObject.optLong("ownerId", 0);
                                // An ownerId of 0, the default when the key is missing, never
                                // matches, so no share tip is requested in that case.
                                if (ownerId != 0 && ownerId == sellerId) {
                                    requestShareTip(productSeq, sellerId);
                                }
                            }
                        },
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                logOwnerError((Throwable) o);
                            }

                            public void logOwnerError(Throwable error) throws Exception {
                                LogHelper.logError("rendy", "ProductDetailPopupPresenter.queryIsExistProductShare.accept:" + error.toString(), null);
                            }
                        });
    }

    private void requestShareTip(String productSeq, long sellerId) {
        // The product sequence and the seller id, as a string, are sent as GET query parameters to
        // the share-exist endpoint.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("", productSeq);
        paramMap.put("sellerId", "" + sellerId);
        ((ObservableSubscribeProxy) HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.productShareExistUrl, paramMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(bindToLifecycle()))
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                parseShareTipResponse((ResponseBody) o);
                            }

                            public void parseShareTipResponse(ResponseBody body) throws Exception {
                                JSONObject object = new JSONObject(body.string());
                                int code = object.optInt("code", 0);
                                // Any code other than 200, including a missing code read as 0,
                                // ends processing without showing the tip.
                                if (code != 200) {
                                    return;
                                }
                                boolean exist = object.optBoolean("data", false);
                                // The tip is shown only when the server reports that no share
                                // exists, with a missing data value read as false.
                                if (!exist) {
                                    view.showShareTip();
                                }
                            }
                        },
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                logShareTipError((Throwable) o);
                            }

                            public void logShareTipError(Throwable error) throws Exception {
                                LogHelper.logError("rendy", "ProductDetailPopupPresenter.accept" + error.toString(), null);
                            }
                        });
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="优惠券处理">

    void loadSuitCoupon(ProductDetail detail) {
        // ownerId and price are converted with String.valueOf, so a numeric price is sent in
        // Java's default decimal text form.
        String productSeq = detail.productSeq;
        String ownerId = String.valueOf(detail.ownerId);
        String price = String.valueOf(detail.price);
        CouponCoreImpl.getInstance().queryProductSuitCoupon(ownerId, productSeq, price)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(
                        coupon -> onCouponLoaded(coupon),
                        error -> logCouponError(error)
                );
    }

    private void onCouponLoaded(ProductSuitCoupon coupon) throws Exception {
        // A null coupon leaves the section unchanged; otherwise the coupon is stored first, and
        // the view switches to coupon payment only when a suitable coupon exists.
        if (coupon == null) {
            return;
        }
        updateCouponItem(coupon);
        if (coupon.getHasSuitCoupon() && getView() != null) {
            getView().updateToCouponPay();
        }
    }

    private static void logCouponError(Throwable error) throws Exception {
        LogHelper.logError("ProductDetailPopupPresenter", "queryCouponInfo error" + error.toString(), null);
    }

    void updateCouponItem(ProductSuitCoupon coupon) {
        // The coupon is dropped if the position-10 section is absent, so handlePayClick would
        // later see no coupon and go straight to checkout.
        ProductBaseParams params = findItem(10);
        if (params instanceof ProductPopupParams) {
            ((ProductPopupParams) params).setSuitCoupon(coupon);
            upsertItem(params);
        }
    }

    /**
     * Nothing happens unless the position-10 section exists. With a suitable coupon, the coupon is
     * claimed before checkout; otherwise checkout opens directly. The same product event is
     * reported in both cases.
     */
    void handlePayClick(FragmentActivity activity, String ownerId, String shareId) {
        ProductBaseParams paramList = findItem(10);
        if (paramList instanceof ProductPopupParams) {
            ProductSuitCoupon coupon = ((ProductPopupParams) paramList).getSuitCoupon();
            if (coupon != null && coupon.getHasSuitCoupon()) {
                autoGetCouponThenPay(activity, ownerId, shareId);
                StatisticReporter.reportProductEvent("", paramList.getProductInfo());
            } else {
                openCheckout(activity, ownerId, shareId);
                StatisticReporter.reportProductEvent("", paramList.getProductInfo());
            }
        }
    }

    void autoGetCouponThenPay(FragmentActivity activity, String ownerId, String shareId) {
        // The loading indicator is shown before the product detail is read.
        if (getView() != null) {
            getView().showViewLoading();
        }
        // Reads the detail from the position-10 section, which must exist because getCurrentDetail
        // does not check for null.
        ProductDetail detail = getCurrentDetail();
        if (detail == null) {
            return;
        }
        CouponCoreImpl.getInstance().autoGetProductCoupon(String.valueOf(detail.ownerId), String.valueOf(detail.price), detail.productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleCouponResult((String) o);
                    }

                    public void handleCouponResult(String result) throws Exception{
                        // Both the success and the failure handler dismiss the loading indicator
                        // and then open checkout, so a failed claim never blocks payment.
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        if (TextUtils.isEmpty(result)) {
                            // An empty server message is replaced by a fixed success message, so a
                            // toast is always shown after a successful claim.
                            result = "领取优惠券成功";
                        }
                        if (getView() != null) {
                            getView().showToast(result);
                        }
                        openCheckout(activity, ownerId, shareId);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleCouponFailure((Throwable) o);
                    }

                    public void handleCouponFailure(Throwable error) throws Exception {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        openCheckout(activity, ownerId, shareId);
                    }
                });
    }

    void openCheckout(FragmentActivity activity, String ownerId, String shareId) {
        // The checkout page is opened with the product and SKU sequences from the current detail
        // and the owner and share ids passed in by the caller.
        ProductDetail detail = getCurrentDetail();
        if (detail == null) {
            return;
        }
        PopupWebViewUtils.openStockDetailWithParams(activity, detail.productSeq, detail.skuSeq, ownerId, shareId);
    }

    /**
     * Precondition: a position-10 section must be in productItems, because findItem returns null
     * otherwise and getProductDetail is called on that result without a check.
     */
    private ProductDetail getCurrentDetail() {
        ProductBaseParams params = this.findItem(10);
        return params.getProductDetail();
    }

    // </editor-fold>

    @SuppressLint("CheckResult")
    void loadShareEarnMoney(long ownerId, String productSeq, long skuId, long authorId) {
        // The server is queried only while nothing is cached; later calls show the cached amount
        // and rate without a request.
        if (shareEarnInfo == null) {
            OrderManager.getInstance().queryShareEarnMoney(ownerId, productSeq, skuId, authorId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle())
                    .subscribe(map -> onShareEarnLoaded((Map) map), error -> logShareEarnError(error));
        } else if (getView() != null) {
            getView().showEarnMoneyInfo(shareEarnInfo.getDiscountAmount(), shareEarnInfo.getDiscountRake());
        }
    }

    private void onShareEarnLoaded(Map map) throws Exception {

        // An empty map leaves the cache null, so the next loadShareEarnMoney call queries again.
        if (!map.isEmpty()) {

            Iterator iterator = map.entrySet().iterator();
            // Only the first entry in the map's iteration order is used; any other entries are
            // ignored.
            if (iterator.hasNext()) {
                Map.Entry one = (Map.Entry) iterator.next();
                shareEarnInfo = (ShareEarnMomenyInfo) one.getValue();
            }

            // A null value for that entry also leaves the cache empty, and nothing is shown.
            if (shareEarnInfo == null) {
                return;
            }

            if (getView() != null) {
                getView().showEarnMoneyInfo(shareEarnInfo.getDiscountAmount(), shareEarnInfo.getDiscountRake());
            }
        }
    }

    private static void logShareEarnError(Throwable error) throws Exception {
        LogHelper.logVerbose("ProductDetailPopupPresenter", "queryShareEarnMoneyInfo error" + error.toString());
    }

    // <editor-fold defaultstate="collapsed" desc="订阅逻辑处理">

    void checkSubscribed(long userId) {
        // The check runs on an io thread, and the result reaches the view on the main thread
        // together with the same user id.
        SubscribeCore.getInstance().hasSubscribedRx(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onSubscribedResult((Boolean) o);
                    }

                    public void onSubscribedResult(Boolean isSubed) throws Exception {
                        if (view != null) {
                            view.shopOwenSubscribe(userId, isSubed);
                        }
                    }
                });
    }

    // </editor-fold>


    void reportEvent(int action) {
        // Only logged-in users trigger fan locking, with a fixed first argument of 0 and the
        // action passed through.
        if (AuthCoreImpl.getInstance().isLogined()) {
            DistributorCore.Companion.getInstance().distributorAutoLockFans(0L, action, "ProductDetailPopupPresenter");
        }
    }


    /**
     * 检查粉丝限制
     */
    void checkFansRestriction(String productSeq) {
        // The restriction message from the query is passed to the view unchanged on the main
        // thread; this handler does not check the view for null.
        ProductCore.getInstance()
                .checkFansRestriction(productSeq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {

                    @Override
                    public void accept(Object o) throws Exception {
                        showFansRestrictionMsg((String) o);
                    }

                    public void showFansRestrictionMsg(String msg) throws Exception {
                        view.checkFansRestrictionMsg(msg);
                    }
                });
    }

    // <editor-fold defaultstate="collapsed" desc="订阅消息通知处理">
    @Observe(cls = ISubscribeNotify.class)
    public void onSubscribeChanged(boolean isChannel, long productSeq) {
        // Events that are not channel events, or that arrive when no view is attached, are
        // ignored; the event's id is forwarded to the view as the subscribed id.
        if (view == null || !isChannel) {
            return;
        }

        ToastUtil.show("");
        view.shopOwenSubscribe(productSeq, true);
    }

    @Observe(cls = ISubscribeNotify.class)
    public void onUnsubscribeChanged(boolean isChannel, long productSeq) {
        // Mirrors onSubscribeChanged but reports the shop as unsubscribed, and shows no toast.
        if (view == null || !isChannel) {
            return;
        }

        view.shopOwenSubscribe(productSeq, false);
    }

    // </editor-fold>

    public void loadDistributeStock(String productSeq) {
        // The stock count is applied on the main thread and dropped if the position-10 section is
        // absent at that moment.
        ProductCore.getInstance().getDistributeStockNum(productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onDistributeStockLoaded((DistributeStockNum) o);
                    }

                    public void onDistributeStockLoaded(DistributeStockNum num) throws Exception {
                        applyDistributeStock(num);
                    }
                });
    }

    private void applyDistributeStock(DistributeStockNum num) {
        ProductBaseParams params = findItem(10);
        if (params instanceof ProductPopupParams) {
            ((ProductPopupParams) params).setStockNum(num);
            upsertItem(params);
        }
    }

}
