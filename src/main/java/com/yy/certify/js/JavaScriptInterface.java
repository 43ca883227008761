/*
 * Bridges JavaScript calls from a WebView to registered API modules and sends module results back
 * as JavaScript. invoke looks up a module by name and passes it the method name, the parameter
 * string and a callback built from the JavaScript callback name, then returns the module's string.
 * Callbacks post a javascript: URL to the main thread, and that URL calls
 * window.YYApiCore.invokeWebMethod. The WebView is held weakly, so callbacks and release do
 * nothing once it has been collected.
 */
package com.yy.certify.js;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yy.certify.utils.YYSDKLog;

import java.lang.ref.WeakReference;

public class JavaScriptInterface {

	/**
	 * The second %s is placed inside JSON.parse unescaped, so callers must pass a JavaScript
	 * string literal, as UIApiModule does by wrapping its JSON in single quotes.
	 */
	private static final String INVOKE_WEB_METHOD = "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log(e)}";
	private static final String JAVA_SCRIPT_INTERFACE_NAME = "AndroidJSInterfaceV2";

	private Handler mMainHandler = new Handler(Looper.getMainLooper());
	private ApiModuleManager mApiModuleManager = new ApiModuleManager();
	private WeakReference<WebView> webViewHolder;

	public JavaScriptInterface(WebView webView) {
		if (webView != null) {
			webViewHolder = new WeakReference<WebView>(webView);
		}
	}

	public void addApiModule(IApiModule apiModule) {
		mApiModuleManager.addModule(apiModule);
	}

	public void removeApiModule(String moduleName) {
		mApiModuleManager.removeModuleByName(moduleName);
	}

	/**
	 * module 根据module名字找到对应的ModuleApi name method的名字 parameters 参数 callbackName js回调函数的名字
	 */
	@JavascriptInterface
	public String invoke(String module, String name, String parameters, String callbackName) {
		try {
			YYSDKLog.info("js invoke android");
			IApiModule apiModule = mApiModuleManager.getModule(module);
			if (apiModule != null) {
				return apiModule.invoke(name, parameters, genJSCallback(callbackName));
			}
		} catch (Throwable throwable) {
			YYSDKLog.info("invoke module = " + module + ", name = " + name + ", parameters = " + parameters + ", error happen e = "+ throwable);
		}
		// Reached when no module has the given name or when the module call threw; the page then
		// gets code -1.
		ResultData resultData = new ResultData(-1);
		return GSonUtil.toJson(resultData);
	}

	@TargetApi(11)
	public void release() {
		if (null != webViewHolder) {
			final WebView webView = webViewHolder.get();
			if (null != webView && Build.VERSION.SDK_INT > 11)
				webView.removeJavascriptInterface(JAVA_SCRIPT_INTERFACE_NAME);
		}

		if (null != mApiModuleManager) {
			mApiModuleManager.release();
		}
	}

	private void invokeJSCallback(final String cbName, final String jsonParam) {
		if (null != webViewHolder) {
			final WebView webView = webViewHolder.get();
			if (null != webView) {
				// JavascriptInterface methods run off the UI thread, but loadUrl must run on it,
				// so the call is posted to the main looper.
				mMainHandler.post(new Runnable() {

					@Override
					public void run() {
						try {
							String jsformat = String.format(INVOKE_WEB_METHOD, escapeJsString(cbName), jsonParam);
							YYSDKLog.info(jsformat);
							webView.loadUrl(jsformat);
						} catch (Exception e) {
							YYSDKLog.info(e.toString());
						}
					}
				});
			}
		}
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.' || c == '$') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	private IApiModule.IJSCallback genJSCallback(final String cbName) {
		// A null or empty callback name yields a null callback, so every module method must check
		// for null before calling it.
		if (null != cbName && cbName.length() > 0) {
			return new IApiModule.IJSCallback() {

				@Override
				public void invokeCallback(final String jsonParam) {
					invokeJSCallback(cbName, jsonParam);
				}
			};
		}
		return null;
	}

	public String getName() {
		return JAVA_SCRIPT_INTERFACE_NAME;
	}
}
