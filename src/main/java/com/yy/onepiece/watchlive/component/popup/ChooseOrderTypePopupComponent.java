/*
 * A bottom-sheet dialog that takes product details prepared elsewhere through its arguments and
 * creates the product. It lets the user set a stock count, a buy restriction and whether the item
 * is added to the shop. Pressing the throttled create button shows a progress dialog and checks
 * the count. A certificate controller may then show a tip before the picture is uploaded. On a
 * successful upload a ProductInfo is filled from the arguments and the form, and ProductCore is
 * asked to save it. onCreateProductResult, the IProductNotify observer, closes the progress dialog
 * and either hides the sheet or shows the error.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.oss.OssService;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.BuyRestriction;
import com.cynelix.core.product.bean.ProductInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.ToastHelperHolder;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.certificate.bean.IdentifyBean;
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController;
import com.yy.onepiece.product.BuyRestrictionSelector;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.watchlive.GetNewUserAwardDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChooseOrderTypePopupComponent extends PopupComponent {


    @BindView(R.id.bt_create_product)
    TextView btSendOrder;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_loss_num)
    TextView tvLossNum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cb_add_to_shop)
    CheckBox cbAddToShop;
    @BindView(R.id.tv_restriction_name)
    TextView tvRestrictionName;


    /**
     * This field and those down to hasJiandin are copied from the arguments in onCreate; they keep
     * their Java defaults when no arguments were passed.
     */
    private File productPicFile;
    private String productName;
    private long productPrice;
    private long productExpressFee;
    private String productDescribe;
    private int refundPolicy;
    private long categoryId;
    /**
     * A scratch copy used only by adjustNum. createProduct and fillProductInfo read the stock
     * count from the text field instead.
     */
    private int stockNum;
    private long certificateId;
    private boolean hasValuation;
    private boolean hasJiandin;
    /**
     * Replaced by the selector's choice in onRestrictionSelected and passed to saveProduct.
     * onContentViewCreated resets it each time the view is built.
     */
    private BuyRestriction buyRestriction = new BuyRestriction();
    /**
     * createProduct asks it whether to show a tip before continuing to uploadPicAndCreate.
     */
    private SelectCertificateDialogController certificateController = new SelectCertificateDialogController();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
        Bundle arg = getArguments();
        if (arg != null) {
            this.productPicFile = (File) arg.getSerializable("product_pic_file");
            this.productName = arg.getString("product_name", "");
            this.productPrice = arg.getLong("product_price", 0L);
            this.productExpressFee = arg.getLong("product_express_fee", 0L);
            this.refundPolicy = arg.getInt("product_refund_policy", 0);
            this.productDescribe = arg.getString("product_describe", "");
            this.certificateId = arg.getLong("certificateId", 0L);
            this.categoryId = arg.getLong("product_category_id", 0);
            this.hasValuation = arg.getBoolean("product_has_valuation", false);
            this.hasJiandin = arg.getBoolean("product_has_jiandin", false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window styled as a dimmed bottom sheet that closes on an outside tap. The soft keyboard
        // starts hidden, and the window resizes when the keyboard opens.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 非全屏背景
        dialog.getWindow().getAttributes().dimAmount = 0.55f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_choose_order_type, container, false);
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // A tap on the root content view hides the sheet.
        view.setOnClickListener(this::onRootClicked);
        // throttleFirst passes the first click and ignores further clicks for three seconds, so a
        // double tap does not start two creations. The subscription is tied to the component's
        // lifecycle.
        com.jakewharton.rxbinding3.view.RxView.clicks(btSendOrder).throttleFirst(3, TimeUnit.SECONDS).as(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                createProduct();
            }
        });
        // Add-to-shop starts checked each time the view is built.
        cbAddToShop.setChecked(true);
        buyRestriction = new BuyRestriction();
        // When hasJiandin is set, a new IdentifyBean is preselected in the certificate controller.
        if (hasJiandin) {
            certificateController.assignSelectedItem(new IdentifyBean());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SensorsDataInstrumented
    private void onRootClicked(View v) {
        hide();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @OnClick({R.id.iv_back, R.id.tv_add_num, R.id.tv_loss_num, 2131299226, 2131298572})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hide();
                break;
            case 2131298572:
                if (getContext() != null) {
                    // Shows GetNewUserAwardDialog and reports a statistics event. It is skipped
                    // when the fragment has no context.
                    new GetNewUserAwardDialog().display(getContext(), false);
                    EventStatisticReporter.INSTANCE.reportSimpleKeyAlt("7");
                }
                break;
            case R.id.tv_add_num:
                // 商品的加
                adjustNum(true);
                break;
            case R.id.tv_loss_num:
                // 商品的减
                adjustNum(false);
                break;
            case 2131299226:
                // 商品的限制
                new BuyRestrictionSelector()
                        .setRestrictionType(buyRestriction)
                        .setSelectRestrictionListener(this::onRestrictionSelected)
                        .show(getChildFragmentManager(), "");
                break;
        }
    }

    private void onRestrictionSelected(BuyRestriction restriction) {
        // Stores the choice for saveProduct and shows its description.
        this.buyRestriction = restriction;
        tvRestrictionName.setText(restriction.describe());
    }

    // 开始上传数据至服务器
    private void createProduct() {
        getDialogManager().showProgressDialog(getContext());
        LogHelper.logVerbose("ChooseOrderTypePopupComponent" , "bt_create_product " +
                " name:" + productName + "" + productPicFile +
                " productPrice" + productPrice +
                " productExpreFee" + productExpressFee +
                " refundPolicy" + refundPolicy +
                " categoryId=" + categoryId +
                " productDescribe" + productDescribe);
        // The count comes from the text field, not the stockNum field. Unparsable text gives 0,
        // and a count below 1 returns here before any upload.
        long stockNum = NumberParser.parseLong(etNum.getText().toString(), 0L);
        if (stockNum <= 0L) {
            toast("");
            return;
        }
        // The controller may show a tip first, and uploadPicAndCreate is passed to it as the step
        // that follows.
        certificateController.showCreateTipIfNeeded(getContext(), this::uploadPicAndCreate);

    }

    private void uploadPicAndCreate() {
        if (productPicFile != null) {
            // The upload runs only when a picture file was passed in. It errors after 10 seconds,
            // and results come back on the main thread because onUploadSuccess reads views.
            OssService.INSTANCE
                    .upload(productPicFile.getAbsolutePath())
                    .timeout(10000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUploadSuccess, ChooseOrderTypePopupComponent::onUploadFailed);
        }
    }

    /**
     * Builds the product from the uploaded picture URL and the current form, then calls
     * saveProduct. The outcome is handled by onCreateProductResult.
     */
    private void onUploadSuccess(String url) throws Exception {
        LogHelper.logVerbose("ChooseOrderTypePopupComponent" , "onUploadSuccess url:" + url);
        ProductInfo productInfo = new ProductInfo();
        fillProductInfo(productInfo, url);
        // The analytics event is sent only when a certificate id was passed in.
        if (certificateId > 0) {
            UmengAnalytics.onEvent(getContext(), "");
        }

        HashMap<String, String> params = new HashMap<>();
        // The extra params record a fixed creation source of 2 and, as 1 or 0, whether hasJiandin
        // is set.
        params.put("CREATE_FROM", "2");
        params.put("", hasJiandin ? "1" : "0");
        ProductCore.getInstance().saveProduct(productInfo, certificateId, buyRestriction, 0L, -1L, params, hasValuation);
    }

    private static void onUploadFailed(Throwable e) throws Exception {
        // Logs the upload error at info level.
        LogHelper.logInfo("ChooseOrderTypePopupComponent" , "onUploadFailed e:" + e);
    }

    // 调整商品数量
    private void adjustNum(boolean add) {
        // Parses the text field, steps the count by one and clamps it at zero. It then writes the
        // count back and moves the cursor to the end. Minus becomes unclickable once the result is
        // 1 or less and clickable again after any plus: for example, text 2 plus minus gives 1 and
        // disables minus.
        stockNum = NumberParser.parseInt(etNum.getText().toString());
        if (add) {
            stockNum += 1;
            tvLossNum.setClickable(true);
        } else {
            stockNum -= 1;
            if (stockNum < 0) {
                stockNum = 0;
            }
            if (stockNum <= 1) {
                tvLossNum.setClickable(false);
            }
        }
        etNum.setText(String.valueOf(stockNum));
        // The cursor goes after the last digit, so further typing appends.
        int currentTextLength = etNum.getText().toString().length();
        if (currentTextLength <= 0) {
            currentTextLength = 0;
        }
        etNum.setSelection(currentTextLength);
    }

    private void fillProductInfo(ProductInfo productInfo, String url) {
        // Copies the argument fields and the current form state into the ProductInfo, with ownerId
        // set to the logged-in user. pic is cleared first, so the uploaded URL is the only
        // picture. Stock is re-read from the text field here, after the upload, so an edit made
        // while uploading is included.
        if (productInfo == null) {
            return;
        }
        productInfo.productDesc = productDescribe;
        productInfo.expressFee = productExpressFee;
        productInfo.productName = productName;
        productInfo.productPrice = productPrice;
        productInfo.stock = NumberParser.parseInt(etNum.getText().toString());
        productInfo.refundPolicy = refundPolicy;
        productInfo.isShowCase = cbAddToShop.isChecked();
        productInfo.ownerId = AuthCoreImpl.getInstance().getUserId();
        productInfo.pic.clear();
        productInfo.pic.add(url);
        productInfo.categoryId = categoryId;
    }


    @Observe(cls = IProductNotify.class)
    public void onCreateProductResult(int result, String errMsg, Map<String, String> extend) {
        getDialogManager().dismissDialog();
        EventStatisticReporter.INSTANCE.reportClickSimple("21_1");
        if (result == 0) {
            ToastHelperHolder.makeText(getString(R.string.str_create_auction_product_success_toast)).show();
            ChooseOrderTypePopupComponent.this.hide();
            ProductCore.getInstance().getMyProductCount();
        } else {
            toast(TextUtils.isEmpty(errMsg) ? "" : errMsg);
        }
    }

}
