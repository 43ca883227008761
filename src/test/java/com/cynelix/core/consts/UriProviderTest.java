package com.cynelix.core.consts;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.yy.common.util.BasicConfig;
import com.yy.common.util.prefs.CommonPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriProviderTest {

    @Before
    public void setUp() {
        BasicConfig.getInstance().init(RuntimeEnvironment.getApplication());
        CommonPreferences.getInstance().remove("ENV_SETTING_H5_HOST_URL");
        CommonPreferences.getInstance().remove("tradeServiceUrl");
    }

    @Test
    public void serviceAddressesFollowTheEnvironment() {
        UriProvider.applyEnvUri(EnvUriSetting.Product);
        assertEquals(UriProvider.userUrl, UriProvider.userServiceUrl);
        assertEquals(UriProvider.h5StaticUrl, UriProvider.h5BaseUrl);
        assertEquals("", UriProvider.tradeServiceUrl);

        UriProvider.applyEnvUri(EnvUriSetting.Test);
        assertEquals(UriProvider.productUrl, UriProvider.productServiceUrl);
        assertEquals(UriProvider.h5PreviewDefaultUrl, UriProvider.h5BaseUrl);
    }

    @Test
    public void storedSettingsReachTheServiceAddresses() {
        CommonPreferences.getInstance().putString("ENV_SETTING_H5_HOST_URL", "http://h5.test/index.html#");
        CommonPreferences.getInstance().putString("tradeServiceUrl", "http://trade.test");
        UriProvider.applyEnvUri(EnvUriSetting.Preview);
        assertEquals("http://h5.test/index.html#", UriProvider.h5BaseUrl);
        assertEquals("http://trade.test", UriProvider.tradeServiceUrl);

        // Release ignores the H5 host setting.
        UriProvider.applyEnvUri(EnvUriSetting.Product);
        assertEquals(UriProvider.h5StaticUrl, UriProvider.h5BaseUrl);
    }
}
