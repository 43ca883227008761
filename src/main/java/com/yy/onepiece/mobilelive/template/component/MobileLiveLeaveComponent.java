/*
 * Shows the summary after leaving a mobile live session: income, order count, today's income and
 * today's paid count, plus an optional leave reason. The LeaveInfo arrives in the arguments bundle
 * built by newInstance. It is read in onCreate and shown in onComponentViewCreated, once the bound
 * views exist. Clicks on the four bound views come to onViewClicked, which closes the activity,
 * asks the LeavePresenter to confirm leaving, opens the analysis page, or returns to a watch room.
 * When the template id is 3, the screen is relabeled as a finished session and the continue button
 * is hidden.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.config.model.MobBaseConfig;
import com.yy.common.mLog.MLog;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveLeaveComponentBehavior;
import com.yy.onepiece.mobilelive.template.component.bean.LeaveInfo;
import com.yy.onepiece.mobilelive.template.component.presenter.LeavePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveLeaveView;
import com.yy.onepiece.utils.NavigationUtils;

public class MobileLiveLeaveComponent extends Component implements IMobileLiveLeaveComponentBehavior, IMobileLiveLeaveView {

    @BindView(R.id.tv_in_come_amount)
    TextView tvInComeAmount;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.iv_close)
    RecycleImageView ivClose;
    @BindView(R.id.bt_back)
    Button btBack;
    @BindView(R.id.tv_leaved_reason)
    TextView tvLeavedReason;
    @BindView(R.id.bt_contuine_live)
    Button btContuineLive;
    @BindView(R.id.tv_live_end)
    TextView tvLiveEnd;
    @BindView(R.id.tv_to_shop_date)
    TextView mTvToShopDate;
    @BindView(R.id.tv_today_in_come_amount)
    TextView tvTodayInComeAmount;
    @BindView(R.id.tv_today_pay_count)
    TextView tvTodayPayCount;


    /**
     * 离开信息的参数键
     */
    private static final String MOBILE_LIVE_LEAVE_INFO = "mobile_live_leave_info";
    /**
     * Never null after onCreate, which falls back to an empty LeaveInfo when no arguments were
     * passed.
     */
    private LeaveInfo leaveInfo;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own LeavePresenter; onViewClicked
        // casts presenter to that type.
        return newPresenter();
    }

    /**
     * Putting the info in the arguments bundle lets the fragment read it again after the system
     * recreates it.
     */
    public static MobileLiveLeaveComponent newInstance(LeaveInfo leaveInfo) {
        Bundle b = new Bundle();
        b.putParcelable(MOBILE_LIVE_LEAVE_INFO, leaveInfo);
        MobileLiveLeaveComponent mobileLiveleaveComponent = new MobileLiveLeaveComponent();
        mobileLiveleaveComponent.setArguments(b);
        return mobileLiveleaveComponent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(MOBILE_LIVE_LEAVE_INFO)) {
            leaveInfo = getArguments().getParcelable(MOBILE_LIVE_LEAVE_INFO);
        } else {
            leaveInfo = new LeaveInfo();
        }
    }

    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_mobile_live_leave, container, false);
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        // Amounts are divided by 100.0, so 12345 shows as 123.45; counts are shown as they are.
        tvInComeAmount.setText(String.valueOf(leaveInfo.inComeAmount / 100.0));
        tvOrderCount.setText(String.valueOf(leaveInfo.orderCount));
        tvTodayInComeAmount.setText(String.valueOf(leaveInfo.todayIncomeAmount / 100.0));
        tvTodayPayCount.setText(String.valueOf(leaveInfo.todayPayCount));
        if (!TextUtils.isEmpty(leaveInfo.leavedReason)) {
            // A reason of ten or more characters goes into an OK dialog whose callback does
            // nothing, and a shorter one fills the text view. An empty or null reason shows
            // neither.
            if (leaveInfo.leavedReason.length() >= 10) {
                getDialogManager().showDefaultOkDialog(leaveInfo.leavedReason, MobileLiveLeaveComponent::doNothing);
            } else {
                tvLeavedReason.setText(leaveInfo.leavedReason);
            }
        }
        if (isLiveFinished()) {
            btBack.setText("返回直播间");
            tvLiveEnd.setText("轮麦直播已结束");
            btContuineLive.setVisibility(View.GONE);
        }
    }

    private static void doNothing() {
    }

    private boolean isLiveFinished() {
        // True only when a template is attached and its id is 3.
        return getTemplate() != null && getTemplate().getTemplateId() == 3L;
    }

    protected LeavePresenter newPresenter() {
        return new LeavePresenter();
    }

    @Override
    public void showWithData(LeaveInfo leaveInfo) {
    }

    @OnClick({R.id.iv_close, R.id.bt_back, R.id.bt_contuine_live, R.id.tv_to_shop_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.bt_contuine_live:
                ((LeavePresenter) presenter).confirmLeave();
                break;
            case R.id.tv_to_shop_date:
                NavigationUtils.openLiveAnalysisEntry(view.getContext());
                break;
            case R.id.bt_back:
                // The app returns to a watch room only for a finished session with multi-watch
                // turned off. The top and sub channel ids come from the activity's intent extras
                // and default to 0. Any exception during navigation is logged and closes the
                // activity; every other case simply closes it.
                if (isLiveFinished() && !MobBaseConfig.Companion.getInstance().isMultiWatchLiveOpen())
                {
                    try {
                        NavigationUtils.openWatchLiveWithTemplate(getActivity(), getActivity().getIntent().getLongExtra("watch_live_top_sid", 0),
                                getActivity().getIntent().getLongExtra("watch_live_sub_sid", 0),
                                AuthCoreImpl.getInstance().getUserId(), 2,
                                0, "");
                    }catch (Exception e){
                        if(getActivity() != null) {
                            getActivity().finish();
                        }
                        MLog.error("MobileLiveLeaveComponent", "toWatchLiveActivityWithTemplateId error:" + e);
                    }
                } else {
                    getActivity().finish();
                }
                break;
        }
    }
}
