/*
 * Hosts a LivingHomeFragment under a title bar and serves as its view and visibility handler.
 * onInit sets the layout, gives a new fragment the launching intent's extras and registers this
 * activity as the fragment's Handler. onCreate then makes the status bar translucent, wires the
 * back button and has the presenter restore the tab id from the same extras. Sharing appears only
 * after canShare adds the right button. A tap opens a dialog whose two choices go to the
 * presenter, and the WeChat choice uses the title last passed to setActivityTitle.
 */
package com.yy.onepiece.home.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.StatusBarUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;

public class HomeSubPageActivity extends BaseMvpActivity<IHomeSubPageView, HomeSubPagePresenter> implements IHomeSubPageView, ILivingHomeView.Handler {

    /**
     * Fragment container, kept so getScreenBitmap can capture it.
     */
    private View fragmentView;

    @BindView(R.id.stb_sub_page)
    SimpleTitleBar mTitleBar;

    /**
     * Stays null until setActivityTitle runs; in that case shareWeChat passes null.
     */
    private String title;

    @Override
    protected HomeSubPagePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_sub_page_fragment);
        LivingHomeFragment livingHomeFragment = new LivingHomeFragment();
        livingHomeFragment.setArguments(getIntent().getExtras());
        livingHomeFragment.setHandler(HomeSubPageActivity.this);
        // commitAllowingStateLoss lets the replace proceed even after the activity state was
        // saved, but then the transaction is not part of the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, livingHomeFragment).commitAllowingStateLoss();
        fragmentView = findViewById(R.id.fragment);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        mTitleBar.setLeftBtnWithListener(R.drawable.ic_back, this::onBackClicked);
        presenter.restoreTabId(getIntent().getExtras());
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void canShare() {
        mTitleBar.setRightBtnWithListener(R.drawable.home_share, this::onShareClicked);
    }

    @SensorsDataInstrumented
    private void onShareClicked(View v) {
        // The dialog opens only while the activity is not finishing; the click is tracked either
        // way.
        if (!isFinishing()) {
            //分享
            final HomePageShareDialog shareDialog = new HomePageShareDialog();
            shareDialog.setShareCallBack(new HomePageShareDialog.IShareCallBack() {
                @Override
                public void shareMoment() {
                    presenter.loadShareUserInfo();
                }

                @Override
                public void shareWeChat() {
                    presenter.shareToWechat(title);
                }
            });
            shareDialog.show(getSupportFragmentManager(), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Factory used by createPresenter; a subclass can override it to supply another presenter.
     */
    protected HomeSubPagePresenter newPresenter() {
        return new HomeSubPagePresenter();
    }

    public void setActivityTitle(String title) {
        mTitleBar.setTitle(title);
        this.title = title;
    }

    @NotNull
    @Override
    public Bitmap getScreenBitmap() {
        // Builds and returns the drawing cache of the fragment container, capturing what the
        // container currently shows.
        fragmentView.setDrawingCacheEnabled(true);
        fragmentView.buildDrawingCache();
        return fragmentView.getDrawingCache();
    }

    @Override
    public void showToast(@NotNull String message) {
        super.showReplacingToast((CharSequence) message);
    }

    @Override
    public void showLoadingView() {
        super.getDialogManager().showProgressDialogWithText(this, "");
    }

    @Override
    public void dimissLoading() {
        super.getDialogManager().dismissDialog();
    }

    /**
     * Answers the fragment's Handler query: the page counts as visible only while the activity is
     * resumed.
     */
    @Override
    public boolean isUserVisible() {
        return this.isResumed();
    }
}
