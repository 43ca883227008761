package com.yy.common.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebView;

import com.yy.common.javascript.apiModule.IApiModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {

    @Test
    public void pageCallReachesItsModuleAndTheAnswerGoesBackToThePage() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JsBridge bridge = new JsBridge(webView);
        bridge.addModule(new IApiModule() {
            @Override
            public String moduleName() {
                return "data";
            }

            @Override
            public String invoke(String method, String parameters, IJSCallback callback) {
                if (!"echo".equals(method)) {
                    throw new IllegalArgumentException(method);
                }
                callback.invokeCallback("{\"v\":" + parameters + "}");
                return "ok";
            }

            @Override
            public void release() {
            }
        });

        assertEquals("ok", bridge.invoke("data", "echo", "1", "cb'1"));
        ShadowLooper.idleMainLooper();
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("invokeWebMethod('cb\\u00271',JSON.parse('{\"v\":1}'))"));

        assertEquals("", bridge.invoke("none", "echo", "1", "cb"));
        assertEquals("", bridge.invoke("data", "other", "1", "cb"));
    }
}
