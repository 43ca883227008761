/*
 * Shows the profile rows (avatar, nickname, signature, YY number, passport) and forwards row taps
 * to EditProfilePresenter. onInit sets the layout and createPresenter builds the presenter, both
 * as hooks of BaseMvpActivity. The presenter sends user data back through setUserInfoView, which
 * fills the rows. The editing itself happens in the presenter; this class only fills views and
 * routes clicks.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.R;
import com.cynelix.core.user.bean.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.presenter.EditProfilePresenter;
import com.yy.onepiece.personalcenter.presenterview.IEditProfileActivity;

/**
 * 编辑资料： 头像、昵称、个性签名、YY号、护照
 */
public class EditProfileActivity extends BaseMvpActivity<IEditProfileActivity, EditProfilePresenter> implements IEditProfileActivity {

    @BindView(com.yy.onepiece.R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(com.yy.onepiece.R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(com.yy.onepiece.R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @BindView(com.yy.onepiece.R.id.layout_signature)
    RelativeLayout layoutSignature;
    @BindView(com.yy.onepiece.R.id.layout_YYNo)
    RelativeLayout layoutYYNo;
    @BindView(com.yy.onepiece.R.id.layout_passport)
    RelativeLayout layoutPassport;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(com.yy.onepiece.R.id.tv_nickname)
    TextView tvNickname;
    @BindView(com.yy.onepiece.R.id.tv_signature)
    TextView tvSignature;
    @BindView(com.yy.onepiece.R.id.tv_yyno)
    TextView tvYyno;
    @BindView(com.yy.onepiece.R.id.tv_passport)
    TextView tvPassport;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // titleBar is read right after super.onCreate. By the time the base call returns, the
        // layout from onInit must be set and the fields bound, or titleBar is still null here.
        super.onCreate(savedInstanceState);
        titleBar.setTitle("编辑资料");
        titleBar.setLeftBtnWithListener(com.yy.onepiece.R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // finish() only schedules the close, so the click tracking on the next line still
                // runs. Nothing is saved on this path.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(com.yy.onepiece.R.layout.activity_edit_profile);
    }

    /**
     * createPresenter delegates here, so a subclass can override this method to supply another
     * presenter.
     */
    protected EditProfilePresenter newPresenter(){
        return new EditProfilePresenter();
    }

    @Override
    public void setUserInfoView(UserInfo userInfo) {
        // A null userInfo leaves whatever the views already show. tvPassport is never written by
        // this method.
        if(userInfo != null){
            ImageLoader.loadAvatar(ivHead, userInfo.getFixIconUrl(),userInfo.iconIndex);
            tvNickname.setText(userInfo.getNickName());
            tvSignature.setText(userInfo.getSignature());
            tvYyno.setText(String.valueOf(userInfo.getYyId()));
        }
    }

    @OnClick({com.yy.onepiece.R.id.layout_head, com.yy.onepiece.R.id.layout_nickname,
            com.yy.onepiece.R.id.layout_signature, com.yy.onepiece.R.id.layout_YYNo,
            com.yy.onepiece.R.id.layout_passport})
    public void onViewClicked(View view) {
        // Only the avatar, nickname and signature rows reach the presenter. Taps on the YY-number
        // and passport rows are bound, but they match no case and do nothing.
        switch (view.getId()) {
            case com.yy.onepiece.R.id.layout_head:{/** 头像*/
                presenter.editAvatar();
                break;
            }
            case com.yy.onepiece.R.id.layout_nickname:{/**昵称*/
                presenter.editNickname();
                break;
            }
            case com.yy.onepiece.R.id.layout_signature:{/**个性签名*/
                presenter.editSignature();
                break;
            }

        }
    }

    @Override
    protected EditProfilePresenter createPresenter() {
        return newPresenter();
    }
}
