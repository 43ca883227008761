/*
 * Edits the coupon attached to one fans task. The task arrives as a Parcelable intent extra, is
 * turned into a SendCouponWrapper, and the wrapper is shown in a CouponFragment. Pressing send
 * validates the wrapper and asks CouponCoreImpl to update the task. The outcome arrives separately
 * in onCouponNotify, which reports, refreshes the task list and closes the screen on success.
 */
package com.yy.onepiece.fanstask;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.coupon.CouponFragment;
import com.yy.onepiece.coupon.CouponReporter;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ModifyFansTaskCouponActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    TintImageButton btnBack;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.tvSend)
    TextView tvSend;

    /**
     * Passed to CouponFragment.newInstance and read again by the send handler at click time.
     */
    private SendCouponWrapper couponWrapper;
    private FanTask fansTaskInfo;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_fans_task_modify_coupon);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra ends the screen at once. The return keeps the later lines, which
        // dereference fansTaskInfo, from running.
        fansTaskInfo = getIntent().getParcelableExtra("FANS_TASK_IFNO");
        if (fansTaskInfo == null) {
            ToastUtil.show("数据异常");
            finish();
            return;
        }
        couponWrapper = fansTaskInfo.generateSendCouponWrapper();
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, CouponFragment.Companion.newInstance(couponWrapper, true)).commitAllowingStateLoss();

        tvTitle.setText(fansTaskInfo.name == null ? "" : fansTaskInfo.name);
        tvSubTitle.setText(fansTaskInfo.sellerDesc == null ? "" : fansTaskInfo.sellerDesc);

        // throttleFirst passes the first click and drops the rest for one second: clicks at 0, 400
        // and 1200 ms send only at 0 and 1200.
        com.jakewharton.rxbinding3.view.RxView.clicks(tvSend)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .as(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object aLong) throws Exception {
                // If validation fails nothing is sent. Below, timeLimit is the only request field
                // set to a constant instead of being read from the wrapper.
                if (couponWrapper.checkCouponInfo()) {
                    CouponCreateReq req = new CouponCreateReq();
                    req.couponType = couponWrapper.getType().getValue();
                    req.limitAmount = couponWrapper.getLimitAmount();
                    req.amount = couponWrapper.getAmount();
                    req.timeLimit = 2;
                    req.delay = couponWrapper.getDelay();
                    req.circulation = couponWrapper.getCirculation();
                    // No result is handled here; the user hears of success or failure only through
                    // onCouponNotify.
                    CouponCoreImpl.getInstance().updateFansTask(fansTaskInfo.type, req);
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tvRight:
                // Opens the records list for this task's type.
                NavigationUtils.openCouponRecordsWithType(fansTaskInfo.type, getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Called on the main thread by CouponNotifyRxRegister with the first three args of a tagged
     * RxEvent. Code 0 is success: the send is tracked only when the task's open flag is 1, the
     * fans task list is queried again, and the screen closes. Any other code keeps the screen open
     * so the user can retry.
     */
    @Observe(cls = ICouponNotify.class)
    public void onCouponNotify(int code, String msg, FanTaskCoupon task) {
        if (code == 0) {
            if (fansTaskInfo.open == 1) {
                CouponReporter.INSTANCE.trackCouponSent(fansTaskInfo.type, task);
            }
            ToastUtil.show("已保存");
            CouponCoreImpl.getInstance().queryFansTaskList();
            finish();
        } else {
            ToastUtil.show("修改失败,请稍后重试");
        }
    }
}
