/*
 * Shows the full text of one notification message passed in the launching Intent, with an optional
 * link to more detail. onInit sets the layout. onCreate then sets up the title bar, whose back
 * button finishes the activity, and calls initDetail, which reads the content, a navigation string
 * and a template id from the extras.
 */
package com.yy.onepiece.messagenotifycenter.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yy.common.ui.widget.MTextView;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.utils.NavigationUtils;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.message_center_title_bar)
    public SimpleTitleBar mTitleBar;

    @BindView(R.id.msg_content_detail)
    public MTextView msgDetail;

    @BindView(R.id.mes_content_more)
    public TextView msgDetailMore;

    /**
     * Both keep their defaults (null and 0) when the Intent has no extras, which hides the detail
     * link.
     */
    private String detailAction;
    private int templateId;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initDetail();
    }

    private void initTitleBar() {
        mTitleBar.setTitle(getString(R.string.str_msg_detail));
        mTitleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initDetail() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String content = bundle.getString("content");
            // Missing or empty content leaves msgDetail as laid out.
            if (!TextUtils.isEmpty(content))
                msgDetail.setMText(content);

            detailAction = bundle.getString("messageDetailAction");
            // getInt returns 0 when the key is absent, and 0 never passes the template check
            // below.
            templateId = bundle.getInt("messageTemplateId");
        }

        // the detail link is offered only for template 10
        if (TextUtils.isEmpty(detailAction) || templateId != 10) {
            msgDetailMore.setVisibility(View.GONE);
        } else {
            msgDetailMore.setVisibility(View.VISIBLE);
            msgDetailMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Hands the stored action string to NavigationUtils to act on, then reports
                    // the click for analytics.
                    NavigationUtils.handleNavString(MessageDetailActivity.this, detailAction);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }


}
