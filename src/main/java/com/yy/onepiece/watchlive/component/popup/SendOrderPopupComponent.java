/*
 * Shows a bottom dialog in which a seller fills in an order for one buyer (name, price, freight,
 * cover picture, certificate and refund policy), then either sends it through the presenter or
 * hands it to a ChooseOrderTypePopupComponent for saving. initView connects the view to a
 * SendOrderPresenter, loads the buyer passed in by setBuyerArgs, builds one radio button per
 * configured refund policy and creates the price keyboard that both price fields open. Prices are
 * held as decimal text and multiplied by 100 with rounding before they leave the view. The
 * presenter reports back through callbacks such as addBuyer, setPrices and the two button-state
 * methods, and the dialog closes itself once both the send and save buttons are disabled.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.auth.AuthManager;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.product.ProductManager;
import com.cynelix.core.product.bean.ProductInfo2;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.mLog.Logger;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ImageLoader;
import com.yy.common.util.KeyboardUtils;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.certificate.CertificateSelectDialog;
import com.yy.onepiece.glide.GlideRequestManager;
import com.yy.onepiece.watchlive.view.SendOrderView;
import com.yy.onepiece.watchlive.component.presenter.SendOrderPresenter;
import com.yy.onepiece.watchlive.component.listener.OrderFormListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>发送订单</p>
 */
public class SendOrderPopupComponent extends PopupComponent implements SendOrderView, OrderFormListener, SendOrderPriceKeyboard.PriceKeyboardListener {
    /**
     * Hidden as soon as either the send or the save button is disabled.
     */
    @BindView
    View view3;
    @BindView
    Button btSendOrder;
    @BindView
    Button mBtSaveOrder;
    /**
     * etPrice and etFreightPrice are bound as TextView: clicking either opens priceKeyboard, and
     * their text is set through setPrices and setFreightPrice.
     */
    @BindView
    TextView etPrice;
    @BindView
    EditText etOrderName;
    @BindView
    EditText etSellerRemark;
    @BindView
    LinearLayout llLayoutPrice;
    /**
     * The child at index 0 belongs to the layout; a selected buyer occupies index 1, so a child
     * count above 1 means a buyer was chosen.
     */
    @BindView
    LinearLayout llBuyerList;
    @BindView
    RelativeLayout rlCover;
    @BindView
    View viewEmpty;
    @BindView
    RecycleImageView ivClose;
    @BindView
    TextView etFreightPrice;
    @BindView
    RadioGroup rgRefundPolicy;
    @BindView
    LinearLayout llRefundPolicy;
    @BindView
    LinearLayout llName;
    @BindView
    RecycleImageView ivCover;
    @BindView
    TextView tvCertified;
    private DecimalFormat priceFormat = new DecimalFormat("#.##");
    /**
     * Saved in createView so that initRefundPolicyView can inflate radio buttons; initView must
     * therefore run after createView.
     */
    LayoutInflater layoutInflater;

    /**
     * The certificate sent with the order: replaced in initView by ProductManager's certificate
     * info and later by picks from CertificateSelectDialog; its certificateId goes out with both
     * send and save.
     */
    private ProductInfo2 productInfo = new ProductInfo2();
    /**
     * Created in initView, which must run before either price field is clicked.
     */
    private SendOrderPriceKeyboard priceKeyboard;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with a light theme that has no title bar; onCreateDialog then adjusts the
        // window further.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        return inflater.inflate(R.layout.popup_send_order, container, false);
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The starting certificate comes from ProductManager, replacing the empty ProductInfo2
        // assigned at construction.
        productInfo = ProductManager.getInstance().getCertificateInfo();
        tvCertified.setText(productInfo.certificateName);

