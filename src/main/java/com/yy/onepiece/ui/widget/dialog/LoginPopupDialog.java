/*
 * Shows a bottom-anchored login chooser with icons for several sign-in routes and forwards the
 * tapped one to an OnLoginPopupDialogListener. The dialog itself handles every icon's click: it
 * matches the view id to a listener method, then dismisses and tracks the click.
 */
package com.yy.onepiece.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;

public class LoginPopupDialog extends Dialog implements View.OnClickListener {
    private OnLoginPopupDialogListener listener;

    private ViewGroup contentView;
    private ImageView yyLoginIcon;
    private ImageView weiboIcon;
    private ImageView qqIcon;
    private ImageView wechatIcon;
    private ImageView xiaomiIcon;
    private View xiaomiLayout;

    /**
     * listener must be non-null, because onClick calls it without a check.
     */
    public LoginPopupDialog(Context context, OnLoginPopupDialogListener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.listener = listener;

        contentView = (ViewGroup) View.inflate(getContext(), R.layout
                .layout_login_popup_dialog, null);
        yyLoginIcon = (ImageView) contentView.findViewById(R.id.iv_yy);
        yyLoginIcon.setOnClickListener(this);
        weiboIcon = (ImageView) contentView.findViewById(R.id.iv_weibo);
        weiboIcon.setOnClickListener(this);
        qqIcon = (ImageView) contentView.findViewById(R.id.iv_qq);
        qqIcon.setOnClickListener(this);
        wechatIcon = (ImageView) contentView.findViewById(R.id.wechat_login);
        wechatIcon.setOnClickListener(this);
        xiaomiIcon = (ImageView) contentView.findViewById(R.id.iv_xiaomi);
        xiaomiIcon.setOnClickListener(this);
        xiaomiLayout = contentView.findViewById(R.id.iv_xiaomi_layout);
        // The Xiaomi group is hidden at construction, though its icon still has this dialog as its
        // click listener.
        xiaomiLayout.setVisibility(View.GONE);
        setContentView(contentView);
        // Tapping outside dismisses the dialog without calling any listener method.
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Height wraps the content, and the bottom gravity pins the sheet to the bottom edge.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids are compared in turn. A view whose id matches none of them still dismisses the
        // dialog and is tracked.
        if (v.getId() == R.id.iv_yy) {
            listener.onClickLogin();
        } else if (v.getId() == R.id.iv_weibo) {
            listener.onClickWeibo();
        } else if (v.getId() == R.id.iv_qq) {
            listener.onClickQQ();
        } else if (v.getId() == R.id.wechat_login) {
            listener.onClickWechat();
        } else if (v.getId() == R.id.iv_xiaomi) {
            listener.onClickXiaomi();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * One method per sign-in route; dismissDialog is not called anywhere in this class.
     */
    public interface OnLoginPopupDialogListener {
        void onClickLogin();

        void onClickWeibo();

        void onClickQQ();

        void onClickWechat();

        void onClickXiaomi();

        void dismissDialog();
    }
}
