/*
 * Binds ShopSettingsActivity's annotated fields to views found under a given root view and routes
 * taps on nine views to its onViewClicked handler. The constructor finds each required view by id,
 * casts it to the field's type, and wraps the click-routing views in ButterKnife debouncing
 * listeners. It also keeps its own reference to each clickable view so that unbind can detach
 * those listeners later. unbind nulls every field it set in the activity and clears each listener.
 * It must be called at most once per binding, since a second call throws.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;

public class ShopSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first thing in unbind, which is how a repeat unbind is
     * detected.
     */
    private ShopSettingsActivity target;

    /**
     * These nine references exist only so unbind can remove the click listeners, including from
     * the two views that have no field in the activity.
     */
    private View viewLayoutIntroductionShop;
    private View viewLayoutIntroduction;
    private View viewEtDefaultExpressFee;
    private View viewRlAssistant;
    private View viewServiceCall;
    private View viewRlCertificate;
    private View viewLayoutAddress;
    private View viewTvCpsOfflineMaterials;
    private View viewAddressInfo;

    @UiThread
    public ShopSettingsActivity_ViewBinding(ShopSettingsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.incSettingLayoutTitleBar, "field 'titleBar'", SimpleRightTextTitleBar.class);
        target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", CommonSettingItemView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Reused for each view that is both a field and a click target, so the view is looked up
        // only once for both roles.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
        target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
        viewLayoutAddress = view;
        // DebouncingOnClickListener drops taps that follow one another too quickly, so a double
        // tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_introduction, "field 'layoutIntroduction' and method 'onViewClicked'");
        target.layoutIntroduction = Utils.castView(view, R.id.layout_introduction, "field 'layoutIntroduction'", CommonSettingItemView.class);
        viewLayoutIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_default_express_fee, "field 'etDefaultExpressFee' and method 'onViewClicked'");
        target.etDefaultExpressFee = Utils.castView(view, R.id.et_default_express_fee, "field 'etDefaultExpressFee'", TextView.class);
        viewEtDefaultExpressFee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.layoutDefaultExpressFee = Utils.findRequiredViewAsType(source, R.id.layout_default_express_fee, "field 'layoutDefaultExpressFee'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_assistant, "field 'rlAssistant' and method 'onViewClicked'");
        target.rlAssistant = Utils.castView(view, R.id.rl_assistant, "field 'rlAssistant'", CommonSettingItemView.class);
        viewRlAssistant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rcyShopCertificate = Utils.findRequiredViewAsType(source, R.id.rcy_shop_certificate, "field 'rcyShopCertificate'", RecyclerView.class);
        target.rcyShopCovers = Utils.findRequiredViewAsType(source, R.id.rcy_shop_covers, "field 'rcyShopCovers'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.service_call, "field 'serviceCallView' and method 'onViewClicked'");
        target.serviceCallView = Utils.castView(view, R.id.service_call, "field 'serviceCallView'", CommonSettingItemView.class);
        viewServiceCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_introduction_shop, "field 'layoutIntroductionShop' and method 'onViewClicked'");
        target.layoutIntroductionShop = Utils.castView(view, R.id.layout_introduction_shop, "field 'layoutIntroductionShop'", CommonSettingItemView.class);
        viewLayoutIntroductionShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // These three are plain View fields, so they need no cast.
        target.certificateTitle = Utils.findRequiredView(source, R.id.shop_certificate_title, "field 'certificateTitle'");
        target.tvIntroduceHead = Utils.findRequiredView(source, R.id.tvIntroduceHead, "field 'tvIntroduceHead'");
        target.tvIntroduceTitle = Utils.findRequiredView(source, R.id.tvIntroduceTitle, "field 'tvIntroduceTitle'");

        view = Utils.findRequiredView(source, R.id.addressInfo, "field 'addressInfo' and method 'onViewClicked'");
        // addressInfo is a plain View field, so it is stored without castView while still getting
        // a listener.
        target.addressInfo = view;
        viewAddressInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Two ids have only a click method and no field, so only the listener and the private
        // reference are kept.
        viewTvCpsOfflineMaterials=Utils.findRequiredView(source,R.id.tvCpsOfflineMaterials,"method 'onViewClicked'");
        viewTvCpsOfflineMaterials.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewRlCertificate=Utils.findRequiredView(source,R.id.rl_certificate,"method 'onViewClicked'");
        viewRlCertificate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a second call hits the check above instead of
        // clearing again.
        this.target = null;

        target.titleBar = null;
        target.layoutType = null;
        target.tvAddress = null;
        target.layoutAddress = null;
        target.layoutIntroduction = null;
        target.etDefaultExpressFee = null;
        target.layoutDefaultExpressFee = null;
        target.tvName = null;
        target.tvPhone = null;
        target.rlAssistant = null;
        target.rcyShopCertificate = null;
        target.rcyShopCovers = null;
        target.serviceCallView = null;
        target.layoutIntroductionShop = null;
        target.certificateTitle=null;
        target.tvIntroduceHead=null;
        target.tvIntroduceTitle=null;
        target.addressInfo = null;


        // Each listener captured the activity when the constructor created it, so detaching them
        // here is what releases the views' hold on the activity.
        viewLayoutAddress.setOnClickListener(null);
        viewLayoutAddress = null;
        viewLayoutIntroduction.setOnClickListener(null);
        viewLayoutIntroduction = null;
        viewEtDefaultExpressFee.setOnClickListener(null);
        viewEtDefaultExpressFee = null;
        viewRlAssistant.setOnClickListener(null);
        viewRlAssistant = null;
        viewServiceCall.setOnClickListener(null);
        viewServiceCall = null;
        viewLayoutIntroductionShop.setOnClickListener(null);
        viewLayoutIntroductionShop = null;
        viewAddressInfo.setOnClickListener(null);
        viewAddressInfo = null;
        viewTvCpsOfflineMaterials.setOnClickListener(null);
        viewTvCpsOfflineMaterials = null;
        viewRlCertificate.setOnClickListener(null);
        viewRlCertificate = null;

    }
}
