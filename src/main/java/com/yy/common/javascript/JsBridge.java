package com.yy.common.javascript;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The object a web page calls: invoke(module, name, parameters, callbackName) runs the module's
 * method; a callback answer runs the page's window.YYApiCore.invokeWebMethod(callbackName, json).
 */
public class JsBridge {
    private static final String INVOKE_WEB_METHOD =
            "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse('%s'))}catch(e){if(console)console.log(e)}";

    private final WeakReference<WebView> webViewRef;
    private final Map<String, IApiModule> modules = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public void addModule(IApiModule module) {
        modules.put(module.moduleName(), module);
    }

    /** The module's answer, or "" when there is no such module or it failed. */
    @JavascriptInterface
    public String invoke(String module, String name, String parameters, String callbackName) {
        IApiModule apiModule = modules.get(module);
        if (apiModule == null) {
            LogHelper.logInfo("JsBridge", "no module " + module + " for " + name);
            return "";
        }
        try {
            String result = apiModule.invoke(name, parameters, callback(callbackName));
            return result == null ? "" : result;
        } catch (Throwable t) {
            LogHelper.logError("JsBridge", "invoke " + module + "." + name + " failed", t);
            return "";
        }
    }

    public void release() {
        for (IApiModule module : modules.values()) {
            module.release();
        }
        modules.clear();
    }

    private IApiModule.IJSCallback callback(String callbackName) {
        if (callbackName == null || callbackName.isEmpty()) {
            return null;
        }
        return jsonParam -> mainHandler.post(() -> {
            WebView webView = webViewRef.get();
            if (webView != null) {
                webView.loadUrl(String.format(INVOKE_WEB_METHOD, escape(callbackName),
                        jsonParam == null ? "null" : jsonParam.replace("\\", "\\\\").replace("'", "\\'")));
            }
        });
    }

    /** Keeps the callback name inside its JS string literal. */
    private static String escape(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '$') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
