package com.yy.certify.js;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JavaScriptInterfaceTest {

    @Test
    public void callsReachTheNamedModuleUntilItIsRemoved() {
        JavaScriptInterface bridge = new JavaScriptInterface(null);
        bridge.addApiModule(new UIApiModule(null));
        String failed = GSonUtil.toJson(new ResultData(-1));

        assertEquals("", bridge.invoke("ui", "noSuchMethod", "{}", ""));
        assertEquals(failed, bridge.invoke("account", "noSuchMethod", "{}", ""));
        // a method that throws inside the module is answered as a failure, not thrown to the page
        assertEquals(failed, bridge.invoke("ui", "setPullRefreshEnable", "{}", ""));

        bridge.removeApiModule("ui");
        assertEquals(failed, bridge.invoke("ui", "noSuchMethod", "{}", ""));
    }
}
