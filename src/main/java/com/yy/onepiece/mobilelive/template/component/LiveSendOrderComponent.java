/*
 * Builds the live-room panel where a seller fills in a product (name, cover, price and postage,
 * category, certificate, refund policy, remark) and either sends it as an order to one buyer or
 * passes it on to pick an order type. The view reports input to BaseSendOrderPresenter, which
 * holds postage, cover file, category and buyer uid, and calls back through ISendOrderPopupView. A
 * non-zero "buyer_uid" argument puts the panel in buyer mode, which changes the bottom buttons and
 * makes the order button submit at once. Otherwise a Bundle is built for
 * ChooseOrderTypePopupComponent. Initial data loads once, on view creation or on first becoming
 * visible, whichever comes first.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.ProductCertificate;
import com.cynelix.core.user.bean.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.util.DefaultTextWatcher;
import com.yy.common.util.ImageLoader;
import com.yy.common.util.KeyboardUtils;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.price.Price;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.certificate.bean.CertificateBean;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.mobilelive.template.component.controller.LastSendOrderInfo;
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.behavior.ISendOrderPopupBehavior;
import com.yy.onepiece.watchlive.component.bean.OpenUserCardFrom;
import com.yy.onepiece.watchlive.component.popup.ChooseOrderTypePopupComponent;
import com.yy.onepiece.watchlive.component.popup.SendOrderPriceKeyboard;
import com.yy.onepiece.watchlive.component.presenter.BaseSendOrderPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.ISendOrderPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Works as its presenter's view, as the price keyboard's input listener and as the send-order
 * popup behavior, so most public methods are callbacks from those collaborators.
 */
