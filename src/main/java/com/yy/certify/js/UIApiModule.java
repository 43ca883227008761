/*
 * Implements the JavaScript "ui" module. invoke compares the method name against a fixed set of
 * names and runs the matching handler, and each handler forwards the raw parameter string to the
 * certify client. Most handlers return a ResultData JSON with code 0. zmCerticate and udbCerticate
 * set the code from the client's boolean result, onOsBindMobileSuccess returns an empty string,
 * and an unknown method also yields an empty string. Handlers that call back wrap their JSON in
 * single quotes so it reaches JSON.parse as a string literal.
 */
package com.yy.certify.js;

import android.text.TextUtils;

import com.yy.certify.core.YYCertifyClient;
import com.yy.certify.utils.YYSDKLog;

import org.json.JSONObject;

/**
 * 对应js API模块： ui模块
 */
public class UIApiModule implements IApiModule {

	public static final String MODULE_NAME = "ui";

	private static final String TAG = "UIModule";

	/**
	 * Every handler calls into this client; it is set once in the constructor and never replaced.
	 */
	private YYCertifyClient mContext;

	public UIApiModule(YYCertifyClient mContext) {
		this.mContext = mContext;
	}

	/**
	 * 设置页面下拉刷新
	 * 不回调js
	 */
	private IApiModule.IApiMethod setPullRefreshEnable = new IApiMethod() {
		@Override
		public String methodName() {
			return "setPullRefreshEnable";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {
			YYSDKLog.info("invoke setPullRefreshEnable");

			final ResultData data = new ResultData();

			mContext.setPullRefreshEnable(param);

			return GSonUtil.toJson(data);
		}
	};

	/**
	 * 设置页面导航栏
	 * 不回调js
	 */
	private IApiModule.IApiMethod setNavigationBar = new IApiMethod() {
		@Override
		public String methodName() {
			return "setNavigationBar";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {
			YYSDKLog.info("invoke setNavigationBar");

			final ResultData data = new ResultData();

			mContext.setNavigationBar(param);

			return GSonUtil.toJson(data);
		}
	};

	/**
	 * 返回上一页
	 * 不回调js
	 */
	private IApiModule.IApiMethod popViewController = new IApiMethod() {
		@Override
		public String methodName() {
			return "popViewController";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {
			ResultData data = new ResultData();

			mContext.popViewController(param);

			return GSonUtil.toJson(data);
		}
	};

	/**
	 * 图片拍照上传
	 * 回调js
	 */
	private IApiModule.IApiMethod openCameraOrAlbumCommon = new IApiMethod() {
		@Override
		public String methodName() {
			return "openCameraOrAlbumCommon";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {
			YYSDKLog.info("openCameraOrAlbumCommon");

			final ResultData data = new ResultData();

			mContext.openCameraOrAlbumCommon(param);

			// The callback fires synchronously right after the client call returns and always
			// carries code 0.
			if(callback != null) {
				String callbackParam = "'" + GSonUtil.toJson(data) + "'";
				callback.invokeCallback(callbackParam);
			}
			return GSonUtil.toJson(data);
		}
	};

	/**
	 * 芝麻信用实名认证
	 * 回调js
	 */
	private IApiModule.IApiMethod zmCerticate = new IApiMethod() {
		@Override
		public String methodName() {
			return "zmCerticate";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {
			YYSDKLog.info("invoke zmCerticate param=" + param);

			ResultData data = new ResultData();

			// The client's boolean maps true to code 0 and false to -1, and the same code goes to
			// both the callback and the return value.
			data.code = mContext.startZmCerticate(param) ? 0 : -1;

			if(callback != null) {
				// No escaping is applied here; with msg and data empty and code numeric, the JSON
				// holds no single quotes or backslashes.
				String callbackParam = "'" + GSonUtil.toJson(data) + "'";
				callback.invokeCallback(callbackParam);
			}

			return GSonUtil.toJson(data);
		}
	};

	/**
	 * udb实名认证
	 * 回调js
	 */
	private IApiModule.IApiMethod udbCerticate = new IApiMethod() {
		@Override
		public String methodName() {
			return "udbCerticate";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {
			YYSDKLog.info("invoke udbCerticate param=" + param);

			// The listener reports the final outcome only through the JS callback, while the value
			// returned below reflects only whether the start call itself succeeded.
			boolean result = mContext.startBindMobileCerticate(param, new YYCertifyClient.OnCertifyListener() {
				@Override
				public void onCertifyResult(boolean success, String errMsg) {
					ResultData data = new ResultData();
					data.code = success ? 0 : -1;
					data.msg = TextUtils.isEmpty(errMsg) ? "" : errMsg;

					if (callback != null) {
						// Backslashes are doubled before quotes are escaped; reversing the order
						// would double the backslash just added to each quote. For example, msg
						// it's becomes it\'s inside the single-quoted literal.
						String param = "'" + GSonUtil.toJson(data).replace("\\", "\\\\").replace("'", "\\'") + "'";
						callback.invokeCallback(param);
					}
				}
			});

			ResultData data = new ResultData();

			data.code = result ? 0 : -1;

			return GSonUtil.toJson(data);
		}
	};

	/*
	* ui.onOsBindMobileSuccess 前端通知手机绑定成功
	*/
	private IApiModule.IApiMethod onOsBindMobileSuccess = new IApiMethod() {
		@Override
		public String methodName() {
			return "onOsBindMobileSuccess";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {

			YYSDKLog.info("invoke onOsBindMobileSuccess param=" + param);

			// The parameter is only logged; success is always reported with a fixed message.
			mContext.bindMobileResult(true, "bind mobile success!");

			return "";
		}
	};

	/**
	*	“ui.onRealnameResult"   实名认证结果
	*
	*/
	private IApiModule.IApiMethod onRealnameResult = new IApiMethod() {
		@Override
		public String methodName() {
			return "onRealnameResult";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {

			YYSDKLog.info("invoke onRealnameResult, param=" + param);

			ResultData resultData = new ResultData();
			int code = -1;
			String msg = "";
			// Input such as {"code":0,"msg":"ok"} gives certifyResult(true, "ok"). A param that is
			// not a JSON object leaves code -1 and msg empty, so it counts as failure.
			try {
				JSONObject jsonObject = new JSONObject(param);
				code = jsonObject.optInt("code", -1);
				msg = jsonObject.optString("msg");
			} catch (Exception e) {
				e.printStackTrace();
			}

			mContext.certifyResult(code == 0 ? true : false, msg);

			// The returned code is 0 whatever the parsed result was.
			return GSonUtil.toJson(resultData);
		}
	};

	/*
	* 分享
	*/
	private IApiModule.IApiMethod share = new IApiMethod() {
		@Override
		public String methodName() {
			return "share";
		}

		@Override
		public String invoke(final String param, final IJSCallback callback) {

			YYSDKLog.info("invoke zmCerticate param=" + param);

			ResultData data = new ResultData();

			mContext.share(param);

			return GSonUtil.toJson(data);
		}
	};

	@Override
	public String moduleName() {
		return MODULE_NAME;
	}

	@Override
	public void release() {

	}

	@Override
	public String invoke(String method, String parameters, IJSCallback callback) {

		YYSDKLog.info("js invoke() called : method=" + method + " , param=" + parameters);

		String back = "";

		// Names are matched case-sensitively; a null or unmatched method runs no handler and
		// returns the empty string.
		if ("setPullRefreshEnable".equals(method)) {
			back = setPullRefreshEnable.invoke(parameters, callback);
		}else if ("setNavigationBar".equals(method)) {
			back = setNavigationBar.invoke(parameters, callback);
		}else if ("popViewController".equals(method)) {
			back = popViewController.invoke(parameters, callback);
		}else if ("openCameraOrAlbumCommon".equals(method)) {
			back = openCameraOrAlbumCommon.invoke(parameters, callback);
		}else if ("zmCerticate".equals(method)) {
			back = zmCerticate.invoke(parameters, callback);
		}else if ("udbCerticate".equals(method)) {
			back = udbCerticate.invoke(parameters, callback);
		}else if ("onOsBindMobileSuccess".equals(method)) {
			back = onOsBindMobileSuccess.invoke(parameters, callback);
		}else if ("share".equals(method)) {
			back = share.invoke(parameters, callback);
		}else if ("onRealnameResult".equals(method)) {
			back = onRealnameResult.invoke(parameters, callback);
		}

		return back;
	}
}
