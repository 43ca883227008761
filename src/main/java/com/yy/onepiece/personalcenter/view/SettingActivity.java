/*
 * Settings screen that shows account rows according to login state, toggles the animated-cover
 * preference, and forwards taps to navigation helpers or to a SettingPresenter. The presenter
 * comes from createPresenter and is cast back to SettingPresenter wherever the activity calls it.
 * The ISettingActivity callbacks mark phone binding and real-name status and fill the invite-code
 * row. Views come from the activity_setting layout set in onInit, and they must already be bound
 * when onCreate uses them right after super.onCreate.
 */
package com.yy.onepiece.personalcenter.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.ApiUrls;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.BasicConfig;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.AnimatedCoverHelper;
import com.yy.onepiece.personalcenter.presenter.SettingPresenter;
import com.yy.onepiece.personalcenter.presenterview.ISettingActivity;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import tv.athena.auth.api.AuthAccess;

public class SettingActivity extends BaseMvpActivity implements ISettingActivity {

  @BindView(2131299842) SimpleTitleBar titleBar;
  @BindView(R.id.env_setting_entrance) RelativeLayout testEntrance;

  @BindView(R.id.layout_logout) TextView layoutLogout;
  @BindView(R.id.tv_bind_status) TextView tvBindStatus;
  @BindView(R.id.tv_certify_status) TextView tvCertifyStatus;
  @BindView(R.id.layout_bind_phone) View layoutBindPhone;
  @BindView(R.id.layout_real_name) View layoutRealName;
  @BindView(R.id.layout_feed_back) View feedBack;
  @BindView(R.id.cbAnimatedCover) CheckBox cbAnimatedCover;

  @BindView(R.id.layout_invite_code) RelativeLayout inviterContainer;
  @BindView(R.id.invitorContainer) LinearLayout invitorSubContainer;
  @BindView(R.id.refillContainer) LinearLayout refillSubContainer;
  @BindView(R.id.invitorIcon) ImageView invitorIcon;
  @BindView(R.id.invitorName) TextView invitorName;

