/*
 * Builds and submits a product form shown as a popup, either creating a new product or editing one
 * passed in through the fragment arguments. newInstance stores the product and edit flag, and
 * onContentViewCreated reads them, builds the refund policy radio buttons and picture grid, and
 * asks ProductManager for categories, product detail or a certificate. Results arrive through the
 * BusEvent handlers, which fill the form and the category label. Price, express fee, stock and
 * category live in fields rather than views, and updateSaveButton re-checks them after each
 * change. onSaveClick validates and hands the picture adapter to the presenter, while onSubmit
 * copies the form into a ProductInfo and sends it to ProductManager.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.auth.AuthManager;
import com.cynelix.core.consts.Constants;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.product.ProductCallback;
import com.cynelix.core.product.ProductManager;
import com.cynelix.core.product.bean.Category;
import com.cynelix.core.product.bean.CertificateInfo;
import com.cynelix.core.product.bean.ProductInfo;
import com.yy.common.mLog.MLog;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.FP;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.NumberUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.StringUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.certificate.CertificateSelectDialog;
import com.yy.onepiece.umeng.analytics.UmengEventReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.presenter.CreateCommodityPresenter;
import com.yy.onepiece.watchlive.component.view.CreateCommodityView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateCommodityPopupComponent extends PopupComponent implements CreateCommodityView, PicAdapter.Listener, ProductSubmitListener {
    /**
     * Bundle keys shared by newInstance and readArguments; both sides must use these same
     * constants or the arguments are not found.
     */
    private static final String EXTRA_PRODUCT_INFO = "extra_product_info";
    private static final String EXTRA_IS_EDIT_PRODUCT = "extra_is_edit_product";

    private String TAG = "CreateCommodityPopupComponent";
    /**
     * True when editing an existing product; set in readArguments, it locks the category and
     * relaxes the category and stock checks in updateSaveButton.
     */
    public boolean isEdit;
    //商品
    @BindView
    EditText etName;

    @BindView
    SimpleTitleBar stbCreate;
    @BindView
    TextView tvPicCountLimit;
    @BindView
    TextView tvDetailLimit;
    @BindView
    TextView tvVideoLimit;
    @BindView
    TextView tvProgress;
    @BindView
    View rlProgress;
    @BindView
    TextView tvExpress; //快递费用
    @BindView
    TextView tvCategory;
    @BindView
    TextView tvCategoryTitle;
    @BindView
    LinearLayout llRefundPolicy;
    @BindView
    RadioGroup rgRefundPolicy;
    @BindView
    CheckBox cbAddToShop;
    @BindView
    TextView tvAddToCase;
    @BindView
    Button btSave;
    @BindView
    RecyclerView rvPic;
    @BindView
    EditText etDescribe;
    @BindView
    TextView tvCertifiedName;
    /**
     * Category tree copied from ProductManager's cache at start or filled by onCategoriesLoaded;
     * it stays empty until one of these runs, and the category picker only opens when it holds
     * entries.
     */
    List<Category> categories = new ArrayList<>();
    /**
     * Amounts are held in hundredths of the typed value, so a typed price of 12.5 is stored as
     * 1250; set by the price keyboard or by fillProductInfo.
     */
    private long price;
    private long expressFee;
    private long stock;
    /**
     * Zero means no category chosen: onSaveClick refuses to save, and updateSaveButton keeps the
     * button off unless editing.
     */
    private long categoryId;
    public ProductInfo productInfo;
    /**
     * Starts as an empty CertificateInfo so certificate.id can be read in onSubmit before any
     * certificate result arrives; replaced by the dialog, onCertificateResult or onProductResult.
     */
    private CertificateInfo certificate = new CertificateInfo();
    LayoutInflater layoutInflater;
    /**
     * Re-evaluates the save button after every change to the product name text.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveButton();
        }
    };

    public PicAdapter picAdapter;

    /**
     * Packs the product and edit flag into the arguments Bundle, which the fragment keeps across
     * recreation; readArguments unpacks them in onContentViewCreated.
     */
    public static CreateCommodityPopupComponent newInstance(ProductInfo model, boolean isEditProduct) {
        CreateCommodityPopupComponent popup = new CreateCommodityPopupComponent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PRODUCT_INFO, model);
        bundle.putBoolean(EXTRA_IS_EDIT_PRODUCT, isEditProduct);
        popup.setArguments(bundle);
        return popup;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initRefundPolicy inflates one radio button per policy with it.
        layoutInflater = inflater;
        return layoutInflater.inflate(R.layout.popup_create_commodity, container, false);
    }

    @Override
    protected BasePresenter newPresenter() {
        return createCommodityPresenter();
    }

    /**
     * Protected factory, so a subclass can override it to return a different presenter;
     * newPresenter delegates here.
     */
    protected CreateCommodityPresenter createCommodityPresenter() {
        return new CreateCommodityPresenter();
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        // Only the first click in each three-second window reaches onSaveClick, so quick repeated
        // taps do not submit the product twice.
        RxView.clicks(btSave)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        onSaveClick();
                    }
                });

        // Radio buttons and picAdapter must exist before fillProductInfo runs below, since it
        // checks a radio child by position and loads pictures into the adapter.
        initRefundPolicy();
        initPicList();

        // With an empty shared cache a query is sent and the list is filled later by
        // onCategoriesLoaded; otherwise a copy is taken now so fillProductInfo can show the
        // category name.
        if (ProductManager.getInstance().getCategories() == null || ProductManager.getInstance().getCategories().size() == 0) {
            ProductManager.getInstance().queryCategories();
        } else {
            categories.clear();
            categories.addAll(ProductManager.getInstance().getCategories());
        }
        stbCreate.setLeftImageButton(R.drawable.ic_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }

        });
        stbCreate.setTitle("");
        // Arguments must be read before the isEdit branch; until then isEdit is false and
        // productInfo is null.
        readArguments();
        if (isEdit) {
            if (productInfo == null || FP.isEmpty(productInfo.productSeq)) {
                MLog.i(TAG, "param null");
            }
            //修改的
            fillProductInfo(productInfo);
            // The detail query later triggers onProductResult, which fills the form again from the
            // server copy after this first fill from the passed-in product.
            ProductManager.getInstance().queryProductDetail(productInfo.skuSeq);
            // Edit mode enables saving at once, without waiting for updateSaveButton.
            btSave.setEnabled(true);
        } else {
            //新建商品
            ProductManager.getInstance().queryCertificate();
        }
        // New products default to being added to the show case; fillProductInfo may override this
        // in edit mode.
        cbAddToShop.setChecked(true);
        etName.addTextChangedListener(nameWatcher);
        // Category cannot change while editing, so its row and title are disabled, and
        // onViewClicked also rejects the tap with a toast.
        tvCategory.setEnabled(!isEdit);
        tvCategoryTitle.setEnabled(!isEdit);
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each change sends the new description length to the presenter.
            @Override
            public void afterTextChanged(Editable s) {
                ((CreateCommodityPresenter) presenter).onDescribeLengthChanged(s.length());
            }
        });
    }

    void initPicList() {
        // Four-column grid; the adapter receives 8 and this component as its listener, so picture
        // changes reach onPicChanged.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvPic.setLayoutManager(layoutManager);

        picAdapter = new PicAdapter(getActivity(), 8, this);
        rvPic.setAdapter(picAdapter);
    }

    private void initRefundPolicy() {
        // Policies come from the order store; when the list is empty no buttons are added, nothing
        // can be checked and saving stays blocked.
        List<RefundPolicyInfo> refundPolicyInfos = OrderManager.getInstance().getRefundPolicyStore().getRefundPolicies();
        if (refundPolicyInfos.size() > 0) {
            RadioButton defaultPolicy = null;
            for (int i = 0; i < refundPolicyInfos.size(); i++) {
                // Each policy is built inside its own try, so a failed inflation or a colour
                // string Color.parseColor rejects skips only that button and is logged.
                try {
                    RefundPolicyInfo refundPolicyInfo = refundPolicyInfos.get(i);

                    // set the style of the radio button
                    RadioButton rb = (RadioButton) layoutInflater.inflate(R.layout.rb_refund_policy, rgRefundPolicy, false);
                    rb.setText(refundPolicyInfo.refundName);

                    // Background swaps by checked state: the policy's own colour when checked, a
                    // fixed fill with a one-pixel border otherwise, both with 12dp corners.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    //checked
                    GradientDrawable drawableTrue = new GradientDrawable();
                    drawableTrue.setColor(Color.parseColor(refundPolicyInfo.color));
                    drawableTrue.setCornerRadius(SizeUtils.dpToPx(12.0F));
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawableTrue);
                    //unchecked
                    GradientDrawable drawableFalse = new GradientDrawable();
                    drawableFalse.setColor(Color.parseColor("#FFFFFFFF"));
                    drawableFalse.setCornerRadius(SizeUtils.dpToPx(12.0F));
                    drawableFalse.setStroke(1, Color.parseColor("#FFE5E5E5"));
                    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawableFalse);
                    rb.setBackground(stateListDrawable);

                    // The tag carries the policy so getCheckedRefundPolicy can map the checked
                    // button back to its data.
                    rb.setTag(refundPolicyInfo);
                    // If several policies are marked default, the last one in the list wins.
                    if (refundPolicyInfo.isDefault) {
                        defaultPolicy = rb;
                    }
                    rgRefundPolicy.addView(rb);
                } catch (Throwable e) {
                    MLog.error(this, "initRefundPolicyView error!", e);
                }
            }

            //选中默认的选中项
            if (defaultPolicy != null) {
                // With no default policy nothing is checked, and save stays blocked until the user
                // picks one.
                defaultPolicy.setChecked(true);
            }
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_certificate:
                // The dialog opens on the current certificate; its selection replaces the field
                // and the label.
                new CertificateSelectDialog().setOnSelectListener(selected -> {
                    this.certificate = selected;
                    tvCertifiedName.setText(this.certificate.name);
                }).setSelected(certificate).show(getChildFragmentManager(), "");
                break;
            case R.id.layout_price:
                PriceKeyboard priceKeyboard = new PriceKeyboard();
                priceKeyboard.setOnPriceConfirmListener(new PriceKeyboard.OnPriceConfirmListener() {
                    @Override
                    public void onConfirm(String price, String expressFee, String stock) {
                        // Typed strings become hundredths: price "12.5" gives 12.5 × 100 = 1250
                        // via longValue; stock is parsed as a whole number.
                        CreateCommodityPopupComponent.this.price = NumberUtils.multiply(NumberParser.parseFloat(price), 100.0F).longValue();
                        CreateCommodityPopupComponent.this.expressFee = NumberUtils.multiply(NumberParser.parseFloat(expressFee), 100.0F).longValue();
                        CreateCommodityPopupComponent.this.stock = NumberParser.parseLong(stock);

                        showPriceAndExpress(CreateCommodityPopupComponent.this.price, CreateCommodityPopupComponent.this.expressFee, CreateCommodityPopupComponent.this.stock);

                        // setShowSoftInputOnFocus exists only from API 21, hence the version
                        // check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            etName.setShowSoftInputOnFocus(true);
                        }
                        updateSaveButton();
                    }
                });
                priceKeyboard.show(getChildFragmentManager());
                // Stored hundredths go back to the typed unit, so 1250 is shown as "12.5" and
                // stock as is.
                priceKeyboard.setValues(price / 100.0 + "", expressFee / 100.0 + "", stock + "");
                break;
            case R.id.iv_about:
                NavigationUtils.openWebPageSimple((Context) getActivity(), Constants.ABOUT_URL);
                break;
            case R.id.layoutCategory:
                // Category is fixed in edit mode, so the picker is not opened.
                if (isEdit) {
                    showToast("商品分类不可修改");
                    break;
                }
                // The picker opens only once categories are loaded; until then the tap does
                // nothing.
                if (FP.size(categories) > 0) {
                    SelectCategoryPopup.Companion.newInstance((ArrayList) categories, this).show(getActivity().getSupportFragmentManager(), "");
                }
                break;
        }
    }

    private void onSaveClick() {
        MLog.e(TAG, "onSaveProductClick");
        // Checks run in order, and the first failure shows a toast and stops: name, category,
        // checked refund policy with non-zero code, price above zero, then stock above zero.
        if (StringUtils.isBlank(etName.getText().toString())) {//商品名称
            showToast("");
        } else if (categoryId == 0) {//分类
            showToast("");
        } else if (getCheckedRefundPolicy() == null || getCheckedRefundPolicy().refundCode == 0) {//退换货政策
            showToast("");
        } else if (this.price <= 0) {
            showToast("");
        } else if (this.stock <= 0) {//库存
            showToast("");
        } else {
            MLog.e(TAG, "bt_create_product  name:" + etName.getText().toString() + "" + this.picAdapter.selectedPics + " refundPolicy" + getCheckedRefundPolicy().refundKey + " categoryId" + categoryId + " productDescribe" + etDescribe.getText().toString());
            ((CreateCommodityPresenter) presenter).saveProduct(picAdapter);
        }
    }

    /**
     * Returns the tag of the checked radio button, or null when none is checked (the group reports
     * -1) or the checked view has no RefundPolicyInfo tag.
     */
    public RefundPolicyInfo getCheckedRefundPolicy() {
        int radioButtonId = rgRefundPolicy.getCheckedRadioButtonId();
        if (radioButtonId >= 0) {
            View view = rgRefundPolicy.findViewById(radioButtonId);
            if (view != null && (view.getTag() instanceof RefundPolicyInfo)) {
                return (RefundPolicyInfo) view.getTag();
            }
        }
        return null;
    }

    /**
     * Without arguments both fields keep their defaults, so the popup acts as a new-product form.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey(EXTRA_PRODUCT_INFO)) {
            productInfo = (ProductInfo) getArguments().getSerializable(EXTRA_PRODUCT_INFO);
        }

        if (getArguments().containsKey(EXTRA_IS_EDIT_PRODUCT)) {
            isEdit = getArguments().getBoolean(EXTRA_IS_EDIT_PRODUCT, false);
        }
    }

    /**
     * Copies a product into the views and the amount fields; beyond the null check the body reads
     * the field this.productInfo, and both callers pass that same field.
     */
    private void fillProductInfo(ProductInfo productInfo) {
        if (productInfo == null) return;
        stbCreate.setTitle("");

        // A product not on shelf gets a greyed show-case label and a locked checkbox.
        if (!this.productInfo.isUpShelve) {
            tvAddToCase.setTextColor(getResources().getColor(R.color.color_a7a7a7));
            cbAddToShop.setEnabled(false);
        }
        etName.setText(this.productInfo.productName);
        etDescribe.setText(this.productInfo.productDesc);

        // Refund codes 100, 200 and 300 pick the first, second and third radio button by position,
        // and any other code keeps index 0; this relies on the order initRefundPolicy added them.
        int refundIndex = 0;
        //设置退换货政策
        switch (this.productInfo.refundPolicy) {
            case 100:
                refundIndex = 0;
                break;
            case 200:
                refundIndex = 1;
                break;
            case 300:
                refundIndex = 2;
                break;
        }
        if (rgRefundPolicy != null
                && rgRefundPolicy.getChildAt(refundIndex) != null
                && rgRefundPolicy.getChildAt(refundIndex) instanceof RadioButton) {
            ((RadioButton) rgRefundPolicy.getChildAt(refundIndex)).setChecked(true);
        }
        // The label is drawn from the same product values that are copied into the fields just
        // after, so both agree.
        showPriceAndExpress(this.productInfo.productPrice, this.productInfo.expressFee, this.productInfo.stock);
        cbAddToShop.setChecked(this.productInfo.isShowCase);
        expressFee = this.productInfo.expressFee;
        stock = this.productInfo.stock;
        price = this.productInfo.productPrice;
        categoryId = this.productInfo.categoryId;

        // Existing pictures and video go into the adapter so they count for updateSaveButton and
        // are part of the next submit.
        picAdapter.setData(this.productInfo.pic, this.productInfo.video);
        picAdapter.notifyDataSetChanged();

        // The name lookup works only if categories are already cached; otherwise
        // onCategoriesLoaded sets the label later.
        if (FP.size(categories) > 0) {
            Category category = findCategory(categories, this.productInfo.categoryId);
            if (category != null) {
                tvCategory.setText(category.categoryDeplayName);
            }
        }
    }

    /**
     * Builds the summary text: the price formatted in yuan and coloured, a slash, the express fee
     * only when above zero, then the stock. With price 1250, fee 0 and stock 3, the fee part adds
     * nothing and the text ends in "3".
     */
    private void showPriceAndExpress(long price, long expressFee, long stock) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString ss;
        String priceDollar = PriceUtils.formatYuan(price);
        ss = new SpannableString(priceDollar);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF6583E")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ss);
        builder.append("/");
        if (expressFee <= 0) {
            builder.append("");
        } else {
            String expressDollar = PriceUtils.formatYuan(expressFee);
            builder.append(expressDollar);
        }
        builder.append(stock + "");
        tvExpress.setText(builder);
    }

    /**
     * Copies form state into the given product, doing nothing for null; the owner becomes the
     * current user, and the pic list is cleared and rebuilt from the two url lists, the first
     * argument's list first.
     */
    private void bindProductInfo(ProductInfo productInfo, String video, List<String> mOriginUrl, List<String> uploadCompleteUrls) {
        if (productInfo != null) {
            productInfo.productDesc = etDescribe.getText().toString();
            productInfo.expressFee = expressFee;
            productInfo.productName = etName.getText().toString();
            productInfo.productPrice = price;
            productInfo.stock = stock;
            productInfo.refundPolicy = getCheckedRefundPolicy().refundCode;
            productInfo.isShowCase = cbAddToShop.isChecked();

            productInfo.ownerId = AuthManager.getInstance().getUid();

            productInfo.pic.clear();
            if (FP.size(mOriginUrl) > 0) {
                productInfo.pic.addAll(mOriginUrl);
            }
            if (FP.size(uploadCompleteUrls) > 0) {
                productInfo.pic.addAll(uploadCompleteUrls);
            }

            productInfo.categoryId = categoryId;
            productInfo.refundPolicy = getCheckedRefundPolicy().refundCode;
            productInfo.ownerId = AuthManager.getInstance().getUid();
            productInfo.isShowCase = cbAddToShop.isChecked();
            productInfo.video = video;
        }
    }

    /**
     * 加载分类回调
     */
    @com.yy.onepiece.annotation.BusEvent(client = ProductCallback.class)
    public void onCategoriesLoaded(int result, String message, List<Category> categoryList, Map<String, String> map) {
        // Only a zero result replaces the list, so on failure the old list stays. In edit mode the
        // label is set here too, covering the case where fillProductInfo ran before the list
        // arrived.
        if (result == 0) {
            categories.clear();
            categories.addAll(categoryList);
            if (isEdit) {
                Category myCategory = findCategory(categoryList, productInfo.categoryId);
                if (myCategory != null) {
                    tvCategory.setText(myCategory.categoryDeplayName);
                }
            }
        }
    }

    /**
     * Depth-first search: each node is compared, then its content subtree is searched before the
     * next sibling, so the first match in that order wins; null when absent or when the list is
     * null.
     */
    @Nullable
    private Category findCategory(List<Category> categoryList, long categoryId) {
        if (categoryList != null) {
            for (Category category : categoryList) {
                if (category.categoryId == categoryId) {
                    return category;
                }
                Category cat = findCategory(category.content, categoryId);
                if (cat != null) {
                    return cat;
                }
            }
        }

        return null;
    }

    @com.yy.onepiece.annotation.BusEvent(client = ProductCallback.class)
    public void onSaveAndShelveResult(int result, String message, Map<String, String> map) {
        // The dialog manager's dialog is dismissed first, on success and failure alike.
        getDialogManager().dismiss();
         if (result == 0) {//发布商品成功
            Toast.makeText(getContext(), "保存并上架成功", Toast.LENGTH_SHORT).show();
            // On success the popup closes; inside an OneFragmentActivity that finishes the whole
            // activity.
            dismissAllowingStateLoss();
         } else {//保存并上架失败
             showToast(TextUtils.isEmpty(message) ? "" : message);
         }
    }

    @com.yy.onepiece.annotation.BusEvent(client = ProductCallback.class)
    public void onUpdateResult(int result, String message) {
        MLog.e(TAG, "onUpdateProduct result=" + result + " msg=" + message);
        if (result == 0) {//修改商品成功

            showToast("保存并更新成功");
            dismissAllowingStateLoss();

            // Observers receive the product that was submitted, after the popup is dismissed.
            NotificationCenter.INSTANCE.getObserver(ProductCallback.class).onProductUpdated(productInfo);
        } else {//修改商品失败
            showToast(TextUtils.isEmpty(message) ? "" : message);
        }
    }

    @com.yy.onepiece.annotation.BusEvent(client = ProductCallback.class)
    public void onCertificateResult(int result, String message, CertificateInfo certificateInfo) {
        // A zero result stores the certificate and shows its name; otherwise the server message is
        // shown.
        if (result == 0) {
            certificate = certificateInfo;
            tvCertifiedName.setText(certificateInfo.name);
        } else {
            ToastUtil.show(message.isEmpty() ? "" : message);
        }
    }

    @com.yy.onepiece.annotation.BusEvent(client = ProductCallback.class)
    public void onProductResult(int result, String message, ProductInfo productInfo, Map<String, String> extras) {
        MLog.e(TAG, "onUpdateProduct result=" + result + " msg=" + message);
        // Ignored unless the result is zero and the product has a sequence; the product then
        // replaces the field and refills the form.
        if (result == 0 && productInfo != null && !FP.isEmpty(productInfo.productSeq)) {
            this.productInfo = productInfo;
            fillProductInfo(this.productInfo);
            certificate = new CertificateInfo();
            // The certificate is rebuilt from the extras map, and the label changes only when a
            // name is present, so an earlier name stays otherwise.
            certificate.name = extras.get("certificateName");
            certificate.id = NumberParser.parseLong(extras.get("certificateId"));
            if (!TextUtils.isEmpty(certificate.name)) {
                tvCertifiedName.setText(certificate.name);
            }
        }
    }

    @Override
    public void onSubmit(List<String> mOriginUrl, List<String> uploadCompleteUrls, String videoUrl) {
        // Edit mode updates the current product in place; a product not on shelf is forced to not
        // recommended and not in the show case before the update.
        if (isEdit) {
            bindProductInfo(productInfo, videoUrl, uploadCompleteUrls, mOriginUrl);
            if (!productInfo.isUpShelve) {
                productInfo.isRecommend = false;
                productInfo.isShowCase = false;
            }
            ProductManager.getInstance().updateProduct(productInfo, certificate.id);
        } else {
            // An analytics event is sent only when a certificate with a positive id is attached; a
            // fresh ProductInfo is then filled and saved and shelved.
            if (certificate != null && certificate.id > 0) {
                UmengEventReporter.onEvent(getContext(), "");
            }

            ProductInfo productInfo = new ProductInfo();
            bindProductInfo(productInfo, videoUrl, uploadCompleteUrls, mOriginUrl);
            ProductManager.getInstance().saveAndShelveProduct(productInfo, certificate.id);
        }
    }

    /**
     * Picture changes are reported to the presenter, then the save button is re-checked.
     */
    @Override
    public void onPicChanged() {
        ((CreateCommodityPresenter) presenter).onPicsChanged(picAdapter.getPics());
        updateSaveButton();
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }


    /**
     * All six checks must hold: non-blank name, at least one picture, a category or edit mode, a
     * checked policy with non-zero code, positive price, and positive stock or edit mode. If any
     * check throws, the catch enables the button.
     */
    private synchronized void updateSaveButton() {
        try {
            boolean enable = true;
            enable &= !StringUtils.isBlank(etName.getText().toString()); //商品名字
            enable &= picAdapter.getPics() != null && picAdapter.getPics().size() > 0;
            enable &= (isEdit || categoryId != 0); //商品分类
            enable &= getCheckedRefundPolicy().refundCode != 0; //退换货政策
            enable &= (price > 0L); //商品价格

            enable &= (isEdit || stock > 0); //stock
            if (enable) {
                btSave.setEnabled(true);
            } else {
                btSave.setEnabled(false);
            }
        } catch (Exception e) {
            btSave.setEnabled(true);
        }
    }

    @Override
    public void updateProgress(boolean hasDetailProductDescribe, boolean hasChooseVideo, boolean hasChooseThreePic) {
        MLog.e(TAG, "onInfoProgressChange hasDetailProductDescribe:" + hasDetailProductDescribe + " hasChooseVideo:" + hasChooseVideo
                + " hasChooseThreePic:" + hasChooseThreePic);
        // Each checklist row shows the done icon and colour when its flag is true, else the
        // not-done icon and colour.
        tvPicCountLimit.setCompoundDrawablesWithIntrinsicBounds(
                hasChooseThreePic ? R.drawable.ic_progress_done : R.drawable.ic_progress_not_done, 0, 0, 0);
        tvPicCountLimit.setTextColor(hasChooseThreePic ? getResources().getColor(R.color.color_44be77) : getResources().getColor(R.color.color_f78302));
        tvDetailLimit.setCompoundDrawablesWithIntrinsicBounds(
                hasDetailProductDescribe ? R.drawable.ic_progress_done : R.drawable.ic_progress_not_done, 0, 0, 0);
        tvDetailLimit.setTextColor(hasDetailProductDescribe ? getResources().getColor(R.color.color_44be77) : getResources().getColor(R.color.color_f78302));
        tvVideoLimit.setCompoundDrawablesWithIntrinsicBounds(
                !hasChooseVideo ? R.drawable.ic_progress_not_done : R.drawable.ic_progress_done, 0, 0, 0);
        tvVideoLimit.setTextColor(hasChooseVideo ? getResources().getColor(R.color.color_44be77) : getResources().getColor(R.color.color_f78302));

        // Counts the three flags into 0 to 3; for example a description and a video without three
        // pictures gives 2. Counts 3 and 2 share one background, 1 and 0 another.
        int progress = 0;
        progress = hasDetailProductDescribe ? progress + 1 : progress;
        progress = hasChooseVideo ? progress + 1 : progress;
        progress = hasChooseThreePic ? progress + 1 : progress;
        switch (progress) {
            case 3:
                tvProgress.setTextColor(getResources().getColor(R.color.color_43b66f));
                tvProgress.setText("");
                rlProgress.setBackgroundColor(getResources().getColor(R.color.color_edfff5));
                break;
            case 2:
                tvProgress.setTextColor(getResources().getColor(R.color.color_f6583e));
                tvProgress.setText("");
                rlProgress.setBackgroundColor(getResources().getColor(R.color.color_edfff5));
                break;
            case 1:
                tvProgress.setTextColor(getResources().getColor(R.color.color_f78302));
                tvProgress.setText("");
                rlProgress.setBackgroundColor(getResources().getColor(R.color.color_fef6e7));
                break;
            case 0:
                tvProgress.setTextColor(getResources().getColor(R.color.color_999999));
                tvProgress.setText("");
                rlProgress.setBackgroundColor(getResources().getColor(R.color.color_fef6e7));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps recently chosen categories as a JSON array in preferences. An id already present ends
     * the method with no change; otherwise the entry is appended and, if that makes six, index 0
     * is dropped, so a full list of five stays at five. Parse or write errors are logged and the
     * stored list is left as it was.
     */
    private void recordSelectCategory(com.yy.onepiece.ui.widget.category.CategoryItem item) {
        String categoryListJson = CommonPreferences.getInstance().getString("RECORD_SELECTED_CATEGORY_LIST", "");
        try {
            JSONArray jsonArray;
            if (TextUtils.isEmpty(categoryListJson)) {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(categoryListJson);
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.optLong("") == item.id()) {
                    return;
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("", item.id());
            jsonObject.put("name", item.name());

            //只保留5个记录
            jsonArray.put(jsonObject);
            if (jsonArray.length() == 6) {
                jsonArray.remove(0);
            }
            CommonPreferences.getInstance().putString("RECORD_SELECTED_CATEGORY_LIST", jsonArray.toString());
        } catch (Throwable e) {
            MLog.error(TAG, "recordSelectCategory", e);
        }
    }

    @Override
    public void onCategorySelected(com.yy.onepiece.ui.widget.category.CategoryItem item) {
        if (item != null) {
            categoryId = item.id();
            tvCategory.setText(item.name());
            recordSelectCategory(item);
        }
        updateSaveButton();
    }

    /**
     * Inside an OneFragmentActivity the activity is finished instead of dismissing the dialog;
     * elsewhere the normal dismiss runs.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (getActivity() instanceof OneFragmentActivity) {
            getActivity().finish();
        } else {
            super.dismissAllowingStateLoss();
        }
    }
}
