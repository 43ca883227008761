/*
 * Shows one assistant invitation and lets the user accept or refuse it. onCreate reads messageId
 * and sellerId from the launching Intent and asks AssistantCore for the message, and the results
 * come back through the two @Observe methods. onAssistantMessage fills the title and content and,
 * depending on the status, shows either the accept/refuse buttons or a result line with an icon.
 * onViewClicked sends the response with sellerId and the signed-in user's id, and onInviteResult
 * reports the outcome in a toast. The view fields are filled by
 * AssistantInviteDetailActivity_ViewBinding.
 */
package com.yy.onepiece.messagenotifycenter.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AssistantMessageConfig;
import com.cynelix.core.auth.AuthCoreImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;

import java.util.Map;

public class AssistantInviteDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.layout_operation)
    LinearLayout layoutOperation;
    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * Both ids default to 0 when the Intent lacks the extra, and the query and responses are then
     * sent with 0.
     */
    long messageId;
    long sellerId;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_assistant_request_handle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messageId = getIntent().getLongExtra("messageId", 0);
        sellerId = getIntent().getLongExtra("sellerId", 0);
        // The answer arrives later through onAssistantMessage, not as a return value.
        AssistantCore.getInstance().queryAssistantMessage(messageId);

        titleBar.setTitle("邀请处理");
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @OnClick({R.id.tv_accept, R.id.tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_accept:
                // Accept and refuse differ only in the final flag (true accepts). Both pass
                // sellerId from the Intent plus the current user's id, and the outcome comes back
                // through onInviteResult.
                AssistantCore.getInstance().responseAssistantInvited(sellerId,AuthCoreImpl.getInstance().getUserId(),true);

                break;
            case R.id.tv_refuse:
                AssistantCore.getInstance().responseAssistantInvited(sellerId,AuthCoreImpl.getInstance().getUserId(),false);
                break;
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onAssistantMessage(AssistantMessageConfig config) {
        if (config == null) {
            return;
        }
        // Any code other than 200 only shows a toast and leaves the views as laid out.
        if (config.code == 200) {
            tvShopName.setText(config.data.title);
            tvDesc.setText(config.data.content);
            // Status 0 means the invitation is still pending, so the buttons are shown. Any other
            // status hides them and shows a result line instead.
            if (config.data.status == 0) {
                layoutOperation.setVisibility(View.VISIBLE);
                tvResult.setVisibility(View.GONE);
            } else {
                layoutOperation.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
                // Statuses other than 1, 3 and 4 (for example 2) keep this agree icon but set no
                // text, so tvResult keeps whatever text it already had.
                int ico = R.drawable.ic_agree_invite;//默认接受邀请
                if (config.data.status == 1) {
                    tvResult.setText("您已接受邀请");
                    ico = R.drawable.ic_agree_invite;
                } else if (config.data.status == 3) {
                    tvResult.setText("您已拒绝邀请");
                    ico = R.drawable.ic_refused_invite;
                } else if (config.data.status == 4) {
                    tvResult.setText("系统自动拒绝邀请");
                    ico = R.drawable.ic_refused_invite;
                }

                Drawable drawable = getResources().getDrawable(ico);
                // setCompoundDrawables draws nothing without bounds. Sizing to the drawable's
                // minimum width and height draws it at its own size to the left of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvResult.setCompoundDrawables(drawable, null, null, null);
            }

        } else {
            showReplacingToast(StringUtils.isEmpty(config.msg) ? "加载失败" : config.msg);
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onInviteResult(int retCode, String msg, boolean isAccept,long sellerUid,long sellerId,Map<String, String> attributes) {
        // retCode 0 means success, and the toast wording depends on isAccept. On failure the
        // server message is shown, or a generic one when it is empty. sellerUid, sellerId and
        // attributes are not used here.
        if (retCode == 0) {
            showReplacingToast(isAccept?"接受小二邀请成功":"拒绝小二邀请成功");
        } else {
            showReplacingToast(StringUtils.isEmpty(msg) ? "操作失败" : msg);
        }
    }


}
