package com.yy.certify.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.process.FaceVerifyStatus;
import com.yy.certify.YYCertifyAuthInfo;
import com.yy.certify.YYCertifyAuthInfoListener;
import com.yy.certify.YYCertifyConfig;
import com.yy.certify.YYCertifyListener;
import com.yy.certify.YYCertifyPhotoSourceType;
import com.yy.certify.YYCertifyProcessor;
import com.yy.certify.YYCertifyType;
import com.yy.certify.js.GSonUtil;
import com.yy.certify.js.JavaScriptInterface;
import com.yy.certify.js.UIApiModule;
import com.yy.certify.utils.Base64Utils;
import com.yy.certify.utils.ImageUtils;
import com.yy.certify.utils.YYSDKLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one WebView; every web-facing call and SDK callback reads the instance
 * fields set by setConfig, init and the last start call.
 */
public class YYCertifyClient {
    /**
     * mUsage holds one of these two values; besides routing face-flow outcomes, each is passed as
     * the second argument of YYCertifyListener.onCertifyResult.
     */
    public static int USAGE_REAL_NAME = 0;
    public static int USAGE_BIND_MOBILE = 1;

    /**
     * Default host; setTestEnv switches between this and the test host, and a non-empty config
     * host overrides either.
     */
    private final static String HOST_CERTIFY = "https://certify.example/";//正式服
    private static final String HOST_CERTIFY_TEST = "https://certify-test.example/";//测试服
    private static final String URL_CERTIFY = "aq/realname/index.do";
    private static final String URL_CHECK_RESULT = "aq/realname/result/index.do";
    private static final String URL_BINDMOBILE= "/aq/mobile/bind/index.do";

    /**
     * A javascript: URL with four %s slots: the photo source type, the numeric code, the message
     * and the body of the data array. The last three land inside a single-quoted JS string, which
     * is why loadPhoto passes message and data through escapeForJsString. The try/catch stops a
     * missing window.unifiedResultToWeb from throwing in the page.
     */
    private static final String RESULT_TO_WEB_STRING = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":\"%s\",\"message\":\"%s\",\"data\":[%s]}');}catch(e){if(console)console.log(e)}";
    private String mHost= HOST_CERTIFY;

    private String mPayAppid = ""; //支付应用ID
    private String mAppid="";//发起身份核验的应用ID
    private String mCertifyRetUrl ="";//返回地址
    /**
     * Comma-separated YYCertifyType text values built in init and sent as the rtype parameter.
     */
    private String mSupportedCertifyType = "";//支持的第三方身份核验
    private String mTencentKeyLicence = "";// 腾讯刷脸SDK KeyLicence
    /**
     * Order id from the latest start call; loadResultUrl sends it as appOrderId.
     */
    private String mAppOrderId = "";
    private String subappid = "";//子应用id
    private String mLang="zh";
    private String mCertifyType="";//认证方式
    private String mZmxyAppid = "";//zmxy Appid
    /**
     * Set by startZmCerticate or startBindMobileCerticate and read when the face flow finishes, so
     * a later start call changes where a pending result goes.
     */
    private int mUsage = USAGE_REAL_NAME;
    private WebView mWebView;
    private Activity mActivity;
    private JavaScriptInterface mJSInterface;//js库
    private CertifyWebViewClient mWebViewClient;

    private YYCertifyConfig mConfig;//接入方传入信息
    private YYCertifyAuthInfoListener mAuthInfoListener;//接入方获取授权信息
    private YYCertifyListener mCallback;//接入方回调

    private YYCertifyProcessor certifyProcessor;//认证SDK实现protocol

    public interface OnCertifyListener {
        void onCertifyResult(boolean success,String msg);
    }
    /**
     * Receives bind-mobile outcomes; set only by startBindMobileCerticate and never cleared, but
     * consulted only while mUsage is USAGE_BIND_MOBILE.
     */
    private OnCertifyListener mInnerListener;

    /**
     * Main-looper handler created in init; openTencentFace posts through it, so init must run
     * first.
     */
    private Handler mMainHandler;

