/*
 * Shows one transaction record that the launching intent passes as a serialized TranRecordInfo.
 * The screen shows a status text, a signed amount, the deal time and, if present, a related
 * sequence number with a copy button. onInit sets the layout, and onCreate fills the bound views
 * right after super.onCreate, so the views must be bound by the time that call returns. If the
 * intent or the extra is missing, the views keep whatever the layout defines.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.util.DateFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.presenter.TransactionDetailPresenter;
import com.yy.onepiece.personalcenter.presenterview.ITransactionDetailActivity;

import java.util.Date;

public class TransactionDetailActivity extends BaseMvpActivity<ITransactionDetailActivity, TransactionDetailPresenter> implements ITransactionDetailActivity {

    @BindView(R.id.tv_transaction_status)
    TextView tvTransactionStatus;
    @BindView(R.id.tv_transaction_values)
    TextView tvTransactionValues;
    @BindView(R.id.tv_transcation_time)
    TextView tvTranscationTime;
    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.layout_relate_seq)
    ViewGroup layoutRelateSeq;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.tv_relate_seq)
    TextView tvRelateSeq;
    /**
     * Kept as a field so the copy button's click handler can read relateSeq after onCreate has
     * returned.
     */
    private TranRecordInfo recordInfo;

    @Override
    protected TransactionDetailPresenter createPresenter() {
        return new TransactionDetailPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // Reports the click to the analytics SDK after the screen is closed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle(getResources().getString(R.string.str_transaction_detail));

        if (getIntent() != null) {
            // The cast needs the extra to have been stored as a TranRecordInfo; with any other
            // type the cast throws.
            recordInfo = (TranRecordInfo) getIntent().getSerializableExtra("extra_transaction_record_info");
            if (recordInfo != null) {
                if (!TextUtils.isEmpty(recordInfo.text)) {
                    tvTransactionStatus.setText(recordInfo.text);
                } else {
                    // Null or empty status text clears the view rather than leaving the layout's
                    // default text.
                    tvTransactionStatus.setText("");
                }

                tvTransactionValues.setText(PriceUtils.formatSignedYuan(recordInfo.transaction));
                // new Date(long) reads dealTime as milliseconds since the epoch, so the field must
                // be in milliseconds for the formatted time to be correct.
                tvTranscationTime.setText(DateFormatter.getDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(recordInfo.dealTime)));
                // A null or empty related sequence hides the whole row, copy button included.
                if (!TextUtils.isEmpty(recordInfo.relateSeq)) {
                    layoutRelateSeq.setVisibility(View.VISIBLE);
                    tvRelateSeq.setText(recordInfo.relateSeq);
                    btnCopy.setOnClickListener(v -> {
                        // Copies the full sequence to the clipboard, then shows a confirmation
                        // toast and reports the click.
                        AppUtils.copyToClipboard(getContext(), recordInfo.relateSeq);
                        ToastUtil.showToast("复制成功");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    layoutRelateSeq.setVisibility(View.GONE);
                }
            }
        }
    }
}
