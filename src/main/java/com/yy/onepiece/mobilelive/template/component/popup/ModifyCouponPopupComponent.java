/*
 * Bottom-anchored dialog for editing and saving the coupon attached to one fan task. newInstance
 * packs the task into the arguments and onCreate reads it back. onContentViewCreated turns the
 * task into a SendCouponWrapper and hands that same instance to the embedded CouponFragment. A
 * throttled send click later reads that wrapper and passes a CouponCreateReq to the coupon core.
 * The result returns asynchronously through the observed onModifyResult, which toasts, refreshes
 * the task list and closes the dialog on success. The header buttons either dismiss the dialog or
 * open the coupon records popup for the same task type.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.coupon.CouponCoreImpl;
import com.cynelix.core.coupon.ICouponNotify;
import com.cynelix.core.coupon.bean.CouponCreateReq;
import com.cynelix.core.coupon.bean.FanTask;
import com.cynelix.core.coupon.bean.FanTaskCoupon;
import com.cynelix.core.coupon.bean.SendCouponWrapper;
import com.yy.common.ui.widget.button.TintImageButton;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.coupon.CouponFragment;
import com.yy.onepiece.coupon.CouponReporter;
import com.yy.onepiece.mobilelive.template.component.presenter.ModifyCouponPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IModifyCouponView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 修改优惠券
 */
public class ModifyCouponPopupComponent extends PopupComponent implements IModifyCouponView {

    @BindView(R.id.btn_back)
    TintImageButton btnBack;
    @BindView(R.id.tv_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Read from the arguments in onCreate; onContentViewCreated, both click handlers and
     * onModifyResult dereference it, so the component must be built through newInstance.
     */
    private FanTask fansTask;
    /**
     * Built once per content view and shared with CouponFragment; the send click reads whatever
     * values it holds at click time.
     */
    private SendCouponWrapper couponWrapper;

    @Override
    protected BasePresenter createPresenter() {
        return createModifyPresenter();
    }

    /**
     * Stores the task under the key "FANS_TASK_IFNO", which onCreate reads back verbatim, so the
     * two keys must stay identical.
     */
    public static ModifyCouponPopupComponent newInstance(FanTask fansTask) {
        ModifyCouponPopupComponent popupComponent = new ModifyCouponPopupComponent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("FANS_TASK_IFNO", fansTask);
        popupComponent.setArguments(bundle);
        return popupComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fansTask = getArguments().getParcelable("FANS_TASK_IFNO");
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Width fills the screen and height is fixed at 451 dp converted to pixels for the current
        // density.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(451.0f));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // FLAG_DIM_BEHIND uses dimAmount, where 0 means no dimming and 1 means fully dark, so 0.4
        // darkens the content behind only partly; the attributes must be written back with
        // setAttributes to take effect.
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_coupon_popup, container, false);
        return view;
    }

    protected ModifyCouponPresenter createModifyPresenter() {
        return new ModifyCouponPresenter();
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        couponWrapper = fansTask.generateSendCouponWrapper();
        // replace rather than add, so a re-created content view does not stack a second
        // CouponFragment; allowing state loss keeps the commit from throwing if state was already
        // saved.
        getChildFragmentManager().beginTransaction().replace(R.id.flContent, CouponFragment.Companion.newInstance(couponWrapper, false)).commitAllowingStateLoss();
        // A null name or seller description is shown as an empty string instead of being passed to
        // setText.
        tvTitle.setText(fansTask.name == null ? "" : fansTask.name);
        tvSubTitle.setText(fansTask.sellerDesc == null ? "" : fansTask.sellerDesc);
        // throttleFirst lets only the first click in each 1000 ms window through: clicks at 0, 300
        // and 1200 ms send twice, at 0 and 1200. bindToLifecycle ties the subscription to the
        // component's lifecycle.
        com.jakewharton.rxbinding3.view.RxView.clicks(tvSend).throttleFirst(1000, TimeUnit.MILLISECONDS).as(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Nothing is sent unless the wrapper's own validation passes.
                if (couponWrapper.checkCouponInfo()) {
                    CouponCreateReq req = new CouponCreateReq();
                    req.couponType = couponWrapper.getType().getValue();
                    req.limitAmount = couponWrapper.getLimitAmount();
                    req.amount = couponWrapper.getAmount();
                    // timeLimit is always 2 here, whatever the wrapper holds; the other fields are
                    // copied from the wrapper.
                    req.timeLimit = 2;
                    req.delay = couponWrapper.getDelay();
                    req.circulation = couponWrapper.getCirculation();
                    // The dialog stays open after this call; it only closes when onModifyResult
                    // reports success.
                    CouponCoreImpl.getInstance().updateFansTask(fansTask.type, req);
                }
            }
        });

    }


    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.tv_right:
                // Shown on the activity's fragment manager, so the records popup opens over this
                // dialog without replacing it.
                CouponRecordsPopupComponent.Companion.create(fansTask.type).show(getActivity().getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Called through the ICouponNotify observer; a result of 0 is treated as success and any other
     * value shows a failure toast while leaving the dialog open.
     */
    @Observe(cls = ICouponNotify.class)
    public void onModifyResult(int result, String msg, FanTaskCoupon coupon) {
        if (result == 0) {
            // The reporter is updated only when the task's open flag equals 1.
            if (fansTask.open == 1) {
                CouponReporter.CouponManager.updateCoupon(fansTask.type, coupon);
            }
            ToastUtil.showToast("已保存");
            // Re-queries the fan task list so that other views get the saved coupon before this
            // dialog closes.
            CouponCoreImpl.getInstance().queryFansTaskList();
            this.dismiss();
        } else {
            ToastUtil.showToast("修改失败,请稍后重试");
        }
    }


}
