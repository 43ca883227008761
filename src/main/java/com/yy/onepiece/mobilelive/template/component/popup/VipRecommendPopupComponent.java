/*
 * Bottom popup that shows a seller's star recommendation offer and toggles it. onCreateView asks
 * the VIP core for the current state of the logged-in user. The observed onRecommendStateChanged
 * caches that state in recommendOpen and updates the label. A click requests the opposite of the
 * cached state, and onOpenRecommendResult toasts the outcome and dismisses. The price, duration
 * and coupon text shown come from the arguments.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.vip.IVipNotify;
import com.cynelix.core.vip.VipCore;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;

public class VipRecommendPopupComponent  extends PopupComponent {
    @BindView(R.id.tv_open_recommend)
    TextView tvOpenRecommend;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    View rootView;

    /**
     * Starts false until onRecommendStateChanged arrives, so a click before the query returns
     * requests opening.
     */
    private boolean recommendOpen;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popupcomponent_vip_recommend,container,false);

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.popup_vip_recommend_height));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Runs on every view creation, so each showing re-queries the state for the current user
        // id.
        VipCore.getInstance().queryStarRecommend(AuthCoreImpl.getInstance().getUserId());
        return v;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        long star_price = getArguments().getLong("star_price");
        // Whole amounts are printed without decimals, for example 1500 gives "15", while 1550 goes
        // through PriceUtils.formatYuanShared; a missing key reads as 0 and gives "0".
        String price = star_price % 100 == 0 ?
                String.valueOf(star_price / 100) :
                PriceUtils.formatYuanShared(star_price);
        // Treated as milliseconds and divided down to whole days; integer division truncates, so
        // 129600000 (1.5 days) gives 1.
        long expiryTime = getArguments().getLong("star_expiry") / 1000 / 60 / 60 / 24;
        // getString returns null for an absent key, and String.format then prints "null".
        String couponDegree = getArguments().getString("coupon_degree");

        tvIntroduction.setText(String.format(
                getString(R.string.str_vip_recommend_tips),price + "元 / " + expiryTime + "天",couponDegree));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_close_recommend)
    public void onViewClicked() {
        // Asks for the opposite of the cached state; the label changes only once the result or
        // state notification arrives.
        VipCore.getInstance().openStarRecommendBySeller(!recommendOpen);
    }

    @Observe(cls = IVipNotify.class)
    public void onRecommendStateChanged(boolean open){
        recommendOpen = open;
        if(open){
            tvOpenRecommend.setText("已开启");
        }else{
            tvOpenRecommend.setText("开启推荐");
        }
    }

    @Observe(cls = IVipNotify.class)
    public void onOpenRecommendResult(int ret,String msg,boolean open){
        // ret 0 means success, and the label follows the open flag of the reply; any other value
        // shows the message from the reply instead.
        if(ret == 0){
            if(open){
                toast(getString(R.string.str_open_vip_recommend_success));
                tvOpenRecommend.setText("已开启");
            }else{
                toast(getString(R.string.str_close_vip_recommend_success));
                tvOpenRecommend.setText("开启推荐");
            }
        }else{
            toast(msg);
        }
        // Dismisses after success and failure alike; allowing state loss avoids a throw if state
        // was already saved.
        dismissAllowingStateLoss();
    }

}
