/*
 * Shows the result of a refund password operation, with the operation type read from the hosting
 * activity's intent under PWD_OP_TYPE. That type picks the title, the hint text and where the back
 * action and the button lead. A missing intent or a zero type closes the activity before any view
 * is set up.
 */
package com.yy.onepiece.personalcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.utils.NavigationUtils;

/**
 * 设置退款密码结果
 * 修改退款密码结果
 * 删除退款密码结果
 */
public class RefundPwdSettingRetFragment extends BaseFragment {

    /**
     * Intent extra key holding one of the RP_ operation codes.
     */
    public final static String PWD_OP_TYPE = "PWD_OP_TYPE";
    //使用0代表有问题，所有参数相关检查都需要以0作为异常返回
    public final static int RP_NONE = 0x00;

    /**
     * Passed by the set-password screen after the server accepts a new password.
     */
    public final static int RP_PWD_ADD = 0x01;
    public final static int RP_PWD_MODIFY = 0x02;
    public final static int RP_PWD_DEL = 0x03;


    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.stvNext)
    ShapeTextView stvNext;
    @BindView(R.id.tvHint)
    TextView tvHint;

    /**
     * Set once in initViews, and every switch below branches on it.
     */
    private int pwdOpType;


    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refund_pwd_setting_ret, container, false);
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Both early returns come before any listener or text is set, so a closed screen never
        // shows half-set state.
        Intent intent = getActivity().getIntent();
        if (intent == null) {
            getActivity().finish();
            return;
        }
        // A missing extra gives RP_NONE, so a missing value and an explicit zero are handled the
        // same way.
        pwdOpType = intent.getIntExtra(PWD_OP_TYPE, RP_NONE);
        if(pwdOpType == RP_NONE){
            getActivity().finish();
            return;
        }

        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle(getTitleText());
        stvNext.setText("返回个人中心");
        stvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                goHome();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvHint.setText(getHintText());
    }

    /**
     * ADD and MODIFY share one hint and DEL has its own; any other code falls back to the MODIFY
     * text.
     */
    private String getHintText() {
        String hint = null;
        switch (pwdOpType) {
            case RP_PWD_ADD:
                hint = "密码修改成功";
                break;
            case RP_PWD_MODIFY:
                hint = "密码修改成功";
                break;
            case RP_PWD_DEL:
                hint = "密码删除成功";
                break;
            default:
                hint = "密码修改成功";
                break;
        }
        return hint;
    }

    /**
     * Uses the same mapping as the hint: DEL gets its own title, and every other code shares one.
     */
    private String getTitleText() {
        String title = null;
        switch (pwdOpType) {
            case RP_PWD_ADD:
                title = "修改退款密码";
                break;
            case RP_PWD_MODIFY:
                title = "修改退款密码";
                break;
            case RP_PWD_DEL:
                title = "删除退款密码";
                break;
            default:
                title = "修改退款密码";
                break;
        }
        return title;
    }

    /**
     * For the three known codes it opens the main tabs with the mine tab selected; any other code
     * does nothing.
     */
    private void goHome() {
        switch (pwdOpType) {
            case RP_PWD_ADD:
            case RP_PWD_MODIFY:
            case RP_PWD_DEL:
                NavigationUtils.openMainTab(getActivity(), R.id.rb_mine);
                break;
            default:
                break;
        }
    }

    /**
     * ADD and MODIFY go back to the refund password manager, which slides in from the left; DEL
     * goes to the more-settings screen with no enter animation; any other code does nothing.
     */
    private void goBack(){
        switch (pwdOpType) {
            case RP_PWD_ADD:
            case RP_PWD_MODIFY:
                NavigationUtils.openRefundPwdMgr(getActivity(), R.anim.slide_in_from_left, R.anim.slide_out_from_right);
                break;
            case RP_PWD_DEL:
                NavigationUtils.openMoreSettingWithAnim(getActivity(), 0, R.anim.slide_out_from_right);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onBackPressed() {
        goBack();
        return true;
    }
}