    /**
     * Needs setConfig first because it reads mConfig, and config.host must be non-null for the
     * equals check. JavaScript and DOM storage are enabled for the page, and caching is off so
     * every load goes to the server. A non-empty config host is applied again here, so it wins
     * over an earlier setTestEnv call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init(WebView webview, Activity activity) {
        mWebView = webview;
        mActivity =  activity;
        mMainHandler = new Handler(Looper.getMainLooper());

        mWebViewClient = new CertifyWebViewClient(mWebView);
        mWebView.setWebViewClient(mWebViewClient);

        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不允许从本地缓存读取数据
        mWebView.getSettings().setDomStorageEnabled(true);

        // set scrollbar
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.requestFocusFromTouch();//设置触摸聚焦

        // add javascriptinterface
        if (mJSInterface == null) {
            // The bridge is built once and bound to the WebView passed at that time; later init
            // calls only register the existing object on the new view.
            mJSInterface = new JavaScriptInterface(mWebView);
            mJSInterface.addApiModule(new UIApiModule(this));
        }
        mWebView.addJavascriptInterface(mJSInterface, mJSInterface.getName());

        // Config values are copied here, so changing mConfig after init does not change the URLs
        // built later, except for a host applied by setConfig.
        mPayAppid=mConfig.payAppid;
        mAppid=mConfig.appid;
        mCertifyRetUrl=mConfig.certifyRetUrl;
        if(!mConfig.host.equals(""))
            mHost=mConfig.host;
        if(mConfig.supportedCertifyType==null){
            mSupportedCertifyType = "";
        }else {
            mSupportedCertifyType = "";
            for (YYCertifyType type : mConfig.supportedCertifyType) {
                if (type == YYCertifyType.CERTIFY_TYPE_ALIPAYONE && !hasAliPay())
                    continue;
                if (mSupportedCertifyType.equals("")) {
                    mSupportedCertifyType += type.text;
                } else {
                    mSupportedCertifyType += ("," + type.text);
                }
            }
        }
        mTencentKeyLicence = mConfig.tencentKeyLicence;
        subappid = mConfig.subappid;
    }

    /**
     * Applies a non-empty host at once so the load methods use it even before init; the other
     * config fields are copied only by init.
     */
    public void setConfig(YYCertifyConfig yyCertifyConfig) {
        mConfig = yyCertifyConfig;
        if(!mConfig.host.equals(""))
            mHost= mConfig.host;
    }

    public void setListener(YYCertifyListener yyCertifyListener) {
        mCallback = yyCertifyListener;
    }

    public void setAuthInfoListener(YYCertifyAuthInfoListener yyCertifyAuthInfoListener) {
        mAuthInfoListener = yyCertifyAuthInfoListener;
    }