public class LiveSendOrderComponent extends Component<BaseSendOrderPresenter> implements ISendOrderPopupBehavior,
                                                                                      SendOrderPriceKeyboard.SendOrderInputListener,
                                                                                      ISendOrderPopupView {

    @BindView(R.id.iv_buyer_avatar)
    ImageView ivBuyerAvatar;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.selectSeller)
    TextView selectSeller;
    @BindView(R.id.ll_buyer)
    View llBuyer;
    @BindView(R.id.live_bottom_container)
    protected LinearLayout liveBottomContainer;

    @BindView(R.id.iv_cover)
    RecycleImageView ivCover;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.quick_OnShelf)
    TextView quickOnShelf;

    @BindView(R.id.llProductCategory)
    LinearLayout llProductCategory;

    @BindView(R.id.mBtSaveOrder)
    protected TextView mBtSaveOrder;

    /**
     * Kept from onCreateComponentView so initRefundPolicyView can inflate one radio button per
     * policy; that view setup must run after inflation.
     */
    LayoutInflater inflater;

    @BindView(R.id.ll_layout_price)
    LinearLayout llLayoutPrice;

    @BindView(R.id.et_freight_price)
    TextView etFreightPrice;

    @BindView(R.id.et_product_name)
    public EditText etOrderName;

    @BindView(R.id.et_commission)
    TextView commissionShow;

    @BindView(R.id.commission_tag)
    TextView commisssionTag;

    @BindView(R.id.ll_layout_commission)
    RelativeLayout commissionContainer;

    @BindView(R.id.et_product_price)
    TextView etPrice;

    @BindView(R.id.orderNameHint)
    TextView orderNameHint;

    @BindView(R.id.iv_close)
    RecycleImageView ivClose;

    @BindView(R.id.tvCertified)
    TextView tvCertified;

    @BindView(R.id.certificateTip)
    TextView certificateTip;

    @BindView(R.id.tvSendOrderRule)
    TextView tvSendOrderRule;

    @BindView(R.id.iv_close_rule)
    ImageView ivCloseRule;

    @BindView(R.id.flSendOrderRule)
    FrameLayout flSendOrderRule;

    @BindView(R.id.iv_optional)
    ImageView ivOptional;
    @BindView(R.id.optional_content)
    LinearLayout optionalContent;
    @BindView(R.id.optional_layout)
    RelativeLayout optionalLayout;

    //卖家备注
    @BindView(R.id.et_seller_remark)
    EditText etSellerRemark;

    @BindView(R.id.llRefundPolicy)
    LinearLayout llRefundPolicy;
    @BindView(R.id.rgRefundPolicy)
    RadioGroup rgRefundPolicy;

    /**
     * Created in onComponentViewCreated and opened by onViewClicked; its callback is
     * onInputFinish.
     */
    private SendOrderPriceKeyboard sendOrderPriceKeyboard;
    /**
     * Created before initDefaultCertificate runs, so the default certificate can be pushed into
     * it; disposed in onDestroyView.
     */
    private SelectCertificateDialogController certificateController;
    private DecimalFormat priceFormat = new DecimalFormat("#.##");
    /**
     * Guards presenter.loadInitData so it runs once, whether it is started by loadDataIfVisible or
     * by setUserVisibleHint.
     */
    boolean hasLoadedData = false;

    /**
     * Set only from the "buyer_uid" argument; it picks submitOrder over the order-type popup in
     * onOrderButtonClick.
     */
    private boolean isBuyerSelected = false;

    /**
     * Starts empty, then takes the cached default certificate and any last-sent certificate; it is
     * synced from the dialog selection on each order click.
     */
    protected ProductCertificate certificateInfo = new ProductCertificate();

    /**
     * Set only by onInputFinish; validateInput rejects a value of zero or below.
     */
    protected Price productPrice = new Price(0);

    @Override
    protected BaseSendOrderPresenter createPresenter() {
        // Goes through the protected createSendOrderPresenter hook, so a subclass can supply a
        // different presenter.
        return createSendOrderPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped while the presenter is still null; loadDataIfVisible then covers the case where
        // the fragment is already visible when its view is made.
        if (isVisibleToUser && !hasLoadedData && presenter != null) {
            if (!hasLoadedData) {
                hasLoadedData = true;
                presenter.loadInitData();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored for initRefundPolicyView, which runs later in onComponentViewCreated.
        this.inflater = inflater;
        return inflater.inflate(R.layout.live_send_order, container, false);
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        // Must come before initDefaultCertificate, which pushes the default certificate into the
        // controller only if it already exists.
        initCertificateController();
        initDefaultCertificate();
        initDefaultFreight();
        if (getArguments() != null) {
            // Sets the two-size hint on the EditText; in buyer mode initOrderNameHint then clears
            // it and shows the text in a separate view.
            etOrderName.setHint(buildProductNameHint());
            long buyerUid = getArguments().getLong("buyer_uid", 0);
            presenter.setBuyerUid(buyerUid);
            // A uid above zero means the panel was opened for a known buyer: show the buyer row,
            // show the single save/send button and load the buyer's profile.
            if (buyerUid > 0) {
                isBuyerSelected = true;
                initOrderNameHint();
                showBuyerLayout();
                updateBottomLayout(true);
                presenter.loadBuyer(buyerUid);
            } else {
                updateBottomLayout(false);
            }
            presenter.setXiaoer(getArguments().getBoolean("is_xiaoer", false));
        }
        initRefundPolicyView();
        initSendOrderRule();
        sendOrderPriceKeyboard = new SendOrderPriceKeyboard();
        sendOrderPriceKeyboard.setInputListener(this);
        sendOrderPriceKeyboard.setParentFragmentManager(getChildFragmentManager());
        // Limits the seller remark as it is typed; bindToLifecycle ends the subscription with the
        // component.
        com.jakewharton.rxbinding3.widget.RxTextView.afterTextChangeEvents(etSellerRemark).observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle())
                .subscribe(event -> onSellerRemarkChanged(event));

        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // start two order flows.
        com.jakewharton.rxbinding3.view.RxView.clicks(quickOnShelf)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindToLifecycle())
                .subscribe(unit -> onQuickOnShelfClick(unit));
        com.jakewharton.rxbinding3.view.RxView.clicks(mBtSaveOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindToLifecycle())
                .subscribe(unit -> onSaveOrderClick(unit));
        // Covers the case where the fragment is already visible at view creation, since
        // setUserVisibleHint may have run while the presenter was null.
        loadDataIfVisible();

        initOptionalLayout();

        if (null != getActivity()) {
            // Without visible order-management permission the seller picker is hidden and the
            // quick on-shelf button gets the normal style.
            AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.ORDER_MANAGE,
                                                             new IAcctPermissonCallBack() {

                                                                 @Override
                                                                 public void onCheckPermisson(@NotNull PermissionState permissionState) {
                                                                     if (!permissionState.hasVisiblePermission()) {
                                                                         selectSeller.setVisibility(View.GONE);
                                                                         quickOnShelf.setBackground(
                                                                                 getResources().getDrawable(R.drawable.normal_btn_bg));
                                                                     }
                                                                 }
                                                             },
                                                             getActivity());
        }
    }

    private void onSellerRemarkChanged(TextViewAfterTextChangeEvent event) throws Exception {
        final Editable editable = event.getEditable();
        // Cuts the remark to 30 characters. Calling setText fires this listener again, but the new
        // length is 30, which does not pass the check, so it does not loop. The cursor is moved to
        // the end after the cut.
        if (editable != null && editable.length() > 30) {
            ToastUtil.show(getString(R.string.str_input_max_size_limit, 30));
            etSellerRemark.setText(editable.subSequence(0, 30));
            etSellerRemark.setSelection(etSellerRemark.length());
        }
    }

    /**
     * Both buttons lead to onOrderButtonClick; the two lambdas keep their subscriptions separate.
     */
    private void onQuickOnShelfClick(Unit unit) throws Exception {
        onOrderButtonClick();
    }

    private void onSaveOrderClick(Unit unit) throws Exception {
        onOrderButtonClick();
    }

    private void initCertificateController() {
        certificateController = new SelectCertificateDialogController();
        certificateController.setCertificateViews(false, tvCertified, certificateTip, false);
    }

    private void initDefaultCertificate() {
        // The cached default certificate is used when present; otherwise the empty
        // ProductCertificate from the field stays.
        if (ProductCore.getInstance().getCacheDefaultCertificate() != null) {
            certificateInfo = ProductCore.getInstance().getCacheDefaultCertificate();
        }
        // -1 means no certificate was stored from an earlier order; otherwise its id and name
        // override the default.
        if (LastSendOrderInfo.getCertificateId() != -1) {
            certificateInfo.certificateId = LastSendOrderInfo.getCertificateId();
            certificateInfo.certificateName = LastSendOrderInfo.getCertificateName();
        }
        // Marks the same certificate as selected in the dialog, so the dialog and the label start
        // in agreement.
        if (certificateController != null) {
            CertificateBean bean = new CertificateBean();
            bean.setCertificateId(certificateInfo.certificateId);
            bean.setCertificateName(certificateInfo.certificateName);
            certificateController.assignSelectedItem(bean);
        }
        tvCertified.setText(certificateInfo.certificateName);
    }

    private void initDefaultFreight() {
        // -1 means no freight was stored from an earlier order, so the view keeps its layout text.
        if (LastSendOrderInfo.getFreight() != -1) {
            etFreightPrice.setText(LastSendOrderInfo.getFreightText());
        }
    }

    private void initOptionalLayout() {
        // On the very first entry only, the flag is written false with a synchronous commit, and
        // the optional section starts collapsed with its arrow turned 180 degrees. On later
        // entries the layout's default state is kept.
        if (PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("is_first_enter_live_create_fixprice", true)) {
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit()
                    .putBoolean("is_first_enter_live_create_fixprice", false)
                    .commit();
            // Rotation is taken mod 360, so repeated toggles go 0 → 180 → 0 and the arrow follows
            // the section's visibility.
            ivOptional.setRotation((ivOptional.getRotation() + 180) % 360);
            optionalContent.setVisibility(View.GONE);
        }
        optionalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ivOptional.setRotation((ivOptional.getRotation() + 180) % 360);
                if (optionalContent.getVisibility() == View.VISIBLE) {
                    optionalContent.setVisibility(View.GONE);
                } else {
                    optionalContent.setVisibility(View.VISIBLE);
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void updateBottomLayout(boolean hasBuyer) {
        // The two areas are never shown at once: buyer mode shows only mBtSaveOrder, while the
        // other mode shows the bottom container.
        liveBottomContainer.setVisibility(hasBuyer ? View.GONE : View.VISIBLE);
        mBtSaveOrder.setVisibility(hasBuyer ? View.VISIBLE : View.GONE);
    }

    private void initSendOrderRule() {
        // The rule banner appears only while ProductCore.autoReload is true; the listeners are not
        // set when it is hidden.
        if (ProductCore.getInstance().autoReload) {
            flSendOrderRule.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        ivCloseRule.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clears the shared flag on ProductCore, so later panels skip the banner as long
                // as the flag stays false.
                ProductCore.getInstance().autoReload = false;
                flSendOrderRule.setVisibility(View.GONE);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        flSendOrderRule.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the banner itself opens the rules web page.
                NavigationUtils.openWebPageSimple(getContext(), "https://static.shop.example/cms/help/issue/product-manage-standard.html");
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected void initOrderNameHint() {
        // Shows the styled hint in its own TextView and blanks the EditText hint, so the hint does
        // not appear twice.
        orderNameHint.setText(buildProductNameHint());
        etOrderName.setHint("");
        etOrderName.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Hides the separate hint as soon as the name has any text and shows it again when
                // the text is emptied.
                orderNameHint.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public static SpannableString buildProductNameHint() {
        String hint = "请输入商品名称\n详细的商品名称将为直播间带来更多观众";
        SpannableString ss = new SpannableString(hint);
        // The first 7 characters are the first line of the hint and get 14sp; the rest, from the
        // newline on, gets 12sp. If the text changes, the index 7 must be changed with it.
        ss.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPx(14.0f)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPx(12.0f)), 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void loadDataIfVisible() {
        // Sets the flag before loading, so a later setUserVisibleHint(true) does not load a second
        // time.
        if (getUserVisibleHint()) {
            hasLoadedData = true;
            presenter.loadInitData();
        }
    }

    /**
     * Protected hook used by createPresenter; subclasses can replace the presenter while keeping
     * this setup.
     */
    protected BaseSendOrderPresenter createSendOrderPresenter() {
        BaseSendOrderPresenter sendOrderPresenter = new BaseSendOrderPresenter();
        // "open_from" is optional; when it is present it must deserialize as OpenUserCardFrom, or
        // the cast throws.
        if (getArguments() != null && getArguments().containsKey("open_from")) {
            sendOrderPresenter.openFrom = (OpenUserCardFrom) getArguments().getSerializable("open_from");
        }
        return sendOrderPresenter;
    }

    @OnClick({R.id.iv_close,
              R.id.iv_cover,
              R.id.certificateContainer,
              2131297774,
              2131298343,
              2131298270,
              2131299392,
              2131300507})
    public void onViewClicked(View view) {
        // Dispatches on view id. The two numeric ids 2131300507 and 2131297774 both open the
        // distribution tip.
        switch (view.getId()) {
            case R.id.iv_close:
                hide();
                break;
            case R.id.selectSeller:
                // The buyer picker opens only once the product passes validation; the argument is
                // the negation of isBuyerSelected.
                if (validateInput(false)) {
                    presenter.resetBuyer(!isBuyerSelected);
                }
                break;
            case R.id.llProductCategory:
                if (isBuyerSelected) {
                    EventStatisticReporter.INSTANCE.reportClickSimple("22_1_1");
                }
                presenter.showCategoryPicker();
                break;
            case R.id.iv_cover:
                presenter.showActionMenu();
                break;
            case 2131300507:
                presenter.showDistributionTip();
                break;
            case R.id.certificateContainer:
                if (null != certificateController) {
                    certificateController.showSelectDialog(getChildFragmentManager());
                }
                break;
            case 2131297774:
                presenter.showDistributionTip();
                break;
            case R.id.ll_layout_price:
            case R.id.et_product_price:
                // Opens the keyboard with the current product price and the presenter's postage as
                // money text; the result comes back through onInputFinish.
                sendOrderPriceKeyboard.showWithPrice("" + productPrice, presenter.getPostage().toMoneyText());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isValuationServiceChoose() {
        // Reports false when no certificate controller exists.
        if (certificateController != null) {
            return certificateController.isValuationSelected();
        }
        return false;
    }

    private void onOrderButtonClick() {
        // In buyer mode the order goes straight to submitOrder; otherwise the product is packed
        // for ChooseOrderTypePopupComponent.
        if (isBuyerSelected) {
            submitOrder();
        } else {
            // Nothing happens unless validation passes and the template holds a
            // ChooseOrderTypePopupComponent.
            if (validateInput(false) && getTemplate() != null
                    && getTemplate().findComponent(ChooseOrderTypePopupComponent.class) != null) {
                // Stops without a message when no refund policy is checked, which includes the
                // case of an empty policy list.
                if (null == getCheckedRefundPolicy()) {
                    return;
                }

                // A postage of zero or below is sent as 0, and any other value is cast to int.
                int freight = (presenter.getPostage().getPrice() > 0) ? (int) presenter.getPostage().getPrice() : 0;
                Bundle bundle = new Bundle();
                bundle.putString("product_name", etOrderName.getText().toString());
                bundle.putLong("product_price", productPrice.getPrice());
                bundle.putLong("product_express_fee", freight);
                bundle.putInt("product_refund_policy", getCheckedRefundPolicy().refundCode);
                bundle.putSerializable("product_pic_file", presenter.getCoverFile());

                // When the dialog has no selection, the tip sequence from
                // SelectCertificateDialogController is sent as the certificate id.
                long tipCertificate = SelectCertificateDialogController.getTipSequence();
                bundle.putLong("certificateId",
                               null != certificateController && null != certificateController.getSelectedCertificate() ?
                                       certificateController.getSelectedCertificate().getCertificateId() :
                                       tipCertificate);

                // 0 stands for no category here, as it does in submitOrder and finishSelectBuyer.
                bundle.putLong("product_category_id", null != presenter.getSelectedCategory() ?  presenter.getSelectedCategory().id() : 0);

                if (null != certificateController) {
                    bundle.putBoolean("product_has_jiandin", certificateController.isIdentifySelected());
                } else {
                    bundle.putBoolean("product_has_jiandin", false);
                }

                bundle.putBoolean("product_has_valuation", isValuationServiceChoose());

                getTemplate().findComponent(ChooseOrderTypePopupComponent.class).show(bundle);
            }
        }

        // Runs after both branches: the dialog's selection is copied into certificateInfo, and the
        // presenter then gets the price and certificate.
        if (null != certificateController && certificateController.getSelectedCertificate() != null) {
            this.certificateInfo.certificateId = certificateController.getSelectedCertificate().getCertificateId();
            this.certificateInfo.certificateName = certificateController.getSelectedCertificate().getCertificateName();
        }

        presenter.fillSelectController(productPrice.getPrice(), certificateInfo);
    }

    protected void submitOrder() {
        // Passing validation is required; then a known buyer gets the order sent, and with no
        // buyer uid the category is loaded.
        if (validateInput(true)) {
            long buyerUid = presenter.getBuyerUid();

            if (buyerUid > 0) {
                // Postage is cast to int before it is sent; this path has no clamp to zero.
                int freight = (int) presenter.getPostage().getPrice();
                presenter.sendOrder(etOrderName.getText().toString(),
                                     productPrice.getPrice(),
                                     freight,
                                     certificateInfo,
                                     null != presenter.getSelectedCategory() ? presenter.getSelectedCategory().id() : 0);
            } else {
                presenter.loadCategory();
            }
        }
    }

    @Override
    public void finishSelectBuyer(UserInfo userInfo) {
        // Sends with the current form values right after setting the buyer, without calling
        // validateInput again.
        addBuyer(userInfo);
        int freight = (int) presenter.getPostage().getPrice();
        presenter.sendOrder(etOrderName.getText().toString(),
                             productPrice.getPrice(),
                             freight,
                             certificateInfo,
                             null != presenter.getSelectedCategory() ? presenter.getSelectedCategory().id() : 0);
    }

    @Override
    public void addBuyer(UserInfo userInfo) {
        // Refuses the signed-in user as buyer with a toast and leaves the buyer row and uid
        // unchanged.
        if (AuthCoreImpl.getInstance().getUserId() == userInfo.userId) {
            ToastUtil.show(getContext(), "不能选择自己");
            return;
        }

        // A uid for which InternationalAuthCore.isValidUid returns true gets a toast and is not
        // set as buyer.
        if (InternationalAuthCore.isValidUid(userInfo.userId)) {
            ToastUtil.show(getContext(), "不能给匿名用户发送订单");
            return;
        }

        showBuyerLayout();
        ImageLoader.loadAvatar(ivBuyerAvatar, userInfo.getFixIconUrl(), userInfo.iconIndex);
        tvBuyerName.setText(userInfo.nickName);
        // Only this uid is read later by submitOrder, so it is set after the view updates once
        // both checks have passed.
        presenter.setBuyerUid(userInfo.userId);
    }

    @Override
    public void setDefautExpress(@NotNull String express) {
        // Goes through onInputFinish with a zero product price, so price state, label and
        // certificate controller are all updated in one place.
        onInputFinish(PriceUtils.formatYuan(0), express);
    }

    @Override
    public void onAddScreenShoot(String path) {
        // An empty path leaves the cover and the presenter unchanged.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        GlideUtils.getGlideRequests(getActivity()).load(path).load(path).into(ivCover);
        presenter.onRelease();
    }

    @Override
    public void hide() {
        // Hides the soft keyboard first, then closes the enclosing popup when the parent fragment
        // is a PopupComponent.
        KeyboardUtils.hideSoftInput(getActivity());
        if (getParentFragment() instanceof PopupComponent) {
            ((PopupComponent) getParentFragment()).hide();
        }
    }

    public boolean validateInput(boolean pop) {
        // Checks run in order and stop at the first failure with a toast: name, a price above
        // zero, a visible cover with a file, then a category.
        if (TextUtils.isEmpty(etOrderName.getText().toString())) {
            ToastUtil.show(getContext(), "请输入商品名称");
            return false;
        }
        if (productPrice.getPrice() <= 0) {
            ToastUtil.show(getContext(), "请输入商品价格");
            return false;
        }

        if (rlCover.getVisibility() == View.GONE || presenter.getCoverFile() == null) {
            ToastUtil.show(getContext(), "请添加图片");
            return false;
        }

        if (null == presenter.getSelectedCategory()) {
            ToastUtil.show(getContext(), "请选择商品类型");
            return false;
        }

        return true;
    }

    @Override
    public int getSelectRefundPoliciesCode() {
        // Casts each child of the group to RadioButton and returns the code of the first checked
        // one that has a policy tag, or -1 when there is none.
        for (int i = 0; i < rgRefundPolicy.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgRefundPolicy.getChildAt(i);

            if (radioButton.isChecked()) {
                RefundPolicyInfo refundPolicy = (RefundPolicyInfo) radioButton.getTag();
                if (refundPolicy != null) {
                    return refundPolicy.refundCode;
                }
            }
        }
        return -1;
    }

    private void initRefundPolicyView() {
        List<RefundPolicyInfo> list = OrderManager.getInstance().getSellerRefundPolicyControl().getRefundPolicies();

        // An empty list hides the whole refund section, and then onOrderButtonClick will not open
        // the order-type popup.
        if (list.size() > 0) {
            RadioButton checkedRefundButton = null;

            for (int i = 0; i < list.size(); i++) {
                // A failure on one policy, such as Color.parseColor throwing on a bad color
                // string, is logged and only that button is skipped.
                try {
                    RefundPolicyInfo refundPolicy = list.get(i);
                    RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.rb_refund_policy, rgRefundPolicy, false);

                    radioButton.setText(refundPolicy.refundName);
                    //选中Background.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    GradientDrawable selectedBackground = new GradientDrawable();
                    // The checked state uses the policy's own color; the unchecked state below is
                    // white with a 1px gray stroke. Both have 12dp corners.
                    selectedBackground.setColor(Color.parseColor(refundPolicy.color));
                    selectedBackground.setCornerRadius(SizeUtils.dpToPx(12));
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedBackground);
                    //非选中Background.
                    GradientDrawable defaultBackground = new GradientDrawable();
                    defaultBackground.setColor(Color.parseColor("#ffffff"));
                    defaultBackground.setCornerRadius(SizeUtils.dpToPx(12));
                    defaultBackground.setStroke(1, Color.parseColor("#dcdcdc"));
                    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, defaultBackground);

                    radioButton.setBackground(stateListDrawable);
                    // The tag carries the policy; getCheckedRefundPolicy and
                    // getSelectRefundPoliciesCode read it back.
                    radioButton.setTag(refundPolicy);

                    // If more than one policy is marked default, the last one in the list is the
                    // one checked.
                    if (refundPolicy.isDefault) {
                        checkedRefundButton = radioButton;
                    }

                    rgRefundPolicy.addView(radioButton);
                } catch (Throwable e) {
                    LogHelper.error(this, "initRefundPolicyView error!", e);
                }
            }

            // Checked after all buttons are added to the group, so the RadioGroup records it as
            // its checked button.
            if (checkedRefundButton != null) {
                checkedRefundButton.setChecked(true);
            }

            llRefundPolicy.setVisibility(View.VISIBLE);
        } else {
            llRefundPolicy.setVisibility(View.GONE);
        }
    }

    @Override
    public RefundPolicyInfo getCheckedRefundPolicy() {
        int checkId = rgRefundPolicy.getCheckedRadioButtonId();
        // RadioGroup returns -1 when nothing is checked. Inflated buttons without an id get a
        // generated one when they are added to the group, so findViewById finds them here.
        if (checkId >= 0) {
            View selected = rgRefundPolicy.findViewById(checkId);
            if (selected != null && selected.getTag() instanceof RefundPolicyInfo) {
                return (RefundPolicyInfo) selected.getTag();
            }
        }

        return null;
    }

    @Override
    public void onInputFinish(String keyboardStr, String priceInfo) {
        // A negative parse result ignores the whole keyboard result, leaving price, postage and
        // label unchanged.
        long price = Price.toPrice(keyboardStr);
        if (price >= 0) {
            productPrice.setPrice(keyboardStr);
            presenter.setPostage(new Price(priceInfo));
            // A postage above zero is shown as money text with its tag; otherwise the label reads
            // as free shipping. For example, "12.5" with zero postage gives the price 12.5 and the
            // free-shipping wording.
            String curPrice = presenter.getPostage().getPrice() > 0 ? presenter.getPostage().toMoneyTextWithTag() : "包邮";
            etPrice.setText("价格:¥" + keyboardStr + "/邮费:" + curPrice);
            if (null != certificateController) {
                // The controller gets the price converted from yuan to cents.
                certificateController.onPriceChanged(PriceUtils.parseYuanToCents(keyboardStr), true);
            }
        }
    }

    @Override
    public void setSendOrderEnable(boolean enable) {
        // Closes the popup through hide.
        hide();
    }

    @Override
    public void setSaveOrderEnable(boolean enable) {
        mBtSaveOrder.setEnabled(enable);
        // The label changes on every call; only a false flag also closes the popup.
        mBtSaveOrder.setText("已保存");
        if (!enable) {
            hide();
        }
    }

    @Override
    public String getSellerRemark() {
        return etSellerRemark.getText().toString();
    }

    private void showBuyerLayout() {
        llBuyer.setVisibility(View.VISIBLE);
        // Entering buyer mode also relabels the single button as the send-order action.
        mBtSaveOrder.setText("发送订单");
    }

    @Override
    public void showCommissionOrder(String commission) {
        commissionContainer.setVisibility(View.VISIBLE);
        commisssionTag.setVisibility(View.VISIBLE);
        // The commission text from the presenter is appended to a fixed prefix and shown.
        commissionShow.setText("成交金额的" + commission);
    }

    @Override
    public void setCategoryText(@NotNull String text) {
        etFreightPrice.setText(text);
    }

    @Override
    public SelectCertificateDialogController getSelectController() {
        return certificateController;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller exists once onComponentViewCreated has run; its pending query is disposed
        // with the view.
        certificateController.disposeQuery();
    }
}