        // Each event from this chain on btSendOrder, built with a 3-second argument, runs
        // submitOrder; the send button has no case in onViewClicked, so this is its only action.
        com.jakewharton.rxbinding2.a.a.a(btSendOrder).f(3, TimeUnit.SECONDS).c(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                submitOrder();
            }
        });

        // Arguments come from setBuyerArgs and default to uid 0 and false; without arguments no
        // buyer is preloaded, but the presenter is still initialised.
        if (getArguments() != null) {
            ((SendOrderPresenter) presenter).loadBuyer(getArguments().getLong("buyer_uid", 0));
            ((SendOrderPresenter) presenter).setIsXiaoer(getArguments().getBoolean("is_xiaoer", false));
        }
        ((SendOrderPresenter) presenter).init();
        // Depends on layoutInflater, which createView stored earlier.
        initRefundPolicyView();

        this.priceKeyboard = new SendOrderPriceKeyboard();
        this.priceKeyboard.setListener(this);
        this.priceKeyboard.setFragmentManager(getChildFragmentManager());

        // Caps the seller remark at 30 characters: a 35-character paste is cut to its first 30, a
        // toast is shown and the cursor moves to the end. The resulting text change raises another
        // event, which passes unchanged at exactly 30.
        com.jakewharton.rxbinding2.b.e.a(etSellerRemark).observeOn(AndroidSchedulers.mainThread()).c(new Consumer<com.jakewharton.rxbinding2.b.f>() {
            @Override
            public void accept(com.jakewharton.rxbinding2.b.f textChangeEvent) throws Exception {
                Editable editable = textChangeEvent.b();
                if (editable != null) {
                    int len = editable.length();
                    if (len > 30) {
                        ToastUtil.showToast(getString(R.string.str_input_max_size_limit, 30));
                        etSellerRemark.setText(editable.subSequence(0, 30));
                        etSellerRemark.setSelection(etSellerRemark.length());
                    }
                }
            }
        });
    }

    protected SendOrderPresenter newPresenter() {
        return new SendOrderPresenter();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The window closes on an outside touch, resizes for the soft keyboard, has a transparent
        // background with no dimming and sits at the bottom of the screen.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The translucent status flag exists only from KitKat on, so older versions skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @OnClick
    public void onViewClicked(View view) {
        // Both iv_close and view_empty dismiss the dialog, and both price fields open the same
        // keyboard seeded with the current price and freight text.
        switch (view.getId()) {
            case R.id.iv_close:
                hideAndDismiss();
                break;
            case R.id.iv_cover:
                ((SendOrderPresenter) presenter).selectCover();
                break;
            case R.id.et_price:
                this.priceKeyboard.showKeyboard(this.etPrice.getText().toString(), this.etFreightPrice.getText().toString());
                break;
            case R.id.view_empty:
                hideAndDismiss();
                break;
            case R.id.et_freight_price:
                this.priceKeyboard.showKeyboard(this.etPrice.getText().toString(), this.etFreightPrice.getText().toString());

                break;
            case R.id.ll_buyer_list:
                ((SendOrderPresenter) presenter).selectBuyer();
                break;
            case R.id.ll_certificate:
                // The dialog starts with the current productInfo selected; a pick replaces
                // productInfo and updates the label.
                new CertificateSelectDialog().setOnSelectListener(certificate -> {
                    productInfo = certificate;
                    tvCertified.setText(productInfo.certificateName);
                }).setSelected(productInfo).show(getChildFragmentManager(), "");
                break;
            case R.id.bt_save_order:
                // Saving validates with isSend false, so no buyer is required. Nothing happens
                // when the component manager or the ChooseOrderTypePopupComponent is absent, or
                // when no refund policy is checked.
                if (validateInput(false)) {

                    if (getComponentManager() == null) {
                        break;
                    }

                    if (getComponentManager().getComponent(ChooseOrderTypePopupComponent.class) == null) {
                        break;
                    }

                    RefundPolicyInfo policyInfo = getCheckedRefundPolicy();
                    if (policyInfo != null) {
                        // Converts the price text to cents by rounding, e.g. "12.5" gives 1250.
                        // validateInput has already confirmed it parses.
                        long price = Math.round(Double.valueOf(etPrice.getText().toString()) * 100D);
                        // An empty freight field counts as 0 cents; otherwise it is scaled and
                        // rounded like the price, so "8" gives 800.
                        int freightPrice = TextUtils.isEmpty(etFreightPrice.getText().toString()) ? 0 : (int) Math.round(Double.valueOf(etFreightPrice.getText().toString()) * 100D);

                        // Passes name, cents values, refund code, the presenter's picture file and
                        // the certificate id to ChooseOrderTypePopupComponent through
                        // showWithArgs.
                        Bundle bundle = new Bundle();
                        bundle.putString("product_name", etOrderName.getText().toString());
                        bundle.putLong("product_price", price);
                        bundle.putLong("product_express_fee", freightPrice);
                        bundle.putInt("product_refund_policy", policyInfo.refundCode);
                        bundle.putSerializable("product_pic_file", ((SendOrderPresenter) this.presenter).getPicFile());
                        bundle.putLong("certificateId", this.productInfo.certificateId);

                        getComponentManager().getComponent(ChooseOrderTypePopupComponent.class).showWithArgs(bundle);
                    }
                }
                break;
            case R.id.ivPreviewPic:
                ((SendOrderPresenter) presenter).previewPic();
                break;
            default:
                break;
        }
    }

    /**
     * 订单提交
     */
    private void submitOrder() {
        // Sending requires a buyer. Rounding matters: "19.99" times 100 is 1998.9999999999998 in
        // double arithmetic, which rounds to 1999 where truncating would give 1998.
        if (validateInput(true)) {
            long price = Math.round(Double.valueOf(etPrice.getText().toString()) * 100D);
            // The remark is not passed here; getSellerRemark exposes it.
            int freightPrice = TextUtils.isEmpty(etFreightPrice.getText().toString()) ? 0 : (int) Math.round(Double.valueOf(etFreightPrice.getText().toString()) * 100D);
            ((SendOrderPresenter) presenter).sendOrder(etOrderName.getText().toString(), price, freightPrice, this.productInfo.certificateId);
        }
    }

    @Override
    public void addBuyer(UserInfo userInfo) {
        // Rejects the seller's own account and anonymous users with a toast, leaving any earlier
        // buyer in place.
        if (AuthManager.getInstance().getUserId() == userInfo.userId) {
            ToastUtil.showToast(getContext(), "不能选择自己");
            return;
        }

        if (AuthManager.isAnonymous(userInfo.userId)) {
            ToastUtil.showToast(getContext(), "不能给匿名用户发送订单");
            return;
        }

        // Only one buyer is kept: an existing row at index 1 is removed before the new row is
        // appended, so choosing again replaces the buyer.
        if (llBuyerList.getChildCount() > 1) {
            llBuyerList.removeViewAt(1);
        }
        View view = View.inflate(getContext(), R.layout.item_buyer, null);
        // Each buyer row is 25dp high and as wide as its content.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dpToPx(25));
        view.setLayoutParams(layoutParams);

        ImageLoader.loadAvatar((ImageView) view.findViewById(R.id.iv_buyer_head), userInfo.getFixIconUrl(), userInfo.iconIndex);
        ((TextView) view.findViewById(R.id.tv_buyer_name)).setText(userInfo.nickName);
        llBuyerList.addView(view);

        ((SendOrderPresenter) presenter).setBuyerUid(userInfo.userId);
    }

    /**
     * 设置邮费
     */
    @Override
    public void setFreightPrice(long freightPrice) {
        // Turns cents into display text through double division, so 1250 becomes "12.5" and 1200
        // becomes "12.0".
        etFreightPrice.setText("" + freightPrice / 100D);
    }

    @Override
    public void showCover(String coverUrl) {
        // An empty URL leaves the current cover image unchanged.
        if (!TextUtils.isEmpty(coverUrl)) {
            GlideRequestManager.with(getActivity()).load(coverUrl).load(coverUrl).into(ivCover);
        }
    }

    @Override
    public void hideAndDismiss() {
        // Hides the soft keyboard for the focused view before the dialog is dismissed.
        KeyboardUtils.hideSoftInput(getActivity(), getDialog().getCurrentFocus());
        super.hideAndDismiss();
    }

    /**
     * 校验输入格式
     */
    public boolean validateInput(boolean isSend) {
        //填写信息
        if (TextUtils.isEmpty(etOrderName.getText().toString()) || TextUtils.isEmpty(etPrice.getText().toString())) {
            // Checks run in order and the first failure shows a toast and returns false: name and
            // price present, price parses, a buyer added when sending, and a visible cover with a
            // picture file held by the presenter.
            ToastUtil.showToast(getContext(), "请输入有效信息");
            return false;
        }

        try {
            // Only whether the price parses is checked here; the value itself is not limited.
            Double.valueOf(etPrice.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showToast(getContext(), "请输入有效数字");
            return false;
        }

        //添加买家
        if (isSend && llBuyerList.getChildCount() <= 1) {
            ToastUtil.showToast(getContext(), "请添加买家");
            return false;
        }

        //添加图片
        if (rlCover.getVisibility() == View.GONE || ((SendOrderPresenter) presenter).getPicFile() == null) {
            ToastUtil.showToast(getContext(), "请添加图片");
            return false;
        }
        return true;
    }

    /**
     * 初始化退款政策
     */
    private void initRefundPolicyView() {
        // Builds one radio button per configured policy; an entry whose colour Color.parseColor
        // rejects throws inside the try, is logged and left out, while the other entries still
        // appear.
        List<RefundPolicyInfo> refundPolicyList = OrderManager.getInstance().getRefundPolicyConfig().getRefundPolicyList();
        if (refundPolicyList.size() > 0) {
            RadioButton defaultPolicyButton = null;
            for (int i = 0; i < refundPolicyList.size() ; i++) {
                try {
                    RefundPolicyInfo refundPolicyInfo = refundPolicyList.get(i);

                    RadioButton button = (RadioButton) layoutInflater.inflate(R.layout.rb_refund_policy, rgRefundPolicy, false);
                    button.setText(refundPolicyInfo.refundName);

                    // The checked state uses the policy's colour; the unchecked state is white
                    // with a 1px grey stroke, and both have 12dp corners.
                    StateListDrawable selector = new StateListDrawable();

                    GradientDrawable drawable2 = new GradientDrawable();
                    drawable2.setColor(Color.parseColor(refundPolicyInfo.color));
                    drawable2.setCornerRadius(SizeUtils.dpToPx(12));
                    selector.addState(new int[]{android.R.attr.state_checked}, drawable2);

                    GradientDrawable drawable1 = new GradientDrawable();
                    drawable1.setColor(Color.parseColor("#ffffff"));
                    drawable1.setCornerRadius(SizeUtils.dpToPx(12));
                    drawable1.setStroke(1, Color.parseColor("#dcdcdc"));
                    selector.addState(new int[]{-android.R.attr.state_checked}, drawable1);
                    button.setBackground(selector);
                    // The tag carries the RefundPolicyInfo that getCheckedRefundPolicy reads back.
                    button.setTag(refundPolicyInfo);

                    // When several policies are marked default, the last one wins because each
                    // overwrites the previous.
                    if(refundPolicyInfo.isDefault) {
                        defaultPolicyButton = button;
                    }
                    rgRefundPolicy.addView(button);

                } catch (Throwable e) {
                    Logger.error(this, "initRefundPolicyView error!", e);
                }
            }
            
            // With no default policy nothing is checked, so a save finds no policy and does
            // nothing until the user picks one.
            if(defaultPolicyButton != null) {
                defaultPolicyButton.setChecked(true);
            }
            llRefundPolicy.setVisibility(View.VISIBLE);

        } else {
            // An empty policy list hides the whole refund section.
            llRefundPolicy.setVisibility(View.GONE);
        }
    }

    @Override
    public RefundPolicyInfo getCheckedRefundPolicy() {
        // getCheckedRadioButtonId returns -1 when nothing is checked; in that case, or when the
        // tag is not a RefundPolicyInfo, the result is null.
        int refundPolicyId = rgRefundPolicy.getCheckedRadioButtonId();
        if (refundPolicyId >= 0) {
            View radioButton = rgRefundPolicy.findViewById(refundPolicyId);
            if (radioButton != null && radioButton.getTag() instanceof RefundPolicyInfo) {
                return ((RefundPolicyInfo) radioButton.getTag());
            }
        }
        return null;
    }

    /**
     * 设置商品价格/邮费
     */
    @Override
    public void setPrices(String price, String freightPrice) {
        // Both values are formatted through PriceUtils before being shown.
        etPrice.setText("" + PriceUtils.formatPrice(price));
        etFreightPrice.setText(""+ PriceUtils.formatPrice(freightPrice));
    }

    /**
     * 设置发送按钮的状态
     */
    @Override
    public void setSendButtonState(boolean enabled) {
        // Disabling hides view3; the dialog is dismissed only when the save button is also
        // disabled.
        if (!enabled) {
            view3.setVisibility(View.GONE);
        }
        btSendOrder.setEnabled(enabled);
        btSendOrder.setText("已发送");

        if (!enabled && !mBtSaveOrder.isEnabled()) {
            hideAndDismiss();
        }
    }

    /**
     * Mirrors setSendButtonState: the dialog is dismissed once both buttons are disabled.
     */
    public void setSaveButtonState(boolean enabled) {
        if (!enabled) {
            view3.setVisibility(View.GONE);
        }
        mBtSaveOrder.setEnabled(enabled);
        mBtSaveOrder.setText("已保存");

        if (!enabled && !btSendOrder.isEnabled()) {
            hideAndDismiss();
        }
    }

    @Override
    public String getSellerRemark() {
        // Returns the current remark, which the text watcher keeps to 30 characters at most.
        return etSellerRemark.getText().toString();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears name and remark so the next showing starts empty; the null checks cover a
        // dismissal when the views are not bound.
        if (etOrderName != null) {
            etOrderName.setText("");
        }
        if (etSellerRemark != null) {
            etSellerRemark.setText("");
        }
    }

    /**
     * Entry point for opening the dialog for a buyer: packs the uid and flag into the arguments
     * that initView reads, then shows the component.
     */
    public void setBuyerArgs(boolean isXiaoer, long uid) {
        Bundle args = new Bundle();
        args.putBoolean("is_xiaoer", isXiaoer);
        args.putLong("buyer_uid", uid);
        showWithArgs(args);
    }
}
