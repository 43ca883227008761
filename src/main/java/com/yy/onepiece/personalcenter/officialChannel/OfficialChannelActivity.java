/*
 * Hosts the official-channel list screen: on init it sets the activity layout and places a new
 * OfficialChannelFragment in the fl_official_channel container.
 */
package com.yy.onepiece.personalcenter.officialChannel;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.view.OfficialChannelFragment;

public class OfficialChannelActivity extends BaseMvpActivity{

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, so this activity holds no presenter logic of its own.
        return null;
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_official_channel);
        OfficialChannelFragment vipUserToopFragment = new OfficialChannelFragment();
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // though that transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_official_channel, vipUserToopFragment).commitAllowingStateLoss();
    }
}
