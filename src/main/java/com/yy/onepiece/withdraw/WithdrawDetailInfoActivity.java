/*
 * Shows one withdrawal record: time, masked account, amount, status, fee, withdraw type and, for
 * status 500 with a remark, an error block. The record either comes directly as a serialized
 * WithDrawInfo in the launching intent or arrives through onWithdrawRecord after an OrderManager
 * query by record id. Both paths render through showWithdrawInfo, which relies on the view fields
 * being bound. getWithdrawStatusText supplies the status label and also sets its colour.
 */
package com.yy.onepiece.withdraw;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.WithDrawInfo;
import com.cynelix.core.util.DateFormatter;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView;

import java.util.Date;

public class WithdrawDetailInfoActivity extends BaseMvpActivity<IWithdrawDetailInfoActivity, WithdrawDetailInfoPresenter> implements IWithdrawDetailInfoActivity {

    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    /**
     * tv_time is resolved through the com.yy.pushsvc R class, unlike the other ids, and the
     * binding class uses the same class for it.
     */
    @BindView(com.yy.pushsvc.R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_values)
    TextView tvValues;
    @BindView(R.id.tv_withdraw_status)
    TextView tvWithdrawStatus;
    @BindView(R.id.tv_transaction_fee)
    TextView tvTransactionFee;
    @BindView(R.id.tv_error_info)
    TextView tvErrorInfo;
    @BindView(R.id.layout_error_info)
    View layoutErrorInfo;
    @BindView(R.id.tvWithDrawType)
    CommonLeftAndRightTextView tvWithDrawType;

    @Override
    protected WithdrawDetailInfoPresenter createPresenter() {
        return new WithdrawDetailInfoPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_withdraw_detail_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle(getString(R.string.str_withdraw_detail));
        // The back button on the title bar just finishes the activity.
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Without an intent only the title bar is set up.
        if (intent == null) return;
        //查询体现详细信息
        if (intent.getStringExtra("EXTRA_STRING_RECORD_ID") != null) {
            // If both extras are present, the serialized copy is shown at once and rendered again
            // when the query answers.
            OrderManager.getInstance().queryWithdrawRecord(intent.getStringExtra("EXTRA_STRING_RECORD_ID"));
        }
        //显示提现详细信息
        if (intent.getSerializableExtra("EXTRA_SERIALIZABLE_WITHDRAW_INFO") != null) {
            showWithdrawInfo((WithDrawInfo) intent.getSerializableExtra("EXTRA_SERIALIZABLE_WITHDRAW_INFO"));
        }
    }

    private void showWithdrawInfo(WithDrawInfo withDrawInfo) {
        // dealTime is read as epoch milliseconds by the Date constructor.
        tvTime.setText(DateFormatter.getDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(withDrawInfo.dealTime)));
        StringBuffer stringBuffer = new StringBuffer(withDrawInfo.accountName);
        // Masks positions 3 to 5 of names six or more characters long, e.g. "abcdefgh" becomes
        // "abc***gh"; shorter names are shown as they are.
        if (stringBuffer.length() >= 6) {
            stringBuffer.setCharAt(3, '*');
            stringBuffer.setCharAt(4, '*');
            stringBuffer.setCharAt(5, '*');
        }
        tvAccount.setText(stringBuffer.toString());
        tvValues.setText("¥" + PriceUtils.formatYuan(withDrawInfo.withdrawReal));
        // Only status 500 with a non-empty remark reveals the error block; this method does not
        // hide it for other statuses.
        if (withDrawInfo.withdrawStatus == 500 && !TextUtils.isEmpty(withDrawInfo.remark)) {
            layoutErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText(withDrawInfo.remark);
        }
        // Besides returning the label, this call changes the status text colour for every status
        // except 100 and 150.
        tvWithdrawStatus.setText(getWithdrawStatusText(withDrawInfo.withdrawStatus));
        tvTransactionFee.setText("¥" + PriceUtils.formatYuan(withDrawInfo.withdrawFee));
        // For status 500 the fee text gets the suffix "(已退回)", meaning returned.
        if (withDrawInfo.withdrawStatus == 500) tvTransactionFee.append("(已退回)");
        // tvLeft is looked up inside the custom row view; if it is absent the type text is
        // skipped.
        if (tvWithDrawType.findViewById(R.id.tvLeft) != null) {
            ((TextView) this.tvWithDrawType.findViewById(R.id.tvLeft)).setText(withDrawInfo.getWithDrawType());
        }
    }

    /**
     * Maps 100 and 150 to not-yet-arrived with the current colour kept, 200 to arrived with its
     * own colour, and every other value to failed with another colour.
     */
    private String getWithdrawStatusText(int withdrawStatus) {
        String text;
        switch (withdrawStatus) {
            case 100:
            case 150:
                text = "未到账";
                break;
            case 200:
                tvWithdrawStatus.setTextColor(Color.parseColor("#4ccd83"));
                text = "已到账";
                break;
            default:
                tvWithdrawStatus.setTextColor(Color.parseColor("#fe4f32"));
                text = "提现失败";
                break;
        }
        return text;
    }

    @Observe(cls = IOrderNotify.class)
    public void onWithdrawRecord(OrderPortocol.WithdrawRecordRes withdrawRecordRes) {
        LogHelper.logVerbose("WithdrawDetailInfoActivity", "onWithdrawRecord: " + withdrawRecordRes);
        // result is a boxed number, so a null result throws here; only 1 renders the record, while
        // the log line above is written for every response.
        if (withdrawRecordRes.result.intValue() == 1) showWithdrawInfo(withdrawRecordRes.withDrawInfo);
    }
}
