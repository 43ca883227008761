package com.yy.onepiece.login.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cynelix.core.auth.IAuthCore;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

/**
 * The sign-in screen: hosts the sign-in page, which gets the launching intent's extras, and hands it the
 * third-party sign-ins that the more-options dialog picks.
 */
public class LoginActivity extends BaseActivity {

    private LoginFragmentOverseas loginFragment;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
        if (savedInstanceState == null) {
            loginFragment = new LoginFragmentOverseas();
            loginFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, loginFragment).commitNow();
        } else {
            loginFragment = (LoginFragmentOverseas) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    public void loginWithThirdParty(IAuthCore.ThirdType thirdType) {
        if (loginFragment != null) {
            loginFragment.loginWithThirdParty(thirdType);
        }
    }
}