  /**
   * Delegates to newPresenter, so overriding that one method changes the presenter. The
   * SettingPresenter casts elsewhere require whatever it returns to be a SettingPresenter.
   */
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    titleBar.setTitle("设置");
    titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, v -> finish());

    // A logged-out user loses the logout, phone-binding and real-name rows. When logged in, only
    // the logout row is forced visible, and the other two keep their layout visibility.
    if(AuthCoreImpl.getInstance().isLogined()){
      layoutLogout.setVisibility(View.VISIBLE);
    } else {
      layoutLogout.setVisibility(View.GONE);
      layoutBindPhone.setVisibility(View.GONE);
      layoutRealName.setVisibility(View.GONE);
    }

    // The environment entrance is made visible only in debuggable builds; otherwise it keeps the
    // layout's visibility. Tapping it clears the cache through the presenter.
    if (BasicConfig.getInstance().isDebuggable()) {
      testEntrance.setVisibility(View.VISIBLE);
    }

    // The checkbox is seeded from the stored flag before the listener is attached, so this initial
    // setChecked does not write the flag back.
    cbAnimatedCover.setChecked(AnimatedCoverHelper.isAnimatedCoverEnabled());
    cbAnimatedCover.setOnCheckedChangeListener((buttonView, isChecked) -> AnimatedCoverHelper.setAnimatedCoverEnabled(isChecked));
    // This row is wired here rather than in onViewClicked. A logged-in user goes to the web
    // authentication page; anyone else goes through startLoginClearTask instead.
    findViewById(R.id.layoutLogoffAccount).setOnClickListener(v -> {
      if (AuthAccess.isLogin()) {
        NavigationUtils.openGoldenWebAuth(getContext(), false);
      } else {
        NavigationUtils.startLoginClearTask(getContext());
      }
    });
  }

  @Override protected void onInit(Bundle savedInstanceState) {
    setContentView(R.layout.activity_setting);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request codes 100 and 101 reload the binding status from the presenter. Any other
    // result stops after the base handling.
    if (requestCode == 100 ||
        requestCode == 101) {
      ((SettingPresenter) presenter).loadBindStatus();
    }
  }

  protected SettingPresenter newPresenter() {
    return new SettingPresenter();
  }

  /**
   * Marks the real-name row as verified with the text 已认证 in #5bd506. Nothing in this class resets
   * it, so the row stays marked while the screen lives.
   */
  @Override
    public void showRealNameVerifySuccess() {
        tvCertifyStatus.setText("已认证");
        tvCertifyStatus.setTextColor(Color.parseColor("#5bd506"));
    }

    /**
     * Same pattern for the phone-binding row, with the text 已绑定.
     */
    @Override
    public void showBindPhoneSuccess() {
        tvBindStatus.setText("已绑定");
        tvBindStatus.setTextColor(Color.parseColor("#5bd506"));
    }

    /**
     * refillVisibility shows or hides the whole invite row, and refill picks which of its two
     * sub-containers is shown: the fill-in prompt or the existing inviter. The click listener is
     * set only in the fill-in branch and closes over canRefill from this call. A later call with
     * refill true replaces it with a listener holding the new value.
     */
    @Override
    public void refillInviteCode(boolean refillVisibility, boolean refill, boolean canRefill,
                                 String inviterName, String inviterAvatar, boolean bbSeller) {
        inviterContainer.setVisibility(refillVisibility ? View.VISIBLE : View.GONE);

        if (refill) {
            refillSubContainer.setVisibility(View.VISIBLE);
            invitorSubContainer.setVisibility(View.GONE);
            inviterContainer.setOnClickListener(v -> {
                // While refilling is allowed, a text dialog asks for the code. Otherwise a toast
                // says the 48-hour window has passed.
                if (canRefill) {
                    getDialogManager().showEditTextDialog(
                            "请输入正确的邀请码",
                            "",
                            new DialogManager.EditTextDialogListener() {
                                @Override
                                public void onOk(String s) {
                                    // OK does nothing when the presenter is null or the entry is
                                    // empty, so no blank code reaches submitInviteCode.
                                    if (presenter != null && !TextUtils.isEmpty(s)) {
                                        ((SettingPresenter) presenter).submitInviteCode(s);
                                    }
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else {
                    showReplacingToast("已超过48小时，无法补填");
                }
            });
        } else {
            refillSubContainer.setVisibility(View.GONE);
            invitorSubContainer.setVisibility(View.VISIBLE);
            GlideUtils.withActivity(this)
                    .load(inviterAvatar)
                    .circleCrop()
                    .placeholder(R.drawable.default_avatar)
                    .into(invitorIcon);
            // A seller inviter gets a "(销售)" prefix. For example, the name "Ann" with bbSeller
            // true shows "(销售)Ann"; with false it shows just "Ann".
            if (bbSeller) {
                invitorName.setText("(销售)" + inviterName);
            } else {
                invitorName.setText(inviterName);
            }
        }
    }

    @OnClick({2131299842, R.id.env_setting_entrance, R.id.layout_logout,
      R.id.layout_real_name, R.id.layout_bind_phone, R.id.layout_feed_back,
      R.id.layout_contact_us, R.id.layout_about_yijian, R.id.layout_category_preference,
        R.id.layout_check_violation, R.id.layoutNotificationSetting,
        R.id.layoutPrivacySetting})
    public void onViewClicked(View view) {
        // Ids listed in @OnClick that have no case here fall to default and do nothing.
        switch (view.getId()) {
            case R.id.layout_feed_back:
                NavigationUtils.openFeedback(getContext());

                break;
            case R.id.layout_contact_us:
                NavigationUtils.openWebPageSimple(this, ApiUrls.contactUsUrl);
                break;
            // Logout asks the presenter to log out and then closes the screen at once, without
            // waiting here for any result.
            case R.id.layout_logout:
                ((SettingPresenter) presenter).logout();
                finish();
                break;
            case R.id.layout_bind_phone:
                NavigationUtils.openInternationalAuthWeb(getContext());
                break;
            case R.id.layout_real_name:
                NavigationUtils.openCertifyFromActivity(this, AuthCoreImpl.getInstance().getUserId());
                break;
            case R.id.env_setting_entrance:
                ((SettingPresenter) presenter).clearCache();
                break;
            case R.id.layout_about_yijian:
                NavigationUtils.openAbout(this);
                break;
            case R.id.layout_category_preference:
                NavigationUtils.openSelectPreference(getContext(), true);
                break;
            case R.id.layout_check_violation:
                NavigationUtils.openWebPageSimple(getContext(),
                        ApiUrls.getBlankUrl());
                break;

            case R.id.layoutNotificationSetting:
                NavigationUtils.openNotificationSetting(getContext());
                break;

            case R.id.layoutPrivacySetting:
                NavigationUtils.openPrivacySetting(this);
                break;
            default:
                break;
        }
    }
}