    /**
     * A later init with a non-empty config host overrides this choice.
     */
    public void setTestEnv(boolean isTest) {
        if (isTest) {
            mHost = HOST_CERTIFY_TEST;
        } else {
            mHost = HOST_CERTIFY;
        }
    }
    /**
     * With a processor set, openTencentFace lets it decide when to resume or cancel the face flow;
     * with null the flow starts directly.
     */
    public void setCertifyProcessor(YYCertifyProcessor certifyProcessor) {
        this.certifyProcessor = certifyProcessor;
    }
    public boolean hasAliPay() {
        PackageManager mgr = mWebView.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * Requires the auth-info listener; uid and ticket are read fresh on each call. Uri.Builder
     * percent-encodes every value, and subappid is added only when non-empty. Only host and path
     * are logged, so the ticket stays out of the log.
     */
    public void loadCertifyUrl() {
        YYCertifyAuthInfo yyCertifyAuthInfo = mAuthInfoListener.getAuthInfo();
        Uri.Builder builder = Uri.parse(mHost + URL_CERTIFY).buildUpon();

        builder = builder.appendQueryParameter("payAppid", mPayAppid)
                .appendQueryParameter("uid", String.valueOf(yyCertifyAuthInfo.uid))
                .appendQueryParameter("appid", mAppid)
                .appendQueryParameter("ticketType", "0")
                .appendQueryParameter("ticket", yyCertifyAuthInfo.ticket)
                .appendQueryParameter("callback", mCertifyRetUrl)
                .appendQueryParameter("rtype", mSupportedCertifyType)
                .appendQueryParameter("lang", mLang);
        if (!TextUtils.isEmpty(subappid)) {
            builder = builder.appendQueryParameter("subappid", subappid);
        }

        String url_certify = builder.toString();
        YYSDKLog.info("loadCertifyUrl, url:" + mHost + URL_CERTIFY);
        loadUrl(url_certify);
    }

    /**
     * Same base parameters as loadCertifyUrl without lang, plus the order id from the last start
     * call. On error it adds result=-1 and errinfo, falling back to "error" when errMsg is null or
     * empty; e.g. loadResultUrl(true, "") appends result=-1&errinfo=error.
     */
    public void loadResultUrl(boolean error, String errMsg) {
        YYCertifyAuthInfo yyCertifyAuthInfo = mAuthInfoListener.getAuthInfo();
        Uri.Builder builder = Uri.parse(mHost + URL_CHECK_RESULT).buildUpon();

        builder = builder.appendQueryParameter("payAppid", mPayAppid)
                .appendQueryParameter("uid", String.valueOf(yyCertifyAuthInfo.uid))
                .appendQueryParameter("appid", mAppid)
                .appendQueryParameter("ticketType", "0")
                .appendQueryParameter("ticket", yyCertifyAuthInfo.ticket)
                .appendQueryParameter("callback", mCertifyRetUrl)
                .appendQueryParameter("rtype", mSupportedCertifyType)
                .appendQueryParameter("appOrderId", mAppOrderId);
        if (!TextUtils.isEmpty(subappid)) {
            builder = builder.appendQueryParameter("subappid", subappid);
        }
        if (error) {
            builder = builder.appendQueryParameter("result", "-1");
            builder = builder.appendQueryParameter("errinfo", TextUtils.isEmpty(errMsg)?"error":errMsg);
        }

        String url_certify = builder.toString();
        YYSDKLog.info("loadResultUrl, url:" + mHost + URL_CHECK_RESULT);
        loadUrl(url_certify);
    }

    /**
     * Built by hand rather than with Uri.Builder, so only the ticket is URL-encoded and the other
     * values go in as they are. A uid of 0 is treated as not signed in and leaves out uid, ticket
     * and ticketType.
     */
    public void loadBindMobileUrl() {
        YYCertifyAuthInfo yyCertifyAuthInfo = mAuthInfoListener.getAuthInfo();
        StringBuilder builder = new StringBuilder(mHost);
        builder.append(URL_BINDMOBILE);
        builder.append("?");
        builder.append("&appid=");
        builder.append(mAppid);
        builder.append("&payAppid=");
        builder.append("YOUR_PAY_APPID");
        builder.append("&face=");
        builder.append("true");
        builder.append("&callback=");
        builder.append("js");
        builder.append("&faceCallback=");
        builder.append("exampleapp://certification/result");
        if(yyCertifyAuthInfo.uid!=0) {
            builder.append("&uid=");
            builder.append(yyCertifyAuthInfo.uid);
            builder.append("&ticket=");
            builder.append(URLEncoder.encode(yyCertifyAuthInfo.ticket));
            builder.append("&ticketType=");
            builder.append("0");
        }
        String url_certify = builder.toString();
        YYSDKLog.info("loadCertifyUrl, url:" + mHost + URL_BINDMOBILE);
        loadUrl(url_certify);
    }
    
    /**
     * Posted to the WebView so it can be called from any thread; the start methods use it to
     * replace the current page with a blank document after handing off to another app or the SDK.
     */
    public void loadEmptyPage() {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebView.loadDataWithBaseURL(null, "<html><head><title>实名认证</title></head><body></body></html>", "text/html", "utf-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            YYSDKLog.info("loadEmptyPage, WebView is null");
        }
    }

    /**
     * loadPhoto's worker thread also calls this with javascript: URLs; posting to the WebView
     * moves the load onto the view's thread. A null WebView, as after release, only logs.
     */
    public void loadUrl(final String url) {
        if (mWebView == null || url == null) {
            YYSDKLog.info("loadUrl, WebView or url is null");
        } else {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mWebView.loadUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The JS bridge and the weak reference are released before the view. The view is detached from
     * its parent before destroy, and mWebView is nulled so later loadUrl or loadEmptyPage calls
     * only log.
     */
    public void release() {
        WbCloudFaceVerifySdk.a().b();

        if (mWebView != null && mJSInterface != null) {
            mJSInterface.release();
        }
        if (mWebViewClient != null) {
            mWebViewClient.destory();
        }
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }

    }

    /**
     * Encodes the picked image off the main thread and reports it to the page through
     * RESULT_TO_WEB_STRING; filePath must be non-null since isEmpty is called on it. errCode 1
     * means the image was encoded, and 2 that the path was empty or encoding failed; errMsg stays
     * empty. On success the page gets data:[{thumbnail, localFileName}], on failure data:[[]].
     */
    public void loadPhoto(final YYCertifyPhotoSourceType type, final String filePath) {
        Thread nThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int errCode = 1;
                String errMsg = "";
                String imgPath = filePath;
                String strJsonObject = "[]";

                if (imgPath.isEmpty()) {
                    errCode = 2;
                } else {
                    String fileName = imgPath;
                    // 1280 and 720 are the target width and height handed to the sample-size
                    // calculation.
                    JSONObject joHead = handleImageToBase64(fileName, 1280, 720);
                    if (joHead == null) {
                        errCode = 2;
                    } else {
                        strJsonObject = joHead.toString();
                        if (TextUtils.isEmpty(strJsonObject)) {
                            errCode = 2;
                            strJsonObject = "[]";
                        }
                    }
                }

                String script = String.format(RESULT_TO_WEB_STRING,
                        type.type,
                        String.valueOf(errCode),
                        escapeForJsString(errMsg),
                        escapeForJsString(strJsonObject));
                YYSDKLog.info("loadphoto url:" + script);
                loadUrl(script);
            }
        });
        nThread.start();
    }

    public void setZmxyAppid(String appid) {
        mZmxyAppid = appid;
    }

    private static String escapeForJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "+/=:,.{}[]_- ".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only fills the image dimensions;
     * ImageUtils.calculateImageSize then picks inSampleSize from them and the target size, and the
     * second pass decodes the downsampled bitmap. Returns null for a null or empty path, or when
     * decoding fails, because compress then throws before the JSONObject is created.
     */
    private JSONObject handleImageToBase64(String imgPath,int targetW,int targetH)   {
        if (imgPath == null || imgPath.isEmpty()) {
            YYSDKLog.info("[handleImageToBase64].imgPath is null");
            return null;
        }

        String localFileName = imgPath;
        ByteArrayOutputStream ou = null;
        Bitmap bit = null;
        JSONObject joImageBase64 = null;
        try {
            // 获取这个图片的宽和高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // In bounds-only mode this returns null and only sets outWidth and outHeight in
            // options.
            bit = BitmapFactory.decodeFile(localFileName, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = ImageUtils.calculateImageSize(options, targetW, targetH);
            ou = new ByteArrayOutputStream();

            bit = BitmapFactory.decodeFile(localFileName, options);

            // "photo.JPG" yields "JPG" and so JPEG. A name without a dot gives lastIndexOf -1, so
            // beginPos is 0 and the whole name is taken as the extension, which falls through to
            // PNG. A trailing dot leaves strFigType null.
            int beginPos = localFileName.lastIndexOf(".") + 1;
            String strFigType = null;
            if (beginPos < localFileName.length()) {
                strFigType = localFileName.substring(beginPos, localFileName.length());
            }

            // JPEG is written at quality 80; for PNG the quality argument has no effect since the
            // format is lossless.
            if (strFigType != null && !strFigType.isEmpty() && (strFigType.equalsIgnoreCase("jpg") || strFigType.equalsIgnoreCase("jpeg"))) {
                bit.compress(Bitmap.CompressFormat.JPEG, 80, ou);
            } else {
                bit.compress(Bitmap.CompressFormat.PNG, 80, ou);
            }

            // The Base64 text of the compressed bytes is stored as thumbnail next to the original
            // path.
            String strHead = Base64Utils.encodeToString(ou.toByteArray(), 2);

            joImageBase64 = new JSONObject();
            joImageBase64.put("thumbnail", strHead);
            joImageBase64.put("localFileName", localFileName);
            ou.close();
            if (bit != null) {
                bit.recycle();
            }

        } catch (Throwable e) {

        } finally {
            if (ou != null) {
                try {
                    ou.flush();
                    ou.close();
                } catch (IOException e) {
                    YYSDKLog.info("[handleImageToBase64].IOException=" + e.getMessage());
                }
            }
            if (bit != null) {
                bit.recycle();
            }
        }
        return joImageBase64;
    }

    /**
     * Gson maps certifyData onto these fields in the start methods, and openApiOrderNo is also
     * read explicitly afterwards. Every field starts as "" so a missing key leaves an empty
     * string; the values feed WbCloudFaceVerifySdk.InputData in createProcessorCallback.
     */
    private class TencentUserInfo {
        public String openApiOrderNo = "";
        public String openApiAppVersion = "";
        public String openApiSign = "";
        public String openApiUserId = "";
        public String openApiNonce = "";
        public String openApiAppId = "";
        public String clientIp = "";
    }

    private class CreditUserInfo {
        public String zmxyAppId = "";
        public String zmxyBizNo = "";
        public String zmxyMerchantNo = "";
    }

    public void setPullRefreshEnable(String string) {
        try {
            JSONObject data = new JSONObject(string);
            boolean isRefresh = data.getBoolean("isRefresh");
        } catch (JSONException e) {
            YYSDKLog.info("setPullRefreshEnable error:" + e.getMessage());
        }
    }

    public void setNavigationBar(String string) {
        try {
            JSONObject data = new JSONObject(string);
            JSONObject titleObj = data.optJSONObject("title");
        } catch (JSONException e) {
            YYSDKLog.info("setPullRefreshEnable error:" + e.getMessage());
        }
    }

    /**
     * Picks the network provider when it is enabled, otherwise GPS, and reads only the cached last
     * fix without asking for a new one. Longitude 121.5 and latitude 31.2 give
     * "lgt=121.5;lat=31.2", longitude first. Returns "" when neither provider is enabled or no fix
     * is cached; needs mActivity, so init must have run.
     */
    @SuppressLint("MissingPermission")
    private String getLocation() {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        //获取Location
        if (locationProvider != null) {
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                String lat = java.lang.Double.toString(location.getLatitude());
                String lng = java.lang.Double.toString(location.getLongitude());
                return "lgt=" + lng+";lat="+ lat;
            }
        }

        return "";
    }

    /**
     * Maps the page's type field to a photo source: 1 is camera, 2 album, and any other value,
     * including a missing field read as 0 by optInt, stays camera. The embedder is told through
     * onGetPhotoFromSource, so mCallback must be set; bad JSON is only logged.
     */
    public void openCameraOrAlbumCommon(String string) {
        try {
            JSONObject data = new JSONObject(string);
            int type = data.optInt("type");
            YYCertifyPhotoSourceType photoType = YYCertifyPhotoSourceType.PHOTO_TYPE_CAMERA;
            switch (type) {
                case 1:
                    photoType = YYCertifyPhotoSourceType.PHOTO_TYPE_CAMERA;
                    break;
                case 2:
                    photoType = YYCertifyPhotoSourceType.PHOTO_TYPE_ALBUM;
                    break;
            }

            mCallback.onGetPhotoFromSource(photoType);
        } catch (JSONException e) {
            YYSDKLog.info("openCameraOrAlbumCommon error:" + e.getMessage());
        }
    }

    public void popViewController(String string) {
    }

    public boolean startZmCerticate(String string) {
        try {
            // Set before parsing, so even a failing call switches result routing to the real-name
            // path.
            mUsage = USAGE_REAL_NAME;
            JSONObject data = new JSONObject(string);
            String cerInfoJa = data.optString("certifyData");
            mAppOrderId = data.optString("appOrderId"); // 请求的orderid
            mCertifyType = data.optString("certifyType");//使用的认证类型
            YYSDKLog.info("zmCerticate appOrderId:" + mAppOrderId + ", certifyType:" + mCertifyType);

            if (mCertifyType.equals(YYCertifyType.CERTIFY_TYPE_ALIPAYONE.text)) {
                if (!hasAliPay()) {
                    YYSDKLog.info("zmCerticate failed, no alipay");
                    return false;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                StringBuilder builder = new StringBuilder();
                builder.append("alipays://platformapi/startapp?appId=20000067&url=");
                // URLEncoder.encode without a charset uses the platform default, which is UTF-8 on
                // Android.
                builder.append(URLEncoder.encode(cerInfoJa));
                intent.setData(Uri.parse(builder.toString()));
                mWebView.getContext().startActivity(intent);
                loadEmptyPage();
                YYSDKLog.info("zmCerticate uri:" + builder.toString());
                return true;
            } else if (mCertifyType.equals(YYCertifyType.CERTIFY_TYPE_TENCENT_SDK.text)) {
                // Gson fills the declared fields; the same string is parsed again with JSONObject
                // to get faceId, which has no field in TencentUserInfo.
                TencentUserInfo tencentUserInfo = GSonUtil.getGSon().fromJson(cerInfoJa, TencentUserInfo.class);
                JSONObject jsonObject = new JSONObject(cerInfoJa);
                tencentUserInfo.openApiOrderNo = jsonObject.optString("openApiOrderNo");//请求的ordernum
                String faceid = jsonObject.optString("faceId");
                openTencentFace(tencentUserInfo, faceid);
                loadEmptyPage();
                YYSDKLog.info("zmCerticate openApiOrderNo:" + tencentUserInfo.openApiOrderNo + ", openApiUserId:" + tencentUserInfo.openApiUserId);
                return true;
            }
        } catch (Exception e) {
            YYSDKLog.info("zmCerticate error:" + e.getMessage());
        }
        return  false;
    }

    /**
     * Same parsing and branches as startZmCerticate, but it sets mUsage to USAGE_BIND_MOBILE and
     * leaves the current page loaded instead of calling loadEmptyPage. listener is called only
     * from the face flow.
     */
    public boolean startBindMobileCerticate(String string, OnCertifyListener listener) {
        try {
            // Stored before parsing, so it replaces any earlier listener even when this call
            // returns false.
            mInnerListener = listener;
            mUsage = USAGE_BIND_MOBILE;
            JSONObject data = new JSONObject(string);
            String cerInfoJa = data.optString("certifyData");
            mAppOrderId = data.optString("appOrderId"); // 请求的orderid
            mCertifyType = data.optString("certifyType");//使用的认证类型
            YYSDKLog.info("zmCerticate appOrderId:" + mAppOrderId + ", certifyType:" + mCertifyType);

            if (mCertifyType.equals(YYCertifyType.CERTIFY_TYPE_ALIPAYONE.text)) {
                if (!hasAliPay()) {
                    YYSDKLog.info("zmCerticate failed, no alipay");
                    return false;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                StringBuilder builder = new StringBuilder();
                builder.append("alipays://platformapi/startapp?appId=20000067&url=");
                builder.append(URLEncoder.encode(cerInfoJa));
                intent.setData(Uri.parse(builder.toString()));
                mWebView.getContext().startActivity(intent);
                YYSDKLog.info("zmCerticate uri:" + builder.toString());
                return true;
            } else if (mCertifyType.equals(YYCertifyType.CERTIFY_TYPE_TENCENT_SDK.text)) {
                TencentUserInfo tencentUserInfo = GSonUtil.getGSon().fromJson(cerInfoJa, TencentUserInfo.class);
                JSONObject jsonObject = new JSONObject(cerInfoJa);
                tencentUserInfo.openApiOrderNo = jsonObject.optString("openApiOrderNo");//请求的ordernum
                String faceid = jsonObject.optString("faceId");
                openTencentFace(tencentUserInfo, faceid);

                YYSDKLog.info("zmCerticate openApiOrderNo:" + tencentUserInfo.openApiOrderNo + ", openApiUserId:" + tencentUserInfo.openApiUserId);
                return true;
            }
        } catch (Exception e) {
            YYSDKLog.info("zmCerticate error:" + e.getMessage());
        }
        return  false;
    }

    public void share(String string) {
        try {
            JSONObject data = new JSONObject(string);
            String title = data.optString("title");
            String content = data.optString("content");
            String url = data.optString("shareUrl");
        } catch (JSONException e) {
            YYSDKLog.info("setPullRefreshEnable error:" + e.getMessage());
        }
    }

    /**
     * Forwards an outcome reported by the page; name is only logged, and the usage passed is
     * always USAGE_REAL_NAME whatever mUsage holds.
     */
    public void certifyResult(boolean success, String name) {
        YYSDKLog.info("实名认证结果! isSuccess="+success+"; msg="+name);
        mCallback.onCertifyResult(success, USAGE_REAL_NAME);
    }

    /**
     * Counterpart of certifyResult that always reports USAGE_BIND_MOBILE; name is only logged.
     */
    public void bindMobileResult(boolean success, String name) {
        YYSDKLog.info("改绑手机认证结果! isSuccess="+success+"; msg="+name);
        mCallback.onCertifyResult(success, USAGE_BIND_MOBILE);
    }

    /**
     * Posts to the main looper so the processor and the SDK start on the UI thread whatever thread
     * calls this. The log shows only whether a key licence is set, not its value.
     */
    public void openTencentFace(final TencentUserInfo info, final String faceId) {
        YYSDKLog.info("openTencentFace, keyLicence set:" + !TextUtils.isEmpty(mTencentKeyLicence));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                YYCertifyProcessor.Callback callback = createProcessorCallback(info, faceId);
                if (certifyProcessor != null) {
                    certifyProcessor.onStartFaceVerify(callback);
                } else {
                    callback.onResume();
                }
            }
        });
    }

    /**
     * onResume packs faceId, the TencentUserInfo fields, GRADE mode and the key licence into
     * InputData, logs in to WbCloudFaceVerifySdk and starts verification once login succeeds.
     * onCancel and every failed path go through reportFailure.
     */
    private YYCertifyProcessor.Callback createProcessorCallback(final TencentUserInfo info, final String faceId) {
        YYCertifyProcessor.Callback callback = new YYCertifyProcessor.Callback() {
            @Override
            public void onResume() {
                YYSDKLog.info("onResume");
                WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                        faceId,
                        info.openApiOrderNo,
                        info.openApiAppId,
                        info.openApiAppVersion,
                        info.openApiNonce,
                        info.openApiUserId,
                        info.openApiSign,
                        FaceVerifyStatus.Mode.GRADE,
                        mTencentKeyLicence);
                //传给sdk token 参数
                Bundle data = new Bundle();
                data.putSerializable("inputData", inputData);
                // videoUpload on and videoCheck off travel in the same Bundle as inputData.
                data.putBoolean("videoUpload", true);
                data.putBoolean("videoCheck", false);
                WbCloudFaceVerifySdk.a().a(mActivity, data, new WbCloudFaceVerifyLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        YYSDKLog.info("onLoginSuccess");
                        //登录成功拉起刷脸
                        WbCloudFaceVerifySdk.a().a(mActivity, new WbCloudFaceVerifyResultListener() {
                            @Override
                            public void onFinish(com.webank.facelight.api.a.b result) {
                                String errorMsg = "";
                                // A non-null result whose a() is true is the only branch treated
                                // as success. It returns early, so reportFailure and its mCallback
                                // notice are skipped, and success reaches only the inner listener
                                // or the result page.
                                if (result != null && result.a()) { //人脸对比成功
                                    YYSDKLog.info("刷脸成功!"
                                                    + " Sign=" + result.b()
                                                    + "; liveRate=" + result.c()
                                                    + "; similarity=" + result.d()
                                    );
                                    //成功
                                    if (mUsage == USAGE_BIND_MOBILE) {
                                        if (mInnerListener != null) {
                                            mInnerListener.onCertifyResult(true, "");
                                        }
                                    } else {
                                        loadResultUrl(false, "");
                                    }
                                    return;
                                } else if (result != null) { //人脸对比失败
                                    com.webank.facelight.api.a.a error = result.e();
                                    if (error != null) {
                                        YYSDKLog.info("刷脸失败！"
                                                 + "domain=" + error.a()
                                                 + " ;code= " + error.b()
                                                 + " ;desc=" + error.d()
                                                 + ";reason=" + error.c());
                                        // The value logged as desc becomes the failure message, so
                                        // it can reach the result page as errinfo.
                                        errorMsg = error.d();
                                        // A domain of WBFaceErrorDomainCompareServer also logs the
                                        // liveRate and similarity values.
                                        if (error.a().equals("WBFaceErrorDomainCompareServer")) {
                                            YYSDKLog.info("对比失败，liveRate=" + result.c()
                                                    + "; similarity=" + result.d());
                                        }
                                    } else {
                                        YYSDKLog.info("sdk返回error为空！");
                                    }
                                } else {
                                    YYSDKLog.info("sdk返回结果为空！");
                                }

                                // Reached for a null result, a null error and a failed comparison
                                // alike; errorMsg stays empty in the first two, so loadResultUrl
                                // sends errinfo=error.
                                reportFailure(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onLoginFailed(com.webank.facelight.api.a.a error) {
                        YYSDKLog.info("onLoginFailed!");
                        String errorMsg = "";
                        if (error != null) {
                            YYSDKLog.info("登录失败！"
                                         + "domain=" + error.a()
                                         + " ;code= " + error.b()
                                         + " ;desc=" + error.d()
                                         + ";reason=" + error.c());
                            errorMsg = error.d();
                        } else {
                            YYSDKLog.info("sdk返回error为空！");
                        }
                        reportFailure(errorMsg);
                    }
                });

            }

            @Override
            public void onCancel(String msg) {
                YYSDKLog.info("onCancel " + msg);
                // An empty cancel message becomes "user cancel", so the result page gets a
                // specific errinfo rather than the generic "error".
                if (TextUtils.isEmpty(msg)) {
                    msg = "user cancel";
                }
                reportFailure(msg);
            }
        };
        return callback;
    }

    /** A failed certification goes to the inner listener when binding a mobile, else to the result page; the callback hears it either way. */
    private void reportFailure(String msg) {
        if (mUsage == USAGE_BIND_MOBILE) {
            if (mInnerListener != null) {
                mInnerListener.onCertifyResult(false, msg);
            }
        } else {
            loadResultUrl(true, msg);
        }
        // Runs for both usages with mUsage as reported, so mCallback must be set before any flow
        // starts.
        mCallback.onCertifyResult(false, mUsage);
    }

    /**
     * Holds its WebView only through a weak reference; a null WebView at construction leaves the
     * holder null.
     */
    private class CertifyWebViewClient extends WebViewClient{
        private WeakReference<WebView> mWebViewHolder;

        CertifyWebViewClient(WebView webView) {
            if (webView != null) {
                mWebViewHolder = new WeakReference<>(webView);
            } else {
                YYSDKLog.info("YYSecWebViewClient must create with a webview not nullable.");
            }
        }

        /**
         * release calls this to clear the weak reference so the client no longer points at the
         * view.
         */
        public void destory() {
            WebView webView = mWebViewHolder.get();
            if (webView != null) {
                mWebViewHolder.clear();
            }
        }

        /**
         * Casts the view's context to Activity to run the load on its UI thread, so the WebView
         * must have been created with an Activity context.
         */
        private void safetyLoadUrl(final WebView webView, final String url) {
            if(webView==null || url==null)
                return;

            Activity activity = (Activity) webView.getContext();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.loadUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("http")) {
                return false;
            }
            if (url.startsWith("alipays://")) {
                YYSDKLog.info("shouldOverrideUrlLoading, url:" + url);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    YYSDKLog.info("start alipays error "+e.toString());
                }
                return true;
            }
            return false;
        }

        /**
         * Cancels on every SSL error, so a page with a certificate problem is not loaded.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

    }
}
