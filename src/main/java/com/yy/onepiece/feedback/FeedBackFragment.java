/*
 * Collects free-text feedback and sends it through FeedBackManager. initViews titles the screen
 * and makes the back button close the host activity. The send button rejects blank text, starts
 * the request, shows an in-progress toast and closes the activity without waiting. The request's
 * callbacks show success or failure toasts later, possibly after the screen is gone.
 */
package com.yy.onepiece.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.feedback.FeedBackManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.http.callback.StringBodyObserver;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FeedBackFragment extends BaseFragment {
    @BindView(2131299842)
    SimpleTitleBar titleBar;
    @BindView(R.id.et_feed_back_text)
    EditText etFeedBackText;
    @BindView(R.id.bt_send_back)
    Button btSendBack;

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        return view;
    }

    @Override
    public void initViews(View view, @Nullable Bundle bundle) {
        super.initViews(view, bundle);
        titleBar.setTitle("意见反馈");
        // The listener closes the whole host activity, not only this fragment.
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @OnClick(R.id.bt_send_back)
    public void onViewClicked() {
        // The text is trimmed only for this check: "   " is rejected, while " ok " passes and is
        // sent with its spaces.
        if (TextUtils.isEmpty(etFeedBackText.getText().toString().trim())) {
            ToastUtil.show(getContext(), "请输入有效反馈内容");
        } else {
            FeedBackManager.getInstance().sendFeedBack(etFeedBackText.getText().toString(), new StringBodyObserver() {
                @Override
                public void onStringResult(String s, Response<ResponseBody> response) {
                    // Uses the application context because the fragment may already be detached by
                    // now. The null check skips finish in that case.
                    ToastUtil.show(AppUtils.getAppContext().getString(R.string.feedback_success_toast));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show(AppUtils.getAppContext().getString(R.string.feedback_failed_toast));
                }
            });
            // Runs as soon as sendFeedBack returns, without waiting for either callback.
            ToastUtil.show(AppUtils.getAppContext().getString(R.string.feedback_ing_toast));
            getActivity().finish();
        }
    }
}
