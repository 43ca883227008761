/*
 * Bottom-anchored share popup with five share views. The dialog has a fixed height taken from a
 * dimension resource, a transparent background, no dimming and a window animation. The presenter
 * comes from an overridable factory method. Clicks on the five views are bound to onViewClicked
 * and dispatched by view id.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.mobilelive.template.component.presenter.SharePopupPresenter;

public class SharePopupComponent extends PopupComponent {

    @BindView(R.id.tv_share_wechat)
    TextView tvShareWechat;
    @BindView(R.id.tv_share_wechat_friend)
    TextView tvShareWechatFriend;
    @BindView(R.id.tv_share_weibo)
    TextView tvShareWeibo;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;
    @BindView(R.id.tv_share_qq_zone)
    TextView tvShareQqZone;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createSharePresenter so a subclass can supply a different
        // SharePopupPresenter.
        return createSharePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normal style with a light no-title theme, which super.onCreateDialog uses for the dialog
        // it creates.
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ru = inflater.inflate(R.layout.popup_share, container, false);
        return ru;
    }

    protected SharePopupPresenter createSharePresenter() {
        return new SharePopupPresenter();
    }

    @OnClick({R.id.tv_share_wechat, R.id.tv_share_wechat_friend, R.id.tv_share_weibo, R.id.tv_share_qq, R.id.tv_share_qq_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                break;
            case R.id.tv_share_wechat_friend:
                break;
            case R.id.tv_share_weibo:
                break;
            case R.id.tv_share_qq:
                break;
            case R.id.tv_share_qq_zone:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the window cancels the popup.
        dialog.setCanceledOnTouchOutside(true);
        // requestWindowFeature only works before the dialog's content is set, so it is called here
        // while the dialog is still being configured.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Cleared so the screen behind the popup stays undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // getDimension returns pixels as a float and the cast truncates, for example 300.75
        // becomes 300; the width fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.popup_share_height));
        return dialog;
    }
}
